/*
 * Custom chat attachment carrying one text string and tagged with type code mAutoBeFriend (103).
 * CustomAttachParser creates it for that code and hands the message's inner data object to
 * parseData through fromJson. packData builds the data object that CustomAttachment.toJson wraps
 * together with the type.
 */
package com.lv.lvxun.nim.customerMsg;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class AutoBeFriendAttachment extends CustomAttachment implements Serializable {


    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }



    public AutoBeFriendAttachment() {
        super(CustomAttachmentType.mAutoBeFriend);
    }


    @Override
    protected void parseData(JSONObject data) {
        // Reached only through CustomAttachment.fromJson, which skips this call when data is null;
        // a missing "text" key leaves text null.
        setText(data.getString("text"));

    }

    @Override
    protected JSONObject packData() {

        JSONObject data = new JSONObject();
        // This object becomes the "data" field beside "type", e.g. text "hi" serializes as
        // {"type":103,"data":{"text":"hi"}}.
        data.put("text", getText());



        return data;
    }
}
