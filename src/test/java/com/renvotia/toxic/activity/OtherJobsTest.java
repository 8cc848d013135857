/*
 * Checks MainActivity's one-day screen and the push receiver. push() plays the system's part: it
 * sets the action and the package category, resolves the manifest's receivers for that intent,
 * requires exactly one, creates it by reflection and calls onReceive directly. The push test then
 * sees a notification tap start LaunchActivity, a connection set the JPush alias to the logged-in
 * user's id, and a registration id written to the log.
 */
package com.renvotia.toxic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.renvotia.toxic.$;
import com.renvotia.toxic.JobTestBase;
import com.renvotia.toxic.view.ToxicView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

public class OtherJobsTest extends JobTestBase {

    @Test
    public void job11_oneDayScreenShowsTodayAndOpensMySubmissions() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // MainActivity loads today's cards asynchronously, so the test waits until the adapter
        // holds three.
        await(() -> m.binding.toxicPager.getAdapter().getCount() == 3);
        assertEquals(String.valueOf(LocalDate.now().getDayOfMonth()), text(m.binding.dayText));
        assertTrue(text(m.binding.dateText).contains(" 农历"));
        ToxicView first = (ToxicView) m.binding.toxicPager.getChildAt(0);
        assertEquals("毒师", text(first.writer));
        m.binding.addBtn.performClick();
        // The add button starts DishesActivity.
        assertEquals(DishesActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    /** The system's part: delivers the broadcast to each receiver that the manifest declares for it. */
    static void push(String action, Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package name as a category matches intent filters that declare it. The size check
        // then fails at once if no receiver, or more than one, is declared for the action.
        intent.setAction(action).addCategory(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
    }

    @Test
    public void job12_pushMessagesOpenTheAppAndSetTheAlias() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", new Intent());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly NEW_TASK | CLEAR_TOP; NEW_TASK is needed because the start
        // comes from a receiver's context, not from an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());

        // The login comes before the connection broadcast so that the alias can take the user's
        // id.
        login("pushed");
        push("cn.jpush.android.intent.CONNECTION", new Intent().putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
        assertEquals(String.valueOf($.session.user.getId()), JPushInterface.alias);

        push("cn.jpush.android.intent.REGISTRATION", new Intent().putExtra("cn.jpush.android.REGISTRATION_ID", "r1"));
        // $.tag gives the receiver's log tag, and the check only needs one message ending with the
        // id.
        assertTrue(ShadowLog.getLogsForTag($.tag(com.renvotia.toxic.receiver.JPushReceiver.class)).stream()
                .anyMatch(log -> log.msg.endsWith("Registration Id : r1")));
    }
}
