/*
 * Starts a WeChat authorization request for the user-info scope and closes as soon as a session
 * user exists. onCreate registers the app with the WeChat API and hooks the login button; onResume
 * and onActivityResult both finish when $.session.user is set, so coming back to this screen after
 * a successful login closes it.
 */
package com.renvotia.toxic.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.renvotia.toxic.$;
import com.renvotia.toxic.R;
import com.renvotia.toxic.databinding.ActivityLoginBinding;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 *  微信账号登录授权.
 */
public class LoginActivity extends BaseActivity {
    ActivityLoginBinding binding;
    IWXAPI wxapi;

    boolean tried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Only a warning: setup continues even when the WeChat client is missing.
        if (!$.conf.hasWechat(this))
            toast("请先微信客户端。");
        // 微信登录.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        clicks(binding.wxLoginBtn);
        tried = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ($.session.user != null)
            finish(); // 已登录则关闭.
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ($.session.user != null)
            finish(); // 已登录则关闭.
    }

    @Override
    public void onClick(View v) {
        if (v == binding.wxLoginBtn)
            wxLogin();
    }

    /**
     * 使用 微信 登录.
     */
    void wxLogin() {
        // Already logged in, so close instead of sending another request.
        if ($.session.user != null) {
            finish(); return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo"; // 授权获取用户信息。
        req.state = "none";
        wxapi.sendReq(req);
    }
}
