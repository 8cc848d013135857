/*
 * Callback for list responses that parses the body as Items of the element class c, built as a
 * parametrized Jackson type. A blank body, a null parse and a network failure each produce an
 * empty Items, so res never gets null from these paths.
 */
package com.renvotia.toxic.model.handler;

import com.fasterxml.jackson.databind.JavaType;
import com.renvotia.toxic.App;
import com.renvotia.toxic.model.Items;
import com.renvotia.toxic.util.JSON;
import com.renvotia.toxic.util.StringUtils;

import cz.msebera.android.httpclient.Header;

public abstract class ItemsHandler<T> extends Handler<Items<T>> {

    Class<T> c;

    public ItemsHandler(Class<T> c) {
        super(JSON.type(Items.class , c));
        this.c = c;
    }

    /**
     * Rebuilds, on each call, the same type the constructor passed to super.
     */
    public JavaType type() {
        return JSON.type(Items.class, c);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
        String content = StringUtils.fromBytes(binaryData);
        Items<T> items = null;
        if (StringUtils.isNotBlank(content)) {
            items = JSON.from(content, type());
        }
        if (items == null) {
            items = new Items<>();
        }
        res(items);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
        // Uses App.toast here, where the base class uses shortToast.
        App.toast("网络就像你的肠道一样不通畅。");
        res(new Items<T>());
    }

    public abstract void res(Items<T> items);
}
