/*
 * String helpers for joining, phone and email checks, null-safe comparison and title casing.
 * Several of them treat null and "" as the same. The join helpers return null rather than "" when
 * nothing was added.
 */
package com.quaneto.utils;

import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.Collection;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public abstract class StringUtils {

    /**
     * An optional leading +, then 10 to 25 characters drawn from digits, dots, spaces, parentheses
     * and hyphens; for example, "(123) 456-7890" is 14 such characters and matches.
     */
    private static final Pattern phonePattern = Pattern.compile("^\\+?[0-9. ()-]{10,25}$");

    /**
     * Null elements are skipped and the delimiter goes only between appended values; an empty
     * collection gives null, and a null collection throws.
     */
    public static <T> String joinNonNull(final String delimiter, final Collection<T> elements) {
        final StringBuilder sb = new StringBuilder();
        for (T elt : elements) {
            if (elt == null) {
                continue;
            }
            // The check uses the builder's length, so an element whose toString is empty adds no
            // delimiter before the next value.
            if (sb.length() > 0) {
                sb.append(delimiter);
            }
            sb.append(elt.toString());
        }
        return sb.length() > 0 ? sb.toString() : null;
    }

    public static String formatPhoneNumber(String phoneNumber) {
        String formatted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            formatted = PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().getCountry());
        } else {
            //noinspection deprecation
            formatted = PhoneNumberUtils.formatNumber(phoneNumber);
        }
        // Prefixes "+" whenever the formatted number doesn't start with it; empty or null results
        // are returned as they are.
        if (!TextUtils.isEmpty(formatted) && !formatted.startsWith("+")) {
            formatted = "+" + formatted;
        }
        return formatted;
    }

    /**
     * Only null and zero length count as empty; "  " does not.
     */
    public static boolean isEmpty2(String string) {
        return string == null || string.length() == 0;
    }

    public static boolean isNullOrEmpty(String string) {
        return isEmpty2(string);
    }

    public static boolean isQwantNews(String affiliateId) {
        return !StringUtils.isEmpty2(affiliateId) &&
                affiliateId.equals("QWANT_NEWS");
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return phonePattern.matcher(phone).matches();
    }

    /**
     * Unlike joinNonNull, this also skips elements whose toString is empty, and a null or empty
     * varargs array gives null.
     */
    public static String joinNonEmpty(String separator, Object... elements) {
        final StringBuilder sb = new StringBuilder();
        if (!ArrayUtils2.isEmpty(elements)) {
            for (Object elt : elements) {
                if (elt == null || elt.toString().isEmpty()) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(elt);
            }
        }
        return sb.length() >  0 ? sb.toString() : null;
    }

    public static boolean equalsNullSafe(String s1, String s2) {
        // null and "" are treated as equal; for example, (null, "") gives true, while ("a", null)
        // gives false.
        return TextUtils.isEmpty(s1) ?
                TextUtils.isEmpty(s2) :
                s1.equals(s2);
    }

    public static String toTitleCase(String input) {
        if (!TextUtils.isEmpty(input)) {
            StringBuilder titleCase = new StringBuilder();
            // Passing true makes spaces come back as tokens, so the original spacing is kept in
            // the output.
            StringTokenizer tokens = new StringTokenizer(input, " ", true);
            while (tokens.hasMoreTokens()) {
                // Each word is lowercased first; for example, "hELLO wORLD" becomes "Hello World",
                // and a one-letter token such as "a" becomes "A".
                String token = tokens.nextToken().toLowerCase();
                if (token.length() > 1) {
                    titleCase.append(token.substring(0, 1).toUpperCase());
                    titleCase.append(token.substring(1));
                } else {
                    titleCase.append(token.toUpperCase());
                }
            }
            return titleCase.toString();
        }
        // Returns null for empty or null input rather than "".
        return null;
    }

    public static String nullToEmpty(String string) {
        return string == null ? "" : string;
    }
}
