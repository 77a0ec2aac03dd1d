/*
 * Returns the zip stream positioned at the first entry whose name ends with one of the given
 * extensions, ignoring case, and skips directories and names beginning with a dot.
 */
package com.aliyun.tianchi.mgr.evaluate.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.lang3.StringUtils;

public class ZipUtil {

    public static InputStream extractFileFromZip(InputStream inputStream, String... exts) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        ZipEntry zipEntry;
        InputStream is = null;
        outer:
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {
            if (zipEntry.isDirectory() || StringUtils.startsWithIgnoreCase(zipEntry.getName(), ".")) {
                continue;
            }
            for (String ext : exts) {
                if (StringUtils.endsWithIgnoreCase(zipEntry.getName(), "." + ext)) {
                    is = zipInputStream;
                    break outer;
                }
            }
        }
        if (is == null) {
            throw new RuntimeException("error: there is no " + StringUtils.join(exts, ',') + " in zip file!");
        } else {
            return is;
        }
    }
}
