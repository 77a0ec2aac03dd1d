/*
 * Identifies one team's submission for evaluation: team id, submitted file id and time, the path
 * to the team's answer, and a project identifier. The constructors set team and project only, team
 * with the file fields, or all five, leaving the rest null. Every constructor takes teamId before
 * fileId, although the fields are declared the other way round. Both are Long, so swapped
 * arguments compile without error.
 */
package com.aliyun.tianchi.common.model.evaluate;

import java.io.Serializable;
import java.util.Date;

/**
 * 比赛无关
 *
 * 评测队伍相关
 */
public class TaskTeamData extends CloneableObject implements Serializable {

    /** 任务文件id */
    private Long fileId;

    /** 文件提交时间 */
    private Date gmtSubmit;

    /** 队伍id */
    private Long teamId;

    /** 用户结果路径 */
    private String userAnswerPath;

    /**
     * Set only by the two-argument and five-argument constructors or by its setter.
     */
    private String projectIdentifier;

    public TaskTeamData() {
    }

    /**
     * Team and project only; fileId, gmtSubmit and userAnswerPath stay null.
     */
    public TaskTeamData(Long teamId, String projectIdentifier) {
        this.teamId = teamId;
        this.projectIdentifier = projectIdentifier;
    }

    public TaskTeamData(Long teamId, Long fileId, Date gmtSubmit, String userAnswerPath) {
        this.fileId = fileId;
        this.gmtSubmit = gmtSubmit;
        this.teamId = teamId;
        this.userAnswerPath = userAnswerPath;
    }

    public TaskTeamData(Long teamId, Long fileId, Date gmtSubmit, String userAnswerPath, String projectIdentifier) {
        this.fileId = fileId;
        this.gmtSubmit = gmtSubmit;
        this.teamId = teamId;
        this.userAnswerPath = userAnswerPath;
        this.projectIdentifier = projectIdentifier;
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

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getUserAnswerPath() {
        return userAnswerPath;
    }

    public void setUserAnswerPath(String userAnswerPath) {
        this.userAnswerPath = userAnswerPath;
    }

    public String getProjectIdentifier() {
        return projectIdentifier;
    }

    public void setProjectIdentifier(String projectIdentifier) {
        this.projectIdentifier = projectIdentifier;
    }

    @Override
    public String toString() {
        // Unlike TaskComm, string fields are printed without quotes here.
        return "TaskTeamData{" +
                "fileId=" + fileId +
                ", gmtSubmit=" + gmtSubmit +
                ", teamId=" + teamId +
                ", userAnswerPath=" + userAnswerPath +
                ", projectIdentifier=" + projectIdentifier +
                '}';
    }
}
