/*
 * Exports and installs the user-defined menu tree as a data-sharing object. On export, fillupDto
 * points the key set at the global menu's id and lets the base class fill the dto. It then walks
 * every node of a cloned menu tree and records each ebiFormat lookup a node refers to as an added
 * dependency. On install, install rebuilds each exported tree from its treeJson, swaps each node's
 * source ebiFormat id for the target id matched by code, writes the tree back and then defers to
 * the base install. handlerInstallMsg turns the per-id result for the row's srcId into the
 * import's status.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.menu.UDFMenuTreeNode;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UdfMenuObjecHandler extends ModuleObjectHandler {

  public UdfMenuObjecHandler() {
    super();
  }

  @Override
  public String getName() {
    return "udfMenu";
  }

  public String getMenuCode() {
    return "udfMenu";
  }

  @Override
  public String getModuleName() {
    return "udfMenu";
  }

  @Override
  public String getMess() {
    return "udfMenu";
  }

  public List<String> getInfoMessList() {
    return null;
  }

  @Override
  public boolean isSelectAll() {
    return true;
  }

  @Override
  public Set<String> getDepends() {
    Set<String> depends = super.getDepends();
    depends.add("udfeditor");
    depends.add("udflayout");

    return depends;
  }

  @Override
  public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
    // Nothing is exported when no keys were selected. Otherwise the -1 key is dropped and the
    // global menu's own id is added with its export entry, so the base fill works on the real menu
    // id.
    if (dto.getKeys() == null || dto.getKeys().isEmpty()) {
      return;
    }

    dto.getKeys().remove(-1L);

    StLookupDto idDto = new StLookupDto();
    idDto.setId(CawGlobal.getUdfMenu().getId());
    idDto.setCode("udfMenu");
    idDto.setDesc(CawGlobal.getMess("udfMenu"));
    DsExportDto expDto = new DsExportDto(idDto);
    dto.getKeys().put(idDto.getId(), expDto);

    super.fillupDto(dto, dsDto);

    // The walk runs over a clone of the global root, not over the live tree itself.
    UDFMenuTreeNode origUdfMenuRoot = (UDFMenuTreeNode) CawGlobal.getUdfMenu().getUdfMenuRoot().clone();
    for (UDFMenuTreeNode node : origUdfMenuRoot.getAllChild()) {
      // -- find ebiFormat --
      if (!node.getJsonParam().isEmpty()) {
        JSONObject obj = node.getJsonParam();
        if (obj.containsKey("ebiFormat")) {
          // An ebiFormat of 0 or less means no format and is skipped. So is a format whose lookup
          // has no code, because install matches formats by code.
          long ebiFormat = ConvertLib.toLong(obj.get("ebiFormat"));
          if (ebiFormat > 0) {
            StLookupDto formatDto = StLookupLib.getDto("ebiFormat", ebiFormat);

            if (!StringLib.isEmpty(formatDto.getCode())) {
              // The dependency list is created on first use. A format used by several nodes is
              // added once per node, since nothing here removes duplicates.
              List<StLookupDto> ebiFormatList = dto.getSysAddDependce().get("ebiFormat");
              if (ebiFormatList == null) {
                ebiFormatList = new ArrayList<>();
                dto.getSysAddDependce().put("ebiFormat", ebiFormatList);
              }
              ebiFormatList.add(formatDto);
            }
          }
        }
      }
    }
  }

  @Override
  public List<DsInstallDto> getInstallDtoList(long beId, Object detail, DataObjectBaseDto dsInfoDto) {
    // Detail that is not a SqlTable yields an empty list. Otherwise a single entry is built from
    // row 1. Its entity id is always the global menu's id, whatever the source id was.
    List<DsInstallDto> insList = new ArrayList<>();
    if (!(detail instanceof SqlTable))
      return insList;

    SqlTable sqlTable = (SqlTable) detail;
    DsInstallDto dto = new DsInstallDto();
    insList.add(dto);
    dto.setId(sqlTable.getLong(1, "srcId"));
    dto.setCode(sqlTable.getString(1, "srcCode"));
    dto.setDesc(sqlTable.getString(1, "desc"));
    dto.setEntityId(CawGlobal.getUdfMenu().getId());

    return insList;
  }

  @Override
  public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto, List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping,
      Object detail) {
    Map<Long, CheckMsg> result = new HashMap<>();

    // stSearchIdCodeMap is passed to codeMatchCode, and the code reads it below as source id to
    // code. The returned map gives source id to target id. With no added dependencies both stay
    // empty, so the ebiFormat maps below are null.
    Map<String, Map<Long, String>> stSearchIdCodeMap = new HashMap<>();
    Map<String, List<StLookupDto>> dtoMap = dsDto.getSysAddDependce();
    Map<String, Map<Long, Long>> stSearchIdIdMap = new HashMap<>();
    if (dtoMap != null && !dtoMap.isEmpty()) {
      stSearchIdIdMap = DataObjectLib.codeMatchCode(dtoMap, stSearchIdCodeMap);
    }
    Map<Long, String> ebiFormatCodeMap = stSearchIdCodeMap.get("ebiFormat");
    Map<Long, Long> ebiFormatCodeIdMap = stSearchIdIdMap.get("ebiFormat");

    for (Map.Entry<Long, DsExportDto> entry : dsDto.getKeys().entrySet()) {
      SqlEntity entity = dsDto.getEntitys().get(entry.getKey());
      if (entity == null)
        continue;

      String treeJson = entity.getMainData().getString(1, "treeJson");
      JSONObject treeJSON = null;
      if (!StringLib.isEmpty(treeJson)) {
        try {
          // Unparseable treeJson is only logged, and that entity's tree is left as exported.
          treeJSON = JSON.parseObject(treeJson);

        } catch (Exception e) {
          CawLog.logException(e);
        }
      }
      if (treeJSON != null) {
        UDFMenuTreeNode myMenuRoot = jsonToTree(treeJSON);

        for (UDFMenuTreeNode udfItem : myMenuRoot.getAllChild()) {
          String itemKey = udfItem.getTreeNodeKey();
          // Nodes whose key is not a known nav menu, or that have no params, keep their params
          // unchanged.
          MenuItemConfig myMic = CawGlobal.getNavMenu(itemKey);
          if (myMic == null)
            continue;

          if (udfItem.getJsonParam().isEmpty())
            continue;

          JSONObject obj = udfItem.getJsonParam();
          if (obj.containsKey("ebiFormat")) {
            long ebiFormat = ConvertLib.toLong(obj.get("ebiFormat"));
            if (ebiFormat > 0) {
              // Example: a node has ebiFormat 12. With no code map, or no code for 12, the value
              // is reset to 0 and the node is installed without a format. If the code is known but
              // no target id maps to 12, install stops with NOT_FOUND_EBIFORMAT. Otherwise 12 is
              // replaced by the target id, such as 57.
              if (ebiFormatCodeMap == null) {
                obj.put("ebiFormat", 0L);
                continue;
              }

              String code = ebiFormatCodeMap.get(ebiFormat);
              if (StringLib.isEmpty(code)) {
                obj.put("ebiFormat", 0L);
                continue;
              }

              Long newEbiFormat = null;
              if (ebiFormatCodeIdMap != null) {
                newEbiFormat = ebiFormatCodeIdMap.get(ebiFormat);
              }

              if (newEbiFormat == null || newEbiFormat == 0) {
                CheckMsg msg = CheckMsgLib.createMsg(CawError.NOT_FOUND_EBIFORMAT);
                msg.setInfo_desc(msg.getInfo_desc() + "EBI:" + CawGlobal.getMess(myMic.getMessCode()) + "," + CawGlobal.getMess("ebiFormat") + ":" + code);
                result.put(entry.getKey(), msg);
                // Returning here skips super.install, so none of this object's entities are
                // installed. The error is keyed by the current entry.
                return result;
              } else {
                obj.put("ebiFormat", newEbiFormat);
              }
            }
          }
        }

        // The remapped tree is serialized back into the entity, so the base install stores target
        // ids rather than source ids.
        String treeJsonString = UdfMenu.treeToJson(myMenuRoot).toJSONString();
        entity.getMainData().setString(1, "treeJson", treeJsonString);
      }
    }

    return super.install(beId, dsDto, insList, depMapping, detail);
  }

  /**
   * Builds a node from JSON recursively, depth-first. A moduleDesc is treated as a message code
   * and translated. A null child JSON gives a null child, which is passed to addChildren as it is.
   */
  private UDFMenuTreeNode jsonToTree(JSONObject nodeJson) {
    if (nodeJson == null) {
      return null;
    }

    UDFMenuTreeNode umNode = new UDFMenuTreeNode();
    umNode.getTreeNodeDataFromJSON(nodeJson);

    if (nodeJson.containsKey("moduleDesc")) {
      umNode.setTreeNodeMess(CawGlobal.getMess(nodeJson.getString("moduleDesc")));
    }

    if (nodeJson.get("children") != null) {
      JSONArray childsJSON = (JSONArray) nodeJson.get("children");
      for (int i = 0; i < childsJSON.size(); i++) {
        JSONObject childJSON = childsJSON.getJSONObject(i);
        UDFMenuTreeNode child = jsonToTree(childJSON);
        umNode.addChildren(child);
      }
    }

    return umNode;
  }

  @Override
  public boolean handlerInstallMsg(Map<Long, CheckMsg> insInfo, ObjectImportDto importDto, Object detail) {
    // This requires detail to be a SqlTable and insInfo to hold an entry for its srcId. That
    // entry's text and pass flag become the import's info and success.
    SqlTable sqlTable = (SqlTable) detail;
    long id = sqlTable.getLong(1, "srcId");
    CheckMsg msg = insInfo.get(id);

    importDto.setInstallInfo(msg.getInfo_desc());
    importDto.setSuccess(msg.isPass());

    return msg.isPass();
  }
}
