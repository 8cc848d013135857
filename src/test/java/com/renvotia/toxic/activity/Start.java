package com.renvotia.toxic.activity;

import com.renvotia.toxic.JobTestBase;
import com.renvotia.toxic.R;
import com.renvotia.toxic.view.ToxicView;

import org.junit.Test;

/**
 * The app's start (README): Robolectric, playing the phone, launches the manifest's launcher
 * activity against the stub server, and this prints what the first screen shows.
 * Not a test: run it with `mvn -q test -Dtest=Start`.
 */
public class Start extends JobTestBase {

    @Test
    public void start() throws Exception {
        LaunchActivity a = LaunchJobsTest.launch();
        System.out.println("\n" + LaunchJobsTest.shown(a, R.id.dateText) + "\n" + LaunchJobsTest.shown(a, R.id.dayText)
                + "  " + LaunchJobsTest.shown(a, R.id.weekText));
        int cards = LaunchJobsTest.cards(a.using).getAdapter().getCount();
        for (int i = 0; i < cards; i++) {
            ToxicView card = LaunchJobsTest.card(a, i);
            System.out.println("\n[" + (i + 1) + "/" + cards + "] " + text(card.writer) + "\n" + text(card.toxicText)
                    + "\n评论 " + text(card.sayCount) + "  分享 " + text(card.shareCount) + "  赞 " + text(card.likeCount));
        }
    }
}
