/*
 * Holds a name field that starts empty; getName and setName read and write it through
 * MemberAccessor using a fixed numeric key instead of the field itself.
 */
package com.zaldator.core.share.meta.module;

public class ImportExtend extends MdImportDataExtend {

	private static final long serialVersionUID = 6021306986247965047L;

	private String name;
	{
		name = "";
	}

	public String getName() {
		return ((( java.lang.String)( MemberAccessor.getFieldValue(( java.lang.Object)(this),-1322233312))));
	}

	public void setName(final String name) {
		try {
			MemberAccessor.setFieldValue(( java.lang.Object)(this),-1322233312, name);
		}
		catch (Throwable thrown) {
			// Any failure from the setter is rethrown unchecked.
			throw sneakyThrow(thrown);
		}
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
