/*
 * Splits the query of a URL into a map from name to value, dropping any fragment and URL-decoding
 * each part as UTF-8.
 */
package com.zenmevan.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class UrlParamsParser {

    private UrlParamsParser() {
    }

    /**
     * The decoded query parameters of a URL; a name without a value maps to "".
     */
    public static Map<String, String> ParamsParser(String url) {
        Map<String, String> params = new HashMap<>();
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // For example, "a?x=1&y&x=2#f" gives x=2 and y="": a repeated name keeps its last value,
        // and empty pairs from "&&" are skipped.
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            // Only the first '=' splits the pair, so "k=a=b" maps k to "a=b".
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
