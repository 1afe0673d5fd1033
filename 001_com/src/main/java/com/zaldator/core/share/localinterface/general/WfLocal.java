/*
 * Declares submitRecord for a module, which returns a JAX-RS Response, and doReCalcWfPator, which
 * returns a CheckResult.
 */
package com.zaldator.core.share.localinterface.general;

import com.zaldator.core.share.message.CheckResult;

import javax.ws.rs.core.Response;

public interface WfLocal {

    Response submitRecord(String moduleCode, Long caseTypeId, String formatCode, String apv, String beId);

    CheckResult doReCalcWfPator();
}
