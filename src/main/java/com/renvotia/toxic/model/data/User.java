package com.renvotia.toxic.model.data;

/**
 * The logged-in user; unid is the WeChat union id.
 */
public class User extends NickAvatar {
    private Integer id;
    private String unid;

    public Integer getId() {
        return id;
    }

    public String getUnid() {
        return unid;
    }
}
