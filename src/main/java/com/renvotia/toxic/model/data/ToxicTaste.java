/*
 * Three states, each carrying a fixed int code; is() matches a nullable Integer against that code
 * and returns false for null.
 */
package com.renvotia.toxic.model.data;

public enum ToxicTaste {
    TASTY(1),
    SEALED(2),
    STALE(3);

    public final int val;

    ToxicTaste(int val) {
        this.val = val;
    }

    public boolean is(Integer val) {
        return val != null && val == this.val;
    }
}
