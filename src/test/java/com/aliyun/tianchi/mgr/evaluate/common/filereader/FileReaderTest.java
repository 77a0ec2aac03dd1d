/*
 * Runs one round trip through each FileReader kind: a fresh path must be absent, writing a few
 * bytes makes it present, and reading returns the same bytes. The local reader is taken straight
 * from the registry. The OSS reader talks to a separate Java process started from
 * stubs/OssStubServer.java with port 0 and the temporary folder; that process's first output line
 * names its endpoint after ' on '.
 */
package com.aliyun.tianchi.mgr.evaluate.common.filereader;

import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.lang3.StringUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FileReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void localReaderIsRegisteredAndReadsBackWhatItWrote() throws IOException {
        writeAndReadBack(FileReaderRegistry.get(FileReaderRegistry.LOCAL), new File(folder.getRoot(), "a.csv").getPath());
    }

    @Test
    public void ossReaderReadsBackWhatItWroteThroughTheStandIn() throws IOException {
        final String java = System.getProperty("java.home") + "/bin/java";
        final Process stub = new ProcessBuilder(java, "stubs/OssStubServer.java", "0", folder.getRoot().getPath())
                .redirectErrorStream(true).start();
        try {
            final String started = new BufferedReader(new InputStreamReader(stub.getInputStream(), Charsets.UTF_8)).readLine();
            final String endpoint = StringUtils.substringAfter(started, " on ");
            writeAndReadBack(new OssFileReader(endpoint, "id", "secret", "bucket"), "dir/a.csv");
        } finally {
            // Destroyed in finally so the server process ends even when an assertion fails.
            stub.destroy();
        }
    }

    private static void writeAndReadBack(FileReader reader, String path) throws IOException {
        final byte[] content = "i1,m1\n".getBytes(Charsets.UTF_8);
        assertFalse(reader.exists(path));
        // The length passed equals the byte count, so the whole content is written.
        reader.write(path, new ByteArrayInputStream(content), content.length);
        assertTrue(reader.exists(path));
        assertArrayEquals(content, ByteStreams.toByteArray(reader.getInputStream(path)));
    }
}
