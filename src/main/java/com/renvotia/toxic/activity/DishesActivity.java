/*
 * Lists the logged-in user's own items, one server page at a time. dishes requests a page through
 * Rest.dishes, and the answer either refills or extends the adapter's list and toggles the empty
 * hint. Scrolling to the last row asks for the next page. A not-login answer opens LoginActivity
 * and sets loginOpened, so that onResume reloads from the first page once $.session.user is set.
 * The add row opens PoisoningActivity for a result, and its return reloads the list.
 */
package com.renvotia.toxic.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.google.common.collect.Lists;
import com.renvotia.toxic.$;
import com.renvotia.toxic.R;
import com.renvotia.toxic.access.Rest;
import com.renvotia.toxic.adapter.DishListAdapter;
import com.renvotia.toxic.databinding.ActivityDishesBinding;
import com.renvotia.toxic.model.Err;
import com.renvotia.toxic.model.Items;
import com.renvotia.toxic.model.PageCounter;
import com.renvotia.toxic.model.data.Toxic;
import com.renvotia.toxic.model.handler.ItemsHandler;

import java.util.List;

/**
 * The logged-in user's own items, paged, with a row for submitting a new one.
 */
public class DishesActivity extends BaseActivity {
    ActivityDishesBinding binding;

    /**
     * Tracks the next page to ask for and whether more pages are expected. dishes reads both,
     * refresh() resets it, and more(list) updates it from each answer.
     */
    PageCounter pageCounter = new PageCounter();
    DishListAdapter dishListAdapter;
    List<Toxic> dishes = Lists.newArrayListWithCapacity(32);
    /**
     * Set when the login screen was opened, so the list loads again when this screen shows.
     */
    boolean loginOpened = false;

    static final int POISONING_REQ_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dishes);
        clicks(binding.backBtn, binding.addLayout);

        dishListAdapter = new DishListAdapter(this, dishes);
        binding.dishList.setAdapter(dishListAdapter);
        binding.dishList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) { }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll also fires when the list is first laid out, and totalItemCount > 0
                // keeps an empty list from asking again. For example, with firstVisibleItem 10,
                // visibleItemCount 6 and totalItemCount 16, 10 + 6 >= 16, so the next page is
                // requested.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount)
                    dishes(false); // 滚动到底部时加载下一页.
            }
        });
        dishes(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the login screen logged in: load again from page 1.
        if (loginOpened && $.session.user != null) {
            loginOpened = false;
            dishes(true);
        }
    }

    /**
     * Asks for the next page until an empty one comes; refresh starts again from page 1.
     */
    synchronized void dishes(final boolean refresh) {
        if (refresh)
            pageCounter.refresh();
        if (pageCounter.more) {
            // The post-increment sends the current page and advances the counter at once, before
            // the answer arrives, so another scroll event asks for the following page instead of
            // the same one.
            Rest.dishes(pageCounter.page++, new ItemsHandler<Toxic>(Toxic.class) {
                @Override
                public void res(Items<Toxic> items) {
                    List<Toxic> toxics = items.getData();
                    // The counter is updated before the login check. Items.getData is never null,
                    // so a refusal passes an empty list here, and the later dishes(true) calls
                    // refresh before asking again.
                    pageCounter.more(toxics);
                    if (Err.NOT_LOGIN.is(items)) {
                        loginOpened = true;
                        go(LoginActivity.class);
                        return;
                    }
                    // The list is cleared only when the answer arrives, so the old rows stay on
                    // screen while a refresh is in flight.
                    if (refresh)
                        dishListAdapter.dishes.clear();
                    dishListAdapter.addAll(toxics);
                    // The hint follows the adapter's whole list, not just this page, so an empty
                    // later page does not show it.
                    if (dishListAdapter.dishes.isEmpty())
                        $.show(binding.emptyHint);
                    else
                        $.hide(binding.emptyHint);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 means an item was submitted.
        if (requestCode == POISONING_REQ_CODE && resultCode == 0)
            dishes(true);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the views that onCreate passed to clicks.
        if (v == binding.backBtn)
            finish();
        else if (v == binding.addLayout)
            startActivityForResult(new Intent(this, PoisoningActivity.class), POISONING_REQ_CODE);
    }
}
