/*
 * Callback that parses the body into a Result wrapper whose payload type is either a single class
 * c or a collection class parametrized by st, set by the chosen constructor. type() picks the
 * matching JavaType: the collection form whenever collection is set, otherwise c. Network failures
 * become a Result carrying a code and error text rather than a thrown error.
 */
package com.renvotia.toxic.model.handler;

import com.fasterxml.jackson.databind.JavaType;
import com.renvotia.toxic.$;
import com.renvotia.toxic.model.Result;
import com.renvotia.toxic.util.JSON;
import com.renvotia.toxic.util.StringUtils;

import cz.msebera.android.httpclient.Header;

public abstract class ResHandler<T> extends Handler<Result<T>> {

    Class<T> c;
    Class<?> collection;
    Class<?> st;


    public ResHandler(Class<T> c) {
        super(JSON.type(Result.class, c));
        this.c = c;
    }

    public ResHandler(Class<?> collection, Class<?> st) {
        super(JSON.type(Result.class, JSON.type(collection, st)));
        this.st = st;
        this.collection = collection;
    }

    public JavaType type() {
        if (collection != null) {
            return JSON.type(Result.class, JSON.type(collection, st));
        } else {
            return JSON.type(Result.class, c);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
        String content = StringUtils.fromBytes(binaryData);
        // A blank body skips parsing and yields Result.success(); a body that parses to null is
        // replaced by the data-JSON error result.
        Result res = Result.success();
        if (StringUtils.isNotBlank(content)) {
            res = JSON.from(content, type());
        }
        if (res == null) {
            res = $.error.access.dataJsonErr();
        }
        res(res);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
        // A zero status becomes code -1; any other status is kept, so 500 stays 500.
        res(Result.create(statusCode == 0 ? -1 : statusCode, null, "network_error", "网络就像你的肠道一样不通畅。"));
    }


    public abstract void res(Result<T> res);
}
