/*
 * Drives the screens for the user's own items and the submission form against the stub server,
 * through Robolectric. Each test starts logged out, because JobTestBase clears the session and
 * restarts the server with its stub items. The tests cover listing after a login redirect, the row
 * states, a reload after a submission, the empty hint, the remaining-character count, the date
 * picker, the fields the server stores, and the refusal of blank or logged-out submissions.
 */
package com.renvotia.toxic.activity;

import static com.renvotia.toxic.activity.LaunchJobsTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.renvotia.toxic.JobTestBase;
import com.renvotia.toxic.R;
import com.renvotia.toxic.view.DishView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import server.ToxicServer;

public class DishesJobsTest extends JobTestBase {

    /**
     * Builds the date n days from today in the default zone, in the same formats the screens use,
     * so the expected text holds on any day.
     */
    static String day(int fromToday, String pattern) {
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern(pattern));
    }

    @Test
    public void job9_mySubmissionsShowInTheirStatesAndANewOneIsListed() throws Exception {
        LaunchActivity l = launch();
        l.using.getView().findViewById(R.id.addBtn).performClick();
        ActivityController<DishesActivity> c = Robolectric.buildActivity(DishesActivity.class, shadowOf(l).getNextStartedActivity()).setup();
        DishesActivity d = c.get();
        // No one is logged in yet, so the first page is refused as not_login and the screen starts
        // LoginActivity. The answer arrives through the main looper, which await keeps running.
        await(() -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        login("toxic");
        // Pausing and resuming drives onResume, which sees loginOpened and the new session user
        // and reloads from the first page.
        c.pause().resume();
        await(() -> d.dishes.size() == 4);
        assertEquals(View.GONE, d.binding.emptyHint.getVisibility());
        // getView with no convertView builds a new row for each position. Rows 0, 1 and 2 are
        // checked against the states the stub server gives that user's items: the first shows its
        // want time of tomorrow at midnight, and the third shows yesterday as its shown day along
        // with its counts.
        DishView stale = (DishView) d.dishListAdapter.getView(0, null, d.binding.dishList);
        assertEquals(View.VISIBLE, stale.refuseHint.getVisibility());
        assertEquals(View.GONE, stale.countLayout.getVisibility());
        assertEquals("期望时间：" + day(1, "yyyy-MM-dd") + " 00:00", text(stale.wantAt));
        DishView sealed = (DishView) d.dishListAdapter.getView(1, null, d.binding.dishList);
        assertEquals(View.VISIBLE, sealed.wantAt.getVisibility());
        assertEquals(View.GONE, sealed.refuseHint.getVisibility());
        DishView tasty = (DishView) d.dishListAdapter.getView(2, null, d.binding.dishList);
        assertEquals("展示时间\n" + day(-1, "yyyy.MM.dd"), text(tasty.atHint));
        assertEquals(View.VISIBLE, tasty.countLayout.getVisibility());
        assertEquals(View.GONE, tasty.wantAt.getVisibility());

        d.binding.addLayout.performClick();
        Intent opened = shadowOf(d).getNextStartedActivity();
        PoisoningActivity p = Robolectric.buildActivity(PoisoningActivity.class, opened).setup().get();
        p.binding.editor.setText("新来的毒");
        p.binding.submitBtn.performClick();
        await(p::isFinishing);
        // Robolectric does not deliver results by itself, so PoisoningActivity's result code is
        // handed to onActivityResult here. Code 0 triggers the reload, which puts the new item
        // first among five.
        shadowOf(d).receiveResult(opened, shadowOf(p).getResultCode(), null);
        await(() -> d.dishes.size() == 5);
        assertEquals("新来的毒", d.dishes.get(0).getData());
        d.binding.backBtn.performClick();
        assertTrue(d.isFinishing());
    }

    @Test
    public void job9_withoutSubmissionsTheEmptyHintShows() {
        login("newcomer");
        DishesActivity d = Robolectric.buildActivity(DishesActivity.class).setup().get();
        // The newcomer has no items, so more turning false marks the arrival of the empty answer
        // that shows the hint.
        await(() -> !d.pageCounter.more);
        assertEquals(View.VISIBLE, d.binding.emptyHint.getVisibility());
    }

    @Test
    public void job10_submitOnAPickedDay() {
        login("poet");
        PoisoningActivity p = Robolectric.buildActivity(PoisoningActivity.class).setup().get();
        // Before any config answer arrives, the length is the default of 100. Two characters of
        // text then leave 98.
        assertEquals("还剩100个字符", text(p.binding.leftHint));
        assertEquals(day(1, "yyyy-MM-dd"), text(p.binding.wantAt));
        p.binding.editor.setText("毒药");
        assertEquals("还剩98个字符", text(p.binding.leftHint));

        p.binding.wantAt.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(LocalDate.now().plusDays(1).getDayOfMonth(), picker.getDatePicker().getDayOfMonth());
        LocalDate picked = LocalDate.now().plusDays(5);
        // updateDate takes a 0-based month, hence getMonthValue() - 1.
        picker.updateDate(picked.getYear(), picked.getMonthValue() - 1, picked.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An always-true condition idles the main looper once, so the picker's callback runs
        // before the check.
        await(() -> true);
        assertEquals(day(5, "yyyy-MM-dd"), text(p.binding.wantAt));

        p.binding.submitBtn.performClick();
        await(p::isFinishing);
        assertEquals(0, shadowOf(p).getResultCode());
        ToxicServer.Item stored = server.items.get(server.items.size());
        assertEquals("毒药", stored.data);
        assertEquals(2, stored.taste);
        assertEquals("wx_poet", stored.writer.unid);
        // The stored day is compared as the local midnight of the picked day in epoch
        // milliseconds, and the login code "poet" is expected to come back as the writer
        // "wx_poet".
        assertEquals(picked.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), stored.at);
    }

    @Test
    public void job10_blankSendsNothingAndARefusalIsToasted() throws Exception {
        int items = server.items.size();
        PoisoningActivity p = Robolectric.buildActivity(PoisoningActivity.class).setup().get();
        p.binding.editor.setText("  ");
        p.binding.submitBtn.performClick();
        // The sleep gives any request that blank text might have sent time to reach the server,
        // and the idle then runs its answer, so staying open means nothing was submitted.
        Thread.sleep(200);
        await(() -> true);
        assertFalse(p.isFinishing());
        p.binding.editor.setText("毒药");
        p.binding.submitBtn.performClick();
        // Text is now present, but the session is empty, so the server refuses, the refusal is
        // toasted, the screen stays open and the server's item count is unchanged.
        awaitToast("请先登录。");
        assertFalse(p.isFinishing());
        assertEquals(items, server.items.size());
    }
}
