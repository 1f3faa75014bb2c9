/*
 * Shows a product search screen. A keyword taken from the launching intent, or typed into the
 * search box and submitted, is posted with a page number, and the returned items fill a list whose
 * adapter also receives the keyword. initData wires the refresh layout and the editor listeners,
 * then either runs the first search or focuses the box with the keyboard shown. Refresh, load more
 * and a new search all call getProduct, which uses its state argument to choose which indicator to
 * close and whether to clear the list. mCurrentPage, mHasMoreData and mFindTypeItems are shared
 * across these paths.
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
import com.lv.lvxun.adapter.SearchProductAdapter;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.FindTypeResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.constant.ConstantTag;
import com.lv.lvxun.utils.OtherUtil;
import com.lv.lvxun.widget.MyRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索物件
 */

public class SearchProductActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {
    @BindView(R.id.et_search_product)
    public EditText mEt_search_product;
    @BindView(R.id.iv_search_product_clear)
    public ImageView mIv_search_product_clear;
    @BindView(R.id.mrl_search_product)
    public MyRefreshLayout mrl_search_product;
    @BindView(R.id.rv_search_product)
    public RecyclerView mRv_search_product;
    /**
     * The adapter is given this same list instance. The list is changed in place and the adapter
     * is then notified, so the reference must never be replaced.
     */
    private List<FindTypeResultBean.FindTypeItem> mFindTypeItems = new ArrayList<>();
    private SearchProductAdapter mSearchProductAdapter;
    /**
     * Sent as the title parameter. It changes only when a search is submitted, so editing the box
     * without submitting leaves refresh results on the old keyword.
     */
    private String mSearchKeyword;
    /**
     * Page number sent as currentPage. It is set to 1 for pull-to-refresh and a new search, and is
     * incremented by load more and stepped back when that request fails.
     */
    private int mCurrentPage = 1;
    /**
     * Starts false, so load more does nothing until a successful response sets it from
     * mCurrentPage compared with totalPage.
     */
    private boolean mHasMoreData;

    @Override
    protected int initMyView() {
        return R.layout.activity_search_product;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mRl_title_bar.setVisibility(View.GONE);
        mEt_search_product.setOnEditorActionListener(this);
        mEt_search_product.addTextChangedListener(this);
        mLvXunApplication.addPartActivity(this);
        mSearchKeyword = getIntent().getStringExtra("searchKeyword");
        // The adapter shares mFindTypeItems, so notifyDataSetChanged after changing that list is
        // enough to redraw.
        mSearchProductAdapter = new SearchProductAdapter(mActivity, mSearchKeyword, mFindTypeItems, true);
        mRv_search_product.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_search_product.setAdapter(mSearchProductAdapter);
        mSearchProductAdapter.setSearchKeyword(OtherUtil.checkStr(mSearchKeyword));
        mrl_search_product.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Connectivity is checked first, so the refresh header closes at once instead of
                // waiting on a request that is never sent.
                if (!OtherUtil.isNetConnected(mActivity)) {
                    showToast("网络无连接，请检查");
                    mrl_search_product.finishRefreshing();
                    return;
                }
                // A refresh restarts at page 1, and the refresh branch of the success path clears
                // the list before adding that page.
                mCurrentPage = 1;
                getProduct(ConstantTag.mRefresh);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!OtherUtil.isNetConnected(mActivity)) {
                    showToast("网络无连接，请检查");
                    mrl_search_product.finishLoadmore();
                    return;
                }
                // With no more pages, the footer closes without a request and the page number
                // stays the same.
                if (!mHasMoreData) {
                    mrl_search_product.finishLoadmore();
                    return;
                }
                // The page is raised before the request. onError and non-200 responses lower it
                // again, e.g. page 2 goes to 3, the request fails, and it returns to 2, so a retry
                // asks for page 3 again.
                mCurrentPage++;
                getProduct(ConstantTag.mLoadMore);
            }
        });
        // When the intent carries a keyword, the box is filled and the first page loads with the
        // dialog. Otherwise the box takes focus and the keyboard is requested.
        if (!OtherUtil.checkStr(mSearchKeyword).equals("")) {
            mEt_search_product.setText(mSearchKeyword);
            getProduct(ConstantTag.mNormal);
        } else {
            mEt_search_product.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @OnClick({R.id.iv_search_product_clear, R.id.tv_search_product_cancel})
    public void click(View view) {
        // A click that isFastClick rejects is ignored completely.
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_search_product_clear:
                mEt_search_product.setText("");
                break;
            case R.id.tv_search_product_cancel:
                OtherUtil.hideKeyBoard(mActivity, mEt_search_product);
                finish();
                break;
        }
    }

    // state: 21 refresh, 22 load more, 23 first page with loading dialog
    private void getProduct(final int state) {
        // Returns before any indicator is shown. The callers that open a header or footer check
        // connectivity themselves first, so nothing is left spinning.
        if (!OtherUtil.isNetConnected(mActivity)) {
            showToast("网络无连接，请检查");
            return;
        }
        // Only a first-page search shows the loading dialog. Refresh and load more use the
        // layout's header and footer instead.
        if (state == ConstantTag.mNormal) {
            mLoadingUtil.showLoading();
        }
        // Posts the current keyword, the access token, the page number and an empty disType.
        OkHttpUtils.post()
                .url("https://api.app-service.example/api/discoverPage")
                .addParams("title", OtherUtil.checkStr(mSearchKeyword))
                .addParams("accessToken", getAccessToken())
                .addParams("currentPage", String.valueOf(mCurrentPage))
                .addParams("disType", "")
                .build().execute(new HttpCallBack<FindTypeResultBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("请求失败");
                // Each state closes the indicator it opened. Load more also undoes its page
                // increment so the next attempt repeats the same page.
                if (state == ConstantTag.mRefresh) {
                    mrl_search_product.finishRefreshing();
                } else if (state == ConstantTag.mLoadMore) {
                    mCurrentPage--;
                    mrl_search_product.finishLoadmore();
                } else if (state == ConstantTag.mNormal) {
                    mLoadingUtil.hideHintDialog();
                }
            }

            @Override
            public void onResponse(FindTypeResultBean response, int id) {
                // The indicator is closed before the code is checked, so it stops on both success
                // and a server error.
                if (state == ConstantTag.mRefresh) {
                    mrl_search_product.finishRefreshing();
                } else if (state == ConstantTag.mLoadMore) {
                    mrl_search_product.finishLoadmore();
                } else if (state == ConstantTag.mNormal) {
                    mLoadingUtil.hideHintDialog();
                }
                int code = response.getCode();
                if (code == 200) {
                    FindTypeResultBean.FindTypeItemList list = response.getList();
                    List<FindTypeResultBean.FindTypeItem> items = list.getItems();
                    // Refresh and a new search replace the list, while load more keeps the old
                    // items and appends to them.
                    if (state == ConstantTag.mRefresh) {
                        mFindTypeItems.clear();
                    } else if (state == ConstantTag.mNormal) {
                        mFindTypeItems.clear();
                    }
                    if (items != null && items.size() > 0) {
                        mFindTypeItems.addAll(items);
                    }
                    mSearchProductAdapter.notifyDataSetChanged();
                    // Example: page 2 with totalPage 3 gives true. Page 3 gives false, and the
                    // footer then shows that there is no more data.
                    mHasMoreData = mCurrentPage < list.getTotalPage();
                    mrl_search_product.getLoadMoreFooter().setHasMoreData(mHasMoreData);
                    // The adapter has already been notified, so a search with no hits also empties
                    // the visible list before this toast.
                    if (mFindTypeItems.size() == 0) {
                        showToast("无搜索结果，换个词试试");
                    }
                } else {
                    // On load more, the server message leaves the list alone and steps the page
                    // back. Refresh and a new search keep page 1 and the old items.
                    if (state == ConstantTag.mLoadMore) {
                        mCurrentPage--;
                    }
                    String msg = response.getMsg();
                    showToast(msg);
                }
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is visible only while the box has text. click's setText("") hides it
        // again through this callback.
        int length = s.length();
        mIv_search_product_clear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled. Returning false for other actions leaves
        // them to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            OtherUtil.hideKeyBoard(mActivity, mEt_search_product);
            String keyword = mEt_search_product.getText().toString().trim();
            // Blank or whitespace-only input shows a toast, and the previous keyword and results
            // stay as they are.
            if (TextUtils.isEmpty(keyword)) {
                showToast("请输入关键字");
                return false;
            }
            if (!OtherUtil.isNetConnected(mActivity)) {
                showToast("网络无连接，请检查");
                return false;
            }
            // The submitted keyword replaces the stored one and goes to the adapter. The search
            // restarts at page 1 in the mode that clears the list.
            mSearchKeyword = keyword;
            mSearchProductAdapter.setSearchKeyword(mSearchKeyword);
            mCurrentPage = 1;
            getProduct(ConstantTag.mNormal);
            return true;
        }
        return false;
    }

    /**
     * Nothing to do here; onTextChanged alone keeps the clear icon in sync.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
