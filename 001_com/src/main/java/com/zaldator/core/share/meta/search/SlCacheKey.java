/*
 * Holds a three-part cache key (stType, id, lang). Its equals, hashCode and toString do no work
 * inline; every step goes through a method handle that is linked on first use. Each private helper
 * owns one slot of CallSiteLinker.cells. On its first call it asks site() to run the bootstrap ad,
 * which turns a base-32 id string into a method through FieldAccessor.findMethod, adapts it to the
 * helper's MethodType and wraps it in a ConstantCallSite. The linked site, or the LinkageError
 * raised while linking, is stored once and reused by every later call, so a link failure repeats
 * on each use.
 */
package com.zaldator.core.share.meta.search;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class SlCacheKey implements Serializable {
  private static final long serialVersionUID = 1L;

  private String stType;

  private long id;

  private String lang;

  public String getStType() {
    return this.stType;
  }

  public void setStType(String stType) {
    this.stType = stType;
  }

  public long getId() {
    return this.id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getLang() {
    return this.lang;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  /**
   * Combines the three helper hashes with the 31 multiplier from a start of 0, in int arithmetic
   * that wraps on overflow. With helper results 1, 2 and 3 the steps give 1, then 33, then 31*33+3
   * = 1026. Field order matters: swapping the stType and lang values changes the result.
   */
  @Override
  public int hashCode() {
    int prime = 31;
    int result = 0;
    result = 31 * result + hashStType(this.stType);
    result = 31 * result + hashId(this.id);
    return 31 * result + hashLang(this.lang);
  }

  /**
   * Checks identity, then null, then compares the Class values that thisClass and otherClass
   * return for the two objects. It then compares stType, id and lang in that order and stops at
   * the first mismatch.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null) {
      return false;
    } else if (thisClass(this) != otherClass(obj)) {
      return false;
    } else {
      SlCacheKey other = (SlCacheKey)obj;
      if (!valuesEqual(this.stType, other.getStType())) {
        return false;
      } else if (this.id != other.getId()) {
        return false;
      } else if (!valuesEqual(this.lang, other.getLang())) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * The calls nest, so they run innermost first. appendStType gets the new builder and stType, and
   * each later helper receives the builder returned by the one before, with "@", id, "@" and lang
   * in that order. buildString then turns the final builder into the result.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    appendLang(appendSeparatorAfterId(appendId(appendSeparator(appendStType(builder, this.stType), "@"), this.id), "@"), this.lang);
    return buildString(builder);
  }

  // Bootstrap for the call sites below: the name is a base-32 id that is resolved to a method.
  private static Object ad(Object lookup, Object name, Object type) {
    try {
      if (false) {
         throw new ClassNotFoundException();
      } else {
         // The arguments arrive as Object because bootstrapType declares (Object, Object,
         // Object)Object; they are cast back to the lookup, the id string and the site's
         // MethodType.
         MethodHandles.Lookup caller = (MethodHandles.Lookup)lookup;
         String key = (String)name;
         MethodType siteType = (MethodType)type;
         // Integer.valueOf parses the name in radix 32, and a leading '-' gives a negative number.
         // asType adapts the unreflected method to the exact site type so the helpers' invokeExact
         // calls match, and ConstantCallSite fixes that target permanently.
         CallSite callSite = new ConstantCallSite(caller.unreflect(FieldAccessor.findMethod(Integer.valueOf(key, 32))).asType(siteType));
         return callSite;
      }
    } catch (ClassNotFoundException | IllegalAccessException e) {
         // Reflection failures while resolving or unreflecting become a BootstrapMethodError,
         // which site() rethrows as an Error and the calling helper stores as its cell's
         // LinkageError.
         throw new BootstrapMethodError(e);
     }
  }

  /**
   * Takes any Object and returns an int from the handle in cell 0, linked on first call with type
   * (Object)int. If two threads link at once, both build a site, but keep() stores only the first
   * and both return the stored holder.
   */
  private static int hashStType(Object value) {
     CallSiteLinker linked = CallSiteLinker.cells.get(0);
     if (linked == null) {
        try {
           linked = CallSiteLinker.keep( 0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "-pq6qft", hashType()), null);
        } catch (LinkageError error) {
           // A failed link is stored as well, so later calls rethrow the same error from get()
           // instead of retrying.
           linked = CallSiteLinker.keep( 0, null, error);
        }
     }

     try {
        MethodHandle target = ((CallSite)linked.get()).getTarget();
        // invokeExact needs the call's static types to match the site type exactly, Object in and
        // int out, which is why the result is assigned to an int.
        int hash = (int)target.invokeExact(value);
        return hash;
     } catch (Throwable thrown) {
        // pass rethrows whatever the target threw unchanged, checked exceptions included; the
        // throw keyword only satisfies the compiler's return check.
        throw CallSiteLinker.pass(thrown);
     }
  }

  /**
   * Cell 1 caches the handle for ad itself, found by name with bootstrapType. Every other helper
   * calls this before linking its own cell. A stored failure here is thrown from get() as a
   * LinkageError, so the calling helper catches it and stores it in its own cell.
   */
  private static MethodHandle bootstrapHandle() {
     CallSiteLinker linked = CallSiteLinker.cells.get(1);
     if (linked == null) {
        try {
           linked = CallSiteLinker.keep( 1, MethodHandles.lookup().findStatic(SlCacheKey.class, "ad", bootstrapType()), null);
        } catch (ReflectiveOperationException error) {
           // failure() maps the checked reflective exception to a matching LinkageError subtype so
           // it fits the holder's error field.
           linked = CallSiteLinker.keep( 1, null, CallSiteLinker.failure(error));
        } catch (LinkageError error) {
           linked = CallSiteLinker.keep( 1, null, error);
        }
     }

     return (MethodHandle)linked.get();
  }

  private static MethodType bootstrapType() {
     Class<?>[] parameters = new Class<?>[]{Object.class, Object.class, Object.class};
     return MethodType.methodType(Object.class, parameters);
  }

  private static MethodType hashType() {
     Class<?>[] parameters = new Class<?>[]{Object.class};
     return MethodType.methodType(Integer.TYPE, parameters);
  }

  /**
   * Same pattern as hashStType, but on cell 2 with site type (long)int, so the id is passed as a
   * primitive.
   */
  private static int hashId(long value) {
     CallSiteLinker linked = CallSiteLinker.cells.get(2);
     if (linked == null) {
        try {
           linked = CallSiteLinker.keep( 2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "-1susqdo", hashIdType()), null);
        } catch (LinkageError error) {
           linked = CallSiteLinker.keep( 2, null, error);
        }
     }

     try {
        MethodHandle target = ((CallSite)linked.get()).getTarget();
        int hash = (int)target.invokeExact(value);
        return hash;
     } catch (Throwable thrown) {
        throw CallSiteLinker.pass(thrown);
     }
  }

  private static MethodType hashIdType() {
     Class<?>[] parameters = new Class<?>[]{Long.TYPE};
     return MethodType.methodType(Integer.TYPE, parameters);
  }

  /**
   * Links cell 3 with the same id string and type as hashStType; each call site keeps its own cell
   * even when the id is shared.
   */
  private static int hashLang(Object value) {
     CallSiteLinker linked = CallSiteLinker.cells.get(3);
     if (linked == null) {
        try {
           linked = CallSiteLinker.keep( 3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "-pq6qft", hashType()), null);
        } catch (LinkageError error) {
           linked = CallSiteLinker.keep( 3, null, error);
        }
     }

     try {
        MethodHandle target = ((CallSite)linked.get()).getTarget();
        int hash = (int)target.invokeExact(value);
        return hash;
     } catch (Throwable thrown) {
        throw CallSiteLinker.pass(thrown);
     }
  }

  /**
   * Cells 4 and 5 share one id and the type (Object)Class; equals compares the two results with
   * !=, that is, by reference.
   */
  private static Class thisClass(Object value) {
     CallSiteLinker linked = CallSiteLinker.cells.get(4);
     if (linked == null) {
        try {
           linked = CallSiteLinker.keep( 4, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "-mk0qdr", classType()), null);
        } catch (LinkageError error) {
           linked = CallSiteLinker.keep( 4, null, error);
        }
     }

     try {
        MethodHandle target = ((CallSite)linked.get()).getTarget();
        Class type = (Class)target.invokeExact(value);
        return type;
     } catch (Throwable thrown) {
        throw CallSiteLinker.pass(thrown);
     }
  }

  private static MethodType classType() {
     Class<?>[] parameters = new Class<?>[]{Object.class};
     return MethodType.methodType(Class.class, parameters);
  }

  private static Class otherClass(Object value) {
     CallSiteLinker linked = CallSiteLinker.cells.get(5);
     if (linked == null) {
        try {
           linked = CallSiteLinker.keep( 5, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "-mk0qdr", classType()), null);
        } catch (LinkageError error) {
           linked = CallSiteLinker.keep( 5, null, error);
        }
     }

     try {
        MethodHandle target = ((CallSite)linked.get()).getTarget();
        Class type = (Class)target.invokeExact(value);
        return type;
     } catch (Throwable thrown) {
        throw CallSiteLinker.pass(thrown);
     }
  }

  /**
   * Cell 6 is linked as (Object, Object)boolean; equals passes this key's field first and the
   * other key's getter value second.
   */
  private static boolean valuesEqual(Object first, Object second) {
     CallSiteLinker linked = CallSiteLinker.cells.get(6);
     if (linked == null) {
        try {
           linked = CallSiteLinker.keep( 6, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", equalsType()), null);
        } catch (LinkageError error) {
           linked = CallSiteLinker.keep( 6, null, error);
        }
     }

     try {
        MethodHandle target = ((CallSite)linked.get()).getTarget();
        boolean equal = (boolean)target.invokeExact(first, second);
        return equal;
     } catch (Throwable thrown) {
        throw CallSiteLinker.pass(thrown);
     }
  }

  private static MethodType equalsType() {
     Class<?>[] parameters = new Class<?>[]{Object.class, Object.class};
     return MethodType.methodType(Boolean.TYPE, parameters);
  }

  /**
   * The helpers in cells 7, 8, 10 and 11 share one id and the type (Object, Object)StringBuilder.
   * Each returns the builder that toString hands to the next call.
   */
  private static StringBuilder appendLang(Object builder, Object value) {
     CallSiteLinker linked = CallSiteLinker.cells.get(7);
     if (linked == null) {
        try {
           linked = CallSiteLinker.keep( 7, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", appendType()), null);
        } catch (LinkageError error) {
           linked = CallSiteLinker.keep( 7, null, error);
        }
     }

     try {
        MethodHandle target = ((CallSite)linked.get()).getTarget();
        StringBuilder result = (StringBuilder)target.invokeExact(builder, value);
        return result;
     } catch (Throwable thrown) {
        throw CallSiteLinker.pass(thrown);
     }
  }

  private static MethodType appendType() {
     Class<?>[] parameters = new Class<?>[]{Object.class, Object.class};
     return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static StringBuilder appendSeparatorAfterId(Object builder, Object value) {
     CallSiteLinker linked = CallSiteLinker.cells.get(8);
     if (linked == null) {
        try {
           linked = CallSiteLinker.keep( 8, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", appendType()), null);
        } catch (LinkageError error) {
           linked = CallSiteLinker.keep( 8, null, error);
        }
     }

     try {
        MethodHandle target = ((CallSite)linked.get()).getTarget();
        StringBuilder result = (StringBuilder)target.invokeExact(builder, value);
        return result;
     } catch (Throwable thrown) {
        throw CallSiteLinker.pass(thrown);
     }
  }

  /**
   * Cell 9 differs from the other append helpers only in taking the id as a primitive long.
   */
  private static StringBuilder appendId(Object builder, long value) {
     CallSiteLinker linked = CallSiteLinker.cells.get(9);
     if (linked == null) {
        try {
           linked = CallSiteLinker.keep( 9, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "fip5ii", appendIdType()), null);
        } catch (LinkageError error) {
           linked = CallSiteLinker.keep( 9, null, error);
        }
     }

     try {
        MethodHandle target = ((CallSite)linked.get()).getTarget();
        StringBuilder result = (StringBuilder)target.invokeExact(builder, value);
        return result;
     } catch (Throwable thrown) {
        throw CallSiteLinker.pass(thrown);
     }
  }

  private static MethodType appendIdType() {
     Class<?>[] parameters = new Class<?>[]{Object.class, Long.TYPE};
     return MethodType.methodType(StringBuilder.class, parameters);
  }

  private static StringBuilder appendSeparator(Object builder, Object value) {
     CallSiteLinker linked = CallSiteLinker.cells.get(10);
     if (linked == null) {
        try {
           linked = CallSiteLinker.keep( 10, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", appendType()), null);
        } catch (LinkageError error) {
           linked = CallSiteLinker.keep( 10, null, error);
        }
     }

     try {
        MethodHandle target = ((CallSite)linked.get()).getTarget();
        StringBuilder result = (StringBuilder)target.invokeExact(builder, value);
        return result;
     } catch (Throwable thrown) {
        throw CallSiteLinker.pass(thrown);
     }
  }

  private static StringBuilder appendStType(Object builder, Object value) {
     CallSiteLinker linked = CallSiteLinker.cells.get(11);
     if (linked == null) {
        try {
           linked = CallSiteLinker.keep( 11, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", appendType()), null);
        } catch (LinkageError error) {
           linked = CallSiteLinker.keep( 11, null, error);
        }
     }

     try {
        MethodHandle target = ((CallSite)linked.get()).getTarget();
        StringBuilder result = (StringBuilder)target.invokeExact(builder, value);
        return result;
     } catch (Throwable thrown) {
        throw CallSiteLinker.pass(thrown);
     }
  }

  /**
   * Cell 12, with type (Object)String, produces toString's final value from the builder.
   */
  private static String buildString(Object builder) {
     CallSiteLinker linked = CallSiteLinker.cells.get(12);
     if (linked == null) {
        try {
           linked = CallSiteLinker.keep( 12, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringType()), null);
        } catch (LinkageError error) {
           linked = CallSiteLinker.keep( 12, null, error);
        }
     }

     try {
        MethodHandle target = ((CallSite)linked.get()).getTarget();
        String result = (String)target.invokeExact(builder);
        return result;
     } catch (Throwable thrown) {
        throw CallSiteLinker.pass(thrown);
     }
  }

  private static MethodType stringType() {
     Class<?>[] parameters = new Class<?>[]{Object.class};
     return MethodType.methodType(String.class, parameters);
  }

  // Lazily linked call sites, one cell per site; a linkage failure is kept and rethrown on every use.
  private static final class CallSiteLinker {
     /**
      * Holds thirteen slots, indices 0 to 12, one per helper above. A slot stays null until its
      * first link attempt and keeps its first stored holder afterwards.
      */
     static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(13);
     /**
      * Every shown keep() call passes either a value with a null error or a null value with an
      * error.
      */
     final Object value;
     final LinkageError error;

     CallSiteLinker(Object value, LinkageError error) {
        this.value = value;
        this.error = error;
     }

     /**
      * compareAndSet writes only while the slot is still null, and the read that follows returns
      * whichever holder won, so racing threads share one result.
      */
     static CallSiteLinker keep(int cell, Object value, LinkageError error) {
        cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
        return cells.get(cell);
     }

     /**
      * Throws the stored error on every call, so a failed link is never retried.
      */
     Object get() {
        if (this.error != null) {
           throw this.error;
        } else {
           return this.value;
        }
     }

     /**
      * Runs the bootstrap with (lookup, name, type) and checks that it produced a CallSite whose
      * target type equals arguments[2], the type the helper expects. Errors pass through
      * unchanged. Any other throwable, including the two check failures, is wrapped in
      * BootstrapMethodError, which the helpers catch as a LinkageError.
      */
     static Object site(MethodHandle bootstrap, Object... arguments) {
        try {
           Object made = bootstrap.invokeWithArguments(arguments);
           if (!(made instanceof CallSite)) {
              throw new ClassCastException();
           } else if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
              throw new WrongMethodTypeException();
           } else {
              return made;
           }
        } catch (Error error) {
           throw error;
        } catch (Throwable thrown) {
           throw new BootstrapMethodError(thrown);
        }
     }

     /**
      * Accepts only a bootstrap that takes at least two parameters with a Lookup first;
      * arguments[2] must be a Class. The bootstrap's result goes through an identity handle of
      * that class, which casts it to that type.
      */
     static Object constant(MethodHandle bootstrap, Object... arguments) {
        try {
           if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
              MethodHandle identity = MethodHandles.identity((Class<?>)arguments[2]);
              Object value = bootstrap.invokeWithArguments(arguments);
              return identity.invoke(value);
           } else {
              throw new BootstrapMethodError();
           }
        } catch (Error error) {
           throw error;
        } catch (Throwable thrown) {
           throw new BootstrapMethodError(thrown);
        }
     }

     /**
      * A LinkageError cause is returned as is. Otherwise the error starts as
      * IncompatibleClassChangeError and is narrowed by the exception's type. For example, a
      * NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause is that
      * exception.
      */
     static LinkageError failure(ReflectiveOperationException thrown) {
        LinkageError error;
        if (thrown.getCause() instanceof LinkageError) {
           return (LinkageError)thrown.getCause();
        } else {
           error = new IncompatibleClassChangeError(thrown.getMessage());
           if (thrown instanceof IllegalAccessException) {
              error = new IllegalAccessError(thrown.getMessage());
           }

           if (thrown instanceof NoSuchMethodException) {
              error = new NoSuchMethodError(thrown.getMessage());
           }

           if (thrown instanceof NoSuchFieldException) {
              error = new NoSuchFieldError(thrown.getMessage());
           }

           error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
           return error;
        }
     }

     /**
      * The cast to T is erased at runtime, so any throwable, checked or not, is rethrown as is
      * without being declared. The RuntimeException return type lets callers write throw pass(...)
      * so the compiler sees the method end.
      */
     static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
        throw (T)thrown;
     }
  }
}
