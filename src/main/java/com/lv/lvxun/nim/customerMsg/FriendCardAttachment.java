/*
 * A serializable attachment for a friend's card that carries a uid, avatar URL, name, job title
 * and company, and converts them to and from a JSON object. packData writes the same five keys
 * that parseData reads, so a packed card parses back with the same values.
 */
package com.lv.lvxun.nim.customerMsg;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

//好友名片消息附件
public class FriendCardAttachment extends CustomAttachment implements Serializable {
    /**
     * Filled by parseData or by the setters. Any field whose key is missing from the parsed JSON
     * is left null, because fastjson's getString returns null for an absent key.
     */
    private String uid;
    private String friendHeadPic;
    private String friendName;
    private String friendPost;
    private String friendCompany;

    public FriendCardAttachment() {
        // Passes the fixed value 100 to the CustomAttachment constructor for every friend card.
        super(100);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFriendHeadPic() {
        return friendHeadPic;
    }

    public void setFriendHeadPic(String friendHeadPic) {
        this.friendHeadPic = friendHeadPic;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendPost() {
        return friendPost;
    }

    public void setFriendPost(String friendPost) {
        this.friendPost = friendPost;
    }

    public String getFriendCompany() {
        return friendCompany;
    }

    public void setFriendCompany(String friendCompany) {
        this.friendCompany = friendCompany;
    }

    @Override
    protected void parseData(JSONObject data) {
        setUid(data.getString("uid"));
        setFriendName(data.getString("name"));
        setFriendHeadPic(data.getString("headpic"));
        setFriendCompany(data.getString("company"));
        // The job title is stored under the JSON key "duty", not "post".
        setFriendPost(data.getString("duty"));
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", this.getUid());
        data.put("name", this.getFriendName());
        data.put("headpic", this.getFriendHeadPic());
        data.put("company", this.getFriendCompany());
        data.put("duty", this.getFriendPost());
        return data;
    }
}
