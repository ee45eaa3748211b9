package com.ixlavio.scolarit.coba.utils;

import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text helpers for display, sorting and searching. Not android.text.TextUtils.
 */
public final class TextUtils {

    private static final Pattern DIACRITICAL_MARKS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    private TextUtils() {
    }

    /**
     * The text with its first letter in upper case, e.g. "mars 2019" gives "Mars 2019".
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * A form for sorting and comparing: accents removed and lower case, e.g. "Éloïse" gives
     * "eloise". Null gives an empty string.
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return removeDiacriticalMarks(text).toLowerCase(Locale.ROOT);
    }

    /**
     * The text without accents, e.g. "é" gives "e".
     */
    public static String removeDiacriticalMarks(String text) {
        if (text == null) {
            return "";
        }
        return DIACRITICAL_MARKS.matcher(Normalizer.normalize(text, Normalizer.Form.NFD)).replaceAll("");
    }

    /**
     * The text cut to at most maxLength characters, ending with "…" when cut.
     */
    public static String ellipsize(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, Math.max(0, maxLength - 1)) + "\u2026";
    }
}
