/*
 * A comment as the server returns it: its id, its item's id, its writer's id, the writer's nick
 * and avatar, its creation time and its text. All fields are read-only here and may be null.
 */
package com.renvotia.toxic.model.data;

import java.util.Date;

/**
 * A comment on the item toxic, written by the user by.
 */
public class Say {
    private Integer id;
    private Integer toxic;
    private Integer by;
    private NickAvatar writer;
    private Date createTime;
    private String data;

    public Integer getId() {
        return id;
    }

    public Integer getToxic() {
        return toxic;
    }

    public Integer getBy() {
        return by;
    }

    public NickAvatar getWriter() {
        return writer;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getData() {
        return data;
    }
}
