/*
 * Shared constants: the tag that marks local evaluation tasks, and the two values of the
 * score-display flag.
 */
package com.aliyun.tianchi.common.constrant;

public class EvaluateConstant {

    /** 本地评测的任务标识 */
    public static final String TASK_TAG = "local_task";

    public static final Byte DISPLAY_SCORE = 0;
    public static final Byte NON_DISPLAY_SCORE = 1;

}
