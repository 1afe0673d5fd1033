/*
 * Input parameter that copies the properties of a CombInputInfo into the CombInputParam fields it
 * inherits, and adds a FieldRight.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.query.CombInputInfo;
import com.zaldator.core.share.query.entities.CombInputParam;

import java.io.Serializable;

public class EbiInputParam extends CombInputParam implements Serializable {
    private static final long serialVersionUID = 3106709730885398921L;
    private FieldRight fieldRight;

    /**
     * Copies Id, DsId, Code, DefExp, DefJson, DataType, LookupType, MessCode, Pattern,
     * CriteriaType and ItemNo from param; fieldRight stays null until setFieldRight is called.
     */
    public EbiInputParam(CombInputInfo param) {
        this.setId(param.getId());
        this.setDsId(param.getDsId());
        this.setCode(param.getCode());
        this.setDefExp(param.getDefExp());
        this.setDefJson(param.getDefJson());
        this.setDataType(param.getDataType());
        this.setLookupType(param.getLookupType());
        this.setMessCode(param.getMessCode());
        this.setDataType(param.getDataType());
        this.setDsId(param.getDsId());
        this.setPattern(param.getPattern());
        this.setCriteriaType(param.getCriteriaType());
        this.setItemNo(param.getItemNo());
    }
    
    /**
     * The no-argument form leaves every field at its default.
     */
    public EbiInputParam() {
	}

    public FieldRight getFieldRight() {
        return fieldRight;
    }

    public void setFieldRight(FieldRight fieldRight) {
        this.fieldRight = fieldRight;
    }
}
