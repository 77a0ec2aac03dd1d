/*
 * Routes both the standard and the user answer through the single parser transferAnswer, so both
 * sides share type T and one file format.
 */
package com.aliyun.tianchi.mgr.evaluate.evaluate.file.evaluator;

import java.io.BufferedReader;
import java.io.IOException;

public abstract class AbstractSymmetryEvaluator<T> extends AbstractLineEvaluator<T, T> {

    @Override
    protected T transferStandardAnswer(BufferedReader bufferedReader) throws IOException {
        return transferAnswer(bufferedReader);
    }

    protected abstract T transferAnswer(BufferedReader bufferedReader) throws IOException;

    @Override
    protected T transferUserAnswer(BufferedReader bufferedReader) throws IOException {
        return transferAnswer(bufferedReader);
    }

}
