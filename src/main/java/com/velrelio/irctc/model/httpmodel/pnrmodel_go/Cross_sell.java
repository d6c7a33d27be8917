/*
 * Holds three text values, a boolean and a float. The accessors only read and assign the public
 * fields, with isEnable as the boolean getter.
 */
package com.velrelio.irctc.model.httpmodel.pnrmodel_go;

public class Cross_sell {

    public String coupon;
    /**
     * Primitives here default to false and 0.0f, so an unset flag or tag cannot be told apart from
     * an explicit false or zero.
     */
    public boolean enable ;
    public String go_data ;
    public float tag ;
    public String tnc_url ;

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getGo_data() {
        return go_data;
    }

    public void setGo_data(String go_data) {
        this.go_data = go_data;
    }

    public float getTag() {
        return tag;
    }

    public void setTag(float tag) {
        this.tag = tag;
    }

    public String getTnc_url() {
        return tnc_url;
    }

    public void setTnc_url(String tnc_url) {
        this.tnc_url = tnc_url;
    }
}
