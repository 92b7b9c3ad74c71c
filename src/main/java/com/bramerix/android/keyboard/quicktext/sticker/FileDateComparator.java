package com.bramerix.android.keyboard.quicktext.sticker;

import java.io.File;
import java.util.Comparator;

final class FileDateComparator implements Comparator {
  @Override
  public final int compare(Object obj, Object obj2) {
    File f1 = (File) obj;
    File f2 = (File) obj2;
    return Long.compare(f1.lastModified(), f2.lastModified());
  }
}
