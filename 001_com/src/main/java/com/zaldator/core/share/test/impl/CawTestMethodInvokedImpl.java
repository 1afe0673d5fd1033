/*
 * TestNG listener that puts a start and an end banner log line around each invoked method,
 * labelled as a configuration or test method and naming the result.
 */
package com.zaldator.core.share.test.impl;

import com.zaldator.logging.CawLog;

import org.testng.IInvokedMethod;
import org.testng.IInvokedMethodListener;
import org.testng.ITestResult;

public class CawTestMethodInvokedImpl implements IInvokedMethodListener {

  @Override
  public void beforeInvocation(IInvokedMethod method, ITestResult testResult) {
    String type = method.isConfigurationMethod() ? "ConfigurationMethod  "
        : "TestMethod  ";
    CawLog.info("\n*******************" + type + testResult.getName()
        + " start*******************");

  }

  @Override
  public void afterInvocation(IInvokedMethod method, ITestResult testResult) {
    // A throwable is recorded on the result when the method threw, so its stack is logged before
    // the end banner.
    if (testResult.getThrowable() != null) {
      CawLog.logException(testResult.getThrowable());
    }
    String type = method.isConfigurationMethod() ? "ConfigurationMethod  "
        : "TestMethod  ";
    CawLog.info("\n*******************" + type + testResult.getName()
        + " end*******************");

  }

}
