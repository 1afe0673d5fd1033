/*
 * Holds the scan state that handle_str carries from one text fragment to the next, so a "${...}"
 * key split across fragments can be assembled. initRun or initObj must be called before each
 * fragment: they reset str_ind and cur_ind and give the fragment a new id, while the open-key
 * flags, fieldKey and temp carry over.
 */
package com.zaldator.core.ejb.bean.ebi.mm;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public class XdocStrStatus {
    boolean onlywith_cur_sym = false;
    boolean with_l_braces = false;
    /**
     * This is the index where "${" began in the current fragment, or -1 if the open key began in
     * an earlier fragment.
     */
    int cur_ind = -1;
    int str_ind = 0;
    private int str_count = 0;

    private XWPFRun xrun = null;
    private XmlObjectBase xobj = null;

    StringBuffer fieldKey = new StringBuffer();

    /**
     * These are the pieces of a key still waiting for its '}', cleared when the key is abandoned
     * or by doWithEmptyStr.
     */
    List<XdocTextInfo> temp = new ArrayList<>();

    public XdocTextInfo getTI(){
        XdocTextInfo ti = new XdocTextInfo();
        ti.setIndKey(String.valueOf(str_count));
        ti.setXobj(xobj);
        ti.setXrun(xrun);
        return ti;
    }

    public void initRun(XWPFRun run){
        xrun = run;
        xobj = null;
        str_ind = 0;
        cur_ind = -1;
        str_count++;
    }
    public void initObj(XmlObjectBase obj){
        xrun = null;
        xobj = obj;
        str_ind = 0;
        cur_ind = -1;
        str_count++;
    }
    public void doWithEmptyStr(){
        temp.clear();
    }
}
