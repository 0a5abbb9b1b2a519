/**
 * Stand-in for EasyHttp's HttpHeaders: header names and values that EasyHttp sends with every
 * request. A later put of the same name replaces the earlier value.
 */
package com.zhouyou.http.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HttpHeaders {
    private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }

    public void putAll(HttpHeaders headers) {
        headersMap.putAll(headers.headersMap);
    }

    public Set<Map.Entry<String, String>> entrySet() {
        return headersMap.entrySet();
    }
}
