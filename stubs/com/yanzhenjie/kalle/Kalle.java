/*
 * Requests with a tag share the running map, guarded by its own lock; the worker thread only makes
 * the connection, and the bookkeeping and callbacks run in the main-thread message, in the order
 * onCancel, onException or onResponse, then onEnd.
 */
package com.yanzhenjie.kalle;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.NetworkError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;
import com.yanzhenjie.kalle.simple.Callback;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.yanzhenjie.kalle.simple.SimpleUrlRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Kalle HTTP client (com.yanzhenjie:kalle, not served): real HTTP over HttpURLConnection on a
 * background thread, the callback on the main thread, failures mapped onto Kalle's exception types, and requests
 * cancelled by tag.
 */
public class Kalle {
    private static KalleConfig config = KalleConfig.newBuilder().build();
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<Object, List<boolean[]>> running = new HashMap<>();

    public static void setConfig(KalleConfig kalleConfig) {
        config = kalleConfig;
    }

    public static SimpleBodyRequest.Api post(String url) {
        return new SimpleBodyRequest.Api(url);
    }

    public static SimpleUrlRequest.Api get(String url) {
        return new SimpleUrlRequest.Api("GET", url);
    }

    /**
     * Cancelling only sets the flags: a request already on the worker still runs its connection to
     * the end, and its callback then gets onCancel instead of the result.
     */
    public static void cancel(Object tag) {
        synchronized (running) {
            List<boolean[]> flags = running.remove(tag);
            if (flags != null) {
                for (boolean[] flag : flags) {
                    flag[0] = true;
                }
            }
        }
    }

    public static <S, F> void execute(final String method, final String url, final String body, final Object tag,
                                      final Callback<S, F> callback) {
        final boolean[] cancelled = {false};
        if (tag != null) {
            synchronized (running) {
                List<boolean[]> flags = running.get(tag);
                if (flags == null) {
                    running.put(tag, flags = new ArrayList<>());
                }
                flags.add(cancelled);
            }
        }
        callback.onStart();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SimpleResponse<S, F> response = null;
                Exception error = null;
                try {
                    response = connect(method, url, body);
                } catch (Exception e) {
                    error = e;
                }
                final SimpleResponse<S, F> result = response;
                final Exception failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tag != null) {
                            synchronized (running) {
                                List<boolean[]> flags = running.get(tag);
                                if (flags != null && flags.remove(cancelled) && flags.isEmpty()) {
                                    running.remove(tag);
                                }
                            }
                        }
                        if (cancelled[0]) {
                            callback.onCancel();
                        } else if (failure != null) {
                            callback.onException(failure);
                        } else {
                            callback.onResponse(result);
                        }
                        callback.onEnd();
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <S, F> SimpleResponse<S, F> connect(String method, String url, String body) throws IOException {
        if (config.network != null && !config.network.isAvailable()) {
            throw new NetworkError("The network is not available", null);
        }
        HttpURLConnection connection;
        URI uri;
        try {
            URL target = new URL(url);
            uri = target.toURI();
            connection = config.connectFactory.connect(target);
        } catch (MalformedURLException | java.net.URISyntaxException e) {
            throw new URLError("The url is malformed: " + url, e);
        }
        connection.setRequestMethod(method);
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        if (config.cookieStore != null) {
            for (Map.Entry<String, List<String>> header : config.cookieStore.getManager()
                    .get(uri, Collections.<String, List<String>>emptyMap()).entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        }
        try {
            connection.connect();
        } catch (UnknownHostException e) {
            throw new HostError("The host is not found: " + url, e);
        } catch (SocketTimeoutException e) {
            throw new ConnectTimeoutError("Connect timed out: " + url, e);
        } catch (IOException e) {
            throw new HostError("Cannot connect: " + url, e);
        }
        if (body != null) {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new WriteException("Cannot write the request body", e);
            }
        }
        try {
            int code = connection.getResponseCode();
            if (config.cookieStore != null) {
                config.cookieStore.getManager().put(uri, connection.getHeaderFields());
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : read(in);
            // Only 2xx bodies become the success value; any other code gives the body as the
            // failure value, and the raw text is cast to S or F unconverted, unlike Kalle, whose
            // configured converter parses it.
            return code >= 200 && code < 300
                    ? new SimpleResponse<>(code, (S) text, null)
                    : new SimpleResponse<>(code, null, (F) text);
        } catch (SocketTimeoutException e) {
            throw new ReadTimeoutError("Read timed out: " + url, e);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
