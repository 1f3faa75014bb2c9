/*
 * Shows a small menu on a user's home page with delete-friend, blacklist and cancel entries. The
 * caller sets whether the user is already blacklisted, which picks the blacklist entry's label
 * when the view is built. One listener receives both actions. Every tap dismisses the dialog
 * first, and cancel does nothing more.
 */
package com.lv.lvxun.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseDialogFragment;
import com.lv.lvxun.utils.OtherUtil;

/**
 * 更多弹出框
 */
public class UserHomeMoreDf extends BaseDialogFragment {


    private boolean mIsBlack;
    @BindView(R.id.tv_user_home_more_add_black)
    public TextView mTv_user_home_more_add_black;
    private OnUserHomeDelFriendClickListener onUserHomeDelFriendClickListener;


    @Override
    protected View initView() {
        return View.inflate(mActivity, R.layout.user_home_more_df_view, null);
    }

    @Override
    protected void initMyView() {
        super.initMyView();
        // Must be set through setIsBlack before the view is built; left unset it is false, and the
        // entry shows 加入黑名单.
        if (mIsBlack) {
            mTv_user_home_more_add_black.setText("移出黑名单");
        } else {
            mTv_user_home_more_add_black.setText("加入黑名单");
        }
    }

    @OnClick({R.id.tv_user_home_more_del_friend, R.id.tv_user_home_more_add_black, R.id.tv_user_home_more_cancel})
    public void click(View view) {
        // Dismissing comes before the fast-click check, so a rejected fast tap still closes the
        // menu but skips the listener.
        dismiss();
        if (OtherUtil.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_user_home_more_del_friend) {  //删除好友
            if (onUserHomeDelFriendClickListener != null) {
                onUserHomeDelFriendClickListener.onUserHomeDelFriendClick();
            }
        } else if (id == R.id.tv_user_home_more_add_black) {  //加入黑名单
            if (onUserHomeDelFriendClickListener != null) {
                // Called under either label; mIsBlack is not passed along, so the listener must
                // decide itself whether to add or remove.
                onUserHomeDelFriendClickListener.onUserHomeAddBlackClick();
            }
        } else if (id == R.id.tv_user_home_more_cancel) {  //取消
        }
    }


    public interface OnUserHomeDelFriendClickListener {
        void onUserHomeDelFriendClick();  //删除好友

        void onUserHomeAddBlackClick();   //加入黑名单

    }

    public void setIsBlack(boolean mIsBlack) {
        this.mIsBlack = mIsBlack;
    }

    public void setOnUserHomeDelFriendClickListener(OnUserHomeDelFriendClickListener onUserHomeDelFriendClickListener) {
        this.onUserHomeDelFriendClickListener = onUserHomeDelFriendClickListener;
    }

}
