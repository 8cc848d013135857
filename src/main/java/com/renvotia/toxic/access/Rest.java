/*
 * Wraps each server call in one static method. Each method builds its URL from the server string
 * resource plus a path, packs its non-null arguments as parameters, and sends a GET or a POST
 * through ReqClient, whose handler receives the parsed answer. wxLogin is the only method that
 * acts on the answer itself: it stores the user in $.session before passing the answer on.
 */
package com.renvotia.toxic.access;

import com.loopj.android.http.RequestParams;
import com.renvotia.toxic.$;
import com.renvotia.toxic.App;
import com.renvotia.toxic.R;
import com.renvotia.toxic.model.Result;
import com.renvotia.toxic.model.data.Say;
import com.renvotia.toxic.model.data.SysConfig;
import com.renvotia.toxic.model.data.Toxic;
import com.renvotia.toxic.model.data.User;
import com.renvotia.toxic.model.handler.ItemsHandler;
import com.renvotia.toxic.model.handler.ResHandler;
import com.renvotia.toxic.util.ReqClient;
import com.renvotia.toxic.util.TimeUtil;

import java.util.Date;

/**
 * The server's calls, each one request to the base URL of the string resource server.
 */
public class Rest {

    static String url(String path) {
        return App.app.getString(R.string.server) + path;
    }

    static RequestParams params(Object... keyValues) {
        RequestParams params = new RequestParams();
        // keyValues alternates keys and values, so an odd count throws at i + 1, and a key that is
        // not a String throws ClassCastException. A null value leaves its key out entirely. For
        // example, params("unid", null, "code", "x") sends only code=x, and a page of 2 is sent as
        // "2".
        for (int i = 0; i < keyValues.length; i += 2)
            if (keyValues[i + 1] != null)
                params.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        return params;
    }

    /**
     * On success the user is the session's before h, which may be null, gets the result.
     */
    public static void wxLogin(String unid, String code, final ResHandler<User> h) {
        ReqClient.post(url("user/wxLogin"), params("unid", unid, "code", code), new ResHandler<User>(User.class) {
            @Override
            public void res(Result<User> res) {
                // A success that carries no data still overwrites the session user with null.
                if (res.isSuccess())
                    $.session.user = res.data;
                if (h != null)
                    h.res(res);
            }
        });
    }

    public static void config(ResHandler<SysConfig> h) {
        ReqClient.get(url("sys/config"), params(), h);
    }

    public static void toxic(Date day, ItemsHandler<Toxic> h) {
        // TimeUtil turns a null day into "", which is not null, so the day parameter is still
        // sent, with an empty value.
        ReqClient.get(url("toxic/day"), params("day", TimeUtil.formatDate(day)), h);
    }

    public static void poisoning(String data, String wantAt, ResHandler<Toxic> h) {
        ReqClient.post(url("toxic/poisoning"), params("data", data, "wantAt", wantAt), h);
    }

    public static void dishes(int page, ItemsHandler<Toxic> h) {
        ReqClient.get(url("toxic/mine"), params("page", page), h);
    }

    public static void notes(int toxic, int page, ItemsHandler<Say> h) {
        ReqClient.get(url("say/list"), params("toxic", toxic, "page", page), h);
    }

    public static void say(int toxic, String data, ResHandler<Say> h) {
        ReqClient.post(url("say/add"), params("toxic", toxic, "data", data), h);
    }

    public static void view(Integer id, ResHandler<Integer> h) {
        // A null id leaves the id parameter out of the request.
        ReqClient.post(url("toxic/view"), params("id", id), h);
    }

    public static void like(Integer id, ResHandler<Integer> h) {
        ReqClient.post(url("toxic/like"), params("id", id), h);
    }

    public static void forward(Integer id, ResHandler<Integer> h) {
        ReqClient.post(url("toxic/forward"), params("id", id), h);
    }
}
