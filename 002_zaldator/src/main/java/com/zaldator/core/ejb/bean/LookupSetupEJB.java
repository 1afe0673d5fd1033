/*
 * Returns the lookup setup for an stKey, cached in CawCache under LookupSetupInfo.CACHE_KEY; on a
 * miss it reads the stdefsetup row for the key, then the lookupdefsetup rows whose hId is that
 * row's id.
 */
package com.zaldator.core.ejb.bean;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.LookupSetupLocal;
import com.zaldator.core.share.meta.search.LookupSetupInfo;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local({
        LookupSetupLocal.class
})
public class LookupSetupEJB implements LookupSetupLocal {
    @Override
    public LookupSetupInfo getLookupSetup(String stKey) {
        LookupSetupInfo lookupSetupInfo = null;

        // An empty key returns null and is not cached.
        if(StringLib.isEmpty(stKey))
            return lookupSetupInfo;

        // get cache
        lookupSetupInfo = (LookupSetupInfo) CawCache.getObject(LookupSetupInfo.CACHE_KEY, stKey);
        if (lookupSetupInfo == null) {
            StringBuilder sql = new StringBuilder();
            sql.append("select * from stdefsetup where id > 0 and stKey = '").append(stKey.replace("'", "''")).append("';");
            SqlTable stdefsetup = CawDs.getResult(sql.toString());

            lookupSetupInfo = new LookupSetupInfo();
            lookupSetupInfo.setStKey(stKey);
            // With no stdefsetup row or no child rows, an info holding only the key is still
            // cached, so later calls for that key skip both queries.
            if (stdefsetup != null && stdefsetup.size() > 0) {
                long id = stdefsetup.getLong(1, "id");

                sql = new StringBuilder();
                sql.append("select * from lookupdefsetup where hId = ").append(id).append(";");
                SqlTable lookupdefsetup = CawDs.getResult(sql.toString());
                if (lookupdefsetup != null && lookupdefsetup.size() > 0) {
                    lookupSetupInfo.setLookupdefsetup(lookupdefsetup);
                }
            }

            // put it to cache
            CawCache.putObject(LookupSetupInfo.CACHE_KEY, stKey, lookupSetupInfo);
        }

        return lookupSetupInfo;
    }
}
