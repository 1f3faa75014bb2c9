/*
 * Shows a two-pane dialog for picking promotion regions. The left RecyclerView lists parent groups
 * loaded from mLeftUrl, and the right TagFlowLayout lists the children of the chosen group, loaded
 * from mRightUrl. The host must call the URL, level and prior-selection setters before initMyView
 * runs, because initMyView calls getState at once, and a successful getState loads the first
 * group's children through getCountry. Taps edit mTemSelectExtensionAreaItems, which drives the
 * right-hand check marks, the per-group counts on the left and the title count. Only the commit
 * button copies that working list into mSelectExtensionAreaItems and hands it to the listener.
 */
package com.lv.lvxun.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.SelectExtensionAreaLeftAdapter;
import com.lv.lvxun.adapter.SelectExtensionAreaRightAdapter;
import com.lv.lvxun.base.BaseDialogFragment;
import com.lv.lvxun.bean.ExtensionAreaResultBean;
import com.lv.lvxun.callback.HttpCallBack;
import com.lv.lvxun.utils.OtherUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择推广区域对话框Fragment
 */
public class ExtensionAreaDf extends BaseDialogFragment implements SelectExtensionAreaLeftAdapter.OnSelectExtensionAreaLeftItemClickListener, SelectExtensionAreaRightAdapter.OnSelectExtensionAreaRightItemClickListener {
    /**
     * These three views are filled in by ExtensionAreaDf_ViewBinding from the inflated layout and
     * are set back to null by its unbind.
     */
    @BindView(R.id.rv_select_extension_area_left)
    public RecyclerView mRv_select_extension_area_left;
    @BindView(R.id.tfl_select_extension_area_right)
    public TagFlowLayout mTfl_select_extension_area_right;
    @BindView(R.id.ll_select_extension_area)
    public LinearLayout mLl_select_extension_area;

    private OnExtensionAreaCommitClickListener onExtensionAreaCommitClickListener;
    private SelectExtensionAreaLeftAdapter mSelectExtensionAreaLeftAdapter;
    private SelectExtensionAreaRightAdapter mSelectExtensionAreaRightAdapter;

    /**
     * Expected to be 1, 2 or 3. It chooses which parent id of a picked item (continent, area or
     * state) is matched against the left-hand group ids, and at 3 getState sends a fixed id.
     */
    private int mExtensionLevel;

    /**
     * The left adapter is built over this same list, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<ExtensionAreaResultBean.ExtensionAreaItem> mExtensionAreaLeftItems = new ArrayList<>();
    /**
     * Shared with the right adapter in the same way, so it must be mutated in place and then
     * followed by notifyDataChanged.
     */
    private List<ExtensionAreaResultBean.ExtensionAreaItem> mExtensionAreaRightItems = new ArrayList<>();
    /**
     * The committed result passed to the listener. It is rebuilt only on commit, so closing the
     * dialog leaves it unchanged.
     */
    private List<ExtensionAreaResultBean.ExtensionAreaItem> mSelectExtensionAreaItems = new ArrayList<>();
    /**
     * The working selection, edited by taps on the right pane and matched to items by getId. Taps
     * cannot add an eleventh entry.
     */
    private List<ExtensionAreaResultBean.ExtensionAreaItem> mTemSelectExtensionAreaItems = new ArrayList<>();

    private String mLeftUrl;
    private String mRightUrl;

    public interface OnExtensionAreaCommitClickListener {
        /**
         * Receives mSelectExtensionAreaItems itself, and this dialog clears and refills that list
         * on a later commit.
         */
        void onExtensionAreaCommit(List<ExtensionAreaResultBean.ExtensionAreaItem> m);
    }


    @Override
    protected View initView() {
        return View.inflate(mActivity, R.layout.select_extension_area_df_view, null);
    }

    @Override
    protected void initMyView() {
        super.initMyView();

        // getRealMetrics counts the full display height. On a 2000-pixel-tall screen, for example,
        // the panel height becomes (int)(2000 * 0.75) = 1500 pixels.
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        //获取屏幕高度
        float screenHeight = (float) dm.heightPixels;
        // The cast assumes the panel's parent is a LinearLayout. Any other layout params type
        // would throw ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLl_select_extension_area.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) (screenHeight * 0.75);
        mLl_select_extension_area.setLayoutParams(params);

        // The title starts from the count passed in through setTemSelectExtensionAreaItems.
        mTv_df_title.setText("已选择" + mTemSelectExtensionAreaItems.size() + "个区域");

        mSelectExtensionAreaLeftAdapter = new SelectExtensionAreaLeftAdapter(mActivity, mExtensionAreaLeftItems);
        mRv_select_extension_area_left.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_select_extension_area_left.setAdapter(mSelectExtensionAreaLeftAdapter);
        mSelectExtensionAreaLeftAdapter.setOnSelectExtensionAreaLeftItemClickListener(this);

        mSelectExtensionAreaRightAdapter = new SelectExtensionAreaRightAdapter(mActivity, mExtensionAreaRightItems);
        mSelectExtensionAreaRightAdapter.setOnSelectExtensionAreaRightItemClickListener(this);
        mTfl_select_extension_area_right.setAdapter(mSelectExtensionAreaRightAdapter);

        // Runs last so that both adapters exist before the response callbacks notify them.
        getState();
    }

    /**
     * Handles the commit and close views. Commit with no picks shows a toast and leaves the dialog
     * open.
     */
    @OnClick({R.id.tv_select_extension_area_commit, R.id.iv_df_close})
    public void click(View view) {
        //防止点击事件多次触发
        if (OtherUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_df_close:
                dismiss();
                break;

            case R.id.tv_select_extension_area_commit:
                if (mTemSelectExtensionAreaItems.size() == 0) {
                    mActivity.showToast("请选择推广区域");
                    return;
                }

                // Copies the picks rather than passing the working list, so the two lists stay
                // separate objects.
                mSelectExtensionAreaItems.clear();
                mSelectExtensionAreaItems.addAll(mTemSelectExtensionAreaItems);

                if (onExtensionAreaCommitClickListener != null)
                    onExtensionAreaCommitClickListener.onExtensionAreaCommit(mSelectExtensionAreaItems);
                dismiss();
                break;
        }
    }

    //请求左侧区域列表
    private void getState() {
        mActivity.mLoadingUtil.showLoading();
        // At level 3 the request sends a fixed id, and at other levels an empty one. Both
        // callbacks hide the loading indicator shown above.
        OkHttpUtils.post()
                .url(mLeftUrl)
                .addParams("id", mExtensionLevel == 3 ? "44" : "")
                .build()
                .execute(new HttpCallBack<ExtensionAreaResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.mLoadingUtil.hideHintDialog();
                        mActivity.showToast("请求失败");
                    }

                    @Override
                    public void onResponse(ExtensionAreaResultBean response, int id) {
                        mActivity.mLoadingUtil.hideHintDialog();
                        if (response.getCode() == 200) {
                            // Refilling the list resets each group's count to whatever the server
                            // sent. The loop below then adds to those counts.
                            mExtensionAreaLeftItems.clear();

                            List<ExtensionAreaResultBean.ExtensionAreaItem> data = response.getData();
                            mExtensionAreaLeftItems.addAll(data);

                            // Adds one to a group for each working pick whose parent id at the
                            // current level equals the group id. For example, at level 2 with two
                            // picks whose getAreaId is A and one whose getAreaId is B, group A
                            // gains 2 and group B gains 1.
                            for (int i = 0; i < mTemSelectExtensionAreaItems.size(); i++) {
                                ExtensionAreaResultBean.ExtensionAreaItem selectExtensionAreaItem = mTemSelectExtensionAreaItems.get(i);

                                for (int j = 0; j < mExtensionAreaLeftItems.size(); j++) {
                                    ExtensionAreaResultBean.ExtensionAreaItem extensionAreaLeftItem = mExtensionAreaLeftItems.get(j);
                                    String id1 = extensionAreaLeftItem.getId();

                                    if (mExtensionLevel == 1) {
                                        if (id1.equals(selectExtensionAreaItem.getContinentId())) {
                                            extensionAreaLeftItem.setSelectCount(extensionAreaLeftItem.getSelectCount() + 1);
                                        }

                                    } else if (mExtensionLevel == 2) {
                                        if (id1.equals(selectExtensionAreaItem.getAreaId())) {
                                            extensionAreaLeftItem.setSelectCount(extensionAreaLeftItem.getSelectCount() + 1);
                                        }

                                    } else if (mExtensionLevel == 3) {
                                        if (id1.equals(selectExtensionAreaItem.getStateId())) {
                                            extensionAreaLeftItem.setSelectCount(extensionAreaLeftItem.getSelectCount() + 1);
                                        }
                                    }
                                }
                            }

                            mSelectExtensionAreaLeftAdapter.notifyDataSetChanged();

                            //默认请求第0项对应的数据
                            if (!mExtensionAreaLeftItems.isEmpty()) {
                                // Loads the first group's children. getCountry also highlights
                                // that group when the load succeeds.
                                String id1 = mExtensionAreaLeftItems.get(0).getId();
                                getCountry(0, id1);
                            }

                        } else {
                            // Any code other than 200 shows the server's message and leaves the
                            // left list unchanged.
                            String msg = response.getMsg();
                            mActivity.showToast(msg);
                        }
                    }
                });


    }

    //判断item是否处于选中状态
    private boolean isCheckExtensionAreaItem(String id) {
        // Scans every working pick without stopping early. It returns true if any pick has the
        // given id.
        boolean isCheck = false;
        for (int i = 0; i < mTemSelectExtensionAreaItems.size(); i++) {
            ExtensionAreaResultBean.ExtensionAreaItem selectExtensionArea = mTemSelectExtensionAreaItems.get(i);
            if (selectExtensionArea.getId().equals(id)) {
                isCheck = true;
            }
        }
        return isCheck;
    }

    @Override
    public void onSelectExtensionAreaLeftItemClick(int position, String id) {
        // Tapping a group reloads the right pane. The left highlight moves only after that request
        // succeeds.
        getCountry(position, id);
    }

    @Override
    public void onSelectExtensionAreaRightItemClickListener(int position, boolean isCheck) {
        // isCheck is the item's state before the tap. True removes the item from the working
        // picks. False adds it, unless 10 are already held, in which case the method returns
        // before any count or flag changes.
        ExtensionAreaResultBean.ExtensionAreaItem selectExtensionAreaRightItem = mExtensionAreaRightItems.get(position);
        String id = selectExtensionAreaRightItem.getId();

        if (isCheck) {
            //已选择情况下点击item，则移除该item
            for (int j = 0; j < mTemSelectExtensionAreaItems.size(); j++) {
                ExtensionAreaResultBean.ExtensionAreaItem selectExtensionArea = mTemSelectExtensionAreaItems.get(j);
                if (selectExtensionArea.getId().equals(id)) {
                    // Removes the entry whose id matches the tapped item.
                    mTemSelectExtensionAreaItems.remove(j);
                }
            }

            mTv_df_title.setText("已选择" + mTemSelectExtensionAreaItems.size() + "个区域");

        } else {
            //未选择情况下点击item
            //最多可选10个区域
            if (mTemSelectExtensionAreaItems.size() >= 10) {
                mActivity.showToast("最多可选10个区域");
                return;
            }
            // Stores the right-hand item object itself. Its check flag therefore travels with it
            // into the result list.
            mTemSelectExtensionAreaItems.add(mExtensionAreaRightItems.get(position));
            mTv_df_title.setText("已选择" + mTemSelectExtensionAreaItems.size() + "个区域");
        }

        //同时更改左侧item已经选择的数量
        for (int i = 0; i < mExtensionAreaLeftItems.size(); i++) {
            ExtensionAreaResultBean.ExtensionAreaItem extensionAreaLeftItem = mExtensionAreaLeftItems.get(i);
            String id1 = extensionAreaLeftItem.getId();

            if (mExtensionLevel == 1) {
                if (id1.equals(selectExtensionAreaRightItem.getContinentId())) {
                    extensionAreaLeftItem.setSelectCount(isCheck ? (extensionAreaLeftItem.getSelectCount() - 1) : extensionAreaLeftItem.getSelectCount() + 1);
                }

            } else if (mExtensionLevel == 2) {
                if (id1.equals(selectExtensionAreaRightItem.getAreaId())) {
                    extensionAreaLeftItem.setSelectCount(isCheck ? (extensionAreaLeftItem.getSelectCount() - 1) : extensionAreaLeftItem.getSelectCount() + 1);
                }

            } else if (mExtensionLevel == 3) {
                if (id1.equals(selectExtensionAreaRightItem.getStateId())) {
                    extensionAreaLeftItem.setSelectCount(isCheck ? (extensionAreaLeftItem.getSelectCount() - 1) : extensionAreaLeftItem.getSelectCount() + 1);
                }
            }
        }


        //设置状态
        selectExtensionAreaRightItem.setCheck(!selectExtensionAreaRightItem.isCheck());
        // The flag was toggled just above, so both adapters redraw from the updated flags and
        // counts.
        mSelectExtensionAreaRightAdapter.notifyDataChanged();
        mSelectExtensionAreaLeftAdapter.notifyDataSetChanged();
    }

    //请求右侧区域列表
    private void getCountry(int position, String id) {
        // When offline, the method returns without a request and leaves both panes as they were.
        if (!OtherUtil.isNetConnected(mActivity)) {
            mActivity.showToast("网络无连接，请检查");
            return;
        }
        mActivity.mLoadingUtil.showLoading();

        OkHttpUtils.post()
                .url(mRightUrl)
                .addParams("id", id)
                .build()
                .execute(new HttpCallBack<ExtensionAreaResultBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.mLoadingUtil.hideHintDialog();
                        mActivity.showToast("请求失败");
                    }

                    @Override
                    public void onResponse(ExtensionAreaResultBean response, int id) {
                        mActivity.mLoadingUtil.hideHintDialog();
                        if (response.getCode() == 200) {
                            // Highlights only the group at the given index. This runs only on
                            // success, so a failed load keeps the earlier highlight.
                            for (int i = 0; i < mExtensionAreaLeftItems.size(); i++) {
                                mExtensionAreaLeftItems.get(i).setCheck(i == position);
                            }
                            mSelectExtensionAreaLeftAdapter.notifyDataSetChanged();

                            mExtensionAreaRightItems.clear();

                            List<ExtensionAreaResultBean.ExtensionAreaItem> data = response.getData();
                            for (int i = 0; i < data.size(); i++) {
                                // Each new child is marked checked if its id is among the working
                                // picks. Picks made under one group therefore still show as
                                // checked when the user returns to it.
                                ExtensionAreaResultBean.ExtensionAreaItem extensionAreaRightItem = data.get(i);
                                //设置已经选择的状态
                                extensionAreaRightItem.setCheck(isCheckExtensionAreaItem(extensionAreaRightItem.getId()));
                            }
                            // The old right-hand items are dropped. This loses no picks, because
                            // the picks live in mTemSelectExtensionAreaItems.
                            mExtensionAreaRightItems.addAll(data);
                            mSelectExtensionAreaRightAdapter.notifyDataChanged();
                        } else {
                            String msg = response.getMsg();
                            mActivity.showToast(msg);
                        }
                    }
                });

    }


    /**
     * If this is never called, commit only dismisses the dialog.
     */
    public void setOnExtensionCountryCommitClickListener(OnExtensionAreaCommitClickListener onExtensionAreaCommitClickListener) {
        this.onExtensionAreaCommitClickListener = onExtensionAreaCommitClickListener;
    }

    /**
     * Copies the given list and drops its last element. The list must not be empty, since
     * remove(size() - 1) on an empty copy throws IndexOutOfBoundsException. Call it before
     * initMyView so the title and the left counts include these picks.
     */
    public void setTemSelectExtensionAreaItems(List<ExtensionAreaResultBean.ExtensionAreaItem> selectExtensionAreaItems) {
        mTemSelectExtensionAreaItems.clear();
        mTemSelectExtensionAreaItems.addAll(selectExtensionAreaItems);
        mTemSelectExtensionAreaItems.remove(mTemSelectExtensionAreaItems.size() - 1);
    }

    public void setLeftUrl(String leftUrl) {
        // getState reads this as soon as initMyView runs, so it must be set before then.
        mLeftUrl = leftUrl;
    }

    public void setRightUrl(String rightUrl) {
        // getCountry reads this for every group load.
        mRightUrl = rightUrl;
    }

    public void setExtensionLevel(int level) {
        // With a value other than 1, 2 or 3, no group count is ever changed locally and getState
        // sends an empty id.
        mExtensionLevel = level;
    }
}
