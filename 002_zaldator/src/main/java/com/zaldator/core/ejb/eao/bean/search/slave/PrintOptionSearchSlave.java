/*
 * Adds provider and format display text to the rootPrintOptions search and leaves every other
 * search type unchanged. beforeDatalookup requests the provider, reportcode and printFormat
 * columns. afterDatalookup copies provider and reportcode into providerMess and formatMess. It
 * then overwrites them per row with the translated provider message and the printFormat lookup
 * description when these are found.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * @Description:search slave print options search
 */
@Stateless
@Local(SearchSlave.class)
public class PrintOptionSearchSlave extends SearchSlaveAdapter {

	@Override
	public void afterDatalookup(SearchResult result, StParameter param) {
		String stSearch = param.getStSearch();
		if (stSearch.equals("rootPrintOptions")) {
			SqlTable data = result.getResultTable();
			// The duplicated columns start out holding the raw codes, so a row whose report or
			// format lookup finds nothing still shows the code.
			data.addDupCol("provider", "providerMess");
			data.addDupCol("reportcode", "formatMess");
			
			for (int rec = 1; rec <= data.size(); rec++) {
				CawReport cawReport = CawGlobal.getReportByProviderCode(data
						.getValueStr(rec, "provider"));
				if (cawReport != null) {
					data.setValue(rec, "providerMess",
							CawGlobal.getMess(cawReport.getProviderMess()));
				}
				
				StLookupDto dto = StLookupLib.getDto("printFormat",
						data.getLong(rec, "printFormat"));
				if (dto != null) {
					data.setValue(rec, "formatMess", dto.getDesc());
				}

			}
		}

	}

	@Override
	public void beforeDatalookup(StParameter param) {
		String stSearch = param.getStSearch();
		if (stSearch.equals("rootPrintOptions")) {
			// afterDatalookup reads all three columns, so they are requested here for this search
			// type only.
			param.addExtraField("provider");
			param.addExtraField("reportcode");
			param.addExtraField("printFormat");
		}

	}

}
