/*
 * Builds self-registration and login analytics events. create reads the user id from the current
 * session, and the constructor stores it with the registration value and type under lowercase
 * keys.
 */
package com.quaneto.analytics.event2;

import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.session.UserSession;

public class SelfRegistrationEvent extends CleverTapEventBase {
    /**
     * These are strings for callers to pass as arguments; the class itself never reads any of
     * them.
     */
    public static final String SelfEmail = "email";
    public static final String SelfPhone = "phone";
    public static final String SelfLogin = "Login";
    public static final String SelfRegistration = "Registration";
    public static final String SelfRegistrationLogin = "Registration/Login";
    public static final String SelfRegistrationEnterDetails = "Enter details";
    public static final String SelfRegistrationLoginPage = "Self Registration - login page";
    public static final String SelfRegistrationEnterAccessKey = "Self Registration - Enter phone number/email";
    public static final String SelfRegistrationContinueAsGuest = "Self Registration - Continue As Guest";
    public static final String SelfValidCode = "valid code";
    public static final String SelfRegistrationEnterCode = "Self Registration - Enter Code";

    public SelfRegistrationEvent(String eventName, String userId,String registrationValue, String registrationType) {
        super(eventName);
        putParam("UserId", userId);
        putParam("registration value", registrationValue);
        putParam("registration type", registrationType);
    }

    /**
     * The session is read when create runs, so an event built before login carries whatever id the
     * session held at that moment.
     */
    public static SelfRegistrationEvent create(String eventName,String registrationValue, String registrationType) {
        String userId = UserSession.getInstance().getUserId();
        return new SelfRegistrationEvent(eventName, userId,registrationValue,registrationType);
    }
}
