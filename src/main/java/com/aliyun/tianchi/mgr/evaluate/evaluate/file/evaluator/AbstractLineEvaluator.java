/*
 * Splits grading into parsing and comparing. The standard answer is parsed once into a T and kept;
 * each user answer is parsed into a K and handed to evaluate(K), which compares it with
 * standardAnswer.
 */
package com.aliyun.tianchi.mgr.evaluate.evaluate.file.evaluator;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;

import org.apache.commons.lang3.tuple.Pair;

public abstract class AbstractLineEvaluator<T, K> extends AbstractTextEvaluator {

    /**
     * Null until init has run; read by evaluate(K) on every call.
     */
    protected T standardAnswer;

    @Override
    protected void init(BufferedReader bufferedReader) throws IOException {
        this.standardAnswer = transferStandardAnswer(bufferedReader);
    }

    @Override
    protected Pair<Double, JSONObject> evaluate(BufferedReader bufferedReader) throws IOException {
        return evaluate(transferUserAnswer(bufferedReader));
    }

    protected abstract Pair<Double, JSONObject> evaluate(K userAnswer);

    protected abstract T transferStandardAnswer(BufferedReader bufferedReader) throws IOException;

    protected abstract K transferUserAnswer(BufferedReader bufferedReader) throws IOException;

}
