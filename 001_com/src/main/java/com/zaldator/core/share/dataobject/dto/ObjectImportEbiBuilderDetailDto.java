/*
 * Carries a SqlTable of data to show and a flag for whether the current user is included in an
 * export, both read and set through plain accessors.
 */
package com.zaldator.core.share.dataobject.dto;

import com.zaldator.core.share.data.SqlTable;

public class ObjectImportEbiBuilderDetailDto {

    private SqlTable showData;

    private boolean exportCurrentUser;

    public SqlTable getShowData() {
        return showData;
    }

    public void setShowData(SqlTable showData) {
        this.showData = showData;
    }

    public boolean isExportCurrentUser() {
        return exportCurrentUser;
    }

    public void setExportCurrentUser(boolean exportCurrentUser) {
        this.exportCurrentUser = exportCurrentUser;
    }
}
