package com.yanzhenjie.kalle.exception;

import java.io.IOException;

/**
 * Stand-in for the Kalle HTTP client (not served): the failure that KalleHttpRequest tells apart as NetworkError.
 */
public class NetworkError extends IOException {
    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
