/*
 * Searches the user's own products by name against a paged HTTP endpoint and lets the results be
 * edited in place. The search action stores the keyword, resets to page 1 and calls getMyProduct.
 * Pull-to-refresh and load-more reuse the stored keyword and only move mCurrentPage. The state
 * constant passed to getMyProduct decides which progress indicator to close and whether results
 * replace or extend myProductItems. onEventMainThread acts on items matched by id, and
 * stickMyProduct posts events carrying the very tags that handler processes.
 */
package com.lv.lvxun.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lv.lvxun.R;
import com.lv.lvxun.adapter.SearchMyProductAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.base.BaseResultBean;
import com.lv.lvxun.bean.MyProductResultBean;
import com.lv.lvxun.bean.PopMenuItemBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.MyRefreshLayout;
import com.netease.nim.uikit.business.BaseEventBean;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchMyProductActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher {
    /**
     * getMyProduct receives one of these three states. Refresh and search replace the list, load
     * more appends, and each state closes its own indicator.
     */
    private static final int STATE_REFRESH = 21;
    private static final int STATE_LOAD_MORE = 22;
    private static final int STATE_SEARCH = 23;
    /**
     * Event tags compared with BaseEventBean.getTag() in onEventMainThread; STICK_MY_PRODUCT and
     * STICK_CANCEL are also posted by stickMyProduct.
     */
    private static final int DEL_MY_PRODUCT = 15;
    private static final int STICK = 16;
    private static final int GET_DAYS_RETURNED = 20;
    private static final int STICK_MY_PRODUCT = 33;
    private static final int STICK_CANCEL = 34;
    @BindView(R.id.et_search_my_product)
    public EditText mEt_search_my_product;
    @BindView(R.id.iv_search_my_product_clear)
    public ImageView mIv_search_my_product_clear;
    @BindView(R.id.mrl_search_my_product)
    public MyRefreshLayout mrl_search_my_product;
    @BindView(R.id.rv_search_my_product)
    public RecyclerView mRv_search_my_product;
    /**
     * Sent as the name parameter. It stays null until the first search action sets it, and refresh
     * and load more reuse whatever it holds.
     */
    private String mSearchKeyword;
    /**
     * One-based page index. Load more raises it before the request, and the failure paths in
     * getMyProduct lower it again.
     */
    private int mCurrentPage = 1;
    /**
     * True while mCurrentPage is below the server's totalPage; while false, load more closes the
     * footer without a request.
     */
    private boolean mHasMoreData;
    private List<MyProductResultBean.MyProductItem> myProductItems = new ArrayList<>();
    private SearchMyProductAdapter mSearchMyProductAdapter;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLvXunApplication.addPartActivity(this);
        // The box takes focus first so the visible soft-input mode on the next line opens the
        // keyboard on it.
        mEt_search_my_product.requestFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);//弹出键盘
        mRl_title_bar.setVisibility(View.GONE);
        mEt_search_my_product.setOnEditorActionListener(this);
        mEt_search_my_product.addTextChangedListener(this);
        mSearchMyProductAdapter = new SearchMyProductAdapter(mActivity,myProductItems);
        mRv_search_my_product.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_search_my_product.setAdapter(mSearchMyProductAdapter);
        // Every path must end in finishRefreshing or finishLoadmore, either here on an early exit
        // or in getMyProduct's callbacks; otherwise the layout's spinner stays up.
        mrl_search_my_product.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (!OtherUtil.isNetConnected(mActivity)) {
                    showToast("网络无连接，请检查");
                    mrl_search_my_product.finishRefreshing();
                } else {
                    mCurrentPage = 1;
                    getMyProduct(STATE_REFRESH);
                }
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!OtherUtil.isNetConnected(mActivity)) {
                    showToast("网络无连接，请检查");
                    mrl_search_my_product.finishLoadmore();
                } else {
                    // When the last page is already loaded, the footer closes at once and the page
                    // number is not advanced.
                    if (!mHasMoreData) {
                        mrl_search_my_product.finishLoadmore();
                    } else {
                        // The page is raised before the request; a failed response rolls it back,
                        // so 2 becomes 3 and returns to 2.
                        mCurrentPage++;
                        getMyProduct(STATE_LOAD_MORE);
                    }
                }
            }
        });
    }
    @OnClick({R.id.tv_search_product_my_cancel, R.id.iv_search_my_product_clear})
    public void click(View view) {
        // Drops a tap that OtherUtil.isFastClick reports as too soon after the previous one.
        if(OtherUtil.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.tv_search_product_my_cancel:
                OtherUtil.hideKeyBoard(mActivity,mEt_search_my_product);
                finish();
                break;
            case R.id.iv_search_my_product_clear:
                mEt_search_my_product.setText("");
                break;
        }
    }
    @Override
    protected void onEventMainThread(BaseEventBean event) {
        super.onEventMainThread(event);
        int what = event.getTag();
        switch (what){
            //删除我的产品
            case DEL_MY_PRODUCT:
                PopMenuItemBean delMyProductItemBean = (PopMenuItemBean) event.getObject();
                // The menu name carries a product id here, not a position, and it is compared
                // against each item's getId().
                String delPosition = delMyProductItemBean.getMenuName();
                // Every item whose id matches starts its own delete request at its current index,
                // and that index is reused when the response arrives.
                for (int i = 0; i < myProductItems.size(); i++) {
                    MyProductResultBean.MyProductItem myProductItem = myProductItems.get(i);
                    if(delPosition.equals(myProductItem.getId())){
                        delMyProduct(i,delPosition);
                    }
                }
                break;
            //置顶
            case STICK:
                PopMenuItemBean stickItemBean = (PopMenuItemBean) event.getObject();
                String stickPosition = stickItemBean.getMenuName();
                for (int i = 0; i < myProductItems.size(); i++) {
                    MyProductResultBean.MyProductItem myProductItem = myProductItems.get(i);
                    if(stickPosition.equals(myProductItem.getId())){
                        stickMyProduct(i, stickPosition);
                    }
                }
                break;
            //设置推广及天数
            case GET_DAYS_RETURNED:
                PopMenuItemBean tgItemBean = (PopMenuItemBean) event.getObject();
                // For this tag the product id comes from the bean's numeric id turned into a
                // String, and the menu name carries the day count.
                String productId = String.valueOf(tgItemBean.getId());
                String returnedDays = tgItemBean.getMenuName();
                for (int i = 0; i < myProductItems.size(); i++) {
                    MyProductResultBean.MyProductItem myProductItem = myProductItems.get(i);
                    String id = myProductItem.getId();
                    // A match marks the item as promoted with "1", stores the days and redraws;
                    // the server is not contacted.
                    if(id.equals(productId)){
                        myProductItem.setIs_generalize("1");
                        myProductItem.setDqDay(returnedDays);
                        mSearchMyProductAdapter.notifyDataSetChanged();
                    }
                }
                break;
            //置顶
            case STICK_MY_PRODUCT:
                PopMenuItemBean stickMyProduct = (PopMenuItemBean) event.getObject();
                String stickMyId = stickMyProduct.getMenuName();
                for (int i = 0; i < myProductItems.size(); i++) {
                    MyProductResultBean.MyProductItem myProductItem = myProductItems.get(i);
                    if(stickMyId.equals(myProductItem.getId())){
                        // Moves the match to the head: with [A,B,C,D] and D at index 3, add gives
                        // [D,A,B,C,D] and remove(4) drops the old copy, leaving [D,A,B,C].
                        myProductItem.setIs_stick("1");
                        myProductItems.add(0,myProductItem);
                        myProductItems.remove(i+1);
                    }
                }
                mSearchMyProductAdapter.notifyDataSetChanged();
                break;
            //取消置顶
            case STICK_CANCEL:
                PopMenuItemBean stickCancelMyProduct = (PopMenuItemBean) event.getObject();
                String stickCancelId = stickCancelMyProduct.getMenuName();
                // Cancelling only resets the flag; the item keeps its place in the list.
                for (int i = 0; i < myProductItems.size(); i++) {
                    MyProductResultBean.MyProductItem myProductItem = myProductItems.get(i);
                    if(stickCancelId.equals(myProductItem.getId())){
                        myProductItem.setIs_stick("0");
                    }
                }
                mSearchMyProductAdapter.notifyDataSetChanged();
                break;
        }
    }
    @Override
    protected int initMyView() {
        return R.layout.activity_search_my_product;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            OtherUtil.hideKeyBoard(mActivity,mEt_search_my_product);
            String trim = mEt_search_my_product.getText().toString().trim();
            if(TextUtils.isEmpty(trim)){
                showToast("请输入关键字");
                return false;
            }
            if(!OtherUtil.isNetConnected(mActivity)){
                showToast("网络无连接，请检查");
                return false;
            }
            mSearchKeyword = trim;
            mSearchMyProductAdapter.setSearchKeyword(trim);
            mCurrentPage = 1;
            getMyProduct(STATE_SEARCH);
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mIv_search_my_product_clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    /**
     * 请求我的产品列表数据
     */
    private void getMyProduct(final int state) {
        // Only a fresh search shows the loading dialog; refresh and load more rely on the layout's
        // own header and footer.
        if(state == STATE_SEARCH){
            mLoadingUtil.showLoading();
        }
        // Posts the access token, keyword and page number, plus a fixed type "0" and an empty
        // tgType; HttpCallBack hands back the parsed MyProductResultBean.
        OkHttpUtils
                .post()
                .url("https://api.travel-app.example/api/queryMyProduct")
                .addParams("accessToken",mActivity.getAccessToken())
                .addParams("name",mSearchKeyword)
                .addParams("currentPage",String.valueOf(mCurrentPage))
                .addParams("type","0")
                .addParams("tgType","")
                .build()
                .execute(new HttpCallBack<MyProductResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("请求失败");
                        // Each failure closes the indicator that matches the state. A failed load
                        // more also lowers the page, so the next attempt asks for the same page
                        // again.
                        if(state == STATE_REFRESH){
                            mrl_search_my_product.finishRefreshing();
                        }else if(state == STATE_LOAD_MORE){
                            mrl_search_my_product.finishLoadmore();
                            mCurrentPage--;
                        }else if(state == STATE_SEARCH){
                            mLoadingUtil.hideHintDialog();
                        }
                    }

                    @Override
                    public void onResponse(MyProductResultBean response, int id) {
                        // Closes the indicator before checking the code, so the spinner or dialog
                        // ends on success and on server errors alike.
                        if(state == STATE_REFRESH){
                            mrl_search_my_product.finishRefreshing();
                        }else if(state == STATE_LOAD_MORE){
                            mrl_search_my_product.finishLoadmore();
                        }else if(state == STATE_SEARCH){
                            mLoadingUtil.hideHintDialog();
                        }
                        if(response.getCode() == 200){
                            MyProductResultBean.MyProductResult list = response.getList();
                            List<MyProductResultBean.MyProductItem> items = list.getItems();
                            // Refresh and search replace the list, while load more appends.
                            if(state == STATE_REFRESH){
                                myProductItems.clear();
                            }else if(state == STATE_SEARCH){
                                myProductItems.clear();
                            }
                            myProductItems.addAll(items);
                            mSearchMyProductAdapter.notifyDataSetChanged();
                            // Example: totalPage 3 with mCurrentPage 3 gives false, so the footer
                            // shows there is no more data and further load-more requests are
                            // skipped.
                            mHasMoreData = mCurrentPage < list.getTotalPage();
                            mrl_search_my_product.getLoadMoreFooter().setHasMoreData(mHasMoreData);
                            // Checks the whole merged list, not just this page, so an empty page
                            // appended to existing items shows no toast.
                            if(myProductItems.size() == 0){
                                showToast("无搜索结果，换个词试试");
                            }
                        }else {
                            // A non-200 code also rolls back a load-more page before the server's
                            // message is shown.
                            if(state == STATE_LOAD_MORE){
                                mCurrentPage--;
                            }
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
    /**
     * position is the item's index when the request starts, and success removes exactly that
     * index, so the list must not be reordered while the request is pending.
     */
    private void delMyProduct(final int position,String productId){
        // Checks the network before showing the loading dialog, so an offline tap shows only a
        // toast.
        if(!OtherUtil.isNetConnected(mActivity)){
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        OkHttpUtils
                .post()
                .url("https://api.travel-app.example/api/deleteMyProduct")
                .addParams("accessToken",mActivity.getAccessToken())
                .addParams("id",productId)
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
                        if(response.getCode() == 200){
                            showToast("删除成功");
                            myProductItems.remove(position);
                            mSearchMyProductAdapter.notifyDataSetChanged();
                        }else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });
    }
    /**
     * 置顶或取消置顶
     */
    private void stickMyProduct(int position,String id) {
        if(!OtherUtil.isNetConnected(mActivity)){
            showToast("网络无连接，请检查");
            return;
        }
        mLoadingUtil.showLoading();
        // Reads the item's stick flag and id before sending; the captured flag decides both the
        // status sent and the branch taken on success.
        MyProductResultBean.MyProductItem myProductItem = myProductItems.get(position);
        final String is_stick = myProductItem.getIs_stick();
        final String productId = myProductItem.getId();
        // status is the inverse of the current flag: "0" sends "1" to stick, and any other value
        // sends "0" to unstick.
        OkHttpUtils
                .post()
                .url("https://api.travel-app.example/api/stickMyProduct")
                .addParams("accessToken",mActivity.getAccessToken())
                .addParams("id",productId)
                .addParams("status",is_stick.equals("0") ? "1" : "0")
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
                        if(response.getCode() == 200){
                            // Updates the flag locally, then posts STICK_MY_PRODUCT or
                            // STICK_CANCEL with the id in the menu name. onEventMainThread then
                            // moves the item to the head or just redraws the list.
                            if(is_stick.equals("0")){
                                myProductItem.setIs_stick("1");
                                showToast("成功置顶");
                                EventBus.getDefault().post(new BaseEventBean(STICK_MY_PRODUCT, new PopMenuItemBean(-1, -1, productId)));
                            }else {
                                myProductItem.setIs_stick("0");
                                showToast("取消置顶成功");
                                EventBus.getDefault().post(new BaseEventBean(STICK_CANCEL, new PopMenuItemBean(-1, -1, productId)));
                            }
                        }else {
                            String msg = response.getMsg();
                            showToast(msg);
                        }
                    }
                });

    }
}
