/*
 * Shows a dialog offering three promotion levels and reports the choice to a listener as an int.
 * The country view gives 1, province gives 2 and city gives 3, while the close view reports
 * nothing.
 */
package com.lv.lvxun.widget;

import android.view.View;

import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment;
import com.lv.lvxun.utils.OtherUtil;

/**
 * 选择推广级别对话框Fragment(控件)
 */
public class ExtensionLevelDf extends BaseDialogFragment {

    /**
     * Optional. When it is null, a level tap only closes the dialog.
     */
    private OnExtensionLevelItemClickListener onExtensionLevelItemClickListener;

    @Override
    protected View initView() {
        return View.inflate(mActivity, R.layout.extension_level_df_view, null);
    }

    @Override
    protected void initMyView() {
        super.initMyView();
        mTv_df_title.setText("选择投放级别");
    }

    @OnClick({R.id.iv_df_close, R.id.tv_extension_level_by_country, R.id.tv_extension_level_by_province, R.id.tv_extension_level_by_city})
    public void click(View view) {
        // Dismissal comes before the fast-click check, so even a click that is otherwise ignored
        // closes the dialog.
        dismiss();
        //防止点击事件多次触发
        if (OtherUtil.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.iv_df_close:
                break;

            case R.id.tv_extension_level_by_country:
                if (onExtensionLevelItemClickListener != null)
                    onExtensionLevelItemClickListener.onExtensionLevelItemClick(1);
                break;

            case R.id.tv_extension_level_by_province:
                if (onExtensionLevelItemClickListener != null)
                    onExtensionLevelItemClickListener.onExtensionLevelItemClick(2);
                break;

            case R.id.tv_extension_level_by_city:
                if (onExtensionLevelItemClickListener != null)
                    onExtensionLevelItemClickListener.onExtensionLevelItemClick(3);
                break;
        }
    }

    public void setOnExtensionLevelItemClickListener(OnExtensionLevelItemClickListener onExtensionLevelItemClickListener) {
        this.onExtensionLevelItemClickListener = onExtensionLevelItemClickListener;
    }

    public interface OnExtensionLevelItemClickListener {
        /**
         * The values 1 to 3 match the levels that ExtensionAreaDf.setExtensionLevel distinguishes.
         */
        void onExtensionLevelItemClick(int position);
    }
}
