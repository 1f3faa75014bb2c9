/*
 * Lists contacts for picking members of a group chat. Each row shows a round head picture,
 * "name-post", the company, and a checked or unchecked icon. Tapping a row flips that contact's
 * check flag and redraws the list. Rows are grouped under a header letter taken from the first
 * pinyin letter of the name, and the header is shown only where that letter differs from the
 * previous row's, so grouping works only when the list is already ordered by that letter. The
 * check flags live in the beans of the list passed in, so that list holds the selection.
 */
package com.lv.lvxun.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.NimUserInfoNameOrderBean;
import com.lv.lvxun.utils.GlideUtil;
import com.lv.lvxun.utils.PinYinUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class StartGroupChatAdapter extends RecyclerView.Adapter<StartGroupChatAdapter.ViewHolder>{

    private BaseActivity mActivity;
    private LayoutInflater mLayoutInflater;
    private List<NimUserInfoNameOrderBean> mNimUserInfoNameOrderBeans;

    public StartGroupChatAdapter(BaseActivity activity, List<NimUserInfoNameOrderBean> imUserBeans){
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        mNimUserInfoNameOrderBeans = imUserBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.contacts_item_view,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final NimUserInfoNameOrderBean nimUserInfoNameOrderBean = mNimUserInfoNameOrderBeans.get(position);
        String headPic=nimUserInfoNameOrderBean.getHeadPic();
        String name = nimUserInfoNameOrderBean.getName();
        String account = nimUserInfoNameOrderBean.getAccount();
        String post = nimUserInfoNameOrderBean.getPost();
        String company = nimUserInfoNameOrderBean.getCompany();
        final boolean check = nimUserInfoNameOrderBean.isCheck();

        // Made visible on every bind, whatever state the inflated row starts in.
        holder.iv_start_group_chat_check_state.setVisibility(View.VISIBLE);


        // Plain string concatenation, so a null post shows as "name-null".
        holder.tv_contacts_item_name_post.setText(name+"-"+post);
        holder.tv_contacts_item_company.setText(company);

        GlideUtil.displayCirclrImage(mActivity,headPic,holder.iv_contacts_item_headpic);//加载用户头像

        //设置以拼音首字母为标题的分类信息
        if(position==0){
            // The first row always opens a group, so its letter is always shown.
            holder.tv_contacts_item_letter.setVisibility(View.VISIBLE);
            holder.tv_contacts_item_letter.setText(PinYinUtils.getPinYin(name).substring(0,1));
        }else {
            // Only the previous row is compared. For rows whose letters are A, A, B, A, headers
            // appear on rows 0, 2 and 3.
            String lastUserName = mNimUserInfoNameOrderBeans.get(position-1).getName();
            String lastUserPinYinFirstLetter = PinYinUtils.getPinYin(lastUserName).substring(0, 1);
            String userPinYinFirstLetter = PinYinUtils.getPinYin(name).substring(0, 1);
            //上一个是同一组的，不显示首字母；
            if(lastUserPinYinFirstLetter.equals(userPinYinFirstLetter)){
                // GONE is set explicitly because a recycled holder may still show a header from an
                // earlier item.
                holder.tv_contacts_item_letter.setVisibility(View.GONE);
            }else {//上一个不是同一组的，则显示首字母；
                holder.tv_contacts_item_letter.setVisibility(View.VISIBLE);
                holder.tv_contacts_item_letter.setText(PinYinUtils.getPinYin(name).substring(0,1));
            }
        }

        // Both branches set an image, so a recycled row never keeps the icon of the item it showed
        // before.
        if(check){
            holder.iv_start_group_chat_check_state.setImageResource(R.drawable.icon_option_check);
        }else {
            holder.iv_start_group_chat_check_state.setImageResource(R.drawable.icon_option_normal);
        }

        holder.ll_contacts_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // check is the value captured at bind time. Inverting it works because
                // notifyDataSetChanged rebinds the rows, which installs a new listener holding the
                // new value and also recomputes the letter headers.
                nimUserInfoNameOrderBean.setCheck(!check);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts every contact in the list, checked or not.
        return mNimUserInfoNameOrderBeans.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_start_group_chat_check_state)
        public ImageView iv_start_group_chat_check_state;
        @BindView(R.id.tv_contacts_item_letter)
        public TextView tv_contacts_item_letter;
        @BindView(R.id.ll_contacts_item)
        public LinearLayout ll_contacts_item;
        @BindView(R.id.iv_contacts_item_headpic)
        public ImageView iv_contacts_item_headpic;
        @BindView(R.id.tv_contacts_item_name_post)
        public TextView tv_contacts_item_name_post;
        @BindView(R.id.tv_contacts_item_company)
        public TextView tv_contacts_item_company;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
