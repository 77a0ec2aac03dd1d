/*
 * Parses a number that may be wrapped in one pair of double quotes, mapping NaN to the largest
 * double and null or unparsable text to zero.
 */
package com.aliyun.tianchi.mgr.evaluate.util;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class NumberUtil {
    public static double parseDoubleOrZero(String str) {
        str = StringUtils.removeEnd(StringUtils.removeStart(str, "\""), "\"");
        if (StringUtils.equalsIgnoreCase(str, "nan")) {
            return Double.MAX_VALUE;
        }
        try {
            return new BigDecimal(str).doubleValue();
        } catch (Exception e) {
            return 0D;
        }
    }
}
