/*
 * Collects request parameters in insertion order and turns them into one URL-encoded key=value
 * string joined by ampersands. build adds the user's token, so call it after all put calls.
 */
package com.lanrator.webnovel.net;

import android.content.Context;

import lib.common.app.util.UserUtil;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request's parameters; build() gives them URL-encoded with the logged-in user's token.
 */
public class RequestParams {
    private Context context;
    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestParams(Context context) {
        this.context = context;
    }

    public void put(String key, String value) {
        // A null value is dropped, so its key is left out of the query; a repeated key replaces
        // its value but keeps its first position.
        if (value != null) params.put(key, value);
    }

    public void put(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public String build() {
        put("token", UserUtil.getToken(context));
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (query.length() > 0) query.append('&');
            query.append(encode(param.getKey())).append('=').append(encode(param.getValue()));
        }
        return query.toString();
    }

    public void release() {
        params.clear();
        context = null;
    }

    /**
     * Example: a b@c encodes as a+b%40c.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
