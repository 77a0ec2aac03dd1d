/*
 * Turns an evaluation request into file streams: init loads the standard answer from the task's
 * standard-answer path, and evaluate scores the user answer from the team's answer path. Each file
 * is opened through the default reader in FileReaderRegistry, and subclasses implement only the
 * two stream-level hooks. init is expected to run before evaluate, since the subclasses below keep
 * state built from the standard answer.
 */
package com.aliyun.tianchi.mgr.evaluate.evaluate.file.evaluator;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.tianchi.common.model.evaluate.EvaluationData;
import com.aliyun.tianchi.common.model.evaluate.TaskComm;
import com.aliyun.tianchi.common.model.evaluate.TaskTeamData;
import com.aliyun.tianchi.mgr.evaluate.common.filereader.FileReader;
import com.aliyun.tianchi.mgr.evaluate.common.filereader.FileReaderRegistry;
import com.aliyun.tianchi.mgr.evaluate.evaluate.AbstractEvaluator;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang3.tuple.Pair;

public abstract class AbstractFileEvaluator extends AbstractEvaluator {

    /**
     * Set at the start of each evaluate call so subclasses can read the current request; init
     * never sets it.
     */
    protected EvaluationData task;

    @Override
    public void init(EvaluationData evaluationData) throws IOException {
        init(evaluationData.getTaskComm());
    }

    private void init(TaskComm taskComm) throws IOException {
        init(taskComm.getStandardAnswerPath());
    }

    protected void init(String standardFilePath) throws IOException {
        final FileReader fileReader = FileReaderRegistry.getDefault();
        if (fileReader == null) {
            throw new RuntimeException("file reader is null. ");
        }
        // Try-with-resources closes the stream once the hook returns, so init(InputStream) must
        // finish reading before it returns and must not keep the stream.
        try (InputStream inputStream = fileReader.getInputStream(standardFilePath)) {
            init(inputStream);
        }
    }

    protected abstract void init(InputStream inputStream) throws IOException;

    @Override
    public Pair<Double, JSONObject> evaluate(EvaluationData evaluationData) throws IOException {
        this.task = evaluationData;
        return evaluate(evaluationData.getTaskTeamData());
    }

    protected Pair<Double, JSONObject> evaluate(TaskTeamData taskTeamData) throws IOException {
        return evaluate(taskTeamData.getUserAnswerPath());
    }

    protected Pair<Double, JSONObject> evaluate(String userFilePath) throws IOException {
        // The stream is closed as soon as the hook returns, so the score must be computed inside
        // evaluate(InputStream).
        try (InputStream inputStream = FileReaderRegistry.getDefault().getInputStream(userFilePath)) {
            return evaluate(inputStream);
        }
    }

    protected abstract Pair<Double, JSONObject> evaluate(InputStream inputStream) throws IOException;

}
