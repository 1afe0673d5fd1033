package com.zaldator.ir;

import java.util.HashMap;
import java.util.Map;

/**
 * Watermark images offered to report templates (macvar.getWaterMark()): the image code for each
 * approval status value (Y, I, R, N).
 */
public class CawJrWaterMark {

    private Map<String, String> waterMarks = new HashMap<>();

    public void putWarkMark(String status, String imgCode) {
        waterMarks.put(status, imgCode);
    }

    /**
     * Image code of the watermark of the status value; null when the status has none
     */
    public String getWarkMark(String status) {
        return waterMarks.get(status);
    }
}
