/*
 * Process-wide holder for one Session, created eagerly; getSession returns null until setSession
 * is first called, and each set replaces the previous session.
 */
package com.quaneto.usecase;

public class SessionHolder {

    private static final SessionHolder INSTANCE = new SessionHolder();

    private Session session;

    private SessionHolder() {

    }

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }
}
