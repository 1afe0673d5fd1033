/*
 * Writes query-set entities into the shared document as querySet elements under an ebiQuerySet
 * root. Row 1 of each entity's main data gives code, desc, exportDate, expired and the main query,
 * whose id is exported as a code. The queryset_extquery sub-table becomes extQuery children. Each
 * extQuery receives, as joinColumn children, the queryset_extquery_join rows whose hLot equals its
 * lot.
 */
package com.zaldator.core.share.ebi.xml;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.entity.SqlEntity;

import java.util.Collection;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EbiQuerySetXmlBuilder extends EbiAbstractEntityXmlBuilder {

    public EbiQuerySetXmlBuilder(Collection<SqlEntity> ebiEntities, Document doc, String outputDir, EbiXmlBuilder parent) {
        super(ebiEntities, doc, outputDir, parent);
    }

    @Override
    public Document generateXml() throws DOMException, Exception {
        Element root = doc.createElement("ebiQuerySet");
        doc.appendChild(root);

        // Each entity adds one child, in the collection's iteration order.
        for (SqlEntity ebiEntity : ebiEntities) {
            root.appendChild(buildQuerySetElement(ebiEntity));
        }

        return doc;
    }

    private Element buildQuerySetElement(SqlEntity ebiQuerySet) throws Exception {
        if (ebiQuerySet == null) {
            return null;
        }

        Element myEntry = doc.createElement("querySet");

        SqlTable mainData = ebiQuerySet.getMainData();
        myEntry.setAttribute("code", mainData.getString(1, "code"));
        myEntry.setAttribute("desc", mainData.getString(1, "desc"));

        assignExportDate(myEntry, mainData.getObject(1, "exportDate"));

        //foreign key: mainQueryId
        long mainQueryId = mainData.getLong(1, "mainQueryId");
        // The code is written as the converter returns it.
        String mainQueryCode = EbiEntityCodeIdConverter.findCodeById(mainQueryId, "mainQueryId", null);
        myEntry.setAttribute("mainQueryId_ASCODE", mainQueryCode);

        //boolean attributes are only written when true
        if (mainData.getBoolean(1, "expired")) {
            myEntry.setAttribute("expired", "true");
        }

        SqlTable queryset_extquery = ebiQuerySet.getSubDatas().get("queryset_extquery");
        SqlTable queryset_extquery_join = ebiQuerySet.getSubDatas().get("queryset_extquery_join");

        if (queryset_extquery != null && queryset_extquery.size() > 0) {
            //foreign key: extQueryId
            queryset_extquery.addField(new SqlTableField("extQueryId_ASCODE", String.class));

            for (int i = 1; i <= queryset_extquery.size(); i++) {
                long extQueryId = queryset_extquery.getLong(i, "extQueryId");
                String extQueryCode = EbiEntityCodeIdConverter.findCodeById(extQueryId, "extQueryId", null);
                String psudoFieldName = "extQueryId_ASCODE";
                queryset_extquery.setString(i, psudoFieldName, extQueryCode);
                //generate scalar fields
                Element extQEle = parentBuilder.buildFooterListElement(
                    doc, queryset_extquery, "extQuery", i, new String[]{"lot", "extQueryId_ASCODE", "alias", "messCode"}, true);

                if (extQEle != null) {
                    //sub node list
                    for (int j = 1; j <= queryset_extquery_join.size(); j++) {
                        // lot is re-read for every join row. With 3 extquery rows and 4 join rows,
                        // the inner test runs 12 times. Each join row lands under the extQuery
                        // with the same lot, or under none if no lot matches.
                        int lot = queryset_extquery.getInteger(i, "lot");
                        int hLot = queryset_extquery_join.getInteger(j, "hLot");
                        if (lot == hLot) {
                            Element extQJoinEle = parentBuilder.buildFooterListElement(
                                doc, queryset_extquery_join, "joinColumn", j, new String[]{"hLot", "mainCol", "extCol"}, false);
                            if (extQJoinEle != null) {
                                extQEle.appendChild(extQJoinEle);
                            }
                        }
                    }

                    // The extQuery element is attached only after all its joinColumn children have
                    // been added.
                    myEntry.appendChild(extQEle);
                }
            }
        }

        return myEntry;
    }
}
