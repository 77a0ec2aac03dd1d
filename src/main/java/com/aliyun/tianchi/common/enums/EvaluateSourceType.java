/*
 * Where an evaluation reads its data, LOCAL or ODPS. Each constant carries the integer stored in
 * the database plus English and Chinese labels.
 */
package com.aliyun.tianchi.common.enums;

/**
 * 评测源类型
 */
public enum EvaluateSourceType {
    //本地评测
    LOCAL(0, "Local Evaluate", "本地评测"),
    //ODPS评测
    ODPS(1, "ODPS Evaluate", "ODPS评测");

    //数据库存按种类型值
    private int dbValue;
    private String text;
    private String cnText;

    public int getDbValue() {
        return dbValue;
    }

    EvaluateSourceType(int dbValue, String text, String cnText) {
        this.dbValue = dbValue;
        this.text = text;
        this.cnText = cnText;
    }

    /**
     * Scans values() for a matching stored integer. Any other number, such as 5, returns null.
     */
    public static EvaluateSourceType getByDbValue(int dbValue) {
        for (EvaluateSourceType evaluateSourceType : EvaluateSourceType.values()) {
            if (evaluateSourceType.getDbValue() == dbValue) {
                return evaluateSourceType;
            }
        }
        return null;
    }

    public String getText() {
        return text;
    }

    public String getCnText() {
        return cnText;
    }
}
