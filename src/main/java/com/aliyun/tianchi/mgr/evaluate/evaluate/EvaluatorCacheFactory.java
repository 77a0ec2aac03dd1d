/*
 * Produces a ready evaluator for an EvaluationData. The data's evaluator key selects a cached,
 * already initialized prototype, and each caller receives its own clone wrapped in a Result. On a
 * cache miss, the loader gets a fresh evaluator from EvaluatorFactory by the data's implClass and
 * runs init with retries; the result is cached only if init succeeds. Lookup, init and clone
 * failures are logged and returned as an error Result instead of being thrown.
 */
package com.aliyun.tianchi.mgr.evaluate.evaluate;

import com.alibaba.fastjson.JSON;
import com.aliyun.tianchi.common.enums.ActivityType;
import com.aliyun.tianchi.common.enums.EvaluateSourceType;
import com.aliyun.tianchi.common.model.evaluate.EvaluationData;
import com.aliyun.tianchi.mgr.evaluate.model.Result;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EvaluatorCacheFactory {

    private static final Logger log = LoggerFactory.getLogger(EvaluatorCacheFactory.class);

    private static final int RETRY_TIMES = 5;
    /**
     * Entries expire five minutes after they are loaded, and at most 30 keys are kept. After
     * expiry or eviction, the next request loads and initializes a new prototype.
     */
    private static Cache<String, AbstractEvaluator> EVALUATOR_CACHE =
            CacheBuilder.newBuilder().expireAfterWrite(5, TimeUnit.MINUTES)
                    .maximumSize(30).build();

    public static Result<AbstractEvaluator> create(final EvaluationData evaluationData) {
        EvaluateSourceType sourceType = evaluationData.getSourceType();
        ActivityType activityType = evaluationData.getActivityType();
        Long id = evaluationData.getActivityId();
        // The array is final so the anonymous Callable can capture it. The cache is keyed by
        // getEvaluatorKey rather than implClass, so while an entry is alive, the implClass of
        // later data with the same key is not consulted.
        final String[] ids = {evaluationData.getImplClass()};
        AbstractEvaluator evaluator;
        try {
            evaluator = EVALUATOR_CACHE.get(evaluationData.getEvaluatorKey(),
                    new Callable<AbstractEvaluator>() {
                        @Override
                        public AbstractEvaluator call() throws Exception {
                            // getEvaluator already returns a clone, so init runs on a private copy
                            // and the prototype registered in EvaluatorFactory stays
                            // uninitialized; an empty factory registry throws here and ends up in
                            // the outer catch.
                            AbstractEvaluator evaluator = EvaluatorFactory.getEvaluator(ids);
                            if (evaluator == null) {
                                throw new RuntimeException("no corresponding evaluator for keys: "
                                        + JSON.toJSONString(ids));
                            }
                            // With RETRY_TIMES 5, the loop runs i = 0 to 5, which is six attempts.
                            // The log shows retryCnt 1 through 6 against MaxRetryTimes 5, and only
                            // the failure at i = 5 is rethrown.
                            for (int i = 0; i <= RETRY_TIMES; i++) {
                                try {
                                    evaluator.init(evaluationData);
                                    break;
                                } catch (Exception e) {
                                    log.error("evaluator init failed. retryCnt:{}, MaxRetryTimes:{}", i + 1, RETRY_TIMES);
                                    if (i >= RETRY_TIMES) {
                                        log.error("evaluator init failed. init has retry:{} times ",
                                                RETRY_TIMES, e);
                                        e.printStackTrace();
                                        // Rethrowing makes the cache's get fail without storing
                                        // anything, so the next request for this key starts the
                                        // whole load again.
                                        throw e;
                                    }
                                }
                            }
                            return evaluator;
                        }
                    });
        } catch (Exception e) {
            log.error("init evaluator failed evaluatorKey:{}, rateTaskId:{}, sourceType:{}, activityType:{}, id:{}",
                    evaluationData.getEvaluatorKey(), evaluationData.getRateTaskId(), sourceType, activityType, id, e);
            e.printStackTrace();
            // The cache reports loader failures through its own wrapping exception, so this
            // message can be the wrapper's text rather than the loader's original message.
            return Result.errorMsg(e.getMessage());
        }

        try {
            // Each caller gets a separate clone of the cached, initialized evaluator, so one
            // caller's evaluate does not run on the instance held in the cache.
            return Result.success(ObjectUtils.clone(evaluator));
        } catch (Exception e) {
            log.error("evaluator cannot clone evaluatorKey:{}, rateTaskId:{}, sourceType:{}, activityType:{}, id:{}",
                    evaluationData.getEvaluatorKey(), evaluationData.getRateTaskId(),sourceType, activityType, id, e);
            e.printStackTrace();
            return Result.errorMsg("clone evaluator failed.");
        }
    }
}
