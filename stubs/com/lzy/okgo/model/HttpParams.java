// Stand-in for OkGo 3's com.lzy.okgo.model.HttpParams: the request's key/value params.
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    /** Puts a value; it replaces the key's values unless isReplace is given as false. */
    public void put(String key, String value, boolean... isReplace) {
        // Unlike OkGo, null keys and values are stored.
        List<String> values = urlParamsMap.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }
}
