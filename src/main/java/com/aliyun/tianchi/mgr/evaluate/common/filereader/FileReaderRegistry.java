/*
 * Static name-to-FileReader table built on Registry, so names ignore case. Only the local reader
 * is registered when the class loads. The default name starts as oss, so getDefault returns null
 * until some reader is registered under that name or the default is changed.
 */
package com.aliyun.tianchi.mgr.evaluate.common.filereader;

import com.aliyun.tianchi.mgr.evaluate.common.Registry;

/**
 * Function: simple name space.
 */
public class FileReaderRegistry {
    public static final String LOCAL = "local";
    public static final String OSS = "oss";
    private static final Registry<FileReader> REGISTRY = new Registry<FileReader>();
    private static String DEFAULT_FILE_TYPE = OSS;

    static {
        register(LOCAL, new LocalFileReader());
    }

    /**
     * The name is not checked against registered readers, so an unknown name makes getDefault
     * return null.
     */
    public static void setDefaultFileType(String defaultFileType) {
        DEFAULT_FILE_TYPE = defaultFileType;
    }

    public static FileReader getDefault() {
        return REGISTRY.get(DEFAULT_FILE_TYPE);
    }

    public static void register(String key, FileReader object) {
        REGISTRY.register(key, object);
    }

    public static FileReader get(String... keys) {
        return REGISTRY.get(keys);
    }

    public static boolean isEmpty() {
        return REGISTRY.isEmpty();
    }
}
