/*
 * Runs document-management checks that the entity framework picks by the @EntityCheck range
 * (before or after), the type (read, save or delete) and the checkOrder. The read hook keeps
 * "code" equal to the id. The before-save hooks fill code and desc, reject loops and invalid
 * moves, default the pid, copy the stored pid, module, recid and uuid into the JSON param, and
 * flag duplicate user or role access rows. The before-delete hooks check contents and delete
 * rights, raise alerts and remove related data, and the after-save hooks refresh reference info,
 * attachments and alerts. Most hooks fetch a DmsLocal EJB lazily into the shared dmsEJB field and
 * return a NULL_EXCEPTION message when the lookup fails. The JSON flags "updateDMS" (false skips
 * DMS-side work) and "system" (skips right checks) steer the hooks, and the "old*" keys that
 * updateExtraInfo writes are read by later after-save hooks.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DmsLib;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.DmsError;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.naming.NamingException;

/**
 * The Class DmsChecker.
 */
public class DmsChecker {

	/** The dms ejb. */
	private DmsLocal dmsEJB = null;

	/*
	 * [ JSON Descriptor : True = update DMS ]
	 */

	/**
	 * Load code.
	 *
	 * @param param
	 *            the param
	 * @return the check msg
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.READ)
	public CheckMsg loadCode(SeReadParam param) {
		// After a read, the main row's "code" is rewritten to the decimal text of its "id" when
		// the two differ, e.g. id 42 with code "abc" becomes "42".
		SqlEntity entity = param.getSqlEntity();
		if (entity != null) {
			SqlTable docManage = entity.getMainData();
			if (!docManage.getString(1, "code")
					.equals(ConvertLib.toString(docManage.getLong(1, "id")))) {
				docManage.setString(1, "code",
						ConvertLib.toString(docManage.getLong(1, "id")));
			}
		}
		return null;
	}

	/**
	 * Check entity id.
	 *
	 * @param param the param
	 * @return the check msg
	 */
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 0)
	public CheckMsg checkEntityId(SeSaveParam param) {
		// If the caller passed entity id 0 but the row already carries an id (e.g. 15), the param
		// adopts 15, so the later save checks that use getEntityId see the real record.
		if (param.getEntityId() == 0 &&
			param.getSqlEntity().getMainData().getLong(1, "id") != 0) {
			param.setEntityId(param.getSqlEntity().getMainData().getLong(1, "id"));
		}

		SqlEntity entity = param.getSqlEntity();
		// A new row (id 0) gets a generated UUID as its code, and an existing row gets its id as
		// text; updateRefInfo rewrites the code to the id after the save. desc always mirrors
		// title.
		entity.getMainData().setString(1, "code",
				(param.getSqlEntity().getMainData().getLong(1, "id") == 0
						? DmsLib.genUUID()
						: ConvertLib.toString(param.getSqlEntity().getMainData().getLong(1, "id"))));
		entity.getMainData().setString(1, "desc", entity.getMainData().getString(1, "title"));
		return null;
	}
	
	/*
	 * 10 - Check document contain something inside - if contain <> reject
	 */

	/**
	 * Check subsidery.
	 *
	 * @param param
	 *            the param
	 * @return the check msg
	 */
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE, checkOrder = 10)
	public CheckMsg checkSubsidery(SeDeleteParam param) {
		// Whatever message the EJB's checkSubsidery returns is handed back unchanged as this
		// check's result.
		initDmsEJB();
		if (dmsEJB == null) {
			return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION, "");
		}
		return dmsEJB.checkSubsidery(param.getEntityId());
	}

	/*
	 * 20 - Check delete - if != readony <> reject
	 */

	/**
	 * Check delete valid.
	 *
	 * @param param
	 *            the param
	 * @return the check msg
	 */
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE, checkOrder = 20)
	public CheckMsg checkDeleteValid(SeDeleteParam param) {
		// Records with id 0, and calls with updateDMS set to false, are not checked against the
		// DMS.
		if (param.getEntityId() == 0) {
			return null;
		}
		if (needUpdate(param.getJsonParam()) == false) {
			return null;
		}
		initDmsEJB();
		if (dmsEJB == null) {
			return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION, "");
		}
		// The EJB reports "canDel" and "hasDocChange". A system action skips only the canDel test,
		// while hasDocChange true rejects the delete in every case.
		JSONObject json = dmsEJB.checkReadOnlyJson(ConvertLib.toString(param.getEntityId()));
		if (isSystemAction(param.getJsonParam()) == false) {
			if (json.getBooleanValue("canDel") == false) {
				return CheckMsgLib.createMsg(DmsError.DMS_NO_RIGHT_DEL);
			}
		}
		if (json.getBooleanValue("hasDocChange")) {
			return CheckMsgLib.createMsg(DmsError.DMS_NO_RIGHT_DEL);
		}
		return null;
	}

	/*
	 * 10 - Loop?
	 */

	/**
	 * Check loop.
	 *
	 * @param param
	 *            the param
	 * @return the check msg
	 */
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 10)
	public CheckMsg checkLoop(SeSaveParam param) {
		// Runs only for existing records whose fileid is 0 or below; the record id and its new pid
		// go to the EJB's loop check.
		if (param.getEntityId() != 0
				&& param.getSqlEntity().getMainData().getLong(1, "fileid") <= 0) {
			initDmsEJB();
			if (dmsEJB == null) {
				return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION, "");
			}
			return dmsEJB.checkLoop(param.getEntityId(),
					param.getSqlEntity().getMainData().getLong(1, "pid"));
		}
		return null;
	}
	/*
	 * 20 - Update valid ?
	 */

	/**
	 * Check valid.
	 *
	 * @param param
	 *            the param
	 * @return the check msg
	 */
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 20)
	public CheckMsg checkValid(SeSaveParam param) {
		// New records, calls with updateDMS false and system actions skip validation; otherwise
		// the EJB checks the id against the target pid, with 0L as the third argument.
		if (param.getEntityId() == 0) {
			return null;
		}
		if (needUpdate(param.getJsonParam()) == false) {
			return null;
		}
		if (isSystemAction(param.getJsonParam()))
			return null;
		initDmsEJB();
		if (dmsEJB == null) {
			return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION, "");
		}
		return dmsEJB.checkValid(param.getEntityId(),
				param.getSqlEntity().getMainData().getLong(1, "pid"), 0L);
	}

	/*
	 * 30 - default pid / record old info / update uuid
	 */

	/**
	 * Update extra info.
	 *
	 * @param param
	 *            the param
	 * @return the check msg
	 */
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 30)
	public CheckMsg updateExtraInfo(SeSaveParam param) {
		// Acts only while the earlier checks have left the param passing. A pid of 0 is defaulted
		// to 1.
		if (param.isPass()) {
			SqlEntity entity = param.getSqlEntity();
			SqlTable docManage = entity.getMainData();
			if (docManage.getLong(1, "pid") == 0) {
				docManage.setLong(1, "pid", 1L);
			}
			// The stored record's pid, module, recid and uuid are copied into the JSON param,
			// which is created if it is absent, so that updateAttachmentTable and
			// triggerSubscriptionMod can see the pre-save state after the row is written.
			SqlTable oldInfo = DmsLib.getDmsRecord(param.getEntityId());
			if ((oldInfo != null) && (oldInfo.size() > 0)) {
				JSONObject jsonParam = param.getJsonParam() != null ? param.getJsonParam() : new JSONObject();
				jsonParam.put("oldPid", oldInfo.getLong(1, "pid"));
				jsonParam.put("oldModule", oldInfo.getString(1, "module"));
				jsonParam.put("oldRecId", oldInfo.getLong(1, "recid"));
				jsonParam.put("oldUUID", oldInfo.getString(1, "uuid"));
				param.setJsonParam(jsonParam);
				if (needUpdate(param.getJsonParam())) {
					// For file rows (fileid > 0) whose module, recid or pid changed, a new uuid is
					// generated, or an empty uuid if the module is empty. Example: fileid 7 with
					// pid moved from 3 to 5 gets a fresh UUID.
					if ((docManage.getLong(1, "fileid") > 0)
							&& (oldInfo.getString(1, "module").equals(docManage.getString(1, "module")) == false
									|| oldInfo.getLong(1, "recid") != docManage.getLong(1, "recid")
									|| oldInfo.getLong(1, "pid") != docManage.getLong(1, "pid"))) {
						docManage.setString(1, "uuid",
								docManage.getString(1, "module").isEmpty() ? "" : DmsLib.genUUID());
					}
				}
			}
		}
		return null;
	}

	/*
	 * 50 - check duplicate user / role access
	 */

	/**
	 * Check dup access.
	 *
	 * @param param the param
	 * @return the list
	 */
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 50)
	public List<CheckMsg> checkDupAccess(SeSaveParam param) {
		// Runs only when udfAccess is set on the main row.
		SqlEntity entity = param.getSqlEntity();
		if (!entity.getMainData().getBoolean(1, "udfAccess")) {
			return null;
		}
		Set<Long> users = new HashSet<Long>();
		Set<Long> roles = new HashSet<Long>();
		Set<Long> dupUsers = new HashSet<Long>();
		Set<Long> dupRoles = new HashSet<Long>();
		SqlTable docAccess = entity.getData("docaccess");
		int i;
		// The first occurrence of an id goes into users or roles, and any repeat goes into
		// dupUsers or dupRoles; ids of 0 or below are ignored. Example: userIds 4, 9, 4, 4 give
		// dupUsers {4}.
		for (Iterator iterator = docAccess.iterator(); iterator.hasNext();) {
			// The table's iterator yields row indices as Integer values.
			i = (Integer) iterator.next();
			if (docAccess.getLong(i, "userId") > 0) {
				if (users.contains(docAccess.getLong(i, "userId"))) {
					dupUsers.add(docAccess.getLong(i, "userId"));
				} else {
					users.add(docAccess.getLong(i, "userId"));
				}
			}
			if (docAccess.getLong(i, "roleId") > 0) {
				if (roles.contains(docAccess.getLong(i, "roleId"))) {
					dupRoles.add(docAccess.getLong(i, "roleId"));
				} else {
					roles.add(docAccess.getLong(i, "roleId"));
				}
			}
		}
		// When there are no duplicates, an empty list is returned rather than null.
		List<CheckMsg> results = new ArrayList<CheckMsg>();
		if (!dupUsers.isEmpty()) {
			// The lookup cache is filled for all duplicate ids at once. Each id's description is
			// then joined with commas onto the message text, in HashSet order, which is
			// unspecified.
			StLookupLib.fillCacheDto("user", dupUsers);
			StringBuilder sb = new StringBuilder();
			boolean first = true;
			StLookupDto dto;
			for (Long id : dupUsers) {
				dto = StLookupLib.getDto("user", id);
				if (first) {
					first = false;
				} else {
					sb.append(",");
				}
				sb.append(dto.getDesc());
			}
			CheckMsg msg = CheckMsgLib
					.createMsg(CawError.ACCESS_USER_SAME);
			msg.setInfo_desc(msg.getInfo_desc() + sb.toString());
			// Two locators tie the message to both the userWhite and the userBlack columns of the
			// docmanage row.
			MsgLocator ltor = new MsgLocator();
			ltor.setId(entity.getMainData().getLong(1, "id"));
			ltor.setTableName("docmanage");
			ltor.setColName("userWhite");
			msg.addLocators(ltor);
			ltor = new MsgLocator();
			ltor.setId(entity.getMainData().getLong(1, "id"));
			ltor.setTableName("docmanage");
			ltor.setColName("userBlack");
			msg.addLocators(ltor);
			results.add(msg);
		}
		if (!dupRoles.isEmpty()) {
			// The same steps as for users, using role lookups and the roleWhite and roleBlack
			// columns.
			StLookupLib.fillCacheDto("role", dupRoles);
			StringBuilder sb = new StringBuilder();
			boolean first = true;
			StLookupDto dto;
			for (Long id : dupRoles) {
				dto = StLookupLib.getDto("role", id);
				if (first) {
					first = false;
				} else {
					sb.append(",");
				}
				sb.append(dto.getDesc());
			}
			CheckMsg msg = CheckMsgLib
					.createMsg(CawError.ACCESS_ROLE_SAME);
			msg.setInfo_desc(msg.getInfo_desc() + sb.toString());
			MsgLocator ltor = new MsgLocator();
			ltor.setId(entity.getMainData().getLong(1, "id"));
			ltor.setTableName("docmanage");
			ltor.setColName("roleWhite");
			msg.addLocators(ltor);
			ltor = new MsgLocator();
			ltor.setId(entity.getMainData().getLong(1, "id"));
			ltor.setTableName("docmanage");
			ltor.setColName("roleBlack");
			msg.addLocators(ltor);
			results.add(msg);
		}

		return results;
	}

	/*
	 * 980 - trigger subscription
	 */

	/**
	 * Trigger subscription del.
	 *
	 * @param param
	 *            the param
	 * @return the check msg
	 */
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE, checkOrder = 980)
	public CheckMsg triggerSubscriptionDel(SeDeleteParam param) {
		// The alert uses the stored pid as the old parent and 0 as the new parent, since the
		// record is going away.
		if (param.isPass()) {
			SqlTable oldInfo = DmsLib.getDmsRecord(param.getEntityId());
			if ((oldInfo != null) && (oldInfo.size() > 0)) {
				return triggerAlert(param.getEntityId(), oldInfo.getLong(1, "pid"), 0L);
			}
		}
		return null;
	}

	/*
	 * 990 - remove related
	 */

	/**
	 * Delete related.
	 *
	 * @param param
	 *            the param
	 * @return the check msg
	 */
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE, checkOrder = 990)
	public CheckMsg deleteRelated(SeDeleteParam param) {
		if (param.isPass()) {
			initDmsEJB();
			if (dmsEJB == null) {
				return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION, "");
			}
			// The updateDMS flag is passed on so that the EJB can decide whether to touch DMS-side
			// data.
			return dmsEJB.deleteRelated(param.getEntityId(), needUpdate(param.getJsonParam()));
		}
		return null;
	}

	/*
	 * 10 - update referenced dms_record info for file
	 */

	/**
	 * Update ref info.
	 *
	 * @param param
	 *            the param
	 * @return the check msg
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder = 10)
	public CheckMsg updateRefInfo(SeSaveParam param) {
		if (param.isPass()) {
			// The lookup runs before code and desc are set but is null-checked after, so code and
			// desc are written even when the EJB is unavailable. The code now becomes the saved
			// id, replacing any UUID placeholder from checkEntityId.
			initDmsEJB();
			SqlEntity entity = param.getSqlEntity();
			entity.getMainData().setString(1, "code",
					ConvertLib.toString(param.getSqlEntity().getMainData().getLong(1, "id")));
			entity.getMainData().setString(1, "desc", entity.getMainData().getString(1, "title"));
			if (dmsEJB == null) {
				return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION, "");
			}
			return dmsEJB.reloadRefInfo(param.getSqlEntity());
		}
		return null;
	}

	/*
	 * 20 - update attachment table
	 */

	/**
	 * Update attachment table.
	 *
	 * @param param
	 *            the param
	 * @return the check msg
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder = 20)
	public CheckMsg updateAttachmentTable(SeSaveParam param) {
		if (param.isPass()) {
			if (needUpdate(param.getJsonParam()) == false) {
				return null;
			}
			SqlEntity entity = param.getSqlEntity();
			SqlTable docManage = entity.getMainData();
			JSONObject jParam = param.getJsonParam();
			// Work is done only when an attachment uuid existed before (oldUUID from
			// updateExtraInfo) or exists now, which includes a uuid that was cleared. Only a
			// failing message from the EJB is passed on; a passing one is dropped.
			if ((jParam != null && jParam.containsKey("oldUUID") && jParam.getString("oldUUID").isEmpty() == false)
					|| docManage.getString(1, "uuid").isEmpty() == false) { // has
																			// attachment
				initDmsEJB();
				if (dmsEJB == null) {
					return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION, "");
				}
				CheckMsg msg = dmsEJB.updateAttachment(entity, jParam);
				if (msg != null && msg.isPass() == false) {
					return msg;
				}
			}
		}
		return null;
	}

	/*
	 * 980 - trigger subscription
	 */

	/**
	 * Trigger subscription mod.
	 *
	 * @param param
	 *            the param
	 * @return the check msg
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder = 980)
	public CheckMsg triggerSubscriptionMod(SeSaveParam param) {
		if (param.isPass()) {
			SqlTable docManage = param.getSqlEntity().getMainData();
			// oldPid comes from the JSON param that updateExtraInfo filled and stays 0 when that
			// key is absent, as for a new record.
			Long oldPid = 0L;
			if (param.getJsonParam() != null && param.getJsonParam().get("oldPid") != null) {
				oldPid = ConvertLib.toLong(param.getJsonParam().get("oldPid"));
			}
			return triggerAlert(param.getEntityId(), oldPid, docManage.getLong(1, "pid"));
		}
		return null;
	}

	/**
	 * Need update.
	 *
	 * @param jsonParam the json param
	 * @return true, if successful
	 */
	private boolean needUpdate(JSONObject jsonParam) {
		// True unless "updateDMS" is present and false, so a null param or a missing key means
		// update.
		if (jsonParam != null) {
			if (jsonParam.containsKey("updateDMS") && !jsonParam.getBooleanValue("updateDMS")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks if is system action.
	 *
	 * @param jsonParam the json param
	 * @return true, if is system action
	 */
	private boolean isSystemAction(JSONObject jsonParam) {
		// True only when "system" is present and true.
		if (jsonParam != null) {
			if (jsonParam.containsKey("system") && jsonParam.getBooleanValue("system") == true) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Trigger alert.
	 *
	 * @param id the id
	 * @param oldPid the old pid
	 * @param newPid the new pid
	 * @return the check msg
	 */
	private CheckMsg triggerAlert(Long id, Long oldPid, Long newPid) {
		initDmsEJB();
		if (dmsEJB == null) {
			return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION, "");
		}
		// The EJB's result is ignored, so after a successful lookup the alert never blocks the
		// operation.
		dmsEJB.triggerAlert(id, oldPid, newPid);
		return null;
	}

	/**
	 * Inits the dms EJB.
	 */
	private void initDmsEJB() {
		// The lookup uses the name "mac_dms/DmsEJB". A NamingException is logged and the field
		// stays null, which the callers turn into a NULL_EXCEPTION message.
		if (dmsEJB == null) {
			try {
				dmsEJB = JNDILocator.getInstance().lookupEJB("mac_dms/DmsEJB", DmsLocal.class);
			} catch (NamingException e) {
				CawLog.logException(e);
			}
		}
	}
}
