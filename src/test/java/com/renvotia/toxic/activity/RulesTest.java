/*
 * Unit-level checks of the helpers behind the screens. They cover the lunar, weekday,
 * relative-time and text-splitting formats in $.format, and TimeUtil's day arithmetic. They also
 * cover how ResHandler and ItemsHandler turn empty, unparsable or failed answers into results, the
 * characters-left hint, the refusal of a second quick step back, and lastSubmit keeping the
 * highest id. date() builds local-time Dates from a 1-based month, so each case reads like a
 * calendar date.
 */
package com.renvotia.toxic.activity;

import static com.renvotia.toxic.activity.LaunchJobsTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.common.base.Strings;
import com.renvotia.toxic.$;
import com.renvotia.toxic.JobTestBase;
import com.renvotia.toxic.model.Items;
import com.renvotia.toxic.model.Result;
import com.renvotia.toxic.model.data.Say;
import com.renvotia.toxic.model.data.Toxic;
import com.renvotia.toxic.model.handler.Handler;
import com.renvotia.toxic.model.handler.ItemsHandler;
import com.renvotia.toxic.model.handler.ResHandler;
import com.renvotia.toxic.util.JSON;
import com.renvotia.toxic.util.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public class RulesTest extends JobTestBase {

    /**
     * Calendar months are 0-based, hence month - 1. clear() zeroes seconds and milliseconds first,
     * so equal arguments give equal Dates; date(2024, 12, 8, 12) is 8 December 2024, 12:00:00.000
     * local time.
     */
    static Date date(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, 0);
        return c.getTime();
    }

    @Test
    public void formatNamesLunarDaysInAndOutOfLeapMonths() {
        // The December 2024 cases walk one lunar month: days 1 to 10 take 初, day 20 is 二十, days 21
        // to 29 take 廿, day 30 is 三十, and 31 December starts the next month at 初一.
        assertEquals("冬月初八", $.format.lunarMonthDay(date(2024, 12, 8, 12)));
        assertEquals("冬月二十", $.format.lunarMonthDay(date(2024, 12, 20, 12)));
        assertEquals("冬月廿三", $.format.lunarMonthDay(date(2024, 12, 23, 12)));
        assertEquals("冬月三十", $.format.lunarMonthDay(date(2024, 12, 30, 12)));
        assertEquals("腊月初一", $.format.lunarMonthDay(date(2024, 12, 31, 12)));
        // In 2020 the fourth lunar month repeats: 7 May is its 15th day and 6 June the 15th of the
        // leap month, so both naming paths are covered.
        assertEquals("闰四月十五", $.format.lunarMonthDay(date(2020, 6, 6, 12)));
        assertEquals("四月十五", $.format.lunarMonthDay(date(2020, 5, 7, 12)));
    }

    @Test
    public void formatIndexesWeekdaysFromSunday() {
        // 8 December 2024 is a Sunday and gives 0 even at 23:00; 14 December is a Saturday and
        // gives 6 at midnight. The hours test the edges of the day.
        assertEquals(0, $.format.week(date(2024, 12, 8, 23)));
        assertEquals(6, $.format.week(date(2024, 12, 14, 0)));
        assertEquals("Saturday", $.format.WEEK_DAYS_EN[$.format.week(date(2024, 12, 14, 0))]);
    }

    @Test
    public void friendlyTimeStepsFromMinutesToTheDate() {
        long now = System.currentTimeMillis();
        // 30 s ago gives "刚刚", 5 min 1 s gives "5分钟前", and 3 h 1 s gives "3小时前"; a date long past
        // falls back to yyyy-MM-dd HH:mm. The extra second keeps each case clear of a boundary
        // while the call runs.
        assertEquals("刚刚", $.format.friendlyTime(new Date(now - 30_000)));
        assertEquals("5分钟前", $.format.friendlyTime(new Date(now - 5 * 60_000 - 1000)));
        assertEquals("3小时前", $.format.friendlyTime(new Date(now - 3 * 3600_000 - 1000)));
        assertEquals("2024-12-08 12:00", $.format.friendlyTime(date(2024, 12, 8, 12)));
    }

    @Test
    public void formatTakesNullAndSplitsTextIntoPieces() {
        // Null gives "" for every string format and 0 for day and week, so one concatenation or
        // sum checks them all at once.
        assertEquals("", $.format.yearMonth(null) + $.format.lunarMonthDay(null) + $.format.date(null) + $.format.friendlyTime(null));
        assertEquals(0, $.format.day(null) + $.format.week(null));
        assertEquals(Collections.emptyList(), $.format.toxic(null));
        // The text splits on line breaks, dropping \r and empty, blank or trailing lines, so
        // "一\r\n\n  \n二\n" gives exactly two pieces.
        assertEquals(Arrays.asList("一", "二"), $.format.toxic("一\r\n\n  \n二\n"));
    }

    @Test
    public void dayArithmeticCrossesMonthEnds() {
        // addDay keeps the time of day: 31 January 10:00 plus one is 1 February 10:00, and 1 March
        // 2024 minus one is 29 February because 2024 is a leap year. getDayStart drops to
        // midnight.
        assertEquals(date(2024, 2, 1, 10), TimeUtil.addDay(date(2024, 1, 31, 10), 1));
        assertEquals(date(2024, 2, 29, 0), TimeUtil.addDay(date(2024, 3, 1, 0), -1));
        assertEquals(date(2024, 1, 31, 0), TimeUtil.getDayStart(date(2024, 1, 31, 23)));
        assertEquals("2024-02-29", TimeUtil.formatDate(date(2024, 2, 29, 23)));
    }

    @Test
    public void resHandlerOnEmptyUnparsableAndFailedAnswers() {
        AtomicReference<Result<Integer>> got = new AtomicReference<>();
        ResHandler<Integer> h = new ResHandler<Integer>(Integer.class) {
            @Override
            public void res(Result<Integer> res) {
                got.set(res);
            }
        };
        // An empty body counts as success, and {"code":0,"data":7} parses to 7. A body that is not
        // JSON becomes a failure with err "data_json_error". A transport failure with status 0
        // becomes code -1 and "network_error", while status 502 keeps 502 as the code.
        h.onSuccess(200, null, new byte[0]);
        assertTrue(got.get().isSuccess());
        h.onSuccess(200, null, "{\"code\":0,\"data\":7}".getBytes(StandardCharsets.UTF_8));
        assertEquals(7, (int) got.get().data);
        h.onSuccess(200, null, "<html>".getBytes(StandardCharsets.UTF_8));
        assertEquals("data_json_error", got.get().err);
        assertTrue(got.get().isFail());
        h.onFailure(0, null, null, new IOException());
        assertEquals(-1, got.get().code);
        assertEquals("network_error", got.get().err);
        h.onFailure(502, null, null, new IOException());
        assertEquals(502, got.get().code);
    }

    @Test
    public void itemsHandlersFallBackOnAnEmptyList() {
        AtomicReference<Items<Toxic>> got = new AtomicReference<>();
        ItemsHandler<Toxic> h = new ItemsHandler<Toxic>(Toxic.class) {
            @Override
            public void res(Items<Toxic> items) {
                got.set(items);
            }
        };
        // "at" given in epoch milliseconds parses to Date(86400000), and the unknown field "x"
        // does not stop parsing. A null body, an unparsable body and a failure each give an Items
        // whose list is empty rather than null; the failure also toasts.
        h.onSuccess(200, null, "{\"code\":0,\"data\":[{\"id\":4,\"at\":86400000,\"x\":1}]}".getBytes(StandardCharsets.UTF_8));
        assertEquals(new Date(86400000), got.get().getData().get(0).getAt());
        h.onSuccess(200, null, null);
        assertTrue(got.get().getData().isEmpty());
        h.onSuccess(200, null, "[oops".getBytes(StandardCharsets.UTF_8));
        assertTrue(got.get().getData().isEmpty());
        h.onFailure(0, null, null, new IOException());
        assertTrue(got.get().getData().isEmpty());
        awaitToast("网络就像你的肠道一样不通畅。");
        // A plain Handler built from JSON.type(Items.class, Toxic.class) falls back to an empty
        // list on failure, just like ItemsHandler.
        new Handler<Items<Toxic>>(JSON.type(Items.class, Toxic.class)) {
            @Override
            public void res(Items<Toxic> items) {
                got.set(items);
            }
        }.onFailure(0, null, null, new IOException());
        assertTrue(got.get().getData().isEmpty());
    }

    @Test
    public void leftHintCountsPastTheLimit() {
        // 100 characters leave "还剩0个字符", and one more character turns the hint into a count over
        // the limit, here 1.
        PoisoningActivity p = Robolectric.buildActivity(PoisoningActivity.class).setup().get();
        p.binding.editor.setText(Strings.repeat("毒", 100));
        assertEquals("还剩0个字符", text(p.binding.leftHint));
        p.binding.editor.append("药");
        assertEquals("已超过1个字符", text(p.binding.leftHint));
    }

    @Test
    public void aSecondStepBackBeforeItsDayIsLoadedIsRefused() throws Exception {
        LaunchActivity a = launch();
        // The first tgo(-1) moves cur to yesterday. The second comes before the day before it is
        // loaded, so it is refused with a toast and cur stays at yesterday's midnight.
        a.tgo(-1);
        a.tgo(-1);
        awaitToast("少侠手速太快，慢点儿刷。");
        assertEquals(TimeUtil.addDay(TimeUtil.getDayStart(new Date()), -1), a.cur);
    }

    @Test
    public void lastSubmitKeepsTheHighestId() {
        // lastSubmit is cleared and then fed ids 5, 3, 9, 7 and a null; it ends at 9, so lower ids
        // and null leave the kept value unchanged.
        SayActivity s = Robolectric.buildActivity(SayActivity.class, new Intent().putExtra("toxic", 1)).setup().get();
        s.lastSubmit = null;
        for (int id : new int[] {5, 3, 9, 7})
            s.lastSubmit(JSON.parseObject("{\"id\":" + id + "}", Say.class));
        s.lastSubmit(null);
        assertEquals(9, (int) s.lastSubmit.getId());
    }
}
