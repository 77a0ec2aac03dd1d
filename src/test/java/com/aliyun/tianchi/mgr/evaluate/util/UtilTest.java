/*
 * Pins the behaviour of small helpers: turning a header-and-row string into a score and detail,
 * splitting and lenient number parsing, picking a zip entry by extension, clamping scores and
 * forgiving JSON parsing.
 */
package com.aliyun.tianchi.mgr.evaluate.util;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.tianchi.common.constrant.EvaluateUtil;
import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class UtilTest {

    @Test
    public void analyzeOdpsResultReadsAHeaderAndOneRowOfTheSameWidth() {
        // Header 'a_b' becomes key 'aB' and the quotes round 'c' are dropped; the score here
        // equals the first column's value, 0.5.
        final Pair<Double, JSONObject> result = StringUtil.analyzeOdpsResult("a_b,\"c\"\n0.5,2");
        assertEquals(0.5, result.getLeft(), 0);
        assertEquals(0.5, result.getRight().getDoubleValue("aB"), 0);
        assertEquals(2.0, result.getRight().getDoubleValue("c"), 0);
        // A row narrower than the header gives null.
        assertNull(StringUtil.analyzeOdpsResult("a,b\n1"));
    }

    @Test
    public void splitAndParseDoubleOrZeroFallBack() {
        // With a limit of 2 the tab splits off 'a', and the rest, space included, stays whole in
        // the second part.
        assertArrayEquals(new String[]{"a", "b c"}, StringUtil.split("a\tb c", 2));
        assertEquals(1.5, NumberUtil.parseDoubleOrZero("\"1.5\""), 0);
        // Quotes are stripped, NaN maps to Double.MAX_VALUE and anything unparsable maps to 0.
        assertEquals(Double.MAX_VALUE, NumberUtil.parseDoubleOrZero("NaN"), 0);
        assertEquals(0, NumberUtil.parseDoubleOrZero("junk"), 0);
    }

    @Test
    public void extractFileFromZipFindsTheFirstVisibleEntryWithTheExtension() throws IOException {
        final ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // '.hidden.csv' is skipped for its leading dot and 'readme.txt' for its extension,
            // while 'answer.CSV' matches csv in any case.
            for (String name : new String[]{".hidden.csv", "readme.txt", "answer.CSV"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(Charsets.UTF_8));
            }
        }
        assertEquals("answer.CSV", new String(ByteStreams.toByteArray(
                ZipUtil.extractFileFromZip(new ByteArrayInputStream(zip.toByteArray()), "json", "csv")), Charsets.UTF_8));
        // With only json allowed no entry matches, and the call throws.
        assertThrows(RuntimeException.class, () -> ZipUtil.extractFileFromZip(new ByteArrayInputStream(zip.toByteArray()), "json"));
    }

    @Test
    public void limitedScoreClampsAndBadOrBlankJsonGivesAnEmptyObject() {
        assertEquals(EvaluateUtil.MAX_SCORE, EvaluateUtil.getLimitedScore(1e20));
        assertEquals(EvaluateUtil.MIN_SCORE, EvaluateUtil.getLimitedScore(-1e20));
        // The result is a BigDecimal that prints as 0.1, not as the double's binary expansion.
        assertEquals("0.1", EvaluateUtil.getLimitedScore(0.1).toPlainString());
        assertTrue(JsonUtil.parseOrNewObject("{not json").isEmpty());
        assertTrue(JsonUtil.parseOrNewObject(null).isEmpty());
        assertTrue(JsonUtil.parseOrNewObject(" ").isEmpty());
    }
}
