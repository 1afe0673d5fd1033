/*
 * Declares message maintenance calls. Six of the seven return void, and getMessData returns a
 * SqlTable for one mesId.
 */
package com.zaldator.core.share.localinterface.general;

import com.zaldator.core.share.data.SqlTable;

public interface MessLocal {

  void craeteSysMess();

  void updateMess();

  void initMessLang();

  SqlTable getMessData(String mesId);

  void renewalMess(String mesId);

  void addMessForCluster(String lang);

  void hanlderLangAdd();
}
