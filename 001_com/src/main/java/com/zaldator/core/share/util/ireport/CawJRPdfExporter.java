package com.zaldator.core.share.util.ireport;

import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ProgressHanderLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.IOException;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.export.JRPdfExporter;

/**
 * PDF exporter that reports each exported page as sub info of the current step of the print
 * progress named by progressKey (the pdf step runs from 70 to 100 percent). Without a progress
 * key it is a plain JRPdfExporter.
 */
public class CawJRPdfExporter extends JRPdfExporter {

	private static final int START_PROGRESS = 70;
	private static final int END_PROGRESS = 100;

	private String progressKey;
	private ProgressHanderLocal phLocal = null;
	private int exportedPages = 0;

	public String getProgressKey() {
		return progressKey;
	}

	public void setProgressKey(String progressKey) {
		this.progressKey = progressKey;
	}

	@Override
	protected void exportPage(JRPrintPage page) throws JRException, IOException {
		super.exportPage(page);
		exportedPages++;
		if (StringLib.isEmpty(progressKey) || jasperPrint == null) {
			return;
		}
		if (phLocal == null) {
			try {
				phLocal = JNDILocator.getInstance().lookupEJB("ProgressHanderEJB", ProgressHanderLocal.class);
			} catch (Exception ex) {
				CawLog.logException(ex);
				return;
			}
		}
		int total = jasperPrint.getPages().size();
		double progress = START_PROGRESS + (END_PROGRESS - START_PROGRESS) * (double) Math.min(exportedPages, total) / Math.max(total, 1);
		phLocal.addCurrentStepSubInfo(progressKey, exportedPages + "/" + total, progress);
	}
}
