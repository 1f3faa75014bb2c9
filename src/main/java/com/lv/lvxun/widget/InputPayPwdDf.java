/*
 * Collects a six-digit payment password on an in-dialog keypad and hands it, with an order id, to
 * a listener. Each key goes through click to parseActionType, which appends or removes a digit in
 * mPayPwdStrList and redraws the dots, one visible dot per digit. When the sixth digit lands, the
 * digits are joined and the listener fires. Further digits are ignored until one is deleted or
 * resetpayPwd empties the list. Price and order id must be set before the view is built, and
 * resetpayPwd needs the list and dots made in initMyView.
 */
package com.lv.lvxun.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment;
import com.lv.lvxun.bean.KeyboardEnum;
import com.lv.lvxun.utils.OtherUtil;

import java.util.ArrayList;
import java.util.List;

public class InputPayPwdDf extends BaseDialogFragment {
    @BindView(R.id.tv_input_paypwd_price)
    public TextView mTv_input_paypwd_price;
    // 密码框
    @BindView(R.id.ll_order_pay_pwd)
    public LinearLayout mLl_order_pay_pwd;
    // 键盘
    @BindView(R.id.ll_order_pay_input_keuboard)
    public LinearLayout mLl_order_pay_input_keuboard;

    // 密码圆点
    private List<ImageView> mAllImageView;
    // 输入的密码
    private ArrayList<String> mPayPwdStrList;
    // 弹窗显示的价格
    private String mInputPayPwdPrice;
    // 订单id
    private String mOrderId;

    @Override
    protected View initView() {
        return View.inflate(getActivity(), R.layout.input_pay_pwd_view, null);
    }

    @Override
    protected void initMyView() {
        super.initMyView();
        // The list is created anew each time the view is built, so a rebuilt dialog starts with no
        // digits.
        mPayPwdStrList = new ArrayList<>();

        // The dots come from the password box through OtherUtil.getAllImageView; their list index
        // is the digit position that setPwdCircleShowOrHide lights.
        mAllImageView = OtherUtil.getAllImageView(mLl_order_pay_pwd);
        mTv_df_title.setText("请输入支付密码");
        // Unlike the title, the price text goes through OtherUtil.formatMoney before it is shown.
        mTv_input_paypwd_price.setText("¥" + OtherUtil.formatMoney(mInputPayPwdPrice));
    }

    @OnClick({R.id.ll_order_pay_pwd
            , R.id.tv_order_pay_key_one, R.id.tv_order_pay_key_two, R.id.tv_order_pay_key_three
            , R.id.tv_order_pay_key_four, R.id.tv_order_pay_key_five, R.id.tv_order_pay_key_six
            , R.id.tv_order_pay_key_seven, R.id.tv_order_pay_key_eight, R.id.tv_order_pay_key_nine
            , R.id.tv_order_pay_key_zero, R.id.ll_order_pay_key_delete
            , R.id.iv_df_close})
    public void click(View v) {

        switch (v.getId()) {
            case R.id.iv_df_close:
                dismiss();
                break;

            // Tapping the password box shows the keypad again if it is gone; this branch never
            // hides it.
            case R.id.ll_order_pay_pwd:
                if (mLl_order_pay_input_keuboard.getVisibility() == View.GONE)
                    mLl_order_pay_input_keuboard.setVisibility(View.VISIBLE);
                break;

            // Each digit key maps to its KeyboardEnum constant, and the constant's action type,
            // not the key, decides whether parseActionType adds or deletes.
            case R.id.tv_order_pay_key_one:
                parseActionType(KeyboardEnum.one);
                break;

            case R.id.tv_order_pay_key_two:
                parseActionType(KeyboardEnum.two);
                break;

            case R.id.tv_order_pay_key_three:
                parseActionType(KeyboardEnum.three);
                break;

            case R.id.tv_order_pay_key_four:
                parseActionType(KeyboardEnum.four);
                break;

            case R.id.tv_order_pay_key_five:
                parseActionType(KeyboardEnum.five);
                break;

            case R.id.tv_order_pay_key_six:
                parseActionType(KeyboardEnum.six);
                break;

            case R.id.tv_order_pay_key_seven:
                parseActionType(KeyboardEnum.seven);
                break;

            case R.id.tv_order_pay_key_eight:
                parseActionType(KeyboardEnum.eight);
                break;

            case R.id.tv_order_pay_key_nine:
                parseActionType(KeyboardEnum.nine);
                break;

            case R.id.tv_order_pay_key_zero:
                parseActionType(KeyboardEnum.zero);
                break;

            case R.id.ll_order_pay_key_delete:
                parseActionType(KeyboardEnum.del);
                break;
        }
    }

    /**
     * 解析点击的数值
     *
     * @param value
     */
    private void parseActionType(KeyboardEnum value) {
        // Once six digits are held, further add presses are ignored, so the list never grows past
        // six.
        if (value.getType() == KeyboardEnum.ActionEnum.add) {
            if (mPayPwdStrList.size() < 6) {
                mPayPwdStrList.add(value.getValue());
                updateUI();

                // Only the press that brings the count to exactly six fires. Keys 1,2,3,4,5,6 give
                // "123456". A delete followed by 9 fires again with "123459".
                if (mPayPwdStrList.size() == 6) {
                    String str = "";
                    for (int i = 0; i < mPayPwdStrList.size(); i++) {
                        str = str + mPayPwdStrList.get(i);
                    }
                    if (null != onPwdInputFinishListener)
                        onPwdInputFinishListener.onPwdInputFinish(str, mOrderId);
                }
            }
        } else if (value.getType() == KeyboardEnum.ActionEnum.delete) {
            // Delete on an empty list does nothing, and the dots stay as they are.
            if (mPayPwdStrList.size() > 0) {
                mPayPwdStrList.remove(mPayPwdStrList.size() - 1);
                updateUI();
            }
        }
    }

    /**
     * 更新UI控件
     */
    private void updateUI() {
        // Every case passes the list size unchanged; a size outside 0 to 6 would leave the dots
        // untouched.
        switch (mPayPwdStrList.size()) {
            case 6:
                setPwdCircleShowOrHide(6);
                break;

            case 5:
                setPwdCircleShowOrHide(5);
                break;

            case 4:
                setPwdCircleShowOrHide(4);
                break;

            case 3:
                setPwdCircleShowOrHide(3);
                break;

            case 2:
                setPwdCircleShowOrHide(2);
                break;

            case 1:
                setPwdCircleShowOrHide(1);
                break;

            case 0:
                setPwdCircleShowOrHide(0);
                break;
        }
    }

    /**
     * 设置密码圆点
     *
     * @param position
     */
    private void setPwdCircleShowOrHide(int position) {
        // Shows the first position dots and makes the rest INVISIBLE, so they keep their space.
        // With six dots, position 2 shows indices 0 and 1 and hides 2 to 5.
        for (int i = 0; i < mAllImageView.size(); i++) {
            if (i <= position - 1) {
                mAllImageView.get(i).setVisibility(View.VISIBLE);
            } else {
                mAllImageView.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Empties the digits and hides every dot so the same dialog can take a new password. Keypad
     * visibility is left as it is.
     */
    public void resetpayPwd() {
        mPayPwdStrList.clear();
        setPwdCircleShowOrHide(0);
    }

    /**************************************************************************
     * 接口回调
     **************************************************************************/

    private OnPwdInputFinishListener onPwdInputFinishListener;
    /**
     * Receives the six joined digits and the order id set through setOrderId, which may be null if
     * never set.
     */
    public interface OnPwdInputFinishListener {
        void onPwdInputFinish(String pwd, String orderId);
    }

    public void setOnPwdInputFinishListener(OnPwdInputFinishListener onPwdInputFinishListener) {
        this.onPwdInputFinishListener = onPwdInputFinishListener;
    }

    /**
     * Passed back unchanged with the finished password.
     */
    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }
    /**
     * Must be set before the view is built, since initMyView formats and shows it once.
     */
    public void setInputPayPwdPrice(String inputPayPwdPrice) {
        mInputPayPwdPrice = inputPayPwdPrice;
    }
}
