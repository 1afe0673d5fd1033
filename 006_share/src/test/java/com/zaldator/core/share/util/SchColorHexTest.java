/*
 * Calls SchColorUtil.convertToHex and convertRGBAToHex with color strings and compares the hex
 * text they return.
 */
package com.zaldator.core.share.util;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;

import org.testng.annotations.Test;

/** Event colors given as rgba, hsla or a color name, served as hex when a schedule asks for hexColor. */
public class SchColorHexTest {

    @Test
    public void rgbaGivesAlphaFirstHex() {
        // Alpha 0.5 times 255 is 127.5, which rounds to 128 = 80 and comes first. After it come
        // FF, 00 and 10 for 255, 0 and 16.
        assertEquals(SchColorUtil.convertToHex("rgba(255, 0, 16, 0.5)"), "#80FF0010");
    }

    @Test
    public void hslPercentagesGiveRgbHex() {
        // hsl(120,100%,25%) gives green 128 = 80. With hsla, alpha 1 gives FF ahead of the red
        // FF0000.
        assertEquals(SchColorUtil.convertToHex("hsl(120, 100%, 25%)"), "#008000");
        assertEquals(SchColorUtil.convertToHex("hsla(0,100%,50%,1)"), "#FFFF0000");
    }

    @Test
    public void colorNameMatchesIgnoringCase() {
        assertEquals(SchColorUtil.convertToHex("Purple"), "#800080");
    }

    @Test
    public void unknownOrEmptyColorsComeBackUnchanged() {
        assertEquals(SchColorUtil.convertToHex("#123456"), "#123456");
        assertNull(SchColorUtil.convertToHex(null));
    }

    @Test
    public void tooFewValuesKeepTheWhiteDefault() {
        // Two values are too few, so the result stays the default white #FFFFFF.
        assertEquals(SchColorUtil.convertToHex("rgb(1,2)"), "#FFFFFF");
    }

    @Test
    public void alphaIsReadOnlyForRgba() {
        // With the rgb prefix the fourth value is ignored, so no alpha byte is written.
        assertEquals(SchColorUtil.convertRGBAToHex("rgb(1,2,3,0.5)"), "#010203");
    }
}
