/*
 * Lists user roles by name and hands the tapped role's id and name to an optional listener. Each
 * row is bound from the UserRoleBean at its position, and the row count follows the list given to
 * the constructor.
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
import com.lv.lvxun.bean.UserRoleResultBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChoiceRoleAdapter extends RecyclerView.Adapter<ChoiceRoleAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private BaseActivity mActivity;
    /**
     * Held by reference; changes the caller makes to it need a notify call before they show.
     */
    private List<UserRoleResultBean.UserRoleBean> mUserRoleBeans;
    /**
     * Null until set; with no listener, taps on a role name are ignored.
     */
    private OnChoiceRoleItemClickListener onChoiceRoleItemClickListener;

    public ChoiceRoleAdapter(BaseActivity activity, List<UserRoleResultBean.UserRoleBean> userRoleBeans) {
        mActivity = activity;
        mUserRoleBeans = userRoleBeans;
        mLayoutInflater = LayoutInflater.from(this.mActivity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.choice_role_df_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Id and name are captured at bind time, so a tap reports the role this holder last
        // displayed, even after the list changes.
        final UserRoleResultBean.UserRoleBean userRoleBean = mUserRoleBeans.get(position);
        final String id = userRoleBean.getId();
        final String name = userRoleBean.getName();
        holder.tv_choice_role_name.setText(name);
        holder.tv_choice_role_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on every tap, so a listener set after the rows were bound still gets
                // callbacks.
                if (onChoiceRoleItemClickListener != null) {
                    onChoiceRoleItemClickListener.onChoiceRoleItemClick(id, name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUserRoleBeans.size();
    }

    public void setOnChoiceRoleItemClickListener(OnChoiceRoleItemClickListener onChoiceRoleItemClickListener) {
        this.onChoiceRoleItemClickListener = onChoiceRoleItemClickListener;
    }

    public interface OnChoiceRoleItemClickListener {
        void onChoiceRoleItemClick(String roleId, String roleName);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_choice_role_name)
        public TextView tv_choice_role_name;

        /**
         * AutoUtils scales the inflated row before ButterKnife binds tv_choice_role_name.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
