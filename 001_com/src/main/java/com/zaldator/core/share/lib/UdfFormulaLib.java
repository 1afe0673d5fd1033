/*
 * Keeps one static list of formula file DTOs, shared by all callers, that they append to and read.
 */
package com.zaldator.core.share.lib;

import com.zaldator.core.share.dto.UdfFomulaFileDto;

import java.util.ArrayList;
import java.util.List;

public class UdfFormulaLib {
    private static List<UdfFomulaFileDto> formulaFileList = new ArrayList<>();

    public static List<UdfFomulaFileDto> getFormulaFileList() {return formulaFileList;}

    public static void addUdfFomulaFile(UdfFomulaFileDto dto) {
        // Null dtos are not stored.
        if(dto != null)
        formulaFileList.add(dto);
    }

}
