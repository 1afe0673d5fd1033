/*
 * Declares the local contract for combination sets: reading a set's inputs, outputs and entity by
 * id, preparing a run from a PrepareDto or its JSON text, selecting plain or grouped data, running
 * a test, and keeping open or closing work keyed by a long task id.
 */
package com.zaldator.core.share.localinterface.query;

import com.zaldator.core.share.data.group.IcalcField;
import com.zaldator.core.share.data.sort.IsortField;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.query.PrepareDto;
import com.zaldator.core.share.dto.query.PreparedResult;
import com.zaldator.core.share.dto.query.SelectDataDto;
import com.zaldator.core.share.dto.query.SelectedResult;
import com.zaldator.core.share.query.CombInputInfo;
import com.zaldator.core.share.query.CombSetTestResult;
import com.zaldator.core.share.query.QuerySetOutputInfo;
import com.zaldator.core.share.query.SetType;
import com.zaldator.core.share.query.SqlExpression;
import com.zaldator.core.share.query.entities.CombSetEntity;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.script.ScriptException;

public interface CombSetLocal {


    /**
     * Takes the set id together with a SetType, so one id is resolved according to the given type;
     * getOutputColumns below takes the same pair.
     */
    Collection<CombInputInfo> getInputParams(long combSetId, SetType stype);

    List<QuerySetOutputInfo> getOutputColumns(long combSetId, SetType stype);

    CombSetEntity buildCombSet(long csetId);

    PreparedResult prepareWithDto(PrepareDto prepareDto) throws SQLException, ScriptException;

    PreparedResult prepareWithDto(String dtoJson) throws SQLException, ScriptException;

    /**
     * Works from a task id rather than a DTO, passing the given key names, field names and SQL
     * expressions for that task.
     */
    PreparedResult continuePrepare(long taskId,
                                   Set<String> autoAddKeys,
                                   Set<String> autoAddFields,
                                   Collection<SqlExpression> simpleExp) throws SQLException, ScriptException;

    /**
     * Paging, count, filter, column and sort settings arrive as separate arguments;
     * selectDataWithDto takes them bundled in one SelectDataDto.
     */
    SelectedResult selectData(long taskId, int mainLimit, int mainOffset, boolean getMainCount,
                              FilterGroupDto mainFilter, boolean batchFilter, Collection<String> columQueryIds,
                              List<? extends IsortField> mainSort) throws SQLException, ScriptException;

    /**
     * Extends selectData's arguments with calculated fields and a second filter group, mainHaving;
     * column ids here must be a List rather than any Collection.
     */
    SelectedResult selectGroupData(long taskId,
                                   int mainLimit,
                                   int mainOffset,
                                   boolean getMainCount,
                                   FilterGroupDto mainFilter,
                                   boolean batchFilter,
                                   List<String> columQueryIds,
                                   Collection<? extends IcalcField> calcFields,
                                   List<? extends IsortField> mainSort,
                                   FilterGroupDto mainHaving) throws SQLException, ScriptException;

    SelectedResult selectDataWithDto(SelectDataDto selectDataDto) throws SQLException, ScriptException;

    /**
     * Takes the entity itself rather than an id, so a set held in memory, such as one from
     * buildCombSet, can be tested.
     */
    CombSetTestResult executeTest(CombSetEntity combSet);

    void keepOpen(long taskId);

    void closeTask(long taskId);

    long getMainQueryInsertH2Count(long taskId);

}
