/*
 * Feeds a ListView with Say items from a list it shares with the caller, creating a SayView per
 * row or reusing a recycled one. addAll appends to that list and calls notifyDataSetChanged so the
 * new rows appear.
 */
package com.renvotia.toxic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvotia.toxic.model.data.Say;
import com.renvotia.toxic.view.SayView;

import java.util.List;

public class SayListAdapter extends BaseAdapter {

    /**
     * This is the caller's own list object, and addAll writes into it, so it must accept adds.
     */
    public List<Say> says;

    LayoutInflater inflater;

    Context ctx;

    public SayListAdapter(Context context, List<Say> says) {
        this.says = says;
        inflater = LayoutInflater.from(context);
        ctx = context;
    }

    @Override
    public int getCount() {
        return says.size();
    }

    @Override
    public Say getItem(int position) {
        return says.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId().intValue();
    }

    public void addAll(List<Say> says) {
        // The parameter shadows the field of the same name, so the this qualifier picks the list
        // the adapter reads from.
        this.says.addAll(says);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled views must be SayView instances. A reused view is refreshed through say(say)
        // instead of being recreated.
        SayView sayView = (SayView) view;
        Say say = getItem(position);
        if (view == null) {
            sayView = new SayView(ctx, inflater, say);
        } else {
            sayView.say(say);
        }
        return sayView;
    }
}
