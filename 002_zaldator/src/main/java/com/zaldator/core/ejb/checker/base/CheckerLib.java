/*
 * Runs the checker methods configured for a module against one SeCurdParam and records the outcome
 * on that param. getCheckerList builds a run list once per module name and caches it. To do so it
 * reads the module's MdChecker entries, applies the include, exclude and override rules, and sorts
 * by checkOrder. The scan of each checker class is cached separately, and both caches live in the
 * two shared ObjectStore maps created in the static block. runChecker and runTranChecker walk that
 * list and keep one instance per checker class in the param's checker map. They invoke each
 * matching method reflectively, add the returned CheckMsg objects to the param's message list, and
 * set pass to false on failures. Many small steps go through call sites that are linked lazily,
 * kept in CallSiteCache, and resolved by a key string the first time they are called.
 */
package com.zaldator.core.ejb.checker.base;

import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;
import com.zaldator.core.share.meta.module.MdChecker;
import com.zaldator.core.share.meta.module.Module;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.entity.SqlEntity;
import java.lang.annotation.Annotation;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/*
 * Call-site invokers: each site is linked on first use and kept in the cache,
 * a linkage failure is kept as well and rethrown on every later call.
 */
public class CheckerLib {
	/**
	 * Nothing in this class reads or writes these fields. The cached checker lists live in the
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
	 * Runs the module's checker methods for one param and passes a JDBC Connection through to
	 * checker methods that declare two parameters. The steps come in this order: fetch the sorted
	 * list, filter by range and type, drop skipped methods, create one instance per checker class
	 * in the param's map, invoke, and fold the results into param.getMsgs(). The run stops at the
	 * first returned message whose isPass() is false. After a thrown exception it stops only when
	 * the method is an action breaker. Errors in the debug output itself are not caught here.
	 */
	public static void runTranChecker(SeCurdParam param, CheckType type, CheckRange range, Connection conn) {
		// The flag is read once per call and decides both the opening summary line and the begin
		// and end lines around each invocation below. isDebugOn and both values passed to it are
		// linked call sites, so a linkage failure in any of them is thrown out of this method
		// before any checker runs.
		boolean debugExceptionTest_debugLevel = isDebugOn(typeCode(type), paramKey(param));
		if (debugExceptionTest_debugLevel) {
			// Arguments are evaluated innermost first. The plain appendTypeTag writes "type ="
			// into the fresh builder, and each outer call receives the builder returned by the
			// call inside it together with the next label or value, in the order type, range,
			// module, entityId. Most links of this chain are linked call sites, and textOf turns
			// the final builder into the String that printDebug receives.
			printDebug(textOf(appendEntityId(appendEntityTag(appendModuleText(appendModuleTag(appendRangeText(appendRangeTag(appendTypeText(appendTypeTag(new StringBuilder(), "type ="), typeText(type)), " range ="), rangeText(range)), " module ="), moduleText(param)), " entityId ="), entityIdOf(param))));
			// The fixed note follows the summary only in debug mode and goes out at info level
			// through CawLog.info.
			debugNote("this is just for ap.debug");
		}
		// Left null so that a failure in getCheckerList can be reported and the method can return
		// before any checker is looked at.
		List<CheckerMethod> methodList = null;
		try {
			// getCheckerList is synchronized and may scan the module on first use. A class that
			// cannot be loaded, or any other exception thrown while scanning, reaches the catch
			// below. No list is cached for the module in that case, so the next call scans again.
			methodList = getCheckerList(moduleFrom(param));
		} catch (Exception e) {
			logFailure(e);
			// The failure becomes one exception message with the text "checker is not right!" on
			// the param's message list, and pass is set to false. The early return means no
			// checker method runs for this call.
			CheckMsg msg = newCheckMsg(e, "checker is not right!");
			messagesOf(param).add(msg);
			setPassed(param, false);
			return;
		}
		// Returns without changing pass. For a null module getCheckerList hands back an empty
		// list, not null, so that case runs through the loop with nothing to do.
		if (methodList == null) {
			return;
		}
		// The skip map is keyed by the checker class string and holds the bare method names to
		// leave out. A null map means nothing is skipped, and an empty set for a class skips none
		// of its methods.
		Map<String, Set<String>> skipMethods = skipMapOf(param);

		// The list is the cached one shared by every caller with this module name and is already
		// in checkOrder, so methods run in that order. It is only read here.
		for (CheckerMethod entityMethod : methodList) {
			// CheckerMethod.isAccept compares this call's range and type with the annotation
			// values recorded when the class was scanned. A method that does not match is passed
			// over before its class is instantiated, so a checker class whose methods never match
			// is never constructed.
			if (!matchesRange(entityMethod, range, type)) {
				continue;
			}
			if (null != skipMethods) {
				// The lookup key is the class string from the module's MdChecker entry as stored
				// on the CheckerMethod. For example, a map {"a.b.Foo": {"checkName"}} skips only
				// checkName of a.b.Foo, while Foo's other methods and a checkName of another class
				// still run. Overloads share one bare name, so all of them are skipped together.
				Set<String> skipMethodsForClass = skipMethods.get(methodClassKey(entityMethod));
				if (skipMethodsForClass != null && skipMethodsForClass.contains(methodNameKey(entityMethod))) {
					// The skip is logged at info level as "skip <class>.<method>" whether or not
					// debug is on, and pass is left as it is.
					printSkip(skipText(appendMethodName(appendDot(appendOwner(appendSkipLabel(new StringBuilder(), "skip "), ownerOf(entityMethod)), "."), methodNameOf(entityMethod))));
					continue;
				}
			}

			// param.getCheckers() holds one instance per checker class string for as long as the
			// param lives. Two annotated methods of one class therefore share the instance and its
			// fields. A later run with the same param, for example one for another range, reuses
			// the instance instead of constructing a new one.
			if (!instancesOf(param).containsKey(instanceKeyOf(entityMethod))) {
				Object instance = null;
				try {
					// The class is loaded by name through ClassLib.forName and built with its
					// declared no-argument constructor. A missing class, a missing or inaccessible
					// constructor, or an exception thrown by the constructor all land in the
					// catch.
					instance = instantiate(defaultCtorOf(checkerClassOf(entityMethod)));
				} catch (Exception e) {
					logInstanceFailure(e);
					// A construction failure adds an exception message and sets pass to false.
					// Unlike a list failure it does not return: the loop goes on and stores a null
					// for the class.
					resultListOf(param).add(newExceptionMsg(e, null));
					setFailed(param, false);
				}
				// The put happens whether or not construction worked. A stored null marks the
				// class as tried: containsKey is then true for its other methods, so the
				// constructor is attempted once per param and the remaining methods of that class
				// are reported as missing below instead of failing again.
				instanceCacheOf(param).put(putKeyOf(entityMethod), instance);
			}
			// For a class whose construction failed this reads back the null stored above. For a
			// class built in an earlier run with the same param it reads that older instance.
			Object refInstance = cachedInstances(param).get(getKeyOf(entityMethod));

			if (refInstance == null) {
				// A null instance is logged at error level as "checker:<class> is miss!" and the
				// method is passed over. No message is added and pass is not touched here.
				printMissing(missingText(appendMissingSuffix(appendCheckerLabel(appendCheckerPrefix(new StringBuilder(), "checker:"), checkerLabelOf(entityMethod)), " is miss!")));
				continue;
			}
			// This is the java.lang.reflect.Method captured during the class scan and already made
			// accessible there. A null entry is passed over without a log line.
			Method javaMethod = reflectMethodOf(entityMethod);
			if (javaMethod == null) {
				continue;
			}
			Object result = null;
			try {
				if (debugExceptionTest_debugLevel) {
					// In debug mode the begin line names the runtime class of the instance and the
					// Java method name, followed by "  -- begin".
					logDebugLine(runText(appendBegin(appendMethodLabel(appendMethodSep(appendClassName(appendRunLabel(new StringBuilder(), "run checker.method class ="), classNameOf(classOfInstance(refInstance))), " method= "), methodIdOf(javaMethod)), "  -- begin")));
				}
				// The arguments follow the method's parameter count. Exactly one parameter
				// receives the param alone; any other count is called with the param and the
				// Connection. A checker method on this path therefore takes either the param, or
				// the param and a Connection. Any other count makes Method.invoke throw
				// IllegalArgumentException, which the catch records as a message.
				if (parameterCount(javaMethod) == 1) {
					result = invokeChecker1(javaMethod, refInstance, new Object[] { param });
				} else {
					result = invokeChecker2(javaMethod, refInstance, new Object[] { param, conn });
				}
				if (debugExceptionTest_debugLevel) {
					// The end line is logged only when the call returned normally. After an
					// exception the catch runs instead and this line is skipped.
					logDebugNote("init checker -- end");
				}
			} catch (Exception e) {
				// Only Exception is caught, but Method.invoke wraps whatever the checker throws,
				// Errors included, in InvocationTargetException, so a checker's own failure
				// arrives here. The message is built from that wrapper; the cause is not taken out
				// on this path.
				logInvocationError(e);
				CheckMsg msg = newExceptionMsg(e, null);
				resultListOf(param).add(msg);
				setFailed(param, false);
				// Only a method whose annotation set actionBreaker ends the run after an
				// exception. Otherwise result stays null, the null check below skips it, and the
				// loop moves on with pass already false.
				if (isAbortOnError(entityMethod))
					return;
			}
			// A null return means the checker had nothing to report and leaves pass unchanged.
			if (result == null) {
				continue;
			}
			if (result instanceof CheckMsg) {
				CheckMsg msg = (CheckMsg) result;
				// A single CheckMsg is appended as returned, passing or not, so the message list
				// also carries messages that report success.
				resultsOf(param).add(msg);
				// The first failing message sets pass to false and returns at once. Later methods
				// in checkOrder do not run for this call even if they are not action breakers, so
				// on this path any returned failure stops the run.
				if (!isContinuable(msg)) {
					recordFailed(param, false);
					return;
				}
				continue;
			}
			// isAssignableFrom checks whether the result's class implements List. A result that is
			// neither a CheckMsg nor a List is ignored without a log line. The list's elements are
			// taken to be CheckMsg objects.
			if (isInstanceOf(List.class, objectClassOf(result))) {
				@SuppressWarnings("unchecked")
				List<CheckMsg> msgs = (List<CheckMsg>) result;
				for (CheckMsg msg : msgs) {
					collectedOf(param).add(msg);
					// Messages are added in list order up to and including the first failing one,
					// which ends the run. For example, a returned list [pass, fail, pass] adds two
					// messages, sets pass to false and returns, and the third is never added.
					if (!canContinue(msg)) {
						markFailed(param, false);
						return;
					}
				}
			}
		}
	}

	/**
	 * Runs the module's checker methods for one param without a connection, and each method is
	 * invoked with the param as its only argument. A failing message or a thrown Throwable sets
	 * pass to false and also turns a local canContinue flag false. From then on, methods flagged
	 * as updating data are passed over while other methods still run. The run ends early only when
	 * a method that failed is an action breaker, or when the checker list cannot be built.
	 */
	public static void runChecker(SeCurdParam param, CheckType type, CheckRange range) {
		// typeCodeOf maps the CheckType to its ordinal plus one, and the module name comes from
		// the param, so the debug setting is looked up per type and module. For example, a type
		// with ordinal 1 is looked up as code 2.
		boolean aar_debug = isDebugEnabled(typeCodeOf(type), paramTag(param));

		// The range is compared by reference with a CheckRange kept in the shared store. When they
		// are the same and debug is off, a summary of type, module and entityId is logged,
		// followed by every already failing message, before any checker runs. With debug on this
		// block is skipped.
		if (rangeEquals((CheckRange) ObjectStore.get(1131229176), range) && aar_debug == false) {

			// The summary goes out at info level. Range is not part of this line, unlike the debug
			// line further down.
			logDebugBlock(toText2(appendEntityValue2(appendEntityHeader(appendModuleValue2(appendModuleHeader(appendTypeValue2(appendTypeHeader(new StringBuilder(), "type ="), typeLabelOf(type)), " module ="), moduleLabelOf(param)), " entityId ="), entityLabelOf(param))));

			// These are the messages already on the param from earlier steps, read before this run
			// adds any. A null entry, or a message whose isPass() is true, is not logged.
			var s = checkMsgsOf(param);
			for (CheckMsg msg : s) {
				if (msg != null && isOkMsg(msg) == false) {
					// Each earlier failure is logged at error level as "with error : " followed by
					// CheckMsg.getInfo().
					logErrorLine(toText3(appendMsgText(appendErrorLabel(new StringBuilder(), "with error : "), msgTextOf(msg))));
				}
			}

		}

		if (aar_debug) {
			debugBanner("---this is just for ap.debug---");
			// The full debug line lists type, range, module and entityId through String.valueOf
			// and the param's getters, so a null range prints as "null" instead of throwing.
			logDebugDetail(toText4(appendEntityValue(appendEntityLabel(appendModuleValue(appendModuleLabel(appendRangeValue(appendRangeLabel(appendTypeValue(appendTypeLabel(new StringBuilder(), "type ="), typeOfValue(type)), " range ="), rangeOfValue(range)), " module ="), moduleOfValue(param)), " entityId ="), entityOfValue(param))));
			// The dump is written only when getJsonParam() is not null and the linked sizeOf call
			// on that same object returns more than zero. dumpText then turns the object into JSON
			// text with JSONObject.toJSONString.
			if (paramOf(param) != null && sizeOf(entityListOf(param)) > 0) {
				Object jsonParam = paramDump(param);
				logDump(dumpText(jsonParam));
			}
		}

		List<CheckerMethod> methodList = null;
		// canContinue is local to this call and starts true. Once it turns false it stays false
		// for the rest of the loop, and update-data methods are passed over from then on.
		boolean canContinue = true;
		try {
			// Same lookup as in the transactional run: the cached list for the module's name,
			// sorted by checkOrder and built on first use.
			methodList = getCheckerList(moduleOfParam(param));
		} catch (Exception e) {
			logCheckerError(e);
			// A failure here is reported the same way as in the transactional run: one "checker is
			// not right!" exception message, with pass set to false. methodList is still null
			// afterwards, so the check below returns before any checker runs.
			CheckMsg msg = newInitErrorMsg(e, "checker is not right!");
			errorsOf(param).add(msg);
			rejectParam(param, false);
			canContinue = false;
		}
		if (methodList == null) {
			return;
		}
		var skipMethods = skipRules(param);
		// The index loop reads the shared cached list in checkOrder and does not change it.
		for (int i = 0; i < methodList.size(); i++) {
			CheckerMethod entityMethod = methodList.get(i);
			// The same isAccept filter as in the transactional run decides by this call's range
			// and type, before anything else is done for the method.
			if (!inRange(entityMethod, range, type)) {
				continue;
			}
			if (null != skipMethods) {
				Set<String> skipMethodsForClass = skipMethods.get(classKeyOf(entityMethod));
				// The skip check comes before the update-data check and before instantiation, so a
				// skipped method never causes its class to be constructed. The skip is logged at
				// info level as "skip <class>.<method>".
				if (skipMethodsForClass != null && skipMethodsForClass.contains(nameKeyOf(entityMethod))) {
					logSkip(skipToText(appendMethodId(appendSeparator(appendOwnerName(appendSkipHeader(new StringBuilder(), "skip "), ownerName(entityMethod)), "."), methodId(entityMethod))));
					continue;
				}
			}

			// Once any checker has failed, methods whose isUpdateData() is true are passed over.
			// For example, take [checkA fails, writeB updates data, checkC] in checkOrder with
			// checkA not an action breaker: writeB is skipped and checkC still runs. Before any
			// failure, every matching method runs.
			if (!canContinue && skipInstantiate(entityMethod)) {
				continue;
			}
			if (!instanceCache(param).containsKey(keyOfChecker(entityMethod))) {
				// In debug mode the construction of each new checker instance is bracketed by
				// begin and end lines at info level that name the class string.
				if (aar_debug) {
					logInstanceBegin(toTextInst(appendInstLabel(appendInstBegin(new StringBuilder(), "checker(newInstance) begin: "), checkerClassName(entityMethod))));
				}
				Object instance = null;
				try {
					// Construction works as in the transactional run: ClassLib.forName with the
					// class string, then the declared no-argument constructor, then newInstance.
					instance = instantiate2(defaultCtorOf2(checkerClassOf2(entityMethod)));
				} catch (Exception e) {
					logInstanceFailure2(e);
					// A construction failure adds an exception message, sets pass to false and
					// turns canContinue false. Later update-data methods are then passed over even
					// though no checker has returned a failing message.
					errorListOf(param).add(newThrowableMsg(e, null));
					failParam3(param, false);
					canContinue = false;
				}
				// As in the transactional run, null is stored on failure. The class is therefore
				// tried once per param, and its other methods are reported as missing below.
				instanceCacheOf2(param).put(instanceKeyOf3(entityMethod), instance);
				if (aar_debug) {
					logInstanceEnd("checker(newInstance) end");
				}
			}
			Object refInstance = cachedInstances2(param).get(getKeyOf2(entityMethod));

			if (refInstance == null) {
				// Logged at error level as "checker:<class> is miss!". The method is passed over
				// and no message is added here.
				printMissing2(missingText2(appendMissingSuffix2(appendCheckerLabel2(appendCheckerPrefix2(new StringBuilder(), "checker:"), checkerLabelOf2(entityMethod)), " is miss!")));
				continue;
			}
			Method javaMethod = reflectMethodOf2(entityMethod);
			// A null Method is passed over without a log line.
			if (javaMethod == null) {
				continue;
			}
			if (aar_debug) {
				logDebugLine2(toText5(appendBegin2(appendMethodName2(appendMethodSep2(appendClassName2(appendRunLabel2(new StringBuilder(), "run checker.method class ="), classNameOf2(classOfInstance2(refInstance))), " method= "), methodIdOfRun(javaMethod)), "  -- begin")));
				// This runs only in debug mode, only for a SeSaveParam, and only when the shared
				// store holds a non-empty string under this key. EntityLib.printEntity is then
				// called with the param's SqlEntity and that string before each checker in the
				// loop runs, so the entity is printed once per invoked method.
				if (!isEmptyString((String) ObjectStore.get(-1210372130)) && param instanceof SeSaveParam) {
					applySaveKey(saveParamOf((SeSaveParam) param), (String) ObjectStore.get(-1210372130));
				}
			}
			// hasError is reset for each method. Together with the action-breaker flag it decides
			// the early return after the end line, while canContinue carries a failure over to
			// later methods.
			boolean hasError = false;
			try {
				// Always a single argument here, whatever the method's parameter count. A checker
				// method run through this path therefore takes just the param. A method that also
				// declares a Connection makes Method.invoke throw IllegalArgumentException, which
				// the catch below records as a message.
				Object result = invokeChecker3(javaMethod, refInstance, new Object[] { param });
				if (result != null) {
					if (result instanceof CheckMsg) {
						CheckMsg msg = (CheckMsg) result;
						// A single message is always kept. If it is failing, pass and canContinue
						// turn false and, in debug mode, its getInfo() text is logged at error
						// level.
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
				// Throwable is caught, so Errors are recorded as messages too. When the checker
				// itself threw, Method.invoke wraps the exception in InvocationTargetException.
				// Taking its target makes the log and the message describe the checker's own
				// exception: an IllegalStateException thrown inside the checker is reported as
				// itself, not as the reflective wrapper.
				if (e instanceof InvocationTargetException) {
					Throwable actual = causeOf((InvocationTargetException) e);
					if (actual != null) {
						e = actual;
					}
				}
				// The error line names the instance's runtime class and the method name.
				// logThrowable then hands the throwable itself to CawLog.logException.
				logExceptionLine(toText8(appendMethodName4(appendMethodSep3(appendExClassName(appendExceptionLabel(new StringBuilder(), "(exception) checker.method class ="), classNameOf3(classOfInstance3(refInstance))), " method= "), methodIdOfErr(javaMethod))));
				logThrowable(e);
				// The message is built from the unwrapped cause when there is one. pass and
				// canContinue turn false, and the run goes on unless the method is an action
				// breaker.
				CheckMsg msg = newThrowableMsg(e, null);
				errorListOf(param).add(msg);
				hasError = true;
				failParam3(param, false);
				canContinue = false;
			}
			if (aar_debug) {
				// The end line is logged after normal returns and caught throwables alike, since
				// the catch above does not leave the loop.
				logDebugNote2("run checker -- end");
			}
			// The run ends only when this method failed and its annotation set actionBreaker. A
			// failing method that is not a breaker lets the loop go on with canContinue false.
			if (hasError && stopOnFail(entityMethod))
				return;
		}
	}

	/**
	 * Returns the cached list of checker methods for a module, sorted by checkOrder, and scans the
	 * module on the first request. The method is synchronized on CheckerLib.class, so two threads
	 * cannot scan the same module at once or read a module's entry while another thread fills it.
	 * A null module yields a new empty list that is not cached. Any other module yields the cached
	 * list, which is shared by all callers with that name.
	 */
	synchronized public static List<CheckerMethod> getCheckerList(Module module) throws Exception {
		if (module == null) {
			return new ArrayList<>();
		}
		// The module map is keyed by Module.getName(). Two Module objects with the same name
		// therefore share one list, and a module whose checker configuration changes under a known
		// name keeps its first list for as long as the entry stays in the map.
		List<CheckerMethod> checkerList = (List<CheckerMethod>) ((Map) ObjectStore.get(-424136377)).get(moduleKey(module));
		if (checkerList == null) {
			// initModule stores its result under the same name before returning, so the second
			// read finds the new list. If it throws, nothing is stored and the exception goes to
			// the caller.
			initModule(module);
			checkerList = (List<CheckerMethod>) ((Map) ObjectStore.get(-424136377)).get(moduleKey2(module));
		}
		return checkerList;
	}

	/**
	 * Builds and caches the run list for one module from its MdChecker entries. For each entry it
	 * takes the scanned methods of the checker class and keeps either all of them, only the
	 * included ones, or all but the excluded ones, remembering the override keys of the methods it
	 * keeps. After all entries are read it removes the overridden methods, sorts the rest by
	 * checkOrder and stores the list under the module's name.
	 */
	private static void initModule(Module module) throws Exception {
		// Override keys are collected while entries are read and applied only after all of them. A
		// method can therefore remove a method of a checker class that comes later in the map's
		// iteration.
		List<String> skipList = new ArrayList<>();
		List<CheckerMethod> resultList = new ArrayList<>();// 相应module最后会用到的扫描的结果

		// The order of values() decides the order of resultList before the sort; only the values
		// are used, never the map's keys.
		Map<String, MdChecker> checkers = checkersOf(module);
		for (MdChecker checker : checkers.values()) {
			// The class map is shared by all modules and keyed by the class string, so a checker
			// class used by several modules is scanned only once.
			List<CheckerMethod> entityMethods = (List<CheckerMethod>) ((Map) ObjectStore.get(1694708038)).get(checkerKeyOf(checker));
			if (entityMethods == null) {
				// initChecker always stores a list under the class string, empty when the class
				// has no annotated methods, so such a class is not scanned again. A class that
				// fails to load throws out of here, and the module gets no cached list.
				initChecker(checkerClassNameOf(checker));
				entityMethods = (List<CheckerMethod>) ((Map) ObjectStore.get(1694708038)).get(checkerKeyOf2(checker));
			}
			// An entry whose class has no annotated methods adds nothing, not even override keys.
			if (entityMethods == null || entityMethods.isEmpty()) {
				continue;
			}
			// A non-empty includeMethod selects the include path, which takes precedence: when
			// both includeMethod and excludeMethod are set, excludeMethod is never read.
			if (!isIncludeMode(checkerFlagsOf(checker))) {// 包含（从检测器添加）
				Set<String> checkerSet = new HashSet<>();
				// The string is split on literal semicolons without trimming, and each part must
				// equal a full method key. For example, "a.b.Foo.checkName;a.b.Foo.checkAge" keeps
				// those two methods. "a.b.Foo.checkName; a.b.Foo.checkAge" keeps only the first,
				// because the second part begins with a space.
				String[] selectedMethods = splitValues(selectorOf(checker), ";");
				for (String s : selectedMethods) {
					checkerSet.add(s);
				}
				for (CheckerMethod entityMethod : entityMethods) {
					if (checkerSet.contains(methodKeyStr(entityMethod))) {
						resultList.add(entityMethod);
						// Only methods that are kept register their overrideMethod key for
						// removal. A method left out by includeMethod cannot remove anything.
						if (!hasMethodAction(methodActionOf(entityMethod))) {
							skipList.add(methodKeyToRemove(entityMethod));
						}
					}
				}
				// This ends the entry, so neither the exclude path nor the keep-all path runs for
				// it.
				continue;
			}
			// Reached only when includeMethod is empty. A non-empty excludeMethod keeps every
			// scanned method whose key is not listed: excluding "a.b.Foo.checkAge" from
			// [checkName, checkAge] keeps checkName alone.
			if (!isSubtractMode(checkerModeOf(checker))) {// 排除（从检测器中跳过）
				Set<String> checkerSet = new HashSet<>();
				String[] selectedMethods = splitValues2(selectorOf2(checker), ";");
				for (String s : selectedMethods) {
					checkerSet.add(s);
				}
				for (CheckerMethod entityMethod : entityMethods) {
					if (!checkerSet.contains(methodKeyStr2(entityMethod))) {
						resultList.add(entityMethod);
						// As on the include path, an excluded method's override is not applied,
						// since only kept methods add keys.
						if (!hasMethodAction2(methodActionOf2(entityMethod))) {
							skipList.add(methodKeyToRemove2(entityMethod));
						}
					}
				}
				continue;
			}
			// With neither string set, every scanned method of the class is kept, and each
			// non-empty override among them is collected.
			for (CheckerMethod entityMethod : entityMethods) {
				resultList.add(entityMethod);
				if (!hasMethodAction3(methodActionOf3(entityMethod))) {
					skipList.add(methodKeyToRemove3(entityMethod));
				}
			}
		}
		// Each override key removes at most one entry: the first in list order with an equal
		// method key. A key that matches nothing is ignored. For example, the list
		// [a.b.Foo.checkName, a.b.Bar.checkName2], where Bar's method declares the override
		// "a.b.Foo.checkName", ends as [a.b.Bar.checkName2]. Overloaded methods share a key, so
		// one override removes only the first of them.
		if (!skipList.isEmpty()) {
			for (String key : skipList) {
				for (int i = 0; i < resultList.size(); i++) {
					String methodKey = methodKeyStr3(resultList.get(i));
					if (keysMatch(key, methodKey)) {
						// The break ends the inner loop right after remove, so the shifted indexes
						// are never read during the same key's search.
						resultList.remove(i);
						break;
					}
				}
			}
		}
		// The list is sorted in place by its checkOrder property through ListLib.sortObjectList
		// with the flag true, and only then put into the module map. getCheckerList therefore
		// never hands out an unsorted or half-built list.
		sortByField(resultList, "checkOrder", orderValue(true));
		((Map) ObjectStore.get(-424136377)).put(moduleKey3(module), resultList);
	}

	private static void initChecker(String checkerClass) throws Exception {// 用于查看检查器的方法列表
		List<CheckerMethod> entityMethods = new ArrayList<>();
		// A class that cannot be loaded throws ClassNotFoundException out of here. Nothing is
		// cached for it, so the next request tries again.
		Class<?> theClass = classForName(checkerClass);
		Set<Method> entityMethodSet = declaredMethodsOf(theClass);
		// When the set is null, no methods are read and an empty list is still cached for the
		// class.
		if (entityMethodSet != null) {
			for (java.lang.reflect.Method entityMethod : entityMethodSet) {
				// Only methods carrying @EntityCheck are taken, and the annotation must be
				// retained at run time for isAnnotationPresent to see it.
				if (!hasAnnotation(entityMethod, EntityCheck.class)) {
					continue;
				}
				// Made accessible once here, so that Method.invoke in both runs can call private
				// or otherwise inaccessible checker methods.
				setAccessible(entityMethod, true);
				// annotationOf is a linked call site that returns an Annotation, cast here to
				// EntityCheck. Its values are read once and copied into the CheckerMethod, so the
				// runs never read the annotation again.
				EntityCheck entityCheck = (EntityCheck) annotationOf(entityMethod, EntityCheck.class);
				String methodName = methodNameOf3(entityMethod);
				CheckerMethod checkerMethod = new CheckerMethod();
				setClassName(checkerMethod, checkerClass);
				setMethod(checkerMethod, entityMethod);
				// The bare Java method name, which is what the param's skip sets refer to.
				setMethodName(checkerMethod, methodName);
				// The breaker flag is only ever set to true here. For false, the CheckerMethod
				// keeps the value it has after construction.
				if (entityCheck.actionBreaker()) {
					setActionBreaker(checkerMethod, true);
				}
				// checkOrder is what initModule sorts by. Range and type are what isAccept later
				// compares with each call.
				setCheckOrder(checkerMethod, entityCheck.checkOrder());
				setRange(checkerMethod, entityCheck.range());
				setType(checkerMethod, entityCheck.type());
				// The flag is true when the Method's declaring class is a class other than the one
				// being scanned.
				setNeedsInstance(checkerMethod, !declaresMethod(theClass, paramTypesOf(entityMethod)));
				// overrideMethod is copied as given. A non-empty value is the key of another
				// method that initModule removes from the module's list.
				setOverride(checkerMethod, entityCheck.overrideMethod());
				// The key is Class.getName() of the scanned class, a dot, and the method name, for
				// example "a.b.Foo.checkName". includeMethod, excludeMethod and overrideMethod
				// strings must match it exactly. An inherited method takes the scanned class's
				// name, so the same super-class method gets a different key in each subclass that
				// is scanned.
				setKeyString(checkerMethod, toText9(appendMemberName(appendDotSep(appendClassKey(new StringBuilder(), classNameOf4(theClass)), "."), methodName)));
				entityMethods.add(checkerMethod);
			}
		}
		((Map) ObjectStore.get(1694708038)).put(checkerClass, entityMethods);
	}

	// Resolves a call site target from its base-32 encoded key.
	private static Object zV(Object lookup, Object name, Object type) {
		// Serves as the bootstrap for the wrapper cells. bootstrapSite passes it CheckerLib's
		// lookup, the key string as the name, and the site's MethodType, in that order.
		try {
			// The branch is never taken. Its throw keeps the catch of ClassNotFoundException valid
			// Java whatever methodOf declares.
			if (false) {
				throw (ClassNotFoundException) null;
			}
			// The name is read as a base-32 integer, with a leading minus allowed, and
			// ObjectStore.methodOf returns the Method for it. unreflect uses CheckerLib's lookup,
			// so access is checked as for code in CheckerLib. asType adapts the handle to the site
			// type, so a site typed (Object) returning String takes its receiver as Object and
			// casts it on each call. The ConstantCallSite never changes its target.
			return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(ObjectStore.methodOf(Integer.valueOf((String) name, 32)))
					.asType((MethodType) type));
		} catch (ClassNotFoundException | IllegalAccessException e) {
			// BootstrapMethodError is a LinkageError, so the wrapper that asked for the site
			// caches it in its cell and rethrows it on every later call. Exceptions outside this
			// catch, such as a NumberFormatException from Integer.valueOf, are wrapped by
			// bootstrapSite instead.
			throw new BootstrapMethodError(e);
		}
	}

	/**
	 * Returns the handle of zV kept in cell 1, looked up on first use. findStatic needs zV's exact
	 * signature, three Objects returning Object, which bootstrapType builds. A
	 * ReflectiveOperationException is converted to the matching LinkageError and cached, and so is
	 * a LinkageError itself. A failed lookup is therefore not retried, and every later site link
	 * fails with the same error.
	 */
	private static MethodHandle bootstrapHandle() {
		CallSiteCache result = CallSiteCache.cells.get(1);
		if (result == null) {
			try {
				result = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(CheckerLib.class, "zV", bootstrapType()), null);
			} catch (final ReflectiveOperationException e) {
				// failure maps the reflective exception to a LinkageError, for example
				// NoSuchMethodException to NoSuchMethodError, so the cell can hold it.
				result = CallSiteCache.keep(1, null, CallSiteCache.failure(e));
			} catch (LinkageError e) {
				result = CallSiteCache.keep(1, null, e);
			}
		}
		// get() throws the cached error instead of returning when the lookup failed. The cast
		// matches what cell 1 holds, since only this method writes that cell.
		return (MethodHandle) result.get();
	}

	/**
	 * Three Object parameters returning Object. This matches zV and the (lookup, name, type)
	 * arguments that bootstrapSite passes in that order; findStatic finds zV only with this exact
	 * type.
	 */
	private static MethodType bootstrapType() {
		Class<?>[] classArr = {Object.class, Object.class, Object.class };
		return MethodType.methodType(Object.class, classArr);
	}

	/**
	 * (int, Object) returning boolean. The int stays primitive, so isDebugOn passes its type code
	 * unboxed, as the exact type of the site requires.
	 */
	private static MethodType isDebugEnabledType() {
		Class<?>[] classArr = {int.class, Object.class };
		return MethodType.methodType(boolean.class, classArr);
	}

	/**
	 * Asks a linked call site whether debug output is on, given an int code and a second value.
	 * Cell 0 is read first. Only when it is empty is the site linked, through zV resolving the
	 * key, and the CallSite or the LinkageError is kept. The site's target is then invoked with
	 * exactly the declared types.
	 */
	private static boolean isDebugOn(int typeCode, Object params) {
		// The cell is read without a lock, so several threads can link at once on first use. keep
		// retains only the first result, and all of them end up invoking the same site.
		CallSiteCache result = CallSiteCache.cells.get(0);
		if (result == null) {
			try {
				result = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1bk0bvi",
						isDebugEnabledType()), null);
			} catch (LinkageError e) {
				// Only LinkageError is caught while linking, which covers the BootstrapMethodError
				// that bootstrapSite wraps other failures in. Any other Error propagates and
				// leaves the cell empty, so the next call tries again.
				result = CallSiteCache.keep(0, null, e);
			}
		}
		try {
			// invokeExact requires the static call type to equal the site type exactly, here (int,
			// Object) returning boolean, which is why the result is cast straight to boolean. When
			// linking failed, get() throws the cached LinkageError instead.
			return (boolean) ((CallSite) result.get()).getTarget().invokeExact(typeCode, params);
		} catch (final Throwable throwable) {
			// pass rethrows the throwable unchanged, checked exceptions included, without this
			// method having to declare them.
			throw CallSiteCache.pass(throwable);
		}
	}

	/**
	 * (Object) returning int, the type of cell 2. Cells 63 and 81 use objectToIntType, which
	 * builds an equal type.
	 */
	private static MethodType typeCodeType() {
		Class<?>[] classArr = {Object.class };
		return MethodType.methodType(int.class, classArr);
	}

	/**
	 * Called with the CheckType in runTranChecker, and its int result goes straight into
	 * isDebugOn. Cell 2 links key "19vmbs0", the same key as cell 81, but each cell links and
	 * caches on its own.
	 */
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
			// The int cast matches the site's int return exactly; a cast to Integer would give a
			// different call type and invokeExact would reject it.
			return (int) ((CallSite) result.get()).getTarget().invokeExact(param);
		} catch (final Throwable throwable) {
			throw CallSiteCache.pass(throwable);
		}
	}

	/**
	 * (Object) returning String, the type of cells 3 and 5.
	 */
	private static MethodType stringOfObjectType() {
		Class<?>[] classArr = {Object.class };
		return MethodType.methodType(String.class, classArr);
	}

	/**
	 * Supplies the second argument of isDebugOn from the param. Cell 3 uses key "1ogmbvl", which
	 * cells 16, 93 and 115 also link separately.
	 */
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

	/**
	 * (Object) returning void, the type of printDebug's cell 4; other void sites build an equal
	 * type through objectToVoidType and its twins.
	 */
	private static MethodType voidOfObjectType() {
		Class<?>[] classArr = {Object.class };
		return MethodType.methodType(void.class, classArr);
	}

	/**
	 * Receives the summary text in runTranChecker. A void site is invoked as a plain statement
	 * with no cast, which gives the call the void return type invokeExact needs.
	 */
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

	/**
	 * Turns the finished builder into the text that printDebug receives. Cell 5 uses key "r48bv8",
	 * which cells 29, 47 and 54, among others, also link.
	 */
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

	/**
	 * (Object, long) returning StringBuilder. The long stays primitive, so the entity id is not
	 * boxed on the way in. Cells 6, 86 and 105 use this type.
	 */
	private static MethodType appendLongType() {
		Class<?>[] classArr = {Object.class, long.class };
		return MethodType.methodType(StringBuilder.class, classArr);
	}

	/**
	 * Outermost link of the summary chain; it receives the builder and the param's entity id. Cell
	 * 6 uses key "e86bur", as do cells 86 and 105.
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
			// The long is passed unboxed, matching the site's (Object, long) type exactly.
			return (StringBuilder) ((CallSite) result.get()).getTarget().invokeExact(builder, id);
		} catch (final Throwable throwable) {
			throw CallSiteCache.pass(throwable);
		}
	}

	/**
	 * (Object, Object) returning StringBuilder, the type of cells 7 to 12 and of several append
	 * sites further down.
	 */
	private static MethodType appendObjectType() {
		Class<?>[] classArr = {Object.class, Object.class };
		return MethodType.methodType(StringBuilder.class, classArr);
	}

	/**
	 * Carries the " entityId =" label in the summary chain. Cells 7 to 12 all link key "-1jf7k41",
	 * but each keeps its own CallSite and its own cached error, so a failure recorded in one does
	 * not reach the others.
	 */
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
	 * Receives the module name from the param in the summary chain; a null name is passed on as
	 * is.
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

	/**
	 * Carries the " module =" label; cell 9.
	 */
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

	/**
	 * Carries String.valueOf(range), so a null range arrives as the text "null"; cell 10.
	 */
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

	/**
	 * Carries the " range =" label; cell 11, same key and type as cell 10.
	 */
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

	/**
	 * Second link of the summary chain. It receives the builder from the plain appendTypeTag and
	 * String.valueOf(type); cell 12.
	 */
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
    /**
     * Cell 13 links the same key and type as cells 7 to 12 but from its own slot, so its first
     * call links again instead of reusing their sites.
     */
    private static StringBuilder buildPair(final Object left, final Object right) {
        CallSiteCache linked = CallSiteCache.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(13, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(13, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object) returning String at cell 14, with key "1k2ubrs", which cells 92 and 113 also link.
     */
    private static String nameOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(14, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1k2ubrs", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 15 with key "1fnsbs1"; cell 114 links the same key separately.
     */
    private static String labelOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(15, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1fnsbs1", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 16 has the same key as paramKey's cell 3 but takes its type from objectToStringType.
     * Both give (Object) returning String, so the target-type check in bootstrapSite passes either
     * way.
     */
    private static String tagOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(16, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1ogmbvl", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * runChecker uses this to decide whether the JSON options are dumped, comparing the long
     * result with zero. Cell 17 uses key "g1kbru", shared with cells 94 and 116.
     */
    private static long sizeOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(17, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "g1kbru", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(17, null, error);
            }
        }
        try {
            // Cast to long exactly as the site declares; a boxed or different primitive cast would
            // not match the site type.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object) returning long, the type of cell 17; cells 94 and 116 build the same type through
     * longType.
     */
    private static MethodType objectToLongType() {
        return MethodType.methodType(long.class, Object.class);
    }

    /**
     * Void site at cell 18 with key "-1a71k13", as in printDebug's cell 4; it is invoked as a
     * statement.
     */
    private static void runVoid1(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(18, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(18, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Returns a Module for its argument through cell 19, key "11e2buq", which cell 123 also links.
     */
    private static Module moduleOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(19, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "11e2buq", objectToModuleType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(19, null, error);
            }
        }
        try {
            // The cast to Module makes the call's return type equal the site's Module return type,
            // as invokeExact requires.
            return (Module) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object) returning Module for cell 19; moduleFromObject builds the same type for cell 123.
     */
    private static MethodType objectToModuleType() {
        return MethodType.methodType(Module.class, Object.class);
    }

    /**
     * Cell 20 with key "b2qbv7", which cells 41, 67, 124, 151 and 206 also link.
     */
    private static void runVoid2(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(20);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(20, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "b2qbv7", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(20, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Returns a CheckMsg for two arguments through cell 21, key "12jkbv4", shared with cells 68
     * and 125.
     */
    private static CheckMsg checkMsgOf(final Object left, final Object right) {
        CallSiteCache linked = CallSiteCache.cells.get(21);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(21, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "12jkbv4", twoObjectsToCheckMsgType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(21, null, error);
            }
        }
        try {
            return (CheckMsg) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object, Object) returning CheckMsg, the type of cells 21 and 68.
     */
    private static MethodType twoObjectsToCheckMsgType() {
        return MethodType.methodType(CheckMsg.class, Object.class, Object.class);
    }

    /**
     * Cell 22 with key "qj8bv9". The raw List return is cast exactly, and element types are not
     * checked.
     */
    private static List listOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(22);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(22, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "qj8bv9", objectToListType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(22, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object) returning List for cells 22, 69 and 77.
     */
    private static MethodType objectToListType() {
        return MethodType.methodType(List.class, Object.class);
    }

    /**
     * Two-argument void site at cell 23 whose second argument stays a primitive boolean. Key
     * "-2gtk0q" is shared with cells 74, 79, 127, 180, 190 and 209.
     */
    private static void setFlag(final Object value, boolean flag) {
        CallSiteCache linked = CallSiteCache.cells.get(23);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(23, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-2gtk0q", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(23, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, flag);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object, boolean) returning void, the type of cells 23, 74, 79 and 209.
     */
    private static MethodType objectBooleanToVoidType() {
        return MethodType.methodType(void.class, Object.class, boolean.class);
    }

    /**
     * Cell 24 with key "-1kh3k0t", shared with cell 128; the result is a raw Map.
     */
    private static Map mapOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(24);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(24, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1kh3k0t", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(24, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object) returning Map, used by cells 24, 37, 43 and 45.
     */
    private static MethodType objectToMapType() {
        return MethodType.methodType(Map.class, Object.class);
    }

    /**
     * Three-argument boolean site at cell 25 with key "-1kh5k0g", which cell 129 also links.
     */
    private static boolean testTriple(final Object left, final Object middle, final Object right) {
        CallSiteCache linked = CallSiteCache.cells.get(25);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(25, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1kh5k0g", threeObjectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(25, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(left, middle, right);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object, Object, Object) returning boolean, the type of cell 25.
     */
    private static MethodType threeObjectsToBooleanType() {
        return MethodType.methodType(boolean.class, Object.class, Object.class, Object.class);
    }

    /**
     * Cell 27 with key "-fmvk0u", shared with cells 35, 131, 139, 222 and 230.
     */
    private static String textOf2(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(27);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(27, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-fmvk0u", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 28, same key as cells 4 and 18. A cached linkage failure here is thrown by get() inside
     * the try and leaves through pass unchanged.
     */
    private static void runVoid3(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(28);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(28, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(28, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 29, same key as textOf's cell 5.
     */
    private static String textOf3(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(29);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(29, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 30, the first of four consecutive cells, 30 to 33, that link key "-1jf7k41" with the
     * (Object, Object) StringBuilder type.
     */
    private static StringBuilder buildPair2(final Object left, final Object right) {
        CallSiteCache linked = CallSiteCache.cells.get(30);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(30, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(30, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 31; the result is cast to StringBuilder to match the site's return type.
     */
    private static StringBuilder buildPair3(final Object left, final Object right) {
        CallSiteCache linked = CallSiteCache.cells.get(31);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(31, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(31, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 32; a Throwable from the target, checked or not, leaves through pass exactly as it was
     * thrown.
     */
    private static StringBuilder buildPair4(final Object left, final Object right) {
        CallSiteCache linked = CallSiteCache.cells.get(32);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(32, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(32, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 33, the last of that run; the next cells return String.
     */
    private static StringBuilder buildPair5(final Object left, final Object right) {
        CallSiteCache linked = CallSiteCache.cells.get(33);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(33, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(33, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 34 with key "-14tdk0r", which cells 36, 40, 42, 44 and several further down also link.
     */
    private static String textOf4(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(34);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(34, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 35, same key as cell 27.
     */
    private static String textOf5(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(35);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(35, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-fmvk0u", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 36, same key as cell 34.
     */
    private static String textOf6(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(36);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(36, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 37 with key "-4odk0h", which cells 43, 45, 142, 153 and 156 also link.
     */
    private static Map mapOf2(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(37);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(37, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-4odk0h", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(37, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * One-argument Object site at cell 38 with key "-14ctk0f", shared with cell 148. A
     * two-argument objectOf at cell 220 overloads it.
     */
    private static Object objectOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(38);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(38, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14ctk0f", objectToObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(38, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object) returning Object for cell 38; objectFromObject builds the same type for cell 148.
     */
    private static MethodType objectToObjectType() {
        return MethodType.methodType(Object.class, Object.class);
    }

    /**
     * Cell 39 with key "-1vm7k0k", shared with cells 149 and 242; the raw Class result carries no
     * type argument.
     */
    private static Class classOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(39);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(39, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1vm7k0k", objectToClassType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(39, null, error);
            }
        }
        try {
            return (Class) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object) returning Class, the type of cell 39.
     */
    private static MethodType objectToClassType() {
        return MethodType.methodType(Class.class, Object.class);
    }

    /**
     * Cell 40, same key as cells 34 and 36.
     */
    private static String textOf7(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(40);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(40, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 41, same key as cell 20.
     */
    private static void runVoid4(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(41);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(41, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "b2qbv7", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(41, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 42, key "-14tdk0r" once more, in a slot of its own.
     */
    private static String textOf8(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(42);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(42, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 43, same key and type as cell 37.
     */
    private static Map mapOf3(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(43);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(43, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-4odk0h", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(43, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 44, another String site with key "-14tdk0r".
     */
    private static String textOf9(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(44);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(44, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 45, the third cell in this stretch to link key "-4odk0h".
     */
    private static Map mapOf4(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(45);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(45, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-4odk0h", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(45, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 46 with key "ndcbve"; of all the cells, only cell 157 links the same key.
     */
    private static void runVoid5(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(46);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(46, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "ndcbve", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(46, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 47 with key "r48bv8", as in cells 5 and 29.
     */
    private static String textOf10(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(47);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(47, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    // error) in its own numbered cell, and then invokes the linked target.

    private static StringBuilder joinFirst(Object receiver, Object other) {
        // Cell 48 is read before any linking, as in the other wrappers. The keep call below is
        // spread over several lines but passes the same arguments as the one-line forms above.
        CallSiteCache cache = CallSiteCache.cells.get(48);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        48,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                // The error is stored with a null site, so get() on this entry always throws it.
                cache = CallSiteCache.keep(48, null, error);
            }
        }
        try {
            // Receiver and second argument are passed through unchanged as Objects.
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static StringBuilder joinSecond(Object receiver, Object other) {
        // Cell 49, the second of three cells, 48 to 50, that link key "-1jf7k41" in a row.
        CallSiteCache cache = CallSiteCache.cells.get(49);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        49,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(49, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static StringBuilder joinThird(Object receiver, Object other) {
        // Cell 50, the last of those three.
        CallSiteCache cache = CallSiteCache.cells.get(50);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        50,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(50, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static Method findMethod(Object holder) {
        // Returns a java.lang.reflect.Method through cell 52 with key "6jubub", shared with cell
        // 163.
        CallSiteCache cache = CallSiteCache.cells.get(52);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        52,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "6jubub",
                                objectToMethodType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(52, null, error);
            }
        }
        try {
            return (Method) ((CallSite) cache.get()).getTarget().invokeExact(holder);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object) returning Method, written with an explicit array of parameter classes, which
     * MethodType.methodType treats like the varargs form.
     */
    private static MethodType objectToMethodType() {
        return MethodType.methodType(Method.class, new Class<?>[]{Object.class});
    }

    private static void applyAction(Object receiver) {
        // Cell 53 with key "-1a71k13"; being void, it is invoked as a statement.
        CallSiteCache cache = CallSiteCache.cells.get(53);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        53,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1a71k13",
                                objectToVoidType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(53, null, error);
            }
        }
        try {
            ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String readLabel(Object receiver) {
        // Cell 54 with key "r48bv8", returning String.
        CallSiteCache cache = CallSiteCache.cells.get(54);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        54,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "r48bv8",
                                objectToStringType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static StringBuilder joinFourth(Object receiver, Object other) {
        // Cells 55 to 59 link key "-1jf7k41" one after another, each from its own slot.
        CallSiteCache cache = CallSiteCache.cells.get(55);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        55,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(55, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static StringBuilder joinFifth(Object receiver, Object other) {
        // Cell 56, one of that run.
        CallSiteCache cache = CallSiteCache.cells.get(56);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        56,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(56, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static StringBuilder joinSixth(Object receiver, Object other) {
        // Cell 57, one of that run.
        CallSiteCache cache = CallSiteCache.cells.get(57);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        57,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(57, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static StringBuilder joinSeventh(Object receiver, Object other) {
        // Cell 58, one of that run.
        CallSiteCache cache = CallSiteCache.cells.get(58);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        58,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(58, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static StringBuilder joinEighth(Object receiver, Object other) {
        // Cell 59, the last of that run.
        CallSiteCache cache = CallSiteCache.cells.get(59);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        59,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(59, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String readText(Object receiver) {
        // Cell 60 with key "-57vk1j", which cells 171, 203 and 264 also link.
        CallSiteCache cache = CallSiteCache.cells.get(60);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        60,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-57vk1j",
                                objectToStringType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String describeValue(Object receiver) {
        // Cell 62 with key "-1k1bk1m", shared with cells 173, 205 and 247.
        CallSiteCache cache = CallSiteCache.cells.get(62);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        62,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1k1bk1m",
                                objectToStringType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(62, null, error);
            }
        }
        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static int readNumber(Object receiver) {
        // Cell 63 with key "2lgbun", returning a primitive int; no other cell links this key.
        CallSiteCache cache = CallSiteCache.cells.get(63);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        63,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "2lgbun",
                                objectToIntType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(63, null, error);
            }
        }
        try {
            return (int) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static Object invokeWithArgs(Object receiver, Object method, Object[] args) {
        // Cell 64 with key "1okibuk", typed (Object, Object, Object[]) returning Object; cells 65
        // and 177 link the same key.
        CallSiteCache cache = CallSiteCache.cells.get(64);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        64,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "1okibuk",
                                objectObjectArrayToObjectType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(64, null, error);
            }
        }
        try {
            // The argument array is handed over as one Object[] value, because invokeExact matches
            // it against the site's Object[] parameter and does not spread it.
            return ((CallSite) cache.get()).getTarget().invokeExact(receiver, method, args);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object, Object, Object[]) returning Object, the type of cells 64 and 65.
     */
    private static MethodType objectObjectArrayToObjectType() {
        return MethodType.methodType(Object.class, new Class<?>[]{Object.class, Object.class, Object[].class});
    }

    private static Object invokeWithArgsAgain(Object receiver, Object method, Object[] args) {
        // Cell 65, same key and type as cell 64, linked independently.
        CallSiteCache cache = CallSiteCache.cells.get(65);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        65,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "1okibuk",
                                objectObjectArrayToObjectType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(65, null, error);
            }
        }
        try {
            return ((CallSite) cache.get()).getTarget().invokeExact(receiver, method, args);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static void applyActionAgain(Object receiver) {
        // Cell 66 with key "-1a71k13".
        CallSiteCache cache = CallSiteCache.cells.get(66);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        66,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1a71k13",
                                objectToVoidType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(66, null, error);
            }
        }
        try {
            ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static void applyOtherAction(Object receiver) {
        // Cell 67 with key "b2qbv7", as in cell 20.
        CallSiteCache cache = CallSiteCache.cells.get(67);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        67,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "b2qbv7",
                                objectToVoidType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(67, null, error);
            }
        }
        try {
            ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static CheckMsg createMsg(Object first, Object second) {
        // Cell 68, same key and type as checkMsgOf's cell 21.
        CallSiteCache cache = CallSiteCache.cells.get(68);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        68,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "12jkbv4",
                                twoObjectsToCheckMsgType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(68, null, error);
            }
        }
        try {
            return (CheckMsg) ((CallSite) cache.get()).getTarget().invokeExact(first, second);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static List toList(Object receiver) {
        // Cell 69 with key "qj8bv9", as in cell 22.
        CallSiteCache cache = CallSiteCache.cells.get(69);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        69,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "qj8bv9",
                                objectToListType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(69, null, error);
            }
        }
        try {
            return (List) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static boolean isFlagged(Object owner) {
        // Cell 71 with key "-175dk17", which cell 211 also links; the boolean comes back
        // primitive.
        CallSiteCache cache = CallSiteCache.cells.get(71);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        71,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-175dk17",
                                objectToBooleanType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(71, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(owner);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object) returning boolean, the type of cells 71, 73, 78, 211 and 218.
     */
    private static MethodType objectToBooleanType() {
        return MethodType.methodType(boolean.class, new Class<?>[]{Object.class});
    }

    private static boolean hasFlag(Object owner) {
        // Cell 73 with key "-ms7k1a", shared with cells 78, 96, 179 and 189.
        CallSiteCache cache = CallSiteCache.cells.get(73);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        73,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-ms7k1a",
                                objectToBooleanType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(73, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(owner);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static void updateFlag(Object owner, boolean flag) {
        // Cell 74 with key "-2gtk0q"; the boolean is passed unboxed.
        CallSiteCache cache = CallSiteCache.cells.get(74);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        74,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-2gtk0q",
                                objectBooleanToVoidType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(74, null, error);
            }
        }
        try {
            ((CallSite) cache.get()).getTarget().invokeExact(owner, flag);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static boolean matchesPair(Object receiver, Object other) {
        // Cell 75 with key "1mt0buj", shared with cell 186.
        CallSiteCache cache = CallSiteCache.cells.get(75);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        75,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "1mt0buj",
                                twoObjectsToBooleanType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(75, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object, Object) returning boolean, the type of cell 75.
     */
    private static MethodType twoObjectsToBooleanType() {
        return MethodType.methodType(boolean.class, new Class<?>[]{Object.class, Object.class});
    }

    private static Class classOfValue(Object receiver) {
        // Cell 76 with key "-5tbk18", shared with cells 172 and 187.
        CallSiteCache cache = CallSiteCache.cells.get(76);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        76,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-5tbk18",
                                objectToClassType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(76, null, error);
            }
        }
        try {
            return (Class) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static List listOfValue(Object receiver) {
        // Cell 77 with key "qj8bv9".
        CallSiteCache cache = CallSiteCache.cells.get(77);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        77,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "qj8bv9",
                                objectToListType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(77, null, error);
            }
        }
        try {
            return (List) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static boolean hasValueFlag(Object receiver) {
        // Cell 78, same key as cell 73.
        CallSiteCache cache = CallSiteCache.cells.get(78);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        78,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-ms7k1a",
                                objectToBooleanType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(78, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static void setValueFlag(Object receiver, boolean flag) {
        // Cell 79, same key as cells 23 and 74.
        CallSiteCache cache = CallSiteCache.cells.get(79);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        79,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-2gtk0q",
                                objectBooleanToVoidType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(79, null, error);
            }
        }
        try {
            ((CallSite) cache.get()).getTarget().invokeExact(receiver, flag);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static boolean matchesIndex(int index, Object receiver) {
        // Cell 80 links key "1bk0bvi" with (int, Object) returning boolean, the same key and shape
        // as isDebugOn's cell 0. Its type comes from intObjectToBooleanType, and the site is
        // linked separately.
        CallSiteCache cache = CallSiteCache.cells.get(80);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        80,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "1bk0bvi",
                                intObjectToBooleanType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(80, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(index, receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static int readSecondNumber(Object receiver) {
        // Cell 81, same key as typeCode's cell 2.
        CallSiteCache cache = CallSiteCache.cells.get(81);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        81,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "19vmbs0",
                                objectToIntType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(81, null, error);
            }
        }
        try {
            return (int) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static boolean checkPair(Object receiver, Object other) {
        // Cell 83 with key "-fg5k10"; no other cell links this key.
        CallSiteCache cache = CallSiteCache.cells.get(83);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        83,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-fg5k10",
                                twoObjectsToBooleanType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(83, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }


    // Each helper links its dynamic call site on first use and caches the site, or the linkage error, by index.
    private static void acceptObject(Object value) {
        // Cell 84 with key "-1a71k13". Its type comes from voidType, which builds the same
        // (Object) void type as objectToVoidType.
        CallSiteCache linked = CallSiteCache.cells.get(84);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(84, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(84, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asString(Object value) {
        // Cell 85 with key "r48bv8", typed through stringType.
        CallSiteCache linked = CallSiteCache.cells.get(85);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(85, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(85, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendLong(Object builder, long number) {
        // Cell 86, same key and (Object, long) type as appendEntityId's cell 6.
        CallSiteCache linked = CallSiteCache.cells.get(86);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(86, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "e86bur", appendLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(86, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, number);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPair(Object builder, Object value) {
        // Cells 87 to 91 link key "-1jf7k41" with appendObjectType, each in its own slot.
        CallSiteCache linked = CallSiteCache.cells.get(87);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(87, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(87, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairB(Object builder, Object value) {
        // Cell 88, one of that run.
        CallSiteCache linked = CallSiteCache.cells.get(88);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(88, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(88, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairC(Object builder, Object value) {
        // Cell 89, one of that run.
        CallSiteCache linked = CallSiteCache.cells.get(89);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(89, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(89, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairD(Object builder, Object value) {
        // Cell 90, one of that run.
        CallSiteCache linked = CallSiteCache.cells.get(90);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(90, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(90, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairE(Object builder, Object value) {
        // Cell 91, the last of that run.
        CallSiteCache linked = CallSiteCache.cells.get(91);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(91, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(91, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringB(Object value) {
        // Cell 92 with key "1k2ubrs", as in cell 14.
        CallSiteCache linked = CallSiteCache.cells.get(92);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(92, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1k2ubrs", stringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(92, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringC(Object value) {
        // Cell 93 with key "1ogmbvl", as in cell 3.
        CallSiteCache linked = CallSiteCache.cells.get(93);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(93, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1ogmbvl", stringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(93, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static long asLong(Object value) {
        // Cell 94 with key "g1kbru", as in sizeOf's cell 17.
        CallSiteCache linked = CallSiteCache.cells.get(94);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(94, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "g1kbru", longType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(94, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static List asList(Object value) {
        // Cell 95 with key "qj8bv9", typed through listType.
        CallSiteCache linked = CallSiteCache.cells.get(95);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(95, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "qj8bv9", listType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(95, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static boolean asBoolean(Object value) {
        // Cell 96 with key "-ms7k1a", typed through booleanType.
        CallSiteCache linked = CallSiteCache.cells.get(96);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(96, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-ms7k1a", booleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(96, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void acceptObjectB(Object value) {
        // Cell 97 with key "-1a71k13".
        CallSiteCache linked = CallSiteCache.cells.get(97);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(97, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(97, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringE(Object value) {
        // Cell 98 with key "r48bv8".
        CallSiteCache linked = CallSiteCache.cells.get(98);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(98, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(98, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairF(Object builder, Object value) {
        // Cell 99 with key "-1jf7k41".
        CallSiteCache linked = CallSiteCache.cells.get(99);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(99, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(99, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairG(Object builder, Object value) {
        // Cell 100 with key "-1jf7k41".
        CallSiteCache linked = CallSiteCache.cells.get(100);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(100, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(100, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringF(Object value) {
        // Cell 101 with key "jrsbul", shared with cells 185 and 195.
        CallSiteCache linked = CallSiteCache.cells.get(101);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(101, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "jrsbul", stringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(101, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void acceptObjectC(Object value) {
        // Cell 102 with key "-1a71k13".
        CallSiteCache linked = CallSiteCache.cells.get(102);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(102, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(102, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void acceptObjectD(Object value) {
        // Cell 103 with key "-1a71k13", next to cell 102 but linked on its own.
        CallSiteCache linked = CallSiteCache.cells.get(103);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(103, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(103, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringG(Object value) {
        // Cell 104 with key "r48bv8".
        CallSiteCache linked = CallSiteCache.cells.get(104);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(104, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(104, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendLongB(Object builder, long number) {
        // Cell 105, the third (Object, long) append site with key "e86bur".
        CallSiteCache linked = CallSiteCache.cells.get(105);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(105, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "e86bur", appendLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(105, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, number);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairH(Object builder, Object value) {
        // Cells 106 to 112 all link key "-1jf7k41" through appendObjectType.
        CallSiteCache linked = CallSiteCache.cells.get(106);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(106, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(106, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairI(Object builder, Object value) {
        // Cell 107, one of that run.
        CallSiteCache linked = CallSiteCache.cells.get(107);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(107, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(107, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairJ(Object builder, Object value) {
        // Cell 108, one of that run.
        CallSiteCache linked = CallSiteCache.cells.get(108);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(108, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(108, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairK(Object builder, Object value) {
        // Cell 109, one of that run.
        CallSiteCache linked = CallSiteCache.cells.get(109);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(109, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(109, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairL(Object builder, Object value) {
        // Cell 110, one of that run.
        CallSiteCache linked = CallSiteCache.cells.get(110);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(110, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(110, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairM(Object builder, Object value) {
        // Cell 111, one of that run.
        CallSiteCache linked = CallSiteCache.cells.get(111);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(111, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(111, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairN(Object builder, Object value) {
        // Cell 112, the last of that run.
        CallSiteCache linked = CallSiteCache.cells.get(112);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(112, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(112, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringH(Object value) {
        // Cell 113 with key "1k2ubrs".
        CallSiteCache linked = CallSiteCache.cells.get(113);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(113, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1k2ubrs", stringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(113, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringI(Object value) {
        // Cell 114 with key "1fnsbs1", as in cell 15.
        CallSiteCache linked = CallSiteCache.cells.get(114);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(114, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1fnsbs1", stringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(114, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringJ(Object value) {
        // Cell 115 with key "1ogmbvl".
        CallSiteCache linked = CallSiteCache.cells.get(115);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(115, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1ogmbvl", stringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(115, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static long asLongB(Object value) {
        // Cell 116 with key "g1kbru", returning a primitive long.
        CallSiteCache linked = CallSiteCache.cells.get(116);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(116, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "g1kbru", longType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(116, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static JSONObject asJson(Object value) {
        // Cell 117 with key "127abui", returning a fastjson JSONObject; cells 119 and 122 link the
        // same key.
        CallSiteCache linked = CallSiteCache.cells.get(117);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(117, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "127abui", jsonType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(117, null, error);
            }
        }
        try {
            return (JSONObject) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * (Object) returning JSONObject, the type of cells 117 and 119.
     */
    private static MethodType jsonType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(JSONObject.class, parameters);
    }

    private static int asInt(Object value) {
        // Cell 118 with key "1as8buv", returning int through intType.
        CallSiteCache linked = CallSiteCache.cells.get(118);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(118, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1as8buv", intType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(118, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static JSONObject asJsonB(Object value) {
        // Cell 119, same key and type as cell 117.
        CallSiteCache linked = CallSiteCache.cells.get(119);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(119, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "127abui", jsonType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(119, null, error);
            }
        }
        try {
            return (JSONObject) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void acceptObjectE(Object value) {
        // Cell 120 with key "-1a71k13".
        CallSiteCache linked = CallSiteCache.cells.get(120);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(120, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(120, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

  // (or the linkage error) by index, and then invokes the linked target.

  private static String linkString120(final Object object) {
    // Reads cell 121, one past the number in the method's name, and links key "19jmbus", which no
    // other cell uses.
    var refreshed = CallSiteCache.cells.get(121);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(121, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "19jmbus", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(121, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static JSONObject linkJson121(final Object object) {
    // Cell 122 with key "127abui", typed through jsonFromObject.
    var refreshed = CallSiteCache.cells.get(122);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(122, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "127abui", jsonFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(122, null, error);
      }
    }
    try {
      return (JSONObject) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static Module linkModule122(final Object object) {
    // Cell 123, same key as moduleOf's cell 19.
    var refreshed = CallSiteCache.cells.get(123);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(123, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "11e2buq", moduleFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(123, null, error);
      }
    }
    try {
      return (Module) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static void linkVoid123(final Object object) {
    // Cell 124 with key "b2qbv7".
    var refreshed = CallSiteCache.cells.get(124);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(124, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "b2qbv7", voidFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(124, null, error);
      }
    }
    try {
      ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static CheckMsg linkCheckMsg124(final Object left, final Object right) {
    // Cell 125 with key "12jkbv4", typed through checkMsgFromTwoObjects.
    var refreshed = CallSiteCache.cells.get(125);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(125, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "12jkbv4", checkMsgFromTwoObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(125, null, error);
      }
    }
    try {
      return (CheckMsg) ((CallSite) refreshed.get()).getTarget().invokeExact(left, right);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static List linkList125(final Object object) {
    // Cell 126 with key "qj8bv9".
    var refreshed = CallSiteCache.cells.get(126);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(126, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "qj8bv9", listFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(126, null, error);
      }
    }
    try {
      return (List) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static void linkVoidBoolean126(final Object object, final boolean value) {
    // Cell 127 with key "-2gtk0q"; the boolean stays primitive.
    var refreshed = CallSiteCache.cells.get(127);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(127, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-2gtk0q", voidFromObjectAndBoolean()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(127, null, error);
      }
    }
    try {
      ((CallSite) refreshed.get()).getTarget().invokeExact(object, value);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static Map linkMap127(final Object object) {
    // Cell 128, same key as mapOf's cell 24.
    var refreshed = CallSiteCache.cells.get(128);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(128, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1kh3k0t", mapFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(128, null, error);
      }
    }
    try {
      return (Map) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static boolean linkBoolean128(final Object path, final Object expected, final Object actual) {
    // Cell 129, same key as testTriple's cell 25; its three Object arguments are passed in the
    // order given.
    var refreshed = CallSiteCache.cells.get(129);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(129, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1kh5k0g", booleanFromThreeObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(129, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) refreshed.get()).getTarget().invokeExact(path, expected, actual);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString129(final Object object) {
    // Cell 130 with key "-14tdk0r".
    var refreshed = CallSiteCache.cells.get(130);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(130, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(130, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString130(final Object object) {
    // Cell 131 with key "-fmvk0u".
    var refreshed = CallSiteCache.cells.get(131);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(131, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-fmvk0u", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(131, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static void linkVoid131(final Object object) {
    // Cell 132 with key "-1a71k13".
    var refreshed = CallSiteCache.cells.get(132);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(132, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(132, null, error);
      }
    }
    try {
      ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString132(final Object object) {
    // Cell 133 with key "r48bv8".
    var refreshed = CallSiteCache.cells.get(133);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(133, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(133, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static StringBuilder linkBuilder133(final Object builder, final Object object) {
    // Cells 134 to 137 link key "-1jf7k41" through builderFromTwoObjects.
    var refreshed = CallSiteCache.cells.get(134);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(134, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(134, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) refreshed.get()).getTarget().invokeExact(builder, object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static StringBuilder linkBuilder134(final Object builder, final Object object) {
    var refreshed = CallSiteCache.cells.get(135);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(135, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(135, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) refreshed.get()).getTarget().invokeExact(builder, object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static StringBuilder linkBuilder135(final Object builder, final Object object) {
    var refreshed = CallSiteCache.cells.get(136);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(136, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(136, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) refreshed.get()).getTarget().invokeExact(builder, object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static StringBuilder linkBuilder136(final Object builder, final Object object) {
    var refreshed = CallSiteCache.cells.get(137);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(137, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(137, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) refreshed.get()).getTarget().invokeExact(builder, object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString137(final Object object) {
    var refreshed = CallSiteCache.cells.get(138);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(138, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(138, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString138(final Object object) {
    var refreshed = CallSiteCache.cells.get(139);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(139, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-fmvk0u", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(139, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static boolean linkBoolean139(final Object object) {
    // Cell 140 with key "-1ue1k0v", the only cell with this key, typed through booleanFromObject.
    var refreshed = CallSiteCache.cells.get(140);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(140, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1ue1k0v", booleanFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(140, null, error);
      }
    }
    try {
      return (boolean) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString140(final Object object) {
    var refreshed = CallSiteCache.cells.get(141);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(141, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(141, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static Map linkMap141(final Object object) {
    // Cell 142 with key "-4odk0h".
    var refreshed = CallSiteCache.cells.get(142);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(142, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-4odk0h", mapFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(142, null, error);
      }
    }
    try {
      return (Map) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static void linkVoid142(final Object object) {
    var refreshed = CallSiteCache.cells.get(143);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(143, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(143, null, error);
      }
    }
    try {
      ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString143(final Object object) {
    var refreshed = CallSiteCache.cells.get(144);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(144, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(144, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static StringBuilder linkBuilder144(final Object builder, final Object object) {
    var refreshed = CallSiteCache.cells.get(145);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(145, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(145, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) refreshed.get()).getTarget().invokeExact(builder, object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static StringBuilder linkBuilder145(final Object builder, final Object object) {
    var refreshed = CallSiteCache.cells.get(146);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(146, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjects()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(146, null, error);
      }
    }
    try {
      return (StringBuilder) ((CallSite) refreshed.get()).getTarget().invokeExact(builder, object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString146(final Object object) {
    var refreshed = CallSiteCache.cells.get(147);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(147, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(147, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static Object linkObject147(final Object object) {
    // Cell 148, same key as the one-argument objectOf's cell 38.
    var refreshed = CallSiteCache.cells.get(148);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(148, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14ctk0f", objectFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(148, null, error);
      }
    }
    try {
      return (Object) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static Class linkClass148(final Object object) {
    // Cell 149, same key as classOf's cell 39.
    var refreshed = CallSiteCache.cells.get(149);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(149, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1vm7k0k", classFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(149, null, error);
      }
    }
    try {
      return (Class) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString149(final Object object) {
    var refreshed = CallSiteCache.cells.get(150);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(150, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(150, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static void linkVoid150(final Object object) {
    var refreshed = CallSiteCache.cells.get(151);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(151, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "b2qbv7", voidFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(151, null, error);
      }
    }
    try {
      ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString151(final Object object) {
    var refreshed = CallSiteCache.cells.get(152);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(152, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(152, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static Map linkMap152(final Object object) {
    var refreshed = CallSiteCache.cells.get(153);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(153, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-4odk0h", mapFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(153, null, error);
      }
    }
    try {
      return (Map) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static void linkVoid153(final Object object) {
    var refreshed = CallSiteCache.cells.get(154);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(154, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(154, null, error);
      }
    }
    try {
      ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString154(final Object object) {
    var refreshed = CallSiteCache.cells.get(155);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(155, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(155, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static Map linkMap155(final Object object) {
    var refreshed = CallSiteCache.cells.get(156);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(156, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-4odk0h", mapFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(156, null, error);
      }
    }
    try {
      return (Map) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static void linkVoid156(final Object object) {
    // Cell 157, the second and last cell with key "ndcbve".
    var refreshed = CallSiteCache.cells.get(157);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(157, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "ndcbve", voidFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(157, null, error);
      }
    }
    try {
      ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }

  private static String linkString157(final Object object) {
    // Cell 158 with key "r48bv8".
    var refreshed = CallSiteCache.cells.get(158);
    if (refreshed == null) {
      try {
        refreshed = CallSiteCache.keep(158, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringFromObject()), null);
      } catch (final LinkageError error) {
        refreshed = CallSiteCache.keep(158, null, error);
      }
    }
    try {
      return (String) ((CallSite) refreshed.get()).getTarget().invokeExact(object);
    } catch (final Throwable thrown) {
      throw CallSiteCache.pass(thrown);
    }
  }


    // Each helper links its call site on first use and caches the result, or the linkage error, in its slot.

    private static StringBuilder builderSite158(Object p0, Object p1) {
        // Cell 159. The wrappers from here to cell 195 take their types from the *Type factories,
        // whose results equal the types used above.
        CallSiteCache linked = CallSiteCache.cells.get(159);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(159, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(159, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite159(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(160);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(160, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(160, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite160(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(161);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(161, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(161, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String stringSite161(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(162);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(162, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(162, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static Method methodSite162(Object p0) {
        // Cell 163, same key as findMethod's cell 52.
        CallSiteCache linked = CallSiteCache.cells.get(163);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(163, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "6jubub", methodFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(163, null, error);
            }
        }
        try {
            return (Method) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void voidSite163(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(164);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(164, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(164, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String stringSite164(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(165);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(165, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(165, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite165(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(166);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(166, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(166, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite166(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(167);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(167, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(167, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite167(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(168);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(168, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(168, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite168(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(169);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(169, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(169, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite169(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(170);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(170, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(170, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String stringSite170(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(171);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(171, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-57vk1j", stringFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(171, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static Class classSite171(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(172);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(172, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-5tbk18", classFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(172, null, error);
            }
        }
        try {
            return (Class) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String stringSite172(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(173);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(173, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1k1bk1m", stringFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(173, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static boolean booleanSite173(Object p0) {
        // Cell 174 with key "-eurjm5", shared with cells 218, 223, 226, 231 and 234.
        CallSiteCache linked = CallSiteCache.cells.get(174);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(174, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-eurjm5", booleanFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(174, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void voidSite174(Object p0, Object p1) {
        // Cell 175 with key "1efkc9t", a void site taking two Objects; no other cell links this
        // key.
        CallSiteCache linked = CallSiteCache.cells.get(175);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(175, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1efkc9t", voidFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(175, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * (Object, Object) returning void, the type of cell 175.
     */
    private static MethodType voidFromTwoObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static SqlEntity sqlEntitySite175(Object p0) {
        // Cell 176 with key "1ugoca8", returning the SqlEntity type imported from the entity
        // package.
        CallSiteCache linked = CallSiteCache.cells.get(176);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(176, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1ugoca8", sqlEntityFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(176, null, error);
            }
        }
        try {
            return (SqlEntity) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * (Object) returning SqlEntity, the type of cell 176.
     */
    private static MethodType sqlEntityFromObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(SqlEntity.class, parameters);
    }

    private static Object objectSite176(Object p0, Object p1, Object[] p2) {
        // Cell 177, same key as cell 64; the array argument is passed as one value.
        CallSiteCache linked = CallSiteCache.cells.get(177);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(177, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1okibuk", objectFromObjectsAndArrayType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(177, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static List listSite177(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(178);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(178, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "qj8bv9", listFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(178, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static boolean booleanSite178(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(179);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(179, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-ms7k1a", booleanFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(179, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void voidSite179(Object p0, boolean p1) {
        // Cell 180 with key "-2gtk0q", typed through voidFromObjectAndBooleanType.
        CallSiteCache linked = CallSiteCache.cells.get(180);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(180, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-2gtk0q", voidFromObjectAndBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(180, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void voidSite180(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(181);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(181, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(181, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String stringSite181(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(182);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(182, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(182, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite182(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(183);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(183, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(183, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite183(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(184);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(184, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(184, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String stringSite184(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(185);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(185, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "jrsbul", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(185, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static boolean booleanSite185(Object p0, Object p1) {
        // Cell 186, same key as matchesPair's cell 75.
        CallSiteCache linked = CallSiteCache.cells.get(186);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(186, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1mt0buj", booleanFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(186, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static Class classSite186(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(187);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(187, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-5tbk18", classFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(187, null, error);
            }
        }
        try {
            return (Class) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static List listSite187(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(188);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(188, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "qj8bv9", listFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(188, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static boolean booleanSite188(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(189);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(189, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-ms7k1a", booleanFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(189, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void voidSite189(Object p0, boolean p1) {
        CallSiteCache linked = CallSiteCache.cells.get(190);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(190, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-2gtk0q", voidFromObjectAndBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(190, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void voidSite190(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(191);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(191, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(191, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String stringSite191(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(192);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(192, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(192, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite192(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(193);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(193, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(193, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite193(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(194);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(194, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(194, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String stringSite194(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(195);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(195, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "jrsbul", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(195, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

  /*
 * Dynamically linked call sites. Each site is bound on first use, and the
 * result (or the linkage error) is cached by its slot number.
 */

  private static Throwable createThrowable(Object str) {
    // Cell 196 with key "-1m35jm6", returning a Throwable as a value rather than throwing it.
    CallSiteCache cs = CallSiteCache.cells.get(196);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(196, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1m35jm6", throwableType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(196, null, lateError);
      }
    }
    try {
      return (Throwable) ((CallSite) cs.get()).getTarget().invokeExact(str);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * Written with a raw Class array; the type is (Object) returning Throwable.
   */
  private static MethodType throwableType() {
    Class[] param = {Object.class};
    return MethodType.methodType(Throwable.class, param);
  }

  private static void invokeVoid(Object str) {
    // Cell 197 with key "-1a71k13".
    CallSiteCache cs = CallSiteCache.cells.get(197);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(197, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", objectToVoidType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(197, null, lateError);
      }
    }
    try {
      ((CallSite) cs.get()).getTarget().invokeExact(str);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String toStringValue(Object str) {
    // Cell 198 with key "r48bv8".
    CallSiteCache cs = CallSiteCache.cells.get(198);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(198, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(198, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(str);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static StringBuilder appendPair2(Object moduleId, Object depModuleId) {
    // Cell 200 with key "-1jf7k41", typed through pairToStringBuilderType.
    CallSiteCache cs = CallSiteCache.cells.get(200);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(200, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", pairToStringBuilderType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(200, null, lateError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) cs.get()).getTarget().invokeExact(moduleId, depModuleId);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static StringBuilder appendPair3(Object classId, Object methodId) {
    // Cell 201, same key and type as cell 200.
    CallSiteCache cs = CallSiteCache.cells.get(201);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(201, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", pairToStringBuilderType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(201, null, lateError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) cs.get()).getTarget().invokeExact(classId, methodId);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static StringBuilder appendPair4(Object classId, Object methodId) {
    // Cell 202, the third cell in a row with that key and type.
    CallSiteCache cs = CallSiteCache.cells.get(202);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(202, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", pairToStringBuilderType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(202, null, lateError);
      }
    }
    try {
      return (StringBuilder) ((CallSite) cs.get()).getTarget().invokeExact(classId, methodId);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf(Object moduleId) {
    // Cell 203 with key "-57vk1j".
    CallSiteCache cs = CallSiteCache.cells.get(203);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(203, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-57vk1j", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(203, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(moduleId);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf2(Object moduleId) {
    // Cell 205 with key "-1k1bk1m".
    CallSiteCache cs = CallSiteCache.cells.get(205);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(205, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1k1bk1m", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(205, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(moduleId);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static void invokeVoid2(Object str) {
    // Cell 206 with key "b2qbv7".
    CallSiteCache cs = CallSiteCache.cells.get(206);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(206, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "b2qbv7", objectToVoidType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(206, null, lateError);
      }
    }
    try {
      ((CallSite) cs.get()).getTarget().invokeExact(str);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static void invokeWithFlag(Object thisObj, boolean flag) {
    // Cell 209 with key "-2gtk0q"; the flag is passed unboxed.
    CallSiteCache cs = CallSiteCache.cells.get(209);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(209, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-2gtk0q", objectBooleanToVoidType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(209, null, lateError);
      }
    }
    try {
      ((CallSite) cs.get()).getTarget().invokeExact(thisObj, flag);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static void invokeVoid3(Object arg2) {
    // Cell 210 with key "-1a71k13".
    CallSiteCache cs = CallSiteCache.cells.get(210);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(210, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", objectToVoidType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(210, null, lateError);
      }
    }
    try {
      ((CallSite) cs.get()).getTarget().invokeExact(arg2);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static boolean testBoolean(Object arg2) {
    // Cell 211, same key as isFlagged's cell 71.
    CallSiteCache cs = CallSiteCache.cells.get(211);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(211, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-175dk17", objectToBooleanType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(211, null, lateError);
      }
    }
    try {
      return (boolean) ((CallSite) cs.get()).getTarget().invokeExact(arg2);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf3(Object thisObj) {
    // Cell 212 with key "1v62ca4", shared with cells 213 and 241.
    CallSiteCache cs = CallSiteCache.cells.get(212);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(212, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1v62ca4", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(212, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf4(Object thisObj) {
    // Cell 213, same key as cell 212.
    CallSiteCache cs = CallSiteCache.cells.get(213);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(213, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1v62ca4", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(213, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf5(Object thisObj) {
    // Cells 215, 216 and 217 link key "-1qarjlt", and no other cell does.
    CallSiteCache cs = CallSiteCache.cells.get(215);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(215, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1qarjlt", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(215, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf6(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(216);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(216, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1qarjlt", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(216, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf7(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(217);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(217, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1qarjlt", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(217, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static boolean testBoolean2(Object thisObj) {
    // Cell 218 with key "-eurjm5".
    CallSiteCache cs = CallSiteCache.cells.get(218);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(218, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-eurjm5", objectToBooleanType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(218, null, lateError);
      }
    }
    try {
      return (boolean) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf8(Object thisObj) {
    // Cell 219 with key "1sb6cag", shared with cell 221.
    CallSiteCache cs = CallSiteCache.cells.get(219);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(219, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1sb6cag", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(219, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static Object objectOf(Object thisObj, Object obj) {
    // Two-argument Object site at cell 220 with key "1vi8ca5", shared with cell 228. It overloads
    // the one-argument objectOf.
    CallSiteCache cs = CallSiteCache.cells.get(220);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(220, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1vi8ca5", objectPairType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(220, null, lateError);
      }
    }
    try {
      return (Object) ((CallSite) cs.get()).getTarget().invokeExact(thisObj, obj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  /**
   * (Object, Object) returning Object, built from a raw Class array, for cells 220 and 228.
   */
  private static MethodType objectPairType() {
    Class[] param = {Object.class, Object.class};
    return MethodType.methodType(Object.class, param);
  }

  private static String stringOf9(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(221);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(221, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1sb6cag", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(221, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf10(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(222);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(222, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-fmvk0u", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(222, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static boolean testBoolean3(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(223);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(223, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-eurjm5", objectToBooleanType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(223, null, lateError);
      }
    }
    try {
      return (boolean) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf11(Object thisObj) {
    // Cell 224 with key "mlkca2", shared with cells 225, 232 and 235.
    CallSiteCache cs = CallSiteCache.cells.get(224);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(224, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "mlkca2", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(224, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf12(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(225);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(225, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "mlkca2", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(225, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static boolean testBoolean4(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(226);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(226, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-eurjm5", objectToBooleanType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(226, null, lateError);
      }
    }
    try {
      return (boolean) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf13(Object thisObj) {
    // Cell 227 with key "18nmcaf", shared with cell 229.
    CallSiteCache cs = CallSiteCache.cells.get(227);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(227, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "18nmcaf", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(227, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static Object objectOf2(Object thisObj, Object obj) {
    CallSiteCache cs = CallSiteCache.cells.get(228);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(228, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1vi8ca5", objectPairType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(228, null, lateError);
      }
    }
    try {
      return (Object) ((CallSite) cs.get()).getTarget().invokeExact(thisObj, obj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf14(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(229);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(229, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "18nmcaf", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(229, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf15(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(230);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(230, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-fmvk0u", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(230, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static boolean testBoolean5(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(231);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(231, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-eurjm5", objectToBooleanType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(231, null, lateError);
      }
    }
    try {
      return (boolean) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

  private static String stringOf16(Object thisObj) {
    CallSiteCache cs = CallSiteCache.cells.get(232);
    if (cs == null) {
      try {
        cs = CallSiteCache.keep(232, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "mlkca2", objectToStringType()), null);
      } catch (LinkageError lateError) {
        cs = CallSiteCache.keep(232, null, lateError);
      }
    }
    try {
      return (String) ((CallSite) cs.get()).getTarget().invokeExact(thisObj);
    } catch (Throwable throwable) {
      throw CallSiteCache.pass(throwable);
    }
  }

    private static boolean check(Object code) {
        // From here on the wrappers call store, bootstrapSite and rethrow directly. keep, site and
        // pass forward to exactly these, so the behavior is the same. Cell 234.
        CallSiteCache cache = CallSiteCache.cells.get(234);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(234, CallSiteCache.bootstrapSite(
                        bootstrapHandle(), MethodHandles.lookup(), "-eurjm5", checkSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(234, null, le);
            }
        }

        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(code);
        } catch (Throwable re) {
            // rethrow is declared to return RuntimeException but always throws, so "throw
            // rethrow(re)" satisfies the compiler even though that statement never completes.
            throw CallSiteCache.rethrow(re);
        }
    }

    private static String titleOf(Object ref) {
        // Cell 235 with key "mlkca2".
        CallSiteCache cache = CallSiteCache.cells.get(235);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(235, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "mlkca2", stringSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(235, null, le);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static boolean accepts(Object dom, Object val) {
        // Cell 237 with key "-c01jlf", taking two Objects and returning boolean.
        CallSiteCache cache = CallSiteCache.cells.get(237);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(237, CallSiteCache.bootstrapSite(
                        bootstrapHandle(), MethodHandles.lookup(), "-c01jlf", pairCheckSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(237, null, le);
            }
        }

        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(dom, val);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static String keyOf(Object ref) {
        // Cell 238 with key "-u9tjlk".
        CallSiteCache cache = CallSiteCache.cells.get(238);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(238, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-u9tjlk", stringSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(238, null, le);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void assignAll(Object ref, Object first, Object second) {
        // Three-argument void site at cell 239 with key "-nf5k2l", typed by tripleSignature.
        CallSiteCache cache = CallSiteCache.cells.get(239);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(239, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-nf5k2l", tripleSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(239, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, first, second);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    /**
     * (Object, Object, Object) returning void, built slot by slot, for cell 239.
     */
    private static MethodType tripleSignature() {
        Class<?>[] ptypes = new Class<?>[3];
        ptypes[0] = Object.class;
        ptypes[1] = Object.class;
        ptypes[2] = Object.class;
        return MethodType.methodType(void.class, ptypes);
    }

    private static Boolean box(boolean bit) {
        // Cell 240 with key "-v51jli". It takes a primitive boolean and returns a Boolean object,
        // typed by boxSignature.
        CallSiteCache cache = CallSiteCache.cells.get(240);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(240, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-v51jli", boxSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(240, null, le);
            }
        }

        try {
            return (Boolean) ((CallSite) cache.get()).getTarget().invokeExact(bit);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    /**
     * (boolean) returning Boolean, so the argument stays primitive and the result is boxed.
     */
    private static MethodType boxSignature() {
        Class<?>[] ptypes = new Class<?>[1];
        ptypes[0] = boolean.class;
        return MethodType.methodType(Boolean.class, ptypes);
    }

    private static String pathOf(Object ref) {
        // Cell 241 with key "1v62ca4".
        CallSiteCache cache = CallSiteCache.cells.get(241);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(241, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "1v62ca4", stringSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(241, null, le);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static Class typeOf(Object ref) {
        // Cell 242 with key "-1vm7k0k".
        CallSiteCache cache = CallSiteCache.cells.get(242);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(242, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1vm7k0k", classSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(242, null, le);
            }
        }

        try {
            return (Class) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static Set setOf(Object ref) {
        // Cell 243 with key "-1hink28", returning a raw Set.
        CallSiteCache cache = CallSiteCache.cells.get(243);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(243, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1hink28", setSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(243, null, le);
            }
        }

        try {
            return (Set) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    /**
     * (Object) returning Set, the type of cell 243.
     */
    private static MethodType setSignature() {
        Class<?>[] ptypes = new Class<?>[1];
        ptypes[0] = Object.class;
        return MethodType.methodType(Set.class, ptypes);
    }

    private static boolean contains(Object dom, Object val) {
        // Cell 244 with key "36obtd", taking two Objects and returning boolean.
        CallSiteCache cache = CallSiteCache.cells.get(244);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(244, CallSiteCache.bootstrapSite(
                        bootstrapHandle(), MethodHandles.lookup(), "36obtd", pairCheckSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(244, null, le);
            }
        }

        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(dom, val);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static Annotation annotationOf(Object ref, Object type) {
        // initChecker calls this with a Method and EntityCheck.class. Cell 246 uses key "1upibtn",
        // typed (Object, Object) returning Annotation, and the caller casts the result to
        // EntityCheck. A linkage failure here escapes initChecker, so the module being scanned
        // gets no cached list.
        CallSiteCache cache = CallSiteCache.cells.get(246);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(246, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "1upibtn", annotationSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(246, null, le);
            }
        }

        try {
            return (Annotation) ((CallSite) cache.get()).getTarget().invokeExact(ref, type);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    /**
     * (Object, Object) returning Annotation, the type of cell 246.
     */
    private static MethodType annotationSignature() {
        Class<?>[] ptypes = new Class<?>[2];
        ptypes[0] = Object.class;
        ptypes[1] = Object.class;
        return MethodType.methodType(Annotation.class, ptypes);
    }

    private static String idOf(Object ref) {
        // Cell 247 with key "-1k1bk1m".
        CallSiteCache cache = CallSiteCache.cells.get(247);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(247, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1k1bk1m", stringSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(247, null, le);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(ref);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void putEntry(Object ref, Object mapping) {
        // Cell 248 with key "-1005k2c", a void site taking two Objects.
        CallSiteCache cache = CallSiteCache.cells.get(248);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(248, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1005k2c", pairVoidSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(248, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, mapping);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void addItem(Object ref, Object item) {
        // Cell 249 with key "-1fstk27".
        CallSiteCache cache = CallSiteCache.cells.get(249);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(249, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1fstk27", pairVoidSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(249, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, item);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void removeItem(Object ref, Object item) {
        // Cell 250 with key "tpkbtm".
        CallSiteCache cache = CallSiteCache.cells.get(250);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(250, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "tpkbtm", pairVoidSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(250, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, item);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void setEnabled(Object ref, boolean bit) {
        // Cell 251 with key "1f88btj", typed (Object, boolean) returning void by flagSignature.
        CallSiteCache cache = CallSiteCache.cells.get(251);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(251, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "1f88btj", flagSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(251, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, bit);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void setIndex(Object ref, int code) {
        // Cell 252 with key "-cmpjm0", typed (Object, int) returning void; the int is passed
        // unboxed.
        CallSiteCache cache = CallSiteCache.cells.get(252);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(252, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-cmpjm0", indexSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(252, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, code);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    /**
     * (Object, int) returning void, the type of cell 252.
     */
    private static MethodType indexSignature() {
        Class<?>[] ptypes = new Class<?>[2];
        ptypes[0] = Object.class;
        ptypes[1] = int.class;
        return MethodType.methodType(void.class, ptypes);
    }

    private static void appendItem(Object ref, Object item) {
        // Cell 253 with key "-ihdk2b".
        CallSiteCache cache = CallSiteCache.cells.get(253);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(253, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-ihdk2b", pairVoidSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(253, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, item);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void insertItem(Object ref, Object item) {
        // Cell 254 with key "7aqbti".
        CallSiteCache cache = CallSiteCache.cells.get(254);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(254, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "7aqbti", pairVoidSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(254, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, item);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void setVisible(Object ref, boolean bit) {
        // Cell 255 with key "1l4aca1", same type as cell 251.
        CallSiteCache cache = CallSiteCache.cells.get(255);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(255, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "1l4aca1", flagSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(255, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(ref, bit);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static boolean isSame(Object first, Object second) {
        // Cell 256 with key "-1nsbjm4", taking two Objects and returning boolean.
        CallSiteCache cache = CallSiteCache.cells.get(256);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(256, CallSiteCache.bootstrapSite(
                        bootstrapHandle(), MethodHandles.lookup(), "-1nsbjm4", pairCheckSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(256, null, le);
            }
        }

        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(first, second);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void register(Object sub, Object cb) {
        // Cell 258 with key "-mpljm2".
        CallSiteCache cache = CallSiteCache.cells.get(258);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(258, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-mpljm2", pairVoidSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(258, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(sub, cb);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static void unregister(Object sub, Object cb) {
        // Cell 259 with key "-1q7bk35".
        CallSiteCache cache = CallSiteCache.cells.get(259);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(259, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1q7bk35", pairVoidSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(259, null, le);
            }
        }

        try {
            ((CallSite) cache.get()).getTarget().invokeExact(sub, cb);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static StringBuilder appendLeft(Object code, Object text) {
        // Cells 261 to 263 link key "-1jf7k41" through builderSignature.
        CallSiteCache cache = CallSiteCache.cells.get(261);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(261, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(261, null, le);
            }
        }

        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(code, text);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static StringBuilder appendRight(Object ref, Object input) {
        // Cell 262, one of those three.
        CallSiteCache cache = CallSiteCache.cells.get(262);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(262, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(262, null, le);
            }
        }

        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(ref, input);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static StringBuilder appendExtra(Object builder, Object text) {
        // Cell 263, the last of those three.
        CallSiteCache cache = CallSiteCache.cells.get(263);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(263, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(263, null, le);
            }
        }

        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(builder, text);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    private static String render(Object mapping) {
        // Cell 264, the highest index the 265-slot array holds; a wrapper using a larger index
        // would make cells.get throw IndexOutOfBoundsException.
        CallSiteCache cache = CallSiteCache.cells.get(264);
        if (cache == null) {
            try {
                cache = CallSiteCache.store(264, CallSiteCache.bootstrapSite
                        (bootstrapHandle(), MethodHandles.lookup(), "-57vk1j", stringSignature()), null);
            } catch (LinkageError le) {
                cache = CallSiteCache.store(264, null, le);
            }
        }

        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(mapping);
        } catch (Throwable re) {
            throw CallSiteCache.rethrow(re);
        }
    }

    // ---- plain helpers called by the methods above (begin) ----
    // --- debug text: the builders append, the text helpers read them out

    private static StringBuilder appendText(StringBuilder builder, Object value) {
        // StringBuilder.append(Object) writes String.valueOf(value), so a null value becomes
        // "null". The same builder is returned, which is what lets the debug lines be built by
        // nesting calls.
        return builder.append(value);
    }

    private static String textOfBuilder(StringBuilder builder) {
        // All the toText, skipText, runText and missingText helpers below end here.
        return builder.toString();
    }

    private static StringBuilder appendBegin(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendBegin2(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendCheckerLabel(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendCheckerLabel2(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendCheckerPrefix(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendCheckerPrefix2(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendClassKey(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendClassName(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendClassName2(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendDot(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendDotSep(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendEntityHeader(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendEntityLabel(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendEntityValue(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendEntityValue2(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendErrorLabel(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendErrorLabel2(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendErrorLabel3(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendExClassName(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendExceptionLabel(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendInstBegin(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendInstLabel(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendMemberName(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendMethodId(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendMethodLabel(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendMethodName(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendMethodName2(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendMethodName4(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendMethodSep(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendMethodSep2(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendMethodSep3(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendMissingSuffix(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendMissingSuffix2(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendModuleHeader(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendModuleLabel(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendModuleValue(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendModuleValue2(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendMsgText(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendMsgText2(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendMsgText3(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendOwner(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendOwnerName(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendRangeLabel(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendRangeValue(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendRunLabel(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendRunLabel2(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendSeparator(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendSkipHeader(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendSkipLabel(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendTypeHeader(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendTypeLabel(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendTypeTag(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendTypeValue(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static StringBuilder appendTypeValue2(StringBuilder builder, Object value) {
        return appendText(builder, value);
    }

    private static String toText2(StringBuilder builder) {
        // Reads out the summary line of runChecker's block that runs before any checker.
        return textOfBuilder(builder);
    }

    private static String toText3(StringBuilder builder) {
        return textOfBuilder(builder);
    }

    private static String toText4(StringBuilder builder) {
        return textOfBuilder(builder);
    }

    private static String toText5(StringBuilder builder) {
        return textOfBuilder(builder);
    }

    private static String toText6(StringBuilder builder) {
        return textOfBuilder(builder);
    }

    private static String toText7(StringBuilder builder) {
        return textOfBuilder(builder);
    }

    private static String toText8(StringBuilder builder) {
        return textOfBuilder(builder);
    }

    private static String toText9(StringBuilder builder) {
        return textOfBuilder(builder);
    }

    private static String toTextInst(StringBuilder builder) {
        return textOfBuilder(builder);
    }

    private static String skipText(StringBuilder builder) {
        return textOfBuilder(builder);
    }

    private static String skipToText(StringBuilder builder) {
        return textOfBuilder(builder);
    }

    private static String runText(StringBuilder builder) {
        return textOfBuilder(builder);
    }

    private static String missingText(StringBuilder builder) {
        return textOfBuilder(builder);
    }

    private static String missingText2(StringBuilder builder) {
        return textOfBuilder(builder);
    }

    // --- log lines: debug lines at info level, failures at error level

    private static void logInfo(String text) {
        // Info-level lines go through here. Debug lines are produced only when debug is on, but
        // skip lines are written in any case.
        CawLog.info(text);
    }

    private static void debugNote(String text) {
        logInfo(text);
    }

    private static void debugBanner(String text) {
        logInfo(text);
    }

    private static void logDebugBlock(String text) {
        logInfo(text);
    }

    private static void logDebugDetail(String text) {
        logInfo(text);
    }

    private static void logDump(String text) {
        logInfo(text);
    }

    private static void logDebugLine(String text) {
        logInfo(text);
    }

    private static void logDebugLine2(String text) {
        logInfo(text);
    }

    private static void logDebugNote(String text) {
        logInfo(text);
    }

    private static void logDebugNote2(String text) {
        logInfo(text);
    }

    private static void logInstanceBegin(String text) {
        logInfo(text);
    }

    private static void logInstanceEnd(String text) {
        logInfo(text);
    }

    private static void printSkip(String text) {
        // Skip lines from the transactional run are written whether or not debug is on.
        logInfo(text);
    }

    private static void logSkip(String text) {
        logInfo(text);
    }

    private static void logErrorLine(String text) {
        // Error-level lines take the text exactly as built; the throwable itself is logged
        // separately through logException.
        CawLog.error(text);
    }

    private static void logErrorLine2(String text) {
        CawLog.error(text);
    }

    private static void logErrorLine3(String text) {
        CawLog.error(text);
    }

    private static void logExceptionLine(String text) {
        CawLog.error(text);
    }

    private static void printMissing(String text) {
        // Missing-instance lines are error level and are written whether or not debug is on.
        CawLog.error(text);
    }

    private static void printMissing2(String text) {
        CawLog.error(text);
    }

    private static void logFailure(Exception e) {
        // The exception object itself is handed to CawLog.logException, not just its text.
        CawLog.logException(e);
    }

    private static void logInstanceFailure(Exception e) {
        CawLog.logException(e);
    }

    private static void logInstanceFailure2(Exception e) {
        CawLog.logException(e);
    }

    private static void logInvocationError(Exception e) {
        CawLog.logException(e);
    }

    private static void logCheckerError(Exception e) {
        CawLog.logException(e);
    }

    private static void logThrowable(Throwable e) {
        CawLog.logException(e);
    }

    // --- the values the debug lines show

    private static String typeText(CheckType type) {
        // String.valueOf gives "null" for a null type instead of throwing.
        return String.valueOf(type);
    }

    private static String typeLabelOf(CheckType type) {
        return String.valueOf(type);
    }

    private static String typeOfValue(CheckType type) {
        return String.valueOf(type);
    }

    private static String rangeText(CheckRange range) {
        return String.valueOf(range);
    }

    private static String rangeOfValue(CheckRange range) {
        return String.valueOf(range);
    }

    private static String moduleText(SeCurdParam param) {
        // The module name from the param; a null name is appended as "null".
        return param.getModule();
    }

    private static String moduleLabelOf(SeCurdParam param) {
        return param.getModule();
    }

    private static String moduleOfValue(SeCurdParam param) {
        return param.getModule();
    }

    private static long entityIdOf(SeCurdParam param) {
        // The id is taken as a primitive long for the (Object, long) append site.
        return param.getEntityId();
    }

    private static long entityLabelOf(SeCurdParam param) {
        return param.getEntityId();
    }

    private static long entityOfValue(SeCurdParam param) {
        return param.getEntityId();
    }

    private static String msgTextOf(CheckMsg msg) {
        // getInfo() is the text printed after "with error : ".
        return msg.getInfo();
    }

    private static String msgTextOf2(CheckMsg msg) {
        return msg.getInfo();
    }

    private static String msgTextOf3(CheckMsg msg) {
        return msg.getInfo();
    }

    /** The debug type code of CawLib.isCheckTypeInDebug: 1 = save, 2 = delete, 3 = create, 4 = read. */
    private static int typeCodeOf(CheckType type) {
        return type.ordinal() + 1;
    }

    /**
     * CawLib.isCheckTypeInDebug decides per type code and module name, and runChecker asks it once
     * per call.
     */
    private static boolean isDebugEnabled(int typeCode, String module) {
        return CawLib.isCheckTypeInDebug(typeCode, module);
    }

    private static String paramTag(SeCurdParam param) {
        // The module name is the second key of the debug lookup.
        return param.getModule();
    }

    /** The param's JSON options; the debug dump is printed when there are any. */
    private static JSONObject paramOf(SeCurdParam param) {
        return param.getJsonParam();
    }

    private static JSONObject entityListOf(SeCurdParam param) {
        // The same JSON object as paramOf returns; runChecker applies sizeOf to it.
        return param.getJsonParam();
    }

    private static Object paramDump(SeCurdParam param) {
        return param.getJsonParam();
    }

    private static String dumpText(Object value) {
        // fastjson's JSONObject.toJSONString serializes the object to JSON text for the dump line.
        return JSONObject.toJSONString(value);
    }

    private static SqlEntity saveParamOf(SeSaveParam param) {
        // The SqlEntity of a save param, printed in debug mode.
        return param.getSqlEntity();
    }

    /** Prints the entity's values of the fields named (CawLib.print_log_entity_debug_fieldValueStr). */
    private static void applySaveKey(SqlEntity entity, String entityFields) {
        EntityLib.printEntity(entity, entityFields);
    }

    private static boolean isEmptyString(String text) {
        // Used to test the string kept in the shared store before the entity is printed.
        return StringLib.isEmpty(text);
    }

    // --- the param: its module, messages, pass flag, checker instances and skipped methods

    private static Module moduleFrom(SeCurdParam param) {
        // getModuleInfo() is the Module whose name keys the checker-list cache; a null module
        // gives an empty list.
        return param.getModuleInfo();
    }

    private static Module moduleOfParam(SeCurdParam param) {
        return param.getModuleInfo();
    }

    private static List<CheckMsg> messagesOf(SeCurdParam param) {
        // Every message helper here returns param.getMsgs(). All messages from either run, and
        // from earlier work on the param, therefore land in one list.
        return param.getMsgs();
    }

    private static List<CheckMsg> resultListOf(SeCurdParam param) {
        return param.getMsgs();
    }

    private static List<CheckMsg> resultsOf(SeCurdParam param) {
        return param.getMsgs();
    }

    private static List<CheckMsg> collectedOf(SeCurdParam param) {
        return param.getMsgs();
    }

    private static List<CheckMsg> checkMsgsOf(SeCurdParam param) {
        return param.getMsgs();
    }

    private static List<CheckMsg> errorsOf(SeCurdParam param) {
        return param.getMsgs();
    }

    private static List<CheckMsg> msgListOf(SeCurdParam param) {
        return param.getMsgs();
    }

    private static List<CheckMsg> msgListOf2(SeCurdParam param) {
        return param.getMsgs();
    }

    private static List<CheckMsg> errorListOf(SeCurdParam param) {
        return param.getMsgs();
    }

    private static void setPassed(SeCurdParam param, boolean pass) {
        // The runs only ever pass false, so the runs can turn pass off but never back on.
        param.setPass(pass);
    }

    private static void setFailed(SeCurdParam param, boolean pass) {
        param.setPass(pass);
    }

    private static void recordFailed(SeCurdParam param, boolean pass) {
        param.setPass(pass);
    }

    private static void markFailed(SeCurdParam param, boolean pass) {
        param.setPass(pass);
    }

    private static void rejectParam(SeCurdParam param, boolean pass) {
        param.setPass(pass);
    }

    private static void failParam(SeCurdParam param, boolean pass) {
        param.setPass(pass);
    }

    private static void failParam2(SeCurdParam param, boolean pass) {
        param.setPass(pass);
    }

    private static void failParam3(SeCurdParam param, boolean pass) {
        param.setPass(pass);
    }

    /** The checker instances of the param, by checker class name. */
    private static Map<String, Object> instancesOf(SeCurdParam param) {
        return param.getCheckers();
    }

    private static Map<String, Object> instanceCacheOf(SeCurdParam param) {
        return param.getCheckers();
    }

    private static Map<String, Object> cachedInstances(SeCurdParam param) {
        return param.getCheckers();
    }

    private static Map<String, Object> instanceCache(SeCurdParam param) {
        return param.getCheckers();
    }

    private static Map<String, Object> instanceCacheOf2(SeCurdParam param) {
        return param.getCheckers();
    }

    private static Map<String, Object> cachedInstances2(SeCurdParam param) {
        return param.getCheckers();
    }

    private static Map<String, Set<String>> skipMapOf(SeCurdParam param) {
        // getSkip_checkerMethod() maps a checker class string to the method names to leave out,
        // and may be null.
        return param.getSkip_checkerMethod();
    }

    private static Map<String, Set<String>> skipRules(SeCurdParam param) {
        return param.getSkip_checkerMethod();
    }

    private static CheckMsg newCheckMsg(Exception e, String info) {
        // CheckMsgLib.createExcepMsg builds the message from the exception and a text. The runs
        // pass "checker is not right!" when the list fails and null otherwise.
        return CheckMsgLib.createExcepMsg(e, info);
    }

    private static CheckMsg newExceptionMsg(Exception e, String info) {
        return CheckMsgLib.createExcepMsg(e, info);
    }

    private static CheckMsg newInitErrorMsg(Exception e, String info) {
        return CheckMsgLib.createExcepMsg(e, info);
    }

    private static CheckMsg newThrowableMsg(Throwable e, String info) {
        return CheckMsgLib.createExcepMsg(e, info);
    }

    private static boolean canContinue(CheckMsg msg) {
        // A message whose isPass() is false counts as a failure in both runs.
        return msg.isPass();
    }

    private static boolean isContinuable(CheckMsg msg) {
        return msg.isPass();
    }

    private static boolean canProceed(CheckMsg msg) {
        return msg.isPass();
    }

    private static boolean canProceed2(CheckMsg msg) {
        return msg.isPass();
    }

    private static boolean isOkMsg(CheckMsg msg) {
        return msg.isPass();
    }

    private static boolean rangeEquals(CheckRange a, CheckRange b) {
        // Reference comparison, which matches a range constant only against that same constant.
        return a == b;
    }

    // --- the checker methods

    private static boolean matchesRange(CheckerMethod method, CheckRange range, CheckType type) {
        // CheckerMethod.isAccept holds the rule for which range and type a method answers. Both
        // runs filter through it before doing anything else.
        return method.isAccept(range, type);
    }

    private static boolean inRange(CheckerMethod method, CheckRange range, CheckType type) {
        return method.isAccept(range, type);
    }

    private static String methodClassKey(CheckerMethod method) {
        // The class string recorded at scan time, which is the key of both the skip map and the
        // instance map.
        return method.getCheckerClass();
    }

    private static String ownerOf(CheckerMethod method) {
        return method.getCheckerClass();
    }

    private static String instanceKeyOf(CheckerMethod method) {
        return method.getCheckerClass();
    }

    private static String putKeyOf(CheckerMethod method) {
        return method.getCheckerClass();
    }

    private static String getKeyOf(CheckerMethod method) {
        return method.getCheckerClass();
    }

    private static String checkerLabelOf(CheckerMethod method) {
        return method.getCheckerClass();
    }

    private static String classKeyOf(CheckerMethod method) {
        return method.getCheckerClass();
    }

    private static String ownerName(CheckerMethod method) {
        return method.getCheckerClass();
    }

    private static String keyOfChecker(CheckerMethod method) {
        return method.getCheckerClass();
    }

    private static String checkerClassName(CheckerMethod method) {
        return method.getCheckerClass();
    }

    private static String instanceKeyOf3(CheckerMethod method) {
        return method.getCheckerClass();
    }

    private static String getKeyOf2(CheckerMethod method) {
        return method.getCheckerClass();
    }

    private static String checkerLabelOf2(CheckerMethod method) {
        return method.getCheckerClass();
    }

    private static String methodNameKey(CheckerMethod method) {
        // The bare method name, compared with the skip set.
        return method.getName();
    }

    private static String methodNameOf(CheckerMethod method) {
        return method.getName();
    }

    private static String nameKeyOf(CheckerMethod method) {
        return method.getName();
    }

    private static String methodId(CheckerMethod method) {
        return method.getName();
    }

    private static Method reflectMethodOf(CheckerMethod method) {
        // The Method object captured and made accessible during the scan.
        return method.getMethod();
    }

    private static Method reflectMethodOf2(CheckerMethod method) {
        return method.getMethod();
    }

    /** Whether an exception in the method ends the run (EntityCheck.actionBreaker). */
    private static boolean isAbortOnError(CheckerMethod method) {
        return method.isActionBreaker();
    }

    private static boolean stopOnFail(CheckerMethod method) {
        // The same flag as isAbortOnError, read by runChecker.
        return method.isActionBreaker();
    }

    /** Methods that update data are passed over once a checker has failed. */
    private static boolean skipInstantiate(CheckerMethod method) {
        return method.isUpdateData();
    }

    private static Class<?> checkerClassOf(CheckerMethod method) throws ClassNotFoundException {
        // ClassLib.forName loads the class again for each new instance, so the class string must
        // be loadable by it.
        return ClassLib.forName(method.getCheckerClass());
    }

    private static Class<?> checkerClassOf2(CheckerMethod method) throws ClassNotFoundException {
        return ClassLib.forName(method.getCheckerClass());
    }

    private static Constructor<?> defaultCtorOf(Class<?> theClass) throws NoSuchMethodException {
        // getDeclaredConstructor() with no types finds the no-argument constructor of any
        // visibility but does not make it accessible, so newInstance still applies Java access
        // checks.
        return theClass.getDeclaredConstructor();
    }

    private static Constructor<?> defaultCtorOf2(Class<?> theClass) throws NoSuchMethodException {
        return theClass.getDeclaredConstructor();
    }

    private static Object instantiate(Constructor<?> constructor) throws ReflectiveOperationException {
        // Constructor.newInstance wraps an exception from the constructor in
        // InvocationTargetException, and the runs record that wrapper as it is.
        return constructor.newInstance();
    }

    private static Object instantiate2(Constructor<?> constructor) throws ReflectiveOperationException {
        return constructor.newInstance();
    }

    private static Object invokeChecker1(Method method, Object instance, Object[] args) throws ReflectiveOperationException {
        // Method.invoke passes the arguments by position and wraps whatever the checker throws in
        // InvocationTargetException; for a static checker method the instance is ignored.
        return method.invoke(instance, args);
    }

    private static Object invokeChecker2(Method method, Object instance, Object[] args) throws ReflectiveOperationException {
        return method.invoke(instance, args);
    }

    private static Object invokeChecker3(Method method, Object instance, Object[] args) throws ReflectiveOperationException {
        return method.invoke(instance, args);
    }

    private static int parameterCount(Method method) {
        // Chooses between the one-argument and two-argument call in the transactional run.
        return method.getParameterCount();
    }

    private static Throwable causeOf(InvocationTargetException e) {
        // getTargetException returns the throwable the checker method itself threw.
        return e.getTargetException();
    }

    private static Class<?> classOfInstance(Object value) {
        // The instance's runtime class, named in the debug and exception lines.
        return value.getClass();
    }

    private static Class<?> classOfInstance2(Object value) {
        return value.getClass();
    }

    private static Class<?> classOfInstance3(Object value) {
        return value.getClass();
    }

    private static Class<?> objectClassOf(Object value) {
        // The runtime class of a checker result, tested against List.
        return value.getClass();
    }

    private static Class<?> objectClassOf2(Object value) {
        return value.getClass();
    }

    private static String classNameOf(Class<?> theClass) {
        return theClass.getName();
    }

    private static String classNameOf2(Class<?> theClass) {
        return theClass.getName();
    }

    private static String classNameOf3(Class<?> theClass) {
        return theClass.getName();
    }

    private static String methodIdOf(Method method) {
        return method.getName();
    }

    private static String methodIdOfRun(Method method) {
        return method.getName();
    }

    private static String methodIdOfErr(Method method) {
        return method.getName();
    }

    private static boolean isInstanceOf(Class<?> type, Class<?> theClass) {
        // type.isAssignableFrom(theClass) is true when theClass is type or a subtype of it;
        // ArrayList passes for List.
        return type.isAssignableFrom(theClass);
    }

    private static boolean isInstanceOf2(Class<?> type, Class<?> theClass) {
        return type.isAssignableFrom(theClass);
    }

    // --- the module's checkers (MdChecker: checkClass, includeMethod, excludeMethod)

    private static Map<String, MdChecker> checkersOf(Module module) {
        // The module's checker configuration map; only its values are used.
        return module.getChecker();
    }

    private static String moduleKey(Module module) {
        // Module.getName() keys the checker-list cache, which is read and written through
        // moduleKey, moduleKey2 and moduleKey3.
        return module.getName();
    }

    private static String moduleKey2(Module module) {
        return module.getName();
    }

    private static String moduleKey3(Module module) {
        return module.getName();
    }

    private static String checkerKeyOf(MdChecker checker) {
        // getCheckClass() serves three roles: the class name to load, the cache key, and the class
        // string stored on each CheckerMethod.
        return checker.getCheckClass();
    }

    private static String checkerKeyOf2(MdChecker checker) {
        return checker.getCheckClass();
    }

    private static String checkerClassNameOf(MdChecker checker) {
        return checker.getCheckClass();
    }

    private static String checkerFlagsOf(MdChecker checker) {
        // includeMethod, tested for emptiness to choose the include path.
        return checker.getIncludeMethod();
    }

    private static String selectorOf(MdChecker checker) {
        return checker.getIncludeMethod();
    }

    private static String checkerModeOf(MdChecker checker) {
        // excludeMethod, tested for emptiness to choose the exclude path.
        return checker.getExcludeMethod();
    }

    private static String selectorOf2(MdChecker checker) {
        return checker.getExcludeMethod();
    }

    /**
     * Whether the checker names no methods to include; when it names some (false), only those run.
     */
    private static boolean isIncludeMode(String includeMethod) {
        return StringLib.isEmpty(includeMethod);
    }

    /**
     * Whether the checker names no methods to exclude; when it names some (false), all but those run.
     */
    private static boolean isSubtractMode(String excludeMethod) {
        return StringLib.isEmpty(excludeMethod);
    }

    private static String[] splitValues(String text, String separator) {
        // Pattern.quote makes the separator literal. String.split drops trailing empty parts, so
        // "a;b;" gives two parts, while "a;;b" gives an empty middle part that matches no key.
        return text.split(Pattern.quote(separator));
    }

    private static String[] splitValues2(String text, String separator) {
        return text.split(Pattern.quote(separator));
    }

    /** The key "<class name>.<method name>" set when the checker class is scanned. */
    private static String methodKeyStr(CheckerMethod method) {
        return method.getMethodKey();
    }

    private static String methodKeyStr2(CheckerMethod method) {
        return method.getMethodKey();
    }

    private static String methodKeyStr3(CheckerMethod method) {
        return method.getMethodKey();
    }

    /** The key of the method this one replaces (EntityCheck.overrideMethod); "" for none. */
    private static String methodActionOf(CheckerMethod method) {
        return method.getOverrideMethod();
    }

    private static String methodActionOf2(CheckerMethod method) {
        return method.getOverrideMethod();
    }

    private static String methodActionOf3(CheckerMethod method) {
        return method.getOverrideMethod();
    }

    private static String methodKeyToRemove(CheckerMethod method) {
        return method.getOverrideMethod();
    }

    private static String methodKeyToRemove2(CheckerMethod method) {
        return method.getOverrideMethod();
    }

    private static String methodKeyToRemove3(CheckerMethod method) {
        return method.getOverrideMethod();
    }

    /** Whether the method replaces none; the key of one it replaces is removed from the list. */
    private static boolean hasMethodAction(String overrideMethod) {
        return StringLib.isEmpty(overrideMethod);
    }

    private static boolean hasMethodAction2(String overrideMethod) {
        return StringLib.isEmpty(overrideMethod);
    }

    private static boolean hasMethodAction3(String overrideMethod) {
        return StringLib.isEmpty(overrideMethod);
    }

    private static boolean keysMatch(String key, String methodKey) {
        // Exact, case-sensitive String.equals between an override key and a method key.
        return key.equals(methodKey);
    }

    private static boolean orderValue(boolean ascending) {
        // Returns its argument unchanged; initModule passes true.
        return ascending;
    }

    private static void sortByField(List<CheckerMethod> list, String property, boolean ascending) {
        // ListLib.sortObjectList sorts the given list in place by the named property; initModule
        // names checkOrder.
        ListLib.sortObjectList(list, property, ascending);
    }

    // --- scanning a checker class

    private static Class<?> classForName(String className) throws ClassNotFoundException {
        return ClassLib.forName(className);
    }

    /** The methods of the class and of its super classes (ClassLib.getAllMethods). */
    private static Set<Method> declaredMethodsOf(Class<?> theClass) {
        return ClassLib.getAllMethods(theClass);
    }

    private static boolean hasAnnotation(Method method, Class<? extends Annotation> annotation) {
        // isAnnotationPresent sees only annotations retained at run time.
        return method.isAnnotationPresent(annotation);
    }

    private static void setAccessible(Method method, boolean flag) {
        // Lifts Java access checks for later Method.invoke calls on this Method object.
        method.setAccessible(flag);
    }

    private static String methodNameOf3(Method method) {
        return method.getName();
    }

    private static String classNameOf4(Class<?> theClass) {
        return theClass.getName();
    }

    /** The class that declares the method (a method of a super class is not the checker's own). */
    private static Class<?> paramTypesOf(Method method) {
        return method.getDeclaringClass();
    }

    private static boolean declaresMethod(Class<?> theClass, Class<?> declaringClass) {
        // Class.equals is identity for Class objects, so a method declared in the scanned class
        // itself gives true.
        return theClass.equals(declaringClass);
    }

    private static void setClassName(CheckerMethod checkerMethod, String checkerClass) {
        checkerMethod.setCheckerClass(checkerClass);
    }

    private static void setMethod(CheckerMethod checkerMethod, Method method) {
        checkerMethod.setMethod(method);
    }

    private static void setMethodName(CheckerMethod checkerMethod, String name) {
        checkerMethod.setName(name);
    }

    private static void setActionBreaker(CheckerMethod checkerMethod, boolean actionBreaker) {
        checkerMethod.setActionBreaker(actionBreaker);
    }

    private static void setCheckOrder(CheckerMethod checkerMethod, int checkOrder) {
        checkerMethod.setCheckOrder(checkOrder);
    }

    private static void setRange(CheckerMethod checkerMethod, CheckRange range) {
        checkerMethod.setRange(range);
    }

    private static void setType(CheckerMethod checkerMethod, CheckType type) {
        checkerMethod.setType(type);
    }

    /** Marks a method inherited from a super class of the checker. */
    private static void setNeedsInstance(CheckerMethod checkerMethod, boolean isSuper) {
        checkerMethod.setSuper(isSuper);
    }

    private static void setOverride(CheckerMethod checkerMethod, String overrideMethod) {
        checkerMethod.setOverrideMethod(overrideMethod);
    }

    private static void setKeyString(CheckerMethod checkerMethod, String methodKey) {
        // The key that initModule matches include, exclude and override strings against.
        checkerMethod.setMethodKey(methodKey);
    }

    private static MethodType booleanFromObject() {
        // The (Object) boolean type for cell 140. MethodType.methodType returns equal types for
        // equal arguments, so bootstrapSite's equals check passes whichever factory built the
        // type.
        return MethodType.methodType(boolean.class, Object.class);
    }

    private static MethodType booleanFromObjectType() {
        return MethodType.methodType(boolean.class, Object.class);
    }

    private static MethodType booleanFromThreeObjects() {
        // The type of cell 129, equal to threeObjectsToBooleanType.
        return MethodType.methodType(boolean.class, Object.class, Object.class, Object.class);
    }

    private static MethodType booleanFromTwoObjectsType() {
        return MethodType.methodType(boolean.class, Object.class, Object.class);
    }

    private static MethodType booleanType() {
        // The type of cell 96.
        return MethodType.methodType(boolean.class, Object.class);
    }

    private static MethodType builderFromTwoObjects() {
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType builderFromTwoObjectsType() {
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType builderSignature() {
        // The type of cells 261 to 263.
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType checkMsgFromTwoObjects() {
        return MethodType.methodType(CheckMsg.class, Object.class, Object.class);
    }

    private static MethodType checkSignature() {
        // The type of cell 234.
        return MethodType.methodType(boolean.class, Object.class);
    }

    private static MethodType classFromObject() {
        return MethodType.methodType(Class.class, Object.class);
    }

    private static MethodType classFromObjectType() {
        return MethodType.methodType(Class.class, Object.class);
    }

    private static MethodType classSignature() {
        // The type of cell 242.
        return MethodType.methodType(Class.class, Object.class);
    }

    private static MethodType flagSignature() {
        // (Object, boolean) returning void, the type of cells 251 and 255.
        return MethodType.methodType(void.class, Object.class, boolean.class);
    }

    private static MethodType intObjectToBooleanType() {
        // The type of cell 80.
        return MethodType.methodType(boolean.class, int.class, Object.class);
    }

    private static MethodType intType() {
        // The type of cell 118.
        return MethodType.methodType(int.class, Object.class);
    }

    private static MethodType jsonFromObject() {
        return MethodType.methodType(JSONObject.class, Object.class);
    }

    private static MethodType listFromObject() {
        return MethodType.methodType(List.class, Object.class);
    }

    private static MethodType listFromObjectType() {
        return MethodType.methodType(List.class, Object.class);
    }

    private static MethodType listType() {
        return MethodType.methodType(List.class, Object.class);
    }

    private static MethodType longType() {
        // The type of cells 94 and 116.
        return MethodType.methodType(long.class, Object.class);
    }

    private static MethodType mapFromObject() {
        return MethodType.methodType(Map.class, Object.class);
    }

    private static MethodType methodFromObjectType() {
        return MethodType.methodType(Method.class, Object.class);
    }

    private static MethodType moduleFromObject() {
        return MethodType.methodType(Module.class, Object.class);
    }

    private static MethodType objectFromObject() {
        return MethodType.methodType(Object.class, Object.class);
    }

    private static MethodType objectFromObjectsAndArrayType() {
        // The type of cell 177; cells 64 and 65 use objectObjectArrayToObjectType, which builds
        // the same type.
        return MethodType.methodType(Object.class, Object.class, Object.class, Object[].class);
    }

    private static MethodType objectToIntType() {
        return MethodType.methodType(int.class, Object.class);
    }

    private static MethodType objectToStringType() {
        return MethodType.methodType(String.class, Object.class);
    }

    private static MethodType objectToVoidType() {
        return MethodType.methodType(void.class, Object.class);
    }

    private static MethodType pairCheckSignature() {
        // The type of cells 237, 244 and 256.
        return MethodType.methodType(boolean.class, Object.class, Object.class);
    }

    private static MethodType pairToStringBuilderType() {
        // The type of cells 200 to 202.
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType pairVoidSignature() {
        // (Object, Object) returning void, the type of cells 248 to 250, 253, 254, 258 and 259.
        return MethodType.methodType(void.class, Object.class, Object.class);
    }

    private static MethodType stringFromObject() {
        return MethodType.methodType(String.class, Object.class);
    }

    private static MethodType stringFromObjectType() {
        return MethodType.methodType(String.class, Object.class);
    }

    private static MethodType stringSignature() {
        // The type of cells 235, 238, 241, 247 and 264.
        return MethodType.methodType(String.class, Object.class);
    }

    private static MethodType stringType() {
        return MethodType.methodType(String.class, Object.class);
    }

    private static MethodType twoObjectsToStringBuilderType() {
        return MethodType.methodType(StringBuilder.class, Object.class, Object.class);
    }

    private static MethodType voidFromObject() {
        return MethodType.methodType(void.class, Object.class);
    }

    private static MethodType voidFromObjectAndBoolean() {
        return MethodType.methodType(void.class, Object.class, boolean.class);
    }

    private static MethodType voidFromObjectAndBooleanType() {
        return MethodType.methodType(void.class, Object.class, boolean.class);
    }

    private static MethodType voidFromObjectType() {
        return MethodType.methodType(void.class, Object.class);
    }

    private static MethodType voidType() {
        // The type of cells 84, 97, 102, 103 and 120.
        return MethodType.methodType(void.class, Object.class);
    }
    // ---- plain helpers called by the methods above (end) ----

    // One lazily linked call site per cell; a linkage failure is cached and rethrown on every use.
    private static final class CallSiteCache {
        /**
         * 265 slots, indices 0 to 264, which the wrappers index with fixed numbers.
         * AtomicReferenceArray gives each slot an atomic compare-and-set and makes an entry
         * written by one thread visible to the others with its final fields set.
         */
        static final AtomicReferenceArray<CallSiteCache> cells
                = new AtomicReferenceArray<CallSiteCache>(265);

        /**
         * A CallSite for the wrapper cells and the zV MethodHandle for cell 1; it is null whenever
         * error is set.
         */
        final Object value;
        /**
         * Set when linking failed; get() then throws it instead of returning value.
         */
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet fills the slot only while it is empty, and then the slot is read back.
         * When two threads link the same cell at once, the loser receives the winner's entry and
         * its own is dropped. For example, if thread A stores a site and thread B then tries to
         * store an error for the same cell, B's error is discarded and both threads use A's site.
         */
        static CallSiteCache store(int pos, Object value, LinkageError error) {
            cells.compareAndSet(pos, null, new CallSiteCache(value, error));
            return cells.get(pos);
        }

        Object get() {
            // A cached error is thrown again on every use, so a cell that failed to link never
            // retries, and the same LinkageError object is thrown each time.
            if (error != null) throw error;
            return value;
        }

        /**
         * Calls the bootstrap handle with the (lookup, name, type) arguments and checks the
         * result: it must be a CallSite whose target type equals the requested MethodType in
         * args[2].
         */
        static Object bootstrapSite(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                // A result that is not a CallSite throws ClassCastException, which the Throwable
                // catch turns into BootstrapMethodError.
                if (!(result instanceof CallSite)) throw new ClassCastException();
                // zV's asType normally makes the target type equal args[2]. A different type
                // throws WrongMethodTypeException, which is also turned into BootstrapMethodError,
                // so invokeExact never runs against a mismatched target.
                if (!((CallSite)result).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error ex) {
                // Errors, BootstrapMethodError and other LinkageErrors included, pass through
                // unchanged; of these, the callers cache only LinkageErrors.
                throw ex;
            } catch (Throwable ex) {
                // Checked and runtime exceptions from the bootstrap, such as a
                // NumberFormatException from a key that is not base-32, are wrapped, so the
                // callers' LinkageError catch receives them.
                throw new BootstrapMethodError(ex);
            }
        }

        /**
         * A variant for a bootstrap that returns a value instead of a CallSite. It requires at
         * least two bootstrap parameters with a Lookup first, then passes the result through an
         * identity handle of the class in args[2], which checks the result against that class.
         */
        static Object bootstrapConstant(MethodHandle bootstrap, Object... args) {
            try {
                // A bootstrap whose first parameter is not MethodHandles.Lookup is rejected before
                // it is called.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>)args[2]).invoke(bootstrap.invokeWithArguments(args));
            }
            catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new BootstrapMethodError(ex);
            }
        }

        /**
         * Maps a reflective failure to the LinkageError that a failed link would raise, so it can
         * be cached like any other linkage failure.
         */
        static LinkageError toLinkageError(ReflectiveOperationException re) {
            // A LinkageError cause is returned as it is.
            if (re.getCause() instanceof LinkageError) return (LinkageError)re.getCause();
            // The default is IncompatibleClassChangeError, replaced by the specific error for
            // access, a missing method or a missing field. For example, NoSuchMethodException
            // becomes NoSuchMethodError with the same message.
            LinkageError le = new IncompatibleClassChangeError(re.getMessage());
            if (re instanceof IllegalAccessException) le = new IllegalAccessError(re.getMessage());
            if (re instanceof NoSuchMethodException) le = new NoSuchMethodError(re.getMessage());
            if (re instanceof NoSuchFieldException) le = new NoSuchFieldError(re.getMessage());
            // The cause becomes the original cause when there is one, and otherwise the reflective
            // exception itself.
            le.initCause(re.getCause() == null ? re : re.getCause());
            return le;
        }

        /**
         * The unchecked cast to T compiles to no check, so any Throwable, checked or not, is
         * thrown as it is without being declared, and the method never returns normally.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T)t;
        }

        // The call-site wrappers above call these under the names keep, site, failure and pass.
        static CallSiteCache keep(int pos, Object value, LinkageError error) {
            // Forwards to store; bootstrapHandle and every wrapper up to cell 232 go through this
            // name.
            return store(pos, value, error);
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            // Forwards to bootstrapSite with the same arguments.
            return bootstrapSite(bootstrap, args);
        }

        static LinkageError failure(ReflectiveOperationException re) {
            // Forwards to toLinkageError; only bootstrapHandle calls it.
            return toLinkageError(re);
        }

        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            // Forwards to rethrow with the same type parameter, so it never returns normally
            // either.
            return CallSiteCache.<T>rethrow(t);
        }
    }

}
