/*
 * Static helpers that prepare quick-EBI filter data from module output fields and builder
 * settings. getOutputFields keys the visible output columns by code. handleReportOption merges the
 * builder's report-option criteria with those already held by a QEBIFilterSetup.
 * getTurboFilterData picks one turbo filter's criteria from the setup or the builder JSON and
 * passes them through EbiUtil.removeUnusedFilterData.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.qebi.QEBIFilterSetup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class QEBIUtil {
	public static final String QEBI_PREFIX = "qebi_";

	public static Map<String, EbiOutputColumn> getOutputFields(EbiModuleInfo ebiModuleInfo) {
		List<EbiOutputColumn> outputColList = EbiUtil.getAllOutputFields(ebiModuleInfo);
		// Drops hidden columns and those whose field right is hidden or censored; Collectors.toMap
		// throws IllegalStateException if two kept columns share a code.
		Map<String, EbiOutputColumn> result = outputColList.stream().
				filter(col -> !col.isHide() && !FieldRight.hidden.equals(col.getFieldRight()) && !FieldRight.censored.equals(col.getFieldRight())).
				collect(Collectors.toMap(col -> col.getCode(), col -> col));
		return result;
	}

	public static void handleReportOption(JSONArray ebiBuilderRepOpt, QEBIFilterSetup filterSetup) {
		FilterGroupDto ebiBuilderRepOptDto = EbiUtil.createFilterDataDto(ebiBuilderRepOpt);
		// When either side has no criteria, the builder's options replace the setup's outright.
		if(ebiBuilderRepOptDto.getCriterias().isEmpty() || filterSetup.getReportOption() == null || filterSetup.getReportOption().getCriterias().isEmpty()) {
			filterSetup.setReportOption(ebiBuilderRepOptDto);
		}else {
			// The builder's criteria decide membership and order: a field already present in the
			// setup keeps the setup's criterion, and setup fields the builder lacks are dropped.
			// Example: builder [a, b] with setup [b', c] gives [a, b'].
			FilterGroupDto reportOption = new FilterGroupDto();
			Map<String, FilterCriteria> entityCriteriaMap = new HashMap<>();
			for (FilterCriteria criteria : filterSetup.getReportOption().getCriterias()) {
				FilterCriteriaDto criteriaDto = (FilterCriteriaDto)criteria;
				String repOptCode = criteriaDto.getField();
				// A later setup criterion for the same field overwrites an earlier one here.
				entityCriteriaMap.put(repOptCode, criteria);
			}
			for (FilterCriteria criteria : ebiBuilderRepOptDto.getCriterias()) {
				FilterCriteriaDto criteriaDto = (FilterCriteriaDto)criteria;
				if(entityCriteriaMap.containsKey(criteriaDto.getField())) {
					reportOption.addCriteria(entityCriteriaMap.get(criteriaDto.getField()));
				}else {
					reportOption.addCriteria(criteria);
				}
			}
			filterSetup.setReportOption(reportOption);
		}
	}

	/**
	 * The setup's turbo filter wins over the builder's; when neither has the code, the returned
	 * group stays empty.
	 */
	public static FilterGroupDto getTurboFilterData(String turboFilterCode, QEBIFilterSetup filterSetup, JSONObject ebiBuilderTurboFilter, Set<String> fieldKeySet) {
		FilterGroupDto result = new FilterGroupDto();
		if(filterSetup.getTurboFilterMap().containsKey(turboFilterCode)) {
			EbiUtil.removeUnusedFilterData(fieldKeySet, result, filterSetup.getTurboFilterMap().get(turboFilterCode));
		}else if(ebiBuilderTurboFilter.containsKey(turboFilterCode)) {
			FilterGroupDto ebiBuilderTurboFilterData = new FilterGroupDto();
			EbiUtil.converCriteriaJsonToGroupDto(ebiBuilderTurboFilterData, ebiBuilderTurboFilter.getJSONArray(turboFilterCode));
			EbiUtil.removeUnusedFilterData(fieldKeySet, result, ebiBuilderTurboFilterData);
		}
		return result;
	}
}
