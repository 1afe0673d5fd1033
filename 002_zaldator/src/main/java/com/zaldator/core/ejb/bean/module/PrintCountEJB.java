package com.zaldator.core.ejb.bean.module;

import com.zaldator.core.share.restful.PrintCountRestful;
import com.zaldator.core.share.restful.PrintSettingRestful;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

/**
 * Serves printCount: the print count settings (printcountsetting) that PrintSettingEJB reads and
 * saves. RESTEasy binds one @Path per bean, so printCount has a bean of its own.
 */
@Stateless
@Local(PrintCountRestful.class)
public class PrintCountEJB implements PrintCountRestful {

	@EJB
	private PrintSettingRestful printSettingEJB;

	public Response getAllSetting(long beId) {
		return printSettingEJB.getAllSetting(beId);
	}

	public Response save(long beId, String json) {
		return printSettingEJB.save(beId, json);
	}
}
