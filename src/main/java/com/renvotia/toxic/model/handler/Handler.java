/*
 * Base callback for the async HTTP client that turns a response body into an R and passes it to
 * the abstract res. The target type comes from either a Class or a Jackson JavaType, depending on
 * which constructor was used, and the JavaType wins when both could apply. When the body is blank
 * or parsing gives null, a default-constructed instance from newRes is passed instead, and that
 * instance may itself be null. On failure, the callback shows a toast and delivers the same kind
 * of fallback.
 */
package com.renvotia.toxic.model.handler;

import com.fasterxml.jackson.databind.JavaType;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renvotia.toxic.App;
import com.renvotia.toxic.util.JSON;
import com.renvotia.toxic.util.StringUtils;

import cz.msebera.android.httpclient.Header;

public abstract class Handler<R> extends AsyncHttpResponseHandler {

    Class<R> r;
    JavaType jt;

    /**
     * Builds the Class, else the JavaType's raw class. Returns null when there is neither or
     * instantiation fails; the exception is only printed.
     */
    private R newRes() {
        R res = null;
        try {
            if (r != null)
                res = r.newInstance();
            else if (jt != null)
                res = (R) jt.getRawClass().newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * With neither r nor jt set, newRes returns null, so res can receive null.
     */
    public Handler() {
    }

    public Handler(Class<R> r) {
        this.r = r;
    }

    public Handler(JavaType jt) {
        this.jt = jt;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
        String content = StringUtils.fromBytes(binaryData);
        R res = null;
        if (StringUtils.isNotBlank(content)) {
            if (jt != null) {
                res = JSON.from(content, jt);
            } else {
                res = JSON.parseObject(content, r);
            }
        }
        // A blank body also lands here, because res is still null when no parse was attempted.
        if (res == null) {
            res = newRes();
        }
        res(res);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
        // The status, body and error are not passed on; the subclass only sees the fallback
        // result.
        App.shortToast("网络就像你的肠道一样不通畅。");
        res(newRes());
    }

    public abstract void res(R r);
}
