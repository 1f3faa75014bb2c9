/*
 * Lists sub-accounts as swipeable rows that each show "name-company-duty" and a phone number, with
 * a delete button revealed by dragging. mDragDeleteView tracks the row that is currently open:
 * opening a row sets it, closing that same row clears it, and starting to swipe a different row
 * closes the tracked one first. Tapping delete closes its row and passes the bound position and
 * account id to SubAccountActivity.delSubAccount. For that reason the activity given to the
 * constructor has to be a SubAccountActivity.
 */
package com.lv.lvxun.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.activity.SubAccountActivity;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.SunAccountResultBean;
import com.lv.lvxun.widget.DragDeleteView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SubAccountAdapter extends RecyclerView.Adapter<SubAccountAdapter.ViewHolder>{
    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    private List<SunAccountResultBean.SunAccountBean> mSunAccountBeans;
    /**
     * The row currently open, or null. It is shared by the listeners of all rows and returned by
     * getDragDeleteView.
     */
    private DragDeleteView mDragDeleteView;

    public SubAccountAdapter(BaseActivity activity, List<SunAccountResultBean.SunAccountBean> sunAccountBeans){
        mActivity=activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        mSunAccountBeans = sunAccountBeans;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.sub_account_item,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SunAccountResultBean.SunAccountBean sunAccountBean = mSunAccountBeans.get(position);
        final String phone = sunAccountBean.getPhone();
        final String name = sunAccountBean.getName();
        final String duty = sunAccountBean.getDuty();
        final String company = sunAccountBean.getCompany();
        final String id = sunAccountBean.getId();

        // A company longer than 15 characters is cut to its first 10 characters plus "...", and
        // the duty follows the dots directly. For example, a 20-character company gives
        // name-<first 10>...duty, while a 12-character one gives name-company-duty.
        if(company.length()>15){
            holder.tv_sub_account_item_nickname.setText(name+"-"+company.substring(0,10)+"..."+duty);
        }else {
            holder.tv_sub_account_item_nickname.setText(name+"-"+company+"-"+duty);
        }
        holder.tv_sub_account_item_phone.setText(phone);

        // Enabled again on every bind, so recycled rows can always be dragged.
        holder.ddl_sub_account_item.setCanDrag(true);
        holder.ddl_sub_account_item.setOnStatusChangeListener(new DragDeleteView.OnStatusChangeListener() {
            @Override
            public void onOpen(DragDeleteView dragDeleteView) {
                mDragDeleteView = dragDeleteView;
            }
            @Override
            public void onClose(DragDeleteView dragDeleteView) {
                // Clears only when the closing row is the tracked one, so closing some other row
                // does not lose track of the open row.
                if(dragDeleteView==mDragDeleteView){
                    mDragDeleteView = null;
                }
            }
            @Override
            public void onSwiping(DragDeleteView dragDeleteView) {
                // When a different row starts swiping, the row that was open is closed and
                // forgotten.
                if(mDragDeleteView!=null&&mDragDeleteView!=dragDeleteView){
                    mDragDeleteView.close();
                    mDragDeleteView=null;
                }
            }
        });
        holder.tv_sub_account_item_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the delete TextView to be a direct child of the
                // DragDeleteView. The position and id then passed to delSubAccount are the values
                // captured when this row was last bound.
                DragDeleteView dragDeleteView = (DragDeleteView) view.getParent();
                dragDeleteView.close();
                //删除子账号
                ((SubAccountActivity)mActivity).delSubAccount(position,id);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mSunAccountBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_sub_account_item_headpic)
        public ImageView iv_sub_account_item_headpic;
        @BindView(R.id.tv_sub_account_item_nickname)
        public TextView tv_sub_account_item_nickname;
        @BindView(R.id.tv_sub_account_item_phone)
        public TextView tv_sub_account_item_phone;
        @BindView(R.id.tv_sub_account_item_del)
        public TextView tv_sub_account_item_del;
        @BindView(R.id.ddl_sub_account_item)
        public DragDeleteView ddl_sub_account_item;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    /**
     * Returns the row currently open, or null when no row is tracked.
     */
    public DragDeleteView getDragDeleteView() {
        return mDragDeleteView;
    }
}
