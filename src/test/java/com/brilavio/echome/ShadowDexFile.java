/*
 * Stands in for DexFile under Robolectric. Constructing and closing do nothing, and entries
 * returns the dotted names of the classes in the route-table package found on the class path.
 */
package com.brilavio.echome;

import dalvik.system.DexFile;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of ARouter's start: Robolectric has no dex files, so the app's "dex" lists the route
 * tables found on the class path, and EchomeApp's own ARouter.init registers them.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
  private static final String ROUTES = "com/alibaba/android/arouter/routes";

  @Implementation
  protected void __constructor__(String fileName) {}

  @Implementation
  protected Enumeration<String> entries() {
    List<String> names = new ArrayList<>();
    URL url = ShadowDexFile.class.getClassLoader().getResource(ROUTES);
    // A missing routes directory, or one that can't be listed, gives an empty enumeration rather
    // than an error.
    File[] files = url == null ? null : new File(url.getPath()).listFiles();
    if (files != null) {
      for (File f : files) {
        if (f.getName().endsWith(".class")) {
          // For example, Foo.class found there becomes com.alibaba.android.arouter.routes.Foo.
          names.add(ROUTES.replace('/', '.') + "." + f.getName().replace(".class", ""));
        }
      }
    }
    return Collections.enumeration(names);
  }

  @Implementation
  protected void close() {}
}
