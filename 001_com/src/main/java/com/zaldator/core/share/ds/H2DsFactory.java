/*
 * Fills in missing credentials for an H2 data source, using "h2" as the base for defaults. Unlike
 * CawDsFactory, it resolves no "@" references and changes no other keys.
 */
package com.zaldator.core.share.ds;

import com.zaldator.core.share.lib.StringLib;

import java.util.Properties;

public class H2DsFactory extends BaseDsFactory {
    @Override
    public void resetDsProp(Properties props) {
        if (props == null)
            return;

        String dbName = "h2";
        //set dataSource.user
        String user = props.getProperty("dataSource.user");
        // An empty or absent user becomes "h2".
        if (StringLib.isEmpty(user))
            props.setProperty("dataSource.user", dbName);

        //set dataSource.password
        String pwd = props.getProperty("dataSource.password");
        // An empty password is taken from caw.password if that is set, otherwise it becomes "h2"
        // plus the default suffix. A configured dataSource.password is never changed.
        if (StringLib.isEmpty(pwd)) {
            pwd = props.getProperty("caw.password");
            if (!StringLib.isEmpty(pwd))
                props.setProperty("dataSource.password", pwd);
            else
                props.setProperty("dataSource.password", dbName + "@PASSWORD_SUFFIX_DEFAULT");
        }
    }
}
