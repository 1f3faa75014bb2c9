/*
 * Dialog fragment for topping up ad credit. initMyView sets the title, attaches a MoneyTextWatcher
 * to the amount field and preselects WeChat. click() switches mRechargeWay between 1 and 2, always
 * updating both check icons together. On commit it passes the way and the trimmed amount to the
 * listener. The shared fast-click guard applies to every button, including close.
 */
package com.lv.lvxun.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment;
import com.lv.lvxun.utils.OtherUtil;

/**
 * 广告金充值对话框：输入充值金额并选择支付方式，微信(1)或支付宝(2)
 */
public class RechargeDf extends BaseDialogFragment {

    @BindView(R.id.et_recharge_money)
    public EditText mEt_recharge_money;
    @BindView(R.id.iv_recharge_by_wx_state)
    public ImageView mIv_recharge_by_wx_state;
    @BindView(R.id.iv_recharge_by_zfb_state)
    public ImageView mIv_recharge_by_zfb_state;
    // 充值方式
    private int mRechargeWay = 1;

    @Override
    protected View initView() {
        return View.inflate(mActivity, R.layout.recharge_df_view, null);
    }

    @Override
    protected void initMyView() {
        super.initMyView();
        mTv_df_title.setText("充值");
        // The watcher limits decimals to two and normalizes a leading "." or 0, so the committed
        // amount already has that shape.
        mEt_recharge_money.addTextChangedListener(new MoneyTextWatcher(mEt_recharge_money));
        // 默认微信支付
        mRechargeWay = 1;
        // Setting both icons as a pair keeps exactly one option shown as checked.
        mIv_recharge_by_wx_state.setImageResource(R.drawable.icon_option_check);
        mIv_recharge_by_zfb_state.setImageResource(R.drawable.icon_option_normal);
    }

    @OnClick({R.id.iv_df_close, R.id.ll_recharge_by_wx, R.id.ll_recharge_by_zfb, R.id.tv_recharge_commit})
    public void click(View v) {
        // The guard uses the process-wide click timestamp, so a tap within 500 ms of any other
        // guarded click is ignored.
        if (OtherUtil.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.iv_df_close:
                dismiss();
                break;

            case R.id.ll_recharge_by_wx:
                // 1 means WeChat and 2 means Alipay; these are the values passed to
                // onRechargeCommitClick.
                mRechargeWay = 1;
                mIv_recharge_by_wx_state.setImageResource(R.drawable.icon_option_check);
                mIv_recharge_by_zfb_state.setImageResource(R.drawable.icon_option_normal);
                break;

            case R.id.ll_recharge_by_zfb:
                mRechargeWay = 2;
                mIv_recharge_by_wx_state.setImageResource(R.drawable.icon_option_normal);
                mIv_recharge_by_zfb_state.setImageResource(R.drawable.icon_option_check);
                break;

            // 金额为空时由调用方提示
            case R.id.tv_recharge_commit:
                // Trimming makes a whitespace-only amount count as empty. Empty still reaches the
                // listener, but the dialog stays open; any other amount closes the dialog after
                // the callback. The text is not checked as a number here.
                String money = mEt_recharge_money.getText().toString().trim();
                if (null != onRechargeCommitClickListener)
                    onRechargeCommitClickListener.onRechargeCommitClick(mRechargeWay, money);
                if (!money.equals("")) {
                    dismiss();
                }
                break;
        }
    }

    /**************************************************************************
     * 接口回调
     **************************************************************************/

    private OnRechargeCommitClickListener onRechargeCommitClickListener;

    /**
     * Implemented by the dialog's host, which receives the payment way and the amount text on
     * commit.
     */
    public interface OnRechargeCommitClickListener {
        /**
         * @param rechargeWay 1 微信，2 支付宝
         * @param money       充值金额
         */
        void onRechargeCommitClick(int rechargeWay, String money);
    }

    /**
     * The listener can be replaced or cleared at any time, and click() reads it on each commit.
     */
    public void setOnRechargeCommitClickListener(OnRechargeCommitClickListener onRechargeCommitClickListener) {
        this.onRechargeCommitClickListener = onRechargeCommitClickListener;
    }
}
