/*
 * Builds fixed lists of UI data: product filter labels, pop-up menu entries, share targets, the
 * chat action panel, and the A to Z index letters. Each call allocates a new list, so a caller can
 * change what it receives without affecting later calls. The by-index lookups rebuild the matching
 * list and read from it, which ties their index arguments to the order of the add calls here.
 */
package com.lv.lvxun.utils;

import com.lv.lvxun.R;
import com.lv.lvxun.bean.PopMenuItemBean;
import com.lv.lvxun.bean.ShareItemBean;
import com.lv.lvxun.nim.action.CollectionlAction;
import com.lv.lvxun.nim.action.FileAction;
import com.lv.lvxun.nim.action.FriendCardAction;
import com.lv.lvxun.nim.action.ProductAction;
import com.lv.lvxun.nim.action.TeamVideoCallAction;
import com.lv.lvxun.nim.action.VideoCallAction;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataUtil {

    // 获取筛选数据类型
    public static List<String> getProductType(){
        List<String> product_type = new ArrayList<>();
        product_type.add("全部");
        product_type.add("周边");
        product_type.add("国内");
        product_type.add("出境");
        return product_type;
    }

    // 获取筛选数据类型
    public static String getProductTypeByIndex(int pos){
        List<String> product_type = getProductType();
        // pos is zero-based over the four labels: 0 is the first and 3 the last, and any value
        // outside 0 to 3 throws IndexOutOfBoundsException from List.get.
        return product_type.get(pos);
    }

    // 获取添加主页弹出菜单所有 item 数据列表
    public static List<PopMenuItemBean> getMainPopMenuItems(){
        List<PopMenuItemBean> main_pop_menu_item_list = new ArrayList<>();
        // Each item carries a numeric id from 1 to 4, a drawable and a label, so callers can
        // switch on the id rather than the list position.
        main_pop_menu_item_list.add(new PopMenuItemBean(1, R.drawable.icon_pop_menu_group_chat, "发起群聊"));
        main_pop_menu_item_list.add(new PopMenuItemBean(2, R.drawable.icon_pop_menu_add_friend, "添加朋友"));
        main_pop_menu_item_list.add(new PopMenuItemBean(3, R.drawable.icon_pop_menu_scan, "扫一扫"));
        main_pop_menu_item_list.add(new PopMenuItemBean(4, R.drawable.icon_pop_menu_group_upload_ad, "上传广告"));

        return main_pop_menu_item_list;
    }

    // 获取添加我的界面弹出菜单所有 item 数据列表
    public static List<PopMenuItemBean> getMyProductPopMenuItems(){
        List<PopMenuItemBean> main_pop_menu_item_list = new ArrayList<>();
        // -1 is passed where a drawable resource would go, for all three entries.
        main_pop_menu_item_list.add(new PopMenuItemBean(1, -1, "全部"));
        main_pop_menu_item_list.add(new PopMenuItemBean(2, -1, "产品库"));
        main_pop_menu_item_list.add(new PopMenuItemBean(3, -1, "推广中"));
        return main_pop_menu_item_list;
    }

    // 获取 "我的" 页面 弹出菜单 item name
    // arg:item position
    public static String getMyProductPopMenuItemName(int pos){
        List<PopMenuItemBean> my_product_pop_menu_items = getMyProductPopMenuItems();
        // pos is the one-based menu id, not a list index: pos 1 reads index 0 and pos 3 reads
        // index 2, while 0 or 4 throws IndexOutOfBoundsException.
        return my_product_pop_menu_items.get(pos - 1).getMenuName();
    }

    /**
     * Returns eight share entries with ids 1 to 8; collectionState only decides whether id 5 reads
     * as collect or cancel collect.
     */
    public static List<ShareItemBean> getShareItem(String collectionState){
        List<ShareItemBean> share_item = new ArrayList<>();
        share_item.add(new ShareItemBean("微信", R.drawable.icon_share_to_wx_friend, 1));
        share_item.add(new ShareItemBean("微博", R.drawable.icon_share_to_sina, 2));
        share_item.add(new ShareItemBean("QQ", R.drawable.icon_share_to_qq, 3));
        share_item.add(new ShareItemBean("朋友圈", R.drawable.icon_share_to_wx_circle, 4));
        // Only the exact string "0" selects the plain collect entry. Any other value gives the
        // cancel entry with the checked icon, and a null collectionState throws
        // NullPointerException.
        if (collectionState.equals("0")){
            share_item.add(new ShareItemBean("收藏", R.drawable.icon_share_to_collection_normal, 5));
        }else{
            share_item.add(new ShareItemBean("取消收藏", R.drawable.icon_share_to_collection_check, 5));
        }
        share_item.add(new ShareItemBean("举报", R.drawable.icon_share_to_report, 6));
        share_item.add(new ShareItemBean("旅讯好友", R.drawable.icon_share_to_lvxun_friend, 7));
        share_item.add(new ShareItemBean("保存图片", R.drawable.icon_share_to_save_pic, 8));

        return share_item;
    }

    /**
     * Type 1 adds a one-to-one video call action and type 2 a team video call action. Any other
     * value adds neither, and the remaining actions keep the same list order for every type.
     */
    public static ArrayList<BaseAction> getSessionCustomization(final int type) {
        // 动作面板 底部图标 和 文字标题
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new VideoAction());     // 发送短视频

        if (type == 1){
            actions.add(new VideoCallAction(R.drawable.icon_chat_video_call, R.string.chat_video_call));
        }else if(type == 2){
            actions.add(new TeamVideoCallAction(R.drawable.icon_chat_video_call, R.string.chat_video_call));
        }
        actions.add(new CollectionlAction(R.drawable.icon_chat_collection, R.string.chat_collection));
        actions.add(new ProductAction(R.drawable.icon_chat_product, R.string.chat_product));
        actions.add(new LocationAction());
        actions.add(new FriendCardAction(R.drawable.icon_chat_friend_card, R.string.chat_friend_card));
        actions.add(new FileAction(R.drawable.icon_chat_file, R.string.chat_file));

        return actions;
    }

    public static List<String> getPinYin(){
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList that callers
        // can add to or remove from.
        List<String> pin_yin = new ArrayList<>(
                Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
                                "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
        );

        return pin_yin;
    }

    // 获取邀请好友分享 item 数据列表
    public static List<ShareItemBean> getInviteFriendItem(){
        // Holds the same four share targets with ids 1 to 4 as the start of getShareItem, without
        // the collect, report, friend and save entries.
        List<ShareItemBean> main_pop_menu_item_list = new ArrayList<>();
        main_pop_menu_item_list.add(new ShareItemBean("微信", R.drawable.icon_share_to_wx_friend, 1));
        main_pop_menu_item_list.add(new ShareItemBean("微博", R.drawable.icon_share_to_sina, 2));
        main_pop_menu_item_list.add(new ShareItemBean("QQ", R.drawable.icon_share_to_qq, 3));
        main_pop_menu_item_list.add(new ShareItemBean("朋友圈", R.drawable.icon_share_to_wx_circle, 4));

        return main_pop_menu_item_list;
    }
}
