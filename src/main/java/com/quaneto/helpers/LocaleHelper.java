/*
 * Turns a locale string such as "en_US" into a Locale, saves it in the user session and applies it
 * to a Context, using the configuration API that fits the platform level. Both updateLocale and
 * wrapContext end with the locale saved and set as the JVM default. getLocale reads back the
 * primary locale of a context's current configuration.
 */
package com.quaneto.helpers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.quaneto.session.UserSession;
import com.quaneto.utils.TextBlankUtils;

import java.util.Locale;

public class LocaleHelper {

    /**
     * The session gets the normalised form from Locale.toString, for example "en_US", not the raw
     * argument. Callers must use the returned Context, because on API 24 and later it is a new
     * configuration context.
     */
    public static Context updateLocale(Context context, String locale) {
        Locale newLocale = parseLocale(locale);
        UserSession.getInstance().saveLocale(newLocale.toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return applyLocaleApi24(context, newLocale);
        } else {
            return applyLocaleLegacy(context, newLocale);
        }
    }

    public static Context wrapContext(Context context, String locale) {
        // The session supplies the string, with the given locale passed to it, and updateLocale
        // then saves that result back.
        String newLocale = UserSession.getInstance().getLocale(locale);
        return updateLocale(context, newLocale);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context applyLocaleApi24(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();
        configuration.setLocales(new LocaleList(locale));
        Resources.getSystem().updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    private static Context applyLocaleLegacy(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Resources.getSystem().updateConfiguration(configuration, resources.getDisplayMetrics());
        // Here the context's own Resources were updated in place, so the same context is returned.
        return context;
    }

    private static Locale parseLocale(String lang) {
        String language;
        String country = null;
        if (TextBlankUtils.isBlank(lang))
            lang = Locale.getDefault().toString();
        // Strings longer than three characters are split into a two-letter language and a country
        // that starts after a separator, so "en_US" gives "en" and "US". Shorter strings such as
        // "de" or "fra" are all language.
        if (lang.length() > 3) {
            country = lang.substring(3);
            language = lang.substring(0, 2);
        } else {
            language = lang;
        }
        // A missing country falls back to the default locale's country, so "fr" on a device set to
        // en_US yields fr_US.
        if (TextBlankUtils.isBlank(country))
            country = Locale.getDefault().getCountry();
        return new Locale(language, country);
    }

    public static Locale getLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the configuration holds a list, and only its first, preferred entry is
            // returned.
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }

}
