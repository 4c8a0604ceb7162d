package com.yanzhenjie.kalle.exception;

import java.io.IOException;

/**
 * Stand-in for the Kalle HTTP client (not served): the failure that KalleHttpRequest tells apart as WriteException.
 */
public class WriteException extends IOException {
    public WriteException(String message, Throwable cause) {
        super(message, cause);
    }
}
