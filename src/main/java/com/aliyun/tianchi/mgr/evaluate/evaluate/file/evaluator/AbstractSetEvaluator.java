/*
 * Uses the same line-by-line parsing as the map variant, but lines feed a set, so duplicate
 * entries collapse to one; the standard answer is kept as an immutable set.
 */
package com.aliyun.tianchi.mgr.evaluate.evaluate.file.evaluator;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractSetEvaluator<T> extends AbstractSymmetryEvaluator<Set<T>> {

    private Logger log = LoggerFactory.getLogger(this.getClass());

    @Override
    protected void init(BufferedReader bufferedReader) throws IOException {
        // ImmutableSet rejects null elements, so solveLine must never add null.
        this.standardAnswer = new ImmutableSet.Builder<T>().addAll(transferAnswer(bufferedReader)).build();
    }

    @Override
    protected Set<T> transferAnswer(BufferedReader bufferedReader) throws IOException {
        final Set<T> set = Sets.newHashSet();
        String line = bufferedReader.readLine();
        while (line != null) {
            try {
                solveLine(set, line);
            } catch (Exception e) {
                log.warn("solve line error. task:{}, line:{}, exception:{}, message:{}, lineChars:{}", task, line,
                        e.getClass(), e.getMessage(), JSON.toJSONString(line.toCharArray()));
            }
            line = bufferedReader.readLine();
        }
        return set;
    }

    protected abstract void solveLine(Set<T> set, String next);

}
