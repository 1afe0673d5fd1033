/*
 * Runs the database start-up steps and repair jobs for the application. initData runs a fixed
 * sequence under a blank context user: module checkers, configured users, the admin role,
 * configured OAuth apps, registered data creators, system messages, built-in formulas, conversion
 * of auto-code settings, clearing this host's websocket rows, and a refresh of table info.
 * fixAutoIncrement works out the MySQL start time, records it in cawsys, and after a restart
 * raises AUTO_INCREMENT on tables whose "_v" table holds higher ids. fixFkMiss_InsertOneRow runs
 * asynchronously and adds an id 0 row to each listed table that lacks one. Entity work goes
 * through the injected CRUD bean, and raw SQL goes through CawDs.
 */
package com.zaldator.core.ejb.eao.dd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.checker.InitChecker;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataCreator.InitDataCreator;
import com.zaldator.core.share.dto.UdfFomulaFileDto;
import com.zaldator.core.share.dto.gencode.GenCodeRule;
import com.zaldator.core.share.entities.UdfFn;
import com.zaldator.core.share.entities.UdfFormula;
import com.zaldator.core.share.entities.UdfVar;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.EncryptLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UdfFormulaLib;
import com.zaldator.core.share.localinterface.InitDbLocal;
import com.zaldator.core.share.localinterface.general.MessLocal;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.encrypt.SysEncryptor;
import com.zaldator.fde.Ec;
import com.zaldator.logging.CawLog;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.Asynchronous;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import net.sf.ehcache.Ehcache;

/**
 * A stateless bean, so the injected beans below are its only state.
 */
@Stateless
@Local({InitDbLocal.class})
public class InitDbEJB
  implements InitDbLocal
{

  // Used only to save the converted autogencoderule table.
  @EJB
  protected SqlTableCurdEAO stEAO;

  // Creates, loads and saves the module entities: user, role, oauthApp, udfFormula and the checker
  // modules.
  @EJB
  CawEntityCurdAction curdEJB;

  // Used only for the system message step.
  @EJB
  MessLocal messEJB;

  @Override
  public void initData()
  {
    // The entity CRUD calls below run under a blank UserDto set on the context, which is cleared
    // once the steps finish or one of them throws.
    UserDto user = new UserDto();
    CawContext.setUser(user);
    try {
      // Only runInitChecker and createInitData catch errors per item. An exception from any other
      // step skips every later step, including the final reinitStInfo.
      runInitChecker();
      createCawUser();
      createAdminRole();
      createBuildinOauthApp();
      createInitData();
      this.messEJB.craeteSysMess();
      buildInFormula();
      fixAutoGenCodeData();
      clearWebSocket();
      CawGlobal.reinitStInfo();
    }
    finally {
      CawContext.clearUser();
    }
  }

  // The two tables are written back differently. autogencoderule is saved as a whole table through
  // stEAO, while autogencoderule_v is updated row by row with plain SQL.
  private void fixAutoGenCodeData()
  {
    fixAutoGenCode("autogencoderule");
    fixAutoGenCode("autogencoderule_v");
  }

  // Settings stored as a serialized SqlTable are rewritten as a JSON list of GenCodeRule. Rows
  // already in list form are left as they are, but they are still written back if any row in the
  // table was converted.
  private void fixAutoGenCode(String tableName)
  {
    String sql = "select * from " + tableName;
    SqlTable table = CawDs.getSqlResult(sql);
    boolean update = false;
    if ((table != null) && (table.size() > 0)) {
      // SqlTable rows are 1-based, so loops run from 1 to size inclusive.
      for (int i = 1; i <= table.size(); i++) {
        String settings = table.getString(i, "settings");
        // Settings stored as a serialized SqlTable are converted to a GenCodeRule list
        if (settings.startsWith("{\"size\":")) {
          update = true;
          SqlTable ruleDetailTable = JSON.parseObject(settings, SqlTable.class);
          List<GenCodeRule> rules = new ArrayList<GenCodeRule>();
          // A settings value that parses to null becomes an empty rule list, serialized as [].
          if (ruleDetailTable == null)
            table.setString(i, "settings", JSON.toJSONString(rules));
          else {
            for (int j = 1; j <= ruleDetailTable.size(); j++) {
              GenCodeRule rule = new GenCodeRule();
              rule.setType(ruleDetailTable.getString(j, "type"));
              rule.setRuleStr(ruleDetailTable.getString(j, "ruleStr"));
              rule.setReturnType(ruleDetailTable.getString(j, "returnType"));
              rule.setItcDir(ruleDetailTable.getString(j, "itcDir"));
              rule.setLength(ruleDetailTable.getInteger(j, "length"));
              rule.setReplenish(ruleDetailTable.getString(j, "replenish"));
              rule.setUperLower(ruleDetailTable.getInteger(j, "uperLower"));
              // Priority is the detail row's 1-based position; for example, the third detail row
              // gets priority 3.
              rule.setPriority(j);
              rules.add(rule);
            }
            table.setString(i, "settings", JSON.toJSONString(rules));
          }
        }
      }
    }
    // The whole table is saved, unchanged rows included, as soon as one row was converted. A
    // SQLException is logged and not rethrown.
    if ((update) && ("autogencoderule".equals(tableName))) {
      StUpdateParam param = new StUpdateParam();
      param.setData(table);
      param.setTableName(tableName);
      try {
        this.stEAO.save(param);
      }
      catch (SQLException e) {
        CawLog.logException(e);
      }
    }
    else if ((update) && ("autogencoderule_v".equals(tableName))) {
      // Each row is matched on both id and iRev, so only the revision that was read gets its
      // settings replaced.
      for (int i = 1; i <= table.size(); i++) {
        MacQuery query = new MacQuery("update autogencoderule_v set settings = :settings where id = :id and iRev = :iRev");
        query.addParam("settings", table.getString(i, "settings"));
        query.addParam("id", table.getLong(i, "id"));
        query.addParam("iRev", table.getInteger(i, "iRev"));
        CawDs.getSqlResult(query);
      }
    }
  }

  private void createInitData()
  {
    // Each creator runs in map order. An exception is logged, and the next creator still runs.
    Map<String, InitDataCreator> initDataCreators = InitDataCreator.getInitDataCreators();
    if ((initDataCreators == null) || (initDataCreators.isEmpty())) {
      return;
    }
    for (Map.Entry<String, InitDataCreator> entry : initDataCreators.entrySet()) {
      try {
        CawLog.info("initDataCreator: " + entry.getKey());
        entry.getValue().init();
      }
      catch (Exception e) {
        CawLog.logException(e);
      }
    }
  }

  private void clearWebSocket()
  {
    // Deletes the websocket rows recorded for this server's host id. A SQL failure only prints a
    // stack trace.
    String jh = CawLib.getJbossId_host();
    String sql = "delete from websocket where jbossHost = '%s' ;";
    String runsql = String.format(sql, new Object[] { jh });
    try {
      CawDs.runUpdate(runsql);
    }
    catch (SQLException e) {
      e.printStackTrace();
    }
  }

  private void createBuildinOauthApp()
  {
    // The config holds a JSON array of app objects keyed by "code". Apps whose code already exists
    // in oauthapp are skipped, and each remaining app is created and saved as its own entity.
    String oauthApp = CawLib.getConfig("caw.init.autoCreateOauthApp");
    if (StringLib.isEmpty(oauthApp)) {
      return;
    }
    Map<String, JSONObject> toInsert = new HashMap<String, JSONObject>();
    JSONArray oauthArray = JSON.parseArray(oauthApp);
    for (int i = 0; i < oauthArray.size(); i++) {
      JSONObject app = oauthArray.getJSONObject(i);
      String code = app.getString("code");
      // A blank code is skipped. For a repeated code, the first entry is kept and later ones are
      // ignored.
      if ((!StringLib.isEmpty(code)) && (!toInsert.containsKey(code))) {
        toInsert.put(code, app);
      }

    }

    if (toInsert.isEmpty()) {
      return;
    }

    StringBuffer sb = new StringBuffer();
    // The leading '' lets every real code be added with a comma before it; for example, codes a
    // and b give in('','a','b').
    sb.append("select code from oauthapp where code in(''");
    for (String key : toInsert.keySet()) {
      sb.append(",'");
      // Backslashes and single quotes are doubled before the code is embedded, so O'x is written
      // as O''x.
      sb.append(key.replace("\\", "\\\\").replace("'", "''"));
      sb.append("'");
    }
    sb.append(")");

    SqlTable info = CawDs.getSqlResult(sb.toString());
    if (info != null) {
      for (int i = 1; i <= info.size(); i++) {
        // Codes that already exist are removed, leaving only apps to insert.
        toInsert.remove(info.getString(i, "code"));
      }
    }
    if (toInsert.isEmpty()) {
      return;
    }

    SeCreateParam cparam = new SeCreateParam("oauthApp");
    for (Map.Entry<String, JSONObject> entry : toInsert.entrySet()) {
      // A fresh default entity is created for each app, and only row 1 of its main data is filled.
      SqlEntity entity = this.curdEJB.createEntity(cparam).getEntity();

      SqlTable app = entity.getMainData();
      app.setString(1, "code", entry.getKey());
      app.setString(1, "desc", entry.getKey());
      app.setString(1, "appName", entry.getValue().getString("appName"));
      app.setString(1, "appDesc", entry.getValue().getString("appDesc"));
      app.setString(1, "clientId", entry.getValue().getString("clientId"));
      app.setString(1, "clientSecret", entry.getValue().getString("clientSecret"));
      app.setString(1, "scope", entry.getValue().getString("scope"));
      // Marks the app as built in. The description is set to the code, because the config supplies
      // only appName and appDesc.
      app.setBoolean(1, "sysBuildin", true);

      SeSaveParam sparam = new SeSaveParam("oauthApp");
      sparam.setSqlEntity(entity);

      CheckResult result = this.curdEJB.updateEntity(sparam);

      // A failed save is only logged, and the remaining apps are still processed.
      if ((result == null) || (result.isPass()))
        continue;
      CawLog.info(JSON.toJSONString(result.getMsgs()));
    }
  }

  private void createCawUser()
  {
    // The config holds a JSON array of objects with user, pwd and an optional admin flag. Users
    // whose code already exists in the user table are left untouched.
    String users = CawLib.getConfig("caw.init.autoCreateUser");
    if (StringLib.isEmpty(users)) {
      return;
    }
    JSONArray userArray = JSON.parseArray(users);
    Map<String, String> userMap = new HashMap<String, String>();
    Set<String> adminSet = new HashSet<String>();
    for (int i = 0; i < userArray.size(); i++) {
      JSONObject user = userArray.getJSONObject(i);
      String userName = user.getString("user");
      if (StringLib.isEmpty(userName))
        continue;
      // getBooleanValue returns false when admin is missing, so a user becomes admin only when the
      // flag is explicitly true.
      if (user.getBooleanValue("admin")) {
        adminSet.add(userName);
      }
      // For a repeated user name, the later entry's password wins. The user is admin if any entry
      // for that name had the flag.
      userMap.put(user.getString("user"), user.getString("pwd"));
    }

    if (userMap.isEmpty()) {
      return;
    }

    StringBuffer sb = new StringBuffer();
    sb.append("select code from user where code in(''");
    for (String key : userMap.keySet()) {
      sb.append(",'");
      sb.append(key.replace("\\", "\\\\").replace("'", "''"));
      sb.append("'");
    }
    sb.append(")");

    SqlTable info = CawDs.getSqlResult(sb.toString());
    if (info != null) {
      for (int i = 1; i <= info.size(); i++) {
        userMap.remove(info.getString(i, "code"));
      }
    }
    if (userMap.isEmpty()) {
      return;
    }

    SeCreateParam cparam = new SeCreateParam("user");
    for (Map.Entry<String, String> entry : userMap.entrySet()) {
      SqlEntity entity = this.curdEJB.createEntity(cparam).getEntity();

      SqlTable userTable = entity.getMainData();
      userTable.setString(1, "code", entry.getKey());
      userTable.setString(1, "desc", entry.getKey());

      String pwd = entry.getValue() == null ? "" : entry.getValue();
      // A non-empty pwd is SHA-encoded before encodeUserPwd; an empty or missing one is passed as "".
      if (!pwd.isEmpty()) {
        pwd = SysEncryptor.encodeString("SHA", pwd);
      }
      // The user code is passed along with the hashed password, so the stored value depends on
      // both.
      userTable.setString(1, "password", EncryptLib.encodeUserPwd(entry.getKey(), pwd));

      if (adminSet.contains(entry.getKey())) {
        // The admin flag goes into row 1 of the usercontrol sub-table that createEntity prepared.
        SqlTable usercontrolTable = entity.getData("usercontrol");
        usercontrolTable.setBoolean(1, "admin", true);
      }

      SeSaveParam sparam = new SeSaveParam("user");
      sparam.setSqlEntity(entity);

      CheckResult result = this.curdEJB.updateEntity(sparam);

      if ((result == null) || (result.isPass()))
        continue;
      CawLog.info(JSON.toJSONString(result.getMsgs()));
    }
  }

  private void createAdminRole()
  {
    // Creates the admin role only when no role with that code exists. Only code and desc are set,
    // and a failed save is logged.
    String sql = "select code from role where code = 'admin'";
    SqlTable info = CawDs.getSqlResult(sql);
    if ((info != null) && (info.size() > 0)) {
      return;
    }

    SeCreateParam cparam = new SeCreateParam("role");
    SqlEntity entity = this.curdEJB.createEntity(cparam).getEntity();

    SqlTable roleTable = entity.getMainData();
    roleTable.setString(1, "code", "admin");
    roleTable.setString(1, "desc", "admin");

    SeSaveParam sparam = new SeSaveParam("role");
    sparam.setSqlEntity(entity);

    CheckResult result = this.curdEJB.updateEntity(sparam);

    if ((result == null) || (result.isPass()))
      return;
    CawLog.info(JSON.toJSONString(result.getMsgs()));
  }

  private void runInitChecker()
  {
    // Each checker's key is used as a module name. An exception for one module is logged, and the
    // next module is still handled.
    Map<String, InitChecker> initCheckers = InitChecker.getInitCheckers();
    if ((initCheckers == null) || (initCheckers.isEmpty())) {
      return;
    }
    for (Map.Entry<String, InitChecker> entry : initCheckers.entrySet()) {
      try {
        CawLog.info("initChecker: " + entry.getKey());
        initEntitySetting(entry.getKey(), entry.getValue());
      }
      catch (Exception e) {
        CawLog.logException(e);
      }
    }
  }

  // If the module's main table has a real row, the checker's init runs on the loaded entity.
  // Otherwise a default entity is filled from config "caw.init.<module>" and saved, and the
  // checker is not called on that path.
  private void initEntitySetting(String moduleName, InitChecker bsChecker)
  {
    Module module = CawGlobal.getModule(moduleName);
    if (module == null) {
      return;
    }
    String mTable = module.getMainTable();
    // "id != 0" ignores id 0 rows, such as those fixFkMiss_InsertOneRow inserts, so a table
    // holding only that row counts as empty.
    SqlTable idData = CawDs.getSqlResult("select id from " + mTable + " where id != 0 limit 1");
    long id = 0L;
    if ((idData != null) && (idData.size() > 0)) {
      id = idData.getLong(1, "id");
    }
    SqlEntity entity = null;

    if (id != 0L) {
      SeReadParam rparam = new SeReadParam(moduleName);
      rparam.setEntityId(id);
      entity = this.curdEJB.loadEntity(rparam).getEntity();
      bsChecker.init(entity);
      return;
    }

    SeCreateParam cparam = new SeCreateParam(moduleName);
    entity = this.curdEJB.createEntity(cparam).getEntity();

    // Without config for the module, the created entity is discarded and nothing is saved.
    String jsonStr = CawLib.getConfig("caw.init." + moduleName);
    if (StringLib.isEmpty(jsonStr)) {
      return;
    }

    // The JSON maps table names to arrays of row objects, and the main table's array fills the
    // main data.
    JSONObject json = JSON.parseObject(jsonStr);
    appendDefData(entity.getMainData(), mTable, json.getJSONArray(mTable));
    // The sub tables are filled and saved only when the main data ends with exactly one row; for
    // example, a config array of two main rows stops here.
    if (entity.getMainData().size() != 1) {
      return;
    }

    // Each sub table reads the array under its own table name. A missing or empty array keeps the
    // default rows.
    for (Map.Entry<String, SqlTable> entry : entity.getSubDatas().entrySet()) {
      appendDefData(entry.getValue(), entry.getKey(), json.getJSONArray(entry.getKey()));
    }

    SeSaveParam sparam = new SeSaveParam(moduleName);
    sparam.setSqlEntity(entity);

    CheckResult result = this.curdEJB.updateEntity(sparam);
    if ((result != null) && (!result.isPass()))
      CawLog.error(CheckMsgLib.getJsonArrayStr(result.getMsgs()));
  }

  // Replaces the table's rows with one row per JSON element. A null or empty array leaves the data
  // unchanged.
  private void appendDefData(SqlTable data, String tableName, JSONArray jsonData)
  {
    if ((jsonData == null) || (jsonData.isEmpty())) {
      return;
    }
    data.clear();
    for (int i = 0; i < jsonData.size(); i++) {
      data.addRow();
    }
    // Data-dictionary defaults are applied to all new rows first, so JSON values override them.
    // Element i goes to row i+1; for example, three elements fill rows 1 to 3.
    EntityLib.initSqlTableDDinfo(CawGlobal.getDDTable(tableName), data, 1, data.size(), null);
    for (int i = 0; i < jsonData.size(); i++) {
      SqlTableLib.setJsonValToTable(data, jsonData.getJSONObject(i), true, i + 1);
    }
  }

  @Override
  public void fixAutoIncrement()
  {
    // One multi-statement query returns three result sets: server uptime, the current database
    // time, and the stored mySqlStart.
    StringBuilder sql = new StringBuilder();
    sql.append("SHOW GLOBAL STATUS LIKE 'Uptime';");
    sql.append(" select now() as now ;");
    sql.append(" select mySqlStart from cawsys limit 1 ;");
    MacQuery query = new MacQuery(sql.toString());
    query.setPrintSql(false);
    List tables = CawDs.getSqlResults(query);
    if ((tables == null) || (tables.size() == 0))
      return;
    SqlTable tableOne = (SqlTable)tables.get(0);
    SqlTable tableTwo = (SqlTable)tables.get(1);
    SqlTable tableThree = (SqlTable)tables.get(2);

    // MySQL start time = current DB time minus its uptime in seconds
    int startSeconds = ConvertLib.toInteger(tableOne.getValue(1, "Value"));
    // Worked case: with now at 12:00:00 and an uptime of 3600 seconds, the start time is 11:00:00.
    Date now = (Date)tableTwo.getObject(1, "now");
    Date mySqlStartDate = DateLib.dateAdd(now, -startSeconds, DatePart.Second);

    String updateSql = "";
    // An existing cawsys row is updated in two cases: on the AWS SaaS path when the stored start
    // is empty, which also writes mmabomb, or when the stored start differs by more than 2
    // seconds, meaning a restart. Otherwise nothing is written. With no cawsys row, one is
    // inserted.
    if (tableThree.size() > 0) {
      Date dbStart = (Date)tableThree.getObject(1, "mySqlStart");
      if ((CawLib.isAwsSaas()) && (DateLib.isEmptyDate(dbStart)))
        updateSql = "update cawsys set mySqlStart = :mySqlStart, dbName = :dbName, mmabomb = :mmabomb";
      else if (DateLib.dateDiff(dbStart, mySqlStartDate, DatePart.Second) > 2L)
        updateSql = "update cawsys set mySqlStart = :mySqlStart, dbName = :dbName";
    }
    else {
      updateSql = "insert into cawsys(mySqlStart, dbName, enableAttachNo, mmabomb) values(:mySqlStart, :dbName, :enableAttachNo, :mmabomb)";
    }
    // The boot time is set in memory whether or not the database is written.
    CawLib.initBootTime(mySqlStartDate);
    if (StringLib.isEmpty(updateSql)) {
      return;
    }
    query = new MacQuery(updateSql);
    query.addParam("mySqlStart", mySqlStartDate);
    query.addParam("dbName", CawDsInfo.dbName);
    query.addParam("enableAttachNo", Boolean.valueOf(true));
    // This default is used unless the AWS SaaS path reads a non-empty value.
    String mmabomb = "9999-12-31";
    if (CawLib.isAwsSaas()) {
      String mbstr = Ec.c("mma.bombDate");
      if (!StringLib.isEmpty(mbstr)) {
        mbstr = mbstr.trim();
        // Keeps only the trimmed text before the first space.
        mbstr = mbstr.substring(0, mbstr.indexOf(' '));
        if (!StringLib.isEmpty(mbstr)) {
          mmabomb = mbstr;
        }
      }
    }
    query.addParam("mmabomb", mmabomb);
    CawDs.getSqlResult(query);

    // Only after a restart of an existing database
    if (tableThree.size() > 0)
      fixedIncrement();
  }

  // Scans the table names cached in ddCache. A table qualifies when it is not virtual, has a
  // primary key, has an identity "id" column, and is not only-in-main. Tables are checked in
  // groups.
  private void fixedIncrement()
  {
    Ehcache cache = CawCache.getCache("ddCache");
    List keys = cache.getKeys();
    if (ListLib.isEmpty(keys)) {
      return;
    }
    Set<String> tables = new HashSet<String>();
    for (Object key : keys) {

      // Cache keys that are not strings are skipped.
      if (!(key instanceof String))
      {
        continue;
      }
      String tableKey = (String)key;
      DdTable table = CawGlobal.getDDTable(tableKey);
      if ((table.isVirtual()) || (StringLib.isEmpty(table.getPk())))
      {
        continue;
      }
      DdColumn pkColumn = table.getColumn().get("id");
      if ((pkColumn == null) || (!pkColumn.isIdentity()))
      {
        continue;
      }
      if (table.isOnlyInMain())
      {
        continue;
      }
      tables.add(table.getName());
      // Check the tables in batches of 100
      if (tables.size() == 100) {
        fixedIncrement(tables);
        tables.clear();
      }
    }
    // Runs the last partial group; for example, 250 tables are checked as 100, 100 and 50.
    if (!tables.isEmpty()) {
      fixedIncrement(tables);
    }
  }

  // Builds one union query with a row per table, holding the max id of "<table>_v" and of the
  // table. Wherever the _v maximum is higher, AUTO_INCREMENT is set just above it, so the next
  // generated id exceeds every id in the _v table.
  private void fixedIncrement(Set<String> tables) {
    StringBuilder sql = new StringBuilder();
    boolean first = true;
    for (String table : tables) {

      if (first) first = false; else
        sql.append(" union all ");
      sql.append("select '").append(table).append("' as tableName, max(A.id) as maxId");
      sql.append(", max(B.id) as maxIdNew from ").append(table).append("_v A, ").append(table).append(" B");
    }
    SqlTable data = CawDs.getSqlResult(sql.toString());
    if ((data == null) || (data.size() == 0))
      return;
    sql = new StringBuilder();
    for (Iterator iterator = data.iterator(); iterator.hasNext(); ) { int i = ((Integer)iterator.next()).intValue();
      long maxId = data.getLong(i, "maxId");
      // A maxId of 0 means there is nothing to compare, so the table is skipped.
      if (maxId == 0L) {
        continue;
      }
      long maxIdNew = data.getLong(i, "maxIdNew");
      if (maxIdNew >= maxId) {
        continue;
      }
      String tableName = data.getString(i, "tableName");
      // Example: maxId 500 and maxIdNew 480 give AUTO_INCREMENT = 501. Tables where maxIdNew >=
      // maxId are left alone.
      sql.append("ALTER TABLE ").append(tableName).append(" AUTO_INCREMENT = ").append(maxId + 1L).append("; ");
    }

    if (sql.length() == 0) {
      return;
    }
    try {
      // All ALTER statements run in one call, and a failure is logged.
      CawDs.runUpdate(sql.toString());
    }
    catch (SQLException e) {
      CawLog.logException(e);
    }
  }

  // Loads formula definitions, one JSON object per line, from every formula resource file. Each
  // one is matched by code to the udfformula rows marked sysUse. A formula is inserted or updated
  // only when its MD5 hash differs from the one stored.
  private void buildInFormula()
  {
    List<UdfFormula> sysFormulas = new ArrayList<UdfFormula>();

    for (UdfFomulaFileDto fileDto : UdfFormulaLib.getFormulaFileList()) {
      try (InputStream in = FileLib.getRes(fileDto.getUdfFormulaSrc())) {
        List<String> jsonArray = FileLib.readFileAllLine(in);
        for (String jsonStr : jsonArray) {
          if (StringLib.isEmpty(jsonStr)) continue;
          // Each line is parsed twice. The base parse reads formulaType, then type 1 is re-parsed
          // as UdfFn and any other type as UdfVar.
          UdfFormula formula = JSON.parseObject(jsonStr, UdfFormula.class);
          if (formula == null) continue;
          if (formula.getFormulaType() == 1)
            formula = (UdfFormula)JSON.parseObject(jsonStr, UdfFn.class);
          else formula = (UdfFormula)JSON.parseObject(jsonStr, UdfVar.class);
          if ((formula == null) || (StringLib.isEmpty(formula.getCode())))
            continue;
          sysFormulas.add(formula);
        }
      } catch (Exception e) {
        CawLog.logException(e);
      }
    }
    if (sysFormulas.isEmpty())
      return;
    String sql = "select * from udfformula where id > 0 and sysUse = true";
    SqlTable data = CawDs.getSqlResult(sql);
    if (data == null) {
      return;
    }
    Map<String, Integer> indexMap = new HashMap<String, Integer>();
    // Maps each stored code to its row index; if a code repeats, the last row wins.
    for (Iterator iterator = data.iterator(); iterator.hasNext(); ) { int i = ((Integer)iterator.next()).intValue();
      indexMap.put(data.getString(i, "code"), Integer.valueOf(i));
    }

    // These flags go with every save as its JSON parameter. Each one has this class's name as its
    // value.
    JSONObject ujp = new JSONObject();
    ujp.put("EXTDATE_RUN_CHECK", "InitDbEJB");
    ujp.put("USE_SRC.FIELD_AS_I18N.DEF", "InitDbEJB");
    ujp.put("SKIP_CHECK_FOR_INIT", "InitDbEJB");

    String emptyEntityStr = "";
    for (UdfFormula formula : sysFormulas) {
      boolean isInDb = indexMap.containsKey(formula.getCode());

      if (isInDb) {
        int index = indexMap.get(formula.getCode()).intValue();
        // Rows without allFieldsMd5 are compared only on their non-editable fields. Rows with it
        // are compared on the full serialized formula, and a changed formula then overwrites desc,
        // helpText and category with the file's values.
        String allFieldsMd5DB = data.getString(index, "allFieldsMd5");

        if (StringLib.isEmpty(allFieldsMd5DB)) {
          // Compare without the editable fields and keep the stored ones
          formula.setDesc("");
          formula.setHelpText("");
          formula.setCategory("");
          if (StringLib.isEqual(CawLib.getMd5Str(JSON.toJSONString(formula)), data.getString(index, "notEditableFieldsMd5")))
          {
            continue;
          }
          formula.setDesc(data.getString(index, "desc"));
          formula.setHelpText(data.getString(index, "helpText"));
          formula.setCategory(data.getString(index, "category"));
        }
        else if (StringLib.isEqual(CawLib.getMd5Str(JSON.toJSONString(formula)), data.getString(index, "allFieldsMd5")))
        {
          continue;
        }

      }

      SqlEntity entity = null;

      // Create the empty entity once and reuse copies of it
      if (StringLib.isNotEmpty(emptyEntityStr)) {
        // Each formula gets its own copy, deserialized from the first empty entity, so no two
        // saves share one object.
        entity = JSON.parseObject(emptyEntityStr, SqlEntity.class);
      } else {
        SeCreateParam cparam = new SeCreateParam("udfFormula");
        cparam.setMenuCode("");
        EntityResult result = this.curdEJB.createEntity(cparam);
        // If creation fails, emptyEntityStr stays empty and the next formula tries to create the
        // entity again.
        if (result.isPass()) {
          entity = result.getEntity();
          emptyEntityStr = JSON.toJSONString(entity);
        }

      }

      if (entity == null) {
        continue;
      }

      EntityLib.mergeToEntity(formula, entity);
      // PK info is cleared, and for formulas already in the database the stored id and iRev are
      // set back, so the save updates that row. New formulas are inserted.
      EntityLib.clearPKInfo(entity);

      if (isInDb) {
        entity.getMainData().setLong(1, "id", data.getLong(indexMap.get(formula.getCode()).intValue(), "id"));
        entity.getMainData().setInteger(1, "iRev", data.getInteger(indexMap.get(formula.getCode()).intValue(), "iRev"));
      }

      // The hash is taken after the stored desc, helpText and category may have been copied in, so
      // it covers the values actually saved.
      entity.getMainData().setString(1, "allFieldsMd5", CawLib.getMd5Str(JSON.toJSONString(formula)));
      entity.getMainData().setString(1, "notEditableFieldsMd5", getNotEditableFieldsMd5(formula));
      entity.getMainData().setBoolean(1, "sysUse", true);

      SeSaveParam param = new SeSaveParam("udfFormula");
      param.setMenuCode("");
      param.setSqlEntity(entity);
      param.setJsonParam(ujp);
      param.setInsertMir(true);

      CheckResult result = this.curdEJB.updateEntity(param);
      if ((result == null) || (result.isPass()))
        continue;
      CawLog.error("save fn with error for " + formula.getCode());
    }
  }

  // Blanks desc, helpText and category, hashes the serialized formula, then restores the three
  // fields. This is the same blanking the comparison in buildInFormula uses, so equal formulas
  // give equal hashes.
  private String getNotEditableFieldsMd5(UdfFormula formula)
  {
    String desc = formula.getDesc();
    String helpText = formula.getHelpText();
    String category = formula.getCategory();

    formula.setDesc("");
    formula.setHelpText("");
    formula.setCategory("");
    String notEditableFieldsMd5 = CawLib.getMd5Str(JSON.toJSONString(formula));

    formula.setDesc(desc);
    formula.setHelpText(helpText);
    formula.setCategory(category);

    return notEditableFieldsMd5;
  }

  // The caller does not wait for this method. Tables that already have an id 0 row are removed
  // from the caller's own set, and each table left gets one inserted.
  @Override
  @Asynchronous
  public void fixFkMiss_InsertOneRow(Set<String> fkTableSet)
  {
    if ((fkTableSet == null) || (fkTableSet.isEmpty())) {
      return;
    }

    // Tables that already have a row with id 0
    Set<String> withDataTableSet = new HashSet<String>();

    StringBuffer checkSql = new StringBuffer();
    int countTable = 0;
    for (String table : fkTableSet) {
      countTable++;
      if (countTable > 1) {
        checkSql.append(" union all \n");
      }
      // Each SELECT is wrapped in parentheses so its own limit 1 applies inside the union.
      checkSql.append("(select '").append(table).append("' as tname from ").append(table)
        .append(" where id = 0 limit 1)");
      // Checks run in groups of 20. For example, 45 tables give two queries of 20 here and a final
      // query of 5 below.
      if (countTable >= 20) {
        countTable = 0;

        MacQuery query = new MacQuery(checkSql.toString());
        query.setPrintSql(false);
        SqlTable cdata = CawDs.getSqlResult(query);
        if (cdata.size() > 0) {
          for (Iterator iterator = cdata.iterator(); iterator.hasNext(); ) { int i = ((Integer)iterator.next()).intValue();
            withDataTableSet.add(cdata.getString(i, "tname"));
          }
        }
        checkSql = new StringBuffer();
      }
    }

    if (countTable > 0) {
      MacQuery query = new MacQuery(checkSql.toString());
      query.setPrintSql(false);
      SqlTable cdata = CawDs.getSqlResult(query);
      if (cdata.size() > 0) {
        for (Iterator iterator = cdata.iterator(); iterator.hasNext(); ) { int i = ((Integer)iterator.next()).intValue();
          withDataTableSet.add(cdata.getString(i, "tname"));
        }
      }
    }

    // This changes the set the caller passed in.
    fkTableSet.removeAll(withDataTableSet);
    if (fkTableSet.isEmpty()) {
      return;
    }

    // information_schema.SCHEMATA only supplies source rows for the SELECT, and limit 1 keeps the
    // insert to at most one row. The NOT EXISTS guard skips the insert if id 0 appeared after the
    // check, and columns other than id take their defaults.
    String sql = "insert into %s(id) select 0 from information_schema.SCHEMATA as A where not EXISTS(select null from %s as B where B.id = 0 ) limit 1;";
    for (String table : fkTableSet) {
      String runsql = String.format(sql, new Object[] { table, table });
      try {
        CawDs.runUpdate(runsql);
      } catch (SQLException e) {
        // A failure on one table is logged, and the remaining tables are still processed.
        CawLog.error("isnert one(error) : " + table);
        CawLog.logException(e);
      }
    }
  }
}
