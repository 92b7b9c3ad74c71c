/*
 * Finds sticker files on disk and keeps the user's pack order in preferences. Five subfolders of
 * the sticker directory are made on first access. Saved orders are comma-joined folder names: the
 * sort methods put existing folders first in the saved order, append the rest oldest-modified
 * first, and write the merged order back, so each call also rewrites the preference.
 */
package com.bramerix.android.keyboard.quicktext.sticker;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.bramerix.android.keyboard.ui.sticker.FileEntry;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.FileDirs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class StickerFiles {

  public static File getCacheDir() {
    File cacheDir = new File(FileDirs.getStickerDir(), "cache");
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
    return cacheDir;
  }

  public static File getZipPkgDir() {
    File zipPkgDir = new File(FileDirs.getStickerDir(), "zipPkg");
    if (!zipPkgDir.exists()) {
      zipPkgDir.mkdirs();
    }
    return zipPkgDir;
  }

  public static File getUnzipDir() {
    File unzipDir = new File(FileDirs.getStickerDir(), "unzip");
    if (!unzipDir.exists()) {
      unzipDir.mkdirs();
    }
    return unzipDir;
  }

  public static File getUserDir() {
    File userDir = new File(FileDirs.getStickerDir(), "user");
    if (!userDir.exists()) {
      userDir.mkdirs();
    }
    return userDir;
  }

  public static File getAddDir() {
    File addDir = new File(FileDirs.getStickerDir(), "add");
    if (!addDir.exists()) {
      addDir.mkdirs();
    }
    return addDir;
  }

  /**
   * Returns the first entry whose lowercase name starts with "icon.", in listFiles order; null
   * when there is none or file cannot be listed.
   */
  public static File findIconFile(File file) {
    File[] files = file.listFiles();
    if (files != null) {
      for (File eachFile : files) {
        if (eachFile.getName().toLowerCase().startsWith("icon.")) {
          return eachFile;
        }
      }
    }
    return null;
  }

  public static File getStickerJsonFile(File file) {
    return new File(file, "sticker.json");
  }

  /**
   * Keeps files with a png, jpg, jpeg, gif or webp extension, in any case; returns an empty list
   * when the folder cannot be listed.
   */
  public static ArrayList<File> listStickerImages(File filePath) {
    ArrayList<File> files = new ArrayList<>();
    File[] listFiles = null;
    try {
      listFiles = filePath.listFiles();
    } catch (Exception e) {
      e.printStackTrace();
      try {
        Crashlytics.logException(e);
      } catch (Exception e1) {
        // reporting failures are ignored
      }
    }
    if (listFiles != null) {
      // when the pack holds GIFs, its icon file is left out
      boolean sticker = true;
      // The GIF test reads the first entry, or the second when the first is the icon; if that
      // entry is missing the exception is caught and the flag stays true. Example: [icon.png,
      // a.gif] sets it true, so only a.gif is kept; [a.png, icon.png] sets it false and keeps
      // both.
      try {
        String fileName = listFiles[0].getName().toLowerCase();
        if (fileName.startsWith("icon.")) {
          fileName = listFiles[1].getName().toLowerCase();
          sticker = fileName.endsWith(".gif");
        } else {
          sticker = fileName.endsWith(".gif");
        }
      } catch (Exception e2) {
        e2.printStackTrace();
        try {
          Crashlytics.logException(e2);
        } catch (Exception e1) {
          // reporting failures are ignored
        }
      }
      for (File listFile : listFiles) {
        String fileName = listFile.getName().toLowerCase();
        if (fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".gif") || fileName.endsWith(".jpeg") || fileName.endsWith(".webp")) {
          if (sticker && fileName.startsWith("icon.")) continue;
          files.add(listFile);
        }
      }
    }
    return files;
  }

  /**
   * Example: saved "b,a" with folders a, b and a newer c under the user dir gives [b, a, c] and
   * saves "b,a,c"; saved names whose folder is gone are dropped.
   */
  public static ArrayList<File> sortAddonFiles(ArrayList<File> addonFiles) {
    String sort = AppPreferences.getStickerAddonSort();
    ArrayList<File> newFiles = new ArrayList<>();
    ArrayList<File> remainedFiles = new ArrayList<>();
    if (!TextUtils.isEmpty(sort)) {
      String[] sortArray = sort.split(",");
      for (int i = 0; i < sortArray.length; i++) {
        File dir = new File(StickerFiles.getUserDir(), sortArray[i]);
        // contains uses File.equals, which compares paths, so addonFiles must hold the same
        // user-dir paths for saved entries to match.
        if (dir.exists() && !newFiles.contains(dir)) {
          newFiles.add(dir);
        }
      }
    }
    for (File f : addonFiles) {
      if (!newFiles.contains(f)) {
        remainedFiles.add(f);
      }
    }
    // Folders without a saved position go after the saved ones, oldest last-modified first.
    Collections.sort(remainedFiles, new FileModifiedComparator());
    newFiles.addAll(remainedFiles);
    StickerFiles.saveAddonSort(newFiles);
    return newFiles;
  }

  /**
   * Joins the folder names with commas and no trailing comma, e.g. [a, b] becomes "a,b"; an empty
   * list stores an empty string.
   */
  public static void saveAddonSort(ArrayList<File> files) {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < files.size(); i++) {
      builder.append(files.get(i).getName());
      if (i != files.size() - 1) {
        builder.append(",");
      }
    }
    AppPreferences.setStickerAddonSort(builder.toString());
  }

  /**
   * Moves path into the cache dir under newTitle; only when that rename succeeds is the saved
   * order rewritten and true returned.
   */
  public static boolean renameAddonDir(File path, String newTitle) {
    if (path.exists() && path.isDirectory()) {
      File newpath = new File(getCacheDir(), String.valueOf(newTitle));
      if (path.renameTo(newpath)) {
        String sort = AppPreferences.getStickerAddonSort();
        String[] array = sort.split(",");
        StringBuilder builder = new StringBuilder();
        // Drops every saved entry equal to newTitle, e.g. "a,b,c" with newTitle "b" becomes "a,c".
        for (String title : array) {
          if (!title.equals(newTitle)) {
            builder.append(title);
            builder.append(",");
          }
        }
        String newSort = builder.toString();
        // Each kept entry adds a trailing comma, so the last one is cut here.
        if (builder.toString().endsWith(",")) {
          newSort = builder.toString().substring(0, builder.toString().length() - 1);
        }
        AppPreferences.setStickerAddonSort(newSort);
        return true;
      }
    }
    return false;
  }

  /**
   * Same merge as sortAddonFiles but over FileEntry values in the add dir, matched through
   * contains on FileEntry and stored under the custom sticker preference.
   */
  public static ArrayList<FileEntry> sortCustomEntries(ArrayList<FileEntry> customFiles) {
    String sort = AppPreferences.getCustomStickerSort();
    ArrayList<FileEntry> newEntries = new ArrayList<>();
    ArrayList<FileEntry> remainEntries = new ArrayList<>();
    if (!TextUtils.isEmpty(sort)) {
      String[] sortArray = sort.split(",");
      for (String aSortArray : sortArray) {
        File dir = new File(StickerFiles.getAddDir(), aSortArray);
        FileEntry entry = new FileEntry();
        entry.file = dir;
        if (dir.exists() && !newEntries.contains(entry)) {
          newEntries.add(entry);
        }
      }
    }
    for (FileEntry f : customFiles) {
      if (!newEntries.contains(f)) {
        remainEntries.add(f);
      }
    }
    Collections.sort(remainEntries, new FileEntryComparator());
    newEntries.addAll(remainEntries);
    StickerFiles.saveCustomEntriesSort(newEntries);
    return newEntries;
  }

  /**
   * File-based twin of sortCustomEntries, sharing its preference, so both read and write one
   * custom order.
   */
  public static ArrayList<File> sortCustomFiles(ArrayList<File> customFiles) {
    String sort = AppPreferences.getCustomStickerSort();
    ArrayList<File> newEntries = new ArrayList<>();
    ArrayList<File> remainFiles = new ArrayList<>();
    if (!TextUtils.isEmpty(sort)) {
      String[] sortArray = sort.split(",");
      for (String aSortArray : sortArray) {
        File dir = new File(StickerFiles.getAddDir(), aSortArray);
        FileEntry entry = new FileEntry();
        entry.file = dir;
        if (dir.exists() && !newEntries.contains(dir)) {
          newEntries.add(dir);
        }
      }
    }
    for (File f : customFiles) {
      if (!newEntries.contains(f)) {
        remainFiles.add(f);
      }
    }
    Collections.sort(remainFiles, new FileModifiedComparator());
    newEntries.addAll(remainFiles);
    StickerFiles.saveCustomFilesSort(newEntries);
    return newEntries;
  }

  /**
   * Writes the same comma-joined form as saveAddonSort, from each entry's file name.
   */
  public static void saveCustomEntriesSort(ArrayList<FileEntry> files) {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < files.size(); i++) {
      builder.append(files.get(i).file.getName());
      if (i != files.size() - 1) {
        builder.append(",");
      }
    }
    AppPreferences.setCustomStickerSort(builder.toString());
  }

  private static void saveCustomFilesSort(ArrayList<File> files) {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < files.size(); i++) {
      builder.append(files.get(i).getName());
      if (i != files.size() - 1) {
        builder.append(",");
      }
    }
    AppPreferences.setCustomStickerSort(builder.toString());
  }
}
