/*
 * Singleton factory that finds evaluator classes by scanning the classpath when the class loads
 * and registers one instance of each under its canonical class name. The static block scans the
 * package of AbstractEvaluator, including subpackages, with Reflections. It skips abstract classes
 * and interfaces and builds each remaining type through its public no-argument constructor. Types
 * that fail to construct are logged and left out, and getEvaluator then hands out clones through
 * TianchiFactory.get.
 */
package com.aliyun.tianchi.mgr.evaluate.evaluate;

import com.aliyun.tianchi.mgr.evaluate.common.TianchiFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.Set;

import org.reflections.Reflections;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EvaluatorFactory extends TianchiFactory<AbstractEvaluator> {
    private static final EvaluatorFactory INSTANCE = new EvaluatorFactory();
    private static Logger log = LoggerFactory.getLogger(EvaluatorFactory.class);

    public static final String EVALUATE_BASE_PACKAGE = AbstractEvaluator.class.getPackage().getName();

    static {
        Reflections reflections = new Reflections(EVALUATE_BASE_PACKAGE);
        Set<Class<? extends AbstractEvaluator>> types = reflections.getSubTypesOf(AbstractEvaluator.class);
        for (Class<? extends AbstractEvaluator> type : types) {
            int modifiers = type.getModifiers();
            if (Modifier.isAbstract(modifiers) || Modifier.isInterface(modifiers)) {
                continue;
            }
            try {
                // getConstructor finds only public constructors, so a subclass without a public
                // no-argument constructor throws here and is skipped with a log entry instead of
                // being registered.
                Constructor<? extends AbstractEvaluator> constructor = type.getConstructor();
                constructor.setAccessible(true);
                AbstractEvaluator evaluator = constructor.newInstance();
                INSTANCE.register(evaluator);
            } catch (Exception e) {
                log.error("get new instance of evaluator failed type:{}", type, e);
            }
        }
    }

    public static AbstractEvaluator getEvaluator(String... keys) {
        return INSTANCE.get(keys);
    }

    @Override
    public void register(AbstractEvaluator obj) {
        // Registry upper-cases keys, so an implClass given as a fully qualified class name in any
        // letter case finds the matching evaluator.
        register(obj.getClass().getCanonicalName(), obj);
    }
}
