/*
 * Base type for evaluators. An instance is prepared with init and then evaluate returns a Double
 * score paired with a JSONObject. Extending CloneableObject lets factories hand out clones of
 * registered prototypes.
 */
package com.aliyun.tianchi.mgr.evaluate.evaluate;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.tianchi.common.model.evaluate.CloneableObject;
import com.aliyun.tianchi.common.model.evaluate.EvaluationData;

import java.io.IOException;

import org.apache.commons.lang3.tuple.Pair;

public abstract class AbstractEvaluator extends CloneableObject {
    public abstract void init(EvaluationData evaluationData) throws IOException;

    public abstract Pair<Double, JSONObject> evaluate(EvaluationData evaluationData) throws IOException;
}
