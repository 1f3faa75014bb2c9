/*
 * Finds four views in the activity's view tree, stores them in the target activity's fields, and
 * sends clicks on the clear icon and the cancel text to target.click. The constructor must run
 * once the activity's content is in place, since each required lookup fails if its id is not
 * found. unbind undoes this: it clears the fields and listeners and can succeed only once.
 */
package com.lv.lvxun.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity_ViewBinding;
import com.lv.lvxun.widget.MyRefreshLayout;

public class SearchMyProductActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchMyProductActivity target;

  /**
   * Keeps the clear icon so that unbind can detach its listener later.
   */
  private View view2131296714;

  private View view2131297473;

  @UiThread
  public SearchMyProductActivity_ViewBinding(SearchMyProductActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMyProductActivity_ViewBinding(final SearchMyProductActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEt_search_my_product = Utils.findRequiredViewAsType(source, R.id.et_search_my_product, "field 'mEt_search_my_product'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_my_product_clear, "field 'mIv_search_my_product_clear' and method 'click'");
    target.mIv_search_my_product_clear = Utils.castView(view, R.id.iv_search_my_product_clear, "field 'mIv_search_my_product_clear'", ImageView.class);
    view2131296714 = view;
    // Butter Knife's debouncing listener drops a repeat click that comes before its pending reset
    // runs, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mrl_search_my_product = Utils.findRequiredViewAsType(source, R.id.mrl_search_my_product, "field 'mrl_search_my_product'", MyRefreshLayout.class);
    target.mRv_search_my_product = Utils.findRequiredViewAsType(source, R.id.rv_search_my_product, "field 'mRv_search_my_product'", RecyclerView.class);
    // The cancel text is never cast or stored in a field, because only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_search_product_my_cancel, "method 'click'");
    view2131297473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchMyProductActivity target = this.target;
    // Once the first unbind has nulled target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_search_my_product = null;
    target.mIv_search_my_product_clear = null;
    target.mrl_search_my_product = null;
    target.mRv_search_my_product = null;

    // The listeners are removed before their views are dropped, so the anonymous listeners no
    // longer point back to the activity.
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131297473.setOnClickListener(null);
    view2131297473 = null;

    // The base class clears its own bindings last, after this subclass.
    super.unbind();
  }
}
