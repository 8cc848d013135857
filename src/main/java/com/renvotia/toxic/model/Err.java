package com.renvotia.toxic.model;

/**
 * The server's error keys that the app acts on.
 */
public enum Err {
    NOT_LOGIN("not_login");

    public final String key;

    Err(String key) {
        this.key = key;
    }

    public boolean is(BaseResult result) {
        return result != null && key.equals(result.err);
    }
}
