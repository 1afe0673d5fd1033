/*
 * Links two tables by id, naming one column on each side and one boolean include flag per side,
 * all set through plain accessors with zero, empty or false defaults.
 */
package com.zaldator.core.share.query.entities;

import java.io.Serializable;

/**
 * Carries a fixed serialVersionUID, so under Java serialization, field changes that keep this id
 * must stay compatible with already serialized forms.
 */
public class TableLink implements Serializable {
    private static final long serialVersionUID = 4607850357119215945L;

    private long id = 0;
    /**
     * t1Id, t1Column and t1Include describe the first side; the t2 fields mirror them for the
     * second.
     */
    private long t1Id = 0;
    private String t1Column = "";
    /**
     * Both include flags start false, so a new link includes neither side until a setter changes
     * it.
     */
    private boolean t1Include = false;

    private long t2Id = 0;
    private String t2Column = "";
    private boolean t2Include = false;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getT1Id() {
        return t1Id;
    }

    public void setT1Id(long t1Id) {
        this.t1Id = t1Id;
    }

    public String getT1Column() {
        return t1Column;
    }

    public void setT1Column(String t1Column) {
        this.t1Column = t1Column;
    }

    public boolean isT1Include() {
        return t1Include;
    }

    public void setT1Include(boolean t1Include) {
        this.t1Include = t1Include;
    }

    public long getT2Id() {
        return t2Id;
    }

    public void setT2Id(long t2Id) {
        this.t2Id = t2Id;
    }

    public String getT2Column() {
        return t2Column;
    }

    public void setT2Column(String t2Column) {
        this.t2Column = t2Column;
    }

    public boolean isT2Include() {
        return t2Include;
    }

    public void setT2Include(boolean t2Include) {
        this.t2Include = t2Include;
    }
}
