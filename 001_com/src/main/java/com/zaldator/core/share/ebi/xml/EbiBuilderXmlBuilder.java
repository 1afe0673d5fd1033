/*
 * Writes ebiBuilder entities into the shared document, one ebi element each under an ebiBuilder
 * root. Each entity also gets its own folder under outputDir holding criterias.json,
 * lookupCriterias.json and a separate conf.xml. Row 1 of the entity's main data supplies the
 * attributes, and the qSourceId foreign key is turned into a code through
 * EbiEntityCodeIdConverter. The ebibuilderoutput sub-table feeds the output columns of conf.xml.
 * The folder is named after the entity code, which the ebi element records in its conf child.
 */
package com.zaldator.core.share.ebi.xml;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.FileLib;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EbiBuilderXmlBuilder extends EbiAbstractEntityXmlBuilder {

    public EbiBuilderXmlBuilder(Collection<SqlEntity> ebiEntities, Document doc, String outputDir, EbiXmlBuilder parent) {
        super(ebiEntities, doc, outputDir, parent);
    }

    @Override
    public Document generateXml() throws DOMException, Exception {
        Element root = doc.createElement("ebiBuilder");
        doc.appendChild(root);

        for (SqlEntity ebiEntity : ebiEntities) {
            root.appendChild(buildEbiBuilderElement(ebiEntity));
        }

        return doc;
    }

    private Element buildEbiBuilderElement(SqlEntity ebiBuilder) throws Exception {
        if (ebiBuilder == null) {
            return null;
        }

        Element myEntry = doc.createElement("ebi");

        SqlTable mainData = ebiBuilder.getMainData();
        // SqlTable rows are numbered from 1; row 1 holds the entity's scalar columns.
        myEntry.setAttribute("code", mainData.getString(1, "code"));
        myEntry.setAttribute("desc", mainData.getString(1, "desc"));

        assignExportDate(myEntry, mainData.getObject(1, "exportDate"));

        //foreign keys
        String qSourceType = mainData.getString(1, "qSourceType");
        myEntry.setAttribute("qSourceType", qSourceType); //actually a plain string
        //find target entity from type and id
        long qSourceId = mainData.getLong(1, "qSourceId");
        // qSourceType selects the module the id belongs to; for example, "QuerySet" looks the id
        // up in qQuerySet. Any other type yields a null code.
        String qSourceCode = EbiEntityCodeIdConverter.findCodeById(qSourceId, "qSourceId", qSourceType);
        myEntry.setAttribute("qSourceId_ASCODE", qSourceCode);

        //boolean attributes are only written when true
        if (mainData.getBoolean(1, "expired")) {
            myEntry.setAttribute("expired", "true");
        }
        if (mainData.getBoolean(1, "useBe")) {
            myEntry.setAttribute("useBe", "true");
        }

        // The per-entity files are written to disk before the conf reference is added, so an I/O
        // failure aborts this entry.
        String confSubDir = buildEbiBuilderConf(ebiBuilder);
        Element confDirNode = doc.createElement("conf");
        confDirNode.setAttribute("dir", confSubDir);
        myEntry.appendChild(confDirNode);

        return myEntry;
    }

    private String buildEbiBuilderConf(SqlEntity ebiBuilder) throws IOException, TransformerConfigurationException, TransformerException, ParserConfigurationException {
        SqlTable mainTable = ebiBuilder.getMainData();

        String ebiCode = mainTable.getString(1, "code");

        // outputDir is concatenated directly, so it must end with a separator. With a Unix
        // separator, "/out/" and code "B1" give "/out/ebiBuilder/B1/".
        String queryFolderDir = outputDir + "ebiBuilder" + File.separator + ebiCode + File.separator;
        File subDir = FileLib.createJavaFile(outputDir + "ebiBuilder" + File.separator + ebiCode);

        // The folder must exist before outputCritFile opens writers in it, because FileWriter
        // cannot create missing parent directories.
        if (!subDir.exists()) {
            subDir.mkdirs();
        }

        //write crit file

        String crit = mainTable.getString(1, "criterias");
        String lookupCrit = mainTable.getString(1, "lookupCriterias");

        // Null columns are written as empty content, so both JSON files are still created for the
        // entry.
        if (crit == null) {
            crit = "";
        }

        if (lookupCrit == null) {
            lookupCrit = "";
        }

        outputCritFile(crit, lookupCrit, queryFolderDir);

        // conf.xml is a separate document built with the parent's document builder; it is not part
        // of doc.
        Document confXml = parentBuilder.getBuilder().newDocument();
        Element confRoot = confXml.createElement("conf");
        confXml.appendChild(confRoot);

        //output params
        Element inputParamsNode = confXml.createElement("outputCols");
        confRoot.appendChild(inputParamsNode);

        SqlTable ebibuilderoutput = ebiBuilder.getSubDatas().get("ebibuilderoutput");

        // A null list, returned when the entity has no ebibuilderoutput sub-table, leaves
        // outputCols without children.
        List<Element> outputCols = buildQueryOutputConf(confXml, ebibuilderoutput);
        if (outputCols != null && outputCols.size() > 0) {
            for (Element e : outputCols) {
                inputParamsNode.appendChild(e);
            }
        }

        // The written path reuses queryFolderDir, so conf.xml sits next to the two JSON files.
        parentBuilder.outputXml(confXml, queryFolderDir + "conf.xml");

        return ebiCode;
    }

    /**
     * Returns null when the sub-table is absent but an empty list when it has no rows; the caller
     * handles both the same way.
     */
    private List<Element> buildQueryOutputConf(Document confXml, SqlTable ebibuilderoutput) {
        List<Element> ls = new ArrayList<Element>();

        if (ebibuilderoutput == null) {
            return null;
        }

        for (int i = 1; i <= ebibuilderoutput.size(); i++) {
            // Builds one col element per row from the code, messCode and hide columns through the
            // parent's shared row-to-element helper. Null results are dropped.
            Element ele = parentBuilder.buildFooterListElement(confXml, ebibuilderoutput, "col", i, new String[]{
                "code", "messCode", "hide"
            }, true);
            if (ele != null) {
                ls.add(ele);
            }
        }

        return ls;
    }

    /**
     * try-with-resources closes each writer. FileWriter truncates an existing file, so a repeated
     * export overwrites the previous content.
     */
    private void outputCritFile(String crit, String lookupCrit, String queryFolderDir) throws IOException {
        File critFile = FileLib.createJavaFile(queryFolderDir + "criterias.json");
        try (BufferedWriter critWriter = new BufferedWriter(new FileWriter(critFile))) {
            critWriter.write(crit);
        }

        //write lookup crit file
        File lookupCritFile = FileLib.createJavaFile(queryFolderDir + "lookupCriterias.json");
        try (BufferedWriter lookupCritWriter = new BufferedWriter(new FileWriter(lookupCritFile))) {
            lookupCritWriter.write(lookupCrit);
        }
    }
}
