/*
 * Carries a "udflayout" share as five SQL objects plus a condition map. fastjson skips the SQL
 * objects when it serializes the DTO itself. dtoToDsEntry instead stores each non-null object as a
 * JSON string in its own DsEntry, and dsEntryToDto parses them back by key. Both methods call the
 * base class first, so the inherited entries come before these ones. The key strings and target
 * classes in the two methods must stay matched, or a round trip silently drops a field.
 */
package com.zaldator.core.share.datashare.dto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.datashare.DsBaseDto;
import com.zaldator.core.share.datashare.DsEntry;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UdfLayoutShareDto extends DsBaseDto {
	/**
	 * Excluded in both directions, so these fields survive only through the DsEntry path below.
	 */
	@JSONField(serialize = false, deserialize = false)
	private SqlTable udflayout;
	@JSONField(serialize = false, deserialize = false)
	private SqlTable udftable;
	@JSONField(serialize = false, deserialize = false)
	private SqlTable udffield;
	@JSONField(serialize = false, deserialize = false)
	private SqlEntity udfupdate;
	@JSONField(serialize = false, deserialize = false)
	private SqlTable menulayout;
	/**
	 * Not excluded from fastjson and not written as a DsEntry, so this map follows the normal DTO
	 * serialization.
	 */
	private Map<String, List<StLookupDto>> conditionDtoMap = new HashMap<>();

	@Override
	public String getModuleType() {
		return "udflayout";
	}

	@Override
	public boolean isAllowModifyCode() {
		return false;
	}

	@Override
	public boolean isAllowModifyDesc() {
		return false;
	}

	@Override
	public void dtoToDsEntry(DsEntryObject entryObj) {
		super.dtoToDsEntry(entryObj);

		// A null field adds no entry at all rather than an entry holding null. For example, with
		// only udftable set, exactly one extra entry keyed "udftable" is added.
		if (this.udftable != null) {
			DsEntry myEntry = new DsEntry();
			myEntry.setKey("udftable");

			String strValue = JSON.toJSONString(this.udftable);
			myEntry.setValue(strValue);

			entryObj.addValues(myEntry);
		}
		if (this.udffield != null) {
			DsEntry myEntry = new DsEntry();
			myEntry.setKey("udffield");

			String strValue = JSON.toJSONString(this.udffield);
			myEntry.setValue(strValue);

			entryObj.addValues(myEntry);
		}
		if (this.udflayout != null) {
			DsEntry myEntry = new DsEntry();
			myEntry.setKey("udflayout");

			String strValue = JSON.toJSONString(this.udflayout);
			myEntry.setValue(strValue);

			entryObj.addValues(myEntry);
		}
		// udfupdate is a SqlEntity, unlike the other four, and dsEntryToDto must parse it back
		// with the same class.
		if (this.udfupdate != null) {
			DsEntry myEntry = new DsEntry();
			myEntry.setKey("udfupdate");

			String strValue = JSON.toJSONString(this.udfupdate);
			myEntry.setValue(strValue);

			entryObj.addValues(myEntry);
		}
		if (this.menulayout != null) {
			DsEntry myEntry = new DsEntry();
			myEntry.setKey("menulayout");

			String strValue = JSON.toJSONString(this.menulayout);
			myEntry.setValue(strValue);

			entryObj.addValues(myEntry);
		}
	}


	@Override
	public void dsEntryToDto(DsEntryObject entryObj) {
		super.dsEntryToDto(entryObj);

		// With a null entry object, all five fields keep their current values.
		if (entryObj == null) {
			return;
		}

		List<DsEntry> values = entryObj.getValues();
		if (values != null) {
			// Entries are scanned in any order and unknown keys are ignored. If a key repeats, the
			// last entry wins. A key that is absent leaves its field unchanged rather than
			// resetting it to null.
			for (DsEntry myEntry : values) {
				if ("udftable".equals(myEntry.getKey())) {
					String strValue = myEntry.getValue();
					this.udftable = JSON.parseObject(strValue, SqlTable.class);
				} else if ("udffield".equals(myEntry.getKey())) {
					String strValue = myEntry.getValue();
					this.udffield = JSON.parseObject(strValue, SqlTable.class);
				} else if ("udflayout".equals(myEntry.getKey())) {
					String strValue = myEntry.getValue();
					this.udflayout = JSON.parseObject(strValue, SqlTable.class);
				} else if ("udfupdate".equals(myEntry.getKey())) {
					String strValue = myEntry.getValue();
					this.udfupdate = JSON.parseObject(strValue, SqlEntity.class);
				} else if ("menulayout".equals(myEntry.getKey())) {
					String strValue = myEntry.getValue();
					this.menulayout = JSON.parseObject(strValue, SqlTable.class);
				}
			}
		}
	}

	public SqlTable getUdflayout() {
		return udflayout;
	}

	public void setUdflayout(SqlTable udflayout) {
		this.udflayout = udflayout;
	}

	public SqlTable getUdftable() {
		return udftable;
	}

	public void setUdftable(SqlTable udftable) {
		this.udftable = udftable;
	}

	public SqlTable getUdffield() {
		return udffield;
	}

	public void setUdffield(SqlTable udffield) {
		this.udffield = udffield;
	}

	public SqlEntity getUdfupdate() {
		return udfupdate;
	}

	public void setUdfupdate(SqlEntity udfupdate) {
		this.udfupdate = udfupdate;
	}

	public SqlTable getMenulayout() {
		return menulayout;
	}

	public void setMenulayout(SqlTable menulayout) {
		this.menulayout = menulayout;
	}

	public Map<String, List<StLookupDto>> getConditionDtoMap() {
		return conditionDtoMap;
	}

	public void setConditionDtoMap(Map<String, List<StLookupDto>> conditionDtoMap) {
		this.conditionDtoMap = conditionDtoMap;
	}
}
