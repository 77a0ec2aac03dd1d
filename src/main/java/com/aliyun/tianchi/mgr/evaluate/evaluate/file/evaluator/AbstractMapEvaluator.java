/*
 * Parses a text answer line by line into a map through solveLine, for both standard and user
 * answers, then freezes the standard copy as an immutable map.
 */
package com.aliyun.tianchi.mgr.evaluate.evaluate.file.evaluator;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractMapEvaluator<K, V> extends AbstractSymmetryEvaluator<Map<K, V>> {

    private static final Logger log = LoggerFactory.getLogger(AbstractMapEvaluator.class);

    @Override
    protected void init(BufferedReader bufferedReader) throws IOException {
        // Guava's ImmutableMap rejects null keys and values, so solveLine must not put nulls, or
        // init fails.
        this.standardAnswer = new ImmutableMap.Builder<K, V>().putAll(transferAnswer(bufferedReader)).build();
    }

    @Override
    protected Map<K, V> transferAnswer(BufferedReader bufferedReader) throws IOException {
        final Map<K, V> map = Maps.newHashMap();
        String line = bufferedReader.readLine();
        while (line != null) {
            try {
                solveLine(map, line);
            } catch (Exception e) {
                log.warn("solve line error. task:{}, line:{}, exception:{}, message:{}, lineChars:{}", task, line,
                        e.getClass(), e.getMessage(), JSON.toJSONString(line.toCharArray()));
            }
            line = bufferedReader.readLine();
        }
        return map;
    }

    protected abstract void solveLine(Map<K, V> map, String next);

}
