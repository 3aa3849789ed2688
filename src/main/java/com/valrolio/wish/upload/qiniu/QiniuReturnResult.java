/*
 * Holds the fields of an upload response as strings; Gson parses them from the JSON returned when
 * an upload completes. The field names match the upload return body template, and the image URL is
 * built from the domain and the stored key.
 */
package com.valrolio.wish.upload.qiniu;

import com.valrolio.wish.net.model.BaseObject;

public class QiniuReturnResult implements BaseObject {
    private String bucket;
    private String av_duration;
    private String img_width;
    private String key;
    private String img_height;
    private String v_width;
    private String v_height;

    /**
     * Not among the return body template fields, so it is filled only by setDomain or by a
     * matching field in the response.
     */
    private String domain;
    private String mImUrl;

    public String getAv_duration() {
        return av_duration;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDomain() {
        return domain;
    }

    public String getImUrl() {
        // Always uses plain http and joins domain and key with a single slash, without encoding
        // either part.
        return "http://" + domain + "/" + key;
    }

    public String getImg_height() {
        return img_height;
    }

    public String getImg_width() {
        return img_width;
    }

    public String getKey() {
        return key;
    }

    public String getV_height() {
        return v_height;
    }

    public String getV_width() {
        return v_width;
    }

    public void setAv_duration(String av_duration) {
        this.av_duration = av_duration;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setImg_height(String img_height) {
        this.img_height = img_height;
    }

    public void setImg_width(String img_width) {
        this.img_width = img_width;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setV_height(String v_height) {
        this.v_height = v_height;
    }

    public void setV_width(String v_width) {
        this.v_width = v_width;
    }
}
