package com.zaldator.core.ejb.bean.caw;
import com.zaldator.core.share.localinterface.CawLocal;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.stream.Collector;
import javax.ejb.Local;
import javax.ejb.Singleton;

// This file is an excerpt of one large class. It holds a group of call-site helper methods that
// resolve and invoke cached call sites, plus the cell class that stores them. The members used
// here, declared in the other parts, are:
//   private static MethodHandle bootstrapHandle()
//   private static MethodType objectToVoidType()
//   private static MethodType objectToBooleanType()
//   private static MethodType objectObjectToVoidType()
//   private static MethodType objectToStringType()
//   private static MethodType objectIntToVoidType()
//   private static MethodType objectBooleanToVoidType()
//   private static MethodType objectObjectToBooleanType()
//   private static MethodType objectToLongType()
@Singleton
@Local(CawLocal.class)
public class CawEJB implements CawLocal {

  /**
   * Each helper owns one slot of CallSiteCell.cells and links its call site on first use. The slot
   * number must be unique to the helper; reusing another helper's slot would hand back a site
   * whose target type differs, and invokeExact would then fail.
   */
  private static String descriptorName(Object trigger) {
    // A plain read is enough here, because a filled slot is never replaced, so any non-null cell
    // is final.
    CallSiteCell invoker = CallSiteCell.cells.get(476);
    if(invoker == null) {
      try {
        // Two threads may both reach this point and both run the bootstrap; keep stores only the
        // first result and returns that one to every caller.
        invoker = CallSiteCell.keep(476,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1fscpr5", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        // A failed link is stored as well, so every later call rethrows the same LinkageError and
        // the bootstrap is never retried.
        invoker = CallSiteCell.keep(476, null, linkageError);
      }
    }
    try {
      // invokeExact needs the exact static type at the call, so the (String) cast must stay and
      // must match objectToStringType(). Widening or dropping it raises WrongMethodTypeException
      // at run time.
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      // pass never returns; the surrounding throw only tells the compiler this path ends. Checked
      // exceptions from the target reach the caller unwrapped and undeclared.
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String gatherLabel(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(477);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(477,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1fscpr5", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(477, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String readTitle(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(478);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(478,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1fscpr5", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(478, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  /**
   * With a void target the result of invokeExact must not be assigned, or the call type would no
   * longer be (Object)void.
   */
  private static void dispatch(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(479);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(479,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-1pn64s", objectToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(479, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  /**
   * Zero-argument site: invokeExact() is called with no arguments, matching noArgCollectorType().
   */
  private static Collector newSpliteratorAdapter() {
    CallSiteCell invoker = CallSiteCell.cells.get(480);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(480,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "20spr3", noArgCollectorType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(480, null, linkageError);
      }
    }
    try {
      // The raw (Collector) cast is part of the exact call type; a parameterized target variable
      // would not change it, but a different class would.
      return (Collector) ((CallSite) invoker.get()).getTarget().invokeExact();
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  /**
   * Builds the type ()Collector that the two zero-argument collector sites are checked against.
   */
  private static MethodType noArgCollectorType() {
    final Class<?>[] noArgs = new Class<?>[] {};
    return
      MethodType.methodType(
        Collector.class,
        noArgs);
  }
  private static Collector newSummaryCollector() {
    CallSiteCell invoker = CallSiteCell.cells.get(481);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(481,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1dmcpr2", noArgCollectorType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(481, null, linkageError);
      }
    }
    try {
      return (Collector) ((CallSite) invoker.get()).getTarget().invokeExact();
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static boolean isBlank(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(482);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(482,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-8in654", objectToBooleanType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(482, null, linkageError);
      }
    }
    try {
      // The (boolean) cast gives the call a primitive return, matching objectToBooleanType();
      // casting to Boolean would not match.
      return (boolean) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String selectionKey(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(483);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(483,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-o4d655", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(483, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static boolean itemsMatch(Object head, Object tail) {
    CallSiteCell invoker = CallSiteCell.cells.get(484);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(484,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1ljepmh", objectObjectToBooleanType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(484, null, linkageError);
      }
    }
    try {
      // Both arguments pass as Object in this order, matching objectObjectToBooleanType().
      return (boolean) ((CallSite) invoker.get()).getTarget().invokeExact(head, tail);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String readText(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(485);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(485,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-o4d655", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(485, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String scanReference(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(486);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(486,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-o4d655", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(486, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static boolean holdsNothing(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(487);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(487,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-rtp64v", objectToBooleanType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(487, null, linkageError);
      }
    }
    try {
      return (boolean) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static Object orNull(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(488);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(488,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-16nf64o", objectToObjectType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(488, null, linkageError);
      }
    }
    try {
      // The (Object) cast looks redundant but fixes the call's return type to Object; without it
      // invokeExact would not match objectToObjectType().
      return (Object) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  /**
   * Type (Object)Object, used only by the orNull site.
   */
  private static MethodType objectToObjectType() {
    final Class<?>[] parameters = new Class<?>[] {Object.class};
    return
      MethodType.methodType(
        Object.class,
        parameters);
  }
  private static void setSourceIndex(Object trigger, int index) {
    CallSiteCell invoker = CallSiteCell.cells.get(489);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(489,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "q5eprn", objectIntToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(489, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, index);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void storeEntry(Object trigger, Object record) {
    CallSiteCell invoker = CallSiteCell.cells.get(490);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(490,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-vkd64b", objectObjectToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(490, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, record);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String fieldValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(491);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(491,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-dph64a", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(491, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignFieldValue(Object trigger, Object record) {
    CallSiteCell invoker = CallSiteCell.cells.get(492);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(492,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-185n64l", objectObjectToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(492, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, record);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String labelValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(493);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(493,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "fk6prc", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(493, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignLabelValue(Object trigger, Object record) {
    CallSiteCell invoker = CallSiteCell.cells.get(494);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(494,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "q9apr9", objectObjectToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(494, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, record);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String codeValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(495);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(495,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "i3gpra", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(495, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignCodeValue(Object trigger, Object record) {
    CallSiteCell invoker = CallSiteCell.cells.get(496);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(496,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1l80prv", objectObjectToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(496, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, record);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String textValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(497);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(497,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1comprg", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(497, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignTextValue(Object trigger, Object record) {
    CallSiteCell invoker = CallSiteCell.cells.get(498);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(498,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-1e01643", objectObjectToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(498, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, record);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static String titleValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(499);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(499,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "1mmpru", objectToStringType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(499, null, linkageError);
      }
    }
    try {
      return (String) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignFlag(Object trigger, boolean flag) {
    CallSiteCell invoker = CallSiteCell.cells.get(500);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(500,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "12bsprj", objectBooleanToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(500, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, flag);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static boolean flagValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(501);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(501,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-7bt64c", objectToBooleanType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(501, null, linkageError);
      }
    }
    try {
      return (boolean) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignEnabled(Object trigger, boolean flag) {
    CallSiteCell invoker = CallSiteCell.cells.get(502);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(502,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "kmsprh", objectBooleanToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(502, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, flag);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static boolean enabledValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(503);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(503,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-teb64e", objectToBooleanType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(503, null, linkageError);
      }
    }
    try {
      return (boolean) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignVisible(Object trigger, boolean flag) {
    CallSiteCell invoker = CallSiteCell.cells.get(504);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(504,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-g3r67p", objectBooleanToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(504, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, flag);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static boolean visibleValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(505);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(505,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-15pf688", objectToBooleanType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(505, null, linkageError);
      }
    }
    try {
      return (boolean) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  private static void assignStamp(Object trigger, long stamp) {
    CallSiteCell invoker = CallSiteCell.cells.get(506);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(506,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "utcpo5", objectLongToVoidType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(506, null, linkageError);
      }
    }
    try {
      ((CallSite) invoker.get()).getTarget().invokeExact(trigger, stamp);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  /**
   * Type (Object, long)void for the assignStamp site.
   */
  private static MethodType objectLongToVoidType() {
    final Class<?>[] parameters = new Class<?>[] {Object.class, long.class};
    return
      MethodType.methodType(
        void.class,
        parameters);
  }
  private static long stampValue(Object trigger) {
    CallSiteCell invoker = CallSiteCell.cells.get(507);
    if(invoker == null) {
      try {
        invoker = CallSiteCell.keep(507,
          CallSiteCell.site(
            bootstrapHandle(),
            MethodHandles.lookup(),
            "-oaf67q", objectToLongType()),
          null);
      }
      catch(LinkageError linkageError) {
        invoker = CallSiteCell.keep(507, null, linkageError);
      }
    }
    try {
      // The (long) cast must match objectToLongType(); an int or Long cast would fail the exact
      // match.
      return (long) ((CallSite) invoker.get()).getTarget().invokeExact(trigger);
    }
    catch(Throwable throwable) {
      throw
        CallSiteCell.pass(throwable);
    }
  }
  /**
   * One immutable slot entry holding either a linked call site or the LinkageError raised while
   * linking it. Exactly one of the two is non-null for every cell stored by the helpers above.
   */
  private static final class CallSiteCell {
    /**
     * Length 508 covers slots 0 to 507, and this group uses 476 to 507 (32 helpers). A slot at or
     * beyond the length throws IndexOutOfBoundsException from get.
     */
    static final AtomicReferenceArray<CallSiteCell> cells =
      new AtomicReferenceArray<>(508);
    final Object
      value;
    final LinkageError
      error;
    CallSiteCell(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }
    static CallSiteCell keep(
        int cell,
        Object value,
        LinkageError error) {
      // The first cell stored wins. A losing thread's freshly built cell is discarded rather than
      // overwriting the existing one.
      cells.compareAndSet(
        cell,
        null,
        new CallSiteCell(value, error));
      // The slot is read again instead of returning the new cell, so a thread that lost the race
      // still gets the stored winner.
      return cells.get(cell);
    }
    /**
     * A cached failure is rethrown on every call, so a link error surfaces each time the helper
     * runs, not only the first time.
     */
    Object get() {
      if(error != null) {
        throw error;
      }
      return value;
    }
    /**
     * Runs the bootstrap with (lookup, name, type) and checks the result before it is cached.
     * arguments[2] must be the MethodType.
     */
    static Object site(
        MethodHandle bootstrap,
        Object... arguments) {
      try {
        Object made = bootstrap.invokeWithArguments(arguments);
        // These checks throw runtime exceptions inside the try, so the catch below wraps them in
        // BootstrapMethodError. That is a LinkageError, so the helpers catch it and cache it.
        if(!(made instanceof CallSite)) {
          throw new ClassCastException();
        }
        // The target's type must equal the requested type exactly. The helpers' invokeExact calls
        // rely on this having been checked once at link time.
        if(!((CallSite)made)
            .getTarget()
            .type()
            .equals(arguments[2])) {
          throw new WrongMethodTypeException();
        }
        return made;
      }
      catch(Error error) {
        // Errors, including LinkageErrors thrown by the bootstrap itself, pass through as they
        // are. Anything else is wrapped below.
        throw error;
      }
      catch(Throwable throwable) {
        throw new BootstrapMethodError(throwable);
      }
    }
    /**
     * Resolves a constant through a bootstrap taking a Lookup first. arguments[2] must be the
     * Class the value is converted to.
     */
    static Object constant(
        MethodHandle bootstrap,
        Object... arguments) {
      try {
        // A bootstrap with fewer than two parameters, or without Lookup first, is rejected before
        // it is invoked.
        if(bootstrap.type()
            .parameterCount() < 2 ||
            bootstrap.type()
              .parameterType(0)
            != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        // identity(Class).invoke converts the bootstrap result to that class, casting references
        // or unboxing primitives, and fails if it does not fit.
        return MethodHandles.identity(
            (Class<?>)arguments[2])
          .invoke(bootstrap.invokeWithArguments(arguments));
      }
      catch(Error error) {
        throw error;
      }
      catch(Throwable throwable) {
        throw new BootstrapMethodError(throwable);
      }
    }
    /**
     * Turns a reflective failure into the matching LinkageError, so it can be cached and rethrown
     * like any other link failure.
     */
    static LinkageError failure(
        ReflectiveOperationException reflection) {
      // A LinkageError cause is returned as is, without wrapping it again.
      if(reflection.getCause() instanceof LinkageError) {
        return (LinkageError)reflection.getCause();
      }
      // IncompatibleClassChangeError is the fallback; the checks below replace it for the three
      // more specific kinds.
      LinkageError error =
        new IncompatibleClassChangeError(reflection.getMessage());
      if(reflection instanceof IllegalAccessException) {
        error = new IllegalAccessError(reflection.getMessage());
      }
      if(reflection instanceof NoSuchMethodException) {
        error = new NoSuchMethodError(reflection.getMessage());
      }
      if(reflection instanceof NoSuchFieldException) {
        error = new NoSuchFieldError(reflection.getMessage());
      }
      // The new error was built with only a message, so initCause succeeds here. The cause is the
      // inner cause when there is one, otherwise the reflective exception itself.
      error.initCause(
        reflection.getCause() == null
          ? reflection
          : reflection.getCause());
      return error;
    }
    /**
     * At call sites T is inferred as RuntimeException, so the unchecked cast lets any Throwable,
     * checked or not, escape without a throws clause. The declared return type exists only so
     * callers can write throw pass(...).
     */
    static <T extends Throwable> RuntimeException pass(Throwable
        throwable) throws T {
      throw (T)throwable;
    }
  }
}
