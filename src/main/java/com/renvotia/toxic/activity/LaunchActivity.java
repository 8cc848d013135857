/*
 * Shows one day's toxic items at a time in two stacked ToxicFragment instances and flips between
 * days with a vertical fling. onCreate adds both fragments with the spare one hidden, then loads
 * today through tgo(0). tgo moves cur by a step: a forward or zero step fetches the target day
 * over Rest, a backward step uses the prefetched pre, and every call also prefetches the day
 * before the target. Fetched data reaches fragment() on the handler thread through onMessage, and
 * each animated flip sets switching to block gestures for 200 ms.
 */
package com.renvotia.toxic.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.renvotia.toxic.$;
import com.renvotia.toxic.R;
import com.renvotia.toxic.access.Rest;
import com.renvotia.toxic.databinding.ActivityLaunchBinding;
import com.renvotia.toxic.fragment.ToxicFragment;
import com.renvotia.toxic.model.Items;
import com.renvotia.toxic.model.data.DayToxic;
import com.renvotia.toxic.model.data.Toxic;
import com.renvotia.toxic.model.handler.ItemsHandler;
import com.renvotia.toxic.util.TimeUtil;

import java.util.Date;

public class LaunchActivity extends BaseActivity {
    /**
     * using is the fragment on screen and wait the hidden one; swapFragment exchanges the two
     * references after each animated flip.
     */
    ToxicFragment using, wait;
    /**
     * dayToxic holds the last day fetched for a forward or zero step; pre holds the prefetched day
     * before whatever date tgo last moved to.
     */
    DayToxic dayToxic, pre;
    FragmentManager fragmentManager = null;
    Date cur = null; // 当前被加载的采毒日.

    GestureDetector gDetector;

    /**
     * True while a flip animation runs; dispatchTouchEvent skips the gesture detector until the
     * delayed runnable in fragment() clears it.
     */
    volatile boolean switching;
    ActivityLaunchBinding binding;

    /**
     * Minimum vertical travel, in MotionEvent coordinates, for a fling to count as a page flip.
     */
    protected static final float FLIP_DISTANCE = 70; // 触摸识别翻页.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        switching = false;
        Rest.wxLogin($.save.unid, null, null);
        fragmentManager = getFragmentManager();
        // Starting from today's day start makes tgo(0) target today and keeps date comparisons on
        // day boundaries.
        cur = TimeUtil.getDayStart(new Date());

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        using = new ToxicFragment();
        wait = new ToxicFragment();
        transaction.add(R.id.rootView, using);
        transaction.add(R.id.rootView, wait);
        // wait stays hidden until fragment() shows it with an animation.
        transaction.hide(wait);
        transaction.commit();
        
        // 添加手势事件.
        gDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Start minus end, so a finger moving up gives a positive y.
                float x = e1.getX() - e2.getX();
                float y = e1.getY() - e2.getY();
                // 纵向滑动超过距离时翻页。
                float absY = Math.abs(y);
                // A fling counts only when it is more vertical than horizontal and longer than
                // FLIP_DISTANCE. Example: y from 500 to 400 with x moving 20 gives y=100 > 70 and
                // 20 < 100, so tgo(1) steps forward; a downward swipe gives tgo(-1).
                if (Math.abs(x) < absY && absY > FLIP_DISTANCE) {
                    tgo(y > 0 ? 1 : -1);
                    return true;
                }
                return false;
            }

            @Override public void onLongPress(MotionEvent event) {}
            @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) { return false; }
            @Override public void onShowPress(MotionEvent e) {}
            @Override public boolean onSingleTapUp(MotionEvent e) { return false; }
        });

        // Step 0 fills the visible fragment without an animation.
        tgo(CUR_LOADED_TOXIC);
    }

    static final int CUR_LOADED_TOXIC = 0;
    public synchronized void tgo(int step) {
        Date date = TimeUtil.addDay(cur, step);
        // 明天，怎么翻也翻不过去。
        if (date.after(TimeUtil.getDayStart(new Date()))) {
            toast("明天，怎么翻也翻不过去。");
            return;
        }
        if (step < 0) {
            DayToxic pre = this.pre;
            // 此时正在加载其它毒汤，如果过快滚动,则不响应。
            if (pre != null && !date.equals(pre.day)) {
                toast("少侠手速太快，慢点儿刷。");
                return;
            }
            // null means no prefetch has returned yet; an empty list means that day has nothing,
            // so backward flipping stops.
            if (pre == null || pre.items.getData().isEmpty()) {
                toast("往事不堪回首。");
                return;
            }
            // Backward flips show the cached day at once, without waiting on the network; its step
            // of -1 selects the downward animation.
            fragment(pre);
        } else {
            // DayToxic keeps the step so fragment() knows whether and which way to animate; the
            // message moves the UI update onto the handler thread.
            Rest.toxic(date, new ItemsHandler<Toxic>(Toxic.class) {
                @Override
                public void res(Items<Toxic> items) {
                    dayToxic = new DayToxic(date, items, step);
                    mHandler.sendEmptyMessage(CUR_LOADED_TOXIC);
                }
            });
        }
        // 预先加载前一天.
        Date preDay = TimeUtil.addDay(date, -1);
        // Prefetch for the next backward step. Example: after tgo(0) on today, preDay is yesterday
        // and pre becomes yesterday's DayToxic.
        Rest.toxic(preDay, new ItemsHandler<Toxic>(Toxic.class) {
            @Override
            public void res(Items<Toxic> items) {
                pre = new DayToxic(preDay, items, -1);
            }
        });
        // cur moves before the async fetch completes, so a quick second step counts from the new
        // day.
        cur = date;
    }

    @Override
    protected void onMessage(Message msg) {
        if (msg.what == CUR_LOADED_TOXIC) {
            fragment(dayToxic);
        }
    }

    public synchronized void fragment(DayToxic dayToxic) {
        if (dayToxic.step == CUR_LOADED_TOXIC) {
            using.toxic(dayToxic);
        } else {
            // Positive steps use the up animations and negative steps the down ones.
            final boolean up = dayToxic.step > 0;
            switching = true;
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            wait.toxic(dayToxic);
            transaction.setCustomAnimations(
                    up ? R.animator.show_up : R.animator.show_down,
                    up ? R.animator.hide_up : R.animator.hide_down);
            transaction.show(wait);
            transaction.hide(using);
            transaction.commit();
            // After the swap, using names the fragment just shown, so the next flip loads into the
            // one just hidden.
            swapFragment();
            // 禁止切换一小会儿。
            mHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    switching = false;
                }
            }, 200);
        }
    }

    void swapFragment() {
        // swap, 两个fragment交换.
        ToxicFragment wait0 = this.wait;
        this.wait = this.using;
        this.using = wait0;
    }

    /**
     * Touch-down coordinates, used to measure drag direction on later move events.
     */
    float mDownPosX, mDownPosY; // 为了不触发,Scoll.onTouch

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!switching) {
            gDetector.onTouchEvent(event);
        }

        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownPosX = x;
                mDownPosY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                final float dx = Math.abs(x-mDownPosX);
                final float dy = Math.abs(y-mDownPosY);
                // A move more vertical than horizontal and over 10 units from the down point is
                // consumed here and not passed to child views; the gesture detector has already
                // seen it above.
                if (dx < dy && dy > 10) {
                    return true;
                }
        }

        return super.dispatchTouchEvent(event);
    }
}
