/*
 * Feeds a ListView with Toxic items from a list it shares with the caller, building a DishView for
 * each new row or refilling a recycled one. preAdd and addAll change that same list in place and
 * then call notifyDataSetChanged, so the list on screen redraws from the updated data.
 */
package com.renvotia.toxic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvotia.toxic.model.data.Toxic;
import com.renvotia.toxic.view.DishView;

import java.util.List;

public class DishListAdapter extends BaseAdapter {

    /**
     * This is the caller's own list object, and it must accept adds because preAdd and addAll
     * write into it.
     */
    public List<Toxic> dishes;

    LayoutInflater inflater;

    Context ctx;

    public DishListAdapter(Context context, List<Toxic> toxics) {
        dishes = toxics;
        inflater = LayoutInflater.from(context);
        ctx = context;
    }

    @Override
    public int getCount() {
        return dishes.size();
    }

    @Override
    public Toxic getItem(int position) {
        return dishes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId().intValue();
    }

    public void preAdd(Toxic toxic) {
        // Index 0 shifts every existing item down one position, so the new item shows first.
        dishes.add(0, toxic);
        notifyDataSetChanged();
    }

    public void addAll(List<Toxic> toxics) {
        dishes.addAll(toxics);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DishView dishView = (DishView) view;
        Toxic dish = getItem(position);
        // A null view means no row can be recycled. Otherwise the cast above assumes the recycled
        // row is a DishView and only swaps in this position's item.
        if (view == null) {
            dishView = new DishView(ctx, inflater, dish);
        } else {
            dishView.toxic(dish);
        }
        return dishView;
    }
}
