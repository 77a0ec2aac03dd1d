package com.aliyun.tianchi.mgr.evaluate.common.filereader;

import com.google.common.io.ByteStreams;
import com.google.common.io.Files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A path is a local file path. Needs no settings, so FileReaderRegistry registers it under LOCAL
 * itself.
 */
public class LocalFileReader extends FileReader {

    @Override
    public InputStream getInputStream(String path) throws IOException {
        return new FileInputStream(path);
    }

    @Override
    public boolean exists(String path) {
        return new File(path).exists();
    }

    @Override
    public void write(String path, InputStream inputStream, long length) throws IOException {
        Files.asByteSink(new File(path)).writeFrom(ByteStreams.limit(inputStream, length));
    }
}
