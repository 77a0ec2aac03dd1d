/*
 * Hands both files to a runner object. init builds a fresh runner from the standard answer, and
 * evaluate asks it for a cost figure, which is returned as the score and also under the key costs
 * in the detail JSON.
 */
package com.aliyun.tianchi.mgr.evaluate.evaluate.file.evaluator;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.tianchi.mgr.evaluate.util.JsonUtil;

import java.io.BufferedReader;
import java.io.IOException;

import org.apache.commons.lang3.tuple.Pair;

public class AlibabaSchedulerEvaluator extends AbstractTextEvaluator {

    public static final String COSTS = "costs";

    private AlibabaSchedulerEvaluatorRun runner;

    @Override
    protected void init(BufferedReader bufferedReader) throws IOException {
        // A new runner on each init discards state left from any earlier standard answer.
        this.runner = new AlibabaSchedulerEvaluatorRun();
        this.runner.init(bufferedReader);
    }

    @Override
    protected Pair<Double, JSONObject> evaluate(BufferedReader bufferedReader) throws IOException {
        final double costs = this.runner.evaluate(bufferedReader);
        return Pair.of(costs, JsonUtil.builder().put(COSTS, costs).build());
    }
}
