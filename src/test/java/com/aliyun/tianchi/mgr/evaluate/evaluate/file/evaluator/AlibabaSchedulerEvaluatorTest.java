/*
 * Runs the scheduler evaluator end to end through EvaluatorCacheFactory on a small problem, and
 * runs the runner directly for each rule it enforces. The static block registers a file reader
 * under 'tracking' that wraps local streams and records which paths are open. That lets the
 * end-to-end test check that the answer stream is closed after scoring. assertFails feeds problem
 * and answer strings to a fresh runner and matches the exception message.
 */
package com.aliyun.tianchi.mgr.evaluate.evaluate.file.evaluator;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.tianchi.common.model.evaluate.EvaluationData;
import com.aliyun.tianchi.common.model.evaluate.TaskComm;
import com.aliyun.tianchi.common.model.evaluate.TaskTeamData;
import com.aliyun.tianchi.mgr.evaluate.common.filereader.FileReaderRegistry;
import com.aliyun.tianchi.mgr.evaluate.common.filereader.LocalFileReader;
import com.aliyun.tianchi.mgr.evaluate.evaluate.EvaluatorCacheFactory;
import com.google.common.base.Charsets;
import com.google.common.collect.Sets;
import com.google.common.io.Files;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertThrows;

public class AlibabaSchedulerEvaluatorTest {

    /**
     * Two equal machines; a1 and one a2 instance start on m1, i3 of a2 starts unplaced, and the
     * a2,a2,0 rule lets a machine hold only one a2 instance.
     */
    private static final String PROBLEM = "machine,m1,2,4,10,2,2,2\nmachine,m2,2,4,10,2,2,2\n"
            + "app,a1,1|0.5,1|1,2,0,0,0\napp,a2,0.5|0.5,1|1,2,1,0,0\n"
            + "instance,i1,a1,m1\ninstance,i2,a2,m1\ninstance,i3,a2,\ninterference,a2,a2,0\n";
    /**
     * After i3,m2, m1 carries cpu 1.5 then 1.0 of capacity 2, costing (1 + 10 × (e^0.25 − 1) + 1)
     * / 2 ≈ 2.420127. m2 carries 0.5 twice, costing 1, so the sum is this value.
     */
    private static final double COSTS = 3.420127083438707;
    /** Paths whose streams the tracking reader has opened and not yet seen closed. */
    private static final Set<String> OPEN = Sets.newConcurrentHashSet();

    static {
        FileReaderRegistry.register("tracking", new LocalFileReader() {
            @Override
            public InputStream getInputStream(String path) throws IOException {
                OPEN.add(path);
                return new FilterInputStream(super.getInputStream(path)) {
                    @Override
                    public void close() throws IOException {
                        OPEN.remove(path);
                        super.close();
                    }
                };
            }
        });
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void scoresTheWorkedExampleThroughTwoClonesOfTheCachedEvaluatorAndClosesTheAnswer() throws IOException {
        FileReaderRegistry.setDefaultFileType("tracking");
        final EvaluationData data = new EvaluationData();
        data.setRateTaskId(4L);
        data.setImplClass(AlibabaSchedulerEvaluator.class.getCanonicalName());
        data.setTaskComm(new TaskComm(write("problem.csv", PROBLEM)));
        data.setTaskTeamData(new TaskTeamData(1L, 2L, null, write("answer.csv", "i3,m2\n")));
        // The second pass gets another clone sharing the cached runner, so an equal score shows
        // that evaluate left the state from init untouched.
        for (int clone = 0; clone < 2; clone++) {
            final Pair<Double, JSONObject> score = EvaluatorCacheFactory.create(data).getData().evaluate(data);
            assertEquals(COSTS, score.getLeft(), 1e-9);
            assertEquals(COSTS, score.getRight().getDoubleValue(AlibabaSchedulerEvaluator.COSTS), 1e-9);
            assertFalse(OPEN.contains(data.getTaskTeamData().getUserAnswerPath()));
        }
    }

    @Test
    public void brokenRulesThrowNamingTheLineOrThePart() {
        // With m2's cpu cut to 0.4, i3's 0.5 at time point 0 breaks it on the first answer line.
        assertFails(PROBLEM.replace("machine,m2,2,", "machine,m2,0.4,"), "i3,m2", "answer line 1: machine m2 breaks cpu");
        // The second answer line puts i2 beside i3, two a2 instances where one is allowed.
        assertFails(PROBLEM, "i3,m2\ni2,m2", "answer line 2: machine m2 breaks interference a2,a2,0");
        assertFails(PROBLEM, "i9,m2", "answer line 1: unknown instance i9");
        assertFails(PROBLEM, "", "instance i3 is not placed");
        // The extra rule is broken on m1 by the starting placement, which only the final machine
        // check sees.
        assertFails(PROBLEM + "interference,a1,a2,0", "i3,m2", "machine m1 breaks interference a1,a2,0");
        assertFails("instance,i4,a9,\n" + PROBLEM, "", "standard file line 1: unknown app a9");
    }

    private static void assertFails(String problem, String answer, String message) {
        final AlibabaSchedulerEvaluatorRun runner = new AlibabaSchedulerEvaluatorRun();
        final IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> {
            runner.init(new BufferedReader(new StringReader(problem)));
            runner.evaluate(new BufferedReader(new StringReader(answer)));
        });
        assertThat(e.getMessage(), containsString(message));
    }

    private String write(String name, String content) throws IOException {
        final File file = new File(folder.getRoot(), name);
        Files.asCharSink(file, Charsets.UTF_8).write(content);
        return file.getPath();
    }
}
