/*
 * Holds SQL text with named ":name" parameters and rewrites it into JDBC "?" form. Values go into
 * a concurrent map by name. getPreparedQuery rewrites the text on every call and rebuilds
 * paramsOrder, which maps each "?" position to a name so getParam(int) can return that position's
 * value. When transformNeeded is false, or no parameter has been added yet, the text passes
 * through unchanged and paramsOrder stays empty. So addParam calls must come before
 * getPreparedQuery, and the positional getters reflect only the last rewrite.
 */
package com.zaldator.core.ejb.ds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MacQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    private String query;
    /**
     * Overwritten by each getPreparedQuery call; setQuery clears it.
     */
    private String preparedQuery;
    /**
     * Being a ConcurrentHashMap, it rejects null names and null values with NullPointerException.
     */
    private final Map<String, Object> params;
    /**
     * Names in placeholder order; a name used twice in the text appears twice.
     */
    private final List<String> paramsOrder;
    private final boolean transformNeeded;
    public static final char PARAMETER_DELIMITER = ':';
    private boolean printException = true;
    private boolean printSql = true;

    public boolean isPrintException() {
        return printException;
    }

    public void setPrintException(boolean printException) {
        this.printException = printException;
    }

    public MacQuery() {
        // Starts with a null query; while the query is null, getPreparedQuery leaves preparedQuery
        // as it was, null unless set directly.
        this(true);
    }

    public MacQuery(String queryString) {
        this.query = queryString;
        this.params = new ConcurrentHashMap<>();
        this.paramsOrder = new ArrayList<>();
        // Always set to true here, so text given this way is always rewritten.
        this.transformNeeded = true;
    }

    public MacQuery(boolean transformNeeded) {
        this.params = new ConcurrentHashMap<>();
        this.paramsOrder = new ArrayList<>();
        this.transformNeeded = transformNeeded;
    }

    public void setQuery(String queryString) {
        setPreparedQuery(null);
        this.query = queryString;
    }

    public String getQuery() {
        return this.query;
    }

    public void addParam(String param, Object value) {
        this.params.put(param, value);
    }

    public Object getParam(String param) {
        return this.params.get(param);
    }

    public Object getParam(int index) {
        String paramName = this.getParamName(index);
        if (paramName != null && !paramName.isEmpty()) {
            // A name that is in the order but has no added value yields null.
            return this.params.get(paramName);
        }
        // Out-of-range positions give an empty string, not null.
        return "";
    }

    public String getParamName(int index) {
        // An index equal to the size falls through to the empty string below, while a negative
        // index reaches get and throws IndexOutOfBoundsException.
        if (this.params == null || this.paramsOrder == null || this.paramsOrder.size() < index) {
            return "";
        }
        if (index < this.paramsOrder.size()) {
            String paramName = this.paramsOrder.get(index);
            return paramName;
        }
        return "";
    }

    public int getParamCount() {
        if (this.paramsOrder == null) {
            return 0;
        }
        return this.paramsOrder.size();
    }

    public boolean isTransformNeeded() {
        return this.transformNeeded;
    }

    private void transformQuery() {
        // Cleared first so repeated calls do not pile up names from earlier rewrites.
        this.paramsOrder.clear();
        if (this.transformNeeded) {
            if (this.query != null) {
                this.preparedQuery = this.initPreparedQuery();
            }
        } else {
            this.preparedQuery = this.query;
        }
    }

    // replaces each ":name" outside quoted literals with "?" and records the parameter order
    private String initPreparedQuery() {
        // With no parameters added, the text is returned as is, with ":name" still in it and no
        // order recorded.
        if (this.params == null || this.params.isEmpty()) {
            return this.query;
        }
        final StringBuilder sb = new StringBuilder();
        int index = 0;
        boolean isVarchar = false;
        while (index < this.query.length()) {
            char ch = this.query.charAt(index);
            // Each single quote toggles literal mode, so a doubled quote toggles twice: in 'it''s
            // :x' the ":x" stays inside the literal.
            if (ch == '\'') {
                isVarchar = !isVarchar;
            }
            // Example: "a = :id AND b IN (:x,:y)" becomes "a = ? AND b IN (?,?)" with order [id,
            // x, y].
            if (ch == MacQuery.PARAMETER_DELIMITER && !isVarchar) {
                final StringBuilder paramBuilder = new StringBuilder();
                char endChar = '0';
                while (++index < this.query.length()) {
                    char paramCh = this.query.charAt(index);
                    if (isEndChar(paramCh)) {
                        endChar = paramCh;
                        break;
                    }
                    paramBuilder.append(paramCh);
                }
                String parameter = paramBuilder.toString();
                // Skips past the end character, which has already been appended, or past the end
                // of the text.
                ++index;
                this.paramsOrder.add(parameter);
                sb.append("?");
                // isEndChar never accepts '0', so the sentinel only means the name ran to the end
                // of the text and nothing follows the "?".
                if (endChar != '0') {
                    sb.append(endChar);
                }
            } else {
                sb.append(ch);
                ++index;
            }
        }
        return sb.toString();
    }

    private boolean isEndChar(char ch) {
        // Only these four characters end a name, so ":id;" yields the name "id;" and ":id=1"
        // yields "id=1".
        return ch == ',' || ch == ' ' || ch == '\t' || ch == ')';
    }

    public String getPreparedQuery() {
        // Recomputed on every call, which replaces any value passed to setPreparedQuery whenever
        // the query is non-null or the rewrite is turned off.
        transformQuery();
        return this.preparedQuery;
    }

    public void setPreparedQuery(String preparedQuery) {
        this.preparedQuery = preparedQuery;
    }

    public boolean isPrintSql() {
        return printSql;
    }

    public void setPrintSql(boolean printSql) {
        this.printSql = printSql;
    }
}
