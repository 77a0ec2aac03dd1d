/*
 * Holds one race settings record as a plain serializable bean, with no logic beyond trimming
 * strings. Each private field has a public getter and setter. Every String setter (permissionMask,
 * dataPacketId, evaluatRemarks, evaluatRemarksEn, seasonName, scoreShowConfig and
 * uploadFileSuffix) stores a trimmed value and passes null through unchanged. Number, byte and
 * date setters store the value exactly as given, with no range checks. All fields use boxed or
 * reference types, so any of them may be null, and callers must check before unboxing.
 */
package com.aliyun.tianchi.common.model.race;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable lets instances go through Java serialization, and the fixed serialVersionUID at the
 * bottom keeps the stream version at 1 even when fields change.
 */
public class RaceSeason implements Serializable {
    private Long id;

    private Date gmtCreate;

    private Date gmtModified;

    /**
     * The start and end Dates are mutable and are stored by reference. The setter keeps the
     * caller's instance and the getter hands that same instance back, so later changes made
     * through either reference show up in this object.
     */
    private Date gmtStart;

    private Date gmtEnd;

    private Integer activityType;

    private Long activityId;

    private String permissionMask;

    private Integer uploadFileType;

    private Integer seasonNum;

    private Integer leaderboardSize;

    private Integer uploadFileSize;

    private String dataPacketId;

    /**
     * A boxed Byte rather than a Boolean, so any byte value or null is accepted; comparing
     * getIsRealTime() == 1 throws NullPointerException when the field was never set.
     */
    private Byte isRealTime;

    private Integer evaluateInterval;

    private Integer sourceType;

    private String evaluatRemarks;

    private String evaluatRemarksEn;

    private String seasonName;

    private Long evaluatorRuleId;

    /**
     * Stored as an Integer with no check, so values other than the two a flag might suggest are
     * kept as given.
     */
    private Integer orderByAsc;

    private String scoreShowConfig;

    private Long evaluateTimes;

    private String uploadFileSuffix;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Date getGmtStart() {
        return gmtStart;
    }

    public void setGmtStart(Date gmtStart) {
        this.gmtStart = gmtStart;
    }

    public Date getGmtEnd() {
        return gmtEnd;
    }

    public void setGmtEnd(Date gmtEnd) {
        this.gmtEnd = gmtEnd;
    }

    public Integer getActivityType() {
        return activityType;
    }

    public void setActivityType(Integer activityType) {
        this.activityType = activityType;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public String getPermissionMask() {
        return permissionMask;
    }

    public void setPermissionMask(String permissionMask) {
        // Trimming turns whitespace-only input such as "   " into "", not null, so code testing
        // for an absent value must handle both null and empty.
        this.permissionMask = permissionMask == null ? null : permissionMask.trim();
    }

    public Integer getUploadFileType() {
        return uploadFileType;
    }

    public void setUploadFileType(Integer uploadFileType) {
        this.uploadFileType = uploadFileType;
    }

    public Integer getSeasonNum() {
        return seasonNum;
    }

    public void setSeasonNum(Integer seasonNum) {
        this.seasonNum = seasonNum;
    }

    public Integer getLeaderboardSize() {
        return leaderboardSize;
    }

    public void setLeaderboardSize(Integer leaderboardSize) {
        this.leaderboardSize = leaderboardSize;
    }

    public Integer getUploadFileSize() {
        return uploadFileSize;
    }

    public void setUploadFileSize(Integer uploadFileSize) {
        this.uploadFileSize = uploadFileSize;
    }

    public String getDataPacketId() {
        return dataPacketId;
    }

    public void setDataPacketId(String dataPacketId) {
        this.dataPacketId = dataPacketId == null ? null : dataPacketId.trim();
    }

    public Byte getIsRealTime() {
        return isRealTime;
    }

    public void setIsRealTime(Byte isRealTime) {
        this.isRealTime = isRealTime;
    }

    public Integer getEvaluateInterval() {
        return evaluateInterval;
    }

    public void setEvaluateInterval(Integer evaluateInterval) {
        this.evaluateInterval = evaluateInterval;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getEvaluatRemarks() {
        return evaluatRemarks;
    }

    public void setEvaluatRemarks(String evaluatRemarks) {
        this.evaluatRemarks = evaluatRemarks == null ? null : evaluatRemarks.trim();
    }

    public String getEvaluatRemarksEn() {
        return evaluatRemarksEn;
    }

    public void setEvaluatRemarksEn(String evaluatRemarksEn) {
        this.evaluatRemarksEn = evaluatRemarksEn == null ? null : evaluatRemarksEn.trim();
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName == null ? null : seasonName.trim();
    }

    public Long getEvaluatorRuleId() {
        return evaluatorRuleId;
    }

    public void setEvaluatorRuleId(Long evaluatorRuleId) {
        this.evaluatorRuleId = evaluatorRuleId;
    }

    public Integer getOrderByAsc() {
        return orderByAsc;
    }

    public void setOrderByAsc(Integer orderByAsc) {
        this.orderByAsc = orderByAsc;
    }

    public String getScoreShowConfig() {
        return scoreShowConfig;
    }

    public void setScoreShowConfig(String scoreShowConfig) {
        this.scoreShowConfig = scoreShowConfig == null ? null : scoreShowConfig.trim();
    }

    public Long getEvaluateTimes() {
        return evaluateTimes;
    }

    public void setEvaluateTimes(Long evaluateTimes) {
        this.evaluateTimes = evaluateTimes;
    }

    public String getUploadFileSuffix() {
        return uploadFileSuffix;
    }

    public void setUploadFileSuffix(String uploadFileSuffix) {
        this.uploadFileSuffix = uploadFileSuffix == null ? null : uploadFileSuffix.trim();
    }

    /**
     * Fixed at 1, so serialized instances stay readable across field changes only as far as Java
     * serialization's own compatibility rules allow.
     */
    private static final long serialVersionUID = 1L;
}
