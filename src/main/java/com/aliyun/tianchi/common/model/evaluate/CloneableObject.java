/*
 * Makes Object.clone public, so subclasses get a shallow, field-by-field copy.
 */
package com.aliyun.tianchi.common.model.evaluate;

public abstract class CloneableObject implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
