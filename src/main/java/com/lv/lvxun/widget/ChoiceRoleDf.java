/*
 * Dialog fragment that lists user roles in a vertical RecyclerView and passes the tapped role's
 * name and id to a listener. setData supplies the role list, and initMyView hands it to a
 * ChoiceRoleAdapter. The fragment registers itself as that adapter's item listener, so each tap
 * comes back through onChoiceRoleItemClick and is relayed outward. The close view dismisses the
 * dialog.
 */
package com.lv.lvxun.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.adapter.ChoiceRoleAdapter;
import com.lv.lvxun.base.BaseDialogFragment;
import com.lv.lvxun.bean.UserRoleResultBean;
import com.lv.lvxun.utils.OtherUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ============================================
 * 描   述：选择角色
 * ============================================
 */

public class ChoiceRoleDf extends BaseDialogFragment implements ChoiceRoleAdapter.OnChoiceRoleItemClickListener {

    /**
     * Starts as an empty list, so initMyView has something to give the adapter even if setData was
     * never called.
     */
    private List<UserRoleResultBean.UserRoleBean> mUserRoleBeans = new ArrayList<>();
    private ChoiceRoleAdapter mChoiceRoleAdapter;
    private OnRoleChoiceListener onRoleChoiceListener ;
    @BindView(R.id.rv_choice_role_df) public RecyclerView mRv_choice_role_df;

    @Override protected View initView() {
        View view = View.inflate(mActivity , R.layout.choice_role_df_view , null) ;
        return view ;
    }

    @Override protected void initMyView() {
        super.initMyView();
        mTv_df_title.setText("选择角色");

        mChoiceRoleAdapter = new ChoiceRoleAdapter(mActivity, mUserRoleBeans);
        mChoiceRoleAdapter.setOnChoiceRoleItemClickListener(this) ;
        mRv_choice_role_df.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv_choice_role_df.setAdapter(mChoiceRoleAdapter);

    }

    @OnClick({R.id.iv_df_close})
    public void click(View view) {
        // Here the fast-click check runs before dismiss, so a rejected tap on close leaves the
        // dialog open.
        if (OtherUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_df_close :
                dismiss();
                break ;
            default:
                break;
        }
    }

    /**
     * 设置数据源
     * @param userRoleBeans
     */
    public void setData(List<UserRoleResultBean.UserRoleBean> userRoleBeans){
        // Only reassigns the field. initMyView passes the adapter whichever list is held at that
        // moment, so call this before the view is built.
        mUserRoleBeans = userRoleBeans ;
    }

    /**
     * 点击角色事件
     * @param role
     * @param rid
     */
    @Override public void onChoiceRoleItemClick(String role, String rid) {
        // With no listener set, a role tap does nothing. This method never dismisses the dialog.
        if(onRoleChoiceListener != null){
             onRoleChoiceListener.onRoleChoice(role , rid) ;
        }
    }

    public void setOnRoleChoiceListener(OnRoleChoiceListener onRoleChoiceListener){
        this.onRoleChoiceListener = onRoleChoiceListener ;
    }

    public interface OnRoleChoiceListener{
        /**
         * 选择角色事件
         * @param choiceRole
         * @param choiceRid
         */
        void onRoleChoice(String choiceRole , String choiceRid) ;
    }
}
