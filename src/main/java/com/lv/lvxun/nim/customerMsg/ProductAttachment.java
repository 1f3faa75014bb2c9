/*
 * Custom IM message attachment carrying a product card as eight string fields. packData writes
 * them into a fastjson JSONObject, and parseData reads them back under the same keys. The
 * constructor passes CustomAttachmentType.mProduct to the base class. Because the class is
 * Serializable, the product and collection chooser screens can return an instance through an
 * Intent extra.
 */
package com.lv.lvxun.nim.customerMsg;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

//产品消息附件
public class ProductAttachment extends CustomAttachment implements Serializable {

    private String id;
    private String name;
    private String img;
    private String ad;//广告语
    /**
     * Price and commission are kept as strings, so no number formatting or checking happens in
     * this class.
     */
    private String price;//游客价
    private String startTitle;//出发地
    private String endTitle;//目的地
    private String commission;//返佣金

    public ProductAttachment() {
        super(CustomAttachmentType.mProduct);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartTitle() {
        return startTitle;
    }

    public void setStartTitle(String startTitle) {
        this.startTitle = startTitle;
    }

    public String getEndTitle() {
        return endTitle;
    }

    public void setEndTitle(String endTitle) {
        this.endTitle = endTitle;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    @Override
    protected void parseData(JSONObject data) {
        setId(data.getString("id"));
        setName(data.getString("name"));
        setImg(data.getString("img"));
        setAd(data.getString("ad"));
        setPrice(data.getString("price"));
        setStartTitle(data.getString("startTitle"));
        setEndTitle(data.getString("endTitle"));
        setCommission(data.getString("commission"));
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("id", this.getId());
        data.put("name", this.getName());
        data.put("img", this.getImg());
        data.put("ad", this.getAd());
        data.put("price", this.getPrice());
        data.put("startTitle", this.getStartTitle());
        data.put("endTitle", this.getEndTitle());
        data.put("commission", this.getCommission());
        return data;
    }
}
