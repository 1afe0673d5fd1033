/*
 * Registers one FilterCriteriaCodec for reading and writing filter groups and criteria in private
 * fastjson configs, then round-trips data through them. The first test writes a group with class
 * names and reads it back; the second reads criteria whose keys come in other orders and whose
 * values are wide numbers.
 */
package com.zaldator.core.share.json;

import static org.testng.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.meta.search.Operators;

import org.testng.annotations.Test;

/** A stored filter (FilterCriteriaCodec) reads back whole: with its class names, in any key order. */
public class FilterCriteriaReadRuleTest {

    /**
     * Private configs keep the codec out of fastjson's global settings, so other tests parse as
     * usual.
     */
    private static final ParserConfig READ = new ParserConfig();
    private static final SerializeConfig WRITE = new SerializeConfig();

    static {
        // One codec instance serves all three read types and both write types; FilterCriteria is
        // registered for reading only.
        FilterCriteriaCodec codec = new FilterCriteriaCodec();
        READ.putDeserializer(FilterGroupDto.class, codec);
        READ.putDeserializer(FilterCriteriaDto.class, codec);
        READ.putDeserializer(FilterCriteria.class, codec);
        WRITE.put(FilterGroupDto.class, codec);
        WRITE.put(FilterCriteriaDto.class, codec);
    }

    @Test
    public void aFilterWrittenWithClassNamesReadsBack() {
        FilterCriteriaDto criteria = new FilterCriteriaDto();
        criteria.setField("code");
        criteria.setOperator(Operators.EQUAL);
        criteria.setValue("A01");
        FilterGroupDto group = new FilterGroupDto(FilterGroupDto.FilterMode.or);
        group.addCriteria(criteria);

        // WriteClassName puts type names into the text, which the codec has to accept on reading.
        String text = JSON.toJSONString(group, WRITE, SerializerFeature.WriteClassName);
        FilterGroupDto back = JSON.parseObject(text, FilterGroupDto.class, READ);
        assertEquals(back.getMode(), FilterGroupDto.FilterMode.or);
        // Criteria come back as the declared list element type, so the cast to FilterCriteriaDto
        // is required.
        FilterCriteriaDto first = (FilterCriteriaDto) back.getCriterias().get(0);
        assertEquals(first.getField(), "code");
        assertEquals(first.getValue(), "A01");
    }

    @Test
    public void criteriaKeysInOtherOrderAndWideNumbersReadWhole() {
        // Here operator comes first and field last; 1700000000123 is beyond int range, and the
        // value must come back as its full digit text.
        FilterCriteriaDto due = JSON.parseObject(
                "{\"operator\":\"LARGERTHAN\",\"value\":1700000000123,\"field\":\"due\"}", FilterCriteriaDto.class, READ);
        assertEquals(due.getOperator(), Operators.LARGERTHAN);
        assertEquals(due.getField(), "due");
        assertEquals(due.getValue(), "1700000000123");

        // A decimal value is read back as the same text, 1234567.89, with no rounding or exponent
        // form.
        FilterCriteriaDto amt = JSON.parseObject(
                "{\"field\":\"amt\",\"operator\":\"EQUAL\",\"value\":1234567.89}", FilterCriteriaDto.class, READ);
        assertEquals(amt.getValue(), "1234567.89");
    }
}
