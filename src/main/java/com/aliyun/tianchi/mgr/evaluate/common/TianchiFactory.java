/*
 * Keeps one prototype per key in a Registry and hands out clones instead of the registered
 * instance. Subclasses choose the key in register(T). get throws when nothing at all has been
 * registered, but returns null and logs the reason when no key matches or cloning fails.
 */
package com.aliyun.tianchi.mgr.evaluate.common;

import com.alibaba.fastjson.JSON;
import com.aliyun.tianchi.common.model.evaluate.CloneableObject;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TianchiFactory<T extends CloneableObject> {
    private Logger log = LoggerFactory.getLogger(TianchiFactory.class);
    private final Registry<T> registry = new Registry<>();

    public void register(String key, T obj) {
        registry.register(key, obj);
    }

    public abstract void register(T obj);

    public T get(String... keys) {
        if (registry.isEmpty()) {
            throw new RuntimeException("registry is empty");
        }

        T obj = registry.get(keys);
        if (obj == null) {
            log.error("get base object failed. keys:{}",
                    JSON.toJSONString(keys));
            return null;
        }

        try {
            // ObjectUtils.clone returns a clone of the prototype rather than the prototype itself;
            // how deep the copy goes depends on the class's own clone.
            return ObjectUtils.clone(obj);
        } catch (Exception e) {
            log.error("clone object failed. keys:{}, object:{}, class:{}",
                    JSON.toJSONString(keys), JSON.toJSONString(obj), obj.getClass(), e);
            return null;
        }
    }
}
