package com.zaldator.core.ejb.ds;

import com.zaldator.core.share.ds.DsType;
import java.io.Serializable;
import java.util.Objects;

/**
 * Key of a data source in the "dataSourceCache": the source's type and its key (a name or an id).
 * Two keys are equal when both parts are equal.
 */
public class DsKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private final DsType dsType;

    private final Serializable key;

    public DsKey(DsType dsType, Serializable key) {
        this.dsType = dsType;
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DsKey)) {
            return false;
        }
        DsKey other = (DsKey) o;
        return dsType == other.dsType && Objects.equals(key, other.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dsType, key);
    }

    @Override
    public String toString() {
        return dsType + ":" + key;
    }
}
