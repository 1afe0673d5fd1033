package com.zaldator.core.ejb.udffn;

import com.zaldator.core.share.dto.FormulaResult;
import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.entities.UdfFn;
import com.zaldator.core.share.entities.UdfVar;
import com.zaldator.core.share.message.CawError;

import java.util.List;
import java.util.Map;

import javax.script.ScriptException;

/**
 * For local EJB using, delegates to the FormulaLib layer in the core.share 
 */
public class FormulaLib {

	public static void resetInitSandbox() {
		com.zaldator.core.share.udf.FormulaLib.resetInitSandbox();
	}

	public static void resetInitUdfFns() {
		com.zaldator.core.share.udf.FormulaLib.resetInitUdfFns();
	}

	public static void resetInitUdfVars() {
		com.zaldator.core.share.udf.FormulaLib.resetInitUdfVars();
	}

	// ==================================================
	// 	main exec method
	// ==================================================

	/**
	 * Run UDF Var Fn
	 * @param formula
	 * @return Json string
	 */
	public static String run(String formula) {
		return com.zaldator.core.share.udf.FormulaLib.run(formula);
	}

	/**
	 * @param formula
	 * @return
	 */
	public static String run(FormulaDto formula) {
		return com.zaldator.core.share.udf.FormulaLib.run(formula);
	}

	/**
	 * Run UDF Var Fn with error/exception catch.
	 * @param formula
	 * @param data
	 * @return FormulaResult
	 * @throws ScriptException
	 */
	public static FormulaResult execWithInfo(String formula, Map<String, ?> data) throws ScriptException {
		return com.zaldator.core.share.udf.FormulaLib.execWithInfo(formula, data);
	}

	/**
	 * convert formula to js
	 * @param formula
	 * @return String
	 */
	public static String formulaToJS(String formula) {
		return com.zaldator.core.share.udf.FormulaLib.formulaToJS(formula);
	}

	/**
	 * if return null, means the name is good
	 * @param name
	 * @return error
	 */
	public static CawError checkName(String name) {
		return com.zaldator.core.share.udf.FormulaLib.checkName(name);
	}

	/**
	 * @param name
	 * @param isVar - check as a udf var instead of a udf fn
	 * @return
	 */
	public static CawError checkName(String name, boolean isVar) {
		return com.zaldator.core.share.udf.FormulaLib.checkName(name, isVar);
	}
	// ============================================================

	/**
	 * @return formula fn list for FormulaBuilder
	 */
	public static List<UdfFn> loadUdfFns() {
		return com.zaldator.core.share.udf.FormulaLib.loadUdfFns();
	}

	/**
	 * @return formula var list for FormulaBuilder
	 */
	public static List<UdfVar> loadUdfVars() {
		return com.zaldator.core.share.udf.FormulaLib.loadUdfVars();
	}
	
	/**
	 * for Formula Builder
	 * @return
	 */
	public static List<Map<String, Object>> loadFnLinks() {
		return com.zaldator.core.share.udf.FormulaLib.loadFnLinks();
	}
	
	/**
	 * for Formula Builder
	 * @return
	 */
	public static List<Map<String, Object>> loadVarLinks() {
		return com.zaldator.core.share.udf.FormulaLib.loadVarLinks();
	}

	/**
	 * parse data to pure data object for Formula Builder
	 * @param infos
	 * @return
	 */
	public static List<Map<String, Object>> parseMess(List<Map<String, Object>> infos) {
		return com.zaldator.core.share.udf.FormulaLib.parseMess(infos);
	}

	// ===============================================================

	/**
	 * @param code
	 * @param subText
	 * @param variableType
	 * @param helpText
	 * @return
	 */
	public static Map<String, Object> getVarDef(String code, String subText, String variableType, String helpText) {
		return com.zaldator.core.share.udf.FormulaLib.getVarDef(code, subText, variableType, helpText);
	}

	public static Map<String, Object> getFnDef(String code, String subText, String paraList, String functionType, String helpText) {
		return com.zaldator.core.share.udf.FormulaLib.getFnDef(code, subText, paraList, functionType, helpText);
	}

	public static Map<String, Object> getVarLink(String name, String methodName, String className) {
		return com.zaldator.core.share.udf.FormulaLib.getVarLink(name, methodName, className);
	}

	/**
	 * get FnLink for FormulaBuilder
	 * @param name
	 * @param methodName
	 * @param className
	 * @param paramNum
	 * @return
	 */
	public static Map<String, Object> getFnLink(String name, String methodName, String className, int paramNum) {
		return com.zaldator.core.share.udf.FormulaLib.getFnLink(name, methodName, className, paramNum);
	}

	/**
	 * @return
	 */
	public static Map<String, Object> initGlobalContext() {
		return com.zaldator.core.share.udf.FormulaLib.initGlobalContext();
	}

	/**
	 * general Date obj to JS Date obj
	 * @param value
	 * @return js Date obj (if value is a java date)
	 */
	public static Object toJsDate(Object value) {
		return com.zaldator.core.share.udf.FormulaLib.toJsDate(value);
	}

}
