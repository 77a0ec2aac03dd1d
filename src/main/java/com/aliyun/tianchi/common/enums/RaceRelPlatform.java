package com.aliyun.tianchi.common.enums;

public enum  RaceRelPlatform {
    //御膳房 odps project: tianchi_data_dev
    YSF("御膳房"),
    //数加 dplus
    SHJ("数加");

    /**
     * Holds only a Chinese display name; no numeric code is defined.
     */
    private String cnName;

    RaceRelPlatform(String cnName) {
        this.cnName = cnName;
    }

    public String getCnName() {
        return cnName;
    }
}
