/*
 * Declares an empty abstract subclass of CawTestBase, adding no members.
 */
package com.zaldator.core.ejb.test;

import com.zaldator.core.share.test.CawTestBase;

public abstract class CawEJBTestBase extends CawTestBase {
}
