/*
 * Holds an item as the server sends it and as the list rows read it. Every field is a boxed value
 * that may be null, including the counts of views, says, likes and forwards. like() and forward()
 * raise a count by one in place, treating a missing count as 0. writerName supplies a display name
 * even when the writer or the nick is missing.
 */
package com.renvotia.toxic.model.data;

import java.util.Date;

/**
 * One item. at is the day it is shown on, or the day its writer wants; taste is a ToxicTaste value.
 */
public class Toxic {
    private Integer id;
    private String data;
    private Date at;
    private Date createTime;
    private Integer taste;
    private Integer view;
    private Integer say;
    private Integer like;
    private Integer forward;
    private NickAvatar writer;

    /**
     * The writer's nick, or the anonymous name when there is none.
     */
    public String writerName() {
        // Only a null writer or a null nick gives the anonymous name; an empty nick is returned as
        // it is.
        return writer == null || writer.getNick() == null ? "匿名毒师" : writer.getNick();
    }

    public void like() {
        // For example, null becomes 1 and 4 becomes 5.
        like = like == null ? 1 : like + 1;
    }

    public void forward() {
        forward = forward == null ? 1 : forward + 1;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Date getAt() {
        return at;
    }

    public void setAt(Date at) {
        this.at = at;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getTaste() {
        return taste;
    }

    public void setTaste(Integer taste) {
        this.taste = taste;
    }

    public Integer getView() {
        return view;
    }

    public void setView(Integer view) {
        this.view = view;
    }

    public Integer getSay() {
        return say;
    }

    public void setSay(Integer say) {
        this.say = say;
    }

    public Integer getLike() {
        return like;
    }

    public void setLike(Integer like) {
        this.like = like;
    }

    public Integer getForward() {
        return forward;
    }

    public void setForward(Integer forward) {
        this.forward = forward;
    }

    public NickAvatar getWriter() {
        return writer;
    }

    public void setWriter(NickAvatar writer) {
        this.writer = writer;
    }
}
