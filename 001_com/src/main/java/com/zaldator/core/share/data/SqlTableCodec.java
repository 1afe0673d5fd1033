/*
 * Converts a SqlTable to and from the JSON shape described below for fastjson. write builds an
 * ordered JSONObject tree and hands it to the serializer. deserialze parses the whole object into
 * such a tree, then rebuilds the table: columns first, then rows. Both methods fill rows by
 * walking the table's column list, so a JSON key that names no column is never read.
 */
package com.zaldator.core.share.data;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Base64;

/**
 * Fastjson codec of SqlTable (named on SqlTable by @JSONType). A table is written as
 * <pre>{"name": "...", "fields": [{"name": "id", "classType": 1, "fieldClass": "java.lang.Long"}, ...],
 *  "datas": [{"id": 1, ...}, ...]}</pre>
 * with one object per row (null values left out; dates as the serializer writes them, bytes as
 * base64). Reading converts each value back to its column's class.
 */
public class SqlTableCodec implements ObjectSerializer, ObjectDeserializer {

  @Override
  public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features)
      throws IOException {
    if (object == null) {
      serializer.writeNull();
      return;
    }
    SqlTable table = (SqlTable) object;
    // The true flag keeps insertion order, so the keys come out as name, fields, datas, and the
    // columns come out in table order.
    JSONObject json = new JSONObject(true);
    json.put("name", table.getName());
    JSONArray fields = new JSONArray();
    for (SqlTableField field : table.getFields()) {
      JSONObject jsonField = new JSONObject(true);
      jsonField.put("name", field.getName());
      // The class type is always written, even when it follows from the class, so a type that was
      // set on its own survives the round trip.
      jsonField.put("classType", field.getClassType().getValue());
      if (field.getFieldClass() != null) {
        jsonField.put("fieldClass", field.getFieldClass().getName());
      }
      fields.add(jsonField);
    }
    json.put("fields", fields);
    JSONArray datas = new JSONArray();
    // Rows are numbered from 1 to size(). A table of size 2 writes rows 1 and 2; a table with no
    // rows writes an empty datas array.
    for (int row = 1; row <= table.size(); row++) {
      JSONObject jsonRow = new JSONObject(true);
      for (SqlTableField field : table.getFields()) {
        Object value = table.getValue(row, field.getName());
        if (value != null) {
          jsonRow.put(field.getName(), value);
        }
      }
      // A row whose values are all null is still added as {}, so the row count is kept.
      datas.add(jsonRow);
    }
    json.put("datas", datas);
    serializer.write(json);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
    JSONLexer lexer = parser.getLexer();
    // Consumes the null token and moves the lexer on, so the enclosing parse resumes at the next
    // separator.
    if (lexer.token() == JSONToken.NULL) {
      lexer.nextToken(JSONToken.COMMA);
      return null;
    }
    JSONObject json = parser.parseObject();
    SqlTable table = new SqlTable(json.getString("name"));
    JSONArray fields = json.getJSONArray("fields");
    if (fields != null) {
      for (int i = 0; i < fields.size(); i++) {
        JSONObject jsonField = fields.getJSONObject(i);
        SqlTableField field = new SqlTableField();
        field.setName(jsonField.getString("name"));
        String className = jsonField.getString("fieldClass");
        if (className != null) {
          try {
            field.setFieldClass(ClassLib.forName(className));
          } catch (ClassNotFoundException e) {
            // the field is kept without a class: its values stay as read
            CawLog.logException(e);
          }
        }
        // Without classType, the field's getClassType falls back to the type derived from its
        // class.
        if (jsonField.containsKey("classType")) {
          field.setClassType(SqlClassType.getSqlClassType(jsonField.getIntValue("classType")));
        }
        table.addField(field);
      }
    }
    JSONArray datas = json.getJSONArray("datas");
    if (datas != null) {
      table.ensureCapacityInternal(datas.size());
      for (int i = 0; i < datas.size(); i++) {
        JSONObject jsonRow = datas.getJSONObject(i);
        // Each JSON object creates one row, even {}, and the number addRow returns addresses that
        // row.
        int row = table.addRow();
        for (SqlTableField field : table.getFields()) {
          Object value = jsonRow.get(field.getName());
          // Byte columns arrive as base64 text, so a String in such a column is decoded to byte[]
          // before it is stored.
          if (value instanceof String && (field.getFieldClass() == byte[].class || field.getFieldClass() == Byte[].class)) {
            value = Base64.getDecoder().decode((String) value);
          }
          // Missing keys and JSON nulls are skipped, so the cell keeps whatever a new row holds.
          if (value != null) {
            table.setValue(row, field.getName(), value);
          }
        }
      }
    }
    return (T) table;
  }

  @Override
  public int getFastMatchToken() {
    // Tells fastjson that a table value starts with an opening brace.
    return JSONToken.LBRACE;
  }
}
