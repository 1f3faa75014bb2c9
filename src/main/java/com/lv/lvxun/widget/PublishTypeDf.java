/*
 * Dialog fragment for choosing a publish type. initView inflates the layout, initMyView sets the
 * title, and PublishTypeDf_ViewBinding wires the four clickable views to click(). Each click
 * dismisses the dialog first. Unless the shared fast-click guard rejects it, a type view then maps
 * to 1, 2 or 3 and is passed to the listener, while the close icon reports nothing.
 */
package com.lv.lvxun.widget;

import android.view.View;

import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment;
import com.lv.lvxun.utils.OtherUtil;

/**
 * 选择发布类型对话框Fragment(控件)：1 周边，2 国内，3 出境
 */
public class PublishTypeDf extends BaseDialogFragment {

    private OnPublishTypeItemClickListener onPublishTypeItemClickListener;

    @Override
    protected View initView() {
        return View.inflate(mActivity, R.layout.publish_type_df_view, null);
    }

    @Override
    protected void initMyView() {
        super.initMyView();
        mTv_df_title.setText("选择发布类型");
    }

    @OnClick({R.id.iv_df_close, R.id.tv_publish_type_around, R.id.tv_publish_type_inland, R.id.tv_publish_type_abroad})
    public void click(View view) {
        // Dismiss runs before the fast-click check, so even a rejected click closes the dialog.
        dismiss();
        //防止点击事件多次触发
        if (OtherUtil.isFastClick())
            return;

        // If no listener is set, the type views just close the dialog without reporting a choice.
        switch (view.getId()) {
            case R.id.iv_df_close:
                break;

            case R.id.tv_publish_type_around:
                if (onPublishTypeItemClickListener != null)
                    onPublishTypeItemClickListener.onPublishTypeItemClick(1);
                break;

            case R.id.tv_publish_type_inland:
                if (onPublishTypeItemClickListener != null)
                    onPublishTypeItemClickListener.onPublishTypeItemClick(2);
                break;

            case R.id.tv_publish_type_abroad:
                if (onPublishTypeItemClickListener != null)
                    onPublishTypeItemClickListener.onPublishTypeItemClick(3);
                break;
        }
    }

    public void setOnPublishTypeItemClickListener(OnPublishTypeItemClickListener onPublishTypeItemClickListener) {
        this.onPublishTypeItemClickListener = onPublishTypeItemClickListener;
    }

    public interface OnPublishTypeItemClickListener {
        /**
         * 1 周边，2 国内，3 出境
         */
        void onPublishTypeItemClick(int index);
    }
}
