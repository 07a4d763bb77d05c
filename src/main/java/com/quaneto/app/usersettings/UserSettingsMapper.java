/*
 * Converts the UserSettings of the "me" endpoint into a MessageQuery and back, field by field,
 * adding one rule: email notifications stay on only when an email is present.
 */
package com.quaneto.app.usersettings;

import com.quaneto.usecase.Mapper;
import com.quaneto.messages.repository.MessageQuery;
import com.quaneto.utils.TextBlankUtils;

public class UserSettingsMapper extends Mapper<MessageQuery, UserSettings> {

    /**
     * Package-private constructor; instances come from UserSettingsMapperFactory.
     */
    UserSettingsMapper() {
    }

    @Override
    public MessageQuery toDomain(UserSettings settings) {
        MessageQuery query = new MessageQuery();
        // With allow=true and an email that TextBlankUtils finds blank, the query gets false; with
        // allow=false the email is never checked, because && stops early. A null allow flag throws
        // here when it is unboxed.
        query.setAllowEmailNotifications(settings.getAllowEmailNotifications() &&
            !TextBlankUtils.isBlank(settings.getEmail()));
        query.setDoNotDisturb(settings.getDoNotDisturb());
        query.setShowEmergencyNotifications(settings.getShowEmergencyNotifications());
        query.setShowAllNotifications(settings.getShowAllNotifications());
        query.setEmail(settings.getEmail());
        query.setVerificationStatus(settings.getLogin());
        // Email, verification status and phone are copied unchanged in both directions.
        query.setPhone(settings.getPhoneFormatted());
        return query;
    }

    @Override
    public UserSettings toData(MessageQuery query) {
        UserSettings settings = new UserSettings();
        // This is not a pure round trip. allow=true with a blank email maps to
        // allowEmailNotifications=false and comes back as false.
        settings.setAllowEmailNotifications(query.isAllowEmailNotifications());
        settings.setDoNotDisturb(query.isDoNotDisturb());
        settings.setShowAllNotifications(query.isShowAllNotifications());
        settings.setShowEmergencyNotifications(query.isShowEmergencyNotifications());
        settings.setEmail(query.getEmail());
        settings.setLogin(query.getVerificationStatus());
        settings.setPhoneFormatted(query.getPhone());
        return settings;
    }
}
