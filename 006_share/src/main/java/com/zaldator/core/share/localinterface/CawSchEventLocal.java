package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.SchModuleEventDto;
import com.zaldator.core.share.dto.SchViewConfig;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.schevent.SchEvent;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Local service contract for schedule events, per-user view settings, user-defined fields and
 * module event sources.
 */
public interface CawSchEventLocal {

	long addSchEvent(SchEvent schEvent, Collection<Long> userIds);
	
	CheckResult saveSchEventEntity(SqlEntity entity, boolean upd);

	SqlEntity createSchEventEntity();
	
	String getUserEventDefaultColor(long uid);
	
	/**
	 * Takes the same uid and pref pair that getUserViewConfig reads with.
	 */
	boolean saveUserViewConfig(SchViewConfig viewConfig, long uid, String pref);
	
	SchViewConfig getUserViewConfig(long uid, String pref);
	
	SqlTable getEventTypeUdf(long eventTypeId);
	
	SqlTable getEventUdf();

	String getICSCalendar(String uuid);
	
	SqlTable queryModuleEventMapSetting(long moduleEventId);

	/**
	 * Besides the single event filter group, a separate filter group may be given per long key.
	 */
	List<SchModuleEventDto> queryModuleEventGroup(long userId, FilterGroupDto evFilterGp,
			Map<Long, FilterGroupDto> evResFilterGpMap);

	SqlTable queryAvailableModuleSourceGroup();

	SqlEntity queryModuleSourceGroup(long id);

}
