/*
 * Covers login through WeChat. weChatAnswers writes a SendAuth response into a bundle, sends it
 * with MMessageActV2 from a context reporting package com.tencent.mm, and returns the
 * WXEntryActivity that this starts. In the first test a returned code logs the user in, is stored
 * as the unid, closes the login screen on its next resume, and is restored by a fresh App start.
 * In the second test a cancelled answer toasts and closes without setting a user.
 */
package com.renvotia.toxic.activity;

import static com.renvotia.toxic.activity.LaunchJobsTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.renvotia.toxic.$;
import com.renvotia.toxic.App;
import com.renvotia.toxic.JobTestBase;
import com.renvotia.toxic.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LoginJobTest extends JobTestBase {

    /** WeChat's part: its answer reaches WXEntryActivity through the SDK's own channel. */
    static WXEntryActivity weChatAnswers(SendAuth.Resp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key, together with the wrapper below that reports com.tencent.mm as its
        // package, makes the message carry WeChat's identity as sender when MMessageActV2 delivers
        // it to this app's package.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        return next(app, WXEntryActivity.class);
    }

    @Test
    public void job8_weChatsCodeLogsInAndTheNextStartUsesIt() throws Exception {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        // The login screen toasts as soon as it is set up, and a click on the WeChat button leaves
        // it open.
        awaitToast("请先微信客户端。");
        c.get().binding.wxLoginBtn.performClick();
        assertFalse(c.get().isFinishing());

        SendAuth.Resp resp = new SendAuth.Resp();
        // The assertions below expect the code "reader" to end up as unid "wx_reader", both in the
        // session and in the preferences.
        resp.code = "reader";
        WXEntryActivity entry = weChatAnswers(resp);
        await(entry::isFinishing);
        assertEquals("wx_reader", $.session.user.getUnid());
        assertEquals("wx_reader", $.Sp.get(entry, "unid"));
        // Pausing and resuming lets the login screen see the new session, and it finishes.
        c.pause().resume();
        assertTrue(c.get().isFinishing());

        // Clearing the session and rerunning App.onCreate before launching shows that the user
        // comes back from the stored unid, not from memory.
        $.session.user = null;
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        launch();
        await(() -> $.session.user != null);
        assertEquals("wx_reader", $.session.user.getUnid());
    }

    @Test
    public void job8_aCancelledAnswerToastsAndCloses() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity entry = weChatAnswers(resp);
        awaitToast("用户取消");
        assertTrue(entry.isFinishing());
        assertNull($.session.user);
    }
}
