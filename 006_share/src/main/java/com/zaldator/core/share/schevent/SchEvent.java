/*
 * Base type for every schedule event, holding the common id, creator, code, description, start and
 * end dates with their own time zones, all-day flag, time slot, color, icons, notice and type
 * data. Subclasses supply the four abstract hooks, which move subtype data into and out of a JSON
 * string and name the name-card search. The type and handler strings are filled lazily from the
 * subclass's SchEventConfig the first time they are read, unless a setter assigned them first.
 */
package com.zaldator.core.share.schevent;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.SchEventConfig;

import java.io.Serializable;
import java.util.Date;

public abstract class SchEvent implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private long id;
	private long createUid;
	private String code = "";
	private String desc;
	private Date startDate;
	private Date endDate;
	private boolean allDayEvent;
	/**
	 * Both zones start as the same zone ID, so an event whose zones are never set is read in that
	 * zone at both ends; nothing here checks that a string is a valid zone ID.
	 */
	private String sdTimeZone = "Asia/Shanghai";
	private String edTimeZone = "Asia/Shanghai";
	private String timeSlot;
	//control cell color
	private String color;
	private String icons;
	private String notice;
	private long schEventTypeId;
	private String schEventType;
	private String schEventHandlerType;
	
	/**
	 * Reads SchEventConfig from the runtime class, not from SchEvent, so a NoticeEvent yields
	 * notice, while an unannotated subclass such as StdEvent leaves the type null.
	 */
	private void initType() {
		Class<?> c = this.getClass();
		SchEventConfig schEvent = c.getAnnotation(SchEventConfig.class);
		if(schEvent != null) {
			this.setSchEventType(schEvent.value());
		}
	}

	private void initHandler() {
		Class<?> c = this.getClass();
		SchEventConfig schEvent = c.getAnnotation(SchEventConfig.class);
		if(schEvent != null) {
			this.setSchEventHandlerType(schEvent.handlerType());
		}
	}
	
	/**
	 * Only a null value triggers the lookup, so a value set earlier overrides the annotation; for
	 * an unannotated class the lookup repeats on every call and keeps returning null.
	 */
	public String getSchEventType() {
		if(schEventType == null) {
			initType();
		}
		return schEventType;
	}

	public void setSchEventType(String schEventType) {
		this.schEventType = schEventType;
	}

	/**
	 * Same lazy rule as getSchEventType but with the annotation's handlerType, so DeptEvent gives
	 * dept for both.
	 */
	public String getSchEventHandlerType() {
		if(schEventHandlerType == null) {
			initHandler();
		}
		return schEventHandlerType;
	}

	public void setSchEventHandlerType(String schEventHandlerType) {
		this.schEventHandlerType = schEventHandlerType;
	}

	public long getId() {
		return id;
	}
	
	public void setId(long id) {
		this.id = id;
	}

	
	/**
	 * Expected to accept what saveJsonData produced; NoticeEvent round-trips its notice through a
	 * JSON object this way, while the empty subclasses ignore the input.
	 */
	public abstract void restoreJsonData(String jsonData);

	public abstract String saveJsonData() ;

	public abstract void outputJsonData(JSONObject targetJSON);


    public abstract String getNameCardStSearchName();

	public long getCreateUid() {
		return createUid;
	}


	public void setCreateUid(long createUid) {
		this.createUid = createUid;
	}


	public Date getStartDate() {
		return startDate;
	}


	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}


	public Date getEndDate() {
		return endDate;
	}


	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}


	public boolean isAllDayEvent() {
		return allDayEvent;
	}


	public void setAllDayEvent(boolean allDayEvent) {
		this.allDayEvent = allDayEvent;
	}


	public String getSdTimeZone() {
		return sdTimeZone;
	}


	public void setSdTimeZone(String sdTimeZone) {
		this.sdTimeZone = sdTimeZone;
	}


	public String getEdTimeZone() {
		return edTimeZone;
	}


	public void setEdTimeZone(String edTimeZone) {
		this.edTimeZone = edTimeZone;
	}


	public String getTimeSlot() {
		return timeSlot;
	}


	public void setTimeSlot(String timeSlot) {
		this.timeSlot = timeSlot;
	}


	public String getColor() {
		return color;
	}


	public void setColor(String color) {
		this.color = color;
	}


	public String getIcons() {
		return icons;
	}


	public void setIcons(String icons) {
		this.icons = icons;
	}


	public String getDesc() {
		return desc;
	}


	public void setDesc(String desc) {
		this.desc = desc;
	}

	public long getSchEventTypeId() {
		return schEventTypeId;
	}
	
	public void setSchEventTypeId(long schEventTypeId) {
		this.schEventTypeId = schEventTypeId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

}
