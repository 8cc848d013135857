/*
 * Handles WeChat SDK callbacks for login and sharing. onCreate builds the SDK handle and passes
 * the launching intent to handleIntent, as do onNewIntent and onActivityResult; the SDK then calls
 * back onReq or onResp. A successful login response sends its auth code to the server and closes
 * the activity only after the server answers, through a FINISH_THIS message to onMessage. A
 * successful share reports App.sharedToxic to the server once and closes at once.
 */
package com.renvotia.toxic.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;

import com.renvotia.toxic.$;
import com.renvotia.toxic.App;
import com.renvotia.toxic.access.Rest;
import com.renvotia.toxic.activity.BaseActivity;
import com.renvotia.toxic.model.Result;
import com.renvotia.toxic.model.data.User;
import com.renvotia.toxic.model.handler.ResHandler;
import com.renvotia.toxic.util.JSON;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Compared with baseResp.getType() in onResp; only the type 1 branch casts the response to
     * SendAuth.Resp.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;

    private static final int RETURN_MSG_TYPE_SHARE = 2;

    /**
     * The only message value for which onMessage calls finish.
     */
    private static final int FINISH_THIS = 0;

    // IWXAPI 是第三方app和微信通信的openapi接口
    IWXAPI wxapi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        try {
            // False means the SDK did not verify the intent, so the activity closes. An exception
            // is only printed, and the activity stays open.
            boolean result = wxapi.handleIntent(getIntent(), this);
            if (!result) {
                toast("微信响应参数未通过验证，登录失败。");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        wxapi.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls return this newer one.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
        finish();
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
        toast(JSON.toJson(baseReq));

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                toast("发送被拒绝");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                toast("用户取消");
                finish();
                break;
            // Only this code branches on the response type; every other code shows a toast and
            // finishes.
            case BaseResp.ErrCode.ERR_OK:

                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                        String code = resp.code;
                        //获取到code
                        Rest.wxLogin(null, code, new ResHandler<User>(User.class) {
                            @Override
                            public void res(Result<User> result) {
                                if (result.isFail()) {
                                    toast("登录失败：" + result.message);
                                } else {
                                    toast("微信登录成功。");
                                }

                                // onMessage closes the activity only after the login request has
                                // answered, whether it failed or succeeded.
                                mHandler.sendEmptyMessage(FINISH_THIS);
                            }
                        });
                        // No finish here, unlike the other branches, because the activity must
                        // wait for the server's answer.
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        toast("微信分享成功");
                        tryLogForward();
                        finish();
                        break;
                    // ERR_OK with any other type leaves the activity open.
                    default:
                        break;
                }

                break;
            default:
                toast("发送返回");
                finish();
                break;
        }
    }

    void tryLogForward() {
        // Read once into a final local, so the callback can check whether App.sharedToxic changed
        // meanwhile. For example, fid 42 gives the key "tf#42".
        final Integer fid = App.sharedToxic;
        // One stored flag per shared id, set once the server takes the report, so each forward is
        // reported at most once; a null id is skipped below.
        final String sdKey = "tf#" + fid;

        if (fid != null && $.Sp.Sd.get(App.app, sdKey) == null) {
            Rest.forward(fid, new ResHandler<Integer>(Integer.class) {
                @Override
                public void res(Result<Integer> result) {
                    // Clears the shared id only if no other share replaced it while the request
                    // was running.
                    if (fid.equals(App.sharedToxic)) {
                        App.sharedToxic = null;
                    }
                    // The flag is stored only on success, so a failed report is tried again on the
                    // next share of the same id.
                    if (result.isSuccess())
                        $.Sp.Sd.put(App.app, sdKey, "y");
                }
            });
        }
    }

    @Override
    protected void onMessage(Message msg) {
        // Runs for every message, before the check on msg.what.
        if ($.session.user != null) {
            $.Sp.put(this, "unid", $.session.user.getUnid());
        }

        if (msg.what == FINISH_THIS)
            finish();
    }
}
