/*
 * ResHandler fixed to a String payload, so subclasses only implement res.
 */
package com.renvotia.toxic.model.handler;

public abstract class StringHandler extends ResHandler<String> {

    public StringHandler() {
        super(String.class);
    }
}
