/*
 * Carries the module, entity id, provider code and a collection of ids for an email sent on behalf
 * of a module entity. After sending, it passes itself and the send result to each entity handler
 * registered for that module.
 */
package com.zaldator.core.share.emsi;

import com.zaldator.core.share.handler.EntityHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.message.CheckResult;

import java.util.Collection;
import java.util.List;

public class ModuleSenderInfo extends SenderInfo {
	private String module;
	private long entityId;
	private String providerCode;
	
	private Collection<Long> idlsit = null;

	@Override
	public void afterEmailSend(CheckResult result) {
		List<EntityHandler> handlers = EntityHandlerLib.getHanlders(module);
		// Nothing runs for a null or empty handler list. Handlers run in list order, and an
		// exception from one stops the rest.
		if (handlers != null && handlers.size() > 0) {
			for (EntityHandler eh : handlers) {
				eh.afterEmailSend(this, result);
			}
		}
	}	

	public String getModule() {
		return module;
	}



	public void setModule(String module) {
		this.module = module;
	}



	public long getEntityId() {
		return entityId;
	}



	public void setEntityId(long entityId) {
		this.entityId = entityId;
	}



	public Collection<Long> getIdlsit() {
		return idlsit;
	}



	public void setIdlsit(Collection<Long> idlsit) {
		this.idlsit = idlsit;
	}



	public String getProviderCode() {
		return providerCode;
	}



	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}


}
