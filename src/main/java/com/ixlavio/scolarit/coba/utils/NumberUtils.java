package com.ixlavio.scolarit.coba.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formatting for display, with the decimal separator of the app language.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * At most 2 decimals, no trailing zeros: 12.0 gives "12", 12.5 gives "12.5" ("12,5" in French).
     */
    public static String formatDouble(double value) {
        return format(value, "0.##");
    }

    /**
     * At most 3 decimals, no trailing zeros.
     */
    public static String formatDouble3Decimal(double value) {
        return format(value, "0.###");
    }

    /**
     * Drops a useless decimal part from a number string: "12.0" gives "12", "12.50" gives "12.5".
     * A string that is not a number is returned as it is.
     */
    public static String cleanDouble(String value) {
        if (value == null) {
            return "";
        }
        String cleaned = value.trim();
        try {
            Double.parseDouble(cleaned);
        } catch (NumberFormatException e) {
            return value;
        }
        if (cleaned.contains(".") && !cleaned.contains("E") && !cleaned.contains("e")) {
            cleaned = cleaned.replaceAll("0+$", "");
            if (cleaned.endsWith(".")) {
                cleaned = cleaned.substring(0, cleaned.length() - 1);
            }
        }
        return cleaned;
    }

    private static String format(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, new DecimalFormatSymbols(new Locale(LangUtils.getCurrentLanguage())));
        return format.format(value);
    }
}
