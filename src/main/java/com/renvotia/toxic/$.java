/*
 * Holds the app's static state and small helpers. App fills save.unid and conf.sys when it starts,
 * and Rest.wxLogin fills session.user, which screens read to decide whether to send the user to
 * log in. The format helpers turn server dates and text into what the screens show, and they
 * tolerate null input. Sp stores strings in SharedPreferences, and Sp.Sd stores them in a
 * properties file that it reads whole and rewrites whole on each put.
 */
package com.renvotia.toxic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.icu.util.ChineseCalendar;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.renvotia.toxic.model.Result;
import com.renvotia.toxic.model.data.SysConfig;
import com.renvotia.toxic.model.data.User;
import com.renvotia.toxic.util.StringUtils;
import com.renvotia.toxic.util.TimeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * The app's shared state and helpers.
 */
public class $ {

    /**
     * DishesActivity checks this user when it resumes to tell whether the login it opened
     * succeeded.
     */
    public static class session {
        /**
         * Null until Rest.wxLogin succeeds.
         */
        public static User user;
    }

    public static class save {
        /**
         * The unid saved under the Sp key "unid" by the last login, read at start.
         */
        public static String unid;
    }

    public static class conf {
        /**
         * The server's config, replaced by App once the server answers.
         */
        public static SysConfig sys = new SysConfig();

        /**
         * 100 while the server's config has not arrived.
         */
        public static int toxicLength() {
            // The null check runs first, so a missing length is never unboxed.
            return sys.getToxicLength() == null ? 100 : sys.getToxicLength();
        }

        public static String forwardPageUrl(Integer id) {
            // The two helpers differ by case: nonull(String) turns a missing base into "", and
            // noNull(Integer) turns the id into text, or into "" when the id is null. With a base
            // of B and an id of 7 the result is B7; with no id the result is B alone.
            return nonull(sys.getForwardPageUrl()) + noNull(id);
        }

        public static boolean hasWechat(Context context) {
            try {
                // getPackageInfo throws NameNotFoundException when the package com.tencent.mm is
                // not installed, and that exception is the only thing mapped to false.
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    public static class format {
        public static final String[] WEEK_DAYS_CN = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        public static final String[] WEEK_DAYS_EN = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        /**
         * Indexed by ChineseCalendar.MONTH, which is 0-based, so index 0 is the first month.
         */
        static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
        static final String[] LUNAR_DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        /**
         * Indexed by day / 10: 0 for days 1 to 9, 1 for days 11 to 19, and 2 for days 21 to 29.
         */
        static final String[] LUNAR_TENS = {"初", "十", "廿"};

        public static String yearMonth(Date date) {
            return TimeUtil.format(date, "yyyy.MM");
        }

        /**
         * The Chinese lunar month and day, such as 冬月初八 or 闰四月十五.
         */
        public static String lunarMonthDay(Date date) {
            if (date == null)
                return "";
            ChineseCalendar c = new ChineseCalendar(date);
            int day = c.get(ChineseCalendar.DAY_OF_MONTH);
            // For example, day 8 gives 初 + 八 = 初八, day 15 gives 十五, and day 21 gives 廿一. Days 10,
            // 20 and 30 are spelled out because the table rule would give 十十 and 廿十, and day 30
            // would index past the end of LUNAR_TENS.
            String dayText = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十"
                    : LUNAR_TENS[day / 10] + LUNAR_DIGITS[day % 10];
            // IS_LEAP_MONTH is 1 inside a leap month, and the leap month takes the number of the
            // month it repeats, as in 闰四月.
            return (c.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                    + LUNAR_MONTHS[c.get(ChineseCalendar.MONTH)] + "月" + dayText;
        }

        public static int day(Date date) {
            return date == null ? 0 : calendar(date).get(Calendar.DAY_OF_MONTH);
        }

        /**
         * 0 for Sunday to 6 for Saturday, indexing WEEK_DAYS_CN and WEEK_DAYS_EN.
         */
        public static int week(Date date) {
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. A null date gives 0,
            // the same index as Sunday.
            return date == null ? 0 : calendar(date).get(Calendar.DAY_OF_WEEK) - 1;
        }

        /**
         * The text's pieces, one per line: split at line breaks, blank pieces dropped.
         */
        public static List<String> toxic(String text) {
            List<String> pieces = new ArrayList<>();
            if (text != null)
                for (String piece : text.split("\\r?\\n"))
                    if (StringUtils.isNotBlank(piece))
                        pieces.add(piece.trim());
            return pieces;
        }

        public static String date(Date date) {
            return TimeUtil.format(date, "yyyy-MM-dd HH:mm");
        }

        public static String friendlyTime(Date date) {
            if (date == null)
                return "";
            // Integer division rounds down, so 59.9 minutes counts as 59. A date in the future
            // gives a negative count and therefore "刚刚".
            long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
            if (minutes < 1)
                return "刚刚";
            if (minutes < 60)
                return minutes + "分钟前";
            if (minutes < 24 * 60)
                return minutes / 60 + "小时前";
            return date(date);
        }

        static Calendar calendar(Date date) {
            // A new Calendar is made on each call, in the default time zone and locale.
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            return c;
        }
    }

    public static class error {
        public static class access {
            public static <T> Result<T> dataJsonErr() {
                // A code of -2 makes isFail true, so callers handle this like any other refusal
                // from the server.
                return Result.create(-2, null, "data_json_error", "服务器说的话看不懂。");
            }
        }
    }

    /**
     * The app's SharedPreferences.
     */
    public static class Sp {
        public static String get(Context context, String key) {
            // A key that was never put gives null. put uses apply, which writes to disk in the
            // background.
            return context.getSharedPreferences("toxic", Context.MODE_PRIVATE).getString(key, null);
        }

        public static void put(Context context, String key, String value) {
            context.getSharedPreferences("toxic", Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }

        /**
         * Keys that must outlive the app's data (one like and one forward per item), kept in a
         * file in the app's own external files directory, which needs no permission.
         */
        public static class Sd {
            static File file(Context context) {
                return new File(context.getExternalFilesDir(null), "sd.properties");
            }

            static Properties load(Context context) {
                Properties p = new Properties();
                try (InputStream in = new FileInputStream(file(context))) {
                    p.load(in);
                } catch (IOException e) {
                    // No file yet: no keys.
                }
                return p;
            }

            public static synchronized String get(Context context, String key) {
                return load(context).getProperty(key);
            }

            /**
             * The lock is Sd.class, shared with get, so the read, the change and the rewrite of
             * the whole file are not interleaved with another call to get or put. A failed write
             * only prints a stack trace, and the value is lost from the file.
             */
            public static synchronized void put(Context context, String key, String value) {
                Properties p = load(context);
                p.setProperty(key, value);
                // getExternalFilesDir has made the directory.
                try (OutputStream out = new FileOutputStream(file(context))) {
                    p.store(out, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A single Glide request option that crops loaded images to a circle, shared by whoever passes
     * it.
     */
    public static final RequestOptions OVAL_IMAGE = RequestOptions.circleCropTransform();

    public static void show(View... views) {
        for (View v : views)
            v.setVisibility(View.VISIBLE);
    }

    public static void hide(View... views) {
        // GONE frees the view's layout space as well as hiding it, unlike INVISIBLE.
        for (View v : views)
            v.setVisibility(View.GONE);
    }

    public static int nonull(Integer i) {
        return i == null ? 0 : i;
    }

    public static String nonull(String s) {
        return s == null ? "" : s;
    }

    public static String noNull(Integer i) {
        return i == null ? "" : String.valueOf(i);
    }

    public static String tag(Class<?> c) {
        // For example, tag(DishesActivity.class) gives "toxic.DishesActivity".
        return "toxic." + c.getSimpleName();
    }
}
