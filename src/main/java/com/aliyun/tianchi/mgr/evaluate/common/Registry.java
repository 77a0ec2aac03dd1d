/*
 * Maps string keys to objects in a concurrent map and ignores case, because keys are upper-cased
 * on both register and lookup, so "Local" and "LOCAL" reach the same entry. A key can be
 * registered only once, and lookup tries several keys in order.
 */
package com.aliyun.tianchi.mgr.evaluate.common;

import com.google.common.collect.Maps;

import java.util.concurrent.ConcurrentMap;

import org.apache.commons.lang3.StringUtils;

public class Registry<T> {
    private final ConcurrentMap<String, T> map = Maps.newConcurrentMap();

    public void register(String key, T object) {
        // putIfAbsent makes the duplicate check atomic, so when two threads race on one key,
        // exactly one succeeds and the other gets the exception.
        T current = map.putIfAbsent(getRealKey(key), object);
        if (current != null) {
            throw new RuntimeException(String.format(
                    "Register key duplicated key:{%s} new:{%s} current:{%s}", key, object, current));
        }
    }

    private String getRealKey(String key) {
        return StringUtils.upperCase(key);
    }

    public T get(String... keys) {
        for (String key : keys) {
            // Null keys are skipped because the concurrent map rejects null lookups; with keys
            // (null, "a"), only "A" is tried.
            if (key == null) {
                continue;
            }

            T t = map.get(getRealKey(key));
            if (t != null) {
                return t;
            }
        }

        return null;
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }
}
