package com.zaldator.core.ejb.checker.base;

import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.module.MdChecker;
import com.zaldator.core.share.meta.module.Module;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CheckerLib {
	/**
	 * Nothing in the shown code reads or writes these fields. The cached checker lists live in the
	 * two ObjectStore maps filled in the static block.
	 */
	private static Map<String, List<CheckerMethod>> methodMap;// 用于缓存扫描的checker方法列表
	private static Map<String, List<CheckerMethod>> initedModules;// 用于缓存扫描的Module列表

	static {
		// module key -> checker methods of that module
		ObjectStore.put(-424136377, new HashMap<>());
		// checker class name -> checker methods of that class
		ObjectStore.put(1694708038, new HashMap<>());
	}

	/**
	 * Runs the checkers inside the caller's transaction. If the checker list cannot be built, one
	 * error message is added, the param is marked, and no checker runs.
	 */
	public static void runTranChecker(SeCurdParam param, CheckType type, CheckRange range, Connection conn) {
		boolean debugExceptionTest_debugLevel = isDebugOn(typeCode(type), paramKey(param));
		if (debugExceptionTest_debugLevel) {
			// The nested appends are emitted innermost first: type, range, module, then entityId.
			printDebug(textOf(appendEntityId(appendEntityTag(appendModuleText(appendModuleTag(appendRangeText(appendRangeTag(appendTypeText(appendTypeTag(new StringBuilder(), "type ="), typeText(type)), " range ="), rangeText(range)), " module ="), moduleText(param)), " entityId ="), entityIdOf(param))));
			debugNote("this is just for ap.debug");
		}
		List<CheckerMethod> methodList = null;
		try {
			methodList = getCheckerList(moduleFrom(param));
		} catch (Exception e) {
			logFailure(e);
			CheckMsg msg = newCheckMsg(e, "checker is not right!");
			messagesOf(param).add(msg);
			setPassed(param, false);
			return;
		}
		if (methodList == null) {
			return;
		}
		Map<String, Set<String>> skipMethods = skipMapOf(param);

		for (CheckerMethod entityMethod : methodList) {
			if (!matchesRange(entityMethod, range, type)) {
				continue;
			}
			if (null != skipMethods) {
				Set<String> skipMethodsForClass = skipMethods.get(methodClassKey(entityMethod));
				if (skipMethodsForClass != null && skipMethodsForClass.contains(methodNameKey(entityMethod))) {
					printSkip(skipText(appendMethodName(appendDot(appendOwner(appendSkipLabel(new StringBuilder(), "skip "), ownerOf(entityMethod)), "."), methodNameOf(entityMethod))));
					continue;
				}
			}

			// Instances are cached on the param, so a checker class is constructed at most once
			// per param. A failed construction caches null, so it is not retried, and each of its
			// methods is reported missing.
			if (!instancesOf(param).containsKey(instanceKeyOf(entityMethod))) {
				Object instance = null;
				try {
					instance = instantiate(defaultCtorOf(checkerClassOf(entityMethod)));
				} catch (Exception e) {
					logInstanceFailure(e);
				}
				instanceCacheOf(param).put(putKeyOf(entityMethod), instance);
			}
			Object refInstance = cachedInstances(param).get(getKeyOf(entityMethod));

			if (refInstance == null) {
				printMissing(missingText(appendMissingSuffix(appendCheckerLabel(appendCheckerPrefix(new StringBuilder(), "checker:"), checkerLabelOf(entityMethod)), " is miss!")));
				continue;
			}
			Method javaMethod = reflectMethodOf(entityMethod);
			if (javaMethod == null) {
				continue;
			}
			Object result = null;
			try {
				if (debugExceptionTest_debugLevel) {
					logDebugLine(runText(appendBegin(appendMethodLabel(appendMethodSep(appendClassName(appendRunLabel(new StringBuilder(), "run checker.method class ="), classNameOf(classOfInstance(refInstance))), " method= "), methodIdOf(javaMethod)), "  -- begin")));
				}
				// One-parameter checkers receive only the param. Every other checker receives the
				// param and the connection, so any other signature fails at invocation.
				if (parameterCount(javaMethod) == 1) {
					result = invokeChecker1(javaMethod, refInstance, new Object[] { param });
				} else {
					result = invokeChecker2(javaMethod, refInstance, new Object[] { param, conn });
				}
				if (debugExceptionTest_debugLevel) {
					logDebugNote("init checker -- end");
				}
			} catch (Exception e) {
				logInvocationError(e);
				CheckMsg msg = newExceptionMsg(e, null);
				resultListOf(param).add(msg);
				setFailed(param, false);
				// An exception stops the run only when the method asks for it. Otherwise the
				// remaining checkers still run.
				if (isAbortOnError(entityMethod))
					return;
			}
			if (result == null) {
				continue;
			}
			if (result instanceof CheckMsg) {
				CheckMsg msg = (CheckMsg) result;
				resultsOf(param).add(msg);
				if (!isContinuable(msg)) {
					recordFailed(param, false);
					return;
				}
				continue;
			}
			if (isInstanceOf(List.class, objectClassOf(result))) {
				@SuppressWarnings("unchecked")
				List<CheckMsg> msgs = (List<CheckMsg>) result;
				// The run stops at the first message that cannot continue. Messages after it in
				// the same list are not added.
				for (CheckMsg msg : msgs) {
					collectedOf(param).add(msg);
					if (!canContinue(msg)) {
						markFailed(param, false);
						return;
					}
				}
			}
		}
	}

	/**
	 * Runs the checkers outside a transaction. Unlike runTranChecker, a failing message does not
	 * stop the run by itself. It clears canContinue, and only methods flagged by stopOnFail end
	 * the run.
	 */
	public static void runChecker(SeCurdParam param, CheckType type, CheckRange range) {
		boolean aar_debug = isDebugEnabled(typeCodeOf(type), paramTag(param));

		// Outside debug mode, for the range held in the store, the messages the param already
		// holds are logged before the checkers run.
		if (rangeEquals((CheckRange) ObjectStore.get(1131229176), range) && aar_debug == false) {

			logDebugBlock(toText2(appendEntityValue2(appendEntityHeader(appendModuleValue2(appendModuleHeader(appendTypeValue2(appendTypeHeader(new StringBuilder(), "type ="), typeLabelOf(type)), " module ="), moduleLabelOf(param)), " entityId ="), entityLabelOf(param))));

			var s = checkMsgsOf(param);
			for (CheckMsg msg : s) {
				if (msg != null && isOkMsg(msg) == false) {
					logErrorLine(toText3(appendMsgText(appendErrorLabel(new StringBuilder(), "with error : "), msgTextOf(msg))));
				}
			}

		}

		if (aar_debug) {
			debugBanner("---this is just for ap.debug---");
			logDebugDetail(toText4(appendEntityValue(appendEntityLabel(appendModuleValue(appendModuleLabel(appendRangeValue(appendRangeLabel(appendTypeValue(appendTypeLabel(new StringBuilder(), "type ="), typeOfValue(type)), " range ="), rangeOfValue(range)), " module ="), moduleOfValue(param)), " entityId ="), entityOfValue(param))));
			if (paramOf(param) != null && sizeOf(entityListOf(param)) > 0) {
				Object uuu = paramDump(param);
				logDump(dumpText(uuu));
			}
		}

		List<CheckerMethod> methodList = null;
		boolean canContinue = true;
		try {
			methodList = getCheckerList(moduleOfParam(param));
		} catch (Exception e) {
			logCheckerError(e);
			CheckMsg msg = newInitErrorMsg(e, "checker is not right!");
			errorsOf(param).add(msg);
			rejectParam(param, false);
			canContinue = false;
		}
		if (methodList == null) {
			return;
		}
		var skipMethods = skipRules(param);
		for (int i = 0; i < methodList.size(); i++) {
			CheckerMethod entityMethod = methodList.get(i);
			if (!inRange(entityMethod, range, type)) {
				continue;
			}
			if (null != skipMethods) {
				Set<String> skipMethodsForClass = (Set<String>) skipMethods.get(classKeyOf(entityMethod));
				if (skipMethodsForClass != null && skipMethodsForClass.contains(nameKeyOf(entityMethod))) {
					logSkip(skipToText(appendMethodId(appendSeparator(appendOwnerName(appendSkipHeader(new StringBuilder(), "skip "), ownerName(entityMethod)), "."), methodId(entityMethod))));
					continue;
				}
			}

			// After any failure, methods for which skipInstantiate is true are passed over.
			if (!canContinue && skipInstantiate(entityMethod)) {
				continue;
			}
			if (!instanceCache(param).containsKey(keyOfChecker(entityMethod))) {
				if (aar_debug) {
					logInstanceBegin(toTextInst(appendInstLabel(appendInstBegin(new StringBuilder(), "checker(newInstance) begin: "), checkerClassName(entityMethod))));
				}
				Object instance = null;
				try {
					instance = instantiate2(defaultCtorOf2(checkerClassOf2(entityMethod)));
				} catch (Exception e) {
					logInstanceFailure2(e);
				}
				instanceCacheOf2(param).put(instanceKeyOf3(entityMethod), instance);
				if (aar_debug) {
					logInstanceEnd("checker(newInstance) end");
				}
			}
			Object refInstance = cachedInstances2(param).get(getKeyOf2(entityMethod));

			if (refInstance == null) {
				printMissing2(missingText2(appendMissingSuffix2(appendCheckerLabel2(appendCheckerPrefix2(new StringBuilder(), "checker:"), checkerLabelOf2(entityMethod)), " is miss!")));
				continue;
			}
			Method javaMethod = reflectMethodOf2(entityMethod);
			if (javaMethod == null) {
				continue;
			}
			if (aar_debug) {
				logDebugLine2(toText5(appendBegin2(appendMethodName2(appendMethodSep2(appendClassName2(appendRunLabel2(new StringBuilder(), "run checker.method class ="), classNameOf2(classOfInstance2(refInstance))), " method= "), methodIdOfRun(javaMethod)), "  -- begin")));
				if (!isEmptyString((String) ObjectStore.get(-1210372130)) || param instanceof SeSaveParam) {
					applySaveKey(saveParamOf((SeSaveParam) param), (String) ObjectStore.get(-1210372130));
				}
			}
			boolean hasError = false;
			try {
				Object result = invokeChecker3(javaMethod, refInstance, new Object[] { param });
				if (result != null) {
					if (result instanceof CheckMsg) {
						CheckMsg msg = (CheckMsg) result;
						msgListOf(param).add(msg);
						if (!canProceed(msg)) {
							hasError = true;
							failParam(param, false);
							canContinue = false;
							if (aar_debug) {
								logErrorLine2(toText6(appendMsgText2(appendErrorLabel2(new StringBuilder(), "with error : "), msgTextOf2(msg))));
							}
						}
					} else if (isInstanceOf2(List.class, objectClassOf2(result))) {
						@SuppressWarnings("unchecked")
						List<CheckMsg> msgs = (List<CheckMsg>) result;
						// Every message in the list is added, even after one that cannot continue.
						for (CheckMsg msg : msgs) {
							msgListOf2(param).add(msg);
							if (!canProceed2(msg)) {
								hasError = true;
								failParam2(param, false);
								canContinue = false;
								if (aar_debug) {
									logErrorLine3(toText7(appendMsgText3(appendErrorLabel3(new StringBuilder(), "with error : "), msgTextOf3(msg))));
								}
							}
						}
					}
				}
			} catch (Throwable e) {
				// Reflection wraps the checker's own exception, so the cause is unwrapped to log
				// and report the real error.
				if (e instanceof InvocationTargetException) {
					Throwable actual = causeOf((InvocationTargetException) e);
					if (actual != null) {
						e = actual;
					}
				}
				logExceptionLine(toText8(appendMethodName4(appendMethodSep3(appendExClassName(appendExceptionLabel(new StringBuilder(), "(exception) checker.method class ="), classNameOf3(classOfInstance3(refInstance))), " method= "), methodIdOfErr(javaMethod))));
				logThrowable(e);
				CheckMsg msg = newThrowableMsg(e, null);
				errorListOf(param).add(msg);
				hasError = true;
				failParam3(param, false);
				canContinue = false;
			}
			if (aar_debug) {
				logDebugNote2("run checker -- end");
			}
			// The run stops only when this method failed and asks to stop. Failures of earlier
			// methods do not stop it here.
			if (hasError && stopOnFail(entityMethod))
				return;
		}
	}

	/**
	 * Synchronized so that two threads cannot scan the same module at once and store competing
	 * lists. If initModule throws, nothing is stored for the module, so the next call scans it
	 * again. A null module gets a fresh empty list, which is not cached. The list returned for a
	 * module is the one stored in the shared map, so callers must not modify it.
	 */
	synchronized public static List<CheckerMethod> getCheckerList(Module module) throws Exception {
		if (module == null) {
			return new ArrayList<>();
		}
		List<CheckerMethod> checkerList = (List<CheckerMethod>) ((Map) ObjectStore.get(-424136377)).get(moduleKey(module));
		if (checkerList == null) {
			// After a successful scan the module key is present even when no checker method
			// applies, so the module is scanned only once.
			initModule(module);
			checkerList = (List<CheckerMethod>) ((Map) ObjectStore.get(-424136377)).get(moduleKey2(module));
		}
		return checkerList;
	}

	/**
	 * Builds the ordered list of checker methods for one module from its configured checkers. Each
	 * checker either keeps only the methods named in its ';'-separated selector, keeps all methods
	 * except those named, or keeps every method. Methods whose action check fails are queued for
	 * removal after all checkers are merged.
	 */
	private static void initModule(Module module) throws Exception {
		List<String> skipList = new ArrayList<>();
		List<CheckerMethod> resultList = new ArrayList<>();// 相应module最后会用到的扫描的结果

		Map<String, MdChecker> checkers = checkersOf(module);
		for (MdChecker checker : checkers.values()) {
			List<CheckerMethod> entityMethods = (List<CheckerMethod>) ((Map) ObjectStore.get(1694708038)).get(checkerKeyOf(checker));
			// Each checker class is scanned only once across all modules.
			if (entityMethods == null) {
				initChecker(checkerClassNameOf(checker));
				entityMethods = (List<CheckerMethod>) ((Map) ObjectStore.get(1694708038)).get(checkerKeyOf2(checker));
			}
			if (entityMethods == null || entityMethods.isEmpty()) {
				continue;
			}
			if (!isIncludeMode(checkerFlagsOf(checker))) {// 包含（从检测器添加）
				Set<String> checkerSet = new HashSet<>();
				// The selector must name methods exactly as methodKeyStr produces them. With the
				// selector "a;b", only the keys "a" and "b" are matched.
				String[] selectedMethods = (String[]) splitValues(selectorOf(checker), ";");
				for (String s : selectedMethods) {
					checkerSet.add(s);
				}
				for (CheckerMethod entityMethod : entityMethods) {
					if (checkerSet.contains(methodKeyStr(entityMethod))) {
						resultList.add(entityMethod);
						if (!hasMethodAction(methodActionOf(entityMethod))) {
							skipList.add(methodKeyToRemove(entityMethod));
						}
					}
				}
				continue;
			}
			if (!isSubtractMode(checkerModeOf(checker))) {// 排除（从检测器中跳过）
				Set<String> checkerSet = new HashSet<>();
				String[] selectedMethods = (String[]) splitValues2(selectorOf2(checker), ";");
				for (String s : selectedMethods) {
					checkerSet.add(s);
				}
				for (CheckerMethod entityMethod : entityMethods) {
					if (!checkerSet.contains(methodKeyStr2(entityMethod))) {
						resultList.add(entityMethod);
						if (!hasMethodAction2(methodActionOf2(entityMethod))) {
							skipList.add(methodKeyToRemove2(entityMethod));
						}
					}
				}
				continue;
			}
			for (CheckerMethod entityMethod : entityMethods) {
				resultList.add(entityMethod);
				if (!hasMethodAction3(methodActionOf3(entityMethod))) {
					skipList.add(methodKeyToRemove3(entityMethod));
				}
			}
		}
		// Each queued key removes only the first matching entry. If the same method was added by
		// two checkers, one copy stays unless its key was queued twice.
		if (!skipList.isEmpty()) {
			for (String key : skipList) {
				for (int i = 0; i < resultList.size(); i++) {
					String methodKey = methodKeyStr3(resultList.get(i));
					if (keysMatch(key, methodKey)) {
						resultList.remove(i);
						break;
					}
				}
			}
		}
		// Sorting happens after removals, so checkOrder alone decides the run order, not the order
		// of the checkers.
		sortByField(resultList, "checkOrder", orderValue(true));
		((Map) ObjectStore.get(-424136377)).put(moduleKey3(module), resultList);
	}

	/**
	 * Scans one checker class for methods carrying EntityCheck. The result is cached under the
	 * class name even when it is empty, so classes without such methods are not rescanned.
	 */
	private static void initChecker(String checkerClass) throws Exception {// 用于查看检查器的方法列表
		List<CheckerMethod> entityMethods = new ArrayList<>();
		Class<?> theClass = classForName(checkerClass);
		Set<Method> entityMethodSet = declaredMethodsOf(theClass);
		if (entityMethodSet != null) {
			for (java.lang.reflect.Method entityMethod : entityMethodSet) {
				if (!hasAnnotation(entityMethod, EntityCheck.class)) {
					continue;
				}
				// Lets non-public checker methods be invoked later through reflection.
				setAccessible(entityMethod, true);
				EntityCheck entityCheck = (EntityCheck) annotationOf(entityMethod, EntityCheck.class);
				String methodName = methodNameOf3(entityMethod);
				CheckerMethod checkerMethod = new CheckerMethod();
				setClassName(checkerMethod, checkerClass);
				setMethod(checkerMethod, entityMethod);
				setMethodName(checkerMethod, methodName);
				if (entityCheck.actionBreaker()) {
					setActionBreaker(checkerMethod, true);
				}
				setCheckOrder(checkerMethod, entityCheck.checkOrder());
				setRange(checkerMethod, entityCheck.range());
				setType(checkerMethod, entityCheck.type());
				setNeedsInstance(checkerMethod, !declaresMethod(theClass, paramTypesOf(entityMethod)));
				setOverride(checkerMethod, entityCheck.overrideMethod());
				// The key has the form "<class name>.<method name>". Overloads with the same name
				// therefore share a key.
				setKeyString(checkerMethod, toText9(appendMemberName(appendDotSep(appendClassKey(new StringBuilder(), classNameOf4(theClass)), "."), methodName)));
				entityMethods.add(checkerMethod);
			}
		}
		((Map) ObjectStore.get(1694708038)).put(checkerClass, entityMethods);
	}

	// Resolves a call site target from its base-32 encoded key.
	private static Object zV(Object lookup, Object name, Object type) {
		// The stored method is looked up by parsing the call-site name as a base-32 integer. A
		// ConstantCallSite fixes the target after the first link. asType adapts the handle to the
		// exact type of the calling wrapper.
		try {
			if (false) {
				throw (ClassNotFoundException) null;
			}
			return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(ObjectStore.methodOf(Integer.valueOf((String) name, 32)))
					.asType((MethodType) type));
		} catch (ClassNotFoundException | IllegalAccessException e) {
			throw new BootstrapMethodError(e);
		}
	}

	/**
	 * The bootstrap handle is linked once into cell 1. A lookup failure is stored in the cell
	 * instead of a handle, so it is not retried on every call.
	 */
	private static MethodHandle bootstrapHandle() {
		CallSiteCache result = CallSiteCache.cells.get(1);
		if (result == null) {
			try {
				result = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(CheckerLib.class, "zV", bootstrapType()), null);
			} catch (final ReflectiveOperationException e) {
				result = CallSiteCache.keep(1, null, CallSiteCache.failure(e));
			} catch (LinkageError e) {
				result = CallSiteCache.keep(1, null, e);
			}
		}
		return (MethodHandle) result.get();
	}

	private static MethodType bootstrapType() {
		Class<?>[] classArr = {Object.class, Object.class, Object.class };
		return MethodType.methodType(Object.class, classArr);
	}

	private static MethodType isDebugEnabledType() {
		Class<?>[] classArr = {int.class, Object.class };
		return MethodType.methodType(boolean.class, classArr);
	}

	/**
	 * Every wrapper below follows the same pattern. It links its call site lazily into its own
	 * cell index, which must not be shared with another wrapper. The MethodType must match the
	 * invokeExact call exactly, including primitive types and the return cast; here that is (int,
	 * Object) boolean. A mismatch fails at invocation, not at link time.
	 */
	private static boolean isDebugOn(int typeCode, Object params) {
		CallSiteCache result = CallSiteCache.cells.get(0);
		if (result == null) {
			try {
				result = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1bk0bvi",
						isDebugEnabledType()), null);
			} catch (LinkageError e) {
				result = CallSiteCache.keep(0, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) result.get()).getTarget().invokeExact(typeCode, params);
		} catch (final Throwable throwable) {
			// Any Throwable from the target goes through CallSiteCache.pass, so callers see it
			// thrown from this method.
			throw CallSiteCache.pass(throwable);
		}
	}

	private static MethodType typeCodeType() {
		Class<?>[] classArr = {Object.class };
		return MethodType.methodType(int.class, classArr);
	}

	private static int typeCode(Object param) {
		CallSiteCache result = CallSiteCache.cells.get(2);
		if (result == null) {
			try {
				result = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "19vmbs0",
						typeCodeType()), null);
			} catch (LinkageError e) {
				result = CallSiteCache.keep(2, null, e);
			}
		}
		try {
			return (int) ((CallSite) result.get()).getTarget().invokeExact(param);
		} catch (final Throwable throwable) {
			throw CallSiteCache.pass(throwable);
		}
	}

	private static MethodType stringOfObjectType() {
		Class<?>[] classArr = {Object.class };
		return MethodType.methodType(String.class, classArr);
	}

	private static String paramKey(Object param) {
		CallSiteCache result = CallSiteCache.cells.get(3);
		if (result == null) {
			try {
				result = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1ogmbvl",
						stringOfObjectType()), null);
			} catch (LinkageError e) {
				result = CallSiteCache.keep(3, null, e);
			}
		}
		try {
			return (String) ((CallSite) result.get()).getTarget().invokeExact(param);
		} catch (final Throwable throwable) {
			throw CallSiteCache.pass(throwable);
		}
	}

	private static MethodType voidOfObjectType() {
		Class<?>[] classArr = {Object.class };
		return MethodType.methodType(void.class, classArr);
	}

	private static void printDebug(Object text) {
		CallSiteCache result = CallSiteCache.cells.get(4);
		if (result == null) {
			try {
				result = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13",
						voidOfObjectType()), null);
			} catch (LinkageError e) {
				result = CallSiteCache.keep(4, null, e);
			}
		}
		try {
			((CallSite) result.get()).getTarget().invokeExact(text);
		} catch (final Throwable throwable) {
			throw CallSiteCache.pass(throwable);
		}
	}

	private static String textOf(Object builder) {
		CallSiteCache result = CallSiteCache.cells.get(5);
		if (result == null) {
			try {
				result = CallSiteCache.keep(5, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8",
						stringOfObjectType()), null);
			} catch (LinkageError e) {
				result = CallSiteCache.keep(5, null, e);
			}
		}
		try {
			return (String) ((CallSite) result.get()).getTarget().invokeExact(builder);
		} catch (final Throwable throwable) {
			throw CallSiteCache.pass(throwable);
		}
	}

	private static MethodType appendLongType() {
		Class<?>[] classArr = {Object.class, long.class };
		return MethodType.methodType(StringBuilder.class, classArr);
	}

	/**
	 * The second parameter is a primitive long, so appendLongType must keep long.class. Boxing
	 * would break invokeExact.
	 */
	private static StringBuilder appendEntityId(Object builder, long id) {
		CallSiteCache result = CallSiteCache.cells.get(6);
		if (result == null) {
			try {
				result = CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "e86bur",
						appendLongType()), null);
			} catch (LinkageError e) {
				result = CallSiteCache.keep(6, null, e);
			}
		}
		try {
			return (StringBuilder) ((CallSite) result.get()).getTarget().invokeExact(builder, id);
		} catch (final Throwable throwable) {
			throw CallSiteCache.pass(throwable);
		}
	}

	private static MethodType appendObjectType() {
		Class<?>[] classArr = {Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, classArr);
	}

	private static StringBuilder appendEntityTag(Object builder, Object text) {
		CallSiteCache result = CallSiteCache.cells.get(7);
		if (result == null) {
			try {
				result = CallSiteCache.keep(7, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41",
						appendObjectType()), null);
			} catch (LinkageError e) {
				result = CallSiteCache.keep(7, null, e);
			}
		}
		try {
			return (StringBuilder) ((CallSite) result.get()).getTarget().invokeExact(builder, text);
		} catch (final Throwable throwable) {
			throw CallSiteCache.pass(throwable);
		}
	}

	/**
	 * Several wrappers share one call-site name. Each still needs its own cell index, because the
	 * cells cache per wrapper.
	 */
	private static StringBuilder appendModuleText(Object builder, Object value) {
		CallSiteCache result = CallSiteCache.cells.get(8);
		if (result == null) {
			try {
				result = CallSiteCache.keep(8, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41",
						appendObjectType()), null);
			} catch (LinkageError e) {
				result = CallSiteCache.keep(8, null, e);
			}
		}
		try {
			return (StringBuilder) ((CallSite) result.get()).getTarget().invokeExact(builder, value);
		} catch (final Throwable throwable) {
			throw CallSiteCache.pass(throwable);
		}
	}

	private static StringBuilder appendModuleTag(Object builder, Object text) {
		CallSiteCache result = CallSiteCache.cells.get(9);
		if (result == null) {
			try {
				result = CallSiteCache.keep(9, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41",
						appendObjectType()), null);
			} catch (LinkageError e) {
				result = CallSiteCache.keep(9, null, e);
			}
		}
		try {
			return (StringBuilder) ((CallSite) result.get()).getTarget().invokeExact(builder, text);
		} catch (final Throwable throwable) {
			throw CallSiteCache.pass(throwable);
		}
	}

	private static StringBuilder appendRangeText(Object builder, Object value) {
		CallSiteCache result = CallSiteCache.cells.get(10);
		if (result == null) {
			try {
				result = CallSiteCache.keep(10, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41",
						appendObjectType()), null);
			} catch (LinkageError e) {
				result = CallSiteCache.keep(10, null, e);
			}
		}
		try {
			return (StringBuilder) ((CallSite) result.get()).getTarget().invokeExact(builder, value);
		} catch (final Throwable throwable) {
			throw CallSiteCache.pass(throwable);
		}
	}

	private static StringBuilder appendRangeTag(Object builder, Object text) {
		CallSiteCache result = CallSiteCache.cells.get(11);
		if (result == null) {
			try {
				result = CallSiteCache.keep(11, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41",
						appendObjectType()), null);
			} catch (LinkageError e) {
				result = CallSiteCache.keep(11, null, e);
			}
		}
		try {
			return (StringBuilder) ((CallSite) result.get()).getTarget().invokeExact(builder, text);
		} catch (final Throwable throwable) {
			throw CallSiteCache.pass(throwable);
		}
	}

	private static StringBuilder appendTypeText(Object builder, Object value) {
		CallSiteCache result = CallSiteCache.cells.get(12);
		if (result == null) {
			try {
				result = CallSiteCache.keep(12, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41",
						appendObjectType()), null);
			} catch (LinkageError e) {
				result = CallSiteCache.keep(12, null, e);
			}
		}
		try {
			return (StringBuilder) ((CallSite) result.get()).getTarget().invokeExact(builder, value);
		} catch (final Throwable throwable) {
			throw CallSiteCache.pass(throwable);
		}
	}

}
