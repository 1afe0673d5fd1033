/*
 * Builds JSON reports of test data for web-service tests, mostly by calling the system's own
 * services through WsLib and reading the newest records through CawDs. Several methods start from
 * the "menuCache" ehcache: getMenuModule turns it into a menu-code-to-module map, and
 * getCurdWsData, getSearchWsData and getFetchPdfWsData walk it to choose which modules, searches
 * or print menus to probe. getSearchWsData calls resetLookupSetting before it runs any search, and
 * addLookupQuery writes lookup formats and udfLookup records through ModuleEJB. getWsErrorObj
 * turns the "error_info" header of a failed call into a JSON object, and each report carries a
 * "type" and a "genDataResult" entry.
 */
package com.zaldator.core.ejb.wsTest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.FormatCol;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.restful.WSTestRestful;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.ModuleFuncRight;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

import net.sf.ehcache.Ehcache;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.entity.StringEntity;

/**
 * Local stateless bean with no fields, so every call works only from caches, database rows and
 * service responses.
 */
@Stateless
@Local(value = { WSTestRestful.class })
public class WsTestEJB implements WSTestRestful {

    // Copies, saves and deletes the newest record of each menu whose module allows save-new, save
    // and delete, and reports the entity sent, any save or delete error, and the modules with no
    // usable record.
    @Override
    public Response getCurdWsData() {
        // getMenuModule keeps a menu only if it has every right in this list, so all three of
        // save-new, save and delete are needed.
        List<String> moduleRightList = new ArrayList<>();
        moduleRightList.add(ModuleFuncRight.SAVE_NEW.getValue());
        moduleRightList.add(ModuleFuncRight.SAVE.getValue());
        moduleRightList.add(ModuleFuncRight.DELETE.getValue());
        Map<String, String> menuModuleMap = getMenuModule(moduleRightList);
        JSONObject printObj = new JSONObject();
        printObj.put("type", "m18_curd");
        JSONArray menuArray = new JSONArray();
        ArrayList<String> noRecModule = new ArrayList<>();
        // The map is a HashMap, so menus are visited in hash order and menuArray has no fixed
        // order.
        for (String menuCode : menuModuleMap.keySet()) {
            CawLog.info("getCurdWsData - " + menuCode);
            String moduleName = menuModuleMap.get(menuCode);
            if (moduleName == null) {
                continue;
            }
            // These modules are skipped before any query, so they appear neither in menuArray nor
            // in noRecModule.
            if (moduleName.equals("comboData") || moduleName.equals("lookupformat") || moduleName.equals("user") || moduleName.equals("printFormat")
                    || moduleName.equals("wfAgent") || moduleName.equals("notice") || moduleName.equals("qQuery") || moduleName.equals("ebiSender")
                    || moduleName.equals("synchronousData") || moduleName.equals("ebiBuilder") || moduleName.equals("udfFormula") || moduleName.equals("emailFormat")
                    || moduleName.equals("wfTplt") || moduleName.equals("namecard") || moduleName.equals("ebiMap")) {
                continue;
            }
            // menuObj is only added to menuArray once a save has returned a positive new id.
            JSONObject menuObj = new JSONObject();
            menuObj.put("menuCode", menuCode);
            menuObj.put("moduleCode", moduleName);
            // Several menu codes can point to one module; once a module had no record or failed to
            // read, later menu codes for it are skipped without querying again.
            if (noRecModule.contains(moduleName)) {
                continue;
            }
            Module module = CawGlobal.getModule(moduleName);
            if (module == null) {
                continue;
            }
            StringBuilder sql = new StringBuilder();
            // Picks the highest positive id; for a table holding ids 0, 5 and 12 the query returns
            // 12.
            sql.append("select max(id) as id from ").append(module.getMainTable());
            sql.append(" where id > 0");
            SqlTable maxRec = CawDs.getResult(sql.toString());
            if (maxRec != null && maxRec.size() > 0) {
                // A value of zero or less is treated as no record and puts the module in
                // noRecModule.
                if (maxRec.getLong(1, "id") > 0) {
                    WsParameter wsParam = WsLib.createWsParam("entity/read/" + moduleName, WsType.get);
                    wsParam.addQueryParam("id", ConvertLib.toString(maxRec.getLong(1, "id")));
                    HttpResponse response = WsLib.callWs(wsParam);
                    SqlEntity entity = null;
                    // A failed read marks the module in noRecModule, so other menu codes for it
                    // are not tried.
                    if (!WsLib.isResponseOK(response)) {
                        noRecModule.add(moduleName);
                        continue;
                    } else {
                        String entityStr = WsLib.resolveResponse(response);
                        if (StringLib.isNotEmpty(entityStr)) {
                            entity = JSON.parseObject(entityStr, SqlEntity.class);
                        }
                    }
                    // An empty body leaves entity null; the module is not put in noRecModule, so
                    // another menu code for it is read again.
                    if (entity == null) {
                        continue;
                    }
                    SqlTable mainTable = entity.getMainData();
                    // The copy gets "WS" plus the current time in milliseconds as its code, so a
                    // time of 123456 gives "WS123456" instead of the source record's code.
                    if (mainTable.isFieldExist("code")) {
                        mainTable.setString(1, "code", "WS" + ConvertLib.toString(DateLib.getCurTime().getTime()));
                    }
                    // Primary key data is cleared so the save below creates a new record; the
                    // entity is stored as a JSON string, not a nested object, so readers must
                    // parse it a second time.
                    EntityLib.clearPKInfo(entity, module);
                    menuObj.put("entity", JSON.toJSONString(entity));

                    // The save goes through the same module name with the menu code as a query
                    // parameter, and the entity is sent as a UTF-8 JSON body.
                    wsParam = WsLib.createWsParam("entity/s/save/" + menuModuleMap.get(menuCode), WsType.put);
                    wsParam.addQueryParam("menuCode", menuCode);
                    StringEntity strEntity = new StringEntity(JSON.toJSONString(entity), "UTF-8");
                    wsParam.setEntity(strEntity);

                    response = WsLib.callWs(wsParam);
                    long newRecId = 0;
                    // A failed save records errorInfo and marks the whole report failed; newRecId
                    // stays 0, so the check below moves on to the next menu code.
                    if (!WsLib.isResponseOK(response)) {
                        JSONObject errorObj = getWsErrorObj(response);
                        menuObj.put("errorInfo", errorObj);
                        printObj.put("genDataResult", "failed");
                    } else {
                        String resultStr = WsLib.resolveResponse(response);
                        if (StringLib.isNotEmpty(resultStr)) {
                            // The response body is read as the new record's id.
                            newRecId = ConvertLib.toLong(resultStr);
                        }
                    }
                    if (newRecId <= 0) {
                        continue;
                    }

                    // Deletes the copy just saved; a delete failure is recorded under deleteError
                    // but does not change genDataResult.
                    wsParam = WsLib.createWsParam("entity/delete/" + menuModuleMap.get(menuCode), WsType.delete);
                    wsParam.addQueryParam("menuCode", menuCode);
                    wsParam.addQueryParam("id", ConvertLib.toString(newRecId));
                    response = WsLib.callWs(wsParam);

                    if (!WsLib.isResponseOK(response)) {
                        JSONObject errorObj = getWsErrorObj(response);
                        menuObj.put("deleteError", errorObj);
                    }

                    menuArray.add(menuObj);
                } else {
                    noRecModule.add(moduleName);
                }
            } else {
                noRecModule.add(moduleName);
            }
        }
        printObj.put("menu", menuArray);
        printObj.put("noRecModule", noRecModule);
        // Only a failed save sets "failed", so without one the report is "success", even when
        // every module ended in noRecModule.
        if (printObj.get("genDataResult") == null) {
            printObj.put("genDataResult", "success");
        }
        return Response.ok(printObj).build();
    }

    // Maps each menu code in "menuCache" to its module, skipping missing configs, UDF menus, menus
    // with a null or empty module, codes already in the map and menus missing any right in
    // moduleRightList. A null or empty list applies no right filter, and a missing cache gives an
    // empty map. With rights [SAVE_NEW, SAVE, DELETE], a menu that has only SAVE fails at the
    // first right and is dropped.
    public Map<String, String> getMenuModule(List<String> moduleRightList) {
        Map<String, String> menuMap = new HashMap<>();
        Ehcache ehCache = CawCache.getCache("menuCache");
        if (ehCache == null) {
            return menuMap;
        }
        List<String> keys = ehCache.getKeys();
        for (String menukey : keys) {
            MenuItemConfig menuCfg = (MenuItemConfig) CawCache.getObject("menuCache", menukey);
            if (menuCfg == null) {
                continue;
            }
            if (menuCfg.isUdf()) {
                continue;
            }
            if (menuCfg.getModule() == null) {
                continue;
            }
            String relatedModule = menuCfg.getModule();
            if (relatedModule.isEmpty()) {
                continue;
            }
            // Keys are cache keys but the map is keyed by getCode(), so when two entries share a
            // code the first one seen wins.
            if (menuMap.containsKey(menuCfg.getCode())) {
                continue;
            }
            boolean available = true;
            if (ListLib.isNotEmpty(moduleRightList)) {
                for (String right : moduleRightList) {
                    if (!menuCfg.withFunc(right)) {
                        available = false;
                        break;
                    }
                }
            }
            if (!available) {
                continue;
            }
            menuMap.put(menuCfg.getCode(), relatedModule);
        }
        return menuMap;
    }

    // Collects the search name of every menu cache key that has search info, resets lookup
    // settings for those names, then runs each search and records the field names of its first
    // result row.
    @Override
    public Response getSearchWsData() {
        Ehcache ehCache = CawCache.getCache("menuCache");
        if (ehCache == null) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "menuCache is null");
            return CheckMsgLib.returnCheckMsg(msg);
        }
        List<String> keys = ehCache.getKeys();
        List<String> stSearchList = new ArrayList<>();
        String searchStr = "";
        for (String menukey : keys) {
            StSearchInfo search = CawGlobal.getSearchInfo(menukey);
            if (search != null) {
                stSearchList.add(search.getName());
                if(StringLib.isNotEmpty(searchStr)) {
                    searchStr += ",";
                }
                // Names are joined with commas, so searches a and b give "a,b", the form
                // resetLookupSetting splits.
                searchStr += search.getName();
            }
        }

        JSONObject printObj = new JSONObject();
        printObj.put("type", "m18_search");

        Map<String, Object> errorMap = new HashMap<>();
        JSONArray searchArray = new JSONArray();
        // The reset deletes the user's lookup options and clears udfLookup default formats before
        // the searches run; if it fails, no search runs and only the error is reported.
        if (stSearchList.size() > 0) {
            CawLog.info("getSearchWsData - reset lookup setting");
            Response resetResp = resetLookupSetting(searchStr);
            if (!RestFulLib.isResponseOK(resetResp)) {
                errorMap.put("resetUdflookup_error", "reset lookup setting failed.");
            } else {
                for (String search : stSearchList) {
                    CawLog.info("getSearchWsData - " + search);
                    JSONObject searchObj = new JSONObject();
                    String searchFields = "";
                    WsParameter wsParam = WsLib.createWsParam("search/search", WsType.get);
                    wsParam.addQueryParam("stSearch", search);
                    HttpResponse response = WsLib.callWs(wsParam);
                    if (WsLib.isResponseOK(response)) {
                        String jsonStr = WsLib.resolveResponse(response);
                        if (jsonStr != null) {
                            JSONObject json = JSON.parseObject(jsonStr);
                            if (json != null) {
                                // Field names come from the keys of the first row only; a search
                                // that returns no rows is left out of searchList and is not
                                // counted as an error.
                                JSONArray values =  (JSONArray) json.get("values");
                                if(values!=null&&values.size()>0){
                                    JSONObject temp =  values.getJSONObject(0);
                                    Set<String> keySet = temp.keySet();
                                    for(String field : keySet){
                                        if(StringLib.isNotEmpty(searchFields)){
                                            searchFields += ",";
                                        }
                                        searchFields += field;
                                    }
                                    searchObj.put("stSearch", search);
                                    searchObj.put("fields", searchFields);
                                    searchArray.add(searchObj);
                                }
                            }
                        }
                    } else {
                        // Errors are keyed by search name in errorMap.
                        JSONObject errorObj = getWsErrorObj(response);
                        errorMap.put(search, errorObj);
                    }
                }
            }
        }
        printObj.put("searchList", searchArray);
        printObj.put("genDataResult", "success");

        // Any error replaces the whole report: the caller gets errorMap with genDataResult
        // "failed" and no searchList.
        if(errorMap.size()>0){
            errorMap.put("genDataResult", "failed");
            return Response.ok(errorMap).build();
        }else{
            return Response.ok(printObj).build();
        }
    }

    // For each menu with the print right that is not a UDF menu, finds the newest record with
    // status 'Y' for that view code, calls jrPrint/fetchPdf for it, and reports the returned
    // Content-Length or the error.
    @Override
    public Response getFetchPdfWsData() {
        Ehcache ehCache = CawCache.getCache("menuCache");
        if (ehCache == null) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "menuCache is null");
            return CheckMsgLib.returnCheckMsg(msg);
        }
        JSONObject printObj = new JSONObject();
        printObj.put("type", "m18_fetchPdf");
        JSONArray resultArray = new JSONArray();
        List<String> keys = ehCache.getKeys();
        for (String menuCode : keys) {
            MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
            if (!menu.withFunc(ModuleFuncRight.PRINT)) {
                continue;
            }
            if(menu.isUdf()){
                continue;
            }
            String moduleName = menu.getModule();
            Module module = CawGlobal.getModule(moduleName);
            if (module == null) {
                continue;
            }
            System.out.println("getFetchPdfWsData - " + moduleName);
            StringBuilder sql = new StringBuilder();
            sql.append("select max(id) as id, code");
            sql.append(" from ").append(module.getMainTable());
            // Records are matched by viewCode equal to the menu code, not only by module, so menus
            // sharing a module each fetch their own record.
            sql.append(" where status = 'Y' and viewCode = '").append(menuCode).append("';");
            SqlTable recTable = CawDs.getResult(sql.toString());
            if (recTable != null && recTable.size() != 0) {
                long recId = recTable.getLong(1, "id");
                // A non-positive id means the view has no usable record and no PDF is requested.
                if (recId <= 0) {
                    continue;
                }
                WsParameter wsParam = WsLib.createWsParam("jrPrint/fetchPdf/", WsType.post);
                wsParam.addQueryParam("menuCode", menuCode);
                wsParam.addQueryParam("recId", ConvertLib.toString(recId));

                HttpResponse response = WsLib.callWs(wsParam);

                if (WsLib.isResponseOK(response)) {
                    // The length is taken from the Content-Length header and stays 0 if the header
                    // is absent; a header of "2048" gives 2048, and a non-numeric value throws
                    // NumberFormatException out of the method.
                    Header header = response.getFirstHeader("Content-Length");
                    long fileLength = 0;
                    if (header != null) {
                        fileLength = Long.parseLong(header.getValue());
                    }
                    JSONObject resultObj = new JSONObject();
                    resultObj.put("menuCode", menuCode);
                    resultObj.put("recId", recId);
                    resultObj.put("length", fileLength);
                    resultArray.add(resultObj);
                } else {
                    JSONObject errorObj = getWsErrorObj(response);
                    JSONObject resultObj = new JSONObject();
                    resultObj.put("menuCode", menuCode);
                    resultObj.put("errorInfo", errorObj);
                    resultArray.add(resultObj);
                    printObj.put("genDataResult", "failed");
                }
            }
        }
        printObj.put("data", resultArray);
        if (printObj.get("genDataResult") == null) {
            printObj.put("genDataResult", "success");
        }

        return Response.ok(printObj).build();
    }

    // For a fixed set of four modules that use attachments and whose main table has id and code
    // columns, reads the newest record, clears its keys and attachment rows, and reports the
    // entity JSON together with a fixed list of attachment file names.
    @Override
    public Response getAttachWsData() {
        ArrayList<String> moduleList = new ArrayList<String>();
        moduleList.add("dept");
        moduleList.add("position");
        moduleList.add("virposition");
        moduleList.add("virDept");
        Map<String, Object> errorMap = new HashMap<>();
        JSONObject printObj = new JSONObject();
        printObj.put("type", "m18_attach");

        String fileNames = "";
        // Builds "testAttach1.txt,testAttach2.txt,testAttach3.txt,testAttach4.txt".
        for (int i = 1; i <= 4; i++) {
            if (StringLib.isNotEmpty(fileNames)) {
                fileNames += ",";
            }
            fileNames += "testAttach" + ConvertLib.toString(i) + ".txt";
        }
        printObj.put("attachFile", fileNames);
        JSONArray moduleRecArray = new JSONArray();
        for (String moduleName : moduleList) {
            Module module = CawGlobal.getModule(moduleName);
            if (module == null) {
                continue;
            }
            if (!module.isUseAttach()) {
                continue;
            }
            DdTable mainTable = CawGlobal.getDDTable(module.getMainTable());
            if (mainTable == null) {
                continue;
            }
            Map<String, DdColumn> colMap = mainTable.getColumn();
            if (colMap == null) {
                continue;
            }
            // Both columns must exist in the data dictionary or the module is skipped.
            if (!colMap.containsKey("id") || !colMap.containsKey("code")) {
                continue;
            }
            JSONObject moduleRec = new JSONObject();
            StringBuilder sql = new StringBuilder();
            sql.append("select max(id) as id from ").append(module.getMainTable());
            sql.append(" where id > 0;");
            SqlTable recTable = CawDs.getResult(sql.toString());
            // Unlike getFetchPdfWsData there is no status filter; if the read fails or returns an
            // empty body, moduleRec stays empty and the module is left out with no error entry.
            if (recTable != null && recTable.size() > 0) {
                WsParameter wsParam = WsLib.createWsParam("entity/read/" + moduleName, WsType.get);
                wsParam.addQueryParam("id", ConvertLib.toString(recTable.getLong(1, "id")));
                HttpResponse response = WsLib.callWs(wsParam);
                if (WsLib.isResponseOK(response)) {
                    String entityStr = WsLib.resolveResponse(response);
                    if (StringLib.isNotEmpty(entityStr)) {
                        SqlEntity entity = JSON.parseObject(entityStr, SqlEntity.class);
                        EntityLib.clearPKInfo(entity, module);
                        // The attachment table is named after the main table, so a main table
                        // named dept gives dept_attach; its rows are cleared only when present.
                        String attachTableName = entity.getMainTableName() + "_attach";
                        SqlTable attachTable = entity.getData(attachTableName);
                        if (attachTable != null && attachTable.size() > 0) {
                            attachTable.clear();
                        }
                        moduleRec.put("module", moduleName);
                        moduleRec.put("entity", JSON.toJSONString(entity));
                    }
                }
                if (!moduleRec.isEmpty()) {
                    moduleRecArray.add(moduleRec);
                }
            }
        }
        printObj.put("moduleRecInfo", moduleRecArray);

        printObj.put("genDataResult", "success");
        if (errorMap.size() > 0) {
            errorMap.put("genDataResult", "failed");
            return Response.ok(errorMap).build();
        } else {
            return Response.ok(printObj).build();
        }

    }

    // Builds column layouts without calling any service: for the position and dept tables in the
    // data dictionary it lists the code and desc columns with width 150 and namecard off.
    @Override
    public Response getUdfSearchWsData() {
        JSONObject printObj = new JSONObject();
        printObj.put("type", "m18_udfSearch");
        String[] fieldList = {"code", "desc"};
        String[] searchList = {"position", "dept"};
        JSONArray searchArray = new JSONArray();
        // The search name is used directly as the data dictionary table name; a missing table
        // drops the search, and a missing column drops only that column.
        for (String search : searchList) {
            JSONObject searchObj = new JSONObject();
            searchObj.put("search", search);
            DdTable ddTable = CawGlobal.getDDTable(search);
            if (ddTable == null) {
                continue;
            }
            List<FormatCol> showSetting = new ArrayList<>();
            for (String fieldName : fieldList) {
                Map<String, DdColumn> ddMap = ddTable.getColumn();
                DdColumn ddCol = ddMap.get(fieldName);
                if (ddCol == null) {
                    continue;
                }
                FormatCol col = new FormatCol();
                col.setColMess(ddCol.getMess());
                col.setColName(ddCol.getName());
                col.setWidth(150);
                col.setUseNamecard(false);
                showSetting.add(col);
            }
            searchObj.put("showCol", showSetting);
            searchArray.add(searchObj);
        }
        printObj.put("searchList", searchArray);
        printObj.put("genDataResult", "success");

        return Response.ok(printObj).build();
    }

    // Deletes the current user's userlookupoption rows, then sets defFormat to 0 on each udfLookup
    // record whose code is in the comma-separated searchStr. Returns a CheckMsg when there is no
    // user, searchStr is empty, or a read or save fails; that failure stops the loop, and records
    // already saved stay saved.
    @Override
    public Response resetLookupSetting(String searchStr) {
        UserDto user = CawContext.getUser();
        if (user == null) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "user is null");
            return CheckMsgLib.returnCheckMsg(msg);
        }
        if(StringLib.isEmpty(searchStr)){
            CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "searchStr is empty.");
            return CheckMsgLib.returnCheckMsg(msg);
        }
        StringBuilder sql = new StringBuilder();
        // The delete and the select run in one script; the rows read below are the id and code of
        // every udflookup with a positive id.
        sql.append("delete from userlookupoption where uid = ").append(user.getUid()).append(";");
        sql.append("select id,code from udflookup");
        sql.append(" where id > 0;");
        SqlTable udfLookup = CawDs.getResult(sql.toString());
        // Matching ignores case but not spaces: "Dept,POSITION" matches codes dept and position,
        // while "dept, position" fails to match position because of its leading space.
        Set<String> searchCodes = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        searchCodes.addAll(Arrays.asList(searchStr.split(",")));
        if (udfLookup != null && udfLookup.size() > 0) {
            ModuleRestful moduleEJB = null;
            try {
                // If ModuleEJB cannot be found the exception is only logged, and the method still
                // returns OK with the user options deleted but no default format reset.
                moduleEJB = JNDILocator.getInstance().lookupEJB("ModuleEJB", ModuleRestful.class);
            } catch (Exception e) {
                CawLog.logException(e);
            }
            if (moduleEJB != null) {
                // SqlTable is iterated as row indexes, which are then passed to getString and
                // getLong.
                for (int i : udfLookup) {
                    String lookupCode = udfLookup.getString(i, "code");
                    if (lookupCode == null || !searchCodes.contains(lookupCode)) {
                        continue;
                    }
                    Response readResp = moduleEJB.read("udfLookup", "", udfLookup.getLong(i, "id"), 0, "");
                    if (!RestFulLib.isResponseOK(readResp)) {
                        CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM,"read udflookup = "+udfLookup.getString(i, "code") +" failed");
                        return CheckMsgLib.returnCheckMsg(msg);
                    }else{
                        SqlEntity entity = RestFulLib.resolveResponseAsEntity(readResp);
                        SqlTable mainTable =  entity.getMainData();
                        // A defFormat of 0 removes the default format, so the search falls back to
                        // its standard columns.
                        mainTable.setLong(1, "defFormat", 0L);
                        Response saveResp = moduleEJB.save("udfLookup", "", JSON.toJSONString(entity), "", null);
                        if (!RestFulLib.isResponseOK(saveResp)) {
                            CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM,"save udflookup = "+udfLookup.getString(i, "code") +" failed");
                            return CheckMsgLib.returnCheckMsg(msg);
                        }
                    }
                }
            }
        }
        return Response.ok().build();
    }

    // Takes a JSON object mapping search names to column settings; for each known search with
    // non-empty columns it creates and saves a lookupformat record, then reads or creates the
    // udfLookup whose code is the search name and makes the new format its default. Failures while
    // creating or saving the lookupformat skip that search, while failures on udfLookup stop the
    // method with an exception message.
    @Override
    public Response addLookupQuery(String formatInfo) {
        if(StringLib.isEmpty(formatInfo)){
            CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "formatInfo is empty.");
            return CheckMsgLib.returnCheckMsg(msg);
        }

        JSONObject searchObj = JSON.parseObject(formatInfo);
        if(searchObj==null){
            CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "formatInfo is not json format");
            return CheckMsgLib.returnCheckMsg(msg);
        }

        ModuleRestful moduleEJB = null;
        try {
            moduleEJB = JNDILocator.getInstance().lookupEJB("ModuleEJB", ModuleRestful.class);
        } catch (Exception e) {
            CawLog.logException(e);
        }
        if (moduleEJB == null) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM, "get moduleEJB failed.");
            return CheckMsgLib.returnCheckMsg(msg);
        }
        for (String search :searchObj.keySet()) {
            StSearchInfo searchInfo = CawGlobal.getSearchInfo(search);
            if (searchInfo == null) {
                continue;
            }
            // The value becomes the format's cols text, so {"dept":"code,desc"} stores "code,desc"
            // for search dept.
            String cols = ConvertLib.toString(searchObj.get(search));
            if(StringLib.isEmpty(cols)){
                continue;
            }

            //create new record
            Response createResp = moduleEJB.create("lookupformat", "", "");
            if (!RestFulLib.isResponseOK(createResp)) {
                continue;
            }
            SqlEntity entity = RestFulLib.resolveResponseAsEntity(createResp);
            SqlTable mainTable = entity.getMainData();
            // The code is "WS" plus the current time in milliseconds, and the same text is used as
            // the description.
            String code = "WS" + ConvertLib.toString(DateLib.getCurTime().getTime());
            mainTable.setString(1, "code", code);
            mainTable.setString(1, "desc", code);
            mainTable.setString(1, "stKey", searchInfo.getStKey());
            mainTable.setString(1, "lookupType", searchInfo.getName());
            mainTable.setString(1, "cols", cols);


            Response saveResp = moduleEJB.save("lookupformat", "", JSON.toJSONString(entity), "", null);
            long newFormatId = 0;
            if(RestFulLib.isResponseOK(saveResp)){
                // The saved format's id is read from the response entity; without a positive id
                // the udfLookup step is skipped.
                newFormatId = ConvertLib.toLong(saveResp.getEntity());
            }
            if(newFormatId>0){
                StringBuilder sql = new StringBuilder();
                // Only the first udflookup row with this code is used; with no match a new
                // udfLookup record is created instead.
                sql.append("select id from udflookup where id > 0 and code = '").append(search).append("';");
                SqlTable udflookup = CawDs.getResult(sql.toString());
                SqlEntity udfLookupEntity =null;
                if(udflookup!=null&&udflookup.size()>0){
                    long udflookupId = udflookup.getLong(1, "id");
                    Response udfLookupResp = moduleEJB.read("udfLookup", "", udflookupId, 0, null);
                    if (!RestFulLib.isResponseOK(udfLookupResp)) {
                        CheckMsg msg = CheckMsgLib.createExcepMsg(null, "read udflookup failed, search = "+search);
                        return CheckMsgLib.returnCheckMsg(msg);
                    }
                    udfLookupEntity = RestFulLib.resolveResponseAsEntity(udfLookupResp);
                }else{
                    Response udfLookupResp = moduleEJB.create("udfLookup", "", "");
                    if (!RestFulLib.isResponseOK(udfLookupResp)) {
                        CheckMsg msg = CheckMsgLib.createExcepMsg(null, "create udflookup failed, search = "+search);
                        return CheckMsgLib.returnCheckMsg(msg);
                    }
                    udfLookupEntity = RestFulLib.resolveResponseAsEntity(udfLookupResp);
                }
                if(udfLookupEntity!=null){
                    SqlTable main = udfLookupEntity.getMainData();
                    // The new format becomes the default, and the code is set so a newly created
                    // record gets the search name.
                    main.setLong(1, "defFormat", newFormatId);
                    main.setString(1, "code", search);
                    // Fields that already have values are kept; empty ones get an empty
                    // FilterGroupDto, the search's displays, or the columns of its system format.
                    if (StringLib.isEmpty(main.getString(1, "forceCondition"))) {
                        main.setString(1, "forceCondition", JSON.toJSONString(new FilterGroupDto()));
                    }
                    if(StringLib.isEmpty(main.getString(1, "formatFilterData"))) {
                        main.setString(1, "condition",  JSON.toJSONString(new FilterGroupDto()));
                    }
                    if(StringLib.isEmpty(main.getString(1, "display"))){
                        main.setString(1, "display",  JSON.toJSONString(searchInfo.getDisplays()));
                    }

                    if(StringLib.isEmpty(main.getString(1, "cols"))) {
                        List<FormatCol> showSetting = new ArrayList<>();
                        if (searchInfo != null) {
                            Format format = searchInfo.getI18nSysFormats(-1L);
                            if(format!=null){
                                showSetting = format.getCols();
                            }
                        }
                        main.setString(1, "cols", JSON.toJSONString(showSetting));
                    }

                    // A failed save returns an exception message and stops the loop, leaving
                    // formats saved for earlier searches in place.
                    Response saveUdfLookup = moduleEJB.save("udfLookup", "", JSON.toJSONString(udfLookupEntity), "", null);
                    if (!RestFulLib.isResponseOK(saveUdfLookup)) {
                        CheckMsg msg = CheckMsgLib.createExcepMsg(null, "save udflookup = "+search+" failed");
                        return CheckMsgLib.returnCheckMsg(msg);
                    }
                }
            }
        }

        return Response.ok().build();
    }

    // Returns a non-null object in every case: an empty one when the response is null or has no
    // "error_info" header, otherwise the first such header's value decoded by WsLib.decode under
    // "error_info".
    public JSONObject getWsErrorObj(HttpResponse response){
        JSONObject errorObj = new JSONObject();
        if ((response != null) && (response.getHeaders("error_info") != null)&&(response.getHeaders("error_info").length>0)){
            String errorInfo = response.getHeaders("error_info")[0].getValue();
            errorObj.put("error_info", WsLib.decode(errorInfo));
            return errorObj;
        }
        return errorObj;
    }
}
