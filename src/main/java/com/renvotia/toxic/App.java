/*
 * Sets up the app process. It keeps a static reference to itself, which Rest.url and the toasts
 * need as their Context. It restores the saved unid from SharedPreferences and asks the server for
 * its config, which replaces $.conf.sys only when the answer succeeds and carries data, so a
 * failure keeps the defaults. Toasts may be requested from any thread, because they are posted to
 * the main looper.
 */
package com.renvotia.toxic;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.renvotia.toxic.access.Rest;
import com.renvotia.toxic.model.Result;
import com.renvotia.toxic.model.data.SysConfig;
import com.renvotia.toxic.model.handler.ResHandler;

public class App extends Application {
    public static App app;

    /**
     * The item being shared, until its forward is reported.
     */
    public static Integer sharedToxic;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before Rest.config, because Rest.url reads the server string through
        // App.app.
        app = this;
        $.save.unid = $.Sp.get(this, "unid");
        Rest.config(new ResHandler<SysConfig>(SysConfig.class) {
            @Override
            public void res(Result<SysConfig> res) {
                // On a failure or an empty answer the default SysConfig stays, so
                // $.conf.toxicLength falls back to 100.
                if (res.isSuccess() && res.data != null)
                    $.conf.sys = res.data;
            }
        });
    }

    public static void toast(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void shortToast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Shown on the main thread, whichever thread calls.
     */
    static void toast(final String text, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, text, duration).show();
            }
        });
    }
}
