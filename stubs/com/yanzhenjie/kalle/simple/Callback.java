package com.yanzhenjie.kalle.simple;

/**
 * Stand-in for the Kalle HTTP client (not served): the result callback, called on the main thread.
 */
public abstract class Callback<S, F> {
    public void onStart() {
    }

    public abstract void onResponse(SimpleResponse<S, F> response);

    public abstract void onException(Exception e);

    public void onCancel() {
    }

    public void onEnd() {
    }
}
