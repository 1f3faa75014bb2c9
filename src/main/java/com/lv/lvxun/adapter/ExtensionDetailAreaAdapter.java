/*
 * Builds read-only tags for a flow layout from plain strings, reusing the extension-area tag
 * layout. Each string fills the name field, and both the add button and the delete icon are
 * hidden. Tags can therefore only be shown, never removed, through this adapter.
 */
package com.lv.lvxun.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lv.lvxun.R;
import com.lv.lvxun.base.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 扩展圈详情页面的学段（不能进行删除）
 */
public class ExtensionDetailAreaAdapter extends TagAdapter<String> {
    private BaseActivity mActivity;


    public ExtensionDetailAreaAdapter(BaseActivity activity, List<String> datas) {
        super(datas);
        this.mActivity = activity;
    }

    @Override
    public View getView(FlowLayout parent, final int position, String extensionAreaItem) {
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        View view = mInflater.inflate(R.layout.extension_area_item, parent,false);

        ImageView iv_extension_area_add = (ImageView) view.findViewById(R.id.iv_extension_area_add);
        ImageView iv_extension_area_del = (ImageView) view.findViewById(R.id.iv_extension_area_del);
        LinearLayout ll_extension_area = (LinearLayout) view.findViewById(R.id.ll_extension_area);
        TextView tv_extension_area_name = (TextView) view.findViewById(R.id.tv_extension_area_name);

            // Unlike ExtensionAreaAdapter there is no add slot: every entry, whatever its value,
            // is shown as a name.
            iv_extension_area_add.setVisibility(View.GONE);
            ll_extension_area.setVisibility(View.VISIBLE);
        iv_extension_area_del.setVisibility(View.GONE);//这里不显示del标签
            tv_extension_area_name.setText(extensionAreaItem);

        return view;
    }

}
