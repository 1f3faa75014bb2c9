/*
 * Dialog fragment that offers a choice between taking a photo and picking one from the album, and
 * reports the choice to a listener as a number. It inflates its own layout in initView and sets
 * the shared title in initMyView. The close, camera and album views all go through click, which
 * always dismisses first. Unless the click counts as too fast, it then calls the listener with 1
 * for camera or 2 for album.
 */
package com.lv.lvxun.widget;

import android.view.View;

import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment;
import com.lv.lvxun.utils.OtherUtil;

/**
 * ============================================
 * 描   述：选择图片
 * ============================================
 */

public class ChoicePhotoDf extends BaseDialogFragment {

    /**
     * Optional. When it is null, tapping camera or album only dismisses the dialog.
     */
    private OnChoicePhotoItemClickListener onChoicePhotoItemClickListener ;

    @Override protected View initView() {
        View view = View.inflate(mActivity , R.layout.choice_photo_df_view , null) ;
        return view ;
    }

    @Override protected void initMyView() {
        super.initMyView();
        mTv_df_title.setText("选择照片");
    }

    @OnClick({R.id.iv_df_close , R.id.tv_choice_photo_from_camera , R.id.tv_choice_photo_from_album})
    public void click(View view) {
        // Dismissal happens before the fast-click check, so even a click rejected as too fast
        // still closes the dialog.
        dismiss();
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_df_close :
                break ;
            case R.id.tv_choice_photo_from_album :
                if(onChoicePhotoItemClickListener != null){
                    onChoicePhotoItemClickListener.onChoicePhotoItemClick(2);
                }
                break ;
            case R.id.tv_choice_photo_from_camera :
                if(onChoicePhotoItemClickListener != null){
                    onChoicePhotoItemClickListener.onChoicePhotoItemClick(1);
                }
                break ;
            default:
                break;
        }
    }

    public interface OnChoicePhotoItemClickListener{
        /**
         * 点击事件
         * @param position
         */
        void onChoicePhotoItemClick(int position) ;
    }

    /**
     * 设置点击事件
     * @param onChoicePhotoItemClickListener
     */
    public void setOnChoicePhotoItemClickListener(OnChoicePhotoItemClickListener onChoicePhotoItemClickListener){
        this.onChoicePhotoItemClickListener = onChoicePhotoItemClickListener ;
    }
}
