package com.zaldator.core.share.util;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.annotation.SchEventConfig;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.SchModuleEventDto;
import com.zaldator.core.share.dto.SchViewConfig;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.CawSchEventLocal;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.schevent.SchEvent;
import com.zaldator.core.share.schevent.StdEvent;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Static entry points that mostly delegate to the CawSchEventLocal bean.
 */
public class SchEventUtil {
	// cache the local so that it will not lookup repeatly
	private static volatile CawSchEventLocal cawSchEvent; 

	private static CawSchEventLocal getCawSchEvent(){
		// Double-checked locking on a volatile field, so a thread that sees a non-null value sees
		// the fully looked-up bean. If the lookup throws, the field stays null, the next call
		// tries again, and this call throws with the lookup failure as the cause.
		if(cawSchEvent == null) {
			synchronized (SchEventUtil.class) {
				if(cawSchEvent == null) {
					try {
						cawSchEvent = JNDILocator.getInstance()
								.lookupEJB("mac_sch/CawSchEventEJB", CawSchEventLocal.class);
					} catch (Exception e) {
						throw new IllegalStateException("Lookup of CawSchEventEJB failed", e);
					}
				}
			}
		}
		return cawSchEvent;
	}

	/**
	 * Returns an empty table with eleven typed columns: ids are Long, texts String, dates Date,
	 * and isConflict Boolean.
	 */
	public static SqlTable createConflictResult() {
		SqlTable tbl = new SqlTable();
		tbl.addField(new SqlTableField("eventId", Long.class));
		tbl.addField(new SqlTableField("cfEventId", Long.class));
		tbl.addField(new SqlTableField("cfUserId", Long.class));
		tbl.addField(new SqlTableField("code", String.class));
		tbl.addField(new SqlTableField("desc", String.class));
		tbl.addField(new SqlTableField("cfCode", String.class));
		tbl.addField(new SqlTableField("cfDesc", String.class));
		tbl.addField(new SqlTableField("cfUserName", String.class));
		tbl.addField(new SqlTableField("cfStartDate", Date.class));
		tbl.addField(new SqlTableField("cfEndDate", Date.class));
		tbl.addField(new SqlTableField("isConflict", Boolean.class));
		return tbl;
	}

	public static SqlEntity createSchEventEntity() {
		return getCawSchEvent()
				.createSchEventEntity();
	}

	public static CheckResult saveSchEventEntity(SqlEntity entity, boolean save) {
		return getCawSchEvent()
				.saveSchEventEntity(entity, save);
	}

	public static long addSchEvent(SchEvent schEvent, Collection<Long> attendUids) {
		return getCawSchEvent()
				.addSchEvent(schEvent, attendUids);
	}

	public static SchEvent createSchEvent(String eventType) {
		return createSchEvent(eventType, null, null);
	}
	/**
	 * create custom event
	 * @param eventType   event type, recommended to use StdEvent.STD_EVENT_TYPE
	 * @param jsonData   json data, recommended to use SchJSONUtil.objectToJson(YOUR_DATA_OBJ)
	 * @return SchEvent object
	 */
	public static SchEvent createSchEvent(String eventType, String jsonData) {
		return createSchEvent(eventType, jsonData, null);
	}

	/**
	 * create custom event
	 * @param eventType   event type, recommended to use StdEvent.STD_EVENT_TYPE
	 * @param jsonData   json data, recommended to use SchJSONUtil.objectToJson(YOUR_DATA_OBJ)
	 * @param eventHandlerType customize event handler type
	 * @return SchEvent object
	 */
	public static SchEvent createSchEvent(String eventType, String jsonData, String eventHandlerType) {
		// An unregistered type gets a plain StdEvent carrying only the type. jsonData and
		// eventHandlerType are not applied in that case.
		Class<?> clazz = getSchEventType(eventType);
		if(clazz == null) {
			StdEvent eve = new StdEvent();
			eve.setSchEventType(eventType);
			return eve;
		}
		SchEvent result = null;
		// newInstance needs an accessible no-argument constructor. Any failure is printed, and
		// null is returned.
		try {
			result = (SchEvent) clazz.newInstance();
			result.setSchEventType(eventType);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if(result != null) {
			result.setSchEventType(eventType);

			// A handler type passed in wins over the SchEventConfig annotation. With neither, the
			// handler type is left unset.
			if(!StringLib.isEmpty(eventHandlerType)) { // method first
				result.setSchEventHandlerType(eventHandlerType);
			} else { // annotation as second, whether get null or not, it doesn't affact
				SchEventConfig  schEventInfo = clazz.getAnnotation(SchEventConfig.class);
				if(schEventInfo != null) {
					result.setSchEventHandlerType(schEventInfo.handlerType());
				}
			}
			// JSON data is restored last, after the type and handler type are set.
			if(!StringLib.isEmpty(jsonData)) {
				result.restoreJsonData(jsonData);
			}
		}

		return result;
	}
	/**
	 * get event default color for specify user
	 * @param uid  user id
	 * @return
	 */
	public static String getEventDefaultColor(long uid) {
		return getCawSchEvent().getUserEventDefaultColor(uid); 
	}
	/**
	 *  set event type and respective handler class to config
	 * @param eventType
	 * @param clazz
	 */
	public static void setSchEventType(String eventType, Class<? extends SchEvent> clazz) {
		// createSchEvent reads from the same cache name, so both methods must use the same key.
		CawCache.putObject("com.zaldator.config.schevent.obj", eventType, clazz);
	}

	public static Class<? extends SchEvent> getSchEventType(String eventType) {
		// Unchecked cast. createSchEvent treats a null result as an unregistered type.
		return (Class<? extends SchEvent>) CawCache.getObject("com.zaldator.config.schevent.obj", eventType);
	}
	

	/**
	 * API used for saving the viewConfig to database
	 * @param viewConfig  config data
	 * @param uId current user
	 * @param viewType eventview type, recommended SWeekView.VIEW_TYPE,
	 * SDayView.VIEW_TYPE, SMonthView.VIEW_TYPE, SDoorView.VIEW_TYPE
	 */
	public static boolean saveUserViewConfig(SchViewConfig viewConfig, long uId, String viewType) {
		return getCawSchEvent().saveUserViewConfig(viewConfig, uId, viewType);
	}
	
	/**
	 * API used for get the viewConfig from database
	 * @param uId current user
	 * @param viewType eventview type, recommended SWeekView.VIEW_TYPE,
	 * SDayView.VIEW_TYPE, SMonthView.VIEW_TYPE, SDoorView.VIEW_TYPE
	 * @return viewConfig
	 */
	public static SchViewConfig getUserViewConfig(long uId, String viewType) {
		return getCawSchEvent().getUserViewConfig(uId, viewType);
	}
	
	/**
	 * API used for get event type udf info
	 * @param typeId
	 * @return
	 */
	public static SqlTable getSchUdfTypeField(long typeId) {
		SqlTable scheventtypeudf = getCawSchEvent().getEventTypeUdf(typeId);
		return scheventtypeudf;
	}
	
	/**
	 * API used for get event udf info
	 * @return
	 */
	public static SqlTable getSchUdfField() {
		SqlTable scheventudf = getCawSchEvent().getEventUdf();
		return scheventudf;
	}
	
	/**
	 * Get ICSCalendar response string
	 * @param icsToken  access token
	 */
	public static String getICSCalendarRespStr(String icsToken) {
		return getCawSchEvent().getICSCalendar(icsToken);
	}
	/**
	 * get detail SqlTable of module event map setting
	 * @param mapId
	 * @return
	 */
	public static SqlTable getModuleEventMapSetting(long mapId) {
		return getCawSchEvent().queryModuleEventMapSetting(mapId);
	}
	/**
	 * Method use to query the SchModuleEventDto for a moduleEventGroup and return as a list 
	 * of SchModuleEventDto
	 * 
	 * @param moduleEventGroupId Long,  group id
	 * @param groupFilter FilterGroupDto,  filter
	 * @param moduleFilters Map<Long, FilterGroupDto> , can be null/empty, if exist means will apply user changed filter later and ignore the default filter for this module
	 * @return
	 */
	public static List<SchModuleEventDto> queryModuleEventDto(long moduleEventGroupId, FilterGroupDto groupFilter, Map<Long, FilterGroupDto> moduleFilters) {
		return getCawSchEvent().queryModuleEventGroup(moduleEventGroupId, groupFilter, moduleFilters);
	}
	
	/**
	 * Method use to query source available module setting, return as SqlTable
	 * @return
	 */
	public static SqlTable queryAvailModuleSource() {
		return getCawSchEvent().queryAvailableModuleSourceGroup();
	}
	
	/**
	 * Method use to query source group setting, return as SqlEntity
	 * @return
	 */
	public static SqlEntity queryModuleSourceGroupSetting(long moduleEventGroupId) {
		return getCawSchEvent().queryModuleSourceGroup(moduleEventGroupId);
	}
	
}
