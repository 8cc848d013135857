/*
 * Groups one day's Toxic items with an integer step. The two-argument constructor delegates to the
 * three-argument one with a step of zero.
 */
package com.renvotia.toxic.model.data;

import com.renvotia.toxic.model.Items;

import java.util.Date;

public class DayToxic {
    public Date day;
    public Items<Toxic> items;
    public int step;

    public DayToxic(Date day, Items<Toxic> items) {
        this(day, items, 0);
    }

    public DayToxic(Date day, Items<Toxic> items, int step) {
        this.day = day;
        this.items = items;
        this.step = step;
    }
}
