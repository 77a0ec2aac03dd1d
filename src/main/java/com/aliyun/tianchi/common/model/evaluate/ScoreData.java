/*
 * Holds one scored submission: the file id, its submit time, the total score as a BigDecimal, and
 * per-item details as a JSON object. Unlike TaskComm and TaskTeamData, it is neither Serializable
 * nor a CloneableObject.
 */
package com.aliyun.tianchi.common.model.evaluate;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 分数数据
 */
public class ScoreData {
    /** 任务文件id */
    private Long fileId;
    /** 文件提交时间 */
    private Date gmtSubmit;
    /** 分数 */
    private BigDecimal score;
    /** 各项分数明细 */
    private JSONObject scoreJson;

    public ScoreData() {
    }

    /**
     * Assigns the arguments directly, with no copy and no range check. The Date and JSONObject
     * stay shared with the caller, and the score is not clamped.
     */
    public ScoreData(Long fileId, Date gmtSubmit, BigDecimal score, JSONObject scoreJson) {
        this.fileId = fileId;
        this.gmtSubmit = gmtSubmit;
        this.score = score;
        this.scoreJson = scoreJson;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public Date getGmtSubmit() {
        return gmtSubmit;
    }

    public void setGmtSubmit(Date gmtSubmit) {
        this.gmtSubmit = gmtSubmit;
    }

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public JSONObject getScoreJson() {
        return scoreJson;
    }

    public void setScoreJson(JSONObject scoreJson) {
        this.scoreJson = scoreJson;
    }

    @Override
    public String toString() {
        return "ScoreData{" +
                "fileId=" + fileId +
                ", gmtSubmit=" + gmtSubmit +
                ", score=" + score +
                ", scoreJson=" + scoreJson +
                '}';
    }
}
