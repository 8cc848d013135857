/*
 * Mutable bean of configuration values, each kept in a private field and exposed through a plain
 * getter and setter with no checks or conversion. The two length values are boxed Integers, so
 * they stay null until set, and callers that unbox them must allow for that.
 */
package com.renvotia.toxic.model.data;

public class SysConfig {

    private String wxAppId;
    /**
     * The accessors keep the lowercase j after get and set, as getjPushAppKey and setjPushAppKey.
     */
    private String jPushAppKey;
    private String auditVersion;
    private String forwardUrl;
    private String forwardPageUrl;
    /**
     * Boxed rather than int, so an unset value reads as null, not zero.
     */
    private Integer toxicLength;
    private Integer sayLength;


    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getjPushAppKey() {
        return jPushAppKey;
    }

    public void setjPushAppKey(String jPushAppKey) {
        this.jPushAppKey = jPushAppKey;
    }

    public String getAuditVersion() {
        return auditVersion;
    }

    public void setAuditVersion(String auditVersion) {
        this.auditVersion = auditVersion;
    }

    public Integer getToxicLength() {
        return toxicLength;
    }

    public void setToxicLength(Integer toxicLength) {
        this.toxicLength = toxicLength;
    }

    public Integer getSayLength() {
        return sayLength;
    }

    public void setSayLength(Integer sayLength) {
        this.sayLength = sayLength;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public String getForwardPageUrl() {
        return forwardPageUrl;
    }

    public void setForwardPageUrl(String forwardPageUrl) {
        this.forwardPageUrl = forwardPageUrl;
    }
}
