/*
 * Prepares connection Properties for a Caw data source in place. It first resolves "@" config
 * references in the connection, pool and URL keys. It then adjusts the driver class name and fixed
 * options. Last, it fills in a user and password derived from the resolved database name and
 * caw.dataSourceType. The defaults below rely on this order, because they read the already
 * resolved values.
 */
package com.zaldator.core.share.ds;

import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;

import java.util.Properties;

public class CawDsFactory extends BaseDsFactory {
    @Override
    public void resetDsProp(Properties props) {
        // A null Properties object is ignored, so callers need not check it.
        if (props == null)
            return;

        // These run first so that databaseName, user and password read further down are real
        // values rather than "@" references.
        resetProp(props, "dataSource.serverName");
        resetProp(props, "dataSource.portNumber");
        resetProp(props, "dataSource.databaseName");
        resetProp(props, "dataSource.user");
        resetProp(props, "dataSource.password");
        resetProp(props, "maximumPoolSize");
        resetProp(props, "minimumIdle");
        resetProp(props, "validationTimeout");

        resetProp(props, "jdbcUrl");

        // Only the exact older MySQL class name is swapped for com.mysql.cj.jdbc.MysqlDataSource,
        // and only when CawLib.isAwsMysql7() is false. Any other class name is kept.
        if (!CawLib.isAwsMysql7() && props.containsKey("dataSourceClassName")) {
            if (ConvertLib.toString(props.get("dataSourceClassName")).equals("com.mysql.jdbc.jdbc2.optional.MysqlDataSource")) {
                props.setProperty("dataSourceClassName", "com.mysql.cj.jdbc.MysqlDataSource");
            }
        }

        // dataSource.encoding is always dropped, and allowPublicKeyRetrieval is forced to "true"
        // even if it was configured otherwise.
        if (props.containsKey("dataSource.encoding"))
            props.remove("dataSource.encoding");
        props.setProperty("dataSource.allowPublicKeyRetrieval",  "true");

        String dbName = props.getProperty("dataSource.databaseName");
        String dsType = props.getProperty("caw.dataSourceType");
        String user = props.getProperty("dataSource.user");
        // An empty user defaults to the database name, with "ebi" appended for the ebi and ebi_66
        // types (case-insensitive). For example, databaseName "sales" with type "EBI" gives user
        // "salesebi".
        if (StringLib.isEmpty(user)) {
            if ("ebi".equalsIgnoreCase(dsType) || "ebi_66".equalsIgnoreCase(dsType)) {
                props.setProperty("dataSource.user", dbName + "ebi");
            } else {
                props.setProperty("dataSource.user", dbName);
            }
        }
        //set dataSource.password
        String pwd = props.getProperty("dataSource.password");
        // When CawLib.isUseDbProperties() is false, the password always comes from
        // CawLib.getResetUserPwd() and any configured one is overwritten. Otherwise a configured
        // password is kept and only an empty one gets a default.
        if (!CawLib.isUseDbProperties()) {
            props.setProperty("dataSource.password", CawLib.getResetUserPwd());
        } else if (StringLib.isEmpty(pwd)) {
            // The default is the database name followed by a fixed suffix picked by type, compared
            // case-insensitively. Here ebi and ebi_66 differ, and any unknown or missing type uses
            // the default suffix. These values are stored as they are, since the "@" resolution
            // already ran.
            if ("ebi".equalsIgnoreCase(dsType)) {
                props.setProperty("dataSource.password", dbName + "@PASSWORD_SUFFIX_EBI");
            } else if ("ebi_66".equalsIgnoreCase(dsType)) {
                props.setProperty("dataSource.password", dbName + "@PASSWORD_SUFFIX_EBI66");
            } else if ("ce".equalsIgnoreCase(dsType)) {
                props.setProperty("dataSource.password", dbName + "@PASSWORD_SUFFIX_CE");
            } else if ("ce01".equalsIgnoreCase(dsType)) {
                props.setProperty("dataSource.password", dbName + "@PASSWORD_SUFFIX_CE01");
            } else {
                props.setProperty("dataSource.password", dbName + "@PASSWORD_SUFFIX_DEFAULT");
            }
        }

    }
}
