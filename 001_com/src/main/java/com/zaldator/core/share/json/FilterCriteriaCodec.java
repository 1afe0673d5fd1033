/*
 * Converts filter groups and filter criteria to and from JSON with fastjson. The two annotations
 * list FilterGroupDto and FilterCriteriaDto as write targets, and those two plus FilterCriteria as
 * read targets. Reading makes one pass over the lexer tokens of a single object. The first
 * recognised key decides whether a group or a criteria is built, and a group's criterias array is
 * parsed into FilterCriteria elements. Writing emits the fields by hand and hands the criterias
 * list and any non-null value to the serializer for their runtime class. A criteria with no
 * operator is written as {}, which reads back as null.
 */
package com.zaldator.core.share.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zaldator.core.share.annotation.CawJsonDeserializer;
import com.zaldator.core.share.annotation.CawJsonSerializer;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Fastjson codec that reads and writes filter groups and filter criteria.
 */
@CawJsonSerializer(targetClasses = {
        FilterGroupDto.class,
        FilterCriteriaDto.class
})
@CawJsonDeserializer(targetClasses = {
        FilterGroupDto.class,
        FilterCriteriaDto.class,
        FilterCriteria.class
})
public class FilterCriteriaCodec implements ObjectSerializer, ObjectDeserializer {


    // Reads one JSON object; the first "mode" or "criterias" key builds a group, the first "field",
    // "operator", "value" or "formula" key a criteria. An empty object "{}" reads back as null.
    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONLexer lexer = parser.getLexer();

        // A literal null reads as null, and the lexer is advanced expecting a comma so the
        // enclosing structure can continue.
        if (lexer.token() == JSONToken.NULL) {
            lexer.nextToken(JSONToken.COMMA);
            return null;
        }

        // Both an opening brace and a comma are accepted as the start token, and any other token
        // is rejected.
        if (lexer.token() != JSONToken.LBRACE && lexer.token() != JSONToken.COMMA) {
            throw new JSONException("syntax error");
        }
        // Steps onto the first key, or straight onto the closing brace for {}.
        lexer.nextToken();
        FilterGroupDto groupDto = null;
        FilterCriteriaDto criteriaDto = null;
        while (true) {
            // At the closing brace the group is returned if one was built. If no recognised key
            // was seen, both are null, so {} yields null.
            if (lexer.token() == JSONToken.RBRACE) {
                lexer.nextToken();
                return groupDto != null ? (T) groupDto : (T) criteriaDto;
            }
            // Every turn of the loop must begin on a string key.
            if (lexer.token() != JSONToken.LITERAL_STRING) {
                throw new JSONException("syntax error: ErrorText is " + parser.getInput());
            }
            String key = lexer.stringVal();
            // A fastjson type key is allowed only when it names one of the two DTO classes. The
            // object's kind is still chosen from the data keys, not from this value.
            if (JSON.DEFAULT_TYPE_KEY.equals(key)) {
                lexer.nextTokenWithColon(JSONToken.LITERAL_STRING);
                String typeName = lexer.token() == JSONToken.LITERAL_STRING ? lexer.stringVal() : null;
                if (!FilterGroupDto.class.getName().equals(typeName)
                        && !FilterCriteriaDto.class.getName().equals(typeName)) {
                    throw new JSONException("type not match error");
                }
                // Consumes the type value and an optional comma so the loop restarts on the next
                // key.
                lexer.nextToken();
                if (lexer.token() == JSONToken.COMMA) {
                    lexer.nextToken();
                }
                continue;
            }
            // Moves past the key, normally onto the colon that is skipped below.
            lexer.nextToken();
            // Only the first recognised key fixes the type, and those keys are matched
            // exactly. Later keys are read into that same object.
            if (groupDto == null && criteriaDto == null) {
                if ("mode".equals(key) || "criterias".equals(key)) {
                    groupDto = new FilterGroupDto();
                } else if ("field".equals(key) || "operator".equals(key) || "value".equals(key)
                        || "formula".equals(key)) {
                    criteriaDto = new FilterCriteriaDto();
                }
            }
            if (lexer.token() == JSONToken.COLON) {
                lexer.nextToken();
            }
            if (groupDto != null) {
                // String values under keys other than mode are read and dropped.
                if (lexer.token() == JSONToken.LITERAL_STRING) {
                    String val = lexer.stringVal();
                    // mode is matched here without regard to case, though only the exact key
                    // "mode" chose a group. valueOf throws IllegalArgumentException for a name
                    // that is not a FilterMode constant.
                    if (key.equalsIgnoreCase("mode")) {
                        groupDto.setMode(FilterGroupDto.FilterMode.valueOf(val));
                    }
                    lexer.nextToken();
                } else if (lexer.token() == JSONToken.LBRACKET) {
                    if ("criterias".equals(key)) {
                        // Elements are parsed as FilterCriteria and added to the list getCriterias
                        // returns, so that list must already exist.
                        parser.parseArray(FilterCriteria.class, groupDto.getCriterias(), "criterias");
                    } else {
                        throw new JSONException("syntax error: ErrorText is " + parser.getInput());
                    }
                } else {
                    throw new JSONException("syntax error: ErrorText is " + parser.getInput());
                }
                if (lexer.token() == JSONToken.COMMA) {
                    //it's a comma token {"a":1,"b":2} it need to accept value or }
                    lexer.nextToken(JSONToken.LITERAL_STRING);
                }
            } else if (criteriaDto != null) {
                // Every scalar is stored as a string: 5 becomes "5" through longValue, and 1.5
                // becomes "1.5" through decimalValue.
                if (lexer.token() == JSONToken.LITERAL_STRING || lexer.token() == JSONToken.LITERAL_INT
                        || lexer.token() == JSONToken.LITERAL_FLOAT) {
                    String val = null;
                    if (lexer.token() == JSONToken.LITERAL_STRING) {
                        val = lexer.stringVal();
                    } else if (lexer.token() == JSONToken.LITERAL_INT) {
                        val = String.valueOf(lexer.longValue());
                    } else {
                        val = String.valueOf(lexer.decimalValue());
                    }
                    if (key.equalsIgnoreCase("field")) {
                        criteriaDto.setField(val);
                    } else if (key.equalsIgnoreCase("operator")) {
                        // An operator name that is not an Operators constant is kept verbatim as
                        // the extra operator and leaves operator null. writerFilterCriteria writes
                        // it back under "operator".
                        try {
                            Operators operator = Operators.valueOf(val);
                            criteriaDto.setOperator(operator);
                        } catch (IllegalArgumentException exception) {
                            criteriaDto.setExtraOperator(val);
                        }
                    } else if (key.equalsIgnoreCase("value")) {
                        criteriaDto.setValue(val);
                    } else if (key.equalsIgnoreCase("formula")) {
                        criteriaDto.setFormula(val);
                    }
                    lexer.nextToken();
                } else if (lexer.token() == JSONToken.LBRACKET && "value".equals(key)) {
                    JSONArray array = new JSONArray();
                    parser.parseArray(String.class, array, "value");
                    criteriaDto.setValue(array.toArray());
                } else if (lexer.token() == JSONToken.NULL && "value".equals(key)) {
                    criteriaDto.setValue(null);
                    lexer.nextToken();
                } else {
                    throw new JSONException("syntax error");
                }
                if (lexer.token() == JSONToken.COMMA) {
                    //it's a comma token {"a":1,"b":2} it need to accept value or }
                    lexer.nextToken(JSONToken.LITERAL_STRING);
                }
            }
        }

    }

    // Tells fastjson that values of these types begin with an opening brace.
    @Override
    public int getFastMatchToken() {
        return JSONToken.LBRACE;
    }


    // Dispatches on the runtime class, and an object that is neither DTO produces no output.
    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features)
            throws IOException {
        SerializeWriter out = serializer.getWriter();
        // A null object becomes {} when WriteNullListAsEmpty is on, otherwise null.
        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                out.write("{}");
            } else {
                out.writeNull();
            }
            return;
        }
        if (object instanceof FilterCriteriaDto) {
            writerFilterCriteria(serializer, (FilterCriteriaDto) object, features);
        } else if (object instanceof FilterGroupDto) {
            writerFilterGroup(serializer, (FilterGroupDto) object, features);
        }
    }


    // Writes mode, then criterias. sep is the character placed before the first field: { normally,
    // or a comma after the type key when WriteClassName is on, giving
    // {"@type":"...FilterGroupDto","mode":...}.
    private void writerFilterGroup(JSONSerializer serializer, FilterGroupDto dto, int features) throws IOException {
        SerializeWriter out = serializer.getWriter();

        char sep = '{';

        if (out.isEnabled(SerializerFeature.WriteClassName)) {
            out.write('{');
            out.writeFieldName(JSON.DEFAULT_TYPE_KEY);
            out.writeString(FilterGroupDto.class.getName());
            sep = ',';
        }

        // getMode must be non-null, since name() is called on it.
        out.writeFieldValue(sep, "mode", dto.getMode().name());
        out.write(',');
        out.writeFieldName("criterias", true);
        // The list is written by the serializer registered for its runtime class, with features
        // passed as 0.
        Class<?> clazz = dto.getCriterias().getClass();
        ObjectSerializer criteriasWriter = serializer.getObjectWriter(clazz);
        criteriasWriter.write(serializer, dto.getCriterias(), "criterias", null, 0);

        // Closes the object opened either by sep or by the type-key branch.
        out.append('}');
    }


    private void writerFilterCriteria(JSONSerializer serializer, FilterCriteriaDto dto, int features) throws IOException {
        SerializeWriter out = serializer.getWriter();
        // A criteria with neither an operator nor an extra operator is written as {}, dropping
        // field, value and formula, and the reader turns it back into null.
        if (dto.getOperator() == null && StringLib.isEmpty(dto.getExtraOperator())) {
            CawLog.info("Empty FilterCriteriaDto To JSON ");
            out.write("{}");
            return;
        }
        char sep = '{';
        if (out.isEnabled(SerializerFeature.WriteClassName)) {
            out.write('{');
            out.writeFieldName(JSON.DEFAULT_TYPE_KEY);
            out.writeString(FilterCriteriaDto.class.getName());
            sep = ',';
        }
        out.writeFieldValue(sep, "field", dto.getField());
        // The enum name takes precedence over the extra operator when both are set.
        if (dto.getOperator() == null) {
            out.writeFieldValue(',', "operator", dto.getExtraOperator());
        } else {
            out.writeFieldValue(',', "operator", dto.getOperator().name());
        }
        // When a formula is present, value is not written at all.
        if (dto.getFormula() != null) {
            out.writeFieldValue(',', "formula", dto.getFormula());
        } else {
            Object value = dto.getValue();
            if (value == null) {
                // A null value under IN or NOTIN is written as [], which reads back as an empty
                // array. Under any other operator it is written as null.
                if (dto.getOperator() != null &&
                        (dto.getOperator() == Operators.IN
                                || dto.getOperator() == Operators.NOTIN)) {
                    out.write(',');
                    out.writeFieldName("value", true);
                    out.write("[]");
                } else {
                    out.write(',');
                    out.writeFieldName("value", true);
                    out.writeNull();
                }
            } else {
                out.write(',');
                out.writeFieldName("value", true);
                // A non-null value goes to the serializer for its runtime class, so a String
                // becomes a JSON string and an array becomes a JSON array.
                Class<?> clazz = dto.getValue().getClass();
                ObjectSerializer valueWriter = serializer.getObjectWriter(clazz);
                valueWriter.write(serializer, dto.getValue(), "value", null, 0);
            }
        }


        out.append('}');
    }


}
