/*
 * Stateless local EJB for RightCacheLocal whose two methods forward unchanged to the injected
 * RightCacheController singleton, so every caller shares its per-uid state and cache.
 */
package com.zaldator.core.ejb.bean.right;

import com.zaldator.core.share.localinterface.RightCacheLocal;

import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(RightCacheLocal.class)
public class RightCacheEJB implements RightCacheLocal {

    @EJB
    private RightCacheController rccEJB;

    @Override
    public void changeUserRole(Set<Long> uids) {
        rccEJB.changeUserRole(uids);
    }

    @Override
    public void cacheUserRight(long uid) {
        rccEJB.cacheUserRight(uid);
    }

}
