/*
 * Drives EvaluatorFactory and EvaluatorCacheFactory against files in a temporary folder. It covers
 * lookup by class name, creation of an initialised evaluator from a task's standard file, failure
 * results, and scoring by the two evaluators defined here. Each test builds an EvaluationData and
 * writes its standard and answer files, then calls create followed by evaluate. The nested
 * evaluators show that AbstractSetEvaluator and AbstractMapEvaluator subclasses are found by name
 * and get one parsed entry per answer line.
 */
package com.aliyun.tianchi.mgr.evaluate.evaluate;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.tianchi.common.model.evaluate.EvaluationData;
import com.aliyun.tianchi.common.model.evaluate.TaskComm;
import com.aliyun.tianchi.common.model.evaluate.TaskTeamData;
import com.aliyun.tianchi.mgr.evaluate.common.filereader.FileReaderRegistry;
import com.aliyun.tianchi.mgr.evaluate.evaluate.file.evaluator.AbstractMapEvaluator;
import com.aliyun.tianchi.mgr.evaluate.evaluate.file.evaluator.AbstractSetEvaluator;
import com.aliyun.tianchi.mgr.evaluate.evaluate.file.evaluator.AlibabaSchedulerEvaluator;
import com.aliyun.tianchi.mgr.evaluate.model.Result;
import com.google.common.base.Charsets;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

public class EvaluatorFactoryTest {

    /** Share of the standard numbers that the user also gives. */
    public static class NumberSetEvaluator extends AbstractSetEvaluator<Integer> {
        @Override
        protected void solveLine(Set<Integer> set, String next) {
            // Integer.valueOf throws on a line such as 'bad'; the last test shows that such a line
            // is skipped rather than failing the score.
            set.add(Integer.valueOf(next));
        }

        @Override
        protected Pair<Double, JSONObject> evaluate(Set<Integer> userAnswer) {
            // Standard {1,2,3,4} against answer {1,3} shares two of four numbers, giving 0.5.
            return Pair.of((double) Sets.intersection(standardAnswer, userAnswer).size() / standardAnswer.size(), new JSONObject());
        }
    }

    /** Share of the standard key,value lines that the user gives alike. */
    public static class KeyValueMapEvaluator extends AbstractMapEvaluator<String, String> {
        @Override
        protected void solveLine(Map<String, String> map, String next) {
            // A line without a comma throws on index 1 and is skipped. 'a,1' and 'b,2' against
            // 'a,1' and 'b,3' keep one of two pairs, giving 0.5.
            map.put(next.split(",")[0], next.split(",")[1]);
        }

        @Override
        protected Pair<Double, JSONObject> evaluate(Map<String, String> userAnswer) {
            return Pair.of((double) Maps.difference(standardAnswer, userAnswer).entriesInCommon().size() / standardAnswer.size(), new JSONObject());
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void readLocalFiles() {
        // The registry default is static and AlibabaSchedulerEvaluatorTest changes it, so each
        // test here sets local reading again.
        FileReaderRegistry.setDefaultFileType(FileReaderRegistry.LOCAL);
    }

    @Test
    public void getEvaluatorFindsConcreteEvaluatorsByNameInAnyCaseAsNewClones() {
        final String name = Evaluator.class.getCanonicalName();
        assertTrue(EvaluatorFactory.getEvaluator(name.toUpperCase()) instanceof Evaluator);
        // Lookups ignore case, two lookups of one name give different objects, and an unknown name
        // gives null rather than throwing.
        assertNotSame(EvaluatorFactory.getEvaluator(name), EvaluatorFactory.getEvaluator(name));
        assertTrue(EvaluatorFactory.getEvaluator(AlibabaSchedulerEvaluator.class.getCanonicalName().toLowerCase())
                instanceof AlibabaSchedulerEvaluator);
        assertNull(EvaluatorFactory.getEvaluator("com.example.NoSuchEvaluator"));
    }

    @Test
    public void createHandsOutAnInitialisedPlaceholderThatScoresOne() throws IOException {
        // The placeholder Evaluator still needs a readable standard file at create, as the
        // missing-file case below shows, even though any answer scores 1.0.
        final EvaluationData data = task(51L, Evaluator.class.getCanonicalName(), write("standard.csv", "x"));
        data.setTaskTeamData(new TaskTeamData(1L, 2L, null, write("answer.csv", "anything")));
        final Result<AbstractEvaluator> result = EvaluatorCacheFactory.create(data);
        final Pair<Double, JSONObject> score = result.getData().evaluate(data);
        assertEquals(1.0, score.getLeft(), 0);
        assertTrue(score.getRight().isEmpty());
    }

    @Test
    public void createFailsWithAMessageForAnUnknownClassOrAnUnreadableStandardFile() throws IOException {
        final String standard = write("standard.csv", "x");
        // Each test uses its own rate task id, which is part of the evaluator key, so creations in
        // different tests get separate keys.
        final Result<AbstractEvaluator> unknown = EvaluatorCacheFactory.create(task(52L, "com.example.NoSuchEvaluator", standard));
        assertTrue(unknown.isFailed());
        assertThat(unknown.getErrorMsg(), containsString("no corresponding evaluator"));
        final String missing = new File(folder.getRoot(), "missing.csv").getPath();
        // A missing standard file fails at create, not at evaluate, and the message names the
        // path.
        final Result<AbstractEvaluator> unreadable = EvaluatorCacheFactory.create(task(53L, Evaluator.class.getCanonicalName(), missing));
        assertTrue(unreadable.isFailed());
        assertThat(unreadable.getErrorMsg(), containsString(missing));
    }

    @Test
    public void userWrittenSetAndMapEvaluatorsAreFoundAndSkipLinesThatFailToParse() throws IOException {
        assertEquals(0.5, score(54L, NumberSetEvaluator.class, "1\n2\nbad\n3\n4", "1\nbad\n3"), 1e-9);
        assertEquals(0.5, score(55L, KeyValueMapEvaluator.class, "a,1\nb,2", "a,1\nbad\nb,3"), 1e-9);
    }

    private double score(long rateTaskId, Class<?> evaluator, String standard, String answer) throws IOException {
        // Files are named after the rate task id so that the two score calls in one test don't
        // overwrite each other's files.
        final EvaluationData data = task(rateTaskId, evaluator.getCanonicalName(), write(rateTaskId + ".std", standard));
        data.setTaskTeamData(new TaskTeamData(1L, 2L, null, write(rateTaskId + ".ans", answer)));
        return EvaluatorCacheFactory.create(data).getData().evaluate(data).getLeft();
    }

    /**
     * Only the rate task id, class name and standard path are set; callers add the answer through
     * TaskTeamData.
     */
    private static EvaluationData task(long rateTaskId, String implClass, String standardPath) {
        final EvaluationData data = new EvaluationData();
        data.setRateTaskId(rateTaskId);
        data.setImplClass(implClass);
        data.setTaskComm(new TaskComm(standardPath));
        return data;
    }

    private String write(String name, String content) throws IOException {
        final File file = new File(folder.getRoot(), name);
        Files.asCharSink(file, Charsets.UTF_8).write(content);
        return file.getPath();
    }
}
