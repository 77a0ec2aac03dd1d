/*
 * Helpers for evaluation output. analyzeOdpsResult reads a two-line comma-separated result, a
 * header row and a value row, into a score and a JSON of camelCase keys; underlineToCamel renames
 * the keys; split tries separators in turn until a line yields the expected field count.
 */
package com.aliyun.tianchi.mgr.evaluate.util;

import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public class StringUtil {

    public static Pair<Double, JSONObject> analyzeOdpsResult(String result) {
        final String[] lines = StringUtils.split(result, '\n');
        // StringUtils.split merges adjacent newlines, so blank lines do not count; anything but
        // exactly one header and one value row gives null.
        if (ArrayUtils.getLength(lines) != 2) {
            return null;
        }
        final String[] keys = StringUtils.split(lines[0], ',');
        final String[] values = StringUtils.split(lines[1], ',');
        if (ArrayUtils.isEmpty(keys) || ArrayUtils.getLength(keys) != ArrayUtils.getLength(values)) {
            return null;
        }
        // The first column becomes the score; for example, header "score,auc" and row "0.9,0.8"
        // give 0.9 and {score:0.9, auc:0.8}.
        final Double keyVal = NumberUtil.parseDoubleOrZero(values[0]);
        final JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < keys.length; i++) {
            jsonObject.put(
                    underlineToCamel(StringUtils.removeEnd(StringUtils.removeStart(keys[i].trim(), "\""), "\"")),
                    NumberUtil.parseDoubleOrZero(values[i]));
        }
        return Pair.of(keyVal, jsonObject);
    }

    public static String underlineToCamel(String param) {
        if (StringUtils.isBlank(param)) {
            return "";
        }
        int len = param.length();
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            char c = param.charAt(i);
            if (c == '_') {
                // The underscore is dropped and the next character uppercased, while a trailing
                // underscore just vanishes: "user_id_" gives "userId".
                if (++i < len) {
                    sb.append(Character.toUpperCase(param.charAt(i)));
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static boolean equalsAnyIgnoreCase(String base, String... strs) {
        for (String str : strs) {
            if (StringUtils.equalsIgnoreCase(base, str)) return true;
        }
        return false;
    }

    private static final String[] SEPARATORS = {",", "\t", " "};

    public static String[] split(String line, int maxLen, String... separators) {
        if (ArrayUtils.getLength(separators) == 0) {
            separators = SEPARATORS;
        }
        for (String separator : separators) {
            final String[] strs = StringUtils.split(line, separator);
            // The first separator that yields exactly maxLen fields wins, and by default comma is
            // tried before tab and space; null means none fits.
            if (ArrayUtils.getLength(strs) == maxLen) {
                return strs;
            }
        }
        return null;
    }
}
