/*
 * Carries an outcome flag, an optional error message and optional data. Instances are built only
 * through the static factories, which chain the private setters.
 */
package com.aliyun.tianchi.mgr.evaluate.model;

public class Result<T> {

    private boolean success;
    private String errorMsg;
    private T data;

    public static <T> Result<T> success() {
        return new Result<T>().success(true);
    }

    public static <T> Result<T> success(T data) {
        return new Result<T>().success(true).data(data);
    }

    public static <T> Result<T> fail() {
        return new Result<T>().success(false);
    }

    /**
     * Always a failure result, with the data left null.
     */
    public static <T> Result<T> errorMsg(String errorMsg) {
        return new Result<T>().success(false).error(errorMsg);
    }

    @Override
    public String toString() {
        return "Result{" +
                "success=" + success +
                ", errorMsg='" + errorMsg + '\'' +
                ", data=" + data +
                '}';
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }

    /**
     * Only the negation of isSuccess, so a fail() result with no message still counts as failed.
     */
    public boolean isFailed() {
        return !isSuccess();
    }

    private Result<T> success(boolean success) {
        this.success = success;
        return this;
    }

    private Result<T> error(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    private Result<T> data(T data) {
        this.data = data;
        return this;
    }
}
