/*
 * Lists module function rights, each paired with a string value, and maps values back to
 * constants. Some values differ from the constant name, e.g. SAVE_NEW has "New" and SAVEAS has
 * "SaveAs".
 */
package com.zaldator.core.share.util;

public enum ModuleFuncRight {
	VISIT("Visit"), OPEN_OTHERUSER("Open_OtherUser"), SAVE("Save"), SAVE_NEW("New"), SAVE_OTHERUSER("Save_OtherUser"), SAVE_APPROVED(
			"Save_Approved"), SAVE_INPROGRESS("Save_Inprogress"), SAVEAS(
					"SaveAs"), RENAME("Rename"), SAVEAS_OTHERUSER("SaveAs_OtherUser"), DELETE("Delete"), DELETE_OTHERUSER(
							"Delete_OtherUser"), DELETE_APPROVED("Delete_Approved"), VIEWOLD("ViewOld"), VIEWOLD_OTHERUSER(
									"ViewOld_OtherUser"), ATTACH("Attach"), ATTACHUPD("AttachUpd"), ATTACHVIEW(
											"AttachView"), ATTACHDEL("AttachDel"), PRINT("Print"), PREVIEW(
													"Preview"), ACCESS("Access"), UDFLAYOUT("UdfLayout"), UDFFIELD(
															"UdfField"), DELETE_UDFFIELD("Delete_UdfField"), UDFUPDATE(
																	"UdfUpdate"), DATAIMPORT("DataImport"), DATAEXPORT(
																			"DataExport"), EBI_FORMAT(
																					"Ebi_Format"), DATADUPCHECK(
																							"DataDupCheck"), REQUIREDFIELDCHECK(
																									"RequiredFieldCheck"), UPDATE(
																											"Update"), SAVEASTEMPLATE(
																													"SaveAsTemplate"), UPDATEOTHERTEMPLATE(
																															"UpdateOtherTemplate"), DELETETEMPLATE(
																																	"DeleteTemplate"), SUBMIT("Submit");

	public static final String CHANGE_EVENT = "moduleRight_change";

	private String value;

	private ModuleFuncRight(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * Linear scan with an exact, case-sensitive match: "New" gives SAVE_NEW, while "new" or null
	 * gives null.
	 */
	public static ModuleFuncRight getRight(String value) {
		for (ModuleFuncRight right : ModuleFuncRight.values()) {
			if (right.getValue().equals(value)) {
				return right;
			}
		}
		return null;
	}
}
