/*
 * Each evaluation mode fixes four things: whether scoring runs, whether ranking runs, and the
 * score and rank display flags taken from EvaluateConstant. In the four ONLY_ modes, the flag for
 * the step that does not run is null. DISABLE and RE_EVALUATE keep both flags set even though they
 * skip ranking.
 */
package com.aliyun.tianchi.common.enums;

import static com.aliyun.tianchi.common.constrant.EvaluateConstant.DISPLAY_SCORE;
import static com.aliyun.tianchi.common.constrant.EvaluateConstant.NON_DISPLAY_SCORE;

/**
 * 评测模式
 */
public enum EvaluateMode {
    //禁用模式
    DISABLE("禁用模式", false, false, DISPLAY_SCORE, DISPLAY_SCORE),
    //普通模式
    NORMAL("普通模式", true, true, DISPLAY_SCORE, DISPLAY_SCORE),
    //只评测模式 分数不展示
    ONLY_EVALUATE("只评测模式", true, false, NON_DISPLAY_SCORE, null),
    //只排行模式
    ONLY_RANK("只排行模式", false, true, null, DISPLAY_SCORE),
    //只评测模式 分数展示
    ONLY_EVALUATE_DISPLAY_SCORE("只评测模式", true, false, DISPLAY_SCORE, null),
    //只排行模式 排行不展示
    ONLY_RANK_NON_DISPLAY_SCORE("只排行模式", false, true, null, NON_DISPLAY_SCORE),
    //重新评测
    RE_EVALUATE("重新进行评测", true, false, DISPLAY_SCORE, DISPLAY_SCORE);

    private String text;

    /** 是否执行评测 */
    private boolean exeEvaluate;
    /** 是否执行排行计算 */
    private boolean exeRank;
    /**
     * Null in both ONLY_RANK modes. rankDisplay below is null in both ONLY_EVALUATE modes, so
     * check either one before unboxing it.
     */
    private Byte scoreDisplay;
    private Byte rankDisplay;

    public Byte getScoreDisplay() {
        return scoreDisplay;
    }

    public Byte getRankDisplay() {
        return rankDisplay;
    }

    EvaluateMode(String text, boolean exeEvaluate, boolean exeRank, Byte scoreDisplay, Byte rankDisplay) {
        this.text = text;
        this.exeEvaluate = exeEvaluate;
        this.exeRank = exeRank;
        this.scoreDisplay = scoreDisplay;
        this.rankDisplay = rankDisplay;
    }

    public boolean isExeRank() {
        return exeRank;
    }

    public String getText() {
        return text;
    }

    public boolean isExeEvaluate() {
        return exeEvaluate;
    }
}
