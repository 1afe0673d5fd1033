package com.zaldator.core.share.test;

import com.zaldator.core.share.localinterface.QueryManagerLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import javax.naming.NamingException;

import org.testng.annotations.BeforeClass;

public abstract class CawTest extends CawTestBase {

  protected QueryManagerLocal qm;

  @BeforeClass
  @Override
  public void beforeClass() {
    // Looked up only once per instance. If the lookup fails the error is logged and the class setup
    // fails.
    if (qm == null) {
      try {
        qm = JNDILocator.getInstance().lookupEJB("QueryManager",
            QueryManagerLocal.class);
      } catch (final NamingException e) {
        CawLog.logException(e);
        throw new IllegalStateException("QueryManager lookup failed", e);
      }
    }
    // Runs after the lookup, so getModuleEJB can already use qm.
    super.beforeClass();
  }

}
