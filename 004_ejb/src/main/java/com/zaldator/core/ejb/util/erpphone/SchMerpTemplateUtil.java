/*
 * Builds the JSON reply a mobile client receives for a schedule event, and fetches template
 * entities from a TemplateEJB found through JNDI. getTemplate turns that bean's response into a
 * SqlEntity. The wsGetTemplate overloads fill in moduleName from the entity's module type and set
 * fromTemp to true, then pass to wsGetSchTemplate. That method accepts only the "schEvent" module
 * and drops attendee rows with a zero uid. It then runs one batched three-statement query for the
 * event type, the attendee users and the required fields, and puts jsonMain, jsonFooter and
 * jsonRemark under "data".
 */
package com.zaldator.core.ejb.util.erpphone;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.TableDeleteAdapter;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.SchSqlTableLib;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.restful.TemplateRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.SchJSONUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Response;

public class SchMerpTemplateUtil {

	/**
	 * Returns the SqlEntity parsed from the "entity" field of the TemplateEJB response. A non-OK
	 * response, a null parse or any exception falls through to the getJSONObjert call with code 8,
	 * and the method returns null.
	 */
	public static SqlEntity getTemplate(long templateId , JSONObject retObj) {
		try {
			TemplateRestful templateEJB = JNDILocator.getInstance().lookupEJB("TemplateEJB", TemplateRestful.class);
			Response res = templateEJB.getTemplate(templateId);
			if (RestFulLib.isResponseOK(res)) {
				JSONObject json = JSONObject.parseObject(RestFulLib.resolveResponse(res));
				if (json != null) {
					return SchJSONUtil.jsonToObject(json.getString("entity"), SqlEntity.class);
				}
			}
		} catch (Exception e) {
		}
		retObj = SchMerpPhoneUtil.getJSONObjert(retObj , 8);
		return null;
	}

	public static Response wsGetTemplate(SqlEntity entity) {
		// Uses the entity's own module type as moduleName; the next overload then sets fromTemp to
		// true.
		return wsGetTemplate(entity, entity.getModuleType());
	}

	public static Response wsGetTemplate(SqlEntity entity , String moduleName) {
		return wsGetTemplate(entity , moduleName , true);
	}
	
	public static Response wsGetTemplate(SqlEntity entity , String moduleName , boolean fromTemp) {
		return wsGetSchTemplate(entity , moduleName , fromTemp);
	}

	public static Response wsGetSchTemplate(SqlEntity entity , String moduleName , boolean fromTemp) {

		// The module comes from the entity's module type, not from moduleName, so its main table
		// drives the dd table and skip-field lookups further down.
		Module module = CawGlobal.getModule(entity.getModuleType());
		
		SchMerpPhoneUtil.setLang(moduleName);
		
		JSONObject retObj = new JSONObject(true);
		// For any moduleName other than "schEvent", the reply is whatever getJSONObjert builds
		// with code 2, with no "data" key.
		if (!"schEvent".equals(moduleName)) {
			retObj = SchMerpPhoneUtil.getJSONObjert(retObj,2);
			return Response.ok(retObj.toJSONString()).build();
		}
		
		SqlTable mainData = entity.getMainData();
		SqlTable mainFooter = entity.getData("scheventatt");
		
		// Clearing id and code makes the result read as a new record. fromTemp also leaves id,
		// code, rev and iRev out of jsonMain and ids out of each footer.
		if (fromTemp) {
			mainData.setValue(1, "id", 0L);
			mainData.setValue(1, "code", "");
		}
		
		// Removes attendee rows whose attandeeUid is 0 before the ids are gathered, so those rows
		// reach neither the user query nor jsonFooter.
		TableDeleteAdapter delete = new TableDeleteAdapter(mainFooter) {
			@Override
			public boolean condition() {
				if (mainFooter.getLong(srcRow, "attandeeUid") == 0L) {
					return true;
				}
				return false;
			}

		};
		delete.action();

		long schEventTypeId = mainData.getLong(1, "schEventTypeId");

		StringBuffer list = new StringBuffer();
		list.append(" select id, code,`desc`,i18nField from scheventtype where id=").append(schEventTypeId).append(";");
		// The "-1" seed keeps the find_in_set list non-empty when no attendees remain; remaining
		// uids 5 and 9 give "-1,5,9".
		StringBuffer uIds = new StringBuffer("-1");

		for (int i = 1; i <= mainFooter.size(); i++) {
			uIds.append(",").append(mainFooter.getLong(i, "attandeeUid"));
		}

		list.append(" select id, code,`desc`,i18nField from user where find_in_set(id,'").append(uIds).append("');");
		// The third statement lists the required field names from the mobile app settings whose
		// menu code equals the entity's module type, ordered by priority.
		list.append(" select a.fieldName from schmobileappt a, schmobileapp b where a.hId = b.id and b.menuCode = '")
				.append(entity.getModuleType()).append("' and a.required = 1 order by a.priority;");

		// Results come back in statement order: event type, then users, then required fields.
		List<SqlTable> results = CawDs.getResults(list.toString());
		SqlTable eventTypeTable = results.get(0);
		SqlTable userTable = results.get(1);
		SqlTable setting = results.get(2);
		
		SchMerpPhoneUtil.handleI18InfoField(moduleName, eventTypeTable, "scheventtype", "desc", "desc");
		SchMerpPhoneUtil.handleI18InfoField(moduleName, userTable, "user", "desc", "desc");

		retObj = SchMerpPhoneUtil.getJSONObjert(retObj,0);
		JSONObject queryObject = new JSONObject(true);
		int k = -1;

		JSONObject main = new JSONObject(true);
		if (!fromTemp) {
			main.put("id",mainData.getLong(1, "id"));
			main.put("code",mainData.getValueStr(1, "code"));
			main.put("rev",mainData.getValueStr(1, "rev"));
			main.put("iRev",mainData.getInteger(1, "iRev"));
		}
		
		main.put("desc", mainData.getString(1, "desc"));
		main.put("schEventTypeId", eventTypeTable.getLong(1, "id"));
		main.put("schEventTypeCode", eventTypeTable.getValueStr(1, "code"));
		main.put("schEventTypeDesc", eventTypeTable.getValueStr(1, "desc"));
		main.put("startDate", SchMerpPhoneUtil.getDateStr(mainData.getValue(1, "startDate")));
		main.put("startDateUTC", SchMerpPhoneUtil.getDateStr(mainData.getValue(1, "startDateUTC")));
		main.put("startTime", mainData.getValueStr(1, "startTime"));
		main.put("endDate", SchMerpPhoneUtil.getDateStr(mainData.getValue(1, "endDate")));
		main.put("endDateUTC", SchMerpPhoneUtil.getDateStr(mainData.getValue(1, "endDateUTC")));
		main.put("endTime", mainData.getValueStr(1, "endTime"));
		main.put("allDayEvent", mainData.getBoolean(1, "allDayEvent"));
		main.put("sdTimeZone", mainData.getValueStr(1, "sdTimeZone"));
		main.put("edTimeZone", mainData.getValueStr(1, "edTimeZone"));
		main.put("color", mainData.getValueStr(1, "color"));
		queryObject.put("jsonMain", main);
		
		JSONArray footerArray = new JSONArray();
		for (int i = 1; i <= mainFooter.size(); i++) {
			JSONObject footer = new JSONObject(true);
			if (!fromTemp) {
				footer.put("id", mainFooter.getLong(i, "id"));
			}
			footer.put("attandeeUid",mainFooter.getLong(i, "attandeeUid"));
			// seek finds the user row whose id equals this footer row's attandeeUid. If k is not
			// positive, no user matched, and userCode and desc become empty strings.
			k = SchSqlTableLib.seek(userTable, new String[] { "id" }, mainFooter, new String[] { "attandeeUid" }, i);
			if (k > 0) {
				footer.put("userCode",userTable.getString(k, "code"));
			} else {
				footer.put("userCode","");
			}
			footer.put("desc", k > 0 ? userTable.getString(k, "desc") : "");
			// attandeeUid and desc are already set explicitly above, so they are skipped when the
			// remaining columns are copied into "other".
			ArrayList<String> skipFieldList = SchMerpPhoneUtil.getSkipFields("scheventatt",new String[] {"attandeeUid","desc"});
			footer.put("other", SchMerpPhoneUtil.transaleSqlTableToObject(mainFooter, i, skipFieldList));
			footerArray.add(footer);
		}
		queryObject.put("jsonFooter", footerArray);
		
		DdTable mdTable = CawGlobal.getDDTable(module.getMainTable());
		// These fields are already placed in jsonMain, so they are left out of the main-table dump
		// into remark.
		ArrayList<String> mainSkipFields = SchMerpPhoneUtil.getSkipFields(module.getMainTable(), new String[] {
				"schEventTypeId","startDate","startDateUTC","startTime","endDate","endDateUTC","endTime","allDayEvent","sdTimeZone","edTimeZone","color"});
		JSONObject remark = new JSONObject(true);
		for (int i = 1; i <= setting.size(); i++) {
			
			String fieldName = setting.getValueStr(i,"fieldName");
			// Only names of the form "<mainTable>.<field>" count. Each one is written into remark
			// by setJsonRemark, and its bare field name is added to the skip list so it is not
			// repeated in "other".
			if (fieldName.startsWith(module.getMainTable() + ".")) {
				SchMerpPhoneUtil.setJsonRemark(remark,mainData, fieldName,mdTable);
				mainSkipFields.add(fieldName.substring(fieldName.indexOf(".") + 1));
			}
			
		}
		
		JSONObject mainJson = SchMerpPhoneUtil.transaleSqlTableToObject(mainData, 1, mainSkipFields);
		JSONObject obj = new JSONObject(true);
		// Each key gets the main-table prefix so "other" uses the same "table.field" form as the
		// setting rows.
		for (Map.Entry<String, Object> et : mainJson.entrySet()) {
			obj.put(module.getMainTable() + "." + et.getKey(),et.getValue());
		}
		
		remark.put("other", obj);
		queryObject.put("jsonRemark", remark);

		// "data" holds jsonMain, jsonFooter and jsonRemark next to whatever getJSONObjert placed
		// with code 0.
		retObj.put("data", queryObject);

		retObj.put("data", queryObject);
		return Response.ok(retObj.toJSONString()).build();
	}

}
