package com.quaneto.app.usersettings;

import com.quaneto.usecase.Mapper;
import com.quaneto.messages.repository.MessageQuery;
import com.quaneto.utils.TextBlankUtils;

public class UserSettingsMapper extends Mapper<MessageQuery, UserSettings> {

    UserSettingsMapper() {
    }

    @Override
    public MessageQuery toDomain(UserSettings settings) {
        MessageQuery query = new MessageQuery();
        // True only when email notifications are allowed and the email is not blank. A null
        // allowEmailNotifications throws on unboxing.
        query.setRefreshOnStart(settings.getAllowEmailNotifications() &&
            !TextBlankUtils.isBlank(settings.getEmail()));
        query.setCacheEnabled(settings.getDoNotDisturb());
        query.setNotifyOnError(settings.getShowEmergencyNotifications());
        query.setAutoRetry(settings.getShowAllNotifications());
        query.setSenderId(settings.getEmail());
        query.setScheduler(settings.getLogin());
        query.setTarget(settings.getPhoneFormatted());
        return query;
    }

    @Override
    public UserSettings toData(MessageQuery query) {
        UserSettings settings = new UserSettings();
        // This is not a pure round trip. allow=true with a blank email maps to
        // refreshOnStart=false and comes back as false.
        settings.setAllowEmailNotifications(query.isRefreshOnStart());
        settings.setDoNotDisturb(query.isCacheEnabled());
        settings.setShowAllNotifications(query.isAutoRetry());
        settings.setShowEmergencyNotifications(query.isNotifyOnError());
        settings.setEmail(query.getSenderId());
        settings.setLogin(query.getScheduler());
        settings.setPhoneFormatted(query.getTarget());
        return settings;
    }
}
