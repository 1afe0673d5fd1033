/*
 * Copies the rows of a JDBC ResultSet into a SqlTable, choosing each column's Java class from its
 * SQL type. The constructor reads the metadata once into fieldIndex, which keeps column order and
 * gives each column a unique name. genData, genDataTo and genReportData add those fields to a
 * table, then advance the shared cursor through next() and write each cell with genDataListValue.
 * getField instead reads one column of the current row as a requested class. The cursor is shared,
 * so rows already consumed by next() are not copied again, and rowLimit caps the total number of
 * rows read through next().
 */
package com.zaldator.core.share.data.db;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.ireport.CawReportSqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.logging.CawLog;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ResultSetDataSource {
    public static final String DS_NOCOL_PREFIX = "@No_Column_Name@-";
    /**
     * Appended with a counter to a repeated column name. One counter serves all names, so "ID"
     * repeated and then "NAME" repeated give "ID@Duplicate_No@-1" and "NAME@Duplicate_No@-2".
     */
    public static final String DS_DUPCOL_PERFIX = "@Duplicate_No@-";
    private final ResultSet rs;
    /**
     * Rows successfully advanced by next(); it is never reset, so it counts every row this object
     * has read.
     */
    private int nextCount = 0;
    /**
     * Zero or negative means no limit.
     */
    private int rowLimit;
    /**
     * Insertion order equals query column order, so fields are added and cells read in that order.
     * The key is the possibly renamed name, and the value keeps the original JDBC index.
     */
    private final Map<String, FieldInfo> fieldIndex = new LinkedHashMap<>();

    /**
     * A null ResultSet leaves fieldIndex empty, so later table generation adds no fields and no
     * rows. A metadata failure is logged and may leave only the columns read so far.
     */
    public ResultSetDataSource(ResultSet myRs, Collection<String> myFields) {
        this.rs = myRs;
        if (rs != null) {
            try {
                initFields(rs.getMetaData(), myFields);
            } catch (SQLException e) {
                CawLog.logException(e);
            }
        }

    }

    /**
     * myFields filters columns by their raw label or name; null or empty keeps every column.
     */
    private void initFields(ResultSetMetaData rsMD, Collection<String> myFields) {
        try {
            int noColCount = 0;
            int dupColCount = 0;
            // JDBC column indexes start at 1.
            for (int i = 1; i <= rsMD.getColumnCount(); i++) {
                String columnName = rsMD.getColumnLabel(i);
                // fall back to the column name when the label is empty
                if (columnName == null || columnName.isEmpty()) {                    
                    columnName = rsMD.getColumnName(i);
                }
                // The filter sees the name before renaming, so every copy of a repeated name
                // passes when that name is listed.
                if (myFields == null || myFields.isEmpty() || myFields.contains(columnName)) {
                    if (columnName.isEmpty()) {
                        ++noColCount;
                        columnName = DS_NOCOL_PREFIX + noColCount;
                    } else if (fieldIndex.containsKey(columnName)) {
                        ++dupColCount;
                        columnName = columnName + DS_DUPCOL_PERFIX + dupColCount;
                    }
                    SqlTableField field = new SqlTableField();
                    field.setName(columnName);
                    Class<?> dataClass = getSqlTypes(rsMD, i);
                    field.setFieldClass(dataClass);
                    FieldInfo info = new FieldInfo();
                    info.setField(field);
                    // The real JDBC index is stored rather than the map position, so reads still
                    // hit the right column after filtering has skipped some.
                    info.setIndex(i);
                    fieldIndex.put(columnName, info);
                }
            }
        } catch (SQLException e) {
            CawLog.logException(e);
        }
    }

    /**
     * Once rowLimit is positive and reached, this returns false without touching the cursor. With
     * rowLimit 3, the fourth call returns false. An SQLException is logged and treated as the end
     * of the rows.
     */
    public boolean next() {
        boolean hasmore = false;
        if (rs != null) {
            if (rowLimit > 0 && nextCount >= rowLimit) {
                return false;
            }
            if ((nextCount % 5000) == 100) {
            }
            try {
                hasmore = rs.next();
            } catch (SQLException e) {
                CawLog.logException(e);
                return false;
            }
            if (hasmore) {
                nextCount++;
            }
        }
        return hasmore;
    }

    /**
     * Looks up by the stored name, which may carry a no-column or duplicate suffix, and returns
     * null when the name is unknown.
     */
    public SqlTableField getBiField(String fieldName) {
        FieldInfo info = fieldIndex.get(fieldName);
        if (info != null) {
            return info.getField();
        }
        return null;
    }

    /**
     * index is a JDBC column index on the current row. SQL NULL becomes zero for the numeric
     * classes and null for the date, time, Clob and Blob classes. Boolean is read directly with
     * getBoolean. Any exception is logged and whatever value was set so far is returned.
     */
    public Object getField(int index, Class<?> clazz) throws NoSuchFieldException {
        Object value = null;
        try {
            int thisColumnType = rs.getMetaData().getColumnType(index);
            // Both date classes are read as a Timestamp, which keeps the time of day.
            if (clazz.equals(Date.class) || clazz.equals(java.sql.Date.class)) {
                value = rs.getTimestamp(index);
                if (rs.wasNull()) {
                    value = null;
                }
            } else if (clazz.equals(Timestamp.class)) {
                value = rs.getTimestamp(index);
                if (rs.wasNull()) {
                    value = null;
                }
            } else if (clazz.equals(Time.class)) {
                value = rs.getTime(index);
                if (rs.wasNull()) {
                    value = null;
                }
            } else if (clazz.equals(Boolean.class)) {
                value = rs.getBoolean(index);
            } else if (clazz.equals(Integer.class)) {
                value = rs.getInt(index);
                if (rs.wasNull()) {
                    value = 0;
                }
            } else if (clazz.equals(Double.class)) {
                value = rs.getDouble(index);
                if (rs.wasNull()) {
                    value = 0d;
                }
            } else if (clazz.equals(Float.class)) {
                value = rs.getFloat(index);
                if (rs.wasNull()) {
                    value = 0f;
                }
            } else if (clazz.equals(Long.class)) {
                value = rs.getLong(index);
                if (rs.wasNull()) {
                    value = 0L;
                }
            } else if (clazz.equals(BigDecimal.class)) {
                value = rs.getBigDecimal(index);
                if (rs.wasNull()) {
                    value = BigDecimal.ZERO;
                }
            } else if (clazz.equals(String.class)) {
                // CLOB columns are converted through ConvertLib; every other type is read with
                // getString.
                switch (thisColumnType) {
                    case Types.CLOB: {
                        Clob clob = rs.getClob(index);
                        if (rs.wasNull()) {
                            value = null;
                        } else {
                            value = ConvertLib.toString(clob);
                        }
                        break;
                    }
                    default:
                        value = getRsString(index);
                }
            } else if (clazz.equals(Image.class)) {
                InputStream is = null;
                long size = -1;
                switch (thisColumnType) {
                    case Types.BLOB: {
                        Blob blob = rs.getBlob(index);
                        if (blob != null) {
                            is = blob.getBinaryStream();
                            size = blob.length();
                        }
                        break;
                    }
                    case Types.VARBINARY:
                    case Types.LONGVARBINARY:
                    default: {
                        is = rs.getBinaryStream(index);
                        if (rs.wasNull()) {
                            is = null;
                        }
                        break;
                    }
                }
                byte[] bytes = null;
                if (is != null) {
                    bytes = readBytes(is, size);
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
                if (bytes == null) {
                    value = null;
                } else {
                    value = "";// placeholder, the image bytes are not returned
                }
            } else if (clazz.equals(Clob.class)) {
                value = rs.getClob(index);
                if (rs.wasNull()) {
                    value = null;
                }
            } else if (clazz.equals(Blob.class)) {
                value = rs.getBlob(index);
                if (rs.wasNull()) {
                    value = null;
                }
            } else {
                value = rs.getObject(index);
            }

        } catch (Exception e) {
            CawLog.logException(e);
        }
        return value;
    }

    /**
     * Maps a column's SQL type to the Java class stored on its field, and genDataListValue
     * dispatches on that class. If the type cannot be read, it falls back to NVARCHAR. Unlisted
     * types stay String.
     */
    public Class<?> getSqlTypes(ResultSetMetaData rsMD, int ind) {

        int columnType = Types.NVARCHAR;
        try {
            columnType = rsMD.getColumnType(ind);
        } catch (Exception e) {
        }
        Class<?> typeClass = String.class;
        switch (columnType) {

            // Binary types are also treated as text here.
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
            case Types.NCHAR:
            case Types.NVARCHAR:
            case Types.LONGNVARCHAR: {
                typeClass = String.class;
                break;
            }

            case Types.BIGINT: {
                typeClass = Long.class;
                break;
            }

            // DECIMAL and NUMERIC become Double, so values carry only double precision when
            // copied.
            case Types.DECIMAL:
            case Types.DOUBLE:
            case Types.FLOAT:
            case Types.REAL:
            case Types.NUMERIC: {
                typeClass = Double.class;
                break;
            }
            case Types.INTEGER: {
                typeClass = Integer.class;
                boolean unsigned = false;
                try {
                    // An unsigned INT can exceed Integer.MAX_VALUE, for example 4294967295, so it
                    // is widened to Long. If the type name cannot be read, the column stays
                    // Integer.
                    if (rsMD.getColumnTypeName(ind).equals("INT UNSIGNED")) {
                        unsigned = true;
                    }
                } catch (Exception nullpex) {
                }
                if (unsigned) {
                    typeClass = Long.class;
                }
                break;
            }
            case Types.SMALLINT: {
                typeClass = Integer.class;
                break;
            }

            // DATE and TIMESTAMP both map to java.util.Date and are read as a Timestamp later.
            case Types.DATE: {
                typeClass = Date.class;
                break;
            }

            case Types.TIME: {
                typeClass = Time.class;
                break;
            }
            case Types.TIMESTAMP: {
                typeClass = Date.class;
                break;
            }
            case Types.BOOLEAN:
            case Types.BIT:
            // TINYINT is mapped to Boolean, so it is read with getBoolean.
            case Types.TINYINT: {
                typeClass = Boolean.class;
                break;
            }
            // support unicode
            case Types.NCLOB:
            case Types.CLOB: {
                typeClass = String.class;
                break;
            }

            case Types.SQLXML: {
                typeClass = SQLXML.class;
                break;
            }
            case Types.BLOB: {
                // The Byte[] class marks BLOB columns; genDataListValue then stores a primitive
                // byte[] for them.
                typeClass = Byte[].class;
                break;
            }

            default:
        }
        return typeClass;
    }

    /**
     * The buffer starts at size when size is positive, otherwise at 1000 bytes, and input is
     * copied in 1000-byte chunks until read returns 0 or less. A read error is logged and the
     * bytes gathered so far are returned, so the result is never null.
     */
    private byte[] readBytes(InputStream is, long size) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream((size > 0) ? (int) size : 1000);
        byte[] bytes = new byte[1000];
        int ln = 0;
        try {
            while ((ln = is.read(bytes)) > 0) {
                baos.write(bytes, 0, ln);
            }
            baos.flush();
        } catch (Exception ex) {
            CawLog.logException(ex);
        } finally {
            try {
                baos.close();
            } catch (IOException ignored) {
            }
        }
        return baos.toByteArray();
    }

    /**
     * Builds a fresh table from the rows not yet consumed.
     */
    public SqlTable genData() {
        return genDataTo(null);
    }

    /**
     * An existing table loses all its rows and fields before the copy. The field names are copied
     * into a separate set first, so deleteField does not change the collection being iterated.
     */
    public SqlTable genDataTo(SqlTable table) {
        if (table == null) {
            table = new SqlTable();
        } else {
            table.clear();
            Set<String> fields = new HashSet<>(table.getFieldsName());
            fields.forEach(table::deleteField);
        }
        return genSqlTable(table);
    }

    /**
     * The cast holds because genSqlTable returns the same object it was given.
     */
    public CawReportSqlTable genReportData() {
        CawReportSqlTable data = new CawReportSqlTable();
        return (CawReportSqlTable) genSqlTable(data);
    }

    /**
     * Fields are added before any row, so every setter below finds its column. The row counter is
     * 1 for the first fetched row and rises by one before each addRow.
     */
    private SqlTable genSqlTable(SqlTable data) {
        for (FieldInfo info : fieldIndex.values()) {
            SqlTableField field = info.getField();
            data.addField(field);
        }
        int row = 0;
        while (this.next()) {
            ++row;
            data.addRow();
            for (FieldInfo info : fieldIndex.values()) {
                SqlTableField field = info.getField();
                genDataListValue(data, row, info.getIndex(), field);
            }
        }
        return data;
    }

    /**
     * Writes one cell of the current cursor row into the given table row. Text becomes "" for SQL
     * NULL, numbers become 0 and Boolean becomes false. The remaining classes are stored as
     * objects, which may be null. Any failure is logged with the row, index and field name, and
     * that cell stays unset.
     */
    private void genDataListValue(SqlTable data, int row, int index, SqlTableField field) {
        Class<?> clazz = field.getFieldClass();
        try {
            // The class chooses the branch; the column's SQL type only decides between CLOB and
            // binary reads.
            int thisColumnType = rs.getMetaData().getColumnType(index);
            if (clazz.equals(String.class)) {
                String value = null;
                switch (thisColumnType) {
                    case Types.CLOB: {
                        Clob clob = rs.getClob(index);
                        if (rs.wasNull()) {
                            value = null;
                        } else {
                            value = ConvertLib.toString(clob);
                        }
                        break;
                    }
                    default:
                        value = getRsString(index);
                }
                if (value != null) {
                    data.setString(row, field.getName(), value);
                    return;
                } else {
                    data.setString(row, field.getName(), "");
                    return;
                }
            } else if (clazz.equals(Double.class) || clazz.equals(BigDecimal.class) || clazz.equals(Float.class)) {
                double value = 0;
                if (clazz.equals(Double.class)) {
                    value = rs.getDouble(index);
                    if (rs.wasNull()) {
                        value = 0;
                    }
                } else if (clazz.equals(Float.class)) {
                    value = rs.getFloat(index);
                    if (rs.wasNull()) {
                        value = 0;
                    }
                } else if (clazz.equals(BigDecimal.class)) {
                    // BigDecimal is read first and only then narrowed, so a NULL is detected
                    // before doubleValue is called.
                    BigDecimal bd = rs.getBigDecimal(index);
                    if (rs.wasNull()) {
                        value = 0;
                    } else {
                        value = bd.doubleValue();
                    }
                }
                if (value != 0) {
                    data.setDouble(row, field.getName(), value);
                } else {
                    data.setDouble(row, field.getName(), 0.0);
                }
                return;
            } else if (clazz.equals(Integer.class)) {
                int value = 0;
                value = rs.getInt(index);
                if (rs.wasNull()) {
                    value = 0;
                }
                if (value != 0) {
                    data.setInteger(row, field.getName(), value);
                } else {
                    data.setInteger(row, field.getName(), 0);
                }
                return;
            } else if (clazz.equals(Long.class)) {
                long value = 0;
                value = rs.getLong(index);
                if (rs.wasNull()) {
                    value = 0L;
                }
                if (value != 0) {
                    data.setLong(row, field.getName(), value);
                } else {
                    data.setLong(row, field.getName(), 0L);
                }
                return;
            } else if (clazz.equals(Boolean.class)) {
                boolean value = rs.getBoolean(index);
                if (rs.wasNull()) {
                    value = false;
                }
                data.setBoolean(row, field.getName(), value);
                return;
            }
            // Integer, Long, Boolean, text and floating types have returned above; only
            // object-valued classes reach here.
            Object value = null;
            if (clazz.equals(Date.class) || clazz.equals(java.sql.Date.class)) {
                value = rs.getTimestamp(index);
                if (rs.wasNull()) {
                    value = null;
                }
            } else if (clazz.equals(Timestamp.class)) {
                value = rs.getTimestamp(index);
                if (rs.wasNull()) {
                    value = null;
                }
            } else if (clazz.equals(Time.class)) {
                value = rs.getTime(index);
                if (rs.wasNull()) {
                    value = null;
                }
            } else if (clazz.equals(Byte[].class)) {
                InputStream is = null;
                // A length of -1 means unknown, so readBytes starts with its default buffer size.
                long size = -1;
                switch (thisColumnType) {
                    // For BLOB, the column's own length sizes the buffer up front.
                    case Types.BLOB: {
                        Blob blob = rs.getBlob(index);
                        if (blob != null) {
                            is = blob.getBinaryStream();
                            size = blob.length();
                        }
                        break;
                    }
                    case Types.VARBINARY:
                    case Types.LONGVARBINARY:
                    default: {
                        is = rs.getBinaryStream(index);
                        if (rs.wasNull()) {
                            is = null;
                        }
                        break;
                    }
                }
                byte[] bytes = null;
                if (is != null) {
                    bytes = readBytes(is, size);
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
                // bytes is null only when no stream was obtained, because readBytes never returns
                // null.
                if (bytes == null) {
                    value = null;
                } else {
                    value = bytes;
                }
            } else if (clazz.equals(Clob.class)) {
                // Clob values are stored as a String rather than as the Clob handle.
                Clob clob = rs.getClob(index);
                if (rs.wasNull()) {
                    value = null;
                } else {
                    value = ConvertLib.toString(clob);
                }
            } else if (clazz.equals(Blob.class)) {
                value = rs.getBlob(index);
                if (rs.wasNull()) {
                    value = null;
                }
            } else {
                value = rs.getObject(index);
                if (rs.wasNull()) {
                    value = null;
                }
            }
            data.setObject(row, field.getName(), value);
        } catch (Exception e) {
            CawLog.error("data.errr row =" + row + " index=" + index + " field=" + field.getName());
            CawLog.error(e.getMessage());
        }
    }

    /**
     * getString already yields null for SQL NULL; the wasNull check makes that explicit for every
     * driver path.
     */
    public String getRsString(int index) throws UnsupportedEncodingException, SQLException {
        String value = rs.getString(index);
        if (rs.wasNull()) {
            value = null;
        }
        return value;
    }

    public int getRowLimit() {
        return rowLimit;
    }

    /**
     * The limit applies to the total rows read through next(), including rows read before a table
     * is generated, so set it before generating.
     */
    public void setRowLimit(int rowLimit) {
        this.rowLimit = rowLimit;
    }

}
