/*
 * Shows a trip dialog filled from one product detail: title, description, start and end places,
 * and two money amounts formatted by OtherUtil. The caller must call setProductDetail before the
 * view is built, because initMyView reads the bean without a null check. Close and the check-ewm
 * text both go through click, which dismisses first and then, unless the fast-click check stops
 * it, tells the optional listener about a check-ewm tap. A long press on the description copies
 * its text to the clipboard.
 */
package com.lv.lvxun.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment;
import com.lv.lvxun.bean.ProductDetailResultBean;
import com.lv.lvxun.utils.OtherUtil;

/**
 * 行程 弹出框
 */
public class TripDf extends BaseDialogFragment {

    private ProductDetailResultBean.ProductDetailBean mProductDetailBean;
    @BindView(R.id.tv_trip_df_title)
    public TextView mTv_trip_df_title;
    @BindView(R.id.tv_trip_df_desc)
    public TextView mTv_trip_df_desc;
    @BindView(R.id.tv_trip_df_start_adress)
    public TextView mTv_trip_df_start_adress;
    @BindView(R.id.tv_trip_df_end_adress)
    public TextView mTv_trip_df_end_adress;
    @BindView(R.id.tv_trip_df_tourist_price)
    public TextView mTv_trip_df_tourist_price;
    @BindView(R.id.tv_trip_df_back_price)
    public TextView mTv_trip_df_back_price;
    private OnCheckEwmClickListener onCheckEwmClickListener;


    @Override
    protected View initView() {
        return View.inflate(mActivity, R.layout.trip_df_view, null);
    }

    @Override
    protected void initMyView() {
        super.initMyView();
        // Blanks the title inherited from the base dialog, since the product title goes into
        // mTv_trip_df_title instead.
        mTv_df_title.setText("");
        String name = mProductDetailBean.getTitle();
        String ad = mProductDetailBean.getAd();
        String startPlace = mProductDetailBean.getStartPlace();
        String endPlace = mProductDetailBean.getEndPlace();
        String price = mProductDetailBean.getPrice();
        String commission = mProductDetailBean.getCommission();
        mTv_trip_df_title.setText(OtherUtil.checkStr(name));
        mTv_trip_df_desc.setText(OtherUtil.checkStr(ad));
        // The label is prefixed here, so each place view holds label plus place, for example 出发地：
        // followed by the checked start place.
        mTv_trip_df_start_adress.setText("出发地：" + OtherUtil.checkStr(startPlace));
        mTv_trip_df_end_adress.setText("目的地：" + OtherUtil.checkStr(endPlace));
        mTv_trip_df_tourist_price.setText(OtherUtil.formatMoney(price));
        mTv_trip_df_back_price.setText(OtherUtil.formatMoney(commission));
    }


    @OnClick({R.id.iv_df_close, R.id.tv_trip_check_ewm})
    public void click(View view) {
        // Dismissing comes before the fast-click check, so even a tap rejected as too fast still
        // closes the dialog; only the listener call is skipped.
        dismiss();
        if (OtherUtil.isFastClick()) {
            return;
        }
        int id = view.getId();
        // Close needs nothing beyond the dismiss above.
        if (id == R.id.iv_df_close) {
        } else if (id == R.id.tv_trip_check_ewm) {
            if (onCheckEwmClickListener != null) {
                onCheckEwmClickListener.onCheckEwmClick();
            }
        }
    }

    @OnLongClick({R.id.tv_trip_df_desc})
    public boolean longClick() {
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text currently shown, which is the checked description set in initMyView.
        clipboard.setText(mTv_trip_df_desc.getText().toString());
        mActivity.showToast("内容已复制");
        // Returning true consumes the long press so no ordinary click follows.
        return true;
    }

    public interface OnCheckEwmClickListener {
        void onCheckEwmClick();
    }

    public void setProductDetail(ProductDetailResultBean.ProductDetailBean productDetailBean) {
        this.mProductDetailBean = productDetailBean;
    }

    public void setOnCheckEwmClickListener(OnCheckEwmClickListener onCheckEwmClickListener) {
        this.onCheckEwmClickListener = onCheckEwmClickListener;
    }

}
