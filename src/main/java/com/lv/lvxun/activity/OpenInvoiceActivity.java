/*
 * Lets the user request an invoice for the amount the server reports as invoiceable. On start,
 * getInvoiceMoney posts the access token and, on a 200 reply, keeps the whole reply in
 * mGetInvoiceMoneyResultBean and shows its formatted price and content. Tapping the type row
 * toggles mOpenInvoiceType between company (2) and personal (1), showing or hiding the title and
 * tax-number rows. Submit needs that stored reply with a non-zero price; commit then validates the
 * fields and posts the stored content and price with the form, closing the screen on a 200 reply.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.GetInvoiceMoneyResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.utils.OtherUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

//开票
public class OpenInvoiceActivity extends BaseActivity {
    @BindView(R.id.tv_open_invoice_money)
    public TextView mTv_open_invoice_money;
    @BindView(R.id.tv_open_invoice_type)
    public TextView mTv_open_invoice_type;
    @BindView(R.id.tv_open_invoice_content)
    public TextView mTv_open_invoice_content;
    @BindView(R.id.ll_open_invoice_title)
    public LinearLayout mLl_open_invoice_title;
    @BindView(R.id.ll_open_invoice_number)
    public LinearLayout mLl_open_invoice_number;
    @BindView(R.id.et_open_invoice_title)
    public EditText mEt_open_invoice_title;
    @BindView(R.id.et_open_invoice_number)
    public EditText mEt_open_invoice_number;
    @BindView(R.id.et_open_invoice_email)
    public EditText mEt_open_invoice_email;
    @BindView(R.id.tv_open_invoice_commit)
    public TextView mTv_open_invoice_commit;

    @BindView(R.id.v_open_invoice_title_line)
    public View mV_open_invoice_title_line;
    @BindView(R.id.v_open_invoice_number_line)
    public View mV_open_invoice_number_line;

    /**
     * Sent as the type parameter, and also decides whether title and tax number are required and
     * sent.
     */
    private int mOpenInvoiceType = 2;//开发票的类型，1是个人，2是企业，默认是企业的
    /**
     * Null until getInvoiceMoney gets code 200; commit reads content and price from it, so submit
     * is refused while it is null.
     */
    private GetInvoiceMoneyResultBean mGetInvoiceMoneyResultBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //标题栏的名字
        initTitleBarName("开具发票");
        //标题栏的右上角菜单
        initTitleBarRightMenu("开票历史");
        //把当前的Activity加入到集合中
        mLvXunApplication.addPartActivity(this);
        // Called only here, so if it fails, submit stays blocked until the screen is opened again.
        getInvoiceMoney();
    }

    @Override
    protected int initMyView() {
        return R.layout.activity_open_invoice;
    }

    @OnClick({R.id.iv_title_bar_back, R.id.tv_title_bar_right_menu, R.id.ll_open_invoice_type, R.id.tv_open_invoice_commit})
    public void click(View view) {
        //防止多次点击
        if (OtherUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_title_bar_back://返回
                finish();
                break;
            case R.id.tv_title_bar_right_menu://开票历史
                startActivity(OpenInvoiceHisActivity.class);
                break;
            case R.id.ll_open_invoice_type://开票的类型
                // Each tap flips the type; from the default 2, one tap gives 1 and hides the title
                // row, the tax-number row and both divider lines, and a second tap shows them
                // again.
                if (mOpenInvoiceType == 1) {
                    mOpenInvoiceType = 2;
                    mTv_open_invoice_type.setText("企业");
                    mLl_open_invoice_title.setVisibility(View.VISIBLE);
                    mLl_open_invoice_number.setVisibility(View.VISIBLE);
                    mV_open_invoice_title_line.setVisibility(View.VISIBLE);
                    mV_open_invoice_number_line.setVisibility(View.VISIBLE);
                } else if (mOpenInvoiceType == 2) {
                    mOpenInvoiceType = 1;
                    mTv_open_invoice_type.setText("个人");
                    mLl_open_invoice_title.setVisibility(View.GONE);
                    mLl_open_invoice_number.setVisibility(View.GONE);
                    mV_open_invoice_title_line.setVisibility(View.GONE);
                    mV_open_invoice_number_line.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_open_invoice_commit://提交
                // Blocks submit when the amount request failed, returned a non-200 code, or has
                // not answered yet.
                if (mGetInvoiceMoneyResultBean == null) {
                    showToast("数据错误，请重新进入当前页面重试");
                    return;
                }
                // The price arrives as a string and is parsed as an integer; zero means there is
                // nothing to invoice.
                if (Integer.parseInt(mGetInvoiceMoneyResultBean.getPrice()) == 0) {
                    showToast("当前可开发票金额为0.00");
                    return;
                }
                commit();
                break;
        }
    }

    //开发票的金额
    private void getInvoiceMoney() {
        // Without a connection nothing is sent and the loading dialog is never shown.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }

        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("https://api.travel.example/api/invoice_price")
                .addParams("accessToken", getAccessToken())
                .build()
                .execute(new HttpCallBack<GetInvoiceMoneyResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading dialog is hidden on both the error and the response path, so
                        // it does not stay up after a reply.
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(GetInvoiceMoneyResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (response.getCode() == 200) {
                            // Stored only on code 200; any other code leaves the field null and
                            // shows the server's message.
                            mGetInvoiceMoneyResultBean = response;

                            String content = response.getContent();
                            String price = response.getPrice();

                            // The formatted text is for display only; commit sends the raw price
                            // string.
                            mTv_open_invoice_money.setText(OtherUtil.formatMoney(price));
                            mTv_open_invoice_content.setText(content);
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }

    //提交
    private void commit() {
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }

        // Both fields are read in either mode but are only checked and sent in company mode.
        String invoiceTitle = mEt_open_invoice_title.getText().toString().trim();
        String duty = mEt_open_invoice_number.getText().toString().trim();
        // Personal invoices skip the title and tax-number checks; an email is required for both
        // types.
        if (mOpenInvoiceType == 2) {
            if (TextUtils.isEmpty(invoiceTitle)) {
                showToast("请输入发票抬头");
                return;
            }
            if (TextUtils.isEmpty(duty)) {
                showToast("请输入税号");
                return;
            }
        }
        String email = mEt_open_invoice_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showToast("请输入接收的电子邮件");
            return;
        }

        mLoadingUtil.showLoading();
        // In personal mode duty and invoiceTitle are sent as empty strings, so text typed before
        // switching to personal is not sent. Content and price come from the stored amount reply,
        // not from anything the user edited.
        OkHttpUtils
                .post()
                .url("https://api.travel.example/api/add_invoice")
                .addParams("accessToken", getAccessToken())
                .addParams("type", String.valueOf(mOpenInvoiceType))
                .addParams("duty", (mOpenInvoiceType == 2 ? duty : ""))
                .addParams("invoiceTitle", (mOpenInvoiceType == 2 ? invoiceTitle : ""))
                .addParams("content", mGetInvoiceMoneyResultBean.getContent())
                .addParams("price", mGetInvoiceMoneyResultBean.getPrice())
                .addParams("email", email)
                .build()
                .execute(new HttpCallBack<BaseResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mLoadingUtil.hideHintDialog();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(BaseResultBean response, int id) {
                        mLoadingUtil.hideHintDialog();
                        if (response.getCode() == 200) {
                            showToast("开票成功，请等待审核");
                            // The screen closes only on code 200; any other code shows the
                            // server's message and keeps the form for another try.
                            finish();
                        } else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
}
