/*
 * Holds the app-wide configuration parsed from JSON: contact-support options, chat bot options,
 * abuse-report options and an anchor organization. Every instance passes the same fixed id to
 * Entity, so all copies name one configuration record. The setters replace each list whole and the
 * getters read it back.
 */
package com.quaneto.configuration;

import com.google.gson.annotations.SerializedName;
import com.quaneto.model.Entity;
import com.quaneto.orm.feed.Organization;

import java.io.Serializable;
import java.util.List;

public class AppConfiguration extends Entity<AppConfiguration> implements Serializable {
    /**
     * Every AppConfiguration gets this id through the no-arg constructor, so two instances always
     * carry the same id.
     */
    private static final String CONFIGURATION_ID = "1";
    /**
     * Typed as the orm.feed Organization, not the volunteering one; nothing in this class assigns
     * it.
     */
    private Organization anchorOrganization;
    @SerializedName("contactSupportOptions")
    private List<SupportOption> contactSupportOptions;
    /**
     * Gson reads this list from the JSON key chatBotsMetadata, and abuseReportOptions from
     * abuseOptions, so either field can be renamed without changing the mapping.
     */
    @SerializedName("chatBotsMetadata")
    private List<ConfigurationOption> chatBotConfigurations;
    @SerializedName("abuseOptions")
    private List<SupportOption> abuseReportOptions;

    public AppConfiguration() {
        super(CONFIGURATION_ID);
    }

    public void setAbuseReportOptions(List<SupportOption> abuseReportOptions) {
        this.abuseReportOptions = abuseReportOptions;
    }

    public void setChatBotConfigurations(List<ConfigurationOption> chatBotConfigurations) {
        this.chatBotConfigurations = chatBotConfigurations;
    }

    public void setContactSupportOptions(List<SupportOption> contactSupportOptions) {
        this.contactSupportOptions = contactSupportOptions;
    }

    public List<SupportOption> getAbuseReportOptions() {
        return abuseReportOptions;
    }

    public Organization getAnchorOrganization() {
        return anchorOrganization;
    }

    public List<ConfigurationOption> getChatBotConfigurations() {
        return chatBotConfigurations;
    }

    public List<SupportOption> getContactSupportOptions() {
        return contactSupportOptions;
    }

    public final static class SupportOption implements Serializable {

        private String option;

        private String name;

        public String getOption() {
            return option;
        }

        public String getName() {
            return name;
        }
    }
}
