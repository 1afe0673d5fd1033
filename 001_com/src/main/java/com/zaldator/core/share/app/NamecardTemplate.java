package com.zaldator.core.share.app;

/**
 * Name Card Template config
 */
public class NamecardTemplate extends ViewTemplate {

	private static final long serialVersionUID = 736582683598257329L;
	
	private String[] lookupType;

	/**
	 * The class of the namecard option (setting option attribute), null until set.
	 */
	private Class<?> optionClass;

	public NamecardTemplate(String code, String description) {
		super(code, description);
	}

	/**
	 * Returns the stored array itself, null until set.
	 */
	public String[] getLookupType() {
		return lookupType;
	}

	public void setLookupType(String[] lookupType) {
		this.lookupType = lookupType;
	}

	public Class<?> getOptionClass() {
		return optionClass;
	}

	public void setOptionClass(Class<?> optionClass) {
		this.optionClass = optionClass;
	}
}
