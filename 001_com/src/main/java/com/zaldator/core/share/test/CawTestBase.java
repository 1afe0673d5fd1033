/*
 * TestNG base class whose beforeClass runs the subclass's getModuleEJB hook before the class's
 * tests, so an override of beforeClass needs a super call. CawTestMethodInvokedImpl is registered
 * to log each invocation.
 */
package com.zaldator.core.share.test;

import com.zaldator.core.share.test.impl.CawTestMethodInvokedImpl;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Listeners;

@Listeners(CawTestMethodInvokedImpl.class)
public abstract class CawTestBase {

  @BeforeClass
  public void beforeClass() {
    this.getModuleEJB();
  }

  protected abstract void getModuleEJB();

  @AfterClass
  public void afterClass() {

  }

}
