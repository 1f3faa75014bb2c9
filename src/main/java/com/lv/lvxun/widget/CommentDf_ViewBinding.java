/*
 * Binds CommentDf's text box and publish button fields and routes publish clicks to its click
 * method, after the base class binds the shared dialog views. unbind clears both fields and the
 * click listener before the base class unbinds, and it throws if the bindings were already
 * cleared.
 */
package com.lv.lvxun.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment_ViewBinding;

public class CommentDf_ViewBinding extends BaseDialogFragment_ViewBinding {
  private CommentDf target;

  private View view2131297301;

  @UiThread
  public CommentDf_ViewBinding(final CommentDf target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEt_comment_df = Utils.findRequiredViewAsType(source, R.id.et_comment_df, "field 'mEt_comment_df'", EditText.class);
    // One lookup serves both the field and the click handler. The description names both uses for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_comment_df_publish, "field 'mTv_comment_df_publish' and method 'click'");
    // Checks that the found view is a TextView before assigning it to the field.
    target.mTv_comment_df_publish = Utils.castView(view, R.id.tv_comment_df_publish, "field 'mTv_comment_df_publish'", TextView.class);
    view2131297301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentDf target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_comment_df = null;
    target.mTv_comment_df_publish = null;

    view2131297301.setOnClickListener(null);
    view2131297301 = null;

    super.unbind();
  }
}
