/*
 * Exercises the comment screen, SayActivity, against the server's comment list. comment() appends
 * a Say while holding the server's monitor, with the next id, the given user and the current time.
 * The tests cover newest-first order and the empty hint, and paging that loads the next page when
 * the list reaches its end and stops at an empty page. They also cover a SayView built from XML
 * attributes and closing when no item is given. Posting first sends a logged-out user to login;
 * once logged in, it stores the comment and returns result code 2, which makes the launch screen
 * reload the day's counts.
 */
package com.renvotia.toxic.activity;

import static com.renvotia.toxic.activity.LaunchJobsTest.card;
import static com.renvotia.toxic.activity.LaunchJobsTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.renvotia.toxic.JobTestBase;
import com.renvotia.toxic.view.SayView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ToxicServer;

public class SayJobsTest extends JobTestBase {

    static void comment(int toxic, String unid, String text) {
        synchronized (server) {
            ToxicServer.Say say = new ToxicServer.Say();
            // The id is size + 1, so ids run 1 to n as long as comments are only appended.
            say.id = server.says.size() + 1;
            say.toxic = toxic;
            say.by = server.users.get(unid);
            say.data = text;
            say.createTime = System.currentTimeMillis();
            server.says.add(say);
        }
    }

    @Test
    public void job6_commentsShowNewestFirstAndPagingEnds() throws Exception {
        // Two comments on item 5: "先来" by wx_toxic, then "后到" by wx_salty. Newest first puts "后到"
        // at row 0 with wx_salty's nick, timed "刚刚" because it was just created.
        comment(5, "wx_toxic", "先来");
        comment(5, "wx_salty", "后到");
        LaunchActivity l = launch();
        card(l, 1).toxicText.performClick();
        // Tapping the second card's text opens SayActivity for item 2, which shows that item's
        // text.
        SayActivity s = next(l, SayActivity.class);
        assertEquals("今天的事今天做完，明天就没事可做了，所以还是留到明天吧。", text(s.binding.toxicText));
        // Item 2 has no comments yet.
        await(() -> !s.pageCounter.more);
        assertEquals(View.VISIBLE, s.binding.emptyHint.getVisibility());

        // Item 5 is opened directly, through the "toxic" and "toxicText" extras.
        Intent i = new Intent(l, SayActivity.class).putExtra("toxic", 5).putExtra("toxicText", "x");
        SayActivity s5 = Robolectric.buildActivity(SayActivity.class, i).setup().get();
        await(() -> !s5.pageCounter.more);
        assertEquals(View.GONE, s5.binding.emptyHint.getVisibility());
        SayView newest = (SayView) s5.sayListAdapter.getView(0, null, s5.binding.sayList);
        assertEquals("后到", text(newest.sayText));
        assertEquals("咸鱼王", text(newest.nick));
        assertEquals("刚刚", text(newest.time));
        assertEquals("先来", s5.says.get(1).getData());
    }

    @Test
    public void job6_scrollingToTheEndLoadsTheNextPageOnce() throws Exception {
        // With PAGE + 5 comments, the first page holds the PAGE newest. Selecting the last row
        // loads the other 5, which puts the oldest, "第1条", at index PAGE + 4.
        for (int i = 1; i <= ToxicServer.PAGE + 5; i++)
            comment(5, "wx_toxic", "第" + i + "条");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SayActivity.class).putExtra("toxic", 5).putExtra("toxicText", "x");
        SayActivity s = Robolectric.buildActivity(SayActivity.class, i).setup().get();
        await(() -> s.says.size() == ToxicServer.PAGE);
        s.binding.sayList.setSelection(ToxicServer.PAGE - 1);
        await(() -> s.says.size() == ToxicServer.PAGE + 5);
        assertEquals("第1条", s.says.get(ToxicServer.PAGE + 4).getData());
        // Reaching the end again asks for the next page, which is empty and ends the paging.
        s.binding.sayList.setSelection(ToxicServer.PAGE + 4);
        await(() -> !s.pageCounter.more);
        // Page 3, the empty one, ends the paging; no page past it is asked for.
        assertEquals(4, s.pageCounter.page);
    }

    @Test
    public void job6_aSayViewFromXmlShowsAComment() {
        SayView v = new SayView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        // say(null) leaves the text empty instead of failing.
        v.say(null);
        assertEquals("", text(v.sayText));
    }

    @Test
    public void job6_withoutAnItemItToastsAndCloses() {
        // Without a "toxic" extra the screen toasts and finishes.
        SayActivity s = Robolectric.buildActivity(SayActivity.class).setup().get();
        awaitToast("没毒汤没法看评论。");
        assertTrue(s.isFinishing());
    }

    @Test
    public void job7_postingStoresTheCommentAndReloadsTheDay() throws Exception {
        LaunchActivity l = launch();
        // The third card's say icon starts SayActivity. Robolectric only records that start, so
        // the test builds the activity from the recorded intent.
        card(l, 2).sayIcon.performClick();
        Intent opened = shadowOf(l).getNextStartedActivity();
        SayActivity s = Robolectric.buildActivity(SayActivity.class, opened).setup().get();
        s.binding.sayEditor.setText("说得对");
        // The first submit, made with no user, opens LoginActivity and keeps the typed text.
        s.binding.submitBtn.performClick();
        await(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertEquals("说得对", text(s.binding.sayEditor));

        login("commenter");
        // After login the same submit stores the comment against item 3, clears the editor, lists
        // it and sets result 2.
        s.binding.submitBtn.performClick();
        await(() -> s.says.size() == 1);
        ToxicServer.Say stored = server.says.get(server.says.size() - 1);
        assertEquals("说得对", stored.data);
        assertEquals(3, stored.toxic);
        assertEquals("", text(s.binding.sayEditor));
        assertEquals(2, shadowOf(s).getResultCode());

        // Submitting the now empty editor only toasts.
        s.binding.submitBtn.performClick();
        awaitToast("内容不能为空。");

        // Handing result 2 back to the launch activity makes it reload, so the third card's say
        // count catches up with the server's.
        shadowOf(l).receiveResult(opened, 2, null);
        await(() -> text(card(l, 2).sayCount).equals(String.valueOf(server.items.get(3).say)));
    }
}
