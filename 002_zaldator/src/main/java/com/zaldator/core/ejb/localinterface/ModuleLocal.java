/*
 * Local interface that checks access for a function code, user and company over a collection of
 * Long values, returning the same collection type it was given.
 */
package com.zaldator.core.ejb.localinterface;

import java.util.Collection;

public interface ModuleLocal {
	
	public <T extends Collection<Long>> T checkAccessRight(String functionCode, long userId, long companyId, T objects);

}
