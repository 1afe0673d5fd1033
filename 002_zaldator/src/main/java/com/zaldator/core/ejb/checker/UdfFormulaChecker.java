/*
 * Checks formula records before save and refuses deletes of built-in ones, then resets formula
 * state after successful saves and deletes. Before a save, checkFormula tidies the parameter
 * sub-table and validates names. It rebuilds paraList, then test-runs a call or variable reference
 * unless the save is an init load. Messages are merged by error id. After a passed save or delete,
 * the FormulaLib caches are reset and a "udfFormula" cluster event is sent. Outside debug mode,
 * rows with sysUse = 1 cannot be deleted.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.udffn.UdfFnTest;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.ITableDelete;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.TableDeleteAdapter;
import com.zaldator.core.share.dto.formula.FormulaReturnType;
import com.zaldator.core.share.entities.UdfFn;
import com.zaldator.core.share.entities.UdfVar;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.message.MsgType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.FormulaLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UdfFormulaChecker {

	@EntityCheck(range=CheckRange.BEFORE, type=CheckType.SAVE)
	public List<CheckMsg> checkFormula(SeSaveParam saveParam) {
		SqlEntity entity = saveParam.getSqlEntity();
		SqlTable mainData = entity.getMainData();
		int codeType = mainData.getInteger(1, "codeType");
		// A codeType of 2 skips every check and returns null rather than an empty list.
		if (codeType == 2) return null;
		
		// Keyed by error id, so each kind of name error becomes one message carrying a locator per
		// bad row; key -1 holds a failed test run.
		Map<Integer, CheckMsg> msgMap = new HashMap<>();
		// Only the key's presence counts: any SKIP_CHECK_FOR_INIT value disables the paraList
		// syntax check and both test runs.
		boolean isInit = saveParam.getJsonParam().containsKey("SKIP_CHECK_FOR_INIT");
		String code = mainData.getString(1, "code");
		SqlTable paramData = entity.getData("udfformulaparam");
		if (mainData.getInteger(1, "formulaType") == 1) {
			// execTest starts true only for a non-empty code outside init and is cleared by any
			// parameter error.
			boolean execTest = StringLib.isNotEmpty(code) && !isInit;
			StringBuilder testExp = new StringBuilder();
			testExp.append(code).append("(");
			// paraType 2 drops all parameters; paraType 3 only blanks paraList, which is rebuilt
			// below if valid rows remain.
			if (mainData.getInteger(1, "paraType") == 2) {
				paramData.clear();
				mainData.setString(1, "paraList", "");
			} else {
				if (mainData.getInteger(1, "paraType") == 3) {
					mainData.setString(1, "paraList", "");
				}
				// Rows with an empty param are removed before numbering, so priority below is
				// renumbered without gaps, e.g. rows 1, 2, 3.
				ITableDelete delete = new TableDeleteAdapter(paramData) {
					public boolean condition() {
						return StringLib.isEmpty(paramData.getString(srcRow, "param"));
					}
				};
				delete.action();
				if (paramData.size() > 0) {
					for (int row : paramData) {
						paramData.setInteger(row, "priority", row);
					}
					boolean hasErrorParam = false;
					for (int row : paramData) {
						String param = paramData.getString(row, "param");
						CawError nameError = FormulaLib.checkName(param);
						if (nameError != null) {
							hasErrorParam = true;									
							CheckMsg nameErrorMsg = msgMap.get(nameError.getErrorId());
							if (nameErrorMsg == null) {
								nameErrorMsg = CheckMsgLib.createMsg(nameError);
								msgMap.put(nameError.getErrorId(), nameErrorMsg);
							}
							MsgLocator locator = new MsgLocator("udfformulaparam", "param");
							locator.setRow(row);
							nameErrorMsg.addLocators(locator);
						}
					}
					if (!hasErrorParam) {
						StringBuilder paraList = new StringBuilder();
						for (int row : paramData) {
							String param = paramData.getString(row, "param");
							if (paraList.length() > 0) {
								paraList.append(", ");
								testExp.append(", ");
							}
							paraList.append(param);
							String testValue = paramData.getString(row, "testValue");
							// Test values are rendered by each parameter's type; text goes through
							// String.valueOf and JSON quoting, so params a and b with values x and
							// y under code f give paraList "a, b" and test f("x", "y"), and a null
							// value becomes "null" in quotes.
							switch (FormulaReturnType.getFormulaReturnType(paramData.getString(row, "paraType"))) {
							case BOOLEAN:
								testExp.append(ConvertLib.toBoolean(testValue));
								break;
							case NUMBER:
								testExp.append(ConvertLib.toDouble(testValue));
								break;
							case DATE:
							case DATETIME:
								testExp.append("new Date(").append(JSON.toJSONString(String.valueOf(testValue))).append(")");
								break;
							default:
								testExp.append(JSON.toJSONString(String.valueOf(testValue)));
								break;
							}
						}

						mainData.setString(1, "paraList", paraList.toString());

						if (!isInit) {
							// The list is validated by evaluating typeof(function(<paraList>){})
							// in the formula engine; any result other than "function" adds the
							// illegal-list message and cancels the test.
							String functionDef = "typeof(function(" + mainData.getString(1, "paraList") + "){})";
							if (!"function".equalsIgnoreCase(FormulaLib.run(functionDef))) {
								execTest = false;
								msgMap.put(CawError.UDF_FN_PARALISTILLEGAL.getErrorId(), 
										CheckMsgLib.createMsg(CawError.UDF_FN_PARALISTILLEGAL));
							}
						}
					} else {
						execTest = false;
					}
				}
			}
			// The call is closed even when the test is skipped, so testExp stays well formed.
			testExp.append(")");
			if (execTest) {
				// The whole entity is mapped to UdfFn and tested with a string return type; only a
				// non-passing result is kept.
				UdfFn udfFn = EntityLib.toObject(entity, UdfFn.class);
				if (udfFn != null) {
					UdfFnTest udfFnTest = new UdfFnTest();
					udfFnTest.init(udfFn, false);
					CheckMsg msg = udfFnTest.runTest(testExp.toString(), FormulaReturnType.getFormulaReturnType("string"));
					if (msg != null && !msg.isPass()) msgMap.put(-1, msg);
				}
			}
		} else {
			//variable
			paramData.clear();
			//clear variable para
			mainData.setString(1, "paraList", "");
			// Variable formulas keep no parameters, as the sub-table and paraList were just
			// cleared; outside init the entity is tested by evaluating "@" plus its code.
			if (!isInit) {
				UdfVar udfVar = EntityLib.toObject(entity, UdfVar.class);
				if (udfVar != null) {
					UdfFnTest udfFnTest = new UdfFnTest();
					udfFnTest.init(udfVar, true);
					CheckMsg msg = udfFnTest.runTest("@" + udfVar.getCode(), FormulaReturnType.getFormulaReturnType("string"));
					if (msg != null && !msg.isPass()) msgMap.put(-1, msg);
				}
			}
		}

		List<CheckMsg> msgList = new ArrayList<>();
		msgList.addAll(msgMap.values());

		// Only a message-free save outside init and debug mode blanks a non-empty allFieldsMd5.
		if (!isInit && msgList.isEmpty() && (!CawLib.isApDebug()) 
				&& StringLib.isNotEmpty(mainData.getString(1, "allFieldsMd5"))) {
			//force check again when modify.
			mainData.setString(1, "allFieldsMd5", "");
		}
		return msgList;
	}

	@EntityCheck(range=CheckRange.AFTER, type=CheckType.SAVE)
	public CheckMsg saveCleanSandbox(SeSaveParam saveParam) {
		// Runs only after a passed save; the sandbox is always reset, then the function or the
		// variable cache by formulaType, and the cluster event carries an empty payload.
		if (!saveParam.isPass()) return null;
		SqlEntity entity = saveParam.getSqlEntity();
		SqlTable mainData = entity.getMainData();

		FormulaLib.resetInitSandbox();
		if (mainData.getInteger(1, "formulaType") == 1) {
			FormulaLib.resetInitUdfFns();
		} else {
			FormulaLib.resetInitUdfVars();
		}

		CawClusterLib.callClusterEvent("udfFormula", "");

		return null;
	}

	@EntityCheck(range=CheckRange.BEFORE, type=CheckType.DELETE)
	public CheckMsg checkBuiltin(SeDeleteParam param) {
		// Debug mode allows deleting anything; otherwise any udfformula row with this id and
		// sysUse = 1 yields a failing error message.
		if (CawLib.isApDebug()) return null;
		String sql = "select id from udfformula where id = " + param.getEntityId() + " and sysUse = 1;";
		SqlTable table = CawDs.getSqlResult(sql);
		if ((table != null) && (table.size() > 0)) {
			CheckMsg msg = new CheckMsg();
			msg.setType(MsgType.Error);
			msg.setPass(false);
			msg.setInfo_desc(CawGlobal.getMess("udfFormula.deleteSysError"));
			return msg;
		}
		return null;	
	}

	@EntityCheck(range=CheckRange.AFTER, type=CheckType.DELETE)
	public CheckMsg deleteCleanSandbox(SeDeleteParam param) {
		// After a passed delete the formula type is not read, so the sandbox and both function and
		// variable caches are reset.
		if (!param.isPass()) return null;

		FormulaLib.resetInitSandbox();
		FormulaLib.resetInitUdfFns();
		FormulaLib.resetInitUdfVars();

		CawClusterLib.callClusterEvent("udfFormula", "");
		return null;
	}

}
