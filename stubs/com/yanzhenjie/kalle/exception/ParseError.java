package com.yanzhenjie.kalle.exception;

import java.io.IOException;

/**
 * Stand-in for the Kalle HTTP client (not served): the failure that KalleHttpRequest tells apart as ParseError.
 */
public class ParseError extends IOException {
    public ParseError(String message, Throwable cause) {
        super(message, cause);
    }
}
