/*
 * Performs a StorageRequest over HttpURLConnection and stores the outcome on the request itself.
 * sendRequest repeats send while isRetryable accepts the stored result and the deadline allows,
 * doubling the pause each round. send first clears the previous outcome and applies the request's
 * headers and a Firebase authorization header. It then records the status and the JSON body, or
 * the IOException.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends storage requests over HTTP with the user's token, retrying failed sends until the retry
 * time is used up.
 */
public class UploadClient {
    public static final Object sharedLock = new Object();

    public final Context context;
    public final AuthTokenProvider authTokenProvider;
    public final long retryTimeMillis;

    public UploadClient(Context context, AuthTokenProvider authTokenProvider, long retryTimeMillis) {
        this.context = context;
        this.authTokenProvider = authTokenProvider;
        this.retryTimeMillis = retryTimeMillis;
    }

    /**
     * Sends the request and leaves its answer on it. With retry, a send that failed without an
     * answer, or with a 5xx, 408 or 429 status, is tried again after a growing wait (1 s, 2 s,
     * 4 s ...) while the retry time lasts.
     */
    public void sendRequest(StorageRequest request, boolean retry) {
        // Example with retryTimeMillis 5000 and instant sends: send, wait 1 s, send, wait 2 s,
        // send, wait the 2 s left, send. Then left is 0 and the loop returns after four sends.
        long deadline = System.currentTimeMillis() + retryTimeMillis;
        long wait = 1000;
        while (true) {
            send(request);
            if (!retry || !isRetryable(request)) return;
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) return;
            try {
                Thread.sleep(Math.min(wait, left));
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and stops, leaving the last attempt's
                // result on the request.
                Thread.currentThread().interrupt();
                return;
            }
            wait *= 2;
        }
    }

    public static boolean isRetryable(StorageRequest request) {
        // A stored exception counts only if it is an IOException. Otherwise the status decides:
        // 503 or 429 retry, 404 does not.
        if (request.exception != null) return request.exception instanceof IOException;
        int code = request.resultCode;
        return (code >= 500 && code < 600) || code == 408 || code == 429;
    }

    public void send(StorageRequest request) {
        // Cleared first so that a retry never keeps the previous attempt's status, body or
        // exception.
        request.resultCode = 0;
        request.resultBody = new JSONObject();
        request.exception = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUploadUri().toString()).openConnection();
            connection.setRequestMethod(request.getHttpMethod());
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            String token = authTokenProvider != null ? authTokenProvider.getToken() : null;
            if (!TextUtils.isEmpty(token)) {
                connection.setRequestProperty("Authorization", "Firebase " + token);
            }
            // If opening or reading fails with an IOException, resultCode stays 0 and the
            // exception is kept instead.
            request.resultCode = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, which may be null. A
            // missing stream gives an empty body.
            InputStream stream = request.resultCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = stream != null ? read(stream) : "";
            // A blank or non-JSON body leaves resultBody as an empty JSONObject.
            if (!TextUtils.isEmpty(body.trim())) {
                try {
                    request.resultBody = new JSONObject(body);
                } catch (JSONException notJson) {
                    request.resultBody = new JSONObject();
                }
            }
        } catch (IOException e) {
            request.exception = e;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static String read(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            return new String(ByteStreams.toByteArray(in), "UTF-8");
        }
    }
}
