package com.yanzhenjie.kalle.simple;

/**
 * Stand-in for the Kalle HTTP client (not served): the HTTP status and the body, as succeed() for a 2xx status,
 * else as failed().
 */
public class SimpleResponse<S, F> {
    private final int code;
    private final S succeed;
    private final F failed;

    public SimpleResponse(int code, S succeed, F failed) {
        this.code = code;
        this.succeed = succeed;
        this.failed = failed;
    }

    public int code() {
        return code;
    }

    public boolean isSucceed() {
        return failed == null;
    }

    public S succeed() {
        return succeed;
    }

    public F failed() {
        return failed;
    }
}
