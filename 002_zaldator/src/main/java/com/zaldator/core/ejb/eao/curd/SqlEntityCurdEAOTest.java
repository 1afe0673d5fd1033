/*
 * Exercises the CawEntityCurdAction EJB against module "A". Each method looks up the bean by JNDI
 * name through JNDILocator and then builds a parameter object. The methods cover deleting,
 * creating, loading and re-saving entity 9. SqlTable rows are addressed from 1, which is why every
 * write goes to row 1 and every loop runs from 1 to size. Failed checks are only logged as their
 * CheckMsg items and never asserted. A null result or entity makes a method return quietly.
 */
package com.zaldator.core.ejb.eao.curd;

import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.Map;

import org.testng.annotations.Test;

public class SqlEntityCurdEAOTest {
	public void deleteEntity() throws Exception {
		CawEntityCurdAction moduleAction = JNDILocator.getInstance().lookupEJB("CawEntityCurdAction", CawEntityCurdAction.class);

		SeDeleteParam param = new SeDeleteParam("A");
		param.setEntityId(9);
		// Asks the delete to also insert a mir record, using the flag defined on SeDeleteParam.
		param.setInsertMir(true);

		CheckResult result = moduleAction.deleteEntity(param);
		// A failed check is logged message by message; the test does not fail on it.
		if (!result.isPass()) {
			for (CheckMsg msg : result.getMsgs()) {
				CawLog.info(msg);
			}
		}
	}

	public void insterOneEntity() throws Exception {
		CawEntityCurdAction moduleAction = JNDILocator.getInstance().lookupEJB("CawEntityCurdAction", CawEntityCurdAction.class);

		SeCreateParam createParam = new SeCreateParam("A");
		// The create parameter carries only the module, so the returned entity is a new template
		// with no entity id set here.
		EntityResult entitymessage = moduleAction.createEntity(createParam);

		SqlEntity entity = null;
		if (entitymessage != null) {
			entity = entitymessage.getEntity();
		}

		if (entity == null) {
			return;
		}
		SqlTable mainTable = entity.getMainData();
		// Adds a row to an empty main table so that row 1 exists before it is written.
		if (mainTable.size() == 0) {
			mainTable.addRow();
		}
		// Writes to row index 1, the first row under the 1-based numbering.
		mainTable.setString(1, "code", "111");
		mainTable.setString(1, "desc", "111");
		
		CawLog.info(mainTable.size());

		// Every sub-table gets the same "222" values in its first row, with a row added first if
		// the table is empty.
		for (Map.Entry<String, SqlTable> entry : entity.getSubDatas().entrySet()) {
			SqlTable subTable = entry.getValue();
			if (subTable.size() == 0) {
				subTable.addRow();
			}
			subTable.setString(1, "code", "222");
			subTable.setString(1, "desc", "222");
		}

		SeSaveParam param = new SeSaveParam("A");
		param.setSqlEntity(entity);

		// Saves the newly filled entity through updateEntity with a SeSaveParam rather than
		// through a create call.
		CheckResult result = moduleAction.updateEntity(param);
		if (!result.isPass()) {
			for (CheckMsg msg : result.getMsgs()) {
				CawLog.info(msg);
			}
		}
	}

	public void loadEntity() throws Exception {
		CawEntityCurdAction moduleAction = JNDILocator.getInstance().lookupEJB("CawEntityCurdAction", CawEntityCurdAction.class);

		SeReadParam param = new SeReadParam("A");
		param.setEntityId(9);
		EntityResult entitymessage = moduleAction.loadEntity(param);

		SqlEntity entity = null;
		if (entitymessage != null) {
			entity = entitymessage.getEntity();
		}

		if (entity == null) {
			return;
		}

		SqlTable mainTable = entity.getMainData();
		CawLog.info(mainTable.getString(1, "code"));
		CawLog.info(mainTable.getString(1, "desc"));

		for (Map.Entry<String, SqlTable> entry : entity.getSubDatas().entrySet()) {
			SqlTable subTable = entry.getValue();
			// Runs from 1 to size inclusive; a table with 2 rows reads rows 1 and 2.
			for (int i = 1; i <= subTable.size(); i++) {
				CawLog.info(subTable.getString(i, "code"));
				CawLog.info(subTable.getString(i, "desc"));
			}
		}
	}

	@Test
	public void saveEntity() throws Exception {
		CawEntityCurdAction moduleAction = JNDILocator.getInstance().lookupEJB("CawEntityCurdAction", CawEntityCurdAction.class);

		SeReadParam param = new SeReadParam("A");
		param.setEntityId(9);
		EntityResult entitymessage = moduleAction.loadEntity(param);

		SqlEntity entity = null;
		if (entitymessage != null) {
			entity = entitymessage.getEntity();
		}

		if (entity == null) {
			return;
		}

		SqlTable mainTable = entity.getMainData();
		CawLog.info(mainTable.getString(1, "code"));
		CawLog.info(mainTable.getString(1, "desc"));

		for (Map.Entry<String, SqlTable> entry : entity.getSubDatas().entrySet()) {
			SqlTable subTable = entry.getValue();
			for (int i = 1; i <= subTable.size(); i++) {
				CawLog.info(subTable.getString(i, "code"));
				CawLog.info(subTable.getString(i, "desc"));
			}
		}

		// Saves the loaded entity back without changes, so the test checks a load-then-save round
		// trip.
		SeSaveParam saveParam = new SeSaveParam("A");
		saveParam.setSqlEntity(entity);

		CheckResult result = moduleAction.updateEntity(saveParam);
		if (!result.isPass()) {
			for (CheckMsg msg : result.getMsgs()) {
				CawLog.info(msg);
			}
		}
	}

}
