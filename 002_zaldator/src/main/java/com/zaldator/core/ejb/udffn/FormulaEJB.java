/*
 * Stateless bean serving formula operations through both the local and the REST interface, with no
 * state kept between calls. getDefs gathers function and variable definitions into one JSON map.
 * test parses a saved UdfFn or UdfVar and checks the editor formula against it through UdfFnTest;
 * when no usable definition is given it falls back to exec. exec runs a FormulaDto through the
 * shared FormulaLib and wraps the result or error in a Response. checkName validates a name.
 */
package com.zaldator.core.ejb.udffn;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.entities.UdfFn;
import com.zaldator.core.share.entities.UdfFormula;
import com.zaldator.core.share.entities.UdfVar;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.FormulaLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.FormulaRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({FormulaLocal.class, FormulaRestful.class})
public class FormulaEJB implements FormulaLocal, FormulaRestful {

	public FormulaEJB() {
		super();
	}

	/**
	 *	load udf fn and udf var definitions
	 */
	public Response getDefs() {
		// Keys "udfFn" and "udfVar" each map to a list with one definition map per loaded item,
		// its description resolved through CawGlobal.getMess.
		Map<String, List<Map<String, Object>>> defs = new HashMap<>();

		// ---- Udf Fn ----
		List<Map<String, Object>> udfFnList = com.zaldator.core.share.udf.FormulaLib.loadUdfFns().stream()
				.map(fn -> com.zaldator.core.share.udf.FormulaLib.getFnDef(fn.getCode(), CawGlobal.getMess(fn.getDesc()), fn.getParaList(), fn.getCategory(), fn.getHelpText(), fn.isHidden()))
				.collect(Collectors.toList());

		defs.put("udfFn", udfFnList);

		// --- Udf Var ---
		List<Map<String, Object>> udfVarList = com.zaldator.core.share.udf.FormulaLib.loadUdfVars().stream()
				.map(var -> com.zaldator.core.share.udf.FormulaLib.getVarDef(var.getCode(), CawGlobal.getMess(var.getDesc()), var.getCategory(), var.getHelpText(), var.isHidden()))
				.collect(Collectors.toList());
		defs.put("udfVar", udfVarList);

		return Response.ok(JSON.toJSONString(defs, SerializerFeature.BrowserCompatible)).build();

	}

	/**
	 * 	test udfFn
	 * @param dtoJson - FormulaDto (editor code)
	 * @param testMode - UdfFn (Saved Data)
	 * @param isVarStr - whether testMode is a UdfVar
	 * @return
	 */
	public Response test(String dtoJson, String testMode, String isVarStr) {
		// With no saved definition supplied, the editor formula is simply executed.
		if (StringLib.isEmpty(testMode)) return exec(dtoJson);

		// isVarStr decides whether testMode is parsed as UdfVar or UdfFn; a parse failure is only
		// logged and leaves testFn null, which then takes the exec fallback below.
		boolean isVar = ConvertLib.toBoolean(isVarStr);
		UdfFormula testFn = null;
		try {
			if (isVar) testFn = JSON.parseObject(testMode, UdfVar.class);
			else testFn = JSON.parseObject(testMode, UdfFn.class);
		}	catch (Exception e) {
			CawLog.logException(e);
		}
		
		// A definition without code or a JS body cannot be tested, so the formula is executed as
		// it stands.
		if (testFn == null || StringLib.isEmpty(testFn.getCode()) || StringLib.isEmpty(testFn.getJsFn())) {
			return exec(dtoJson);
		}

		FormulaDto dto = null; 
		try {
			dto = JSON.parseObject(dtoJson, FormulaDto.class);
			// Turning a null parse result into an exception routes it to the same "json error"
			// response as malformed JSON.
			if (dto == null) throw new IllegalArgumentException("empty formula json");
		} catch (Exception e) {
			return CheckMsgLib.createExcepResp(e, "json error");
		}
		
		// A new UdfFnTest per call, since it carries per-run volatile state shared with its worker
		// thread.
		UdfFnTest uft = new UdfFnTest();
		uft.init(testFn, isVar);
		CheckMsg msg = uft.runTest(dto.getFormula(), dto.getType());

		// msg is null when the definition checks pass and the DTO's formula is empty.
		if (msg != null) {
			// A passing test returns the value converted to the requested return type, as a JSON
			// string.
			if (msg.isPass()) return Response.ok(JSON.toJSONString(msg.getInfo())).build();
			else return CheckMsgLib.returnCheckMsg(msg);
		}
		return null;
	}

	/**
	 * 
	 * @param dtoJson
	 * @return
	 */
	public Response exec(String dtoJson) {
		try {
			FormulaDto dto = JSON.parseObject(dtoJson, FormulaDto.class);
			String result = com.zaldator.core.share.udf.FormulaLib.run(dto);
			return Response.ok(JSON.toJSONString(result)).build();
		} catch (Throwable t) {
			CawLog.logException(t);
			String info = "Formula Error";
			// For example, a stack overflow gives the info text "Formula Error - infinite loop".
			if (t instanceof StackOverflowError) {
				info += " - infinite loop";
			}
			return CheckMsgLib.createExcepResp(t, info);
		}
	}
	
	/**
	 * check a formula name, ok response if the name is valid
	 * @param name
	 * @return
	 */
	public Response checkName(String name) {
		CawError error = com.zaldator.core.share.udf.FormulaLib.checkName(name);
		// A null error means the name was accepted.
		if (error == null) return Response.ok().build();
		else return CheckMsgLib.createErrorResp(error, "");
	}

}
