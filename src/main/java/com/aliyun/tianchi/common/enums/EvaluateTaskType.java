/*
 * Kinds of evaluation task, each with the integer stored in the database and a label. There is no
 * lookup from the integer back to the constant.
 */
package com.aliyun.tianchi.common.enums;

/**
 * 评测任务类型
 */
public enum EvaluateTaskType {
    //普通评测系统评测任务
    COMMON(0, "普通评测系统评测任务"),
    //网站发来的评测系统评测任务
    REAL_TIME(1, "网站发来的评测系统评测任务"),
    //重跑评测类型
    RE_EVALUATE(2, "重跑评测类型");

    private int dbValue;
    private String text;

    EvaluateTaskType(int dbValue, String text) {
        this.text = text;
        this.dbValue = dbValue;
    }

    public int getDbValue() {
        return dbValue;
    }

    public String getText() {
        return text;
    }
}
