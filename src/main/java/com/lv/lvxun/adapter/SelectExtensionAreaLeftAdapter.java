/*
 * Shows the left column of an extension-area picker as a RecyclerView of ExtensionAreaItem rows.
 * Each bind paints the name green when the item is checked and gray otherwise, and shows a count
 * badge only when the item's select count is non-zero. A tap on a row reports its position and id
 * to the listener registered through setOnSelectExtensionAreaLeftItemClickListener. The adapter
 * changes no item state on a tap, so the highlight and badge change only when the items are
 * altered and rebound.
 */
package com.lv.lvxun.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.ExtensionAreaResultBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectExtensionAreaLeftAdapter extends RecyclerView.Adapter<SelectExtensionAreaLeftAdapter.ViewHolder> {
    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    private List<ExtensionAreaResultBean.ExtensionAreaItem> mExtensionAreaItems;

    public SelectExtensionAreaLeftAdapter(BaseActivity activity, List<ExtensionAreaResultBean.ExtensionAreaItem> extensionAreaItems) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        mExtensionAreaItems = extensionAreaItems;
    }

    @Override
    public SelectExtensionAreaLeftAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mLayoutInflater.inflate(R.layout.select_extension_area_left_item, parent, false);
        return new SelectExtensionAreaLeftAdapter.ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final SelectExtensionAreaLeftAdapter.ViewHolder holder, final int position) {
        ExtensionAreaResultBean.ExtensionAreaItem extensionAreaItem = mExtensionAreaItems.get(position);
        final String id = extensionAreaItem.getId();
        String cname = extensionAreaItem.getCname();
        boolean isCheck = extensionAreaItem.isCheck();
        int selectCount = extensionAreaItem.getSelectCount();

        // Zero hides the badge; any other count, for example 3, shows it with the text "3". Both
        // branches set visibility so a recycled row does not keep the previous item's state.
        if (selectCount == 0) {
            holder.tv_select_extension_area_left_item_select_count.setVisibility(View.GONE);
        } else {
            holder.tv_select_extension_area_left_item_select_count.setVisibility(View.VISIBLE);
        }

        // Concatenation turns the count into a String; passing the int straight to setText would
        // make it be read as a string resource id.
        holder.tv_select_extension_area_left_item_select_count.setText(selectCount + "");

        // Both branches set a color so the highlight never carries over from an earlier item into
        // a recycled row.
        if (isCheck) {
            holder.tv_select_extension_area_left_item_name.setTextColor(mActivity.getResources().getColor(R.color.green));
        } else {
            holder.tv_select_extension_area_left_item_name.setTextColor(mActivity.getResources().getColor(R.color.gray_67));
        }

        holder.tv_select_extension_area_left_item_name.setText(cname);

        holder.rl_select_extension_area_left_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectExtensionAreaLeftItemClickListener != null) {
                    // Sends the position and id captured when this row was bound; with no listener
                    // set, the tap is ignored.
                    onSelectExtensionAreaLeftItemClickListener.onSelectExtensionAreaLeftItemClick(position, id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExtensionAreaItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_select_extension_area_left_item_name)
        TextView tv_select_extension_area_left_item_name;
        @BindView(R.id.tv_select_extension_area_left_item_select_count)
        TextView tv_select_extension_area_left_item_select_count;
        @BindView(R.id.rl_select_extension_area_left_item)
        RelativeLayout rl_select_extension_area_left_item;

        public ViewHolder(View rootView) {
            super(rootView);
            // AutoLayout scales the row's views before the fields are bound.
            AutoUtils.auto(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    public interface OnSelectExtensionAreaLeftItemClickListener {
        public void onSelectExtensionAreaLeftItemClick(int position, String id);
    }

    private OnSelectExtensionAreaLeftItemClickListener onSelectExtensionAreaLeftItemClickListener;

    public void setOnSelectExtensionAreaLeftItemClickListener(OnSelectExtensionAreaLeftItemClickListener onSelectExtensionAreaLeftItemClickListener) {
        this.onSelectExtensionAreaLeftItemClickListener = onSelectExtensionAreaLeftItemClickListener;
    }
}
