/*
 * Declares print-count calls: the PrintCountType for a data id, format code and module code;
 * saving a SqlTable of input with a CheckMsg result; and loading fonts, a format, and print
 * setting data per be.
 */
package com.zaldator.core.share.localinterface.general;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.PrintCountType;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.util.ireport.CawPrintFontDto;

public interface PrintCountLocal {

    PrintCountType getPrintCountSetting(long dataId, String formatCode, String moduleCode);

    CheckMsg save(SqlTable inputTable);

    CawPrintFontDto getAllFont();

    SqlTable getFormat(long formatId);

    SqlTable getPrintSettingData(long beId, String moduleCode);
}
