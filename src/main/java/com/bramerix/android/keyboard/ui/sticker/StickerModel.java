/*
 * Holds one sticker pack as returned by the catalogue API. Gson fills the fields by their JSON
 * names, and the Serializable form lets it go into an intent extra. Fields missing from the JSON
 * stay null or 0. Only the icon can be changed after parsing.
 */
package com.bramerix.android.keyboard.ui.sticker;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StickerModel implements Serializable {

    private String icon;
    private int status;
    /**
     * The annotation names the same key as the field, so the mapping is the same as without it.
     */
    @SerializedName("num_view")
    private int num_view;
    private int num_favour;
    private int id;
    private String name;
    private String url;
    private String preview_1;
    private String preview_2;
    private String preview_3;
    private String preview_4;
    private String author_avatar;
    private String author_desc;
    private String author_name;
    private String author_top_img;
    private int author_id;

    public int getAuthor_id() {
        return author_id;
    }

    /**
     * Counts are returned as text via String.valueOf, so a missing count reads as "0" rather than
     * null.
     */
    public String getNum_view() {
        return String.valueOf(num_view);
    }

    public String getNum_favour() {
        return String.valueOf(num_favour);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Compared against 3 by StickerListFragment.showStickerList to separate hot stickers from
     * regular rows.
     */
    public int getStatus() {
        return status;
    }

    public String getPreview_1() {
        return preview_1;
    }

    public String getPreview_2() {
        return preview_2;
    }

    public String getPreview_3() {
        return preview_3;
    }

    public String getPreview_4() {
        return preview_4;
    }

    public String getUrl() {
        return url;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_desc() {
        return author_desc;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public String getAuthor_top_img() {
        return author_top_img;
    }
}
