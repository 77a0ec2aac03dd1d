/*
 * Activity kinds, each with a display label and an integer stored in the database. Lookups find a
 * constant by that integer or by constant name.
 */
package com.aliyun.tianchi.common.enums;

import org.apache.commons.lang3.StringUtils;

/**
 * 活动类型枚举
 */
public enum ActivityType {
    //比赛
    RACE("比赛", 0),
    //开放式科研
    RESEARCH("开放式科研", 1);

    private String text;
    private Integer value;

    ActivityType(String text, Integer value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public Integer getValue() {
        return value;
    }

    public int getDbValue() {
        return this.value;
    }

    /**
     * Scans values() in order. An unknown number such as 2 returns null, so callers must check the
     * result.
     */
    public static ActivityType getByDBValue(int dbValue) {
        for (ActivityType activityType : ActivityType.values()) {
            if (dbValue == activityType.getValue()) {
                return activityType;
            }
        }
        return null;
    }

    /**
     * Matches the constant name ignoring case, so "race" gives RACE. A null or unknown name
     * returns null.
     */
    public static ActivityType getByName(String name) {
        for (ActivityType activityType : ActivityType.values()) {
            if (StringUtils.equalsIgnoreCase(name, activityType.name())) {
                return activityType;
            }
        }
        return null;
    }

}
