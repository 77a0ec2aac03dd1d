/*
 * Checks shared building blocks: the evaluator key built from EvaluationData, the case-insensitive
 * Registry, the empty-factory failure of TianchiFactory and the lookups on the two enums.
 */
package com.aliyun.tianchi.common;

import com.aliyun.tianchi.common.enums.ActivityType;
import com.aliyun.tianchi.common.enums.EvaluateSourceType;
import com.aliyun.tianchi.common.model.evaluate.EvaluationData;
import com.aliyun.tianchi.mgr.evaluate.common.Registry;
import com.aliyun.tianchi.mgr.evaluate.common.TianchiFactory;

import org.junit.Test;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertThrows;

public class CommonTest {

    @Test
    public void evaluatorKeyJoinsTheTaskFieldsWritingNullsAsEmpty() {
        final EvaluationData data = new EvaluationData();
        data.setActivityType(ActivityType.RACE);
        data.setActivityId(12L);
        data.setSeason(1);
        data.setEvaluatePhaseId(5L);
        data.setRateTaskId(7L);
        // An unset field shows as an empty part between dots, as after 12.
        assertEquals("RACE.12..1.5.0.7", data.getEvaluatorKey());
    }

    @Test
    public void registryMatchesKeysInAnyCaseRefusesDuplicatesAndTakesTheFirstHit() {
        final Registry<String> registry = new Registry<>();
        registry.register("oss", "first");
        registry.register("local", "other");
        // Keys match regardless of case, so 'OSS' collides with 'oss', and the message shows both
        // values.
        final RuntimeException e = assertThrows(RuntimeException.class, () -> registry.register("OSS", "second"));
        assertThat(e.getMessage(), containsString("new:{second} current:{first}"));
        // get tries keys in order and returns the first hit, passing over null and missing keys;
        // 'Oss' finds 'oss' before 'local' is tried.
        assertEquals("first", registry.get(null, "missing", "Oss", "local"));
        assertNull(registry.get("missing"));
    }

    @Test
    public void anEmptyFactoryThrows() {
        final TianchiFactory<EvaluationData> factory = new TianchiFactory<EvaluationData>() {
            @Override
            public void register(EvaluationData obj) {
                register(obj.getEvaluatorKey(), obj);
            }
        };
        // get on a factory with nothing registered throws rather than returning null.
        assertThrows(RuntimeException.class, () -> factory.get("any"));
    }

    @Test
    public void enumsAreFoundByDbValueAndByName() {
        assertEquals(ActivityType.RESEARCH, ActivityType.getByDBValue(1));
        assertNull(ActivityType.getByDBValue(9));
        // Lookup by name ignores case, and unknown values and names give null.
        assertEquals(ActivityType.RACE, ActivityType.getByName("race"));
        assertNull(ActivityType.getByName("unknown"));
        assertEquals(EvaluateSourceType.ODPS, EvaluateSourceType.getByDbValue(1));
        assertNull(EvaluateSourceType.getByDbValue(9));
    }
}
