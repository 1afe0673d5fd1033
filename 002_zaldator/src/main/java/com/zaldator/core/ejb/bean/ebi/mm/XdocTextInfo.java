/*
 * Records one fragment's part in a placeholder: the run or text-box node to write back to, the
 * original text, the full key, and how replace should edit the text. fillInd keeps the text before
 * that index and appends the value, and cutInd drops characters up to and including that index.
 * withFullKey replaces the key within the text, and -1 marks an index as unused. Pieces with the
 * same indKey come from the same fragment and are edited together.
 */
package com.zaldator.core.ejb.bean.ebi.mm;

import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public class XdocTextInfo {
    private String indKey = "";
    private boolean withFullKey = false;
    private int fillInd = -1;
    private int cutInd = -1;

    /**
     * Exactly one of xrun and xobj is set, copied from XdocStrStatus after initRun or initObj.
     */
    private XWPFRun xrun = null;
    private XmlObjectBase xobj = null;

    private String fieldKey = "";
    private String orgStr = "";

    public String getIndKey() {
        return indKey;
    }

    public void setIndKey(String indKey) {
        this.indKey = indKey;
    }

    public boolean isWithFullKey() {
        return withFullKey;
    }

    public void setWithFullKey(boolean withFullKey) {
        this.withFullKey = withFullKey;
    }

    public XWPFRun getXrun() {
        return xrun;
    }

    public void setXrun(XWPFRun xrun) {
        this.xrun = xrun;
    }

    public XmlObjectBase getXobj() {
        return xobj;
    }

    public void setXobj(XmlObjectBase xobj) {
        this.xobj = xobj;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public String getOrgStr() {
        return orgStr;
    }

    public void setOrgStr(String orgStr) {
        this.orgStr = orgStr;
    }

    public int getFillInd() {
        return fillInd;
    }

    public void setFillInd(int fillInd) {
        this.fillInd = fillInd;
    }

    public int getCutInd() {
        return cutInd;
    }

    public void setCutInd(int cutInd) {
        this.cutInd = cutInd;
    }
}
