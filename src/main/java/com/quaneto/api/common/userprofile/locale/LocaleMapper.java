/*
 * Maps server locale records to LanguageOption, carrying the value and the default flag, and only
 * that direction is supported.
 */
package com.quaneto.api.common.userprofile.locale;

import com.quaneto.usecase.Mapper;
import com.quaneto.language.LanguageOption;

public class LocaleMapper extends Mapper<LanguageOption, LocaleEntity> {
    LocaleMapper() {

    }

    @Override
    public LocaleEntity toData(LanguageOption languageOption) {
        // Converting back always throws, so callers must not send options through this mapper.
        throw new UnsupportedOperationException("This entity is not needed by data");
    }

    @Override
    public LanguageOption toDomain(LocaleEntity localeEntity) {
        return new LanguageOption(localeEntity.getValue(), localeEntity.isDefault());
    }
}
