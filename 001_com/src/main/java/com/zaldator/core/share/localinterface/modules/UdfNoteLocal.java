/*
 * Declares saving a list of UdfNote for one menu code, returning a boolean.
 */
package com.zaldator.core.share.localinterface.modules;

import com.zaldator.core.share.dto.UdfNote;

import java.util.List;

public interface UdfNoteLocal {
  boolean saveMenuNote(List<UdfNote> noteList, String menuCode);
}
