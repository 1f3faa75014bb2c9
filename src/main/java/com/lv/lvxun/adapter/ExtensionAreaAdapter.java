/*
 * Builds the tags of a flow layout for the user's extension areas from ExtensionAreaItem entries.
 * A null entry becomes an add button with the name block hidden; any other entry shows its cname
 * together with a delete icon. A tap on the delete icon reports the tag's position to the listener
 * set through setOnExtensionAreaDelClickListener. The adapter itself removes nothing from its
 * data.
 */
package com.lv.lvxun.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.lv.lvxun.bean.ExtensionAreaResultBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 我的扩展圈学段的适配器
 */
public class ExtensionAreaAdapter extends TagAdapter<ExtensionAreaResultBean.ExtensionAreaItem> {
    private OnExtensionAreaDelClickListener onExtensionAreaDelClickListener;
    private BaseActivity mActivity;


    public ExtensionAreaAdapter(BaseActivity activity, List<ExtensionAreaResultBean.ExtensionAreaItem> datas) {
        super(datas);
        this.mActivity = activity;
    }

    @Override
    public View getView(FlowLayout parent, final int position, ExtensionAreaResultBean.ExtensionAreaItem extensionAreaItem) {
        // A fresh view is inflated on every call; no earlier tag view is reused.
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        View view = mInflater.inflate(R.layout.extension_area_item, parent,false);

        ImageView iv_extension_area_add = (ImageView) view.findViewById(R.id.iv_extension_area_add);
        ImageView iv_extension_area_del = (ImageView) view.findViewById(R.id.iv_extension_area_del);
        LinearLayout ll_extension_area = (LinearLayout) view.findViewById(R.id.ll_extension_area);
        TextView tv_extension_area_name = (TextView) view.findViewById(R.id.tv_extension_area_name);

        // A null entry serves as the add slot, so the caller can place a null in the list wherever
        // the add button should appear.
        if (extensionAreaItem == null) {
            iv_extension_area_add.setVisibility(View.VISIBLE);
            ll_extension_area.setVisibility(View.GONE);
        } else {
            String cname = extensionAreaItem.getCname();
            iv_extension_area_add.setVisibility(View.GONE);
            ll_extension_area.setVisibility(View.VISIBLE);
            tv_extension_area_name.setText(cname);
        }

        // The listener field is read at tap time, so it may be set after the tags were built. The
        // reported position is the index given to getView.
        iv_extension_area_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onExtensionAreaDelClickListener != null) {
                    onExtensionAreaDelClickListener.onExtensionAreaDelClick(position);
                }
            }
        });
        return view;
    }

    public interface OnExtensionAreaDelClickListener {
        void onExtensionAreaDelClick(int position);
    }


    public void setOnExtensionAreaDelClickListener(OnExtensionAreaDelClickListener onExtensionAreaDelClickListener) {
        this.onExtensionAreaDelClickListener = onExtensionAreaDelClickListener;
    }
}
