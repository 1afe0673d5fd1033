/*
 * Defines the seven-step progress bar for a report print. Each step has a key, a percentage and a
 * message key, running from loading print settings at 0 to success at 100.
 */
package com.zaldator.core.share.util.ireport;

import com.zaldator.core.share.progress.CawProgressBar;
import com.zaldator.core.share.progress.CawProgressStep;

public final class JrPrintProgress extends CawProgressBar {

	private static final long serialVersionUID = -128585838853232033L;
	
	/**
	 * The steps are static, so every progress bar holds the same seven step instances.
	 */
	private static final CawProgressStep step1 = new CawProgressStep("key1", 0, "#jr.load_print_setting#");
	private static final CawProgressStep step2 = new CawProgressStep("key2", 10, "#jr.config_report_provider#");
	private static final CawProgressStep step3 = new CawProgressStep("key3", 20, "#jr.query_report_data#");
	private static final CawProgressStep step4 = new CawProgressStep("key4", 40, "#jr.load_jasper_file#");
	private static final CawProgressStep step5 = new CawProgressStep("key5", 50, "#jr.fill_report_data#");
	private static final CawProgressStep step6 = new CawProgressStep("key6", 70, "#jr.build__pdf#");
	private static final CawProgressStep step7 = new CawProgressStep("key7", 100, "#jr.report_print_successfully#");

	/**
	 * Steps are added in rising percentage order: 0, 10, 20, 40, 50, 70, 100.
	 */
	public JrPrintProgress() {
		this.setTitle("#jr.print_progressbar_title#");
		this.addStep(step1);
		this.addStep(step2);
		this.addStep(step3);
		this.addStep(step4);
		this.addStep(step5);
		this.addStep(step6);
		this.addStep(step7);
	}

}
