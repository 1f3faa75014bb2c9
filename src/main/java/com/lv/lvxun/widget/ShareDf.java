/*
 * Shows a share dialog whose items ShareAdapter lays out in a four-column grid. The caller
 * supplies the item list and an optional listener before the dialog's view is built. A tap on an
 * item comes back through ShareAdapter's callback, closes the dialog and passes the position on to
 * the caller's listener. The close icon only dismisses, and only after the fast-click check lets
 * the tap through.
 */
package com.lv.lvxun.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.ShareAdapter;
import com.lv.lvxun.base.BaseDialogFragment;
import com.lv.lvxun.bean.ShareItemBean;
import com.lv.lvxun.utils.OtherUtil;

import java.util.List;

/**
 * 分享弹出框
 */
public class ShareDf extends BaseDialogFragment implements ShareAdapter.OnShareItemClickListener {

    /**
     * initMyView reads this once, so setShareItem must be called before the view is built; a later
     * call changes only this field, not the adapter already holding the earlier list.
     */
    private List<ShareItemBean> mShareItems;
    @BindView(R.id.rv_share_df)
    public RecyclerView mRv_share_df;
    private ShareAdapter mShareAdapter;
    private OnShareItemClickListener onShareItemClickListener;


    @Override
    protected View initView() {
        return View.inflate(mActivity, R.layout.share_df_view, null);
    }

    @Override
    protected void initMyView() {
        super.initMyView();
        mTv_df_title.setText("分享至");

        mShareAdapter = new ShareAdapter(mActivity, mShareItems);
        // Four columns: six items fill one full row and a second row of two.
        mRv_share_df.setLayoutManager(new GridLayoutManager(mActivity, 4));

        mShareAdapter.setOnShareItemClickListener(this);

        mRv_share_df.setAdapter(mShareAdapter);

    }


    @OnClick({R.id.iv_df_close})
    public void click(View view) {
        if (OtherUtil.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_df_close) {
            dismiss();
        }
    }

    @Override
    public void onShareItemClick(int position) {
        // The dialog is dismissed before the position is forwarded. The position is the adapter's
        // index, passed through unchanged, and with no listener set the tap only closes the
        // dialog.
        dismiss();
        if (onShareItemClickListener != null) {
            onShareItemClickListener.onShareItemClick(position);
        }
    }

    public interface OnShareItemClickListener {
        void onShareItemClick(int position);
    }

    public void setShareItem(List<ShareItemBean> shareItems) {
        this.mShareItems = shareItems;
    }

    public void setOnShareItemClickListener(OnShareItemClickListener onShareItemClickListener) {
        this.onShareItemClickListener = onShareItemClickListener;
    }

}
