/*
 * Returns the htmlContent text of the emailFormat entity with the given id and caches that string
 * in CawCache under "mailFormat".
 */
package com.zaldator.core.ejb.bean.general;

import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.localinterface.general.MailFormatLocal;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(MailFormatLocal.class)
public class MailFormatEJB implements MailFormatLocal {

  @EJB
  SqlEntityEAOLocal entityEao;

  @Override
  public String getMailFormat(long id) {
    // A cached entry is returned as a String without loading the entity.
    Object mailFormat = CawCache.getObject("mailFormat", id);
    if(mailFormat != null) {
      return (String) mailFormat;
    }

    final SeReadParam pa = new SeReadParam("emailFormat");
    pa.getJsonParam().put("skip_read_audit", true);
    pa.setEntityId(id);
    SqlEntity et = entityEao.loadEntity(pa);
    // When no entity loads, the result is the empty string. It is not cached, so later calls try
    // the load again.
    String format = "";
    if (et != null) {
      format = et.getMainData().getString(1, "htmlContent");
      CawCache.putObject("mailFormat", id, format);
    }

    return format;
  }
}
