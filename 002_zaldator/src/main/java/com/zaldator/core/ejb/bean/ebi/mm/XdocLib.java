/*
 * Finds "${key}" placeholders in a Word document and later replaces them with values, even when
 * Word has split a placeholder across several runs or text-box text nodes. genXdocInfo feeds text
 * to handle_str one fragment at a time, taking either a run's text or the text-box text inside
 * that run. It visits header and footer paragraphs first, then body paragraphs, then paragraphs in
 * table cells. handle_str keeps its scan state in the XdocStrStatus from info.getStatus() and adds
 * an XdocTextInfo to info.getTexts() for each piece of a completed placeholder. replace rewrites
 * those fragments from a key-to-value map, and getFields lists the bare key names.
 */
package com.zaldator.core.ejb.bean.ebi.mm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.xwpf.model.XWPFHeaderFooterPolicy;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFHeaderFooter;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public class XdocLib {
    public static XdocInfo genXdocInfo(XWPFDocument xdoc){
        XdocInfo info = new XdocInfo();
        info.setXdoc(xdoc);

        handle_HeaderFooter(xdoc.getHeaderFooterPolicy(), info);

        // In POI this iterator covers only top-level body paragraphs, so table text is reached
        // separately through handle_Table.
        handle_Prars(xdoc.getParagraphsIterator(), info);
        handle_Table(xdoc.getTablesIterator(), info);

        return info;
    }
    private static void handle_Prars(Iterator<XWPFParagraph> paras, XdocInfo info){
        if(paras==null) return;

        while(paras.hasNext()){
            XWPFParagraph p = paras.next();
            handle_Paragraph(p, info);
        }
    }
    private static void handle_Table(Iterator<XWPFTable> tables, XdocInfo info){
        if(tables==null) return;

        while (tables.hasNext()) {
            XWPFTable table = tables.next();
            List<XWPFTableRow> rows = table.getRows();
            for (XWPFTableRow row : rows) {
                List<XWPFTableCell> cells = row.getTableCells();
                for (XWPFTableCell cell : cells) {
                    List<XWPFParagraph> paras = cell.getParagraphs();
                    // Each cell's paragraphs go through the same path as body paragraphs.
                    handle_Prars(paras.iterator(), info);
                }
            }
        }
    }
    /**
     * Each of the eight header and footer slots is checked in turn, and a slot with no part or no
     * paragraph list is skipped.
     */
    private static void handle_HeaderFooter(XWPFHeaderFooterPolicy policy, XdocInfo info){
        if(policy==null) return;
        XWPFHeaderFooter hf = policy.getFirstPageHeader();
        Iterator<XWPFParagraph> iterator;
        if(hf!=null&&hf.getListParagraph()!=null) {
            iterator = hf.getListParagraph().iterator();
            handle_Prars(iterator, info);
        }
        hf = policy.getDefaultHeader();
        if(hf!=null&&hf.getListParagraph()!=null) {
            iterator = hf.getListParagraph().iterator();
            handle_Prars(iterator, info);
        }
        hf = policy.getEvenPageHeader();
        if(hf!=null&&hf.getListParagraph()!=null) {
            iterator = hf.getListParagraph().iterator();
            handle_Prars(iterator, info);
        }
        hf = policy.getOddPageHeader();
        if(hf!=null&&hf.getListParagraph()!=null) {
            iterator = hf.getListParagraph().iterator();
            handle_Prars(iterator, info);
        }
        hf = policy.getFirstPageFooter();
        if(hf!=null&&hf.getListParagraph()!=null) {
            iterator = hf.getListParagraph().iterator();
            handle_Prars(iterator, info);
        }
        hf = policy.getDefaultFooter();
        if(hf!=null&&hf.getListParagraph()!=null) {
            iterator = hf.getListParagraph().iterator();
            handle_Prars(iterator, info);
        }
        hf = policy.getEvenPageFooter();
        if(hf!=null&&hf.getListParagraph()!=null) {
            iterator = hf.getListParagraph().iterator();
            handle_Prars(iterator, info);
        }
        hf = policy.getOddPageFooter();
        if(hf!=null&&hf.getListParagraph()!=null) {
            iterator = hf.getListParagraph().iterator();
            handle_Prars(iterator, info);
        }
    }
    private static void handle_Paragraph(XWPFParagraph p, XdocInfo info){
        if(p==null) return;

        List<XWPFRun> runs = p.getRuns();
        for(XWPFRun run: runs){
            // text inside text boxes of this run
            XmlObject[] xos =  run.getCTR().selectPath("declare namespace w='http://schemas.openxmlformats.org/wordprocessingml/2006/main' .//*/w:txbxContent/w:p/w:r/w:t");
            // A run holding text boxes is handled through its text-box text nodes only, and the
            // continue skips the run's own text. Pending pieces are cleared before and after, so a
            // placeholder cannot span from the surrounding runs into a text box or out of it.
            if(xos!=null && xos.length>0){
                info.getStatus().doWithEmptyStr();
                for(XmlObject obj: xos){
                    if(obj instanceof XmlObjectBase){
                        XmlObjectBase objImpl = (XmlObjectBase)obj;
                        String str = objImpl.getStringValue();
                        // initObj gives the node a new fragment id, so replace writes its result
                        // back through setStringValue instead of the run.
                        info.getStatus().initObj(objImpl);
                        handle_str(str, info);
                    }else{
                        // A node that is not an XmlObjectBase breaks any pending split
                        // placeholder.
                        info.getStatus().doWithEmptyStr();
                    }
                }
                info.getStatus().doWithEmptyStr();
                continue;
            }

            String str = run.text();
            // The scan position is reset for the new text, but an open "${" is kept so a key can
            // continue from the previous run.
            info.getStatus().initRun(run);
            handle_str(str, info);
        }
        // Pending pieces are cleared at the end of the paragraph, so a placeholder never joins
        // across paragraphs.
        info.getStatus().doWithEmptyStr();
    }
    /**
     * Scans a text fragment for "${...}" placeholders, which may be split across several runs,
     * and records the positions needed to replace them later.
     */
    public static void handle_str(String str, XdocInfo info){
        XdocStrStatus status = info.getStatus();
        // An empty fragment leaves the state unchanged, so an open key carries on into the next
        // fragment.
        if(str==null||str.isEmpty()) return;
        if(status.str_ind>str.length()) return;

        // previous fragment ended with '$': this one must start with '{'
        if(status.str_ind == 0 && status.onlywith_cur_sym) {
            status.onlywith_cur_sym = false;
            if(str.charAt(0)=='{'){
                status.with_l_braces = true;
                status.str_ind = 1;
                status.fieldKey.append("{");
            }else{
                // The '$' piece queued earlier is dropped because no '{' followed it.
                status.temp.clear();
            }
        }

        // Inside an open key, the code searches from str_ind for the closing '}' and for any '{'
        // or '$' that would make the key invalid.
        if(status.with_l_braces) {
            int r_ind = str.indexOf('}', status.str_ind);
            int l_ind = str.indexOf('{', status.str_ind);
            int m_ind = str.indexOf('$', status.str_ind);
            if (r_ind<0) {
                // A new '{' or '$' with no '}' abandons the open key, and if there is a '$',
                // scanning restarts there.
                if(l_ind>=0||m_ind>=0) {
                    status.with_l_braces = false;
                    status.temp.clear();
                    status.cur_ind = -1;
                    if(m_ind>=0){
                        status.str_ind = m_ind;
                        handle_str(str, info);
                    }
                    return;
                }
                // The key runs past this fragment. If it started here, for example "Hello ${na",
                // fillInd is 6, so replace keeps "Hello " and appends the value. If it started
                // earlier, cutInd of length-1 later empties this whole middle fragment.
                XdocTextInfo ti;
                if(status.cur_ind>=0){
                    status.fieldKey.append(str, status.cur_ind, str.length());
                }else if(str.length()>status.str_ind){
                    status.fieldKey.append(str, status.str_ind, str.length());
                }
                ti = status.getTI();
                ti.setOrgStr(str);
                if(status.cur_ind>=0) {
                    ti.setFillInd(status.cur_ind);
                }else{
                    ti.setCutInd(str.length()-1);
                }
                status.temp.add(ti);
                return;
            }
            status.with_l_braces = false;
            XdocTextInfo ti;
            // A '{' or '$' before the '}', as in "${a$b}", invalidates the key in the same way.
            if((l_ind>=0&&l_ind<=r_ind) || (m_ind>=0&&m_ind<=r_ind)){
                status.temp.clear();
                if(m_ind>=0){
                    status.cur_ind = -1;
                    status.str_ind = m_ind;
                    handle_str(str, info);
                }
                return;
            }
            ti = status.getTI();
            ti.setOrgStr(str);
            // The key lies wholly inside this fragment, so fieldKey becomes for example "${name}"
            // and the piece is recorded at once.
            if(status.cur_ind >= 0){
                ti.setWithFullKey(true);
                status.fieldKey.append(str, status.cur_ind, r_ind+1);
                String fk = status.fieldKey.toString();
                ti.setFieldKey(fk);
                info.getTexts().add(ti);
            }else{
                status.fieldKey.append(str, status.str_ind, r_ind+1);
                String fk = status.fieldKey.toString();
                ti.setCutInd(r_ind);
                status.temp.add(ti);
                for(XdocTextInfo tinfo: status.temp) {
                    tinfo.setFieldKey(fk);
                    info.getTexts().add(tinfo);
                }
                status.temp.clear();
            }
            // Scanning continues from the '}' to find more placeholders in the same fragment.
            status.str_ind = r_ind;
            status.cur_ind = -1;

            handle_str(str, info);
        }else{
            // Outside a key, the code looks for the next "${". If found, scanning resumes just
            // after it, with cur_ind marking where the key began.
            int ml_ind = str.indexOf("${", status.str_ind);
            if(ml_ind>=0){
                status.with_l_braces = true;
                status.str_ind = ml_ind+2;
                if(status.fieldKey.length()!=0) status.fieldKey = new StringBuffer();
                status.cur_ind = ml_ind;
                handle_str(str, info);
            }else if(str.charAt(str.length()-1)=='$'){
                status.onlywith_cur_sym = true;
                status.with_l_braces = false;

                XdocTextInfo ti = status.getTI();
                ti.setFillInd(str.length()-1);
                ti.setOrgStr(str);
                status.temp.add(ti);

                if(status.fieldKey.length()!=0) status.fieldKey = new StringBuffer();
                status.fieldKey.append("$");
            }
        }
    }
    public static void replace(XdocInfo info, Map<String, String> repWords){
        if(repWords==null) return;
        // This entry is added to the caller's map, so empty "${}" placeholders are removed.
        repWords.put("${}", "");
        Map<String, String> outputs = new HashMap<>();
        List<XdocTextInfo> texts = new ArrayList<>();
        for(XdocTextInfo ti: info.getTexts()){
            // Keys with no entry in the map are left out, so their text stays as it was.
            if(!repWords.containsKey(ti.getFieldKey())) continue;
            texts.add(ti); outputs.put(ti.getIndKey(), ti.getOrgStr());
        }
        // Fill runs before cut. A fragment "}mid${a" that ends one key (cutInd 0) and starts
        // another (fillInd 4) becomes "}mid" plus the value, then "mid" plus the value. Cutting
        // first would shift fillInd.
        for(XdocTextInfo ti: texts){
            int fInd = ti.getFillInd();
            if(fInd<0) continue;
            String src = outputs.get(ti.getIndKey());
            if(src == null) continue;
            src = src.substring(0, fInd) + repWords.get(ti.getFieldKey());
            outputs.put(ti.getIndKey(), src);
        }
        for(XdocTextInfo ti: texts){
            int cInd = ti.getCutInd();
            if(cInd<0) continue;
            String src = outputs.get(ti.getIndKey());
            if(src == null) continue;
            src = src.substring(cInd+1);
            outputs.put(ti.getIndKey(), src);
        }
        // Full keys are replaced last, on every occurrence, so the length changes do not shift the
        // indexes used above. A full key before a fill index survives the fill pass.
        for(XdocTextInfo ti: texts){
            if(!ti.isWithFullKey()) continue;
            String src = outputs.get(ti.getIndKey());
            if(src == null) continue;
            outputs.put(ti.getIndKey(), src.replace(ti.getFieldKey(), repWords.get(ti.getFieldKey())));
        }
        for(XdocTextInfo ti: texts){
            // remove hands back each fragment's text only once, even when several pieces share its
            // indKey.
            String src = outputs.remove(ti.getIndKey());
            if(src == null) continue;
            if(ti.getXobj()!=null){
                ti.getXobj().setStringValue(src);
            }else if(ti.getXrun()!=null){
                ti.getXrun().setText(src,0);
            }
        }
    }

    /**
     * Strips "${" and "}" from each recorded key, so "${name}" gives "name". length>3 drops "${}",
     * and the set merges pieces of a split key and repeated uses.
     */
    public static Set<String> getFields(XdocInfo info){
        Set<String> fieldKeys = new HashSet<>();
        if(info==null||info.getTexts().size()<=0) return fieldKeys;
        for(XdocTextInfo ti: info.getTexts()){
            if(ti.getFieldKey().length()>3)
                fieldKeys.add(ti.getFieldKey().substring(2, ti.getFieldKey().length()-1));
        }
        return fieldKeys;
    }
}
