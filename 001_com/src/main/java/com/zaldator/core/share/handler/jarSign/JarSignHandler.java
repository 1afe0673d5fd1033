/*
 * Contract for reporting whether the signature of a given JarFile is valid.
 */
package com.zaldator.core.share.handler.jarSign;

import java.util.jar.JarFile;

public interface JarSignHandler {

  boolean checkJarSignValid(JarFile jarFile);

}
