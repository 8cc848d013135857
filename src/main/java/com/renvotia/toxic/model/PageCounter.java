/*
 * Tracks the next page number to request and whether further pages may exist, for paged loading
 * that can be reset to the start.
 */
package com.renvotia.toxic.model;

import java.util.Collection;

public class PageCounter {

    public int page = 1;

    public boolean more = true;

    public void more(Collection collection) {
        // A null or empty page marks the end of the data; this does not advance the page number.
        more = collection != null && !collection.isEmpty();
    }

    public void refresh() {
        page = 1;
        more = true;
    }
}
