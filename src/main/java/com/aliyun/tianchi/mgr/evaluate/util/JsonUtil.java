package com.aliyun.tianchi.mgr.evaluate.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;

public class JsonUtil {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns an empty object instead of throwing when the text cannot be parsed as JSON, and
     * instead of null when the text is null, empty or blank.
     */
    public static JSONObject parseOrNewObject(String jobArguments) {
        try {
            return ObjectUtils.defaultIfNull(JSON.parseObject(jobArguments), new JSONObject());
        } catch (Exception e) {
            return new JSONObject();
        }
    }


    /**
     * Backed by a HashMap, so a repeated key overwrites the earlier value and insertion order is
     * not kept.
     */
    public static class Builder {

        private Map<String, Object> map = Maps.newHashMap();

        public Builder put(String key, Object value) {
            this.map.put(key, value);
            return this;
        }

        public Builder putAll(Map<String, Object> mm) {
            this.map.putAll(mm);
            return this;
        }

        public JSONObject build() {
            return new JSONObject(this.map);
        }
    }
}
