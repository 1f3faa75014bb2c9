/*
 * Feeds a pager one page per PopMenuItemBean, each page a guide_item layout showing that bean's
 * icon and menu name. The pager sizes itself from getCount, calls instantiateItem to inflate, fill
 * and attach a page, and calls destroyItem to detach it again. The inflated View itself is
 * returned as the page key, which is what isViewFromObject compares against.
 */
package com.lv.lvxun.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.PopMenuItemBean;

import java.util.List;

public class GuideAdapter extends PagerAdapter {

    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * Stored as passed in, so getCount reads its current size on every call.
     */
    private List<PopMenuItemBean> mPopMenuItemBeans;

    public GuideAdapter(BaseActivity activity, List<PopMenuItemBean> popMenuItemBeans) {
        mActivity = activity;
        mPopMenuItemBeans = popMenuItemBeans;
        mLayoutInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public int getCount() {
        return mPopMenuItemBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the inflated View itself as the page key rather
        // than a separate object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        PopMenuItemBean popMenuItemBean = mPopMenuItemBeans.get(position);
        int icon = popMenuItemBean.getIcon();
        String menuName = popMenuItemBean.getMenuName();

        // Inflated with no parent, so the view is only attached by the explicit addView below,
        // which destroyItem later undoes with removeView.
        View view = mLayoutInflater.inflate(R.layout.guide_item, null);

        ImageView iv_guide_item = (ImageView) view.findViewById(R.id.iv_guide_item);
        TextView tv_guide_item = (TextView) view.findViewById(R.id.tv_guide_item);

        iv_guide_item.setImageResource(icon);
        tv_guide_item.setText(menuName);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
