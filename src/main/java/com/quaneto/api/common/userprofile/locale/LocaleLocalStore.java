package com.quaneto.api.common.userprofile.locale;

import c.b.a.b_2;
import c.b.a.j_2;

import com.quaneto.language.LanguageOption;
import com.quaneto.language.LanguageRepository;

import g.b.z;

import java.util.List;

// Answers with fixed values instead of asking the server.
public class LocaleLocalStore implements LanguageRepository {

    @Override
    public z<Boolean> setLanguage(String language) {
        // Reports success without storing the given language.
        return z.a(true);
    }

    @Override
    public z<String> getCurrentLanguage() {
        return z.a("");
    }

    @Override
    public z<List<LanguageOption>> getLanguages() {
        // Always a list with exactly one entry, built from the no-argument LanguageOption.
        return z.a(j_2.a(new LanguageOption[]{new LanguageOption()}).a(b_2.c()));
    }
}
