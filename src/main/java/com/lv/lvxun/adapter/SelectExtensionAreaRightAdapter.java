/*
 * Builds the chips on the right side of the extension-area picker for a FlowLayout through the
 * library's TagAdapter. getView inflates a new extension_area_item view for every item and hides
 * its add and delete icons. It styles the name green with a green outline when the item is
 * checked, or gray with a gray outline when not. A tap on the chip reports its position and the
 * checked state it was drawn with to the listener set through
 * setOnSelectExtensionAreaRightItemClickListener.
 */
package com.lv.lvxun.adapter;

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

public class SelectExtensionAreaRightAdapter extends TagAdapter<ExtensionAreaResultBean.ExtensionAreaItem> {
    private BaseActivity mActivity;

    public SelectExtensionAreaRightAdapter(BaseActivity activity, List<ExtensionAreaResultBean.ExtensionAreaItem> extensionAreaItems) {
        // The item list is handed to TagAdapter, which supplies each item to getView.
        super(extensionAreaItems);
        mActivity = activity;
    }

    @Override
    public View getView(FlowLayout parent, final int position, ExtensionAreaResultBean.ExtensionAreaItem extensionAreaItem) {
        // Inflated without a parent and not reused, so each call yields a fresh view and no state
        // from another chip needs resetting.
        View area = View.inflate(mActivity, R.layout.extension_area_item, null);
        ImageView iv_extension_area_add = (ImageView) area.findViewById(R.id.iv_extension_area_add);
        ImageView iv_extension_area_del = (ImageView) area.findViewById(R.id.iv_extension_area_del);
        LinearLayout ll_extension_area = (LinearLayout) area.findViewById(R.id.ll_extension_area);
        TextView tv_extension_area_name = (TextView) area.findViewById(R.id.tv_extension_area_name);
        iv_extension_area_del.setVisibility(View.GONE);
        iv_extension_area_add.setVisibility(View.GONE);
        ll_extension_area.setVisibility(View.VISIBLE);

        final String cname = extensionAreaItem.getCname();
        // Read once here, and the tap passes this value rather than the item's current flag. A
        // change made after drawing therefore reaches the listener only once the chips are
        // redrawn.
        final boolean isCheck = extensionAreaItem.isCheck();
        if (isCheck) {
            tv_extension_area_name.setTextColor(mActivity.getResources().getColor(R.color.green));
            tv_extension_area_name.setBackgroundResource(R.drawable.btn_green_circle_stroke);
        }else{
            tv_extension_area_name.setTextColor(mActivity.getResources().getColor(R.color.gray_67));
            tv_extension_area_name.setBackgroundResource(R.drawable.gray_e1_circle_stroke);
        }

        ll_extension_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the tap does nothing.
                if(onSelectExtensionAreaRightItemClickListener != null){
                    onSelectExtensionAreaRightItemClickListener.onSelectExtensionAreaRightItemClickListener(position, isCheck);
                }
            }
        });

        tv_extension_area_name.setText(cname);

        return area;
    }

    public interface OnSelectExtensionAreaRightItemClickListener {
        public void onSelectExtensionAreaRightItemClickListener(int position, boolean isCheck);
    }

    private OnSelectExtensionAreaRightItemClickListener onSelectExtensionAreaRightItemClickListener;

    public void setOnSelectExtensionAreaRightItemClickListener(OnSelectExtensionAreaRightItemClickListener onSelectExtensionAreaRightItemClickListener) {
        this.onSelectExtensionAreaRightItemClickListener = onSelectExtensionAreaRightItemClickListener;
    }
}
