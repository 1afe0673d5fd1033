/*
 * Declares the services a chart builder draws from its environment: preparing a query context,
 * selecting data, formatting a field's value, giving a field's display name, and reaching the
 * context data and handler. EbiBarChart uses formatField for item text and nameField for series
 * names.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.dto.query.PrepareDto;
import com.zaldator.core.share.dto.query.PreparedResult;
import com.zaldator.core.share.dto.query.SelectDataDto;
import com.zaldator.core.share.dto.query.SelectedResult;

public interface EbiContext {

    PreparedResult initContext(PrepareDto prepareDto);

    SelectedResult selectData(SelectDataDto selectDataDto);

    String formatField(String fieldKey, Object value);

    String nameField(String fieldKey);

    EbiContextData getContextData();

    EbiHandler getEbiHandler();
}
