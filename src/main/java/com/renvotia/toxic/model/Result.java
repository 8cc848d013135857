package com.renvotia.toxic.model;

/**
 * One answer; code 0 is success, any other code a refusal with its err key and message.
 */
public class Result<T> extends BaseResult {
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isFail() {
        return !isSuccess();
    }

    public static <T> Result<T> success() {
        return new Result<>();
    }

    public static <T> Result<T> create(int code, T data, String err, String message) {
        Result<T> res = new Result<>();
        res.code = code;
        res.data = data;
        res.err = err;
        res.message = message;
        return res;
    }
}
