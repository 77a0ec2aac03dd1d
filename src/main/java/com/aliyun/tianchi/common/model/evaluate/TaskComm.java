/*
 * Task-wide data shared by every team in a task: a path to the standard answer, plus a base
 * project with a SQL statement. Each constructor fills a different subset of these fields and
 * leaves the rest null.
 */
package com.aliyun.tianchi.common.model.evaluate;

import java.io.Serializable;

/**
 * 比赛无关
 * <p>
 * 任务比赛中都可能用到的数据, 如标准答案、数据集 odps sql信息
 */
public class TaskComm extends CloneableObject implements Serializable {
    /** 标准答案存放路径 */
    private String standardAnswerPath;
    private String baseProject;
    private String baseSql;

    public TaskComm() {

    }

    public TaskComm(String standardAnswerPath) {
        this.standardAnswerPath = standardAnswerPath;
    }

    /**
     * Two strings set the project and the SQL, while the one-string constructor sets the answer
     * path. The argument count alone decides what the strings mean.
     */
    public TaskComm(String baseProject, String odpsSql) {
        this.baseProject = baseProject;
        this.baseSql = odpsSql;
    }

    /**
     * Fills all three fields, with the answer path first.
     */
    public TaskComm(String standardAnswerPath, String baseProject, String odpsSql) {
        this.standardAnswerPath = standardAnswerPath;
        this.baseProject = baseProject;
        this.baseSql = odpsSql;
    }

    public String getStandardAnswerPath() {
        return standardAnswerPath;
    }

    public void setStandardAnswerPath(String standardAnswerPath) {
        this.standardAnswerPath = standardAnswerPath;
    }

    public String getBaseProject() {
        return baseProject;
    }

    public void setBaseProject(String baseProject) {
        this.baseProject = baseProject;
    }

    public String getBaseSql() {
        return baseSql;
    }

    public void setBaseSql(String baseSql) {
        this.baseSql = baseSql;
    }

    @Override
    public String toString() {
        // Wraps each string in single quotes, so a null field prints as 'null'.
        return "TaskComm{" +
                "standardAnswerPath='" + standardAnswerPath + '\'' +
                ", baseProject='" + baseProject + '\'' +
                ", baseSql='" + baseSql + '\'' +
                '}';
    }
}
