/*
 * Drives the launch screen end to end under Robolectric. launch() resolves the package's launcher
 * intent, builds that activity and waits until the current day's pager has cards and the previous
 * day is loaded. The other helpers read the pager, a card view or a text field, or play a vertical
 * swipe through the activity's touch dispatch. Each test starts from launch() and checks the
 * screen against the server's items: the date header, three cards for today, view, like and
 * forward counts that rise once, and paging between days up to the toasts at either end.
 */
package com.renvotia.toxic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.renvotia.toxic.$;
import com.renvotia.toxic.App;
import com.renvotia.toxic.JobTestBase;
import com.renvotia.toxic.R;
import com.renvotia.toxic.fragment.ToxicFragment;
import com.renvotia.toxic.view.FractionTranslateLayout;
import com.renvotia.toxic.view.ToxicView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalDate;

public class LaunchJobsTest extends JobTestBase {

    /** Starts the manifest's launcher activity and waits for today's three cards. */
    static LaunchActivity launch() throws Exception {
        // The launcher class is taken from the manifest's launch intent rather than named here, so
        // the test builds whichever LaunchActivity subclass the manifest declares; asSubclass
        // throws ClassCastException if it is not one.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.renvotia.toxic");
        Class<? extends LaunchActivity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(LaunchActivity.class);
        LaunchActivity a = Robolectric.buildActivity(c, intent).setup().get();
        // Waiting for a.pre as well as the cards means a later fling back finds the previous day
        // already loaded, instead of racing its load.
        await(() -> cards(a.using).getChildCount() > 0 && a.pre != null);
        return a;
    }

    static ViewPager cards(ToxicFragment f) {
        return f.getView().findViewById(R.id.toxicPager);
    }

    static ToxicView card(LaunchActivity a, int i) {
        // Reads the adapter's own viewLists instead of the pager's children, because a ViewPager
        // keeps only the pages near the current one attached; index i is therefore the i-th card
        // in adapter order, whether or not it is on screen.
        return (ToxicView) ((com.renvotia.toxic.adapter.pager.ToxicPagerAdapter) cards(a.using).getAdapter()).viewLists.get(i);
    }

    static String shown(LaunchActivity a, int id) {
        return text(a.using.getView().findViewById(id));
    }

    /**
     * Sends down, one move halfway, then up, 10 ms apart at x = 200, and then advances the main
     * looper 300 ms so the page animation and any toast complete. From 800 to 400 is an upward
     * swipe, and from 400 to 800 a downward one.
     */
    static void fling(LaunchActivity a, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, (fromY + toY) / 2, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void job1_startShowsTodayAndReportsTheFirstView() throws Exception {
        $.Sp.put(RuntimeEnvironment.getApplication(), "unid", "wx_toxic");
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // The view count is read before launching because the first shown card reports a view, and
        // the last assertion expects exactly one more.
        int views = server.items.get(1).view;
        LaunchActivity a = launch();
        await(() -> $.session.user != null && $.conf.sys.getSayLength() != null);
        assertEquals("wx_toxic", $.session.user.getUnid());
        assertEquals(140, (int) $.conf.sys.getSayLength());

        LocalDate today = LocalDate.now();
        // For 8 December 2024 the header would read "2024.12 农历冬月初八": year, a dot, the two-digit
        // month, then the lunar part with an optional 闰.
        assertTrue(shown(a, R.id.dateText).matches(String.format("%d\\.%02d 农历闰?.月..", today.getYear(), today.getMonthValue())));
        assertEquals(String.valueOf(today.getDayOfMonth()), shown(a, R.id.dayText));
        // getDayOfWeek runs from Monday = 1 to Sunday = 7, and % 7 turns Sunday into 0 to fit the
        // Sunday-first WEEK_DAYS arrays; Saturday stays 6.
        int week = today.getDayOfWeek().getValue() % 7;
        assertEquals($.format.WEEK_DAYS_CN[week] + "  |  " + $.format.WEEK_DAYS_EN[week], shown(a, R.id.weekText));

        assertEquals(3, cards(a.using).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) a.using.getView().findViewById(R.id.indicator)).getChildCount());
        // The third card shows server item 3, as its like count check shows.
        ToxicView third = card(a, 2);
        assertEquals("月半", text(third.writer));
        assertEquals("别灰心，人生没有过不去的坎。\n过不去的，都成了你的坎。", text(third.toxicText));
        assertEquals(String.valueOf(server.items.get(3).like), text(third.likeCount));
        // "tv#1" is set in preferences once item 1's view has been reported, so the count
        // comparison waits for it rather than racing the request.
        await(() -> "y".equals($.Sp.get(a, "tv#1")));
        assertEquals(views + 1, server.items.get(1).view);
    }

    @Test
    public void job2_flingsPageBetweenDays() throws Exception {
        LaunchActivity a = launch();
        ToxicFragment today = a.using;
        // An upward swipe on today asks for tomorrow; it is refused with a toast and today stays
        // in place.
        fling(a, 800, 400);
        awaitToast("明天，怎么翻也翻不过去。");

        // A downward swipe moves to yesterday: the old fragment is hidden and shifted to fractionY
        // 1, and the new one rests at 0 with two cards.
        fling(a, 400, 800);
        assertTrue(today.isHidden());
        assertFalse(a.using.isHidden());
        assertEquals(0f, ((FractionTranslateLayout) a.using.getView()).getFractionY(), 0f);
        assertEquals(1f, ((FractionTranslateLayout) today.getView()).getFractionY(), 0f);
        assertEquals(String.valueOf(LocalDate.now().minusDays(1).getDayOfMonth()), shown(a, R.id.dayText));
        assertEquals(2, cards(a.using).getAdapter().getCount());

        // A step back is only taken once a.pre holds the day before a.cur; stepping earlier is
        // refused, as RulesTest shows, so the test waits after each move.
        await(() -> a.pre.day.equals(com.renvotia.toxic.util.TimeUtil.addDay(a.cur, -1)));
        fling(a, 400, 800);
        assertEquals(String.valueOf(LocalDate.now().minusDays(2).getDayOfMonth()), shown(a, R.id.dayText));
        await(() -> a.pre.day.equals(com.renvotia.toxic.util.TimeUtil.addDay(a.cur, -1)));
        // A third step back ends in a toast instead of a new day.
        fling(a, 400, 800);
        awaitToast("往事不堪回首。");

        // Swiping up returns to yesterday, and afterwards a.wait's view sits at fractionY -1.
        fling(a, 800, 400);
        await(() -> shown(a, R.id.dayText).equals(String.valueOf(LocalDate.now().minusDays(1).getDayOfMonth())));
        assertEquals(-1f, ((FractionTranslateLayout) a.wait.getView()).getFractionY(), 0f);
    }

    @Test
    public void job3_swipingReportsEachCardOnce() throws Exception {
        LaunchActivity a = launch();
        int views = server.items.get(2).view;
        // Showing card 1 reports item 2's view, marked by "tv#2". Leaving and coming back must not
        // report it again, and the 300 ms idle gives any second report time to land before the
        // count is compared.
        cards(a.using).setCurrentItem(1);
        await(() -> "y".equals($.Sp.get(a, "tv#2")));
        cards(a.using).setCurrentItem(0);
        cards(a.using).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(views + 1, server.items.get(2).view);
    }

    @Test
    public void job4_likeCountsOnce() throws Exception {
        LaunchActivity a = launch();
        ToxicView first = card(a, 0);
        // The expected count is computed before the click, as the server's count plus one.
        String likes = String.valueOf(server.items.get(1).like + 1);
        first.likeIcon.performClick();
        await(() -> text(first.likeCount).equals(likes));
        assertEquals(likes, String.valueOf(server.items.get(1).like));
        // A second like, this time through the count, only toasts and leaves the server's count
        // unchanged.
        first.likeCount.performClick();
        awaitToast("已经点过了。");
        assertEquals(likes, String.valueOf(server.items.get(1).like));
    }

    @Test
    public void job5_shareReportsTheForward() throws Exception {
        LaunchActivity a = launch();
        ToxicView second = card(a, 1);
        String forwards = String.valueOf(server.items.get(2).forward + 1);
        second.shareIcon.performClick();
        // The share icon opens the board as the latest AlertDialog with three rows, the first
        // "微信好友". Picking that row must raise item 2's forward count by one and mark "tf#2" in
        // $.Sp.Sd.
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, board.getListView().getAdapter().getCount());
        assertEquals("微信好友", board.getListView().getAdapter().getItem(0));
        shadowOf(board).clickOnItem(0);
        await(() -> text(second.shareCount).equals(forwards));
        assertEquals(forwards, String.valueOf(server.items.get(2).forward));
        assertEquals("y", $.Sp.Sd.get(a, "tf#2"));
    }
}
