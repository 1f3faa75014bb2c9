/*
 * Converts between custom message JSON and attachment objects in both directions. parse reads an
 * envelope {"type":int,"data":object} and picks the attachment class from the four
 * CustomAttachmentType codes. That object then fills itself from data via fromJson. packData
 * builds the same envelope and is used by CustomAttachment.toJson, so both directions share one
 * format.
 */
package com.lv.lvxun.nim.customerMsg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {


    @Override
    public MsgAttachment parse(String json) {
        // Stays null for type codes without a case, so no attachment is produced for them.
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing "type" makes getInteger return null, and unboxing it to int throws; the
            // catch below turns that into a null result.
            int type = object.getInteger("type");
            // May be null, in which case fromJson skips parsing and the attachment keeps its
            // default fields.
            JSONObject data = object.getJSONObject("data");

            // 解析
            switch (type) {
                // 解析 传递卡片
                case CustomAttachmentType.mFriendCard:
                    attachment = new FriendCardAttachment();
                    break;
                // 解析 传递商品
                case CustomAttachmentType.mProduct:
                    attachment = new ProductAttachment();
                    break;
                // 解析 传递好友邀请
                case CustomAttachmentType.mBeFriend:
                    attachment = new BeFriendAttachment();
                    break;
                // 解析 传递特殊好友邀请
                case CustomAttachmentType.mAutoBeFriend:
                    attachment = new AutoBeFriendAttachment();
                    break;
                // Unlisted codes, e.g. 104, leave attachment null.
                default:

            }
            // 设置
            if (attachment != null) {
                attachment.fromJson(data);
            }

        } catch (Exception e) {

        }

        // Null when the JSON fails to parse, lacks "type" or has an unknown type; if parseData
        // throws, the attachment already created is returned.
        return attachment;
    }

    // 设置 传递数据的格式
    public static String packData(int type, JSONObject data) {
        // e.g. packData(102, {"text":"hi"}) returns {"type":102,"data":{"text":"hi"}}.
        JSONObject object = new JSONObject();
        object.put("type", type);
        // With null data the result is {"type":102} with no data key, and parse reads that back as
        // a null data object.
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }

}
