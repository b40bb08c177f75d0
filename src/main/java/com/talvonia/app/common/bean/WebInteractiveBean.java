/*
 * Login details sent to the web page as JSON for its "loginInfo" request; Gson writes each field
 * under its own name.
 */
package com.talvonia.app.common.bean;

/**
 * 登录信息, answered as JSON (Gson, field names as below) to the web page's "loginInfo" request.
 */
public class WebInteractiveBean {

    /**
     * Field names are the JSON keys the page reads, so renaming one changes what the page
     * receives.
     */
    private String areaCode;
    private String areaName;
    private String channelId;
    private String deviceName;
    private String djxh;
    private String nsrsbh;
    private String userId;
    private String phoneNum;
    private String sessionId;
    private String userName;
    private String softCode;
    private String companyName;
    private String groupId;
    private String softVersion;
    private String visitorId;
    /**
     * A separate key from nsrsbh; both are sent when set.
     */
    private String nsrsbhFix;
    private String personId;
    private String yhdm;
    /**
     * There are no getters; Gson reads the fields directly when serialising.
     */
    private String yhlx;

    /**
     * Each setter stores the value as given; Gson skips null fields by default, so a field never
     * set is left out of the JSON.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDjxh(String djxh) {
        this.djxh = djxh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSoftCode(String softCode) {
        this.softCode = softCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public void setNsrsbhFix(String nsrsbhFix) {
        this.nsrsbhFix = nsrsbhFix;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setYhdm(String yhdm) {
        this.yhdm = yhdm;
    }

    public void setYhlx(String yhlx) {
        this.yhlx = yhlx;
    }
}
