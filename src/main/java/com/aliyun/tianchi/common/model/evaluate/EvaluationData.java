/*
 * Bundles what one evaluation run needs: the activity, season and phase it belongs to, display and
 * ordering options, source and platform, task-wide data in TaskComm, the team's submission in
 * TaskTeamData, and its previous ScoreData. Until setters change them, fields default to COMMON
 * task type, LOCAL source, YSF platform, displayed score and rank, and orderByAsc false. clone()
 * from CloneableObject copies only the top level, so a clone shares its TaskComm, TaskTeamData and
 * ScoreData with the original. getEvaluatorKey joins the identifying fields into one dotted
 * string.
 */
package com.aliyun.tianchi.common.model.evaluate;

import com.aliyun.tianchi.common.constrant.EvaluateConstant;
import com.aliyun.tianchi.common.enums.ActivityType;
import com.aliyun.tianchi.common.enums.EvaluateMode;
import com.aliyun.tianchi.common.enums.EvaluateSourceType;
import com.aliyun.tianchi.common.enums.EvaluateTaskType;
import com.aliyun.tianchi.common.enums.RaceRelPlatform;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class EvaluationData extends CloneableObject implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible field changes. Changing it
     * breaks reading data serialized earlier.
     */
    private static final long serialVersionUID = 1324213151343215213L;
    private Date fireTime;
    private ActivityType activityType;
    private Long activityId;
    private Integer season;
    private Long seasonId;
    //评测阶段id
    private Long evaluatePhaseId;
    private Long rateTaskId;
    private String implClass;
    /**
     * Both display flags start as DISPLAY_SCORE and change only through their own setters.
     * setEvaluateMode does not touch them.
     */
    private Byte scoreDisplay = EvaluateConstant.DISPLAY_SCORE;
    private Byte rankDisplay = EvaluateConstant.DISPLAY_SCORE;
    private EvaluateTaskType evaluateTaskType = EvaluateTaskType.COMMON;
    //是否升序
    private Boolean orderByAsc = false;
    //评测源类型
    private EvaluateSourceType sourceType = EvaluateSourceType.LOCAL;
    private RaceRelPlatform raceRelPlatform = RaceRelPlatform.YSF;
    private TaskComm taskComm;
    private TaskTeamData taskTeamData;
    private ScoreData lastScoreData;

    //任务数量
    private int taskSize;

    //任务是否发送状态回传消息
    private boolean isSendProgressMsg;
    //评测模式
    private EvaluateMode evaluateMode;

    /**
     * 以 '.' 连接各字段组成评测器键
     */
    public String getEvaluatorKey() {
        // Null fields become empty segments. Example: RACE, activityId 12, seasonId 3, season 1,
        // phase 5, scoreDisplay 0 and rateTaskId null give "RACE.12.3.1.5.0.". rankDisplay, the
        // mode and the other fields are left out, so tasks that differ only in them share a key.
        return StringUtils.join(new Object[]{activityType, activityId, seasonId, season, evaluatePhaseId, scoreDisplay, rateTaskId}, '.');
    }

    public EvaluateTaskType getEvaluateTaskType() {
        return evaluateTaskType;
    }

    public void setEvaluateTaskType(EvaluateTaskType evaluateTaskType) {
        this.evaluateTaskType = evaluateTaskType;
    }

    public Boolean getOrderByAsc() {
        return orderByAsc;
    }

    public void setOrderByAsc(Boolean orderByAsc) {
        this.orderByAsc = orderByAsc;
    }

    public String getImplClass() {
        return implClass;
    }

    public void setImplClass(String implClass) {
        this.implClass = implClass;
    }

    public RaceRelPlatform getRaceRelPlatform() {
        return raceRelPlatform;
    }

    public void setRaceRelPlatform(RaceRelPlatform raceRelPlatform) {
        this.raceRelPlatform = raceRelPlatform;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    /**
     * seasonId and season are separate fields, and both go into the evaluator key, with seasonId
     * first.
     */
    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public Long getEvaluatePhaseId() {
        return evaluatePhaseId;
    }

    public void setEvaluatePhaseId(Long evaluatePhaseId) {
        this.evaluatePhaseId = evaluatePhaseId;
    }

    public Date getFireTime() {
        return fireTime;
    }

    public void setFireTime(Date fireTime) {
        this.fireTime = fireTime;
    }

    public ActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public Long getRateTaskId() {
        return rateTaskId;
    }

    public void setRateTaskId(Long rateTaskId) {
        this.rateTaskId = rateTaskId;
    }

    public Integer getSeason() {
        return season;
    }

    public void setSeason(Integer season) {
        this.season = season;
    }

    public Byte getScoreDisplay() {
        return scoreDisplay;
    }

    public void setScoreDisplay(Byte scoreDisplay) {
        this.scoreDisplay = scoreDisplay;
    }

    public Byte getRankDisplay() {
        return rankDisplay;
    }

    public void setRankDisplay(Byte rankDisplay) {
        this.rankDisplay = rankDisplay;
    }

    public EvaluateSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(EvaluateSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public TaskComm getTaskComm() {
        return taskComm;
    }

    public void setTaskComm(TaskComm taskComm) {
        this.taskComm = taskComm;
    }

    public TaskTeamData getTaskTeamData() {
        return taskTeamData;
    }

    public void setTaskTeamData(TaskTeamData taskTeamData) {
        this.taskTeamData = taskTeamData;
    }

    public ScoreData getLastScoreData() {
        return lastScoreData;
    }

    public void setLastScoreData(ScoreData lastScoreData) {
        this.lastScoreData = lastScoreData;
    }

    public void setTaskSize(int taskSize) {
        this.taskSize = taskSize;
    }

    public int getTaskSize() {
        return taskSize;
    }

    @Override
    public String toString() {
        // Leaves out isSendProgressMsg and evaluateMode. Nested objects print through their own
        // toString.
        return "EvaluationData{" +
                "fireTime=" + fireTime +
                ", activityType=" + activityType +
                ", activityId=" + activityId +
                ", season=" + season +
                ", seasonId=" + seasonId +
                ", evaluatePhaseId=" + evaluatePhaseId +
                ", rateTaskId=" + rateTaskId +
                ", implClass='" + implClass + '\'' +
                ", scoreDisplay=" + scoreDisplay +
                ", rankDisplay=" + rankDisplay +
                ", evaluateTaskType=" + evaluateTaskType +
                ", orderByAsc=" + orderByAsc +
                ", sourceType=" + sourceType +
                ", raceRelPlatform=" + raceRelPlatform +
                ", taskComm=" + taskComm +
                ", taskTeamData=" + taskTeamData +
                ", lastScoreData=" + lastScoreData +
                ", taskSize=" + taskSize +
                '}';
    }

    public void setIsSendProgressMsg(boolean isSendProgressMsg) {
        this.isSendProgressMsg = isSendProgressMsg;
    }

    /**
     * Uses get/set prefixes on isSendProgressMsg rather than "is", so JavaBeans introspection sees
     * a property named isSendProgressMsg.
     */
    public boolean getIsSendProgressMsg() {
        return isSendProgressMsg;
    }

    /**
     * Stores only the mode. The mode's own score and rank display flags are not copied into
     * scoreDisplay or rankDisplay here.
     */
    public void setEvaluateMode(EvaluateMode evaluateMode) {
        this.evaluateMode = evaluateMode;
    }

    public EvaluateMode getEvaluateMode() {
        return evaluateMode;
    }
}
