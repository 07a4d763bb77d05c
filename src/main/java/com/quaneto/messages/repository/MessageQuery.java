package com.quaneto.messages.repository;

import com.quaneto.model3.PhoneNumber;
import com.quaneto.orm.model.VerificationStatus;

/**
 * The user's notification settings plus the account details shown with them. The phone number is
 * set with setTarget and the verification status with setScheduler.
 */
public class MessageQuery {

    private boolean refreshOnStart;

    private boolean cacheEnabled;

    private boolean notifyOnError;

    private boolean autoRetry;

    private String senderId;

    private VerificationStatus scheduler;

    private PhoneNumber target;

    public boolean isRefreshOnStart() {
        return refreshOnStart;
    }

    public void setRefreshOnStart(boolean refreshOnStart) {
        this.refreshOnStart = refreshOnStart;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isNotifyOnError() {
        return notifyOnError;
    }

    public void setNotifyOnError(boolean notifyOnError) {
        this.notifyOnError = notifyOnError;
    }

    public boolean isAutoRetry() {
        return autoRetry;
    }

    public void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public VerificationStatus getScheduler() {
        return scheduler;
    }

    public void setScheduler(VerificationStatus scheduler) {
        this.scheduler = scheduler;
    }

    public PhoneNumber getTarget() {
        return target;
    }

    public void setTarget(PhoneNumber target) {
        this.target = target;
    }
}
