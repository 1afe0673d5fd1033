/*
 * Bundles one spreadsheet setup and one PDF setup into a single serializable object, so both
 * nested setups are written and read along with it.
 */
package com.zaldator.core.share.ebi.export;

import java.io.Serializable;

public class EbiExportSetup implements Serializable {

    private static final long serialVersionUID = -4521137939866474180L;

    private EbiExportExcelSetup excelSetup;

    private EbiExportPdfSetup pdfSetup;

    public EbiExportSetup() {
        super();
        // Creating both setups eagerly means the getters return non-null objects holding their
        // defaults, until a setter replaces one, possibly with null.
        excelSetup = new EbiExportExcelSetup();
        pdfSetup = new EbiExportPdfSetup();
    }

    public EbiExportExcelSetup getExcelSetup() {
        return excelSetup;
    }

    public void setExcelSetup(EbiExportExcelSetup excelSetup) {
        this.excelSetup = excelSetup;
    }

    public EbiExportPdfSetup getPdfSetup() {
        return pdfSetup;
    }

    public void setPdfSetup(EbiExportPdfSetup pdfSetup) {
        this.pdfSetup = pdfSetup;
    }


}
