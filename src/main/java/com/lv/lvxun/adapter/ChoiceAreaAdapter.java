/*
 * Lists areas by name and reports a tapped area to an optional listener. Each row is bound from
 * the ExtensionAreaItem at its position. The click handler forwards that item's id, name and
 * ifChild value, and leaves it to the listener to act on the child flag.
 */
package com.lv.lvxun.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.ExtensionAreaResultBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChoiceAreaAdapter extends RecyclerView.Adapter<ChoiceAreaAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private BaseActivity mActivity;
    /**
     * Held by reference; the adapter reads it on every bind and count, so changes to it need a
     * notify call.
     */
    private List<ExtensionAreaResultBean.ExtensionAreaItem> mAreaBeans;
    /**
     * May be null; rows still display, but taps do nothing until a listener is set.
     */
    private OnChoiceAreaItemClickListener onChoiceAreaItemClickListener;

    public ChoiceAreaAdapter(BaseActivity activity, List<ExtensionAreaResultBean.ExtensionAreaItem> areaBeans) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
        mAreaBeans = areaBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.choice_area_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Values are captured as finals at bind time, so a tap reports the item this holder was
        // last bound to.
        final ExtensionAreaResultBean.ExtensionAreaItem extensionAreaItem = mAreaBeans.get(position);
        final String cname = extensionAreaItem.getCname();
        final String id = extensionAreaItem.getId();
        final String ifChild = extensionAreaItem.getIfChild();
        holder.tv_choice_area_name.setText(cname);
        holder.tv_choice_area_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set after binding still
                // receives taps.
                if (onChoiceAreaItemClickListener != null) {
                    onChoiceAreaItemClickListener.onChoiceAreaItemClick(id, cname, ifChild);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAreaBeans.size();
    }

    public void setOnChoiceAreaItemClickListener(OnChoiceAreaItemClickListener onChoiceAreaItemClickListener) {
        this.onChoiceAreaItemClickListener = onChoiceAreaItemClickListener;
    }

    public interface OnChoiceAreaItemClickListener {
        /**
         * ifChild is passed as the raw string from the item, without interpretation.
         */
        void onChoiceAreaItemClick(String areaId, String areaName, String ifChild);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_choice_area_name)
        public TextView tv_choice_area_name;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
