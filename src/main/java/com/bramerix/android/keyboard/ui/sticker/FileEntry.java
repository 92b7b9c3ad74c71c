/*
 * Wraps a file with a selection flag. Two entries are equal when their files have the same path,
 * whatever their selection state.
 */
package com.bramerix.android.keyboard.ui.sticker;

import java.io.File;

public final class FileEntry {
    public File file;
    public boolean selected = false;

    @Override
    public final boolean equals(Object obj) {
        if(obj == this)
            return true;
        else if(obj instanceof FileEntry)
            return  ((FileEntry) obj).file.getPath().equals(file.getPath());
        else
            return super.equals(obj);
    }
}
