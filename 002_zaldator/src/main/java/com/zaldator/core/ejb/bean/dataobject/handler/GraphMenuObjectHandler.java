/*
 * Exports and installs graphical menu data objects, where each entity keeps a JSON diagram in row
 * 1 of its main data, links to other menus in a "graphref" table, message codes in diagram text
 * elements and image URLs in faces resource paths. fillupDto gathers the linked menus as
 * dependencies and the non-system message rows for each entity. genDsEntry packs the image files
 * as bytes keyed by image code, and restoreDsDto uploads them again and rewrites the diagram URLs
 * to the new codes. install remaps linked ids, runs the base install, saves messages the target
 * lacks, then runs a second install for menus that link to menus in the same batch. EJB references
 * are looked up lazily through JNDI and cached in fields.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.GraphMenuObjectDto;
import com.zaldator.core.share.datashare.DsEntryByte;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.dto.ge.ImageDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.localinterface.general.MessLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.NamingException;

public class GraphMenuObjectHandler extends ModuleObjectHandler {
    /**
     * Captures the image code between the resource prefix and ".faces", stopping at a double
     * quote, so "/jsf/javax.faces.resource/abc.faces" yields group 1 "abc".
     */
    private static final Pattern imagePattern = Pattern.compile("/jsf/javax\\.faces\\.resource/([^\"]+)\\.faces");
    /**
     * Cached EJB references stay null until their lazy getters run; a failed lookup leaves them
     * null, so the next call tries again.
     */
    private ImageLocal imageEJB = null;
    private MessLocal messEJB = null;
    private SqlTableCurdEAO sqlTableEAO = null;

    @Override
    public String getName() {
        return "graphMenu";
    }

    public String getMenuCode() {
        return "graphMenu";
    }

    @Override
    public String getModuleName() {
        return "graphMenu";
    }

    @Override
    public String getMess() {
        return "core.graphicalMenu";
    }

    public List<String> getInfoMessList() {
        return null;
    }

    @Override
    public Class<? extends DataObjectBaseDto> getDtoClass() {
        return GraphMenuObjectDto.class;
    }

    @Override
    public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
        super.fillupDto(dto, dsDto);
        Set<Long> linkedGraphMenu = new HashSet<>();
        Map<Long, Set<String>> messCodeMap = new HashMap<>();
        for (SqlEntity entity : dto.getEntitys().values()) {
            // Row 1 holds the entity's single main record; an empty diagram skips the message
            // scan, but the graphref rows below are still read.
            String diagramJson = entity.getMainData().getString(1, "diagram");
            if (StringLib.isNotEmpty(diagramJson)) {
                JSONObject diagram = JSON.parseObject(diagramJson);
                JSONArray elements = diagram.getJSONArray("elements");
                if (elements != null) {
                    for (int i=0; i< elements.size(); i++) {
                        JSONObject attrs = elements.getJSONObject(i).getJSONObject("attrs");
                        if (attrs != null) {
                            JSONObject text = attrs.getJSONObject("text");
                            if (text != null) {
                                String messCode = text.getString("mess");
                                // Only "mess" values matching messCodePattern are kept, grouped by
                                // entity id; the set drops a code repeated within one diagram.
                                if (StringLib.isNotEmpty(messCode) && MessLib.messCodePattern.matcher(messCode).find()) {
                                    //need handle the lang mess
                                    if (!messCodeMap.containsKey(entity.getMainData().getLong(1, "id"))) {
                                        messCodeMap.put(entity.getMainData().getLong(1, "id"), new HashSet<>());
                                    }
                                    messCodeMap.get(entity.getMainData().getLong(1, "id")).add(messCode);
                                }
                            }
                        }
                    }
                }
            }

            // Ids go into one set, so a menu linked from several entities is looked up only once.
            SqlTable linkedGraphMenuData = entity.getData("graphref");
            for (int i : linkedGraphMenuData) {
                linkedGraphMenu.add(linkedGraphMenuData.getLong(i, "graphId"));
            }
        }

        if (!linkedGraphMenu.isEmpty()) {
            // genInCond may return null, and then no dependency is recorded.
            FormatCond idCond = StLookupLib.genInCond("id", linkedGraphMenu);
            if (idCond != null) {
                List<FormatCond> conds = new ArrayList<>();
                conds.add(idCond);
                // The results are stored under "graphMenu" in sysAddDependce, which
                // replaceLinkedGraphMenu later reads to map source ids to target ids.
                Map<Long, StLookupDto> dtoMap = StLookupLib.getSearchDto("graphMenu", conds, 0L, "", false);
                // An empty lookup adds no dependency; the message collection below still runs.
                if (!dtoMap.isEmpty()) {
                    List<StLookupDto> linkedGraphMenuDto = new ArrayList<>();
                    linkedGraphMenuDto.addAll(dtoMap.values());
                    dto.getSysAddDependce().put("graphMenu", linkedGraphMenuDto);
                }
            }
        }

        if (!messCodeMap.isEmpty()) {
            // Codes from every entity are joined with ";" so getMessData runs once; sets {"a","b"}
            // and {"c"} give "a;b;c", in set iteration order.
            StringBuilder messCodeCond = new StringBuilder();
            for (Set<String> messCodes : messCodeMap.values()) {
                for (String messCode : messCodes) {
                    if (messCodeCond.length() > 0) {
                        messCodeCond.append(";");
                    }
                    messCodeCond.append(messCode);
                }
            }

            SqlTable allMessData = getMessEJB().getMessData(messCodeCond.toString());
            if (allMessData != null) {
                // Maps each code to its row index in allMessData, so each lookup below avoids a
                // scan.
                Map<String, Integer> indexMap = SqlTableLib.genSeekPK(allMessData, "code");
                for (Map.Entry<Long, Set<String>> entry : messCodeMap.entrySet()) {
                    SqlTable messData = null;
                    for (String messCode : entry.getValue()) {
                        if (indexMap.containsKey(messCode)) {
                            // Rows flagged sysUse are left out, so only non-system messages travel
                            // with the object; an entity whose codes are all system or not found
                            // gets no messData entry.
                            if (!allMessData.getBoolean(indexMap.get(messCode), "sysUse")) {
                                if (messData == null) {
                                    // Created on first use with allMessData's columns, so the
                                    // copied rows fit.
                                    messData = allMessData.genEmptyTable();
                                }
                                SqlTableLib.copyRow(indexMap.get(messCode), allMessData, messData);
                            }
                        }
                    }
                    if (messData != null) {
                        ((GraphMenuObjectDto)dto).getMessData().put(entry.getKey(), messData);
                    }
                }
            }
        }
    }

    @Override
    public DsEntryObject genDsEntry(DataObjectBaseDto dto) {
        DsEntryObject entryObj = super.genDsEntry(dto);
        if (!(dto instanceof GraphMenuObjectDto)) {
            return entryObj;
        }
        GraphMenuObjectDto graphMenuObjectDto = (GraphMenuObjectDto)dto;
        // The map belongs to the dto and is filled here; a code is added before its bytes are
        // read, so a failed read leaves a map entry with no byte info, which restoreDsDto skips.
        Map<String, String> imageCodeMap = graphMenuObjectDto.getImageCodeMap();
        List<DsEntryByte> byteInfos = entryObj.getByteInfos();
        if (byteInfos == null) {
            byteInfos = new ArrayList<>();
            entryObj.setByteInfos(byteInfos);
        }

        ImageLocal imageLocal = getImageEJB();
        if (imageLocal == null) {
            CawLog.error("this is error");
            return entryObj;
        }

        for (SqlEntity entity : dto.getEntitys().values()) {
            String diagramJson = entity.getMainData().getString(1, "diagram");
            if (StringLib.isEmpty(diagramJson)) {
                continue;
            }
            Matcher m = imagePattern.matcher(diagramJson);
            while (m.find()) {
                String imageCode = m.group(1);
                // A code already in the map is skipped, so an image used many times or by several
                // entities is packed once.
                if (imageCodeMap.containsKey(imageCode)) {
                    continue;
                }
                ImageDto imageDto = imageLocal.getImageFile(imageCode, false);
                if (imageDto == null || StringLib.isEmpty(imageDto.getPath())) {
                    continue;
                }
                String filePath = imageDto.getPath();
                imageCodeMap.put(imageCode, imageDto.getFileName());
                byte[] byteArray = null;
                try {
                    byteArray = FileLib.getBytes(FileLib.createJavaFile(filePath));
                } catch (Exception e) {
                    CawLog.logException(e);
                    continue;
                }
                String extension = "";
                // The extension keeps the dot: "/img/a.png" gives ".png"; a dot at index 0 gives
                // no extension.
                int index = filePath.lastIndexOf('.');
                if (index > 0) {
                    extension = filePath.substring(index);
                }
                if (byteArray != null) {
                    DsEntryByte entryByte = new DsEntryByte();
                    entryByte.setKey(imageCode);
                    entryByte.setValue(byteArray);
                    entryByte.setExtension(extension);
                    byteInfos.add(entryByte);
                }
            }
        }
        // Serializing the whole dto carries imageCodeMap and messData, which the base entry value
        // need not include.
        entryObj.setValue(JSON.toJSONString(graphMenuObjectDto));
        return entryObj;
    }

    @Override
    public DataObjectBaseDto restoreDsDto(DsEntryObject entryObj) {
        DataObjectBaseDto dto = super.restoreDsDto(entryObj);
        if (!(dto instanceof GraphMenuObjectDto)) {
            return dto;
        }
        Map<String, String> imageCodeMap = ((GraphMenuObjectDto)dto).getImageCodeMap();
        if (imageCodeMap == null || imageCodeMap.isEmpty()) {
            return dto;
        }
        Map<String, DsEntryByte> byteMap = new HashMap<>();
        // Byte infos are indexed by key; with a repeated key the last one wins.
        for (DsEntryByte entryByte : entryObj.getByteInfos()) {
            byteMap.put(entryByte.getKey(), entryByte);
        }
        Map<String, String> newCodeMap = new HashMap<>();
        ImageLocal imageLocal = getImageEJB();
        if (imageLocal == null) {
            CawLog.error("this is error");
            return dto;
        }
        for (Map.Entry<String, String> entry : imageCodeMap.entrySet()) {
            String code = entry.getKey();
            DsEntryByte entryByte = byteMap.get(code);
            if (entryByte == null) {
                continue;
            }
            InputStream inputStream = new ByteArrayInputStream(entryByte.getValue());
            try {
                // The map value is the original file name; a failed upload is logged and left out
                // of newCodeMap, so its URLs keep the old code.
                String photoCode = imageLocal.uploadImage(entry.getValue(), inputStream);
                newCodeMap.put(code, photoCode);
            } catch (IOException | SQLException e) {
                CawLog.logException(e);
            }
        }
        if (newCodeMap.isEmpty()) {
            return dto;
        }
        for (SqlEntity entity : dto.getEntitys().values()) {
            String diagramJson = entity.getMainData().getString(1, "diagram");
            if (StringLib.isEmpty(diagramJson)) {
                continue;
            }
            for (Map.Entry<String, String> entry : newCodeMap.entrySet()) {
                // Replaces the full URL, not just the code: old "abc" mapped to "xyz" turns
                // ".../abc.faces" into ".../xyz.faces" and leaves other text with "abc" untouched.
                diagramJson = diagramJson.replace("/jsf/javax.faces.resource/" + entry.getKey() + ".faces",
                        "/jsf/javax.faces.resource/" + entry.getValue() + ".faces");
            }
            entity.getMainData().setString(1, "diagram", diagramJson);
        }

        return dto;
    }

    @Override
    public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto, List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping, Object detail) {
        // needIntallTwice holds dtos that need the second pass, and appendLinkedGraph holds the
        // graphref rows taken from them until then, keyed by entity id.
        List<DsInstallDto> needIntallTwice = new ArrayList<>();
        Map<Long, SqlTable> appendLinkedGraph = new HashMap<>();
        if (!insList.isEmpty()) {
            Set<Long> installIds = new HashSet<>();
            for (DsInstallDto installDto : insList) {
                // Only ids with an entity in this dto count as part of the batch, which tells a
                // link to a co-installed menu from a link to an unknown one.
                if (dsDto.getEntitys().get(installDto.getId()) != null) {
                    installIds.add(installDto.getId());
                }
            }
            // Runs before the base install so the stored graphref rows and diagram actions already
            // hold target ids.
            replaceLinkedGraphMenu(dsDto, insList, installIds, needIntallTwice, appendLinkedGraph);
        }
        Map<Long, CheckMsg> result = super.install(beId, dsDto, insList, depMapping, detail);
        // The cast requires dsDto to be a GraphMenuObjectDto.
        Map<Long, SqlTable> messData = ((GraphMenuObjectDto)dsDto).getMessData();
        if (!messData.isEmpty()) {
            StringBuilder messCodeCond = new StringBuilder();
            // Only entities whose install passed add their exported message codes.
            for (Map.Entry<Long, CheckMsg> entry : result.entrySet()) {
                if (entry.getValue().isPass()) {
                    if (messData.containsKey(entry.getKey())) {
                        SqlTable orgMessData = messData.get(entry.getKey());
                        for (int i : orgMessData) {
                            if (messCodeCond.length() > 0) {
                                messCodeCond.append(";");
                            }
                            messCodeCond.append(orgMessData.getString(i, "code"));
                        }
                    }
                }
            }
            if (messCodeCond.length() > 0) {
                SqlTable curMessData = getMessEJB().getMessData(messCodeCond.toString());
                if (curMessData != null) {
                    SqlTable saveMessData = curMessData.genEmptyTable();
                    for (int i=curMessData.size(); i>0; i--) {
                        // For each current row with id 0 or below and no sysUse flag, the first
                        // exported row with the same code is copied with id 0 and the current user
                        // as creator and last modifier.
                        if (curMessData.getLong(i, "id") <= 0L && !curMessData.getBoolean(i, "sysUse")) {
                            loop:
                            for (SqlTable orgMessData : messData.values()) {
                                for (int j : orgMessData) {
                                    if (StringLib.isEqual(curMessData.getString(i, "code"), orgMessData.getString(j, "code"))) {
                                        int index = SqlTableLib.copyRow(j, orgMessData, saveMessData);
                                        saveMessData.setLong(index, "id", 0L);
                                        saveMessData.setLong(index, "lastModifyUid", CawContext.getUser().getUid());
                                        saveMessData.setLong(index, "createUid", CawContext.getUser().getUid());
                                        saveMessData.setObject(index, "createDate", new Date());
                                        // Leaving both loops after the first match saves one row
                                        // per current row, even when several entities exported the
                                        // same code.
                                        break loop;
                                    }
                                }
                            }

                        }
                    }

                    if (saveMessData.size() > 0) {
                        StUpdateParam param = new StUpdateParam();
                        // Rows go to "mymess", then renewalMess(null) is called; a SQLException
                        // only prints a stack trace and leaves the result unchanged.
                        param.setTableName("mymess");
                        param.setData(saveMessData);
                        try {
                            getSqlTableCurdEAO().save(param);
                            getMessEJB().renewalMess(null);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        if (!needIntallTwice.isEmpty()) {
            // Walking backwards keeps remove(i) from shifting entries not yet visited; dtos whose
            // first install failed or gave no result are dropped.
            for (int i = needIntallTwice.size() - 1; i >= 0; i--) {
                CheckMsg msg = result.get(needIntallTwice.get(i).getId());
                if (msg == null || !msg.isPass()) {
                    needIntallTwice.remove(i);
                }
            }
            if (!needIntallTwice.isEmpty()) {
                //need handle the code
                Set<String> codeSet = new HashSet<>();
                for (DsInstallDto installDto : needIntallTwice) {
                    codeSet.add(installDto.getCode());
                }
                // Target ids are looked up by code, because the first pass has just created these
                // menus.
                Map<String, Long> codeIds = EntityHandlerLib.getIdByCode(getSearchType(), getModuleName(), codeSet, null, beId, getModuleName(), null, null, null, 0);
                if (codeIds.isEmpty()) {
                    return result;
                }
                for (DsInstallDto installDto : needIntallTwice) {
                    // A dto that already has an entity id keeps it; only those at 0 take the id
                    // found by code.
                    if (installDto.getEntityId() != 0L) {
                        continue;
                    }
                    Long curDbId = codeIds.get(installDto.getCode());
                    if (curDbId != null) {
                        installDto.setEntityId(curDbId);
                    }
                }
                //now the graphMenu is exists, then replace the linked code to id
                replaceLinkedGraphMenu(dsDto, needIntallTwice, null, null, appendLinkedGraph);
                // Only the queued dtos are installed again, and their results overwrite the
                // first-pass entries for the same ids.
                result.putAll(super.install(beId, dsDto, needIntallTwice, depMapping, detail));
            }
        }
        return result;
    }

    private void replaceLinkedGraphMenu(DataObjectBaseDto dsDto, List<DsInstallDto> insList,  Set<Long> installIds, List<DsInstallDto> needIntallTwice, Map<Long, SqlTable> appendLinkedGraph) {
        // Maps each graphref graphId and the matching diagram action id from source to target
        // using the "graphMenu" dependency; nothing changes without that dependency. In the first
        // pass, an unresolved link to a menu of the same batch is moved into appendLinkedGraph and
        // its dto queued; any other unresolved link is deleted and its action id set to "0".
        Map<String, List<StLookupDto>> dtoMap = dsDto.getSysAddDependce();
        if (dtoMap != null && !dtoMap.isEmpty()) {
            if (dtoMap.containsKey("graphMenu")) {
                Map<String,  Map<Long, Long>> stSearchIdIdMap = DataObjectLib.codeMatchCode(dtoMap, null);
                Map<Long, Long> linkedGraphMenuMap = stSearchIdIdMap.get("graphMenu");
                for (DsInstallDto installDto : insList) {
                    SqlEntity entity = dsDto.getEntitys().get(installDto.getId());
                    if (entity == null) {
                        continue;
                    }
                    SqlTable linkedGraphMenuData = entity.getData("graphref");
                    // Held rows are appended only in the second pass, the one called with
                    // installIds null.
                    if (installIds == null && appendLinkedGraph.containsKey(installDto.getId())) {
                        SqlTableLib.append(linkedGraphMenuData, appendLinkedGraph.get(installDto.getId()));
                    }
                    if (linkedGraphMenuData.size() > 0) {
                        SqlTable mainData = entity.getMainData();
                        String diagram = mainData.getString(1, "diagram");
                        // Rows are visited from last to first, as deleteRow shifts the later rows.
                        for (int i = linkedGraphMenuData.size(); i>= 1; i--) {
                            long orgLinkedId = linkedGraphMenuData.getLong(i, "graphId");
                            long linkedId = 0L;
                            if (linkedGraphMenuMap != null) {
                                linkedId = ConvertLib.toLong(linkedGraphMenuMap.get(orgLinkedId));
                            }
                            // A mapped id above 0 replaces the source id in the row.
                            if (linkedId > 0L) {
                                linkedGraphMenuData.setLong(i, "graphId", linkedId);
                            } else {
                                if (needIntallTwice != null && installIds != null) {
                                    if (installIds.contains(orgLinkedId)) {
                                        if (!needIntallTwice.contains(installDto)) {
                                            needIntallTwice.add(installDto);
                                        }

                                        if (!appendLinkedGraph.containsKey(installDto.getId())) {
                                            appendLinkedGraph.put(installDto.getId(), linkedGraphMenuData.genEmptyTable());
                                        }
                                        SqlTableLib.copyRow(i, linkedGraphMenuData, appendLinkedGraph.get(installDto.getId()));
                                        linkedGraphMenuData.deleteRow(i);
                                        // Skips the diagram rewrite, so the action keeps the
                                        // source id until the second pass can map it.
                                        continue;
                                    }
                                }
                                linkedId = 0L;
                                linkedGraphMenuData.deleteRow(i);
                            }
                            if (StringLib.isNotEmpty(diagram)) {
                                // Source 12 mapped to 57 turns
                                // "\"action\":{\"type\":\"diagram\",\"args\":{\"id\":\"12\"}}"
                                // into the same text with "57", or with "0" when deleted; only
                                // this exact spacing-free text is matched.
                                diagram = diagram.replace("\"action\":{\"type\":\"diagram\",\"args\":{\"id\":\"" + orgLinkedId +"\"}}",
                                        "\"action\":{\"type\":\"diagram\",\"args\":{\"id\":\"" + linkedId +"\"}}");
                            }
                        }
                        // The diagram is written back even when no replacement changed it.
                        mainData.setString(1, "diagram", diagram);
                    }
                }
            }

        }
    }

    @Override
    protected boolean skipCodeMappingLookupCol(DdTable ddTable, DdColumn col) {
        boolean skip = super.skipCodeMappingLookupCol(ddTable, col);
        if (!skip) {
            if ("graphref".equals(ddTable.getName()) && "graphId".equals(col.getName())) {
                skip = true;
            }
        }
        return skip;
    }

    /**
     * Looks the EJB up on first use; on NamingException it logs and returns null, which genDsEntry
     * and restoreDsDto check for.
     */
    private ImageLocal getImageEJB() {
        if (imageEJB == null) {
            try {
                imageEJB = JNDILocator.getInstance().lookupEJB("ImageEJB",
                        ImageLocal.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }
        }
        return imageEJB;
    }

    private MessLocal getMessEJB() {
        if (messEJB == null) {
            try {
                messEJB = JNDILocator.getInstance().lookupEJB("MessEJB",
                        MessLocal.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }
        }
        return messEJB;
    }

    private SqlTableCurdEAO getSqlTableCurdEAO() {
        if (sqlTableEAO == null) {
            try {
                sqlTableEAO = JNDILocator.getInstance()
                        .lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }
        }
        return sqlTableEAO;
    }
}
