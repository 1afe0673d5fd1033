/*
 * Carries three SqlTable settings (export, template and import) for the data-transfer setting
 * object. They are excluded from fastjson, so they travel as DsEntry values instead: each non-null
 * table is written as one entry under a fixed key after the base entity list, and it is read back
 * by matching that key.
 */
package com.zaldator.core.share.dataobject.dto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.datashare.DsEntry;
import com.zaldator.core.share.datashare.DsEntryObject;

import java.util.List;

public class DataTranSettingObjectDto extends ModuleObjectDto {
		
	@JSONField(serialize=false, deserialize=false)
	private SqlTable exportsetting;		
	@JSONField(serialize=false, deserialize=false)
	private SqlTable templatesetting;								
	@JSONField(serialize=false, deserialize=false)
	private SqlTable importsetting;
	
	// dto to dsEntryObject
	@Override
	public void dtoToDsEntry(DsEntryObject entryObj) {
		// Calling super first adds the base "entitys" entry list before these single values, and
		// the two never share keys.
		super.dtoToDsEntry(entryObj);
		{
			// A null table writes no entry, so on import the matching field keeps whatever value
			// it had.
			if(exportsetting != null) {
				DsEntry myEntry = new DsEntry();
				myEntry.setKey("exportsetting");
				myEntry.setValue(JSON.toJSONString(exportsetting));
				entryObj.addValues(myEntry);
			}
		}
		{
			if(templatesetting != null) {
				DsEntry myEntry = new DsEntry();
				myEntry.setKey("templatesetting");
				myEntry.setValue(JSON.toJSONString(templatesetting));
				entryObj.addValues(myEntry);
			}
		}
		{
			if(importsetting != null) {
				DsEntry myEntry = new DsEntry();
				myEntry.setKey("importsetting");
				myEntry.setValue(JSON.toJSONString(importsetting));
				entryObj.addValues(myEntry);
			}
		}
	}
		
	// dsEntryObject to dto : for import
	@Override
	public void dsEntryToDto(DsEntryObject entryObj) {
		// super handles the entity list and its own null checks, but it returns only from itself,
		// so the null checks are repeated here.
		super.dsEntryToDto(entryObj);

		if(entryObj == null) {return;}

		List<DsEntry> values = entryObj.getValues();
		if(values == null) {return;}
		
		for(DsEntry myEntry : values) {
			String strValue = myEntry.getValue();
			// Keys other than the three names are ignored. If the same key appears twice, the
			// later entry's parse replaces the earlier one.
			switch(myEntry.getKey()) {
			case "exportsetting":
				this.exportsetting = JSON.parseObject(strValue, SqlTable.class);
				break;
			case "templatesetting":
				this.templatesetting = JSON.parseObject(strValue, SqlTable.class);
				break;
			case "importsetting":
				this.importsetting = JSON.parseObject(strValue, SqlTable.class);
				break;
			}
		}
	}
	
	// simple method
	public SqlTable getExportsetting() {
		return exportsetting;
	}

	public void setExportsetting(SqlTable exportsetting) {
		this.exportsetting = exportsetting;
	}

	public SqlTable getTemplatesetting() {
		return templatesetting;
	}

	public void setTemplatesetting(SqlTable templatesetting) {
		this.templatesetting = templatesetting;
	}

	public SqlTable getImportsetting() {
		return importsetting;
	}

	public void setImportsetting(SqlTable importsetting) {
		this.importsetting = importsetting;
	}	
	
	
}
