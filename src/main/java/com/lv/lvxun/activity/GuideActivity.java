/*
 * Full-screen intro pager of four pages, each a PopMenuItemBean with an image and caption, plus a
 * row of dot indicators and a start button. addPoint creates one zero-sized dot per page, and
 * changePointState then sizes them and sets their images, so it must run after addPoint. Page
 * changes update the dots and show the start button only on the last page. Tapping it records the
 * guide as seen, opens the login screen and closes this one.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.GuideAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.PopMenuItemBean;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_guide)
    public ViewPager mVp_guide;
    @BindView(R.id.ll_guide_point)
    public LinearLayout mLl_guide_point;
    @BindView(R.id.tv_guide_start)
    public TextView mTv_guide_start;

    private GuideAdapter mGuideAdapter;

    private List<PopMenuItemBean> mPopMenuItemBeans = new ArrayList<>();

    @Override
    protected int initMyView() {
        //去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉Activity上面的状态栏
        this.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLvXunApplication.addPartActivity(this);


        // The first argument is 0 for every page; only the image and caption differ. The last page
        // has an empty caption.
        mPopMenuItemBeans.add(new PopMenuItemBean(0, R.drawable.icon_guide_one, "专注旅游同业社交\n共享全球旅游资源"));
        mPopMenuItemBeans.add(new PopMenuItemBean(0, R.drawable.icon_guide_two, "两个端口：移动端+电脑端\n快速推广：产品库+用户群"));
        mPopMenuItemBeans.add(new PopMenuItemBean(0, R.drawable.icon_guide_three, "智能云推送\n轻松做旅游"));
        mPopMenuItemBeans.add(new PopMenuItemBean(0, R.drawable.icon_guide_four, ""));

        mGuideAdapter = new GuideAdapter(mActivity, mPopMenuItemBeans);
        mVp_guide.setAdapter(mGuideAdapter);
        mVp_guide.addOnPageChangeListener(this);

        this.addPoint();

        // Without this first call every dot stays 0×0, since addPoint gives them no size.
        this.changePointState(0);
    }

    @OnClick({R.id.tv_guide_start})
    public void click(View view) {
        if (OtherUtil.isFastClick()) {//防止极短时间暴力点击
            return;
        }
        switch (view.getId()) {
            case R.id.tv_guide_start:
                // The flag is saved before navigating, so the guide is marked as seen even though
                // this screen then finishes.
                SPUtil.getSPUtils(mActivity).save(SPUtil.IS_GUIDE, true);
                startActivity(LoginActivity.class);
                finish();
                break;
        }
    }

    /**
     * 添加点
     */
    private void addPoint() {
        for (int i = 0; i < mPopMenuItemBeans.size(); i++) {
            ImageView imageView = new ImageView(mActivity);
            // Width and height start at 0. Only the 10 dp left margin between dots is fixed here,
            // and the first dot has no margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            if (i != 0) {
                params.leftMargin = OtherUtil.dip2px(mActivity, 10);
            }
            imageView.setLayoutParams(params);
            mLl_guide_point.addView(imageView);
        }
    }

    /**
     * 改变点的状态
     *
     * @param position 当前滑动的位置
     */
    public void changePointState(int position) {
        // Treats child i of the point layout as the dot for page i, which holds when addPoint
        // filled an empty layout. For example, with position 2 the third dot becomes 14×8 dp with
        // the checked image, and the other three become 8×8 dp with the normal image.
        for (int i = 0; i < mPopMenuItemBeans.size(); i++) {
            ImageView imageView = (ImageView) mLl_guide_point.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (i == position) {
                params.width = OtherUtil.dip2px(mActivity, 14);
                params.height = OtherUtil.dip2px(mActivity, 8);
                imageView.setImageResource(R.drawable.icon_guide_check);
            } else {
                params.width = OtherUtil.dip2px(mActivity, 8);
                params.height = OtherUtil.dip2px(mActivity, 8);
                imageView.setImageResource(R.drawable.icon_guide_normal);
            }
            // Reassigning the params makes the new size take effect.
            imageView.setLayoutParams(params);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        changePointState(position);

        // With four pages, only position 3 shows the start button; swiping back hides it again.
        if (position == mPopMenuItemBeans.size() - 1) {
            mTv_guide_start.setVisibility(View.VISIBLE);
        } else {
            mTv_guide_start.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
