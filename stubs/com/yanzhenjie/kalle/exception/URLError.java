package com.yanzhenjie.kalle.exception;

import java.io.IOException;

/**
 * Stand-in for the Kalle HTTP client (not served): the failure that KalleHttpRequest tells apart as URLError.
 */
public class URLError extends IOException {
    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
