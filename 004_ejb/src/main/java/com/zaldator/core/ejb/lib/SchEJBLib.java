/*
 * Looks up two local EJBs by name through the JNDILocator singleton. On a NamingException, each
 * method prints the stack trace and returns null.
 */
package com.zaldator.core.ejb.lib;

import com.zaldator.core.share.interfaces.local.CawSchSearchLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.util.JNDILocator;

import javax.naming.NamingException;

public class SchEJBLib {

  public static SearchLocal getSearchEJB(){
    try {
      return JNDILocator.getInstance().lookupEJB("SearchEJB",SearchLocal.class);
    } catch (NamingException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Callers must check for null before using the returned bean.
   */
  public static CawSchSearchLocal getSchSearchEJB(){
    try {
      return JNDILocator.getInstance().lookupEJB("mac_sch/CawSchSearchEJB",CawSchSearchLocal.class);
    } catch (NamingException e) {
      e.printStackTrace();
    }
    return null;
  }
}
