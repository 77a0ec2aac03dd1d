/*
 * Clamps a double score into the fixed BigDecimal range from MIN_SCORE to MAX_SCORE.
 */
package com.aliyun.tianchi.common.constrant;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EvaluateUtil {
    private static Logger log = LoggerFactory.getLogger(EvaluateUtil.class);

    private static final String[] DATE_FORMATS = new String[]{
            "yyyy-MM-dd HH:mm:ss"
    };

    /**
     * The upper bound has 17 integer and 8 fraction digits. The lower bound has 16 integer digits
     * and 8 fraction digits.
     */
    public static final BigDecimal MAX_SCORE = new BigDecimal("99999999999999999.99999999");
    public static final BigDecimal MIN_SCORE = new BigDecimal("-9999999999999999.99999999");

    private static final String DEFAULT_YSF_BASE_PROJECT = "tianchi_data_dev";
    private static final String DEFAULT_DPLUS_BASE_PROJECT = "odps_tc_257100_f673506e024";

    /**
     * 有部分任务设置的分数偏大 最大允许为17位整数，8位小数
     */
    public static BigDecimal getLimitedScore(Double score) {
        // valueOf goes through Double.toString, so 0.1 stays exactly 0.1. A null score throws on
        // unboxing, and NaN or infinity throws NumberFormatException.
        BigDecimal keyVal = BigDecimal.valueOf(score);
        // Example: 1e20 is above MAX_SCORE, so MAX_SCORE is returned. -5.5 lies inside the range
        // and is returned as it is.
        if (keyVal.compareTo(MAX_SCORE) > 0) {
            keyVal = EvaluateUtil.MAX_SCORE;
        } else if (keyVal.compareTo(MIN_SCORE) < 0) {
            keyVal = EvaluateUtil.MIN_SCORE;
        }

        return keyVal;
    }
}
