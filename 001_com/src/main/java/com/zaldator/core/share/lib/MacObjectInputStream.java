package com.zaldator.core.share.lib;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * An ObjectInputStream that finds the classes of the objects it reads through a given class loader
 * (the application's), falling back to the default lookup.
 */
public class MacObjectInputStream extends ObjectInputStream {

  private final ClassLoader loader;

  public MacObjectInputStream(InputStream in, ClassLoader loader) throws IOException {
    super(in);
    this.loader = loader;
  }

  @Override
  protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
    if (loader != null) {
      try {
        return Class.forName(desc.getName(), false, loader);
      } catch (ClassNotFoundException e) {
        // primitive and JDK types resolve below
      }
    }
    return super.resolveClass(desc);
  }
}
