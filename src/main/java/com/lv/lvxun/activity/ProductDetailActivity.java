/*
 * Hosts a ProductDetailFragment set up from the intent's extras, and lets the fragment's bottom
 * sheet take the first Back press.
 */
package com.lv.lvxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.fragment.ProductDetailFragment;

/**
 * 产品详情：在 R.id.fl_product_detail 中放一个 ProductDetailFragment，产品id来自extra "id"
 */
public class ProductDetailActivity extends BaseActivity {

    private ProductDetailFragment mProductDetailFragment;

    @Override
    protected int initMyView() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registering as a part screen means finishPartActivitys in the application closes this
        // screen together with the others.
        mLvXunApplication.addPartActivity(this);

        Intent intent = getIntent();
        mProductDetailFragment = new ProductDetailFragment();
        // A missing extra reaches the fragment as null; nothing here checks for it.
        mProductDetailFragment.setProductId(intent.getStringExtra("id"));
        mProductDetailFragment.setUserId(intent.getStringExtra("userId"));

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_product_detail, mProductDetailFragment);
        // replace discards any fragment already in the container before adding this one.
        transaction.commit();
    }

    /**
     * 评论列表展开时先收起评论列表
     */
    @Override
    public void onBackPressed() {
        if (mProductDetailFragment.bottomSheetIsShow()) {
            // The first Back only hides the sheet. A second Back, with the sheet hidden, closes
            // the screen through finish instead of super.onBackPressed.
            mProductDetailFragment.hideBottomSheetBehavior();
        } else {
            finish();
        }
    }
}
