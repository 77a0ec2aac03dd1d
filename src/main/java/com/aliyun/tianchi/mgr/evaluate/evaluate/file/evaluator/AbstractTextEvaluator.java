/*
 * Wraps each raw stream as UTF-8 text before handing it to subclasses, both for the standard
 * answer in init and for every user answer in evaluate.
 */
package com.aliyun.tianchi.mgr.evaluate.evaluate.file.evaluator;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Charsets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.lang3.tuple.Pair;

public abstract class AbstractTextEvaluator extends AbstractFileEvaluator {

    @Override
    protected void init(InputStream inputStream) throws IOException {
        // The reader is not closed here; the caller's try-with-resources closes the underlying
        // stream, so subclasses must read everything before returning.
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8));
        init(bufferedReader);
    }

    @Override
    protected Pair<Double, JSONObject> evaluate(InputStream inputStream) throws IOException {
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8));
        return evaluate(bufferedReader);
    }

    protected abstract void init(BufferedReader bufferedReader) throws IOException;

    protected abstract Pair<Double, JSONObject> evaluate(BufferedReader bufferedReader) throws IOException;

}
