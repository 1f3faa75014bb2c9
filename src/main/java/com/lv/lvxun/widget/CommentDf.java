/*
 * Dialog fragment with a text box for writing a comment or reply, and a publish button that hands
 * the trimmed text to a listener. Callers configure it before use: setEditTextHint, setCommentId
 * and the two position setters store values that initMyView and the publish click read later. A
 * text watcher enables publish only for non-blank text. Publishing calls the listener with the
 * text, the comment id and both positions, then dismisses, and any dismissal hides the soft
 * keyboard.
 */
package com.lv.lvxun.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment;
import com.lv.lvxun.utils.OtherUtil;

/**
 * ============================================
 * 描   述：评论
 * ============================================
 */

public class CommentDf extends BaseDialogFragment  {

    /**
     * Read only once, in initMyView, so setting it afterwards does not change the hint that is
     * shown.
     */
    private String mEditTextHint ;
    private OnCommentPublihClickListener onCommentPublihClickListener ;
    @BindView(R.id.et_comment_df) public EditText mEt_comment_df;
    @BindView(R.id.tv_comment_df_publish) public TextView mTv_comment_df_publish;
    private String mCommentId;
    /**
     * Stays -1 until its setter is called and is passed to the listener unchanged, so receivers
     * get -1 for any level that was not set.
     */
    private int mFirstCommentPosition = -1 ;
    private int mSecondCommentPosition = -1 ;

    @Override protected View initView() {
        View view = View.inflate(mActivity , R.layout.comment_df_view , null) ;
        return view ;
    }

    @Override protected void initMyView() {
        super.initMyView();
        mEt_comment_df.setHint(mEditTextHint);
        mEt_comment_df.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The check uses the trimmed text, so typing only spaces leaves publish disabled.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().trim().length() > 0){
                    mTv_comment_df_publish.setEnabled(true);
                }else{
                    mTv_comment_df_publish.setEnabled(false);
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_comment_df_publish})
    public void click(View view) {
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_comment_df_publish:
                // The text is trimmed. Publish stays disabled while only whitespace is typed.
                String comment = mEt_comment_df.getText().toString().trim() ;
                // The dialog dismisses even when no listener is set, in which case the typed text
                // is simply dropped.
                if(onCommentPublihClickListener != null){
                    onCommentPublihClickListener.onCommentPublihClick(comment , mCommentId , mFirstCommentPosition , mSecondCommentPosition);
                }
                dismiss();
                break ;
            default:
                break;
        }
    }

    /**
     * 设置评论id
     * @param commentId
     */
    public void setCommentId(String commentId){
        this.mCommentId = commentId ;
    }

    /**
     * 输入框提示文字
     * @param editTextHint
     */
    public void setEditTextHint(String editTextHint){
        mEditTextHint = editTextHint ;
    }

    public void setOnCommentPublihClickListener(OnCommentPublihClickListener onCommentPublihClickListener){
        this.onCommentPublihClickListener = onCommentPublihClickListener ;
    }

    public interface  OnCommentPublihClickListener {
        /**
         * 点击评论事件
         */
        void onCommentPublihClick(String replyContent , String commentId , int commentPosition , int replyPosition);
    }

    @Override public void onDismiss(DialogInterface dialog) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs on every dismissal, whether it follows publish or any other way of closing the
        // dialog.
        imm.hideSoftInputFromWindow(mEt_comment_df.getWindowToken(), 0);
        super.onDismiss(dialog);
    }

    /**
     * 设置评论的第一级的position
     * @param position
     */
    public void setFirstCommentPosition(int position){
        // Only stored here. It is read when publish is clicked, so it must be set before that
        // click.
        this.mFirstCommentPosition = position ;
    }

    /**
     * 设置回复的第二级的position
     * @param position
     */
    public void setSecondCommentPosition(int position){
        this.mSecondCommentPosition = position ;
    }
}
