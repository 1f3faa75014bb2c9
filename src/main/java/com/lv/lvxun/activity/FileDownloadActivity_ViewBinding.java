/*
 * Attaches FileDownloadActivity's fields and click handling after BaseActivity_ViewBinding has
 * bound its own views, and detaches them again in unbind, in reverse order.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;

/**
 * Binds the four views of FileDownloadActivity and routes the download/open button and the back
 * button to its click method.
 */
public class FileDownloadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FileDownloadActivity target;

  private View view_tv_file_download_commit;

  private View view_iv_title_bar_back;

  @UiThread
  public FileDownloadActivity_ViewBinding(FileDownloadActivity target) {
    // With no root view given, lookups search the window's decor view, which covers the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDownloadActivity_ViewBinding(final FileDownloadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIv_file_download_icon = Utils.findRequiredViewAsType(source, R.id.iv_file_download_icon, "field 'mIv_file_download_icon'", ImageView.class);
    target.mTv_file_download_name = Utils.findRequiredViewAsType(source, R.id.tv_file_download_name, "field 'mTv_file_download_name'", TextView.class);
    target.mTv_file_download_size = Utils.findRequiredViewAsType(source, R.id.tv_file_download_size, "field 'mTv_file_download_size'", TextView.class);
    // One lookup serves both the commit field and its listener. The description names both uses
    // for the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_file_download_commit, "field 'mTv_file_download_commit' and method 'click'");
    target.mTv_file_download_commit = Utils.castView(view, R.id.tv_file_download_commit, "field 'mTv_file_download_commit'", TextView.class);
    view_tv_file_download_commit = view;
    // DebouncingOnClickListener drops further clicks posted in the same frame as an accepted one,
    // before the activity's own isFastClick check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
    view_iv_title_bar_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileDownloadActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv_file_download_icon = null;
    target.mTv_file_download_name = null;
    target.mTv_file_download_size = null;
    target.mTv_file_download_commit = null;

    // Clearing the listeners drops the references they hold to the activity through the captured
    // target.
    view_tv_file_download_commit.setOnClickListener(null);
    view_tv_file_download_commit = null;
    view_iv_title_bar_back.setOnClickListener(null);
    view_iv_title_bar_back = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
