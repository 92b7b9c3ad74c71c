/*
 * Orders FileEntry values by the last-modified time of their file, oldest first; sortCustomEntries
 * uses it for entries without a saved position.
 */
package com.bramerix.android.keyboard.quicktext.sticker;

import com.bramerix.android.keyboard.ui.sticker.FileEntry;

import java.util.Comparator;

final class FileEntryComparator implements Comparator {
  @Override
  public final int compare(Object obj, Object obj2) {
    FileEntry f1 = (FileEntry) obj;
    FileEntry f2 = (FileEntry) obj2;
    return Long.compare(f1.file.lastModified(), f2.file.lastModified());
  }
}
