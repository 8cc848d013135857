/*
 * Shows one day's toxic items as pages of a pager under a header giving the Gregorian date, lunar
 * date and weekday. onCreate sets today's start, starts an async Rest fetch and renders at once
 * with an empty placeholder. When the fetch callback stores dayToxic it posts LOAD_TOXIC, and
 * onMessage rebuilds the header and the pager adapter on the handler thread.
 */
package com.renvotia.toxic.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.google.common.collect.Lists;
import com.renvotia.toxic.$;
import com.renvotia.toxic.R;
import com.renvotia.toxic.access.Rest;
import com.renvotia.toxic.adapter.pager.ToxicPagerAdapter;
import com.renvotia.toxic.databinding.ActivityMainBinding;
import com.renvotia.toxic.model.Items;
import com.renvotia.toxic.model.data.DayToxic;
import com.renvotia.toxic.model.data.Toxic;
import com.renvotia.toxic.model.handler.ItemsHandler;
import com.renvotia.toxic.util.STCUtil;
import com.renvotia.toxic.util.TimeUtil;
import com.renvotia.toxic.view.ToxicView;

import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity {
    ActivityMainBinding binding;
    Date day;
    DayToxic dayToxic;

    ToxicPagerAdapter toxicPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        STCUtil.statusBarLightMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        clicks(binding.addBtn);

        day = TimeUtil.getDayStart(new Date());
        toxic(day);
        refreshToxicView();
    }

    void toxic(final Date d) {
        Rest.toxic(day, new ItemsHandler<Toxic>(Toxic.class) {
            @Override
            public void res(Items<Toxic> items) {
                // Step 0 because this screen never flips days; the message moves rendering onto
                // the handler thread.
                dayToxic = new DayToxic(d, items, 0);
                mHandler.sendEmptyMessage(LOAD_TOXIC);
            }
        });
    }

    void refreshToxicView() {
        // Before the fetch returns, dayToxic is null, so an empty Items for the same day draws the
        // header with no pages.
        DayToxic dayToxic = this.dayToxic == null ? new DayToxic(day, new Items<Toxic>(), 0) : this.dayToxic;
        binding.dateText.setText($.format.yearMonth(dayToxic.day) + " 农历" + $.format.lunarMonthDay(dayToxic.day));
        binding.dayText.setText(String.valueOf($.format.day(dayToxic.day)));
        int week = $.format.week(dayToxic.day);
        // The same week index selects both the Chinese and the English weekday name.
        binding.weekText.setText($.format.WEEK_DAYS_CN[week] + "  |  " + $.format.WEEK_DAYS_EN[week]);
        List<ToxicView> toxicViews = Lists.newArrayList();
        for (Toxic toxic : dayToxic.items.getData())
            toxicViews.add(new ToxicView(getBaseContext(), toxic));
        // Each refresh builds a new adapter, replacing every page rather than updating them.
        toxicPagerAdapter = new ToxicPagerAdapter(toxicViews);
        binding.toxicPager.setAdapter(toxicPagerAdapter);
    }

    static final int LOAD_TOXIC = 0;
    @Override
    protected void onMessage(Message msg) {
        // 加载完毕.
        if (msg.what == LOAD_TOXIC)
            refreshToxicView();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.addBtn)
            go(DishesActivity.class);
    }
}
