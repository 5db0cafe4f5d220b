/*
 * Sends HTTP requests to the configured server and hands the result to an ApiCallback. get and
 * post build the full address from getHost, and request opens the connection on a pooled worker
 * thread. deliver then posts the status and body to the main looper. A 2xx status goes to
 * onResponse with the raw body; any other status, or a thrown exception reported as status -1,
 * goes to onErrorResponse. One shared instance and one Gson serve the whole process.
 */
package com.lanrator.webnovel.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanrator.webnovel.R;

import app.utils.ShareUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's HTTP client: requests run on a worker thread and the reply comes back on the main
 * thread, a 2xx body to onResponse, anything else to onErrorResponse with the server's msg.
 */
public class ApiClient {
    private static ApiClient instance;
    private static final Gson gson = new Gson();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Lazily creates the single instance; it is synchronized so that two threads calling it first
     * at the same time still get the same object.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * The server's address: the "api_host" setting, else the built-in default.
     */
    public static String getHost(Context context) {
        return ShareUtils.getString(context, "api_host", context.getString(R.string.api_host));
    }

    /**
     * params must already be URL-encoded, for example by RequestParams.build, and are appended
     * after a question mark.
     */
    public void get(Activity activity, String path, String params, ApiCallback callback) {
        request(getHost(activity) + path + "?" + params, null, callback);
    }

    /**
     * Sends params as the form body instead of the query string; writing output switches the
     * connection's method to POST.
     */
    public void post(Activity activity, String path, String params, ApiCallback callback) {
        request(getHost(activity) + path, params, callback);
    }

    private void request(final String url, final String form, final ApiCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connect and read are each capped at ten seconds; a timeout throws and is
                    // reported as status -1.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (form != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(form.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    code = connection.getResponseCode();
                    // Statuses from 400 up carry their body on the error stream, which may be
                    // null; read turns null into an empty string.
                    body = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
                    connection.disconnect();
                } catch (Exception e) {
                    // Status -1 marks a local failure; its message text, or the word null if there
                    // is none, is passed on as the body.
                    code = -1;
                    body = String.valueOf(e.getMessage());
                }
                deliver(code, body, callback);
            }
        });
    }

    private void deliver(final int code, final String body, final ApiCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, so callbacks may touch views. Example: status 404 with
                // body {"msg":"not found"} gives onErrorResponse("not found"), while -1 passes the
                // exception text through unparsed.
                if (code >= 200 && code < 300) {
                    callback.onResponse(body);
                } else {
                    callback.onErrorResponse(code < 0 ? body : errorMessage(body));
                }
            }
        });
    }

    /**
     * Returns the msg field of a JSON object body; a body that is not JSON, or that has no msg, is
     * returned unchanged.
     */
    private static String errorMessage(String body) {
        try {
            JsonObject json = gson.fromJson(body, JsonObject.class);
            if (json != null && json.has("msg")) return json.get("msg").getAsString();
        } catch (RuntimeException ignored) {
        }
        return body;
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) return "";
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    public interface ApiCallback {
        int onErrorResponse(String error);

        void onResponse(String responseString);
    }
}
