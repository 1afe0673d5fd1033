/*
 * Builds small HTML fragments for grid cells: an anchor carrying the row number and column key as
 * attributes for a field link, and a span that appends a value after existing markup. Value text
 * is HTML-escaped by a private helper before it is written.
 */
package com.zaldator.core.share.ebi.util;

public class EbiLinkUtil {

    public static String getLinkURL( final int rowNo, final String fieldKey, final Object value ) {
        StringBuffer buf = new StringBuffer();
        // The row number and field key are written into single-quoted attributes of the anchor.
        buf.append("<a class='ui-jqgrid-link fieldLink' rowNo = '" + rowNo +  "' colKey = '" + fieldKey + "'");
        buf.append("\"");
        buf.append(">");
        buf.append(escapeHtml(String.valueOf(value)));
        buf.append("</a>");
        return buf.toString();
    }

    public static String appendLinkValue(final Object returnValue, final Object value) {
        StringBuffer buffer = new StringBuffer();
        // returnValue is inserted as-is and must not be null; only the appended value is escaped.
        buffer.append(returnValue.toString());
        buffer.append("<span class='ui-jqgrid-value'>");
        buffer.append(escapeHtml(String.valueOf(value)));
        buffer.append("</span>");
        return buffer.toString();
    }

    /**
     * Escapes the same five characters as the helper in EbiKpiUtil.
     */
    private static String escapeHtml(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
