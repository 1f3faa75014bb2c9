/*
 * Shows the user's products in tabs, one MyProductTypeFragment per entry of
 * DataUtil.getProductType(), paged by a ViewPager with an XTabLayout on top. A pop-up menu under
 * the title-bar label picks a publish-state filter, stored in mProductPublishState and pushed into
 * the fragment on the current page. onPageSelected pushes the same value into each page as it
 * becomes current, so a page that was off-screen when the filter changed receives it on selection.
 * initData must fill the fragment list before creating the adapter, because the adapter is built
 * from that list.
 */
package com.lv.lvxun.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lv.lvxun.R;
import com.lv.lvxun.adapter.PublicVpAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseFragment;
import com.lv.lvxun.fragment.MyProductTypeFragment;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.PopMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的产品
 */

public class MyProductActivity extends BaseActivity implements PopMenu.OnPopMenuItemClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_my_product)
    public ViewPager mVp_my_product;
    @BindView(R.id.xtl_my_product)
    public XTabLayout mXtl_my_product;

    private PopMenu mPopMenu;//右上角的弹出框
    /**
     * Only "", "0" or "1" are ever written, in onPopMenuItemClick, and the string is handed
     * unchanged to the fragments.
     */
    private String mProductPublishState = "";//产品的发布状态，默认为空代表全部

    /**
     * List index equals both the ViewPager position and the type index given to setMyProductType;
     * the casts in onPopMenuItemClick and onPageSelected rely on every element being a
     * MyProductTypeFragment.
     */
    private List<BaseFragment> myProductFragment = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //标题栏的名字
        initTitleBarName("我的产品");
        //标题栏的右上角菜单
        initTitleBarRightMenu("全部");
        //获取向下箭头的图片
        Drawable cutBottom = getResources().getDrawable(R.drawable.icon_arrow_bottom);
        //设置矩形
        cutBottom.setBounds(0, 0, cutBottom.getMinimumWidth(), cutBottom.getMinimumHeight());
        //在文字右面设置
        mTv_title_bar_right_menu.setCompoundDrawables(null, null, cutBottom, null);

        //把当前的Activity加入到集合中
        mLvXunApplication.addPartActivity(this);

        // Clicks on menu entries are reported back to onPopMenuItemClick on this activity.
        mPopMenu = new PopMenu(mActivity, DataUtil.getMyProductPopMenuItems());
        mPopMenu.setOnPopMenuItemClickListener(this);

        // Must run before the adapter on the next line is built from myProductFragment.
        initMyProductFragment();

        PublicVpAdapter voucherTypeVpAdapter = new PublicVpAdapter(getSupportFragmentManager(), myProductFragment);
        mVp_my_product.setAdapter(voucherTypeVpAdapter);
        mXtl_my_product.setupWithViewPager(mVp_my_product);
        // Page changes call onPageSelected, which re-sends the current filter to the newly shown
        // page.
        mVp_my_product.addOnPageChangeListener(this);
    }

    @Override
    protected int initMyView() {
        return R.layout.activity_my_product;
    }

    @OnClick({R.id.iv_title_bar_back, R.id.tv_title_bar_right_menu, R.id.ll_my_product_search})
    public void click(View view) {
        //防止多次点击
        if (OtherUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_title_bar_back://返回
                finish();
                break;
            case R.id.tv_title_bar_right_menu://全部
                mPopMenu.show();
                //显示居下以及横线从起点开始
                mPopMenu.showAsDropDown(mTv_title_bar_right_menu, 0, 0);
                break;
            case R.id.ll_my_product_search://搜索
                startActivity(SearchMyProductActivity.class);
                break;
        }
    }

    //初始化产品的Fragment
    private void initMyProductFragment() {
        List<String> productType = DataUtil.getProductType();
        for (int i = 0; i < productType.size(); i++) {
            String productTypeName = productType.get(i);
            MyProductTypeFragment myProductTypeFragment = new MyProductTypeFragment();
            // The loop index is the type code, so fragment order follows the order of
            // DataUtil.getProductType().
            myProductTypeFragment.setMyProductType(i);
            myProductTypeFragment.setFragmentTitle(productTypeName);
            // At construction this is always the default "" (all), since the filter can only
            // change after the menu is used.
            myProductTypeFragment.setProductPublishState(mProductPublishState);
            myProductFragment.add(myProductTypeFragment);
        }
    }

    @Override
    public void onPopMenuItemClick(int position) {
        // The chosen entry's name replaces the title-bar label so the label shows the active
        // filter.
        String popMenuItemName = DataUtil.getMyProductPopMenuItemName(position);
        mTv_title_bar_right_menu.setText(popMenuItemName);
        mPopMenu.dismiss();
        // Positions 1, 2 and 3 set "", "0" and "1"; for example position 2 gives "0". Position 0
        // or any other value keeps the previous filter, which is still re-sent below.
        switch (position) {
            case 0:
                break;
            case 1://全部
                mProductPublishState = "";
                break;
            case 2:
                mProductPublishState = "0";
                break;
            case 3:
                mProductPublishState = "1";
                break;
        }
        // Only the visible page gets the new filter here; other pages pick it up later through
        // onPageSelected.
        int currentItem = mVp_my_product.getCurrentItem();
        MyProductTypeFragment myProductTypeFragment = (MyProductTypeFragment) myProductFragment.get(currentItem);
        myProductTypeFragment.setProductPublishState(mProductPublishState);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        MyProductTypeFragment myProductTypeFragment = (MyProductTypeFragment) myProductFragment.get(position);
        myProductTypeFragment.setProductPublishState(mProductPublishState);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }
}
