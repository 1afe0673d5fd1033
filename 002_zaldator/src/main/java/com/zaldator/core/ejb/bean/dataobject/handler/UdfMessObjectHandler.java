/*
 * Exports and installs UI languages and their message texts. fillupDto attaches the source's whole
 * message table to the export dto. install first adds languages that are missing on the target to
 * mymesslang. It rejects a known code whose langKey differs, and a langKey that another code
 * already uses. It then merges the exported messages into mymess, using the installed langKeys as
 * column names. Each successful write reloads the local message cache and is announced to the
 * cluster.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.bean.udf.MessEJB;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.UdfMessObjectDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.MessLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UdfMessObjectHandler extends ModuleObjectHandler {
  /**
   * Both references are looked up again through JNDI by initMessEJB and initSqlTableEJB before
   * each use. A failed lookup is only logged and leaves the field as it was.
   */
  protected MessLocal messEJB;
  protected SqlTableCurdEAO sqlTableEao;

  public UdfMessObjectHandler() {
    super();
  }

  @Override
  public String getName() {
    return "udfMess";
  }

  public String getMenuCode() {
    return "udfMess";
  }

  @Override
  public Class<? extends DataObjectBaseDto> getDtoClass() {
    return UdfMessObjectDto.class;
  }

  @Override
  public String getModuleName() {
    return "udfMess";
  }

  @Override
  public String getSearchType() {
    return "lang";
  }

  @Override
  public String getMess() {
    return "langPark";
  }

  public List<String> getInfoMessList() {
    List<String> messList = new ArrayList<>();
    messList.add("dataObject.udfMessInfo1");
    messList.add("dataObject.udfMessInfo2");
    return messList;
  }

  private void initMessEJB() {
    try {
      messEJB = JNDILocator.getInstance().lookupEJB(MessEJB.class, MessLocal.class);
    } catch (Exception e) {
      CawLog.logException(e);
    }
  }

  private void initSqlTableEJB() {
    try {
      sqlTableEao = JNDILocator.getInstance().lookupEJB(SqlTableCurdEAO.class);
    } catch (Exception e) {
      CawLog.logException(e);
    }
  }

  @Override
  public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
    // The base fill runs first. Message data is attached only when keys exist and the dto is a
    // UdfMessObjectDto.
    super.fillupDto(dto, dsDto);

    if (dto.getKeys() == null || dto.getKeys().isEmpty()) {
      return;
    }

    if (!(dto instanceof UdfMessObjectDto)) {
      return;
    }

    UdfMessObjectDto myDto = (UdfMessObjectDto) dto;

    initMessEJB();
    SqlTable messInfo = messEJB.getMessData(null);
    myDto.setMessInfo(messInfo);
  }

  @Override
  protected boolean skipCodeMappingLookupCol(DdTable ddTable, DdColumn col) {
    // Both language-id columns are left out of code mapping because install sets them itself, to
    // the target's default language.
    if ("i18nLangId".equals(col.getName()) || "subLangId".equals(col.getName())) {
      return true;
    }

    return super.skipCodeMappingLookupCol(ddTable, col);
  }

  @Override
  public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto, List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping,
      Object detail) {
    // Other dto types get null rather than an empty map.
    if (!(dsDto instanceof UdfMessObjectDto))
      return null;

    Map<Long, CheckMsg> result = new HashMap<>();

    UdfMessObjectDto umDto = (UdfMessObjectDto) dsDto;
    initSqlTableEJB();
    initMessEJB();

    StReadParam param = new StReadParam();
    param.setTableName("mymesslang");
    param.setSimpleCond(" id != 0");
    SqlTable data = sqlTableEao.read(param);

    Map<String, String> codeKeyMap = new HashMap<>();
    long defLangId = 0L;
    // maxpriority starts at the row count and is raised past the highest existing priority.
    // Example: 3 rows with priorities 1, 2 and 5 start it at 3 and then raise it to 6, so new
    // languages get 6, 7 and so on.
    int maxpriority = data.size();
    JSONObject clusterOb = new JSONObject();

    for (Iterator<?> it = data.iterator(); it.hasNext();) {
      int i = (Integer) it.next();
      codeKeyMap.put(data.getString(i, "code"), data.getString(i, "langKey"));

      // If several rows are flagged defLang, the last one read wins. With none flagged, defLangId
      // stays 0.
      if (data.getBoolean(i, "defLang"))
        defLangId = data.getLong(i, "id");

      if (data.getInteger(i, "priority") >= maxpriority) {
        maxpriority = data.getInteger(i, "priority") + 1;
      }
    }

    long myOldId = 0;
    SqlTable newData = data.genEmptyTable();
    for (DsInstallDto insDto : insList) {

      SqlEntity entity = umDto.getEntitys().get(insDto.getId());
      if (entity == null)
        continue;

      SqlTable mData = entity.getMainData();
      String langKey = mData.getString(1, "langKey");
      String code = mData.getString(1, "code");
      if (StringLib.isEmpty(langKey) || StringLib.isEmpty(code))
        continue;

      // Example: the target has code en with key en_US. Installing en/en_US is skipped as already
      // present. en/en_GB stops with LANGKEYNOTSAME. A new code eng with key en_US stops with
      // LANGKEYDUP. These returns happen before anything is saved.
      String oldKey = codeKeyMap.get(code);
      if (!StringLib.isEmpty(oldKey)) {
        if (oldKey.equals(langKey))
          continue;

        result.put(insDto.getId(), CheckMsgLib.createMsg(CawError.DATAOBJECT_LANGKEYNOTSAME));
        return result;
      }

      // codeKeyMap is not updated with rows added in this loop, so new entries in the same insList
      // are not checked against each other.
      if (codeKeyMap.values().contains(langKey)) {
        result.put(insDto.getId(), CheckMsgLib.createMsg(CawError.DATAOBJECT_LANGKEYDUP));
        return result;
      }

      // The first entry added is the one that carries the error if the language save fails.
      if (myOldId == 0)
        myOldId = insDto.getId();

      int row = newData.addRow();
      newData.setString(row, "code", code);
      newData.setString(row, "desc", mData.getString(1, "desc"));
      newData.setString(row, "langKey", langKey);
      // New languages point both their sub-language and i18n language at the target's default
      // language.
      newData.setLong(row, "subLangId", defLangId);
      newData.setInteger(row, "priority", maxpriority);
      maxpriority++;
      newData.setLong(row, "i18nLangId", defLangId);

    }

    if (newData.size() > 0) {
      StUpdateParam uparam = new StUpdateParam();
      uparam.setData(newData);
      uparam.setTableName("mymesslang");
      try {
        sqlTableEao.save(uparam);
      } catch (SQLException e) {
        CheckMsg msg = CheckMsgLib.createExcepMsg(e, "create mymesslang with error");
        result.put(myOldId, msg);
        return result;
      }

      // Caches are reloaded only after a successful save, and the flag tells other nodes to do the
      // same.
      messEJB.initMessLang();
      messEJB.hanlderLangAdd();
      clusterOb.put("initMessLang", true);
    }

    // A single shared success message goes to every entry with a code and a langKey, including
    // entries skipped because they already existed.
    CheckMsg doneMsg = new CheckMsg();
    doneMsg.setInfo_desc(CawGlobal.getMess("saveSuccess"));
    Set<String> updKeySet = new HashSet<>();
    for (DsInstallDto insDto : insList) {
      SqlEntity entity = umDto.getEntitys().get(insDto.getId());
      if (entity == null)
        continue;

      SqlTable mData = entity.getMainData();
      String langKey = mData.getString(1, "langKey");
      String code = mData.getString(1, "code");
      if (StringLib.isEmpty(langKey) || StringLib.isEmpty(code))
        continue;

      // The langKey doubles as the column name that holds that language's texts in the message
      // tables.
      updKeySet.add(langKey);
      result.put(insDto.getId(), doneMsg);
    }

    long uId = CawContext.getUser().getUid();
    Date now = DateLib.getCurTime();
    SqlTable srcMess = umDto.getMessInfo();
    if (srcMess != null && srcMess.size() != 0) {

      SqlTable messInfo = messEJB.getMessData(null);
      SqlTable updMess = messInfo.genEmptyTable();

      // seek maps each message code to its row index in the target's message table.
      Map<String, Integer> seek = SqlTableLib.genSeekPK(messInfo, "code");
      for (Iterator<?> it = srcMess.iterator(); it.hasNext();) {
        int i = (Integer) it.next();
        String messCode = srcMess.getString(i, "code");

        Integer myInd = seek.get(messCode);
        if (myInd != null) {
          int myIndex = myInd;
          boolean diff = false;
          // For an existing message, only non-empty source texts that differ overwrite the target.
          // A changed row is copied into updMess with a new modifier and time.
          for (String field : updKeySet) {
            String src_mess = srcMess.getString(i, field);
            if (StringLib.isEmpty(src_mess))
              continue;

            String tar_mess = messInfo.getString(myIndex, field);
            if (src_mess.equals(tar_mess))
              continue;

            messInfo.setString(myIndex, field, src_mess);
            diff = true;
          }

          if (diff) {
            int newIndex = SqlTableLib.copyRow(myIndex, messInfo, updMess);
            updMess.setLong(newIndex, "lastModifyUid", uId);
            updMess.setObject(newIndex, "lastModifyDate", now);
          }
          continue;
        }

        // Messages missing on the target are copied only when sysUse is false. The copy gets id 0,
        // revision 0 and new creator and modifier stamps. copyRow's result is used only when it is
        // positive.
        if (!srcMess.getBoolean(i, "sysUse")) {
          int row = SqlTableLib.copyRow(i, srcMess, updMess);
          if (row > 0) {
            updMess.setLong(row, "id", 0L);
            updMess.setInteger(row, "iRev", 0);
            updMess.setLong(row, "createUid", uId);
            updMess.setObject(row, "createDate", now);
            updMess.setLong(row, "lastModifyUid", uId);
            updMess.setObject(row, "lastModifyDate", now);
          }
        }
      }

      if (updMess.size() > 0) {
        StUpdateParam suParam = new StUpdateParam();
        suParam.setTableName("mymess");
        suParam.setData(updMess);
        // The field list names the installed langKey columns plus id and code.
        List<String> fields = new ArrayList<>();
        fields.addAll(updKeySet);
        fields.add("id");
        fields.add("code");
        suParam.setFields(fields);
        try {
          sqlTableEao.save(suParam);
          messEJB.renewalMess(null);
          clusterOb.put("renewalMess", true);
        } catch (SQLException e) {
          CawLog.logException(e);
          CheckMsg errMsg = CheckMsgLib.createExcepMsg(e, "save mymess with error");
          // A failed message save replaces every entry's result, successful ones included, with
          // the error. Languages saved earlier stay saved.
          result.replaceAll((k, v) -> errMsg);
        }
      }
    }

    // Other nodes are notified only when at least one save succeeded. The payload flags which
    // reloads to run.
    if (clusterOb.containsKey("initMessLang") || clusterOb.containsKey("renewalMess"))
      CawClusterLib.callClusterEvent("udfMessDsHandler", clusterOb.toJSONString());

    return result;
  }

}
