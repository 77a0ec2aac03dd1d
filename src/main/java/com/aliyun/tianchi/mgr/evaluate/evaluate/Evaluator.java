/*
 * Minimal concrete evaluator on the file-based base class. init does nothing with its stream, and
 * evaluate returns a score of 1.0 with an empty JSONObject whatever the input holds. It has the
 * implicit public no-argument constructor that reflective instantiation needs.
 */
package com.aliyun.tianchi.mgr.evaluate.evaluate;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.tianchi.mgr.evaluate.evaluate.file.evaluator.AbstractFileEvaluator;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang3.tuple.Pair;

public class Evaluator extends AbstractFileEvaluator {
    @Override
    protected void init(InputStream inputStream) throws IOException {

    }

    @Override
    protected Pair<Double, JSONObject> evaluate(InputStream inputStream) throws IOException {

        return Pair.of(1.0, new JSONObject());
    }
}
