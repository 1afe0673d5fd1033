/*
 * Writes combined-set entities into the shared document as combSet elements under an ebiCombSet
 * root. For each entity, row 1 of the main data gives code, desc, exportDate and expired. The
 * combset_queryset sub-table becomes querySet children, each holding the combset_queryset_arg rows
 * whose hLot matches its lot. combset_input becomes param children inside an inputParams element.
 * Foreign-key ids are resolved to codes through EbiEntityCodeIdConverter and stored in added
 * pseudo columns, so the parent's element helper can read them like ordinary fields.
 */
package com.zaldator.core.share.ebi.xml;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.entity.SqlEntity;

import java.util.Collection;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EbiCombSetXmlBuilder extends EbiAbstractEntityXmlBuilder {

    public EbiCombSetXmlBuilder(Collection<SqlEntity> ebiEntities, Document doc, String outputDir, EbiXmlBuilder parent) {
        super(ebiEntities, doc, outputDir, parent);
    }

    @Override
    public Document generateXml() throws DOMException, Exception {
        Element root = doc.createElement("ebiCombSet");
        doc.appendChild(root);

        for (SqlEntity ebiEntity : ebiEntities) {
            root.appendChild(buildCombSetElement(ebiEntity));
        }

        return doc;
    }

    private Element buildCombSetElement(SqlEntity ebiCombSet) throws Exception {
        if (ebiCombSet == null) {
            return null;
        }

        Element myEntry = doc.createElement("combSet");

        SqlTable mainData = ebiCombSet.getMainData();
        myEntry.setAttribute("code", mainData.getString(1, "code"));
        myEntry.setAttribute("desc", mainData.getString(1, "desc"));

        assignExportDate(myEntry, mainData.getObject(1, "exportDate"));

        //boolean attributes are only written when true
        if (mainData.getBoolean(1, "expired")) {
            myEntry.setAttribute("expired", "true");
        }

        SqlTable combset_queryset = ebiCombSet.getSubDatas().get("combset_queryset");
        SqlTable combset_queryset_arg = ebiCombSet.getSubDatas().get("combset_queryset_arg");

        if (combset_queryset != null && combset_queryset.size() > 0) {
            //foreign key: querySetId
            combset_queryset.addField(new SqlTableField("querySetId_ASCODE", String.class));

            for (int i = 1; i <= combset_queryset.size(); i++) {
                long querySetId = combset_queryset.getLong(i, "querySetId");
                // querySetId maps to the qQuerySet module. The code is stored as returned, so an
                // unresolved id leaves a null value in the column.
                String querySetCode = EbiEntityCodeIdConverter.findCodeById(querySetId, "querySetId", null);
                String psudoFieldName = "querySetId_ASCODE";
                combset_queryset.setString(i, psudoFieldName, querySetCode);
                //generate scalar fields
                Element extQEle = parentBuilder.buildFooterListElement(
                    doc, combset_queryset, "querySet", i, new String[]{"lot", "querySetId_ASCODE", "alias", "setOperation"}, true);

                if (extQEle != null) {
                    // Every arg row is rescanned for each querySet row. For example, a querySet
                    // with lot 2 collects all arg rows with hLot 2, in table order.
                    for (int j = 1; j <= combset_queryset_arg.size(); j++) {
                        //sub node list
                        int lot = combset_queryset.getInteger(i, "lot");
                        int hLot = combset_queryset_arg.getInteger(j, "hLot");
                        if (lot == hLot) {
                            Element extQJoinEle = parentBuilder.buildFooterListElement(
                                doc, combset_queryset_arg, "arg", j, new String[]{"hLot", "code", "argExp"}, false);
                            if (extQJoinEle != null) {
                                extQEle.appendChild(extQJoinEle);
                            }
                        }
                    }

                    // A querySet row whose element comes back null is skipped together with its
                    // args.
                    myEntry.appendChild(extQEle);
                }
            }
        }

        // inputParams is appended even when combset_input is missing or empty, which gives an
        // empty element.
        Element inputParams = doc.createElement("inputParams");

        SqlTable combset_input = ebiCombSet.getSubDatas().get("combset_input");

        final String psudoFieldName = "dsId_ASCODE";
        if (combset_input != null && combset_input.size() > 0) {
            combset_input.addField(new SqlTableField(psudoFieldName, String.class));

            for (int i = 1; i <= combset_input.size(); i++) {
                long dsId = combset_input.getLong(i, "dsId");
                String dsCode = EbiEntityCodeIdConverter.findCodeById(dsId, "dsId", null);
                // Unresolved data-source ids become an empty string, unlike querySetId_ASCODE
                // above.
                if (dsCode == null) {
                    dsCode = "";
                }
                combset_input.setString(i, psudoFieldName, dsCode);
                Element ele = parentBuilder.buildFooterListElement(doc, combset_input, "param", i, new String[]{
                    "code", psudoFieldName, "messCode", "dataType", "lookupType", "criteriaType", "defJson", "defExp", "pattern"
                }, true);
                if (ele != null) {
                    inputParams.appendChild(ele);
                }
            }
        }
        myEntry.appendChild(inputParams);

        return myEntry;
    }

}
