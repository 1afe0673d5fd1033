package com.zaldator.core.share.handler.jarSign;

import java.util.jar.JarFile;

public class JarSignHandlerAdapter implements JarSignHandler {
  @Override
  public boolean checkJarSignValid(JarFile jarFile) {
    return true;
  }
}
