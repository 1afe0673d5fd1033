/*
 * Serves report (EBI) metadata over REST and to local callers: saved report formats, input
 * parameters, output columns with field rights and labels, and report name lists. Most lookups
 * build SQL text, run it through CawDs and wrap the result in a JAX-RS Response, often serialised
 * with fastjson. Query-set definitions come from the combined-set bean and are then enriched:
 * output columns get patterns and messages from the data dictionary, field rights merged across
 * business entities, and user-defined labels from ebifieldlabel joined with mymess. The bean is
 * stateless, so every call re-reads its data and keeps no state between calls.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.lib.TableInfoLib;
import com.zaldator.core.ejb.localinterface.FrameLocal;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.ds.DataMaskLib;
import com.zaldator.core.share.dto.EbiFieldRight;
import com.zaldator.core.share.dto.EbiFieldRightDto;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.ebi.EbiFieldType;
import com.zaldator.core.share.ebi.EbiInputParam;
import com.zaldator.core.share.ebi.EbiModuleInfo;
import com.zaldator.core.share.ebi.EbiOutputColumn;
import com.zaldator.core.share.ebi.EbiUtil;
import com.zaldator.core.share.guard.ModuleGuardLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.EbiBuilderLocal;
import com.zaldator.core.share.localinterface.modules.EbiApiLocal;
import com.zaldator.core.share.localinterface.modules.EbiLocal;
import com.zaldator.core.share.localinterface.modules.EbiUdfFormulaLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.localinterface.query.CombSetLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.query.CombInputInfo;
import com.zaldator.core.share.query.InputDataType;
import com.zaldator.core.share.query.QuerySetOutputInfo;
import com.zaldator.core.share.query.SetType;
import com.zaldator.core.share.restful.EbiRestful;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({EbiRestful.class, EbiLocal.class, EbiApiLocal.class})
public class EbiEJB implements EbiRestful, EbiLocal, EbiApiLocal {
    // Injected by bean name so this field binds to the bean registered as SearchEJB.
    @EJB(beanName = "SearchEJB")
    private SearchLocal searchEJB;
    @EJB
    private ModuleRestful moduleEJB;
    @EJB
    private EbiBuilderLocal ebiBuilderEJB;
    @EJB
    private EbiUdfFormulaLocal ebiUdfFormulaEJB;
    // Supplies the raw input parameter and output column definitions for a query source id and set
    // type, which getInputParams and getOutputCols convert.
    @EJB
    private CombSetLocal combSetEJB;
    // Used only by getAllOutputFields to list the business entities a user may use for a menu.
    @EJB
    protected FrameLocal frameEJB;

    // Picks a format in three steps: the user's own default (isDefault = 1), then the menu's
    // "ebiFormat" parameter, then the format this user modified most recently. When no step yields
    // an id, loadEbiFormat is called with 0 and returns its invalid-parameter error.
    public Response getDefaultEbiFormat(long userId, String menuCode) {
        long formatId = getUserDefEbiFormatId(userId, menuCode, "ebiFormat", "");
        if (formatId == 0) {
            MenuItemConfig menuConfig = CawGlobal.getNavMenu(menuCode);
            if (menuConfig != null && menuConfig.getParam().containsKey("ebiFormat")) {
                formatId = ConvertLib.toLong(menuConfig.getParam().get("ebiFormat"));
            }
        }

        if (formatId > 0) {
            Response response = this.loadEbiFormat(menuCode, formatId);
            if (RestFulLib.isResponseOK(response)) {
                return response;
            }
            // Resetting to 0 makes a found but unreadable format fall through to the last-modified
            // lookup below instead of returning the failed response.
            formatId = 0;
        }

        if (formatId == 0) {
            // fall back to the format last modified by this user
            StringBuffer sb = new StringBuffer();
            sb.append("select id from ebiformat");
            sb.append(" where menuCode = N'").append(StringLib.replaceSqlStr(menuCode)).append("'");
            sb.append(" and formatType = N'").append("ebiFormat").append("'");
            sb.append(" and lastModifyUid = ").append(userId);
            sb.append(" order by lastModifyDate desc");
            // Newest lastModifyDate first, one row, so only the most recently edited format for
            // this menu and user is taken.
            sb.append(" limit 1");
            SqlTable formatTable = CawDs.getSqlResult(sb.toString());
            if (formatTable != null && formatTable.size() > 0) {
                formatId = formatTable.getLong(1, "id");
            }
        }

        return this.loadEbiFormat(menuCode, formatId);
    }

    // Ids of 0 or below are rejected before the module read is attempted.
    public Response loadEbiFormat(String menuCode, long formatId) {
        if (formatId > 0) {
            return moduleEJB.read("ebiFormat", menuCode, formatId, 0, "");
        }
        return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "format id is invalid");
    }

    // Returns the id from the first row of the result (SqlTable rows are 1-based), or 0 when
    // nothing matches. extraCond is appended as raw SQL after an "and".
    private long getUserDefEbiFormatId(long userId, String menuCode, String formatType, String extraCond) {
        StringBuffer sb = new StringBuffer();
        sb.append("select id from ebiformat");
        sb.append(" where userId = ").append(userId);
        sb.append(" and menuCode = '").append(StringLib.replaceSqlStr(menuCode)).append("'");
        sb.append(" and formatType = '").append(StringLib.replaceSqlStr(formatType)).append("'");
        sb.append(" and isDefault = 1");
        if (StringLib.isNotEmpty(extraCond)) {
            sb.append(" and ").append(extraCond);
        }

        SqlTable formatTable = CawDs.getSqlResult(sb.toString());
        if (formatTable != null && formatTable.size() > 0) {
            return formatTable.getLong(1, "id");
        }
        return 0;
    }

    public Response getUserDefEbiFormatIdWs(long userId, String menuCode, String formatType, String extraCond) {
        // The id is sent as a JSON number, 0 meaning no default format.
        return Response.ok(JSON.toJSONString(getUserDefEbiFormatId(userId, menuCode, formatType, extraCond))).build();
    }

    // Rows with the given id are excluded, so saving an existing format does not count itself as a
    // duplicate; for a new record (id 0) all of the user's formats with that code, menu and type
    // are checked. The body is the JSON literal true or false.
    public Response isFieldDupWs(long id, long userId, String code, String menuCode, String formatType) {
        boolean isFieldDup = false;
        StringBuffer sb = new StringBuffer();
        sb.append("select id from ebiformat");
        sb.append(" where id != ").append(id);
        sb.append(" and userId = ").append(userId);
        sb.append(" and code = '").append(StringLib.replaceSqlStr(code)).append("'");
        sb.append(" and menuCode = '").append(StringLib.replaceSqlStr(menuCode)).append("'");
        sb.append(" and formatType = '").append(StringLib.replaceSqlStr(formatType)).append("'");

        SqlTable data = CawDs.getSqlResult(sb.toString());
        if (data != null && data.size() > 0) {
            isFieldDup = true;
        }
        return Response.ok(JSON.toJSONString(isFieldDup)).build();
    }

    @Override
    public SqlTable getEbiFormatTable(long userId, String menuCode, String formatType, String formatCode) {
        StringBuffer sb = new StringBuffer();
        sb.append("select * from ebiformat");
        sb.append(" where userId = ").append(userId);
        if (StringLib.isNotEmpty(menuCode)) {
            sb.append(" and menuCode = N'").append(StringLib.replaceSqlStr(menuCode)).append("'");
        }

        if (StringLib.isNotEmpty(formatType)) {
            sb.append(" and formatType = N'").append(StringLib.replaceSqlStr(formatType)).append("'");
        }
        if (StringLib.isNotEmpty(formatCode)) {
            sb.append(" and code = N'").append(StringLib.replaceSqlStr(formatCode)).append("'");
        }
        SqlTable result = CawDs.getSqlResult(sb.toString());
        if (result == null) {
            result = new SqlTable();
        }
        return result;
    }

    public Response getEbiFormatWs(long userId, String menuCode, String formatType, String formatCode) {
        SqlTable formatTable = this.getEbiFormatTable(userId, menuCode, formatType, formatCode);
        return Response.ok(JSON.toJSONString(formatTable)).build();
    }

    // Merges field rights from every business entity into columnType, then column name, then
    // right. The global option decides conflicts: with "allBe" a hidden right, once stored, is
    // kept and any other stored right is replaced by the newer one. Otherwise a stored non-hidden
    // right is kept and a stored hidden right is replaced. Example: hidden met first, another
    // right second gives hidden under allBe and the other right otherwise.
    private Map<String, Map<String, FieldRight>> getEbiFieldRight(List<Long> beIdList, String ebiCode, long uid) {
		boolean allBe = "allBe".equals(CawGlobal.getGlobalOption().getEbiFieldRightType());
		Map<String, Map<String, FieldRight>> allMap = new HashMap<>();

		Map<Long, EbiFieldRight> fieldRightMap = RightLib.getEbiFieldRight(beIdList, ebiCode, uid);
		for(EbiFieldRight ebiFieldRight : fieldRightMap.values()){
			List<EbiFieldRightDto> ebiFieldRights = ebiFieldRight.getEbiFieldRights();
			for(EbiFieldRightDto fieldRightDto : ebiFieldRights){
				FieldRight fieldRight = fieldRightDto.getFieldRight();
				// Entries with no right are skipped, so they never create or overwrite a map
				// entry.
				if(fieldRight == null){
					continue;
				}
				Map<String, FieldRight> curMap = allMap.get(fieldRightDto.getColumnType());
				if(curMap == null){
					curMap = new HashMap<>();
					allMap.put(fieldRightDto.getColumnType(), curMap);
				}
				String columnName = fieldRightDto.getColumnName();
				if(curMap.get(columnName) == null){
					curMap.put(columnName, fieldRight);
					continue;
				}
				FieldRight oldFieldRight = curMap.get(columnName);
				// allBe keeps an existing hidden right, otherwise an existing non-hidden right is kept
				if(allBe ? FieldRight.hidden.equals(oldFieldRight) : !FieldRight.hidden.equals(oldFieldRight)){
					continue;
				}
				curMap.put(columnName, fieldRight);
			}
		}
		return allMap;
	}

    // Narrows the merged rights to one column type such as "input"; an empty map is returned when
    // that type has no entries.
    private Map<String, FieldRight> getEbiFieldRight(List<Long> beIdList, String ebiCode, long uid, String columnType) {
		Map<String, Map<String, FieldRight>> allMap = this.getEbiFieldRight(beIdList, ebiCode, uid);
		Map<String, FieldRight> rightMap = allMap.get(columnType);
		if(rightMap == null){
			return new HashMap<>();
		}
		return rightMap;
    }

    // Returns input parameters keyed by code in their sorted order, each carrying the field right
    // merged over the given business entities. An unknown ebiCode yields an empty map.
    public Response getAvailableInputParamsWs(String beIds, long uid, String ebiCode) {
        String sql = "select * from ebibuilder where `code` ='" + StringLib.replaceSqlStr(ebiCode) + "';";
        SqlTable result = CawDs.getSqlResult(sql);
        Map<String, EbiInputParam> ebiInputParams = new LinkedHashMap<>();
        if (result != null && result.size() > 0) {
            List<EbiInputParam> params = this.getInputParams(result.getLong(1, "qSourceId"),
                    result.getString(1, "qSourceType"));

            Map<String, FieldRight> fieldRightMap = getEbiFieldRight(getBeList(beIds), ebiCode, uid, "input");

            for (EbiInputParam param : params) {
				// Codes without a configured right are given an explicit null entry, so such
				// parameters end up with a null field right.
				if(!fieldRightMap.containsKey(param.getCode())){
					fieldRightMap.put(param.getCode(), null);
				}
				param.setFieldRight(fieldRightMap.get(param.getCode()));
                ebiInputParams.put(param.getCode(), param);
            }
        }
        return Response.ok(ebiInputParams).build();
    }

    @Override
    public List<EbiInputParam> getInputParams(long qsId, String qsType) {
        List<EbiInputParam> inputParams = new ArrayList<>();
        Collection<CombInputInfo> inputInfos = combSetEJB.getInputParams(qsId, SetType.valueOf(qsType));
        if (inputInfos != null) {
            for (CombInputInfo info : inputInfos) {
                EbiInputParam param = new EbiInputParam(info);
                inputParams.add(param);
            }
            inputParams.sort(new Comparator<EbiInputParam>() {
                @Override
                public int compare(EbiInputParam o1, EbiInputParam o2) {
                    int itemNo1 = ConvertLib.toInteger(o1.getItemNo()), itemNo2 = ConvertLib.toInteger(o2.getItemNo());
                    if (itemNo1 < itemNo2) {
                        return -1;
                    }
                    if (itemNo1 > itemNo2) {
                        return 1;
                    }
                    return 0;
                }
            });
        }
        return inputParams;
    }

    // Public form always loads the input parameters.
    @Override
    public EbiModuleInfo getEbiModuleInfo(String ebiCode, long qSourceId, String qSourceType,
                                          long uid, List<Long> beList) {
        return getEbiModuleInfo(ebiCode, qSourceId, qSourceType, uid, beList, true);
    }

    // When qSourceId is 0 the source id and type are read from the ebibuilder row for ebiCode; if
    // none is found an empty info is returned before SetType.valueOf sees the type string. Field
    // rights are applied only for a non-empty business entity list, and the builder output setup
    // and user-defined formulas are attached last.
    private EbiModuleInfo getEbiModuleInfo(String ebiCode, long qSourceId, String qSourceType,
                                          long uid, List<Long> beList, boolean getInputParam) {
        EbiModuleInfo info = new EbiModuleInfo();
        if (qSourceId == 0) {
            String sql = "select * from ebibuilder where code ='" + StringLib.replaceSqlStr(ebiCode) + "';";
            SqlTable result = CawDs.getSqlResult(sql);
            if (result.size() > 0) {
                qSourceId = result.getLong(1, "qSourceId");
                qSourceType = result.getString(1, "qSourceType");
            }
        }
        if (qSourceId == 0) {
            return info;
        }
        if (getInputParam) {
            List<EbiInputParam> inputParamList = this.getInputParams(qSourceId, qSourceType);
            info.setInputParam(inputParamList);
        }

        List<EbiOutputColumn> ebiOutputList = this.getOutputCols(qSourceId, qSourceType);
        // User-defined labels are applied before rights so that the returned columns carry both.
        setEbiUdfLabel(ebiCode, ebiOutputList);
        info.setQueryOutputCol(ebiOutputList);

        if (beList != null && !beList.isEmpty()) {
            Map<String, Map<String, FieldRight>> allRightMap = this.getEbiFieldRight(beList, ebiCode, uid);
            if(getInputParam){
				Map<String, FieldRight> inputParamRight = allRightMap.get("input");
				if (inputParamRight != null) {
					info.setInputParamRight(inputParamRight);
					// Iterates the list set just above, which is why this block also depends on
					// getInputParam.
					for(EbiInputParam inputParam : info.getInputParam()){
						inputParam.setFieldRight(inputParamRight.get(inputParam.getCode()));
					}
				}
			}

			Map<String, FieldRight> outputColRight = allRightMap.get("output");
			if(outputColRight != null){
				info.setOutputColRight(outputColRight);
				for(EbiOutputColumn col : ebiOutputList){
					col.setFieldRight(outputColRight.get(col.getCode()));
				}
			}
        }

        SqlTable ebiBuilderOutputSetup = ebiBuilderEJB.getOutputInfo(ebiCode);
        info.setEbiBuilderOutputSetup(ebiBuilderOutputSetup);


        SqlTable udfFormula = ebiUdfFormulaEJB.getEbiUdfFormula(ebiCode);
        info.setUdfFormula(udfFormula);

        return info;
    }

    // getBeList turns an empty beIds into the list [0], so this path always applies field rights.
    public Response getEbiModuleInfoWs(String ebiCode, long qSourceId, String qSourceType, long uid, String beIds) {
        List<Long> beList = getBeList(beIds);
        EbiModuleInfo info = getEbiModuleInfo(ebiCode, qSourceId, qSourceType, uid, beList);
        return Response.ok(JSON.toJSONString(info)).build();
    }

    @Override
    public List<EbiOutputColumn> getOutputCols(long qsId, String qsType) {
        List<EbiOutputColumn> result = new ArrayList<>();
        List<QuerySetOutputInfo> qSetOutputColList = combSetEJB.getOutputColumns(qsId, SetType.valueOf(qsType));
        for (QuerySetOutputInfo info : qSetOutputColList) {
            EbiOutputColumn col = JSON.parseObject(JSON.toJSONString(info), EbiOutputColumn.class);
            DdTable ddTable = DataMaskLib.getDDTable(col.getDsId(), col.getTableName());
            if (ddTable != null) {
                DdColumn ddColumn = ddTable.getColumn().get(col.getColName());
                if (ddColumn != null) {
                    // A data-mask pattern for the column wins; the column's default pattern is
                    // used only when none is defined.
                    CawPattern pattern = DataMaskLib.getPattern(col.getDsId(), col.getTableName(), col.getColName());
                    /**
                     * check pattern is empty or not
                     */
                    if (pattern == null) {
                        col.setPatternCode(ddColumn.getDefPattern());
                    } else {
                        col.setPatternCode(pattern.getCode());
                    }
                    /**
                     * when mess code is empty, get mess code from column definition
                     */
                    if (StringLib.isEmpty(col.getMessCode())) {
                        col.setMessCode(ddColumn.getMess());
                    }
					if (ddColumn.isUdf()) {
						col.setFieldType(EbiFieldType.udf);
					}
                } else {
                	// The column itself is not in the dictionary, so the udf flag is taken from
                	// its parent column when one is named.
                	String parentColName = col.getParentColName();
                	if(StringLib.isNotEmpty(parentColName)){
						ddColumn = ddTable.getColumn().get(parentColName);
						if(ddColumn != null && ddColumn.isUdf()){
							col.setFieldType(EbiFieldType.udf);
						}
					}
				}
            }
            result.add(col);
        }
        return result;
    }

    public Response getEbiNamesWS() {
        return Response.ok(getEbiNames()).build();
    }

    @Override
    public JSONArray getEbiNames() {
        JSONArray names = new JSONArray();
        String sql = "select a.`code`,a.`desc` from ebibuilder a";
        SqlTable builderTable = CawDs.getSqlResult(sql);
        if (builderTable != null && builderTable.size() > 0) {
            for (int i = 1; i <= builderTable.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("code", builderTable.getString(i, "code"));
                json.put("desc", builderTable.getString(i, "desc"));
                names.add(json);
            }
        }
        return names;
    }

    // Builds a JSON object with an "output" map and, unless loadOutputOnly, an "input" map, each
    // keyed by field code with message and field-type message keys. loadOrg skips user-defined
    // labels; getAllLangMessCode writes one "messCode-<lang>" entry per language instead of a
    // single "messCode" in the user's language. Failures while building either map are logged and
    // that map is returned as far as it got.
    public Response getEbiAuthFieldsWS(String ebiCode, boolean loadOrg, boolean getAllLangMessCode,
                                       boolean loadOutputOnly) {
        String sql = "select a.qSourceType,a.qSourceId,a.id from ebibuilder a where `code` = '"
                    + StringLib.replaceSqlStr(ebiCode) + "'";
        SqlTable builderTable = CawDs.getSqlResult(sql);
        String qsType = builderTable.getString(1, "qSourceType");
        long qsId = builderTable.getLong(1, "qSourceId");
        JSONObject authFields = new JSONObject();
        JSONObject outputFields = new JSONObject();
        try {
            List<EbiOutputColumn> outputCols = this.getOutputCols(qsId, qsType);
			List<EbiOutputColumn> showOutputList = new ArrayList<>();
			SqlTable ebiBuilderOutput = ebiBuilderEJB.getOutputInfo(ebiCode);
            // With a builder output setup, columns marked hide are dropped and a non-empty setup
            // messCode replaces the column's own; without one, every column is shown.
            if (ebiBuilderOutput.size() > 0) {
                Map<String, Integer> indexMap = SqlTableLib.genSeekPK(ebiBuilderOutput, "code");
                for (EbiOutputColumn col : outputCols) {
                    boolean hide = false;
                    if (indexMap.containsKey(col.getCode())) {
                        hide = ebiBuilderOutput.getBoolean(indexMap.get(col.getCode()), "hide");
                        if (!hide && StringLib.isNotEmpty(ebiBuilderOutput.getString(indexMap.get(col.getCode()),
								"messCode"))) {
                            col.setMessCode(ebiBuilderOutput.getString(indexMap.get(col.getCode()),
									"messCode"));
                        }
                    }
                    if(!hide){
                    	showOutputList.add(col);
					}
                }
            } else {
				showOutputList.addAll(outputCols);
			}

			if(!loadOrg){
				setEbiUdfLabel(ebiCode, showOutputList);
			}

            String curLang = null;
			// Without a logged-in user the system English language is used.
			if(CawContext.getUser() == null){
				curLang = MessLib.sys_en;
			}else{
				curLang = CawContext.getUser().getLang();
			}
			Map<String, Map<String, String>> allLangMessCodeMap = new HashMap<>();
            for (EbiOutputColumn col : showOutputList) {
                boolean removeIdMess = false;
				CawPattern pattern = EbiUtil.getEbiColPattern(col);
                // Id fields are left out unless their pattern is a lookup; for a lookup on the
                // column named "id", the core id text is later stripped from the message.
                if (col.isIdField()){
                	if(pattern != null && "lookup".equals(pattern.getType())) {
                		if("id".equals(col.getColName())){
                			removeIdMess = true;
						}
					}else{
						continue;
					}
				}
                JSONObject colObject = new JSONObject();
                colObject.put("code", col.getCode());
				for(MyMessLang lang : MessLib.getMessInfo().getLangs().values()){
					if(!getAllLangMessCode && !lang.getKey().equals(curLang)){
						continue;
					}
					Map<String, String> messCodeMap = allLangMessCodeMap.get(lang.getKey());
					if(messCodeMap == null){
						// The message map for a language is built once from the whole shown list
						// and cached, so later columns reuse it instead of rebuilding it per
						// column.
						messCodeMap = EbiUtil.getOutputFieldMess(showOutputList, MessLib.getMessInfo().getLang(lang.getKey()));
						allLangMessCodeMap.put(lang.getKey(), messCodeMap);
					}

					String messCode = messCodeMap.get(col.getCode());
					if(removeIdMess){
						// Both the "#core.id#" form and the bare "core.id" form are removed, the
						// hashed form first so its # marks go with it.
						messCode = messCode.replace("#core.id#", "").replace("core.id", "");
					}
					if(getAllLangMessCode) {
						colObject.put("messCode-" + lang.getKey(), messCode);
					}else{
						colObject.put("messCode", messCode);
					}
				}
				colObject.put("fieldTypeMess", ModuleGuardLib.handlerFieldType(pattern));
                outputFields.put(col.getCode(), colObject);
            }
        } catch (Exception e) {
            CawLog.error("output column for " + qsType + " id: " + qsId + "cannot be loaded");
            CawLog.logException(e);
        }

        authFields.put("output", outputFields);

        if(!loadOutputOnly) {
            JSONObject inputFields = new JSONObject();
            try {
                List<EbiInputParam> params = this.getInputParams(qsId, qsType);
                for (EbiInputParam param : params) {
                    JSONObject colObject = new JSONObject();
                    colObject.put("code", param.getCode());
                    String messCode = param.getMessCode();
                    // A lookup parameter with no message of its own takes the message of its
                    // search definition.
                    if (StringLib.isEmpty(messCode) && InputDataType.Lookup.equals(param.getDataType())) {
                        StSearchInfo stSearchInfo = DataMaskLib.getSearchInfo(param.getDsId(), param.getLookupType());
                        if (stSearchInfo != null) {
                            messCode = stSearchInfo.getMess();
                        }
                    }
                    colObject.put("messCode", messCode);
                    String fieldTypeMess = "udf.type.string";
                    // Maps the input data type to a type message key, e.g. Datetime gives
                    // "udf.type.date" and Long gives "udf.type.number"; types not listed fall back
                    // to "udf.type.string".
                    switch (param.getDataType()) {
                        case Long:
                        case Double:
                            fieldTypeMess = "udf.type.number";
                            break;
                        case Boolean:
                            fieldTypeMess = "udf.type.boolean";
                            break;
                        case Date:
                        case Datetime:
                            fieldTypeMess = "udf.type.date";
                            break;
						case Lookup:
							fieldTypeMess = "udf.type.lookup";
							break;
                        default:
                            fieldTypeMess = "udf.type.string";
                            break;
                    }
                    colObject.put("fieldTypeMess", fieldTypeMess);
                    inputFields.put(param.getCode(), colObject);
                }
            } catch (Exception e) {
                CawLog.error("input param for " + qsType + " id: " + qsId + "cannot be loaded");
            }
            authFields.put("input", inputFields);
        }
        return Response.ok(authFields).build();
    }

    // Parses comma-separated ids, trimming each, so "3, 5" becomes [3, 5]. An empty or null string
    // gives [0] rather than an empty list.
    private List<Long> getBeList(String beStr) {
        List<Long> beList = new ArrayList<>();
        if (StringLib.isEmpty(beStr)) {
            beList.add(Long.valueOf(0));
        } else {
            for (String id : beStr.split(",")) {
                beList.add(ConvertLib.toLong(id.trim()));
            }
        }
        return beList;
    }

    // Builds one text with a GRANT EXECUTE statement per procedure for the account named after the
    // schema plus "ebi" at host '%', separated by semicolons, and runs it in a single update. A
    // SQLException is logged and not rethrown; an empty or null list does nothing.
    public void grantEbiUserExecute(List<String> procedureList) {
        if(procedureList == null || procedureList.isEmpty()){
            return;
        }
        StringBuilder sql = new StringBuilder();
        String dbName = TableInfoLib.getSchema("");
        for(String proce : procedureList) {
            sql.append(" GRANT EXECUTE on procedure ").append(dbName).append(".").append(proce);
            sql.append(" to '").append(dbName).append("ebi'@").append("'%'; ");
        }
        try{
            CawDs.runUpdate(sql.toString());
        }catch(SQLException e){
           CawLog.logException(e);
        }
    }

	// Resolves the builder code from the menu's source menu code, falling back to the menu code
	// itself, collects the user's available business entities and loads the module info without
	// input parameters. Returns null when the menu is unknown or no output column is found;
	// otherwise a map by column code in which a later duplicate code overwrites an earlier one.
	public Map<String, EbiOutputColumn> getAllOutputFields(long uid, String menuCode) {
		MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
		if(menu == null){
			return null;
		}
		String ebiBuilderCode = menu.getSrcMenuCode();
		if(StringLib.isEmpty(ebiBuilderCode)){
			ebiBuilderCode = menuCode;
		}
		List<Long> beList = new ArrayList<>();
		SqlTable beData = frameEJB.getAvailableBe(uid, menuCode);
		if(beData != null && beData.size() > 0){
			// SqlTable is iterated as its row indices, which are then passed to getLong.
			for (int i : beData) {
				beList.add(beData.getLong(i, "st_id"));
			}
		}
		EbiModuleInfo info = this.getEbiModuleInfo(ebiBuilderCode, 0, "", uid, beList, false);
		List<EbiOutputColumn> allOutputColumn = EbiUtil.getAllOutputFields(info);
		if(allOutputColumn.isEmpty()){
			return null;
		}
		Map<String, EbiOutputColumn> allColMap = new HashMap<>();
		for(EbiOutputColumn col : allOutputColumn){
			allColMap.put(col.getCode(), col);
		}

		return allColMap;
	}

	// Wraps the label table in the standard SqlTable response.
	public Response getUdfFieldLabelWs(String ebiBuilderCode){
		return CheckMsgLib.returnSqlTable(getUdfFieldLabel(ebiBuilderCode));
	}

	// Selects one label column per configured language from mymess through a left join, so a label
	// whose message code has no mymess row still appears with empty texts. messCodeIsValid is set
	// true on a row as soon as any language text is non-empty.
	private SqlTable getUdfFieldLabel(String ebiBuilderCode){
		StringBuilder sql = new StringBuilder();
		sql.append("select a.id, a.fieldKey, a.messCode, b.lastModifyUid, b.lastModifyDate");
		for(MyMessLang lang : MessLib.getMessInfo().getLangs().values()){
			sql.append(", b.`").append(lang.getKey()).append("`");
		}
		sql.append(" from ebifieldlabel as a ");
		sql.append("left join mymess as b ");
		sql.append("on(a.messCode = b.code) ");
		sql.append("where a.ebiBuilderCode = '").append(StringLib.replaceSqlStr(ebiBuilderCode)).append("'");
		SqlTable result = CawDs.getSqlResult(sql.toString());
		if(result != null){
			result.addField(new SqlTableField("messCodeIsValid", Boolean.class));
			for(int i : result){
				for(MyMessLang lang : MessLib.getMessInfo().getLangs().values()){
					if(StringLib.isNotEmpty(result.getString(i, lang.getKey()))){
						result.setBoolean(i, "messCodeIsValid", true);
						break;
					}
				}
			}
		}
		return result;
	}

	// Only columns whose code matches a label fieldKey with messCodeIsValid true are changed: the
	// label's message code replaces the column's, the table message is dropped and the message
	// code array is cleared so the single code is used.
	private void setEbiUdfLabel(String ebiBuilderCode, List<EbiOutputColumn> ebiOutputList){
		SqlTable udfFieldLabel = getUdfFieldLabel(ebiBuilderCode);
		if(udfFieldLabel != null && udfFieldLabel.size() > 0){
			Map<String, Integer> indexMap = SqlTableLib.genSeekPK(udfFieldLabel, "fieldKey");
			for(EbiOutputColumn col : ebiOutputList) {
				if(indexMap.containsKey(col.getCode()) &&
						udfFieldLabel.getBoolean(indexMap.get(col.getCode()), "messCodeIsValid")){
					col.setRemoveTableMess(true);
					col.setMessCode(udfFieldLabel.getString(indexMap.get(col.getCode()), "messCode"));
					col.setMessCodeArray(null);
				}
			}
		}
	}
}
