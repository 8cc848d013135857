/*
 * Plain holder for a numeric status code and an error message.
 */
package com.renvotia.toxic.model;

public class BaseResult {
    public int code;
    public String err;
}
