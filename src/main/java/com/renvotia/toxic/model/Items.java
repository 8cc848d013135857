package com.renvotia.toxic.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A list answer; data is never null, so a new Items is an empty list.
 */
public class Items<T> extends BaseResult {
    private List<T> data = new ArrayList<>();

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }
}
