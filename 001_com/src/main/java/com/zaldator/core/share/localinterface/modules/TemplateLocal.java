/*
 * Declares one lookup that returns all templates for a module, be id and format code as a
 * SqlTable, with a flag to ignore class.
 */
package com.zaldator.core.share.localinterface.modules;

import com.zaldator.core.share.data.SqlTable;

public interface TemplateLocal {
  SqlTable getAllTemplate(String moduleCode, long beId, boolean isIgnoreClass, String formatCode);
}
