package com.lv.lvxun;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lv.lvxun.activity.GuideActivity;
import com.lv.lvxun.activity.LaunchActivity;
import com.lv.lvxun.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 1: the first run shows the guide; its start button (last page) opens the login screen, and
 * the next run goes to the login screen directly.
 */
public class Job01GuideTest extends AppTestBase {

    @Test
    public void firstRunShowsGuideThenLogin() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        assertEquals(View.GONE, guide.findViewById(R.id.tv_guide_start).getVisibility());
        guide.mVp_guide.setCurrentItem(3, false);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_guide_start).getVisibility());
        click(guide, R.id.tv_guide_start);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
