/*
 * Holds the data-dictionary description of one table: its name, message text, primary key, flags,
 * and ordered maps of columns, indexes and foreign keys. Columns go in through addColumn, which
 * checks both the column map and a separate key set (colKeys) for duplicates; removeCol keeps the
 * two in step. isFkColumn answers from a set of foreign-key column names, built on its first call
 * from the foreign keys present then. Many steps go through small static helpers; each resolves a
 * method handle once through a shared bootstrap and caches it in a per-helper slot of an atomic
 * array.
 */
package com.zaldator.core.share.meta.dd;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class DdTable implements Serializable
{
  private static final long serialVersionUID=1L;
  /**
   * The three text fields start as empty strings rather than null, so a new instance can be read
   * without null checks.
   */
  private String name = "";
  private String mess = "";
  private String pk   = "";

  private boolean onlyInMain  = false;
  private boolean virtual     = false;
  private boolean needBak     = false;
  /**
   * supportUdf is the only flag that defaults to true.
   */
  private boolean supportUdf  = true;
  private boolean sys         = false;

  /**
   * A LinkedHashMap, so iteration (and getRefCopy's copy) keeps columns in the order they were
   * added.
   */
  private Map<String,DdColumn> column = new LinkedHashMap<>();
  /**
   * Keys derived from column names by colKeyOf. addColumn uses this set as a second duplicate
   * check beside the column map, and removeCol removes the matching key, so both must be changed
   * together.
   */
  private Set<String> colKeys = new HashSet<>();
  private Map<String,DdIndex>  index  = new HashMap<>();
  private Map<String,DdFk>     fk     = new HashMap<>();

  /**
   * Not carried over by getRefCopy; a copy starts with an empty map.
   */
  private Map<String,RefFk>  refFk   = new HashMap<>();
  private boolean            useEncryption = false;

  /**
   * Stays null until the first isFkColumn call fills it; null means "not built yet".
   */
  private Set<String> fkColStrs  = null;

  public DdTable()
  {}

  /**
   * Builds a table under a new name that shares this table's settings and entries. The maps are
   * filled with putAll, so the copy holds the same DdColumn, DdIndex and DdFk objects.
   * useEncryption, refFk and fkColStrs are not copied and keep their defaults.
   */
  public DdTable getRefCopy(String s)
  {
    DdTable copy = new DdTable();
    copy.setName(s);
    copy.setMess(mess);
    copy.setPk(pk);
    copy.setOnlyInMain(onlyInMain);
    copy.setVirtual(virtual);
    copy.setSys(sys);
    copy.setSupportUdf(supportUdf);
    copy.setNeedBak(needBak);

    copy.getColumn().putAll(column);
    copy.getColKeys().addAll(colKeys);
    copy.getIndex().putAll(index);
    copy.getFk().putAll(fk);

    return copy;
  }

  public String getName()
  {
    return name;
  }
  public void setName(String name)
  {
    this.name = name;
  }
  public String getMess()
  {
    return mess;
  }
  public void setMess(String s)
  {
    this.mess = s;
  }
  public String getPk()
  {
    return pk;
  }
  public void setPk(String pk)
  {
    this.pk = pk;
  }
  public boolean isOnlyInMain()
  {
    return onlyInMain;
  }
  public void setOnlyInMain(boolean onlyInMain)
  {
    this.onlyInMain = onlyInMain;
  }
  public Map<String, DdColumn> getColumn()
  {
    return column;
  }
  /**
   * colKeyOfName passes the same bootstrap name as colKeyOf in addColumn, so the key removed here
   * is linked the same way as the one added there.
   */
  public void removeCol(String colName)
  {
    column.remove(colName);
    colKeys.remove(colKeyOfName(colName));
  }
  /**
   * Returns true when the column already existed, whether or not it was replaced. With bReplace
   * false an existing column is left untouched and nothing is put. With bReplace true the first
   * stored column whose name matches the new one's (by sameName) is removed under its own key,
   * then the new column is put. A new column is recorded in colKeys before the put.
   */
  public boolean addColumn(DdColumn dd, boolean bReplace)
  {
    boolean bExist = false;
    if(column.containsKey(columnMapKey(dd)))
    {
      bExist = true;
    }
    else
    {
      String key = colKeyOf(columnName(dd));
      // Set.add returns false when the key is already present, which catches a duplicate the
      // column map's key lookup missed.
      if(!colKeys.add(key))
      {
        bExist = true;
      }
    }

    if(bExist)
    {
      if(bReplace)
      {
        String sOrgKey = "";
        // Stops at the first match; the LinkedHashMap order decides which column that is when
        // several match.
        for(DdColumn org : column.values())
        {
          if(sameName(nameOfNew(dd), nameOfExisting(org)))
          {
            sOrgKey = nameOfMatched(org);
            break;
          }
        }

        // When no stored column matched, sOrgKey keeps its initial value, isBlankName decides
        // whether to remove, and the new column is still put below.
        if(!isBlankName(sOrgKey))
          column.remove(sOrgKey);
      }
      else
      {
        return bExist;
      }
    }

    column.put(columnPutKey(dd), dd);

    return bExist;
  }

  public Map<String, DdIndex> getIndex()
  {
    return index;
  }
  /**
   * A second index with the same derived key replaces the first.
   */
  public void addIndex(DdIndex dd)
  {
    index.put(indexKey(dd), dd);
  }
  public Map<String, DdFk> getFk()
  {
    return fk;
  }
  /**
   * A second foreign key with the same derived key replaces the first.
   */
  public void addFk(DdFk dd)
  {
    fk.put(fkKey(dd), dd);
  }
  public boolean isVirtual()
  {
    return virtual;
  }

  public void setVirtual(boolean virtual)
  {
    this.virtual = virtual;
  }

  public boolean isSupportUdf()
  {
    return supportUdf;
  }

  public void setSupportUdf(boolean supportUdf)
  {
    this.supportUdf = supportUdf;
  }

  public boolean isSys()
  {
    return sys;
  }

  public void setSys(boolean sys)
  {
    this.sys = sys;
  }

  public Set<String> getColKeys()
  {
    return colKeys;
  }
  /**
   * Replaces the set that addColumn and removeCol read and change.
   */
  public void setColKeys(Set<String> colKeys)
  {
    this.colKeys = colKeys;
  }

  public boolean isUseEncryption()
  {
    return useEncryption;
  }
  public void setUseEncryption(boolean useEncryption)
  {
    this.useEncryption = useEncryption;
  }

  public Map<String, RefFk> getRefFk()
  {
    return refFk;
  }

  public void setRefFk(Map<String, RefFk> refFk)
  {
    this.refFk = refFk;
  }
  public boolean isNeedBak()
  {
    return needBak;
  }

  public void setNeedBak(boolean needBak)
  {
    this.needBak = needBak;
  }

  /**
   * Synchronized so that only one thread builds the lazy fkColStrs set and others see it complete.
   * A blank name or a column not in the column map returns false before the cache is touched.
   */
  public synchronized boolean isFkColumn(String columnName)
  {
    if(isBlankKey(columnName))
    return false;
    if(!column.containsKey(columnName))
      return false;
    // built lazily from the foreign keys' column lists on first use
    if(fkColStrs==null)
    {
      fkColStrs = new HashSet<>();
      // Each foreign key's column string is split on ";" and every piece is added, so one key over
      // several columns marks all of them.
      for(DdFk fk : fk.values())
        for(String col : (String[])splitValues(fkColumns(fk),";"))
        {
          fkColStrs.add(col);
        }
    }
    if(fkColStrs.contains(columnName))
      return true;
    return false;
  }
  public Set<String> getFkColStrs()
  {
    return fkColStrs;
  }
  /**
   * Passing null makes the next isFkColumn call rebuild the set from the current foreign keys.
   */
  public void setFkColStrs(Set<String> fkColStrs)
  {
    this.fkColStrs = fkColStrs;
  }

  /**
   * Names of the i18n fields that are in use (MessLib.isUseI18n); their translations sit in
   * columns named column_languageKey (see DdColJson).
   */
  public Set<String> getI18nColNames()
  {
    // A new set on each call, so callers may change it without affecting the table.
    Set<String> names = new HashSet<>();
    for(DdColumn col : column.values())
    {
      if(col.isI18nField() && com.zaldator.core.share.meta.mess.MessLib.isUseI18n(name, col))
        names.add(col.getName());
    }
    return names;
  }

  /**
   * Calls the cached handle with invokeExact, so the handle's type must be exactly (Object)String.
   * Runtime exceptions and errors pass through unchanged; any other throwable is rethrown
   * unchecked by rethrow.
   */
  private static String colKeyOfName(Object arg0){try{return (String)colKeyOfNameMH().invokeExact(arg0);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  /**
   * Slot 0 of the cache. The first call links a call site through the bootstrap; keep stores it
   * with compareAndSet, so threads racing on the first call all end up with one stored result. A
   * LinkageError from linking is stored too and rethrown by get on every later call.
   */
  private static MethodHandle colKeyOfNameMH(){CallSiteCache linked=CallSiteCache.cells.get(0);if(linked==null){try{linked=CallSiteCache.keep(0,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"1712kcl",stringOfObjectType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(0,null,e);}}return((CallSite)linked.get()).getTarget();}
  /**
   * Slot 1 holds the handle to the static BU method with type (Object,Object,Object)Object; a
   * reflective lookup failure is turned into the matching LinkageError by failure and cached like
   * a success.
   */
  private static MethodHandle bootstrapHandle(){CallSiteCache linked=CallSiteCache.cells.get(1);if(linked==null){try{linked=CallSiteCache.keep(1,MethodHandles.lookup().findStatic(DdTable.class,"BU",bootstrapType()),null);}catch(ReflectiveOperationException e){linked=CallSiteCache.keep(1,null,CallSiteCache.failure(e));}catch(LinkageError e){linked=CallSiteCache.keep(1,null,e);}}return((MethodHandle)linked.get());}
  private static MethodType bootstrapType(){Class<?>[]params={Object.class,Object.class,Object.class};return MethodType.methodType(Object.class,params);}
  /**
   * The type (Object)String that the string-returning single-argument helpers request.
   */
  private static MethodType stringOfObjectType(){Class<?>[]params={Object.class};return MethodType.methodType(String.class,params);}
  private static String columnMapKey(Object arg0){try{return (String)columnMapKeyMH().invokeExact(arg0);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  /**
   * Each helper owns one slot, numbered 0 to 15, matching the array's length of 16.
   */
  private static MethodHandle columnMapKeyMH(){CallSiteCache linked=CallSiteCache.cells.get(2);if(linked==null){try{linked=CallSiteCache.keep(2,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"2q0k8q",stringOfObjectType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(2,null,e);}}return((CallSite)linked.get()).getTarget();}
  private static String colKeyOf(Object arg0){try{return (String)colKeyOfMH().invokeExact(arg0);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  /**
   * Passes the same name as colKeyOfName but keeps a slot of its own.
   */
  private static MethodHandle colKeyOfMH(){CallSiteCache linked=CallSiteCache.cells.get(3);if(linked==null){try{linked=CallSiteCache.keep(3,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"1712kcl",stringOfObjectType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(3,null,e);}}return((CallSite)linked.get()).getTarget();}
  private static String columnName(Object arg0){try{return (String)columnNameMH().invokeExact(arg0);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  private static MethodHandle columnNameMH(){CallSiteCache linked=CallSiteCache.cells.get(4);if(linked==null){try{linked=CallSiteCache.keep(4,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"2q0k8q",stringOfObjectType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(4,null,e);}}return((CallSite)linked.get()).getTarget();}
  private static boolean sameName(Object arg0,Object arg1){try{return (boolean)sameNameMH().invokeExact(arg0,arg1);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  private static MethodHandle sameNameMH(){CallSiteCache linked=CallSiteCache.cells.get(5);if(linked==null){try{linked=CallSiteCache.keep(5,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"1et0k8r",boolOfTwoType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(5,null,e);}}return((CallSite)linked.get()).getTarget();}
  /**
   * The type (Object,Object)boolean requested for sameName.
   */
  private static MethodType boolOfTwoType(){Class<?>[]params={Object.class,Object.class};return MethodType.methodType(boolean.class,params);}
  private static String nameOfNew(Object arg0){try{return (String)nameOfNewMH().invokeExact(arg0);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  private static MethodHandle nameOfNewMH(){CallSiteCache linked=CallSiteCache.cells.get(6);if(linked==null){try{linked=CallSiteCache.keep(6,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"2q0k8q",stringOfObjectType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(6,null,e);}}return((CallSite)linked.get()).getTarget();}
  private static String nameOfExisting(Object arg0){try{return (String)nameOfExistingMH().invokeExact(arg0);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  private static MethodHandle nameOfExistingMH(){CallSiteCache linked=CallSiteCache.cells.get(7);if(linked==null){try{linked=CallSiteCache.keep(7,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"2q0k8q",stringOfObjectType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(7,null,e);}}return((CallSite)linked.get()).getTarget();}
  private static String nameOfMatched(Object arg0){try{return (String)nameOfMatchedMH().invokeExact(arg0);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  private static MethodHandle nameOfMatchedMH(){CallSiteCache linked=CallSiteCache.cells.get(8);if(linked==null){try{linked=CallSiteCache.keep(8,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"2q0k8q",stringOfObjectType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(8,null,e);}}return((CallSite)linked.get()).getTarget();}
  private static boolean isBlankName(Object arg0){try{return (boolean)isBlankNameMH().invokeExact(arg0);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  /**
   * isBlankKey passes the same name and type in slot 13.
   */
  private static MethodHandle isBlankNameMH(){CallSiteCache linked=CallSiteCache.cells.get(9);if(linked==null){try{linked=CallSiteCache.keep(9,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"it4k9a",boolOfObjectType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(9,null,e);}}return((CallSite)linked.get()).getTarget();}
  private static MethodType boolOfObjectType(){Class<?>[]params={Object.class};return MethodType.methodType(boolean.class,params);}
  private static String columnPutKey(Object arg0){try{return (String)columnPutKeyMH().invokeExact(arg0);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  private static MethodHandle columnPutKeyMH(){CallSiteCache linked=CallSiteCache.cells.get(10);if(linked==null){try{linked=CallSiteCache.keep(10,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"2q0k8q",stringOfObjectType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(10,null,e);}}return((CallSite)linked.get()).getTarget();}
  private static String indexKey(Object arg0){try{return (String)indexKeyMH().invokeExact(arg0);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  private static MethodHandle indexKeyMH(){CallSiteCache linked=CallSiteCache.cells.get(11);if(linked==null){try{linked=CallSiteCache.keep(11,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"-40rbj8",stringOfObjectType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(11,null,e);}}return((CallSite)linked.get()).getTarget();}
  private static String fkKey(Object arg0){try{return (String)fkKeyMH().invokeExact(arg0);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  private static MethodHandle fkKeyMH(){CallSiteCache linked=CallSiteCache.cells.get(12);if(linked==null){try{linked=CallSiteCache.keep(12,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"-56rbn7",stringOfObjectType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(12,null,e);}}return((CallSite)linked.get()).getTarget();}
  private static boolean isBlankKey(Object arg0){try{return (boolean)isBlankKeyMH().invokeExact(arg0);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  private static MethodHandle isBlankKeyMH(){CallSiteCache linked=CallSiteCache.cells.get(13);if(linked==null){try{linked=CallSiteCache.keep(13,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"it4k9a",boolOfObjectType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(13,null,e);}}return((CallSite)linked.get()).getTarget();}
  /**
   * Returns Object; the caller in isFkColumn casts the result to String[].
   */
  private static Object splitValues(Object arg0,Object arg1){try{return (Object)splitValuesMH().invokeExact(arg0,arg1);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  private static MethodHandle splitValuesMH(){CallSiteCache linked=CallSiteCache.cells.get(14);if(linked==null){try{linked=CallSiteCache.keep(14,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"rgqk92",objectOfTwoType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(14,null,e);}}return((CallSite)linked.get()).getTarget();}
  private static MethodType objectOfTwoType(){Class<?>[]params={Object.class,Object.class};return MethodType.methodType(Object.class,params);}
  private static String fkColumns(Object arg0){try{return (String)fkColumnsMH().invokeExact(arg0);}catch(RuntimeException thrown){throw thrown;}catch(Error thrown){throw thrown;}catch(Throwable thrown){throw rethrow(thrown);}}
  private static MethodHandle fkColumnsMH(){CallSiteCache linked=CallSiteCache.cells.get(15);if(linked==null){try{linked=CallSiteCache.keep(15,CallSiteCache.site(bootstrapHandle(),MethodHandles.lookup(),"-1psdbn3",stringOfObjectType()),null);}catch(LinkageError e){linked=CallSiteCache.keep(15,null,e);}}return((CallSite)linked.get()).getTarget();}
  /**
   * Serves as the bootstrap: it parses the name as a base-32 integer, asks
   * ReflectionBridge.findMethod for the method with that number, and unreflects it with the
   * caller's Lookup. asType adapts the handle to the requested type, and a ConstantCallSite fixes
   * that target for good.
   */
  private static Object BU(Object caller,Object name,Object type){MethodHandle mh;try{if(false){throw (ClassNotFoundException)null;}mh=((MethodHandles.Lookup)caller).unreflect(ReflectionBridge.findMethod(Integer.valueOf((String)name,32)));
mh=mh.asType((MethodType)type);return(new ConstantCallSite(mh));}catch(ClassNotFoundException e){throw new BootstrapMethodError(e);}catch(IllegalAccessException e){throw new BootstrapMethodError(e);}}
  /**
   * Each cell holds either a linked value or the LinkageError met while linking it; get throws the
   * error rather than returning. site runs the bootstrap and checks that it returned a CallSite
   * whose target type equals the requested type (the third argument). failure maps a reflective
   * exception to the LinkageError of the same kind, or uses the exception's own cause when that is
   * already one.
   */
  private static final class CallSiteCache{static final AtomicReferenceArray<CallSiteCache> cells=new AtomicReferenceArray<CallSiteCache>(16);final Object value;final LinkageError error;CallSiteCache(Object value,LinkageError error){this.value=value;this.error=error;}static CallSiteCache keep(int i,Object value,LinkageError error){cells.compareAndSet(i,null,new CallSiteCache(value,error));return cells.get(i);}Object get(){if(error!=null)throw error;return value;}static Object site(MethodHandle bsmHandle,Object...args){try{Object callSite=bsmHandle.invokeWithArguments(args);if(!(callSite instanceof CallSite))throw new ClassCastException();if(!((CallSite)callSite).getTarget().type().equals(args[2]))throw new WrongMethodTypeException();return callSite;}catch(Error e){throw e;}catch(Throwable t){throw new BootstrapMethodError(t);}}static Object constant(MethodHandle bsmHandle,Object...args){try{if(bsmHandle.type().parameterCount()<2||bsmHandle.type().parameterType(0)!=MethodHandles.Lookup.class)throw new BootstrapMethodError();Object symbolic=bsmHandle.invokeWithArguments(args);return MethodHandles.identity((Class<?>)args[2]).invoke(symbolic);}catch(Error e){throw e;}catch(Throwable t){throw new BootstrapMethodError(t);}}static LinkageError failure(ReflectiveOperationException e){if(e.getCause()instanceof LinkageError)return(LinkageError)e.getCause();LinkageError error=new IncompatibleClassChangeError(e.getMessage());if(e instanceof IllegalAccessException)error=new IllegalAccessError(e.getMessage());if(e instanceof NoSuchMethodException)error=new NoSuchMethodError(e.getMessage());if(e instanceof NoSuchFieldException)error=new NoSuchFieldError(e.getMessage());error.initCause(e.getCause()==null?e:e.getCause());return error;}@SuppressWarnings("unchecked")static<T extends Throwable>RuntimeException pass(Throwable t)throws T{throw(T)t;}}
  /**
   * The unchecked cast to the type variable lets a checked throwable leave without a throws
   * clause; the declared return value is never produced.
   */
  @SuppressWarnings("unchecked")
  private static<T extends Throwable>RuntimeException rethrow(Throwable throwable)throws T{throw(T)throwable;}
}
