/*
 * Base for the builders that turn a collection of SqlEntity records into one DOM Document. Each
 * subclass's generateXml walks ebiEntities and writes into the shared doc. It uses outputDir for
 * any side files and calls back into parentBuilder for shared helpers such as document creation
 * and element building. The export-date helpers give each generated entry the same exportDate
 * handling.
 */
package com.zaldator.core.share.ebi.xml;

import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateFormatLib;

import java.util.Collection;
import java.util.Date;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class EbiAbstractEntityXmlBuilder {

    protected Collection<SqlEntity> ebiEntities = null;
    protected Document doc;
    protected String outputDir = "";
    protected EbiXmlBuilder parentBuilder;

    public EbiAbstractEntityXmlBuilder(Collection<SqlEntity> ebiEntities, Document doc, String outputDir, EbiXmlBuilder parent) {
        this.ebiEntities = ebiEntities;
        this.doc = doc;
        this.outputDir = outputDir;
        this.parentBuilder = parent;
    }

    /**
     * Implementations append their root element to doc, so doc must not already have a document
     * element.
     */
    public abstract Document generateXml() throws DOMException, Exception;

    /**
     * Normalises a raw column value: null becomes the current time and a Date is used as is. Any
     * other type leaves the element without an exportDate attribute; a String value, for example,
     * is skipped.
     */
    public void assignExportDate(Element ele, Object dateObj) {
        Date exDate = null;
        if (dateObj == null) {
            exDate = new Date(); //default to now()
        } else if (dateObj instanceof Date) {
            exDate = (Date) dateObj;
        } else {
            return;
        }

        assignExportDate(ele, exDate);
    }

    public void assignExportDate(Element ele, Date exDate) {
        String fullExDate = DateFormatLib.getDateTimeFormat(exDate);
        ele.setAttribute("exportDate", fullExDate);
    }

    public Collection<SqlEntity> getEbiEntities() {
        return ebiEntities;
    }

    public void setEbiEntities(Collection<SqlEntity> ebiEntities) {
        this.ebiEntities = ebiEntities;
    }

    public Document getDoc() {
        return doc;
    }

    public void setDoc(Document doc) {
        this.doc = doc;
    }

    public String getOutputDir() {
        return outputDir;
    }

    public void setOutputDir(String outputDir) {
        this.outputDir = outputDir;
    }

    public EbiXmlBuilder getParentBuilder() {
        return parentBuilder;
    }

    public void setParentBuilder(EbiXmlBuilder parentBuilder) {
        this.parentBuilder = parentBuilder;
    }
}
