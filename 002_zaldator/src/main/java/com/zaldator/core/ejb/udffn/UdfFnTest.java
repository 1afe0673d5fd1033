/*
 * Validates a user-defined function or variable and evaluates a test formula against it. runTest
 * first checks the code name. For codeType 1 it then runs a _chkUdfDef formula on the entity. Next
 * it evaluates the test formula on a separate thread in a JS sandbox, where the global context has
 * the entity's jsFn patched in. The caller polls until the thread finishes or roughly 12.7 seconds
 * pass. The worker and caller share the volatile fields, and init must be called before runTest to
 * set the entity and reset them.
 */
package com.zaldator.core.ejb.udffn;

import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.dto.formula.FormulaReturnType;
import com.zaldator.core.share.entities.UdfFormula;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.JsLib;
import com.zaldator.logging.CawLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.script.ScriptException;

public class UdfFnTest {
	public static final String SKIP_CHECK_FOR_INIT = "SKIP_CHECK_FOR_INIT";

	// ----- thread test params ---
	volatile boolean threadFinish = false;
	volatile String valueStr = "";
	/**
	 * Written by the worker thread and read by the caller after polling; volatile so the caller
	 * sees the worker's result.
	 */
	volatile CheckMsg msg = null;

	private UdfFormula udfFn = null;
	private boolean isVar = true;

	public UdfFnTest() {
	}

	/**
	 * call init for thread running
	 * @param udfFn
	 * @param isVar
	 */
	public void init(UdfFormula udfFn, boolean isVar) {
		this.udfFn = udfFn;
		threadFinish = false;
		valueStr = "";
		msg = null;
		this.isVar = isVar;
	}

	/**
	 *
	 * @param testStr
	 * @param type
	 * @return
	 */
	public CheckMsg runTest(String testStr, FormulaReturnType type) {
		// On a name error the locator points the message at the "code" field of "udfformula".
		CawError error = com.zaldator.core.share.udf.FormulaLib.checkName(udfFn.getCode(), isVar);
		if (error != null) {
			msg = CheckMsgLib.createMsg(error);
			MsgLocator locator = new MsgLocator("udfformula", "code");
			msg.getLocators().add(locator);
			return msg;
		}

		final Map<String, Object> data = new HashMap<>();
		
		// The entity is passed as data under "udfEntity" and read as @D_udfEntity. The second
		// argument is true for functions and the third true when the id is not positive; a new
		// variable with id 0 gives "_chkUdfDef(@D_udfEntity,false,true)".
		if (udfFn.getCodeType() == 1) {
			data.put("udfEntity", udfFn);
			String testJs = "_chkUdfDef(@D_udfEntity," + (isVar ? "false" : "true") + "," + (udfFn.getId() > 0 ? "false" : "true") + ")";
	
			FormulaDto dto = new FormulaDto();
			dto.setFormula(testJs);
			dto.setData(data);
	
			String erStr = com.zaldator.core.share.udf.FormulaLib.run(dto);
			// A null result is rejected generically, while a non-empty string is treated as a
			// message key resolved by getMess; only an empty string passes.
			if (erStr == null) {
				return CheckMsgLib.createMsg(CawError.UDF_FN_FORMULAILLEGAL);
			}
			if (StringLib.isNotEmpty(erStr)) {
				return CheckMsgLib.createMsg(CawError.UDF_FN_FORMULAILLEGAL, CawGlobal.getMess(erStr));
			}
		}
		
		// Without a test formula only the definition checks run, and null is returned.
		if (StringLib.isEmpty(testStr)) return null;

		// -----------------------------------------------------
		// put to independent thread, in case 'run' falling into infinite slow loop
		Thread jsTestThread = new Thread(new Runnable()  {
			@Override
			public void run() {
				final Map<String, Object> userContexts = JsLib.getUserContext(data);

				try (JsLib.JsSandbox sandbox = JsLib.getDefaultSandbox()) {
					try {
						final Map<String, Object> globalContexts = com.zaldator.core.share.udf.FormulaLib.initGlobalContext();
						if (udfFn.getCodeType() == 1) {
							// The entity's unsaved jsFn replaces the one of the same name in
							// fnDefs or varDefs, or is appended, so the test runs the editor code.
							List<Map<String, Object>> myDefs = (List<Map<String, Object>>) globalContexts.get(isVar ? "varDefs" : "fnDefs");
							if (myDefs != null) {
								boolean find = false;
								for (Map<String, Object> def : myDefs) {
									if (udfFn.getCode().equals(def.get("name"))) {
										def.put("jsFn", udfFn.getJsFn());
										find = true;
										break;
									}
								}
								if (find == false) {
									Map<String, Object> def = new HashMap<>();
									def.put("name", udfFn.getCode());
									def.put("jsFn", udfFn.getJsFn());
									myDefs.add(def);
								}
							}
						}

						// A ScriptException here is only logged; evaluation still proceeds with
						// the user context.
						sandbox.setContext(globalContexts);
					} catch (ScriptException e) {
						CawLog.logException(e);
					}
					sandbox.setContext(userContexts);

					Object value = sandbox.eval(com.zaldator.core.share.udf.FormulaLib.formulaToJS(testStr));
					CawLog.info("js.test resutl = " + String.valueOf(value));
					String valueStr = com.zaldator.core.share.udf.FormulaLib.convert(value, type);

					// Runs only after a successful evaluation; on an exception the
					// try-with-resources close is what releases the sandbox.
					sandbox.softClean();

					msg = new CheckMsg();
					msg.setPass(true);
					msg.setInfo(valueStr);

				} catch (Throwable t) {
					CawLog.logException(t);
					// Catching Throwable turns any failure, including a stack overflow, into a
					// failed CheckMsg; the text becomes the resolved illegal-formula message plus
					// " (Formula Error)" and, if applicable, " - infinite loop".
					msg = CheckMsgLib.createExcepMsg(t, "");
					String info = " (Formula Error)";
					if (t instanceof StackOverflowError) {
						info += " - infinite loop";
					}
					info = CawGlobal.getMess(CawError.UDF_FN_FORMULAILLEGAL.getMess()) + info;
					msg.setInfo(info);
					msg.setInfo_desc(info);

				} finally {
					// Set in finally so the polling loop ends early on success and on failure
					// alike.
					threadFinish = true;
				}
			}
		});

		jsTestThread.start();
		int maxTime = 123;
		do {
			maxTime--;
			try { Thread.sleep(103); } // 123 * 103ms =~ 12.7sec before timeout
			catch (Exception e) {CawLog.logException(e); }
		}
		while (threadFinish == false && maxTime > 0);

		// On timeout the worker's result is replaced by an exception message, and the thread is
		// interrupted and then stopped.
		if (threadFinish == false) {
			msg = CheckMsgLib.createMsg(CawError.EXCEPTION, "timeout = " + 12 + "s");
			jsTestThread.interrupt();
			jsTestThread.stop();
		}
		return msg;
	}

}
