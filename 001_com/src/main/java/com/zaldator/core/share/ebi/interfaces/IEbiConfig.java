/*
 * Contract for a configuration that supplies its list of fields.
 */
package com.zaldator.core.share.ebi.interfaces;

import java.util.List;

public interface IEbiConfig {
    List<IEbiField> getEbiFields();
}
