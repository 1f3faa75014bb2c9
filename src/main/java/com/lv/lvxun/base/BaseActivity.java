/*
 * Subclasses supply a layout id and optional hooks, and the base owns the shared setup and its
 * teardown. Events posted on the default EventBus reach each live screen through
 * onEventMainThread(Object), which passes only BaseEventBean instances on to an overridable hook.
 * Helpers set the title text and a right-hand text or icon menu, show short toasts, start screens
 * with optional extras, and read the stored access token and user id. onDestroy hides the loading
 * dialog, unregisters, destroys the immersion bar and unbinds, so it relies on onCreate having
 * finished.
 */
package com.lv.lvxun.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.lv.lvxun.LvXunApplication;
import com.lv.lvxun.R;
import com.lv.lvxun.utils.LoadingUtil;
import com.lv.lvxun.utils.SPUtil;
import com.netease.nim.uikit.business.BaseEventBean;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * 所有页面的基类：initMyView() 返回布局（放在公共标题栏下面），绑定控件、沉浸式状态栏、
 * EventBus 注册之后调用 initData()
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * These screens (by simple class name) have no base title bar: the guide is fullscreen, the
     * others' fragments draw their own, and the WeChat pay screen shows nothing.
     */
    private static final List<String> NO_TITLE_BAR_ACTIVITYS = Arrays.asList("GuideActivity",
            "ScanActivity", "WXPayEntryActivity", "MainActivity", "ProductDetailActivity");

    /**
     * Nullable because excluded screens have no base title bar, which leaves these fields null
     * unless the page layout itself has the same ids.
     */
    @Nullable
    @BindView(R.id.rl_title_bar)
    public RelativeLayout mRl_title_bar;
    @Nullable
    @BindView(R.id.tv_title_bar_name)
    public TextView mTv_title_bar_name;
    @Nullable
    @BindView(R.id.tv_title_bar_right_menu)
    public TextView mTv_title_bar_right_menu;
    @Nullable
    @BindView(R.id.iv_title_bar_right_menu)
    public ImageView mIv_title_bar_right_menu;
    @Nullable
    @BindView(R.id.v_title_bar_bottom_line)
    public View mV_title_bar_bottom_line;

    /**
     * Set to this in onCreate; null before that.
     */
    public BaseActivity mActivity;
    public LvXunApplication mLvXunApplication;
    /**
     * Created in onCreate; onDestroy uses it to hide any dialog still showing.
     */
    public LoadingUtil mLoadingUtil;
    protected ImmersionBar mImmersionBar;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mLvXunApplication = (LvXunApplication) getApplication();

        // initMyView runs before any content is set, so subclasses must not touch views inside it.
        int layoutId = initMyView();
        // Only the simple class name is matched, so a subclass of an excluded screen gets the
        // title bar unless its own name is also in the list.
        if (NO_TITLE_BAR_ACTIVITYS.contains(getClass().getSimpleName())) {
            setContentView(layoutId);
        } else {
            //公共标题栏在上，页面布局在下
            LinearLayout baseView = new LinearLayout(this);
            baseView.setOrientation(LinearLayout.VERTICAL);
            // The title bar is inflated first, so it sits above the page in the vertical
            // LinearLayout.
            getLayoutInflater().inflate(R.layout.base_title_bar, baseView, true);
            getLayoutInflater().inflate(layoutId, baseView, true);
            setContentView(baseView);
        }
        // Binding after setContentView lets the lookup find views in both the title bar and the
        // page.
        mUnbinder = ButterKnife.bind(this);

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).init();
        if (mRl_title_bar != null) {
            // Done only when the bar exists, so excluded screens skip it.
            ImmersionBar.setTitleBar(this, mRl_title_bar);
        }

        mLoadingUtil = new LoadingUtil(this);
        // Registration relies on the public onEventMainThread(Object) declared below, so
        // subclasses need not declare their own onEvent method.
        EventBus.getDefault().register(this);

        // Called last, so views, the status bar, the loading helper and the event subscription are
        // all ready when subclasses run their setup.
        initData(savedInstanceState);
    }

    /**
     * @return 页面布局id（在设置布局之前调用）
     */
    protected abstract int initMyView();

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * EventBus 2 only calls public onEvent* methods; this hands every BaseEventBean to the hook.
     */
    public void onEventMainThread(Object event) {
        if (event instanceof BaseEventBean) {
            onEventMainThread((BaseEventBean) event);
        }
    }

    protected void onEventMainThread(BaseEventBean baseEventBean) {
    }

    /**
     * mTv_title_bar_name is null on excluded screens unless their layout has this id, so calling
     * this there throws NullPointerException.
     */
    protected void initTitleBarName(String titleBarName) {
        mTv_title_bar_name.setText(titleBarName);
    }

    /**
     * Makes the text menu visible; nothing here hides it again.
     */
    protected void initTitleBarRightMenu(String menuName) {
        mTv_title_bar_right_menu.setVisibility(View.VISIBLE);
        mTv_title_bar_right_menu.setText(menuName);
    }

    protected void initTitleBarRightMenu(int drawableRes) {
        mIv_title_bar_right_menu.setVisibility(View.VISIBLE);
        mIv_title_bar_right_menu.setImageResource(drawableRes);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The bundle's entries are copied into the intent's extras before starting.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public String getAccessToken() {
        // Returns an empty string when nothing is stored under the key.
        return SPUtil.getSPUtils(this).getString(SPUtil.ACCESSTOKEN, "");
    }

    public String getUid() {
        return SPUtil.getSPUtils(this).getString(SPUtil.USERID, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoadingUtil.hideHintDialog();
        EventBus.getDefault().unregister(this);
        mImmersionBar.destroy();
        mUnbinder.unbind();
    }
}
