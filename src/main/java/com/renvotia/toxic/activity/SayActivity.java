/*
 * Lists comments (Say) for one toxic item page by page and posts new ones. The toxic id comes from
 * the intent extra "toxic", and the screen closes at once without it. Paging state lives in
 * pageCounter, whose page and more fields say() reads and advances, and scrolling near the list
 * end asks for the next page. A successful submit clears lastSubmit, reloads from the first page
 * and sets result code 2, while a NOT_LOGIN error opens LoginActivity instead.
 */
package com.renvotia.toxic.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

import com.google.common.collect.Lists;
import com.renvotia.toxic.$;
import com.renvotia.toxic.R;
import com.renvotia.toxic.access.Rest;
import com.renvotia.toxic.adapter.SayListAdapter;
import com.renvotia.toxic.databinding.ActivitySayBinding;
import com.renvotia.toxic.model.Err;
import com.renvotia.toxic.model.Items;
import com.renvotia.toxic.model.PageCounter;
import com.renvotia.toxic.model.Result;
import com.renvotia.toxic.model.data.Say;
import com.renvotia.toxic.model.handler.ItemsHandler;
import com.renvotia.toxic.model.handler.ResHandler;
import com.renvotia.toxic.util.SetUtil;
import com.renvotia.toxic.util.StringUtils;

import java.util.List;
import java.util.Objects;

public class SayActivity extends BaseActivity {
    ActivitySayBinding binding;

    /**
     * Id of the toxic item whose comments are shown; -1 when the extra is absent.
     */
    int toxic;

    PageCounter pageCounter = new PageCounter();
    SayListAdapter sayListAdapter;
    List<Say> says = Lists.newArrayListWithCapacity(32);
    boolean loaded = false;

    Say lastSubmit;
    /**
     * True only when both a session user and lastSubmit exist and the user's id equals
     * lastSubmit's author.
     */
    boolean lastIsMine() {
        return lastSubmit != null && $.session.user != null &&
                Objects.equals($.session.user.getId(), lastSubmit.getBy());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_say);

        Intent intent = getIntent();
        this.toxic = intent.getIntExtra("toxic", -1);
        // Returning right after finish skips all view setup for a missing or negative id.
        if (toxic < 0) {
            toast("没毒汤没法看评论。");
            finish();
            return;
        }
        String toxicText = intent.getStringExtra("toxicText");
        binding.toxicText.setText(StringUtils.join($.format.toxic(toxicText), "\n"));
        clicks(binding.submitBtn, binding.backBtn);

        sayListAdapter = new SayListAdapter(this, says);
        binding.sayList.setAdapter(sayListAdapter);
        binding.sayList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) { }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: 20 rows, first visible 12, 7 visible gives 19 >= 19, so the next page
                // is requested. page advances when a request is sent, so repeated scroll events
                // ask for successive pages while pageCounter.more stays true.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount-1)
                    say(false); // 滚动到底部附近时加载下一页.
            }
        });
        say(false);
    }

    /**
     * synchronized so reading and incrementing the page happen together across scroll and submit
     * calls.
     */
    synchronized void say(final boolean refresh) {
        if (refresh)
            pageCounter.refresh();
        if (pageCounter.more) {
            Rest.notes(toxic, pageCounter.page++, new ItemsHandler<Say>(Say.class) {
                @Override
                public void res(Items<Say> items) {
                    List<Say> says = items.getData();
                    // Lets pageCounter decide from the returned list whether more pages remain.
                    pageCounter.more(says);
                    // Old rows are cleared only when the new first page arrives, so the list is
                    // not left empty while loading.
                    if (refresh)
                        sayListAdapter.says.clear();
                    lastSubmit(SetUtil.first(says));
                    sayListAdapter.addAll(says);
                    if (sayListAdapter.says.isEmpty())
                        $.show(binding.emptyHint);
                    else
                        $.hide(binding.emptyHint);
                }
            });
        }
    }

    /**
     *  只记录 id 更大的评论.
     */
    synchronized void lastSubmit(Say say) {
        // A null argument never replaces a recorded comment; a higher id does. Example: recorded
        // id 7, incoming id 9 replaces it, incoming 5 does not.
        if (lastSubmit == null || say != null && say.getId() > lastSubmit.getId())
            lastSubmit = say;
    }

    void submit() {
        String say = binding.sayEditor.getText().toString();
        Rest.say(toxic, say, new ResHandler<Say>(Say.class) {
            @Override
            public void res(Result<Say> result) {
                if (Err.NOT_LOGIN.is(result))
                    go(LoginActivity.class);
                else if (result.isFail())
                    toast(result.message);
                else {
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
                    // Cleared so the refreshed first page records the newest comment afresh.
                    lastSubmit = null;
                    say(true);
                    // Result code 2 tells the caller a comment was posted.
                    setResult(2);
                    binding.sayEditor.clearFocus();
                    binding.sayEditor.getText().clear();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.submitBtn)
            submit();
        else if (v == binding.backBtn)
            finish();
    }
}
