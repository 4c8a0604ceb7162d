package com.yanzhenjie.kalle.connect;

/**
 * Stand-in for the Kalle HTTP client (not served): tells whether the network can be used.
 */
public interface Network {
    boolean isAvailable();
}
