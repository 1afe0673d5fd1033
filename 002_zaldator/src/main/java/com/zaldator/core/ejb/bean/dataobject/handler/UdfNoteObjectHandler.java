/*
 * Exports user-defined notes (rows of the udfnote table that are not builtin) as one data-share
 * entity, and installs them again on another system. On export, fillupDto loads the rows for the
 * selected menus. genDsEntry then collects every image code found in the notes' HTML content and
 * packs each image file as a byte entry, with a code-to-file-name map. On import, restoreDsDto
 * uploads those bytes again and rewrites the content to use the new image codes. install merges
 * the notes into the existing notes of each menu by note key, renumbers their order, saves them,
 * and evicts the menu cache locally and across the cluster. handlerInstallMsg turns the message
 * that install stores under key -1 into the import status.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.dataobject.dto.UdfNoteObjectDto;
import com.zaldator.core.share.datashare.DsEntryByte;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.dto.UdfNote;
import com.zaldator.core.share.dto.ge.ImageDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.localinterface.modules.UdfNoteLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * udfNote handler
 */

public class UdfNoteObjectHandler extends ModuleObjectHandler {

    /**
     * Looked up again by initImageEJB each time images must be read or uploaded; a failed lookup
     * is only logged, so the field keeps whatever value it held before, which is null on first
     * use.
     */
    private ImageLocal imageEJB;

    @Override
    public String getName() {
        return "udfNote";
    }

    public String getMenuCode() {
        return "udfNote";
    }

    @Override
    public String getSearchType() {
        return "menuWithUdfNote";
    }

    @Override
    public String getModuleName() {
        return "udfNote";
    }

    @Override
    public String getMess() {
        return "udfNote";
    }

    public List<String> getInfoMessList() {
        return null;
    }

    @Override
    public boolean isSelectAll() {
        return true;
    }

    @Override
    public boolean isSelectRecord() {
        return true;
    }


    @Override
    public Class<? extends DataObjectBaseDto> getDtoClass() {
        return UdfNoteObjectDto.class;
    }

    @Override
    public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
        // With no selected keys, nothing is exported and no entity is added to the DTO.
        if(dto.getKeys() == null || dto.getKeys().isEmpty())
            return;

        // Builds a quoted, comma-separated IN list from the codes of keys with a positive id, each
        // passed through replaceSqlStr; for example, codes A and B give 'A', 'B'.
        StringBuilder menu = new StringBuilder();
        for (DsExportDto stDto : dto.getKeys().values()) {
            if(stDto.getKey().getId() > 0) {
                if(menu.length() > 0) {
                    menu.append(", ");
                }
                menu.append("'").append(StringLib.replaceSqlStr(stDto.getKey().getCode())).append("'");
            }
        }

        SqlTable data = null;
        if(menu.length() > 0) {
            data = CawDs.getSqlResult("select * from udfnote where menuCode in(" + menu.toString()+") and builtin = 0 order by `order`");
        } else {
            data = CawDs.getSqlResult("select * from udfnote where builtin = 0 order by `order`");
        }

        // All exported rows go into one entity under key -1, the same key that install reads.
        if(data != null) {
            SqlEntity entity = new SqlEntity();
            entity.setModuleType("udfNote");
            entity.setMainData(data);
            dto.getEntitys().put(-1L, entity);
        }
    }

    private void initImageEJB() {
        try {
            imageEJB = JNDILocator.getInstance().lookupEJB("ImageEJB", ImageLocal.class);
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }

    @Override
    public DsEntryObject genDsEntry(DataObjectBaseDto dto) {
        DsEntryObject result = super.genDsEntry(dto);
        // A set, so an image referenced by several notes, or several times in one note, is fetched
        // and packed only once.
        Set<String> imageSet = new HashSet<>();
        for (SqlEntity entity : dto.getEntitys().values()) {
            for (int i : entity.getMainData()) {
                imageSet.addAll(StringLib.getHtmlImageCodeSet(entity.getMainData().getString(i, "content")));
            }
        }

        // When no content references an image, the entry built by super.genDsEntry is returned
        // unchanged.
        if(!imageSet.isEmpty()) {
            if(result.getByteInfos() == null) {
                result.setByteInfos(ListLib.newList());
            }
            initImageEJB();
            for (String imageCode : imageSet) {
                ImageDto imageDto = imageEJB.getImageFile(imageCode, false);
                // Images with no stored path are skipped completely and are not recorded in the
                // code-to-name map.
                if(StringLib.isNotEmpty(imageDto.getPath())) {
                    ((UdfNoteObjectDto)dto).getImageCodeNameMap().put(imageCode, imageDto.getFileName());
                    byte[] byteArray = null;
                    try {
                        byteArray = FileLib.getBytes(FileLib.createJavaFile(imageDto.getPath()));
                    } catch (IOException e) {
                        // A read failure drops only this image; the remaining images are still
                        // packed.
                        continue;
                    }
                    if (byteArray != null) {
                        String extension = "";
                        // The extension keeps its dot: "/img/a.png" gives ".png", while a path
                        // with no dot, or with only a leading one, gives "".
                        int index = imageDto.getPath().lastIndexOf('.');
                        if (index > 0) {
                            extension = imageDto.getPath().substring(index);
                        }
                        DsEntryByte entryByte = new DsEntryByte();
                        entryByte.setKey(imageCode);
                        entryByte.setValue(byteArray);
                        entryByte.setExtension(extension);
                        result.getByteInfos().add(entryByte);
                    }
                }
            }
            // Serialises the DTO again after the loop, so the stored value carries the image
            // code-to-name map filled above.
            result.setValue(JSON.toJSONString(dto));
        }
        return result;
    }

    @Override
    public DataObjectBaseDto restoreDsDto(DsEntryObject entryObj) {
        DataObjectBaseDto result = super.restoreDsDto(entryObj);
        Map<String, String> imageCodeNameMap = ((UdfNoteObjectDto)result).getImageCodeNameMap();
        // Only DTOs that named images get their images re-uploaded and their content rewritten;
        // any other DTO is returned as super built it.
        if(!imageCodeNameMap.isEmpty()) {
            Map<String, DsEntryByte> byteMap = new HashMap<>();
            for (DsEntryByte entryByte : entryObj.getByteInfos()) {
                byteMap.put(entryByte.getKey(), entryByte);
            }
            initImageEJB();
            Map<String, String> newImageCodeMap = new HashMap<>();
            for (Map.Entry<String, String> entry : imageCodeNameMap.entrySet()) {
                // A code with no bundled bytes gets no new code, so its references in content are
                // given no mapping.
                DsEntryByte entryByte = byteMap.get(entry.getKey());
                if(entryByte != null) {
                    InputStream inputStream = new ByteArrayInputStream(entryByte.getValue());
                    try {
                        // Each image is uploaded under its original file name and receives a new
                        // code on this system; an upload failure is logged and leaves that image
                        // unmapped.
                        String photoCode = imageEJB.uploadImage(entry.getValue(), inputStream);
                        newImageCodeMap.put(entry.getKey(), photoCode);
                    } catch (IOException | SQLException e) {
                        CawLog.logException(e);
                    }
                }
            }

            // Rewrites each note's HTML content so that old image codes point at the newly
            // uploaded images.
            for (SqlEntity entity : result.getEntitys().values()) {
                for (int i : entity.getMainData()) {
                    entity.getMainData().setString(i, "content",
                            StringLib.replateHtmlImageCode(entity.getMainData().getString(i, "content"), newImageCodeMap));
                }
            }
        }
        return result;
    }

    @Override
    public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto, List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping, Object detail) {
        Map<Long, CheckMsg> result = new HashMap<>();

        SqlEntity entity = dsDto.getEntitys().get(-1L);
        if(entity != null) {
            SqlTable installData = entity.getMainData();
            if(installData != null && installData.size() > 0) {
                Map<String, List<UdfNote>> installNoteMap = new HashMap<>();
                StringBuilder menu = new StringBuilder();
                // Keeps only rows whose langKey is a known language and whose menuCode names an
                // existing nav menu; other rows are dropped without a message.
                for (int i : installData) {
                    if(MessLib.getMessInfo().getLangs().containsKey(installData.getString(i, "langKey"))
                            && CawGlobal.getNavMenu(installData.getString(i, "menuCode")) != null) {
                        UdfNote note = new UdfNote();
                        SqlTableLib.mergeToObject(installData, i , note);
                        // The exported id is cleared. A note that matches an existing note is not
                        // saved itself; the database note with its local id is updated instead.
                        note.setId(0L);
                        if(!installNoteMap.containsKey(note.getMenuCode())) {
                            installNoteMap.put(note.getMenuCode(), ListLib.newList());
                        }
                        installNoteMap.get(note.getMenuCode()).add(note);
                        if(menu.length() > 0) {
                            menu.append(", ");
                        }
                        menu.append("'").append(StringLib.replaceSqlStr(note.getMenuCode())).append("'");
                    }
                }

                if(menu.length() > 0) {
                    // Loads every current note of the affected menus, builtin ones included, in
                    // stored order, so that existing notes keep their positions.
                    SqlTable curDbData = CawDs.getSqlResult("select * from udfnote where menuCode in(" + menu.toString()+") order by `order`");
                    if(curDbData != null) {
                        List<UdfNote> saveNotes = ListLib.newList();
                        Map<String, List<UdfNote>> curDbNoteMap = new HashMap<>();
                        if(curDbData.size() > 0) {
                            for (int i : curDbData) {
                                UdfNote note = new UdfNote();
                                SqlTableLib.mergeToObject(curDbData, i, note);
                                if(!curDbNoteMap.containsKey(note.getMenuCode())) {
                                    curDbNoteMap.put(note.getMenuCode(), ListLib.newList());
                                }
                                curDbNoteMap.get(note.getMenuCode()).add(note);

                            }
                        }
                        for (Map.Entry<String, List<UdfNote>> entry : installNoteMap.entrySet()) {
                            if (curDbNoteMap.containsKey(entry.getKey())) {
                                List<UdfNote> installNotes = entry.getValue();
                                for (UdfNote curDbNote : curDbNoteMap.get(entry.getKey())) {
                                    // Matches by note key. A matched database note keeps its id
                                    // and position and takes the imported fields, and the imported
                                    // note leaves the list so it is not appended again.
                                    Optional<UdfNote> optional = installNotes.stream().filter(note -> note.getKey().equals(curDbNote.getKey())).findAny();
                                    if (optional.isPresent()) {
                                        UdfNote installNote = optional.get();
                                        copyInstallNote(installNote, curDbNote);
                                        installNotes.remove(installNote);
                                    }
                                }
                                // Unmatched imported notes go after the existing ones, then the
                                // whole list is renumbered from 1; for example, existing a, b plus
                                // imported b, c give a=1, b=2 (updated), c=3.
                                curDbNoteMap.get(entry.getKey()).addAll(installNotes);
                                for (int i = 0; i < curDbNoteMap.get(entry.getKey()).size(); i++) {
                                    curDbNoteMap.get(entry.getKey()).get(i).setOrder(i + 1);
                                }
                                saveNotes.addAll(curDbNoteMap.get(entry.getKey()));
                            } else {
                                // A menu with no existing notes keeps the exported order,
                                // renumbered 1 to n.
                                for (int i = 0; i < entry.getValue().size(); i++) {
                                    entry.getValue().get(i).setOrder(i + 1);
                                    saveNotes.add(entry.getValue().get(i));
                                }
                            }
                        }

                        try {
                            UdfNoteLocal udfNoteEJB = JNDILocator.getInstance().lookupEJB("UdfNoteEJB" , UdfNoteLocal.class);
                            // The cache is evicted and the success message added only when the
                            // save returns true; otherwise result stays empty and
                            // handlerInstallMsg reports failure.
                            if(udfNoteEJB.saveMenuNote(saveNotes, null)) {
                                CawClusterCacheDto clusterCacheDto = new CawClusterCacheDto();
                                clusterCacheDto.setName("udfNoteCache");
                                // Each installed menu code is removed from the local udfNoteCache
                                // and also listed for deletion on the other cluster nodes.
                                for (String menuCode : installNoteMap.keySet()) {
                                    CawCache.remove("udfNoteCache", menuCode);
                                    clusterCacheDto.getDeleteKeys().add(menuCode);
                                }
                                CawClusterLib.callCawCacheClusterEvent(clusterCacheDto);
                                CheckMsg msg = new CheckMsg();
                                msg.setInfo_desc(CawGlobal.getMess("saveSuccess"));
                                result.put(-1L, msg);
                            }
                        } catch (Exception e) {
                            // A failed lookup or save is only logged, which leaves result without
                            // a message.
                            CawLog.logException(e);
                        }
                    }
                }
            }
        }

        return result;
    }


    /**
     * Copies the content fields only; id, key, menuCode and order of the database note are kept.
     */
    private void copyInstallNote(UdfNote installNote, UdfNote curDbNote) {
        curDbNote.setTabId(installNote.getTabId());
        curDbNote.setGroup(installNote.getGroup());
        curDbNote.setLangKey(installNote.getLangKey());
        curDbNote.setTitle(installNote.getTitle());
        curDbNote.setContent(installNote.getContent());
        curDbNote.setBordered(installNote.isBordered());
        curDbNote.setExpanded(installNote.isExpanded());
        curDbNote.setInactive(installNote.isInactive());
        curDbNote.setTeam(installNote.getTeam());
    }

    @Override
    public boolean handlerInstallMsg(Map<Long, CheckMsg> insInfo, ObjectImportDto impDto, Object detail) {
        CheckMsg msg = insInfo.get(-1L);
        // No message under -1 means install ended without a successful save.
        if(msg == null) {
            impDto.setSuccess(false);
            return false;
        } else {
            impDto.setInstallInfo(msg.getInfo_desc());
            impDto.setSuccess(msg.isPass());
            if(msg.isPass()) {
                // The whole note set counts as one installed object.
                impDto.setSuccessNo(1);
            }
            return msg.isPass();
        }
    }
}
