/*
 * Lists the language codes that getSupportedLanguages returns: English and French.
 */
package com.quaneto;

public final class SupportedLanguages {
    public static final String[] languages = {"en", "fr"};
}
