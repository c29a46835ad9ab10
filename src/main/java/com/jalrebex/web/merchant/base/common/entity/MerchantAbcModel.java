package com.jalrebex.web.merchant.base.common.entity;

/**
 * The TLS material of assets/a.json (MerchantAbcConfig), kept as written there: ha/hb/hc for the
 * normal domain, vha/vhb/vhc for the VIP domain. All null when the asset is absent.
 */
public class MerchantAbcModel {

    private String ha;
    private String hb;
    private String hc;
    private String vha;
    private String vhb;
    private String vhc;

    public String getHa() {
        return ha;
    }

    public void setHa(String ha) {
        this.ha = ha;
    }

    public String getHb() {
        return hb;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }

    public String getHc() {
        return hc;
    }

    public void setHc(String hc) {
        this.hc = hc;
    }

    public String getVha() {
        return vha;
    }

    public void setVha(String vha) {
        this.vha = vha;
    }

    public String getVhb() {
        return vhb;
    }

    public void setVhb(String vhb) {
        this.vhb = vhb;
    }

    public String getVhc() {
        return vhc;
    }

    public void setVhc(String vhc) {
        this.vhc = vhc;
    }
}
