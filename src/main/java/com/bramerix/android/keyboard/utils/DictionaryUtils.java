/*
 * Maps keyboard language names to layout-name lists and to dictionary short names, and checks for
 * or starts dictionary downloads. Layout names come from a JSON asset read once into the static
 * languagesJson and reused until clearLanguagesCache sets it back to null. Dictionary checks first
 * reduce a language to a short name through getEffectiveDictionaryName. They then either compare
 * it with a lazily filled static list of resource strings or look for its .dict file on disk.
 */
package com.bramerix.android.keyboard.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.service.DownloadService;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DictionaryUtils {
    /**
     * Stays empty until the first hasEffectiveDictionary call with a non-empty language and a
     * non-null context fills it.
     */
    public static List<String> effectiveDictionaries = new ArrayList<>();
    /**
     * Shared instance returned whenever no layout names are found, so every such caller receives
     * the same list object.
     */
    public static List<String> emptyList = new ArrayList<>(0);
    /**
     * Null or empty means the asset is read again on the next lookup.
     */
    public static String languagesJson;

    /**
     * Lines are appended without separators, which still leaves JSON parseable; a read failure is
     * printed and whatever was read so far, possibly empty, is returned.
     */
    private static String readAssetToString(Context context, String file) {
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(file)))) {
            // do reading, usually loop until end of file reading
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                out.append(mLine);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    public static List<String> getKeyboardLayoutNames(Context context, String language) {
        if (languagesJson == null || languagesJson.length() == 0) {
            languagesJson = readAssetToString(context, "languages_to_keyboard_layout_names_map.json");
        }

        try {
            // getJSONArray throws when the key is absent or not an array, and the catch turns that
            // into emptyList, the same result as an unreadable asset.
            JSONArray names = new JSONObject(languagesJson).getJSONArray(language);
            if (names != null && names.length() != 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < names.length(); i++) {
                    // A non-string element throws ClassCastException, which is caught, so the call
                    // returns emptyList rather than a partial list.
                    list.add((String) names.get(i));
                }

                return list;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return emptyList;
    }

    public static void clearLanguagesCache() {
        languagesJson = null;
    }

    /**
     * Lower-cases first, so matching ignores case, then applies the renames in order, each seeing
     * the previous result, e.g. "Ukrainian" becomes "ukrainian" and then "east_slavic". Unmatched
     * names come back only lower-cased; a null language throws NullPointerException.
     */
    public static String normalizeLanguage(String language) {
        language = language.toLowerCase();
        //slavic names
        if (language.equals("russian_compact") || language.equals("ukrainian")) {
            language = "east_slavic";
        }
        if (language.equals("macedonian") || language.equals("serbian_cyrillic")) {
            language = "south_slavic";
        }
        //nepali fix
        if (language.equals("nepali")) {
            language = "nepali_romanized";
        }
        //fixes for missing qwerty
        if (language.equals("qwerty(ñ)") || language.equals("qwerty(ç)")) {
            language = "spanish";
        }
        if (language.equals("qwerty(æ)") || language.equals("qwerty(å)")) {
            language = "nordic";
        }
        if (language.equals("qwerty(ä)") || language.equals("qwertz(à)")) {
            language = "swiss";
        }
        if (language.equals("qüerty")) {
            language = "az_qu";
        }

        return language;
    }

    /**
     * Returns false for an empty language or a null context; otherwise it is an exact string match
     * of the short name against the six resource strings added below.
     */
    public static boolean hasEffectiveDictionary(Context context, String language) {
        if (!TextUtils.isEmpty(language) && context != null) {
            Context applicationContext = context.getApplicationContext();
            String shortName = getEffectiveDictionaryName(applicationContext, language);

            // The size check makes the fill happen once; later calls reuse the static list.
            if (effectiveDictionaries.size() == 0) {
                effectiveDictionaries.add(applicationContext.getResources().getString(R.string.effective_dictionary_de));
                effectiveDictionaries.add(applicationContext.getResources().getString(R.string.effective_dictionary_fr));
                effectiveDictionaries.add(applicationContext.getResources().getString(R.string.effective_dictionary_it));
                effectiveDictionaries.add(applicationContext.getResources().getString(R.string.effective_dictionary_ru));
                effectiveDictionaries.add(applicationContext.getResources().getString(R.string.effective_dictionary_es));
                effectiveDictionaries.add(applicationContext.getResources().getString(R.string.effective_dictionary_pt_br));
            }

            return effectiveDictionaries.contains(shortName);
        }
        return false;
    }

    /**
     * For a short name N the file looked for is <dictionary dir>/N/N.dict, and only its existence
     * is checked.
     */
    public static boolean isDictionaryDownloaded(Context context, String language) {
        if (!TextUtils.isEmpty(language) && context != null) {
            String shortName = getEffectiveDictionaryName(context, language);
            String dictionaryPath = DictionaryPaths.dictionaryPath(context.getApplicationContext());
            String dir = shortName + "/" + shortName + ".dict";
            File dictFile = new File(dictionaryPath + "/" + dir);
            return dictFile.exists();
        }
        return false;
    }

    public static void startDownloadService(Context context, String language) {
        Context applicationContext = context.getApplicationContext();
        final Intent downloadIntent = new Intent(applicationContext, DownloadService.class);
        // The service gets the language as passed, under the "local" extra, not the short name.
        downloadIntent.putExtra("local", language);
        applicationContext.startService(downloadIntent);
    }

    /**
     * Substring tests run in the order de, en, es, fr, it, pt, ru and the first hit wins. English
     * maps to the en_us resource and Portuguese to pt_br. Unmatched input is returned unchanged,
     * and an empty or null language gives null.
     */
    public static String getEffectiveDictionaryName(Context context, String language) {
        if ( TextUtils.isEmpty(language)) return null;

        if (language.contains(context.getResources().getString(R.string.effective_dictionary_de)))
            return context.getResources().getString(R.string.effective_dictionary_de);
        if (language.contains(context.getResources().getString(R.string.effective_dictionary_en))) {
            return context.getResources().getString(R.string.effective_dictionary_en_us);
        }
        if (language.contains(context.getResources().getString(R.string.effective_dictionary_es)))
            return context.getResources().getString(R.string.effective_dictionary_es);
        if (language.contains(context.getResources().getString(R.string.effective_dictionary_fr)))
            return context.getResources().getString(R.string.effective_dictionary_fr);
        if (language.contains(context.getResources().getString(R.string.effective_dictionary_it)))
            return context.getResources().getString(R.string.effective_dictionary_it);
        if (language.contains(context.getResources().getString(R.string.effective_dictionary_pt)))
            return context.getResources().getString(R.string.effective_dictionary_pt_br);
        if (language.contains(context.getResources().getString(R.string.effective_dictionary_ru)))
            return context.getResources().getString(R.string.effective_dictionary_ru);

        return language;
    }
}
