package com.yanzhenjie.kalle.exception;

import java.io.IOException;

/**
 * Stand-in for the Kalle HTTP client (not served): the failure that KalleHttpRequest tells apart as HostError.
 */
public class HostError extends IOException {
    public HostError(String message, Throwable cause) {
        super(message, cause);
    }
}
