package com.zaldator.core.share.lib;

import static org.testng.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.testng.annotations.Test;

/** A UTF-8 stream is read character by character whatever the length of each character. */
public class StreamUtf8RuleTest {

    @Test
    public void twoAndFourByteCharactersAreKept() throws Exception {
        String text = "caf\u00e9 \u00fcber \ud83d\ude00 \u4e2d ok";
        StringBuffer sb = new StringBuffer();
        CawLib.loadStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), "UTF-8", sb);
        assertEquals(sb.toString(), text);
    }
}
