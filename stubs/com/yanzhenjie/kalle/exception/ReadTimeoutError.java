package com.yanzhenjie.kalle.exception;

import java.io.IOException;

/**
 * Stand-in for the Kalle HTTP client (not served): the failure that KalleHttpRequest tells apart as ReadTimeoutError.
 */
public class ReadTimeoutError extends IOException {
    public ReadTimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
