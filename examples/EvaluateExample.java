/*
 * Example caller of the library: scores an answer file against a standard file and prints the
 * score and its detail. Arguments: standard file, answer file, and optionally the evaluator's
 * canonical class name (default: AlibabaSchedulerEvaluator). With OSS_ENDPOINT, OSS_ACCESS_KEY_ID,
 * OSS_ACCESS_KEY_SECRET and OSS_BUCKET set, the paths are object keys read through OSS; otherwise
 * they are local files. The README gives the commands.
 */
import com.alibaba.fastjson.JSONObject;
import com.aliyun.tianchi.common.model.evaluate.EvaluationData;
import com.aliyun.tianchi.common.model.evaluate.TaskComm;
import com.aliyun.tianchi.common.model.evaluate.TaskTeamData;
import com.aliyun.tianchi.mgr.evaluate.common.filereader.FileReaderRegistry;
import com.aliyun.tianchi.mgr.evaluate.common.filereader.OssFileReader;
import com.aliyun.tianchi.mgr.evaluate.evaluate.AbstractEvaluator;
import com.aliyun.tianchi.mgr.evaluate.evaluate.EvaluatorCacheFactory;
import com.aliyun.tianchi.mgr.evaluate.evaluate.file.evaluator.AlibabaSchedulerEvaluator;
import com.aliyun.tianchi.mgr.evaluate.model.Result;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public class EvaluateExample {

    public static void main(String[] args) {
        if (StringUtils.isNotEmpty(System.getenv("OSS_ENDPOINT"))) {
            FileReaderRegistry.register(FileReaderRegistry.OSS, new OssFileReader(System.getenv("OSS_ENDPOINT"),
                    System.getenv("OSS_ACCESS_KEY_ID"), System.getenv("OSS_ACCESS_KEY_SECRET"), System.getenv("OSS_BUCKET")));
        } else {
            FileReaderRegistry.setDefaultFileType(FileReaderRegistry.LOCAL);
        }
        final EvaluationData data = new EvaluationData();
        data.setImplClass(args.length > 2 ? args[2] : AlibabaSchedulerEvaluator.class.getCanonicalName());
        data.setTaskComm(new TaskComm(args[0]));
        data.setTaskTeamData(new TaskTeamData(null, null, null, args[1]));

        final Result<AbstractEvaluator> result = EvaluatorCacheFactory.create(data);
        if (result.isFailed()) {
            System.err.println("evaluator failed: " + result.getErrorMsg());
            System.exit(1);
        }
        try {
            final Pair<Double, JSONObject> score = result.getData().evaluate(data);
            System.out.println("score: " + score.getLeft());
            System.out.println("detail: " + score.getRight().toJSONString());
        } catch (Exception e) {
            System.err.println("evaluate failed: " + e.getMessage());
            System.exit(1);
        }
    }
}
