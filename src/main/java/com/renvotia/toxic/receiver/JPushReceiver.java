/*
 * Broadcast receiver for JPush intents that branches on the intent action string. Registration
 * ids, custom messages, notification arrivals with their id, and rich-push callbacks are only
 * logged. Opening a notification starts LaunchActivity. A connection change that reports connected
 * sets the push alias from the current session user's id. Any other action is logged as unhandled.
 */
package com.renvotia.toxic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.renvotia.toxic.$;
import com.renvotia.toxic.App;
import com.renvotia.toxic.activity.LaunchActivity;

public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = $.tag(JPushReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            Intent i = new Intent(context, LaunchActivity.class);
            // NEW_TASK is required to start an activity from a receiver's non-Activity context;
            // CLEAR_TOP reuses an existing LaunchActivity in the task by clearing the activities
            // above it.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent, which skips the alias update.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            // Runs only when the connection came up and $.session.user is set; the alias is that
            // user's id passed through $.noNull, with sequence number 0.
            if (connected && $.session.user != null) {
                JPushInterface.setAlias(App.app, 0, $.noNull($.session.user.getId()));
            }
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
