package com.zaldator.core.ejb.bean.ebi.mm;

import static org.testng.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.testng.annotations.Test;

/**
 * How XdocLib fills the ${...} placeholders of a merge mail template when a placeholder is split
 * over several runs and an unclosed one is abandoned before it.
 */
public class XdocPlaceholderRuleTest {

    private static String merge(String... runs) {
        XWPFDocument doc = new XWPFDocument();
        XWPFParagraph p = doc.createParagraph();
        for (String run : runs) {
            p.createRun().setText(run);
        }
        Map<String, String> values = new HashMap<>();
        values.put("${x}", "X");
        XdocLib.replace(XdocLib.genXdocInfo(doc), values);
        return p.getText();
    }

    @Test
    public void abandonedPlaceholderKeepsItsText() {
        // '$' before any '}' abandons "${na"; only ${x} is filled.
        assertEquals(merge("${na", "me$", "{x}"), "${nameX");
        // '{' before the '}' abandons "${na" as well.
        assertEquals(merge("${na", "m{e}", "$", "{x}"), "${nam{e}X");
    }
}
