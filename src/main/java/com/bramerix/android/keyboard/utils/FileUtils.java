/*
 * Static file helpers: JSON files under the app's external files directory, whole-file and asset
 * reads into strings, zip extraction, copies into the Glide and image caches, and recursive delete
 * and copy. Most errors are caught and printed, and the method then returns null, an empty string
 * or nothing. unzip instead throws IOException to its caller. Every zip entry is checked by
 * resolveZipEntry before it is written, and copyToGlideCopyDir delegates to copyRecursively.
 */
package com.bramerix.android.keyboard.utils;

import android.content.Context;

import com.bramerix.android.keyboard.AnyApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils {
    /**
     * Creates the json subdirectory on demand; the returned file is only named, not created.
     */
    public static File getJsonFile(String simpleJsonName) {
        final File externalFilesDir = AnyApplication.getInstance().getExternalFilesDir("");
        final File parent = new File(externalFilesDir, "json");
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return new File(parent, simpleJsonName);
    }

    public static void writeStringToFile(String json, File file) {
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            File parentFile = file.getParentFile();
            // Writes only when the parent directory exists or can be made; otherwise the call does
            // nothing. FileWriter truncates existing content.
            if (parentFile.exists() || parentFile.mkdirs()) {
                fileWriter = new FileWriter(file);
                bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write(json);
                bufferedWriter.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapped so that a failure while reporting cannot escape the method.
            try {
                com.crashlytics.android.Crashlytics.logException(e);
            } catch (Exception ignore) {
            }
        } finally {
            // Closing the BufferedWriter also closes the FileWriter beneath it, so the second
            // close has nothing left to release.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null for a missing path, a directory or a read error, but an empty string for an
     * empty file. Bytes are decoded with the platform default charset.
     */
    public static String readFileToString(File file) {
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        String content = "";
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            fis.read(bytes);
            content = new String(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            try {
                com.crashlytics.android.Crashlytics.logException(e);
            } catch (Exception ignore) {
            }
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    public static String readAssetAsString(String file) {
        InputStream is = null;
        try {
            is = AnyApplication.getInstance().getAssets().open(file);
            // The buffer is sized from available() and decoded as UTF-8; an IOException gives
            // null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Entries are handled in stream order. The first entry resolving outside targetDir aborts with
     * IOException, and entries already written stay on disk.
     */
    public static void unzip(String zipFilePath, String targetDir) throws IOException {
        try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFilePath))) {
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String fileName = zipEntry.getName();
                // Directory names end in a slash, which is dropped before resolving, e.g.
                // "fonts/latin/" becomes "fonts/latin".
                if (zipEntry.isDirectory()) {
                    //create dir;
                    final File file = resolveZipEntry(targetDir,
                            fileName.substring(0, fileName.length() - 1));

                    file.mkdirs();
                } else {
                    final File file = resolveZipEntry(targetDir, fileName);
                    // Parents are created here because a zip need not list a directory entry
                    // before its files.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    // Reading the zip stream stops at the end of the current entry, and any
                    // existing file is overwritten.
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        final byte[] buffer = new byte[1024];
                        int num;
                        while ((num = zipInputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, num);
                            fos.flush();
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares canonical paths: the file must equal targetDir or start with targetDir plus a
     * separator. The separator stops a sibling such as /data/out2 from passing for /data/out, and
     * canonicalisation resolves "../x" so that it fails.
     */
    private static File resolveZipEntry(String targetDir, String entryName) throws IOException {
        final File file = new File(targetDir + File.separator + entryName);
        final String basePath = new File(targetDir + File.separator).getCanonicalPath();
        final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        final String filePath = file.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return file;
    }

    /**
     * Returns an empty string for a null or missing source, otherwise the absolute path of the
     * copy.
     */
    public static String copyToGlideCopyDir(File file, String fileName) {
        if (file != null && file.exists()) {
            File destFile = FileDirs.createGlideCopyFile(fileName);
            copyRecursively(file, destFile);
            return destFile.getAbsolutePath();
        }

        return "";
    }

    /**
     * Names the copy with a .gif suffix whatever the source type. Any failure, including a null
     * file, returns null.
     */
    public static File copyToImageCache(Context context, File file, String fileName) {
        File imageCacheDir = new File(context.getCacheDir(), "image_manager_disk_cache");
        File destImageFile = new File(imageCacheDir, fileName + ".gif");

        try {
            if (!imageCacheDir.exists())
                imageCacheDir.mkdirs();

            if (!destImageFile.exists())
                destImageFile.createNewFile();

            try (FileInputStream in = new FileInputStream(file);
                 FileOutputStream out = new FileOutputStream(destImageFile)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
            return destImageFile;

        } catch (Throwable ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    /**
     * Children go first because File.delete cannot remove a non-empty directory.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        } else {
            fileOrDirectory.delete();
        }
        fileOrDirectory.delete();
    }

    /**
     * Directories are recreated and walked child by child, and files are copied with one
     * FileChannel transfer. Nothing happens for null arguments, a missing source or an uncreatable
     * parent. An IOException is printed and ends only the call it occurred in.
     */
    public static void copyRecursively(File fromDir, File toDir) {
        if (fromDir != null && fromDir.exists() && toDir != null) {
            try {
                File parentDir = toDir.getParentFile();
                if (!parentDir.exists() && !parentDir.mkdirs()) {
                    return;
                }

                if (fromDir.isDirectory()) {
                    if (toDir.isDirectory() || toDir.mkdirs()) {
                        for (String child : fromDir.list()) {
                            copyRecursively(new File(fromDir, child), new File(toDir, child));
                        }
                    }
                } else if (fromDir.isFile()) {
                    try (FileChannel inChannel = new FileInputStream(fromDir).getChannel();
                         FileChannel outChannel = new FileOutputStream(toDir).getChannel()) {
                        inChannel.transferTo(0, inChannel.size(), outChannel);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
