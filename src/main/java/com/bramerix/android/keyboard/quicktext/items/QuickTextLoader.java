/*
 * Builds QuickTextItem lists from two sources: Key elements in an XML resource, and
 * QuickTextSource entries. Either way, an item is kept only if the shared Paint reports a glyph
 * for its text, so characters the device font lacks are dropped. XML text is decoded from hex code
 * points, taken from the label (only for this app's package) or from the last underscore part of
 * the second tag.
 */
package com.bramerix.android.keyboard.quicktext.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Xml;

import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ResourceIds;
import com.bramerix.android.keyboard.addons.Styleables;
import com.bramerix.android.keyboard.utils.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class QuickTextLoader {
    // regex matching a literal '|' between hex code points
    private static final String SEPARATOR = new String(new char[]{'\\', '|'});
    /**
     * Shared by both loaders and used only for hasGlyph checks.
     */
    private static Paint glyphPaint = new Paint();

    /**
     * A resource that cannot be opened logs its id to Crashlytics and returns null, so callers
     * must check for null as well as an empty list.
     */
    public static List<QuickTextItem> loadFromResource(Context context, int xmlResId, Styleables.EmojiLayoutStyle emojiLayoutStyle) {
        try {
            XmlResourceParser xml = context.getResources().getXml(xmlResId);
            ArrayList arrayList = new ArrayList();
            while (true) {
                try {
                    int next = xml.next();
                    if (next != XmlPullParser.END_DOCUMENT) {
                        if (next == XmlPullParser.START_TAG && "Key".equals(xml.getName())) {
                            QuickTextItem key = parseKey(context, xml, emojiLayoutStyle);
                            // Keys with empty text or text the Paint cannot draw are dropped, and
                            // skipKey moves past their end tag.
                            if (!TextUtils.isEmpty(key.text)) {
                                if (android.support.v4.graphics.PaintCompat.hasGlyph(glyphPaint, key.text.toString())) {
                                    arrayList.add(key);
                                    continue;
                                }
                            }
                            skipKey(xml);
                        }
                    } else {
                        xml.close();
                        return arrayList;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                com.crashlytics.android.Crashlytics.log("Resources_id" + xmlResId);
            } catch (Exception unused) {
            }
            try {
                com.crashlytics.android.Crashlytics.logException(e);
                return null;
            } catch (Exception unused2) {
                return null;
            }
        }
    }

    // advances the parser past the end tag of the current Key element
    private static void skipKey(XmlResourceParser xmlResourceParser) throws XmlPullParserException, IOException {
        int next;
        // Stopping at end of document keeps a Key with no end tag from looping forever.
        do {
            next = xmlResourceParser.next();
            if (next == XmlPullParser.END_DOCUMENT) {
                return;
            }
        } while (next != XmlPullParser.END_TAG || !xmlResourceParser.getName().equals("Key"));
    }

    /**
     * Attributes go into iconResId (popupKeyboard), text (keyLabel, own package only) and tags
     * plus text (tags); if both keyLabel and tags set the text, whichever index the loop reaches
     * last wins.
     */
    private static QuickTextItem parseKey(Context context, XmlResourceParser xmlResourceParser, Styleables.EmojiLayoutStyle emojiLayoutStyle) {
        boolean appPackage = context.getPackageName().equals(AnyApplication.appContext.getPackageName());
        QuickTextItem quickTextItem = new QuickTextItem();
        int[] attrs = emojiLayoutStyle.mapStyleable(ResourceIds.Styleable.EmojiLayout_Key);
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), attrs);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            // The TypedArray index is looked up in the unmapped EmojiLayout_Key array, so the
            // mapped array must keep the same order.
            int attr = ResourceIds.Styleable.EmojiLayout_Key[index];
            if (attr != android.R.attr.popupKeyboard) {
                if (attr != android.R.attr.keyLabel) {
                    if (attr == R.attr.tags) {
                        String string = typedArray.getString(index);
                        if (!TextUtils.isEmpty(string)) {
                            // Example: tags "Internal,item_41" give two tags, and the last
                            // underscore part of the second, 41, decodes to "A". A single tag
                            // makes get(1) throw, which is caught and leaves the text unset.
                            quickTextItem.tags = Arrays.asList(string.split(","));
                            try {
                                String[] split = quickTextItem.tags.get(1).split("_");
                                quickTextItem.text = decodeCodePoints(split[split.length - 1]);
                            } catch (Exception unused) {
                            }
                        }
                    }
                } else if (appPackage) {
                    try {
                        quickTextItem.text = decodeCodePoints(typedArray.getText(index).toString());
                    } catch (Exception unused2) {
                    }
                }
            } else {
                try {
                    quickTextItem.iconResId = typedArray.getResourceId(index, 0);
                } catch (Exception unused3) {
                }
            }
        }
        typedArray.recycle();
        return quickTextItem;
    }

    // turns "1f600|fe0f" style hex code points into text
    private static String decodeCodePoints(String str) {
        // Each hex part may exceed 0xFFFF, and appendCodePoint writes a surrogate pair then;
        // "41|42" gives "AB". A non-hex part throws, and parseKey catches it.
        StringBuilder sb = new StringBuilder();
        for (String str2 : str.split(SEPARATOR)) {
            sb.appendCodePoint(Integer.parseInt(str2, 16));
        }
        return sb.toString();
    }

    /**
     * Returns an empty list for a null context. Otherwise each drawable entry becomes a text item
     * tagged with its resName or, when that is empty, with the string resource named by
     * toHexEscapes of its key.
     */
    public static List<QuickTextItem> loadFromSource(Context context, QuickTextSource quickTextSource, String packageName) {
        ArrayList arrayList = new ArrayList();
        if (context == null) {
            return arrayList;
        }
        List<QuickTextSource.QuickTextSourceEntry> entries = quickTextSource.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            if (android.support.v4.graphics.PaintCompat.hasGlyph(glyphPaint, entries.get(i).key)) {
                QuickTextItem quickTextItem = new QuickTextItem();
                quickTextItem.text = entries.get(i).key;
                String resName = entries.get(i).resName;
                if (TextUtils.isEmpty(resName)) {
                    int identifier = context.getResources().getIdentifier(toHexEscapes(entries.get(i).key), "string", context.getPackageName());
                    if (identifier != 0) {
                        resName = context.getString(identifier);
                    }
                }
                // Entries with no name from either place are still added, untagged, so the grid
                // adapter shows them as text cells.
                if (!TextUtils.isEmpty(resName)) {
                    DebugLog.debug("EmojiQuickTextKey", "resource = " + resName, new Object[0]);
                    ArrayList<String> arrayList2 = new ArrayList<>();
                    arrayList2.add(resName);
                    quickTextItem.tags = arrayList2;
                } else {
                    context.getPackageName().equals(packageName);
                }
                arrayList.add(quickTextItem);
            }
        }
        return arrayList;
    }

    // builds a resource name from the hex values of the characters, non-Latin-1 ones prefixed with "u"
    private static String toHexEscapes(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (charAt > 255) {
                sb.append("u");
                sb.append(Integer.toHexString(charAt));
            } else {
                sb.append(Integer.toHexString(charAt));
            }
        }
        return sb.toString();
    }
}
