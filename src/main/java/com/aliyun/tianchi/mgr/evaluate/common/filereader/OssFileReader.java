/*
 * Maps FileReader's three operations onto one bucket. getInputStream returns the fetched object's
 * content stream, exists asks the service whether the key is present, and write uploads the stream
 * with the caller's length set as the content length. The client is built once in the constructor
 * from the endpoint and access key, and every call shares it.
 */
package com.aliyun.tianchi.mgr.evaluate.common.filereader;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.model.ObjectMetadata;

import java.io.InputStream;

/**
 * A path is an object key in one OSS bucket. The caller registers it under FileReaderRegistry.OSS,
 * the default key.
 */
public class OssFileReader extends FileReader {

    private final OSS ossClient;
    private final String bucketName;

    public OssFileReader(String endpoint, String accessKeyId, String accessKeySecret, String bucketName) {
        this.ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
        this.bucketName = bucketName;
    }

    @Override
    public InputStream getInputStream(String path) {
        return ossClient.getObject(bucketName, path).getObjectContent();
    }

    @Override
    public boolean exists(String path) {
        return ossClient.doesObjectExist(bucketName, path);
    }

    @Override
    public void write(String path, InputStream inputStream, long length) {
        final ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentLength(length);
        ossClient.putObject(bucketName, path, inputStream, metadata);
    }
}
