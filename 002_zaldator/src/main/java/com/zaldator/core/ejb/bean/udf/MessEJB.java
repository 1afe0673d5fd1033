/*
 * Keeps language definitions and message texts in step between the mymesslang and mymess tables
 * and in-memory state. That state is the shared MessInfo from MessLib plus one Properties per
 * language key in the "messCache" region of CawCache. Language rows become MyMessLang objects in
 * priority order. Message rows are merged with the texts held in MessInfo's sys mess map and
 * copied into each language's Properties. A language whose text is empty falls back to its sub
 * language. New codes are copied into the cache and table, then broadcast so other cluster nodes
 * add them too.
 */
package com.zaldator.core.ejb.bean.udf;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.checker.I18nFieldSettingChecker;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DdToDbLocal;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.localinterface.general.MessLocal;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.restful.MessRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

import net.sf.ehcache.Ehcache;

/**
 * Stateless bean served under both local interfaces; it holds no per-call state, so everything
 * lasting lives in the database, CawCache and MessInfo.
 */
@Stateless
@Local({ MessLocal.class, MessRestful.class }) 
public class MessEJB implements MessLocal, MessRestful {

  // Saves a SqlTable into the table named in StUpdateParam; used to insert new language rows and
  // new message rows.
  @EJB
  protected SqlTableCurdEAO stEAO; 
 
  // Uploads the bundled language images and returns the code stored as photoCode.
  @EJB 
  private ImageLocal imgEJB;

  // Matches rows of mymesslang against the codes in MessLib.sysMess. Each matching row gets a
  // photoCode if it has none and is queued for sysUse if unset. Each code without a row is
  // inserted. The in-memory language list is rebuilt at the end.
  @Override
  public void craeteSysMess() {
    String sql = "select * from mymesslang where code != '' and langKey != '';";
    SqlTable data = CawDs.getSqlResult(sql); 
    if(data == null) return;
    // Working copy: removing a code marks it as found, so what is left after the loop has no row.
    // Example: sysMess {a, b, c} with rows for a and c leaves {b}, which is inserted below.
    Set<String> sysMess = new HashSet<>();
    sysMess.addAll(MessLib.sysMess);  
    Set<String> noSysInfo = new HashSet<>();
    // SqlTable rows are numbered from 1, so every loop here runs from 1 to size inclusive.
    for(int i = 1; i <= data.size(); i++) {
      String code = data.getString(i, "code"); 
      if(sysMess.remove(code)) {
        // The image is uploaded only when photoCode is empty. The code is also written into data,
        // and a failed update is only printed.
        if(data.getString(i, "photoCode").isEmpty()) {
          String imgCode = genPhotoCode(code);
          if(!StringLib.isEmpty(imgCode)) {
            try {
              CawDs.runUpdate("update mymesslang set photoCode = '" + imgCode + "' where id = " + data.getLong(i, "id"));
            } catch (SQLException e) {
              e.printStackTrace();
            }
            data.setString(i, "photoCode", imgCode);
          } 
        }  
        // Collected so that a single statement later sets sysUse for all of them.
        if(!data.getBoolean(i, "sysUse")) {
          noSysInfo.add(code);
        }
      }
    }
    if(!sysMess.isEmpty()) { 
      // The empty table has the columns of the query result, so save can insert the rows into
      // mymesslang.
      SqlTable newData = data.genEmptyTable();
      for(String langCode : sysMess) {
        int i = newData.addRow();
        newData.setObject(i, "createDate", DateLib.getCurTime());
        newData.setObject(i, "lastModifyDate", DateLib.getCurTime()); 
        newData.setString(i, "code", langCode);
        newData.setString(i, "langKey", langCode);
        // Only MessLib.sys_cn and MessLib.sys_tw get their own fixed description. Any other
        // missing code becomes the default language with priority -9 and spaces between words, so
        // the priority ordering puts it ahead of languages with higher priority values.
        if(langCode.equals(MessLib.sys_cn)) {
          newData.setString(i, "desc", "简体中文");
        } else if(langCode.equals(MessLib.sys_tw)) {
          newData.setString(i, "desc", "繁體中文");
        } else {
          newData.setString(i, "desc", "English");
          newData.setInteger(i, "priority", -9);
          newData.setBoolean(i, "defLang", true);
          newData.setBoolean(i, "spaceBetweenWords", true);
        }
        newData.setBoolean(i, "i18nLang", true);
        newData.setBoolean(i, "sysUse", true);
        newData.setString(i, "photoCode", genPhotoCode(langCode)); 
      }
      StUpdateParam param = new StUpdateParam();
      param.setTableName("mymesslang");
      param.setData(newData);
      // A failed save is only logged; the rebuild at the end still reads whatever rows exist.
      try {
        stEAO.save(param);
      } catch (SQLException e) {
        CawLog.logException(e);
      }
    }
    if(!noSysInfo.isEmpty()) {
      // Example: codes {a, b} give "code in(N'a', N'b')". The guard above keeps the list from ever
      // being empty.
      String updSql = "update mymesslang set sysUse = 1 where sysUse = 0 and code in(";
      boolean first = true;
      for(String mess : noSysInfo) {
        if(first) {
          first = false;
        } else {
          updSql += ", ";
        }
        updSql += "N'" + mess + "'";
      }
      updSql += ")";
      try {
        CawDs.runUpdate(updSql);
      } catch (SQLException e) {
        CawLog.logException(e);
      }
    } 
    initMessLangInfo();
  }
  
  private void initMessLangInfo() {
    // Joins the table to itself twice so each language carries the langKey of its sub language and
    // of its i18n language rather than their ids.
    String sql = "select A.id, A.code, A.langKey, A.`desc`, B.langKey as subLangKey, A.expired, A.sysUse, A.i18nLang, A.priority, C.langKey as i18nLangKey, A.defLang, A.photoCode, A.spaceBetweenWords from mymesslang A "
        + "left outer join mymesslang B on A.subLangId = B.id "
        + "left outer join mymesslang C on A.i18nLangId = C.id "
        + "where A.code != '' and A.langKey != ''  "
        + "order by A.priority;";
    MacQuery query = new MacQuery(sql);
    // A failing query returns null quietly and the method stops, leaving MessInfo and the option
    // cache unchanged.
    query.setPrintException(false);
    SqlTable data = CawDs.getSqlResult(query);  
    if(data == null) return;
    Map<String, MyMessLang> langs = new LinkedHashMap<>(); 
    // With no rows, three languages are built in memory only, with ids -1 to -3 and priorities 1
    // to 3. The first is the default, and the last two join words without spaces.
    if(data.size() == 0) {
      MyMessLang lang = new MyMessLang();
      lang.setId(-1L);
      lang.setLang(MessLib.sys_en);
      lang.setKey(MessLib.sys_en);
      lang.setDesc(MessLib.sys_en);
      lang.setSysMess(true); 
      lang.setI18nLang(true); 
      lang.setI18nLangKey(lang.getKey());
      lang.setPhotoCode(genPhotoCode(lang.getKey()));
      lang.setDefLang(true); 
      lang.setPriority(1);
      langs.put(lang.getKey(), lang); 
      
      lang = new MyMessLang();
      lang.setId(-2L);
      lang.setLang(MessLib.sys_cn);
      lang.setKey(MessLib.sys_cn);
      lang.setDesc(MessLib.sys_cn);
      lang.setSysMess(true);  
      lang.setI18nLang(true); 
      lang.setI18nLangKey(lang.getKey());
      lang.setPhotoCode(genPhotoCode(lang.getKey())); 
      lang.setSpaceBetweenWords(false);
      lang.setPriority(2);
      langs.put(lang.getKey(), lang);
      
      lang = new MyMessLang();
      lang.setId(-3L);
      lang.setLang(MessLib.sys_tw);
      lang.setKey(MessLib.sys_tw);
      lang.setDesc(MessLib.sys_tw);
      lang.setSysMess(true); 
      lang.setI18nLang(true); 
      lang.setI18nLangKey(lang.getKey());
      lang.setPhotoCode(genPhotoCode(lang.getKey()));
      lang.setSpaceBetweenWords(false);
      lang.setPriority(3);
      langs.put(lang.getKey(), lang);
    } else {
      if(data.size() > 0) {
        for(int i = 1; i <= data.size(); i++) {
          String code = data.getString(i, "code");
          MyMessLang lang = new MyMessLang(); 
          lang.setId(data.getLong(i, "id"));
          lang.setLang(code);
          lang.setKey(data.getString(i, "langKey"));
          lang.setDesc(data.getString(i, "desc"));
          lang.setSubLangKey(data.getString(i, "subLangKey")); 
          lang.setExpired(data.getBoolean(i, "expired")); 
          lang.setSysMess(data.getBoolean(i, "sysUse")); 
          lang.setSpaceBetweenWords(data.getBoolean(i, "spaceBetweenWords"));
          lang.setI18nLang(data.getBoolean(i, "i18nLang"));
          // A language with no i18n language points at its own key.
          String i18nKey = data.getString(i, "i18nLangKey");
          if(StringLib.isEmpty(i18nKey)) {
            lang.setI18nLangKey(lang.getKey());
          } else {
            lang.setI18nLangKey(i18nKey); 
          }
          lang.setDefLang(data.getBoolean(i, "defLang")); 
          // For sysUse rows the bundled image is uploaded on each call and its code kept as
          // sysPhotoCode. The table's photoCode is filled only when empty, so an image already set
          // is kept.
          if(data.getBoolean(i, "sysUse")) {
            String imgCode = genPhotoCode(code);
            if(!StringLib.isEmpty(imgCode)) {
              lang.setSysPhotoCode(imgCode);
              if(data.getString(i, "photoCode").isEmpty()) {
                try {
                  String runsql = String.format("update mymesslang set photoCode = '%s' where id = %s", imgCode, data.getLong(i, "id"));
                  CawDs.runUpdate(runsql);
                } catch (SQLException e) {
                  e.printStackTrace();
                }
                data.setString(i, "photoCode", imgCode);
              } 
            } 
          }
          lang.setPhotoCode(data.getString(i, "photoCode"));
          lang.setPriority(data.getInteger(i, "priority"));
          // The LinkedHashMap keeps the priority order of the query. A repeated langKey replaces
          // the earlier object but keeps its position.
          langs.put(lang.getKey(), lang);
        }
      }
    }  
    OptionsPattern langOption = new OptionsPattern();
    List<OptionItem> items = new ArrayList<>();
    langOption.setCode("cawLangOption");
    langOption.setItems(items); 
    // The first option is "thisLang". Each language follows with its description as label and its
    // key as value.
    OptionItem item = new OptionItem();
    item.setLabel("thisLang");
    item.setValue("thisLang");
    items.add(item); 
    for(Map.Entry<String, MyMessLang> entry : langs.entrySet()) {
      MyMessLang lang = entry.getValue();
      item = new OptionItem();
	    item.setLabel(lang.getDesc());
	    item.setValue(lang.getKey());
	    items.add(item); 
	  }
	  CawCache.putObject("patternCache", "cawLangOption", langOption);
    
    // Replaces the languages that every other method here reads through getLangs and getLangList.
    MessInfo info = MessLib.getMessInfo();
    info.resetLangs(langs); 
  }
  
  // Loads "lang_<code>.png" from this class's package and uploads it. For example, code X reads
  // lang_X.png. Any failure, including a missing resource, is logged and gives "", so callers test
  // for empty.
  private String genPhotoCode(String langCode) {
    try {
      String filePath = FileLib.getResPackagePath(this.getClass().getPackage().getName(), "lang_" + langCode + ".png");
      try(InputStream file = FileLib.getRes(filePath)) {
        String imgCode = imgEJB.uploadImage(FileLib.getFileName(filePath), file);
        if(!StringLib.isEmpty(imgCode)) {
          return imgCode;
        }
      }
    } catch(Exception e) {
      CawLog.logException(e);
    } 
    return "";
  }
  
  // Order matters: the language list is built first because every later step reads
  // MessInfo.getLangs, and the table definitions are reinitialised after the mymess columns are
  // added.
  @Override
  public void initMessLang() {
    initMessLangInfo();
    initMessProperties();  
    initI18nField(); 
    initMessTable(MessLib.getMessInfo().getLangs());
    CawGlobal.reinitStInfo();
    I18nFieldSettingChecker.initStI18nFormat();
  }
  
  // Only languages without a cache entry get an empty Properties, so texts already cached survive.
  // Methods that skip languages lacking an entry then find one.
  private void initMessProperties() {
    MessInfo info = MessLib.getMessInfo();
    Map<String, MyMessLang> langs = info.getLangs(); 
    for(MyMessLang lang : langs.values()) { 
      Properties pp = (Properties) CawCache.getObject("messCache", lang.getKey());
      if(pp != null) continue;
      pp = new Properties();
      // "@" holds the separator placed between words in this language
      pp.put("@", lang.isSpaceBetweenWords() ? " " : "");
      CawCache.putObject("messCache", lang.getKey(), pp);
    }
  }
  
  // Applies MessLib.hanleI18n with the i18n column to every table definition in ddCache. Every
  // value is cast to DdTable, and nothing happens when the cache is absent.
  private void initI18nField() {
    Ehcache cache = CawCache.getCache("ddCache");
    if(cache == null) return;
    List keys = cache.getKeys(); 
    DdColumn i18nCol = MessLib.getI18nDbCol();
    for(Object key : keys) { 
      DdTable table = (DdTable) cache.get(key).getObjectValue();
      MessLib.hanleI18n(table, i18nCol);
    }
  }
  
  // Each language without a column in the cached mymess definition gets a copy of the sys_en
  // column, renamed to its key and labelled with its description. Without that table or its sys_en
  // column nothing is added.
  private void initMessTable(Map<String, MyMessLang> langs) {
    DdTable table = (DdTable) CawCache.getObject("ddCache", "mymess");
    if(table == null) return; 
    DdColumn enCol = table.getColumn().get(MessLib.sys_en);
    if(enCol == null) return;
    for(MyMessLang lang : langs.values()) {
      if(!table.getColumn().containsKey(lang.getKey())) {
        DdColumn messCol = ClassLib.copyObject(enCol); 
        messCol.setName(lang.getKey());
        messCol.setMess(lang.getDesc());
        table.addColumn(messCol, false); 
      }
    }
  }
  
  // Reloads the given codes, in getMessData's format, into every language already cached. For a
  // language without sysUse, an empty text falls back to its sub language's column. If that is
  // empty too, the code is removed so no stale text remains. Languages with sysUse take the row
  // value as it is.
  @Override
  public void renewalMess(String messCodes) {  
    SqlTable data = getMessData(messCodes);  
    if(data == null) return;
    
    MessInfo info = MessLib.getMessInfo();
    Map<String, MyMessLang> langs = info.getLangs();
    for(MyMessLang lang : langs.values()) {
      Properties pp = (Properties) CawCache.getObject("messCache", lang.getKey());
      if(pp == null) continue; 
      // The separator is refreshed too, so a change to spaceBetweenWords takes effect.
      pp.put("@", lang.isSpaceBetweenWords() ? " " : "");
      for(int i = 1; i <= data.size(); i++) { 
        String code = data.getString(i, "code");
        String mess = data.getString(i, lang.getKey());
        if(!lang.isSysMess() && StringLib.isEmpty(mess)) {
          String second = lang.getSubLangKey();
          if(!StringLib.isEmpty(second)) {
            mess = data.getString(i, second);
          }
          if(StringLib.isEmpty(mess)) {
            if(pp.get(code) != null) {
              pp.remove(code);
            }
            continue;
          }
        } 
        pp.put(code, mess); 
      }
    }
  }
  
  // Wraps getMessData's table in a response through CheckMsgLib.
  public Response getMessInfo(String messCodes) {
    SqlTable data = getMessData(messCodes);
    return CheckMsgLib.returnSqlTable(data);
  }
  
  // With no codes, returns every mymess row plus every code in the sys_en Properties. One code, or
  // several joined by ";", limits the query. Requested codes found in the sys_en Properties get
  // the three sys texts written over the row. Requested codes with no row are appended.
  @Override
  public SqlTable getMessData(String messCodes) {
    MessInfo info = MessLib.getMessInfo();
    Properties enPP = info.getSysMessMap().get(MessLib.sys_en);
    Properties cnPP = info.getSysMessMap().get(MessLib.sys_cn);
    Properties twPP = info.getSysMessMap().get(MessLib.sys_tw);
    Set<String> keys = new HashSet<>();  
    if(StringLib.isEmpty(messCodes)) {
      // Every sys_en code counts as requested here, so those with no row are appended below.
      keys.addAll(enPP.stringPropertyNames());
    } 
    String sql = "select * from mymess ";
    if(!StringLib.isEmpty(messCodes)) {
      // Example: "a;b" gives "where code in (N'a', N'b')" and keys {a, b}, with each value passed
      // through StringLib.replaceSqlStr first.
      if(messCodes.contains(";")) {
        String[] messArray = messCodes.split(";");
        sql += " where code in (";
        
        boolean first = true;
        for(String messCode : messArray) {
          if(first) {
            first = false;
          } else {
            sql += ", ";
          }
          sql += "N'" + StringLib.replaceSqlStr(messCode) + "'";
          keys.add(messCode);
        }
        sql += ")";
      } else {
        keys.add(messCodes);
        sql += " where code = N'" + StringLib.replaceSqlStr(messCodes) + "'";
      }
    }
    SqlTable data = CawDs.getSqlResult(sql);
    if(data == null) return data;
    for(int i = 1; i <= data.size(); i++) {
      String code = data.getString(i, "code");
      // Codes in the web message key set move MessInfo's last-modified time forward; these rows
      // must carry a lastModifyDate.
      if(info.getWebMessKey().contains(code)) {
        Date lastDate = ConvertLib.toDate(data.getObject(i, "lastModifyDate"), Date.class);
        info.updateLastModified(lastDate.getTime());
      }
      // The removal makes each requested code count once. A code handled here is not appended
      // again, and a requested code without a sys_en text keeps its row text.
      if(keys.remove(code) && enPP.containsKey(code)) {
        data.setString(i, MessLib.sys_en, MessLib.getMessByLang(enPP, code));
        data.setString(i, MessLib.sys_cn, MessLib.getMessByLang(cnPP, code));
        data.setString(i, MessLib.sys_tw, MessLib.getMessByLang(twPP, code));
      }  
      data.setBoolean(i, "sysUse", enPP.containsKey(code));
    }
    // Room is reserved for the rows appended below.
    data.ensureCapacityInternal(keys.size() + data.size());
    // Example: asking for "x" when mymess has no such row appends one row with code x, its three
    // sys texts, and sysUse showing whether sys_en holds x.
    for(String code : keys) {
      int i = data.addRow();
      data.setString(i, "code", code);
      data.setString(i, MessLib.sys_en, MessLib.getMessByLang(enPP, code));
      data.setString(i, MessLib.sys_cn, MessLib.getMessByLang(cnPP, code));
      data.setString(i, MessLib.sys_tw, MessLib.getMessByLang(twPP, code)); 
      data.setBoolean(i, "sysUse", enPP.containsKey(code)); 
    }
    return data;
  }
  
  // Finds DdToDbEJB through JNDI and passes it only the mymess table to synchronise; any failure
  // is logged.
  @Override
  public void hanlderLangAdd() {
    try {
      DdToDbLocal dsEJB = JNDILocator.getInstance().lookupEJB("DdToDbEJB", DdToDbLocal.class);
      List<String> tables = new ArrayList<>();
      tables.add("mymess");
      dsEJB.sychTable(tables);
    } catch(Exception e) {
      CawLog.logException(e);
    }
  }
  
  // Rebuilds every language's Properties from all messages and replaces the cache entries rather
  // than merging. Empty texts of languages without sysUse are left out so the sub language pass
  // below can fill them.
  @Override
  public void updateMess() {
    SqlTable data = getMessData(""); 
    if(data == null) return;
    MessInfo info = MessLib.getMessInfo();
    Map<String, MyMessLang> langs = info.getLangs();
    Map<String, Properties>  ppMap = new HashMap<>();
    for(MyMessLang lang : langs.values()) {
      Properties pp = new Properties(); 
      ppMap.put(lang.getKey(), pp);
    }
    for(int i = 1; i <= data.size(); i++) { 
      String code = data.getString(i, "code");
      for(MyMessLang lang : langs.values()) {
        Properties pp = ppMap.get(lang.getKey());
        String mess = data.getString(i, lang.getKey());
        if(!lang.isSysMess() && StringLib.isEmpty(mess)) {
          continue;
        } 
        pp.put(code, mess);
      }
    }
    // fill each language's gaps from its sub language, in priority order
    String sql = "select langKey from mymesslang order by priority asc;";
    // Languages are visited in the table's priority order, and merged maps replace earlier ones.
    // Example: A falls back to B and B to C. If B comes first, B is filled from C, so A then gets
    // C's texts through B. A language's own texts are put last and so win. Keys absent from langs
    // are skipped.
    SqlTable tbl = CawDs.getSqlResult(sql);
    if(tbl != null) {
      for(int i = 1; i <= tbl.size(); i++) {
        MyMessLang lang = langs.get(tbl.getString(i, "langKey"));
        if(lang != null) {
          String subLangKey = lang.getSubLangKey();
          if(!StringLib.isEmpty(subLangKey) && ppMap.containsKey(subLangKey)) {
            Properties subPP = ppMap.get(subLangKey); 
            if(subPP == null || subPP.isEmpty()) continue; 
            Properties pp = ppMap.get(lang.getKey());
            Properties mergedPp = new Properties();
            mergedPp.putAll(subPP);
            if(pp != null) {
            	mergedPp.putAll(pp);
            }
            ppMap.put(lang.getKey(), mergedPp);
          }
        }
      }
    }
    for(MyMessLang lang : langs.values()) {
      Properties pp = ppMap.get(lang.getKey());
      // The separator is set after merging, so a sub language's value never overrides the
      // language's own.
      pp.put("@", lang.isSpaceBetweenWords() ? " " : "");
      CawCache.putObject("messCache", lang.getKey(), pp); 
    }
  } 
  

  // Returns the highest iRev in mymesslang, or 0 when the query gives no rows.
  public int getLangIrev() {
    String sql = "select max(iRev) as myIrev from mymesslang";
    SqlTable data = CawDs.getSqlResult(sql);
    if(data != null && data.size() > 0) {
      int iRev =  data.getInteger(1, "myIrev");
      return iRev;
    }
  	return 0;
  } 

  // Empty ids return null. The pattern admits values such as "3, -7", while "3;7" gets a 400
  // response.
  public Response deleteMess(String ids) { 
    if(StringLib.isEmpty(ids)) return null;
    // only a comma separated list of numeric ids may reach the statement
    if(!ids.matches("\\s*-?\\d+\\s*(,\\s*-?\\d+\\s*)*")) {
      return Response.status(Response.Status.BAD_REQUEST).build();
    }
    String sql = "delete from mymess where id in (" + ids + ")";
    try {
      CawDs.runUpdate(sql);
    } catch (SQLException e) {
      CawLog.logException(e);
      return CheckMsgLib.createExcepResp(e, e.getMessage());
    } 
    return Response.ok().build();
  }

  @Deprecated
  public Response messCodeIsExist(String messCode) {
    return Response.ok(MessLib.messCodeIsExist(messCode)).build();
  }

	// Same as createUdfMess without a suffix code.
	public Response copyMess(String orgMessCode, String newMessCode) {
		return genNewMess(orgMessCode, newMessCode, null);
	}
	
	// Does nothing but return an ok response when either code is empty or any cached language
	// already has newMessCode. Otherwise each cached language copies the text of orgMessCode. When
	// a suffix code is given, "_" and that code's text are appended. Example: "Name" with suffix
	// text "Copy" gives "Name_Copy".
	private Response genNewMess(String orgMessCode, String newMessCode, String suffixMessCode) {
		if(StringLib.isEmpty(orgMessCode) || StringLib.isEmpty(newMessCode)) {
			return Response.ok().build();
		}
		MessInfo info = MessLib.getMessInfo();
    Iterator<MyMessLang> it = info.getLangList().iterator();
    while(it.hasNext()) {
			MyMessLang lang = it.next();
			Properties pp = (Properties) CawCache.getObject("messCache", lang.getKey());
			if(pp == null) continue;
			if(pp.get(newMessCode) != null) {
				return Response.ok().build();
			}
		}
		// A current user must be present; its uid fills both create and modify columns.
		long uid = CawContext.getUser().getUid();
		Date curTime = DateLib.getCurTime();
		SqlTable sqlTable = stEAO.getEmptyTable("mymess");
		sqlTable.addRow();
		sqlTable.setString(1, "code", newMessCode);
		sqlTable.setLong(1, "createUid", uid);
		sqlTable.setObject(1, "createDate", curTime);
		sqlTable.setLong(1, "lastModifyUid", uid);
		sqlTable.setObject(1, "lastModifyDate", curTime);
		
		Iterator<MyMessLang> itLang1 = info.getLangList().iterator();
		while(itLang1.hasNext()) {
			MyMessLang lang = itLang1.next();
			Properties pp = (Properties) CawCache.getObject("messCache", lang.getKey());
			if(pp == null) continue;
			String suffix = "";
			if(StringLib.isNotEmpty(suffixMessCode)) {
				// Without its own suffix text, a language without sysUse takes the sub language's
				// cached text, so that language needs a cache entry.
				suffix = pp.getProperty(suffixMessCode);
				if(!lang.isSysMess() && StringLib.isEmpty(suffix)) {
	        String second = lang.getSubLangKey();
	        if(StringLib.isNotEmpty(second)) {
	        	Properties secondPp = (Properties) CawCache.getObject("messCache", second);
	        	suffix = secondPp.getProperty(suffixMessCode);
	        }
				}
			}
			String messValue = pp.getProperty(orgMessCode);
			if(!StringLib.isEmpty(messValue)) {
				if(StringLib.isNotEmpty(suffix)) {
					messValue += "_" + suffix;
				}
				sqlTable.setValue(1, lang.getKey(), messValue);
			}
			// The sub language value is read from the row being built. It is only found when the
			// sub language came earlier in getLangList, and it goes into the cache but not into
			// the row.
			if(!lang.isSysMess() && StringLib.isEmpty(messValue)) {
        String second = lang.getSubLangKey();
        if(!StringLib.isEmpty(second)) {
        	messValue = sqlTable.getString(1, second);
        }
      }
			if(StringLib.isEmpty(messValue)) continue;
			pp.put(newMessCode, messValue);
		}
		StUpdateParam param = new StUpdateParam();
    param.setTableName("mymess");
    param.setData(sqlTable);
    // The cache is already updated at this point. A failed save takes the new code back out of
    // the cache and returns an error without sending the cluster event.
    try {
      stEAO.save(param);
    } catch (SQLException e) {
      CawLog.logException(e);
      Iterator<MyMessLang> itUndo = info.getLangList().iterator();
      while(itUndo.hasNext()) {
        Properties pp = (Properties) CawCache.getObject("messCache", itUndo.next().getKey());
        if(pp != null) pp.remove(newMessCode);
      }
      return CheckMsgLib.createExcepResp(e, e.getMessage());
    }
    // Only after a successful save do other nodes receive the row as JSON, which addMessForCluster
    // applies there.
    CawClusterLib.callClusterEvent("addMess", JSON.toJSONString(sqlTable));
		return Response.ok().build();
	}
	
  @Override
  public void addMessForCluster(String sqlTableStr) {
  	if(StringLib.isEmpty(sqlTableStr)) return;
  	
  	SqlTable sqlTable = JSON.parseObject(sqlTableStr, SqlTable.class);
  	MessInfo info = MessLib.getMessInfo();
		String messCode = sqlTable.getString(1, "code");

		Iterator<MyMessLang> itLang1 = info.getLangList().iterator();
		while(itLang1.hasNext()) {
			MyMessLang lang = itLang1.next();
			Properties pp = (Properties) CawCache.getObject("messCache", lang.getKey());
			if(pp == null) continue; 
			String mess = sqlTable.getString(1, lang.getKey());
			if(!lang.isSysMess() && StringLib.isEmpty(mess)) {
        String second = lang.getSubLangKey();
        if(!StringLib.isEmpty(second)) {
          mess = sqlTable.getString(1, second);
        }
        if(StringLib.isEmpty(mess)) {
          if(pp.get(messCode) != null) {
            pp.remove(messCode);
          }
          continue;
        }
      } 
			pp.put(messCode, mess);
		}
	}

	// Copies orgMessCode to newMessCode, appending suffixMessCode's text, through genNewMess.
	public Response createUdfMess(String orgMessCode, String newMessCode, String suffixMessCode) {
		return genNewMess(orgMessCode, newMessCode, suffixMessCode);
	} 
	
}
