/*
 * Gives screens a shared base. A Handler bound to the main looper hands each message to onMessage,
 * which subclasses override. clicks registers the activity itself as the click listener, so a
 * subclass handles all of its buttons in one onClick override. go starts another screen with no
 * extras.
 */
package com.renvotia.toxic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

public class BaseActivity extends Activity implements View.OnClickListener {

    /**
     * Hands each message to onMessage on the main thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onMessage(msg);
        }
    };

    protected void onMessage(Message msg) {
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void clicks(View... views) {
        for (View v : views)
            v.setOnClickListener(this);
    }

    public void go(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    @Override
    public void onClick(View v) {
    }
}
