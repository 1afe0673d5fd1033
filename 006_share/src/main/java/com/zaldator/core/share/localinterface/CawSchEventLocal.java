/*
 * Declares the local service contract for schedule events: saving events for a collection of user
 * ids, per-user colors and view configuration, event UDF tables, a calendar string looked up by
 * uuid, and queries of module events through mappings and filter groups.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.SchModuleEventDto;
import com.zaldator.core.share.dto.SchViewConfig;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.schevent.ModuleEvent;
import com.zaldator.core.share.schevent.SchEvent;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Response;

public interface CawSchEventLocal {

	/**
	 * Reports its outcome as a bare long, while saveSchEvent returns a CheckResult and also takes
	 * a save flag.
	 */
	long addSchEvent(SchEvent schEvent, Collection<Long> userIds);

	CheckResult saveSchEvent(SchEvent schEvent, Collection<Long> userIds, boolean save);
	
	CheckResult saveSchEventEntity(SqlEntity entity, boolean upd);

	SqlEntity createSchEventEntity();
	
	String getUserEventDefaultColor(long uid);
	
	boolean saveUserViewConfig(SchViewConfig viewConfig, long uid, String pref);
	
	SchViewConfig getUserViewConfig(long uid, String pref);
	
	SqlTable getEventTypeUdf(long eventTypeId);
	
	SqlTable getEventUdf();

	String getICSCalendar(String uuid);
	
	SqlTable queryModuleEventMapSetting(long moduleEventId);

	List<ModuleEvent> queryModuleMappedEvents(long mapId, String groupBy, FilterGroupDto filter);

	/**
	 * The events of the users uIds between two UTC date times (yyyy-MM-dd HH:mm:ss), as served by
	 * getSchedule and getScheduleMulti.
	 */
	Response sGetSchedule(String sDatetime, String eDatetime, String eventTypeCode, String eventDesc,
			boolean hexColor, long[] uIds, String lang);

	/**
	 * Takes one filter group for the events plus a map of filter groups keyed by a long id, so a
	 * separate filter can be supplied for each key.
	 */
	List<SchModuleEventDto> queryModuleEventGroup(long userId, FilterGroupDto evFilterGp,
			Map<Long, FilterGroupDto> evResFilterGpMap);

	SqlTable queryAvailableModuleSourceGroup();

	SqlEntity queryModuleSourceGroup(long id);

}
