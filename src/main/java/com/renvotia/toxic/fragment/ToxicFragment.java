/*
 * Shows one day's items as swipeable pages under a date header, and turns page views, likes,
 * shares and comment taps into server calls. onActivityCreated looks up the views and calls toxic
 * with an empty day for today. toxic rebuilds the pager, indicator and page listener for whatever
 * day it is given. Keys made from an item id with the prefix "tv#", "tl#" or "tf#" record past
 * views, likes and forwards so that repeats are skipped. Like and forward replies update the Toxic
 * objects, then refreshToxicCount redraws the counts on the UI thread.
 */
package com.renvotia.toxic.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.renvotia.toxic.$;
import com.renvotia.toxic.App;
import com.renvotia.toxic.R;
import com.renvotia.toxic.access.Rest;
import com.renvotia.toxic.activity.DishesActivity;
import com.renvotia.toxic.activity.LaunchActivity;
import com.renvotia.toxic.activity.SayActivity;
import com.renvotia.toxic.adapter.pager.ToxicPagerAdapter;
import com.renvotia.toxic.model.Items;
import com.renvotia.toxic.model.Result;
import com.renvotia.toxic.model.data.DayToxic;
import com.renvotia.toxic.model.data.Toxic;
import com.renvotia.toxic.model.handler.ResHandler;
import com.renvotia.toxic.util.SetUtil;
import com.renvotia.toxic.util.TimeUtil;
import com.renvotia.toxic.view.ToxicView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ToxicFragment extends Fragment implements ToxicView.OnClick {

  RelativeLayout upLayout;
  TextView dateText;
  TextView dayText;
  TextView weekText;
  ViewPager toxicPager;
  CircleIndicator indicator;
  ImageView addBtn;
  LaunchActivity activity;
  ToxicPagerAdapter toxicPagerAdapter;
  /**
   * This is replaced on every call to toxic.
   */
  public DayToxic dayToxic;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
  @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_toxic, container, false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    upLayout = (RelativeLayout) getView().findViewById(R.id.upLayout);
    dateText = (TextView) getView().findViewById(R.id.dateText);
    dayText = (TextView) getView().findViewById(R.id.dayText);
    weekText = (TextView) getView().findViewById(R.id.weekText);
    toxicPager = (ViewPager) getView().findViewById(R.id.toxicPager);
    // The host must be a LaunchActivity, or this cast throws.
    activity = (LaunchActivity) getActivity();
    addBtn = (ImageView) getView().findViewById(R.id.addBtn);
    addBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.go(DishesActivity.class);
      }
    });
    indicator = (CircleIndicator) getView().findViewById(R.id.indicator);

    Log.i("autoDp", "upLayout: height: " + upLayout.getLayoutParams().height);
    // The day starts at today's start time, with no items and 0 as its last argument, so the pager
    // starts empty until toxic is called again.
    toxic(new DayToxic(TimeUtil.getDayStart(new Date()), new Items<Toxic>(), 0));
  }

  /**
   * This method sets text and pager state on views, so it has to run on the main thread.
   */
  public void toxic(@NonNull DayToxic dayToxic) {
    this.dayToxic = dayToxic;
    dateText.setText($.format.yearMonth(dayToxic.day) + " 农历" + $.format.lunarMonthDay(dayToxic.day));
    dayText.setText(String.valueOf($.format.day(dayToxic.day)));
    // The value indexes both WEEK_DAYS_CN and WEEK_DAYS_EN, so it must lie within the bounds of
    // both arrays.
    int week = $.format.week(dayToxic.day);
    weekText.setText($.format.WEEK_DAYS_CN[week] + "  |  " + $.format.WEEK_DAYS_EN[week]);
    List<ToxicView> list = Lists.newArrayList();
    for (Toxic toxic : dayToxic.items.getData()) {
      // Each page gets this fragment as its click listener, which routes its taps to the OnClick
      // methods below.
      list.add(new ToxicView(activity.getBaseContext(), toxic).onClick(this));
    }
    toxicPagerAdapter = new ToxicPagerAdapter(list);
    toxicPager.setAdapter(toxicPagerAdapter);
    // The listener of the day shown before goes, so each page change reports its item once.
    toxicPager.clearOnPageChangeListeners();
    indicator.setViewPager(toxicPager);
    // The indicator observes the new adapter, so its dots follow later data changes.
    toxicPagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());
    toxicPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // viewLists is built in the same order as the day's items, so the page position picks the
        // matching item.
        Toxic toxic = toxicPagerAdapter.viewLists.get(position).toxic;
        viewToxic(toxic);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }

    });
    // Setting an adapter does not report the initial page through onPageSelected, so the first
    // item is reported here.
    viewToxic(SetUtil.first(dayToxic.items.getData()));
  }

  synchronized void viewToxic(@NonNull Toxic toxic) {
    if (toxic == null) {
      return;
    }
    final String k = "tv#" + toxic.getId();
    if ($.Sp.get(activity, k) != null) {
      return;
    }
    Rest.view(toxic.getId(), new ResHandler<Integer>(Integer.class) {
      @Override
      public void res(Result<Integer> res) {
        if (res.isSuccess()) {
          // The key is stored only on success, so a failed request is tried again the next time
          // the page is shown.
          $.Sp.put(activity, k, "y");
        }
      }
    });
  }

  public void refreshToxicCount() {
    // Callers include server-reply handlers, and the counts live in views, so the redraw is posted
    // to the UI thread.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        for (ToxicView v : toxicPagerAdapter.viewLists) {
          v.toxicCount();
        }
      }
    });
  }

  @Override
  public void onToxicClick(ToxicView toxicView) {
    onSayClick(toxicView);
  }

  @Override
  public void onLikeClick(ToxicView toxicView) {
    final Toxic t = toxicView.toxic;
    final String sdKey = "tl#" + t.getId();
    // A stored key stops a repeat like before any request is sent.
    if ($.Sp.Sd.get(activity, sdKey) != null) {
      activity.toast("已经点过了。");
      return;
    }
    Rest.like(t.getId(), new ResHandler<Integer>(Integer.class) {
      @Override
      public void res(Result<Integer> res) {
        if (res.isSuccess() && $.nonull(res.data) > 0) {
          // The key is checked again in the reply. Two taps made before the first reply both pass
          // the earlier check, and this second check keeps the second reply from counting the like
          // twice.
          if ($.Sp.Sd.get(activity, sdKey) == null) {
            t.like();
            refreshToxicCount();
            $.Sp.Sd.put(activity, sdKey, "y");
          }
        }
      }
    });
  }

  @Override
  public void onShareClick(ToxicView toxicView) {
    final Toxic t = toxicView.toxic;
    // The id is held in App.sharedToxic while the share is open, and the forward reply clears it.
    App.sharedToxic = toxicView.toxic.getId();

    // The link is built from the item id, with the item's text as the title and its writer as the
    // description.
    UMWeb web = new UMWeb($.conf.forwardPageUrl(t.getId()));
    web.setTitle(t.getData());
    web.setDescription("by " + t.writerName());

    ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
    shareBoardConfig.setTitleText("好东西，要独享");

    new ShareAction(activity).withMedia(web) //
      .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE) //
      .setCallback(new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {}
        @Override
        public void onResult(SHARE_MEDIA share_media) {
          // Every reported share result sends a forward request, whatever key is stored. Only the
          // count update depends on the "tf#" key.
          Rest.forward(t.getId(), new ResHandler<Integer>(Integer.class) {
            @Override
            public void res(Result<Integer> res) {
              App.sharedToxic = null;
              String s = "tf#" + t.getId();
              if (res.isSuccess() && $.nonull(res.data) > 0) {
                if ($.Sp.Sd.get(activity, s) == null) {
                  t.forward();
                  refreshToxicCount();
                }
              }
              // Unlike the like path, the key is stored even when the request fails.
              $.Sp.Sd.put(activity, s, "y");
            }
          });
        }
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {}
        @Override
        public void onCancel(SHARE_MEDIA share_media) {}
      }).open(shareBoardConfig);
  }

  /**
   * onActivityResult matches on this request code to handle only the SayActivity launch.
   */
  static final int SAY_REQ_CODE = 0;

  @Override
  public void onSayClick(ToxicView toxicView) {
    Toxic toxic = toxicView.toxic;
    Intent i = new Intent(activity, SayActivity.class);
    // SayActivity receives the item id under "toxic" and its text under "toxicText".
    i.putExtra("toxic", toxic.getId());
    i.putExtra("toxicText", toxic.getData());
    startActivityForResult(i, SAY_REQ_CODE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 2 from this request acts. The isDestroyed check keeps tgo from being called
    // on a host that is already gone.
    if (requestCode == SAY_REQ_CODE && resultCode == 2) {
      if (!activity.isDestroyed()) {
        activity.tgo(0);
      }
    }
  }

}
