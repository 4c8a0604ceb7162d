package com.yanzhenjie.kalle.exception;

import java.io.IOException;

/**
 * Stand-in for the Kalle HTTP client (not served): the failure that KalleHttpRequest tells apart as ConnectTimeoutError.
 */
public class ConnectTimeoutError extends IOException {
    public ConnectTimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
