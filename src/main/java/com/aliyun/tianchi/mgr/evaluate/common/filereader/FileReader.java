/*
 * Abstract contract for a storage backend addressed by string paths: open a stream, test whether a
 * path exists, and write a stream of a given length, with any operation allowed to throw
 * IOException.
 */
package com.aliyun.tianchi.mgr.evaluate.common.filereader;

import java.io.IOException;
import java.io.InputStream;

public abstract class FileReader {

    public abstract InputStream getInputStream(String path) throws IOException;

    public abstract boolean exists(String path) throws IOException;

    public abstract void write(String path, InputStream inputStream, long length) throws IOException;
}
