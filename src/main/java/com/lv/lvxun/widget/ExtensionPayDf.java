/*
 * Shows a payment-method picker for a promotion fee. The caller sets the price, balance, order id
 * and listener before the view is built, because initMyView reads those fields once. initMyView
 * shows the price and balance and preselects a method: balance (1), or wx (2) when the price
 * exceeds the balance. Clicks switch among balance (1), wx (2) and zfb (3), keeping one check icon
 * lit. Commit passes the chosen code, price and order id to the listener and closes the dialog.
 */
package com.lv.lvxun.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment;
import com.lv.lvxun.utils.OtherUtil;

public class ExtensionPayDf extends BaseDialogFragment {

    @BindView(R.id.tv_extension_pay_balance)
    public TextView mTv_extension_pay_balance;
    @BindView(R.id.iv_extension_pay_by_balance_state)
    public ImageView mIv_extension_pay_by_balance_state;
    @BindView(R.id.iv_extension_pay_by_wx_state)
    public ImageView mIv_extension_pay_by_wx_state;
    @BindView(R.id.iv_extension_pay_by_zfb_state)
    public ImageView mIv_extension_pay_by_zfb_state;
    // 推广支付方式
    private int mExtensionPayWay = 1;
    // 推广金额
    private String mExtensionPrice;
    // 用户余额
    private String mBalance;
    // 订单id
    private String mOrderId;

    @Override
    protected View initView() {
        return View.inflate(mActivity, R.layout.extension_pay_df_view, null);
    }

    @Override
    protected void initMyView() {
        super.initMyView();
        // mTv_df_title belongs to the base dialog; the price string is shown as given, with no
        // formatting.
        mTv_df_title.setText("¥ " + mExtensionPrice);
        mTv_extension_pay_balance.setText("余额" + OtherUtil.checkStr(mBalance));

        // Price and balance must both be numeric strings here, since both are parsed as doubles.
        // For example, price 50 and balance 30.5 gives 50 > 30.5, so wx (2) is preselected. Equal
        // values, such as 30 and 30, keep balance (1), because the test is strictly greater.
        if (Double.parseDouble(mExtensionPrice) > Double.parseDouble(mBalance)) {
            mExtensionPayWay = 2;
            mIv_extension_pay_by_balance_state.setImageResource(R.drawable.icon_option_normal);
            mIv_extension_pay_by_wx_state.setImageResource(R.drawable.icon_option_check);
            mIv_extension_pay_by_zfb_state.setImageResource(R.drawable.icon_option_normal);
        } else {
            mExtensionPayWay = 1;
            mIv_extension_pay_by_balance_state.setImageResource(R.drawable.icon_option_check);
            mIv_extension_pay_by_wx_state.setImageResource(R.drawable.icon_option_normal);
            mIv_extension_pay_by_zfb_state.setImageResource(R.drawable.icon_option_normal);
        }
    }

    @OnClick({R.id.iv_df_close, R.id.ll_extension_pay_by_balance, R.id.ll_extension_pay_by_wx, R.id.ll_extension_pay_by_zfb
            , R.id.tv_extension_pay_commit})
    public void click(View v) {
        // A repeat tap that OtherUtil.isFastClick flags is dropped before any branch runs, so
        // neither the method nor the commit changes.
        if (OtherUtil.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.iv_df_close:
                dismiss();
                break;

            case R.id.ll_extension_pay_by_balance:
                // Each method branch sets its code and lights only its own icon, so the icon the
                // user sees always matches the code sent on commit.
                mExtensionPayWay = 1;
                mIv_extension_pay_by_balance_state.setImageResource(R.drawable.icon_option_check);
                mIv_extension_pay_by_wx_state.setImageResource(R.drawable.icon_option_normal);
                mIv_extension_pay_by_zfb_state.setImageResource(R.drawable.icon_option_normal);
                break;

            case R.id.ll_extension_pay_by_wx:
                mExtensionPayWay = 2;
                mIv_extension_pay_by_balance_state.setImageResource(R.drawable.icon_option_normal);
                mIv_extension_pay_by_wx_state.setImageResource(R.drawable.icon_option_check);
                mIv_extension_pay_by_zfb_state.setImageResource(R.drawable.icon_option_normal);
                break;

            case R.id.ll_extension_pay_by_zfb:
                mExtensionPayWay = 3;
                mIv_extension_pay_by_balance_state.setImageResource(R.drawable.icon_option_normal);
                mIv_extension_pay_by_wx_state.setImageResource(R.drawable.icon_option_normal);
                mIv_extension_pay_by_zfb_state.setImageResource(R.drawable.icon_option_check);
                break;

            case R.id.tv_extension_pay_commit:
                // The listener gets the code current at commit. If the user never touched the
                // options, that is the preselected 1 or 2. Without a listener, commit only closes
                // the dialog.
                if (null != onExtensionPayCommitClickListener)
                    onExtensionPayCommitClickListener.onExtensionPayCommitClick(mExtensionPayWay, mExtensionPrice, mOrderId);
                dismiss();
                break;
        }
    }

    /**************************************************************************
     * 接口回调
     **************************************************************************/

    private OnExtensionPayCommitClickListener onExtensionPayCommitClickListener;
    /**
     * Receives the method code (1 balance, 2 wx, 3 zfb), the price string as set, and the order
     * id.
     */
    public interface OnExtensionPayCommitClickListener {
        void onExtensionPayCommitClick(int payWay, String extensionPrice, String orderId);
    }
    /**
     * Must be set before the view is built; initMyView both displays it and parses it as a number.
     */
    public void setExtensionPrice(String extensionPrice) {
        mExtensionPrice = extensionPrice;
    }
    /**
     * Stored only to be handed back unchanged to the commit listener.
     */
    public void setOrerId(String orderId) {
        mOrderId = orderId;
    }
    /**
     * Shown through OtherUtil.checkStr and compared with the price to choose the preselected
     * method.
     */
    public void setBalance(String balance) {
        mBalance = balance;
    }
    /**
     * A later call replaces the earlier listener; null is allowed, since commit checks for it.
     */
    public void setOnExtensionPayCommitClickListener(OnExtensionPayCommitClickListener onExtensionPayCommitClickListener) {
        this.onExtensionPayCommitClickListener = onExtensionPayCommitClickListener;
    }
}
