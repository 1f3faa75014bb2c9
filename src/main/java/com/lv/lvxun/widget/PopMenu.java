/*
 * PopupWindow whose rows are built from a list of PopMenuItemBean. show() only clears and rebuilds
 * the rows, so the caller must still display the window afterwards with a PopupWindow method such
 * as showAsDropDown. The list is held by reference, so edits to it appear at the next show(). Each
 * row click passes that bean's id to the listener, if one is set.
 */
package com.lv.lvxun.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.PopMenuItemBean;
import com.lv.lvxun.utils.OtherUtil;

import java.util.List;

/**
 * 右上角弹出菜单：每行一个图标（图标为-1时不显示）和名称，点击回调条目的id
 */
public class PopMenu extends PopupWindow {

    private BaseActivity mActivity;
    private List<PopMenuItemBean> mPopMenuItemBeans;
    private LinearLayout mLl_pop_menu;
    private OnPopMenuItemClickListener mOnPopMenuItemClickListener;

    public PopMenu(BaseActivity activity, List<PopMenuItemBean> popMenuItemBeans) {
        // The window wraps its content in both directions.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        mPopMenuItemBeans = popMenuItemBeans;

        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_menu_view, null);
        mLl_pop_menu = (LinearLayout) view.findViewById(R.id.ll_pop_menu);
        setContentView(view);
        //点击外部消失
        setFocusable(true);
        // Together with focusable, outside touches dismiss the popup. A background drawable is
        // set, fully transparent, alongside these flags.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 显示前生成菜单条目
     */
    public void show() {
        // Clearing first keeps repeated show() calls from appending duplicate rows.
        mLl_pop_menu.removeAllViews();
        for (int i = 0; i < mPopMenuItemBeans.size(); i++) {
            PopMenuItemBean popMenuItemBean = mPopMenuItemBeans.get(i);
            // The id is copied into a final local so that each row's listener reports its own
            // bean's id.
            final int id = popMenuItemBean.getId();
            int icon = popMenuItemBean.getIcon();

            // Inflating against the list with attachToRoot false applies the row's layout params
            // without adding the row; addView adds it below.
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.pop_menu_item, mLl_pop_menu, false);
            ImageView iv_pop_menu_item_icon = (ImageView) itemView.findViewById(R.id.iv_pop_menu_item_icon);
            TextView tv_pop_menu_item_name = (TextView) itemView.findViewById(R.id.tv_pop_menu_item_name);

            // -1 hides the icon with GONE, so the name takes its space. Any other value is used as
            // a drawable resource id.
            if (icon == -1) {
                iv_pop_menu_item_icon.setVisibility(View.GONE);
            } else {
                iv_pop_menu_item_icon.setVisibility(View.VISIBLE);
                iv_pop_menu_item_icon.setImageResource(icon);
            }
            // A null menu name shows as empty text.
            tv_pop_menu_item_name.setText(OtherUtil.checkStr(popMenuItemBean.getMenuName()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so it can be set before or after show().
                    if (mOnPopMenuItemClickListener != null) {
                        mOnPopMenuItemClickListener.onPopMenuItemClick(id);
                    }
                }
            });
            mLl_pop_menu.addView(itemView);
        }
    }

    public void setOnPopMenuItemClickListener(OnPopMenuItemClickListener onPopMenuItemClickListener) {
        mOnPopMenuItemClickListener = onPopMenuItemClickListener;
    }

    public interface OnPopMenuItemClickListener {
        /**
         * 参数为条目的id（从1开始）
         */
        void onPopMenuItemClick(int position);
    }
}
