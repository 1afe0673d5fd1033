/*
 * Packs chosen data objects into a zipped share file and installs such a file into a target.
 * genObjFile builds one DataShareObjectDto across all handlers from DataObjectLib.getDependList,
 * writes it to sharedata.obj as one JSON entry plus one entry per handler, and zips that file.
 * restoreDto reverses this by unzipping, finding the JSON entry and letting each handler rebuild
 * its own part. installObject restores the file, runs every handler's beforeInstall check, then
 * checkCodeMapping, and only then install. Results and the blocking message come back in
 * ObjectInstallResultDto.
 */
package com.zaldator.core.ejb.bean.datashare;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.DataObjectHandler;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.dataobject.dto.ObjectInstallResultDto;
import com.zaldator.core.share.datashare.DataShareSerialDto;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DataObjectLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgType;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.ejb.Local;
import javax.ejb.Stateless;

import org.jboss.ejb3.annotation.TransactionTimeout;

/**
 * Holds no instance fields, so each call works only on its arguments and on paths built from
 * CawLib keys.
 */
@Stateless
@Local(DataObjectLocal.class)
public class DataObjectEJB implements DataObjectLocal {

    /**
     * The container allows this export transaction up to 30 minutes before it times out.
     */
    @TransactionTimeout(value = 30, unit = TimeUnit.MINUTES)
    @Override
    public String genObjFile(long beId, String code, Map<String, List<StLookupDto>> usObj, Map<String, String> jsonStr) {
        // A null or empty selection yields "" rather than a path, so callers must treat "" as no
        // file.
        if(usObj == null || usObj.isEmpty()){
            return "";
        }

        // Every handler gets a dto in mainInfo, selected or not, so all names are present while
        // fillupDto and finishDto run; any dto still without keys is dropped further down.
        DataShareObjectDto dsDto = DataObjectLib.genDto(beId, code);
        List<DataObjectHandler> dependList = DataObjectLib.getDependList();
        for(DataObjectHandler handler : dependList){
            List<StLookupDto> ids = usObj.get(handler.getName());
            DataObjectBaseDto dto = handler.genEmptyDto();
            dto.setDataObjectName(handler.getName());
            if(ids != null){
                // Keys are keyed by lookup id, so a repeated id collapses: a list of 3 ids with
                // one repeat gives userSelectSize 3 but 2 keys.
                dto.setUserSelectSize(ids.size());
                for(StLookupDto idDto : ids){
                    DsExportDto expDto = new DsExportDto(idDto);
                    dto.getKeys().put(idDto.getId(), expDto);
                }
                dto.setUserSelectd(true);
            }
            dsDto.getMainInfo().put(handler.getName(), dto);
        }

        // Fills the dtos in reverse dependency order: with handlers [A, B, C] the order is C, B,
        // A, while finishDto below runs forward.
        for(int i = dependList.size() -1 ; i >= 0 ; i--){
            DataObjectHandler handler = dependList.get(i);
            DataObjectBaseDto dto = dsDto.getMainInfo().get(handler.getName());
            // A handler with no JSON in jsonStr is filled with "" instead of null.
            String json = jsonStr.get(handler.getName());
            if(json == null){
                json = "";
            }
            dto.setJsonStr(json);
            handler.fillupDto(dto, dsDto);
        }

        for(DataObjectHandler handler : dependList){
            handler.finishDto(dsDto);
        }

        // Names are collected first and removed after the loop, because removing from a standard
        // map while iterating its values throws ConcurrentModificationException.
        Set<String> removeSet = new HashSet<>();
        for(DataObjectBaseDto dto : dsDto.getMainInfo().values()){
            int size = dto.getKeys().size();
            if(size == 0){
                removeSet.add(dto.getDataObjectName());
                continue;
            }
            // dataSize is the key count after filling and finishing, so it can exceed
            // userSelectSize when handlers add dependent keys.
            dto.setDataSize(size);
        }

        if(!removeSet.isEmpty()){
            for(String name : removeSet){
                dsDto.getMainInfo().remove(name);
            }
        }

        // The first entry has an empty key and holds the whole dsDto as JSON; restoreDto finds the
        // main object by that empty key.
        DataShareSerialDto dssDto = new DataShareSerialDto();
        DsEntryObject mObj = new DsEntryObject();
        mObj.setKey("");
        mObj.setValue(JSON.toJSONString(dsDto));
        dssDto.getValues().add(mObj);
        for(DataObjectBaseDto dto : dsDto.getMainInfo().values()){
            DataObjectHandler handler = DataObjectLib.getDataObjectHandler(dto.getDataObjectName());
            // A name with no registered handler gets no entry of its own but stays inside the JSON
            // entry.
            if(handler == null){
                continue;
            }
            DsEntryObject dtoObj = handler.genDsEntry(dto);
            dssDto.getValues().add(dtoObj);
        }

        // The work directory sits under the server path and is keyed by getCreateObjectKey, which
        // also appears in the output file name.
        String myDir =  CawLib.getPath_Jboss()+ File.separator + "cawobj" + File.separator+  CawLib.getCreateObjectKey() + File.separator;
        try {
           // A failure to create the directory is only logged; the existence check after writing
           // is what stops the export.
           FileLib.ensureExist(myDir);
        } catch (IOException e) {
           CawLog.logException(e);
        }
        String filePath = myDir + "sharedata.obj";
        DataObjectLib.genObjectToFile(dssDto, filePath);
        if(!FileLib.exist(filePath)){
            return "";
        }

        // The zip is named from resetFileName(code), the create-object key and the .cawobj suffix;
        // only this path is returned, and sharedata.obj is left in the directory.
        String outputPath = myDir + FileLib.resetFileName(code) + "." + CawLib.getCreateObjectKey() + ".cawobj";
        FileLib.zip(outputPath, filePath);
        return outputPath;
    }

    @Override
    public DataShareObjectDto restoreDto(String zipPath) {
        // Every failure here logs and returns null, which installObject turns into a FAILED_IO
        // result.
        if(!FileLib.exist(zipPath)){
            CawLog.error("zip file in not exists in " + zipPath);
            return null;
        }
        // Unzips into a new directory keyed by getDateUqKey and expects the entry name
        // sharedata.obj that genObjFile writes.
        String myDir =  CawLib.getPath_Jboss()+ File.separator + "cawobj" + File.separator+  CawLib.getDateUqKey() + File.separator;
        List<String> paths = FileLib.unZip(zipPath, myDir);
        if(paths == null || paths.isEmpty()){
            CawLog.error("can't do unzip for " + zipPath);
            return null;
        }
        String filePath = myDir + "sharedata.obj";
        if(!FileLib.exist(filePath)){
            CawLog.error("obj file in not exists in " + filePath);
            return null;
        }
        DataShareSerialDto dssDto = DataObjectLib.restoreFileToObject(filePath, DataShareSerialDto.class);
        if(dssDto == null){
            CawLog.error("obj can't restore! ");
            return null;
        }

        DataShareObjectDto dsDto = null;
        // Only the first empty-key entry is parsed; any later empty-key entries are ignored.
        for(DsEntryObject mObj : dssDto.getValues()){
            if(StringLib.isEmpty(mObj.getKey())){
                dsDto = JSON.parseObject(mObj.getValue(), DataShareObjectDto.class);
                break;
            }
        }

        if(dsDto == null){
            CawLog.error("objDto(json) can't restore! ");
            return null;
        }

        // Each handler entry replaces the JSON-parsed dto of that name with the handler's own
        // restore; unknown names or a null restore keep the JSON version.
        for(DsEntryObject mObj : dssDto.getValues()){
            if(StringLib.isEmpty(mObj.getKey())){
                continue;
            }
            String name = mObj.getKey();
            DataObjectHandler handler = DataObjectLib.getDataObjectHandler(name);
            if(handler == null){
                continue;
            }
            DataObjectBaseDto dto = handler.restoreDsDto(mObj);
            if(dto == null){
                continue;
            }
            dsDto.getMainInfo().put(name, dto);
        }
        return dsDto;
    }

    /**
     * Fails early with FAILED_IO, INVALID_PARAM, DATAOBJECT_SOMEDATAWRONG or the lookup-code
     * message; install runs only when all of these checks pass.
     */
    @Override
    public ObjectInstallResultDto installObject(long beId, String objectPath, Map<String, Map<String, Map<Long, Long>>> handlerDepMapping) {
        ObjectInstallResultDto resultDto = new ObjectInstallResultDto();
        DataShareObjectDto dsDto = restoreDto(objectPath);
        if(dsDto == null){
            CheckMsg msg = CheckMsgLib.createMsg(CawError.FAILED_IO , "can gen dto");
            resultDto.setMsg(msg);
            resultDto.setSuccess(false);
            return resultDto;
        }

        boolean useBe = false;
        List<ObjectImportDto> importList = new ArrayList<>();

        Map<String, Object> detailMap = new HashMap<>();
        // Builds one ObjectImportDto per handler that has keys, in dependency order, and stores
        // each handler's detail object by name for the later steps.
        for(DataObjectHandler handler : DataObjectLib.getDependList()){
            DataObjectBaseDto dsInfoDto = dsDto.getMainInfo().get(handler.getName());
            if(dsInfoDto == null || dsInfoDto.getKeys().isEmpty()){
                continue;
            }

            // If any included handler uses a be, beId must be nonzero; the check comes after this
            // loop, so initDetailObject has already run with the given beId.
            if(handler.isUseBe()){
                useBe = true;
            }

            ObjectImportDto dto = new ObjectImportDto();
            dto.setName(dsInfoDto.getDataObjectName());
            dto.setMess(handler.getMess());

            // Details are hidden only when the handler has no install dialog path and selects all.
            if(StringLib.isEmpty(handler.getInstallDetailDialogPath()) && handler.isSelectAll()){
                dto.setShowDetail(false);
            }

            Object object = handler.initDetailObject(dsInfoDto, beId);
            detailMap.put(dsInfoDto.getDataObjectName(), object);
            importList.add(dto);
        }

        if(useBe){
            if(beId == 0){
                CheckMsg msg = CheckMsgLib.createMsg(CawError.INVALID_PARAM , "BeId cannot be 0");
                resultDto.setMsg(msg);
                resultDto.setSuccess(false);
                return resultDto;
            }
        }

        // All checks run even after one fails, so every import dto gets its own result; any false
        // fails the whole install before the lookup-code check.
        boolean beforeInstall = true;
        for(ObjectImportDto dto : importList){
            dto.setInstallInfo("");
            dto.setSuccess(true);
            resultDto.getImportDtoMap().put(dto.getName(), dto);
            if(!beforeInstall(dto, detailMap, dsDto, beId)){
                beforeInstall = false;
            }
        }

        if(!beforeInstall){
            CheckMsg msg = CheckMsgLib.createMsg(CawError.DATAOBJECT_SOMEDATAWRONG , "please check the details");
            resultDto.setMsg(msg);
            resultDto.setSuccess(false);
            return resultDto;
        }

        // A null message means every handler found all its lookup codes.
        CheckMsg msg = checkCodeMapping(dsDto, beId);
        if(msg != null){
            resultDto.setMsg(msg);
            resultDto.setSuccess(false);
            return resultDto;
        }

        install(beId, resultDto, dsDto, detailMap, handlerDepMapping);

        return resultDto;
    }

    /**
     * Installs handlers in forward dependency order, skipping those not in importDtoMap or without
     * keys, and returns at the first failure, so later handlers are not installed.
     */
    private void install(long beId, ObjectInstallResultDto resultDto, DataShareObjectDto dsDto, Map<String, Object> detailMap, Map<String, Map<String, Map<Long, Long>>> handlerDepMapping) {
        List<DataObjectHandler> depends = DataObjectLib.getDependList();
        for(DataObjectHandler handler : depends){
            if(handler == null){
                continue;
            }
            ObjectImportDto importDto = resultDto.getImportDtoMap().get(handler.getName());
            if(importDto == null){
                continue;
            }

            DataObjectBaseDto dsInfoDto = dsDto.getMainInfo().get(handler.getName());
            if(dsInfoDto == null || dsInfoDto.getKeys().isEmpty()){
                continue;
            }

            Object detail = detailMap.get(handler.getName());
            // The ids to install come from the handler's install list; an empty list skips the
            // handler.
            List<DsInstallDto> insList = handler.getInstallDtoList(beId, detail, dsInfoDto);
            Set<Long> myIdSet = new HashSet<>();
            for(DsInstallDto dto : insList){
                myIdSet.add(dto.getId());
            }

            if(myIdSet != null && myIdSet.size() == 0){
                continue;
            }

            String resetLookupPath = handler.getInstallResetLookupValuePath();

            Map<String, Map<Long, Long>> depMapping = null;
            boolean existsDepend = false;
            // Without a reset lookup path, the mapping is needed only if some installed key has a
            // non-empty depends list, e.g. key id 7 in insList with depends {X: [one lookup]}.
            if(StringLib.isEmpty(resetLookupPath)){
                for(DsExportDto dto : dsInfoDto.getKeys().values()){
                    if(!myIdSet.contains(dto.getKey().getId())){
                        continue;
                    }
                    for(List<StLookupDto> depDtoList : dto.getDepends().values()){
                        if(depDtoList != null && !depDtoList.isEmpty()){
                            existsDepend = true;
                            break;
                        }
                    }
                    if(existsDepend){
                        break;
                    }
                }
            }else{
                existsDepend = true; // a reset lookup path always needs the dependency mapping
            }

            if(existsDepend){
                // Only a null overall map fails here; a map lacking this handler's name leaves
                // depMapping null and install still runs.
                if(handlerDepMapping != null){
                    depMapping = handlerDepMapping.get(handler.getName());
                }
                if(handlerDepMapping == null){
                    CheckMsg msg = new CheckMsg();
                    msg.setPass(false);
                    msg.setType(MsgType.Error);
                    msg.setInfo_desc("Please put the handlerDepMapping value of handler : " + handler.getName());
                    resultDto.setMsg(msg);
                    resultDto.setSuccess(false);
                    return;
                }
            }

            // The handler receives the result of ClassLib.copyObject on dsInfoDto, not dsInfoDto
            // itself.
            Map<Long, CheckMsg> insInfo = handler.install(beId, ClassLib.copyObject(dsInfoDto), insList, depMapping, detail);
            // handlerInstallMsg folds the per-id messages into importDto; false ends the install
            // with the installFail message.
            boolean ins_ok = handler.handlerInstallMsg(insInfo, importDto, detail);
            if(!ins_ok){
                CheckMsg msg = new CheckMsg();
                msg.setPass(false);
                msg.setType(MsgType.Error);
                msg.setInfo_desc(CawGlobal.getMess("installFail"));
                resultDto.setMsg(msg);
                resultDto.setSuccess(false);
                return;
            }
        }
    }

    /**
     * An unregistered handler name returns false, which fails the whole install.
     */
    private boolean beforeInstall(ObjectImportDto importDto, Map<String, Object> detailMap, DataShareObjectDto dsDto, long beId) {
        String handlerName = importDto.getName();
        DataObjectHandler handler = DataObjectLib.getDataObjectHandler(handlerName);
        if(handler == null){
            return false;
        }

        Object detail = detailMap.get(handlerName);

        DataObjectBaseDto dsInfoDto = dsDto.getMainInfo().get(handler.getName());
        return handler.beforeInstall(beId, detail, importDto, dsInfoDto);
    }

    /**
     * Gathers each handler's unresolved columns; any non-empty result yields one
     * DATAOBJECT_CANNOTFINDLOOKUPCODE message with the error table as JSON.
     */
    private CheckMsg checkCodeMapping(DataShareObjectDto dsObjectDto, long beId) {
        List<DataObjectHandler> depends = DataObjectLib.getDependList();

        Map<String, Map<String, Map<String, Set<String>>>> allColumnMap = new HashMap<>();
        for(DataObjectHandler handler : depends){

            DataObjectBaseDto dsInfoDto = dsObjectDto.getMainInfo().get(handler.getName());
            if(dsInfoDto == null){
                continue;
            }

            Map<String, Map<String, Set<String>>> columnMap = handler.checkCodeMapping(beId, dsInfoDto, dsObjectDto);
            if(columnMap != null && !columnMap.isEmpty()){
                allColumnMap.put(handler.getName(), columnMap);
            }
        }

        if(!allColumnMap.isEmpty()){
            CheckMsg msg = CheckMsgLib.createMsg(CawError.DATAOBJECT_CANNOTFINDLOOKUPCODE , "cannot find lookup code");
            SqlTable sqlTable = DataObjectLib.genErrorSqlTable(allColumnMap);
            msg.setJsonStr(JSON.toJSONString(sqlTable));
            return msg;
        }
        return null;
    }
}
