/*
 * Stores AppConfiguration rows whose list-valued settings are turned into JSON text with the Gson
 * instance from JsonUtils and parsed back on read. The table object hands BaseTable its URIs,
 * mapper, column list and table name. toContentValues serializes three lists into TEXT columns.
 * fromCursor reads columns 1 to 3 by position and rebuilds the lists with TypeToken types, so the
 * cursor must follow ALL_COLUMN_NAMES order. Both abuse report options and contact support options
 * are read as lists of AppConfiguration.SupportOption.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.configuration.AppConfiguration;
import com.quaneto.configuration.ConfigurationOption;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ConfigurationTable extends BaseTable<AppConfiguration> {

    /**
     * Single eagerly created instance behind a private constructor.
     */
    private static final ConfigurationTable INSTANCE = new ConfigurationTable();

    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BASE_DIR_CONTENT_TYPE, ConfigurationColumns.TABLE_NAME);

    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BASE_ITEM_CONTENT_TYPE, ConfigurationColumns.TABLE_NAME);

    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", ConfigurationColumns.TABLE_NAME, "entity");

    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", ConfigurationColumns.TABLE_NAME, "list");

    /**
     * Single-row URIs are built from this base by getEntityUri.
     */
    public static final Uri ENTITY_URI = BASE_CONTENT_URI.buildUpon().appendPath(ConfigurationColumns.TABLE_NAME).appendPath("entity").build();

    public static final Uri LIST_URI = BASE_CONTENT_URI.buildUpon().appendPath(ConfigurationColumns.TABLE_NAME).appendPath("list").build();

    private ConfigurationTable() {
    }

    public static ConfigurationTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String id) {
        // Appends the id as the final encoded path segment.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseTable.BaseMapper<AppConfiguration> getMapper() {
        return ConfigurationMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        return ConfigurationColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return ConfigurationColumns.TABLE_NAME;
    }

    @Instrumented
    public static class ConfigurationMapper extends BaseTable.BaseMapper<AppConfiguration> {
        private static final ConfigurationMapper INSTANCE = new ConfigurationMapper();

        /**
         * Blank AppConfiguration that fromCursor populates.
         */
        public AppConfiguration createEntity() {
            return new AppConfiguration();
        }

        @Override
        public ContentValues toContentValues(AppConfiguration entity) {
            ContentValues result = new ContentValues();
            // The same Gson instance is used in fromCursor, so writing and reading share one
            // configuration.
            Gson gson = JsonUtils.gson;
            result.put("_id", entity.id);
            // Each list is stored as a JSON array string; a null list is written as the text
            // "null", which reads back as null.
            result.put(ConfigurationColumns.COLUMN_CONTACT_SUPPORT_OPTIONS, gson.toJson(entity.getContactSupportOptions()));
            result.put(ConfigurationColumns.COLUMN_ABUSE_REPORT_OPTIONS, gson.toJson(entity.getAbuseReportOptions()));
            result.put(ConfigurationColumns.COLUMN_CHATBOT_CONFIGURATIONS, gson.toJson(entity.getChatBotConfigurations()));
            return result;
        }

        @Override
        public AppConfiguration fromCursor(Cursor entityCursor) {
            AppConfiguration entity = createEntity();
            entity.id = entityCursor.getString(0);
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // drop, so Gson builds SupportOption objects rather than generic maps.
            Type contactSupportOptionListType = new TypeToken<ArrayList<AppConfiguration.SupportOption>>(){}.getType();
            Type chatBotConfigurationListType = new TypeToken<ArrayList<ConfigurationOption>>(){}.getType();
            Gson gson = JsonUtils.gson;
            // Gson returns null for a null column value, so a missing list stays null on the
            // entity.
            entity.setContactSupportOptions(gson.fromJson(entityCursor.getString(1), contactSupportOptionListType));
            // Abuse report JSON is parsed with the support-option list type as well, so it must
            // have the SupportOption shape.
            entity.setAbuseReportOptions(gson.fromJson(entityCursor.getString(2), contactSupportOptionListType));
            entity.setChatBotConfigurations(gson.fromJson(entityCursor.getString(3), chatBotConfigurationListType));
            return entity;
        }

    }


    public static class ConfigurationColumns implements Columns {
        public static final String TABLE_NAME = "configuration";

        public static final String COLUMN_CONTACT_SUPPORT_OPTIONS
                = "contact_support_options";
        public static final String COLUMN_ABUSE_REPORT_OPTIONS = "abuse_report_options";
        public static final String COLUMN_CHATBOT_CONFIGURATIONS
                = "chatbot_configurations";

        /**
         * Fixes the positions fromCursor reads: _id 0, contact support 1, abuse report 2, chatbot
         * 3.
         */
        public static final String[] ALL_COLUMN_NAMES = new String[] {
                "_id", COLUMN_CONTACT_SUPPORT_OPTIONS, COLUMN_ABUSE_REPORT_OPTIONS, COLUMN_CHATBOT_CONFIGURATIONS
        };
    }

    /**
     * All three list columns are TEXT because they hold JSON strings.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + ConfigurationColumns.TABLE_NAME + " (" +
                    "_id TEXT PRIMARY KEY," +
                    ConfigurationColumns.COLUMN_CONTACT_SUPPORT_OPTIONS + " TEXT," +
                    ConfigurationColumns.COLUMN_ABUSE_REPORT_OPTIONS + " TEXT," +
                    ConfigurationColumns.COLUMN_CHATBOT_CONFIGURATIONS + " TEXT" +
                    ")";

    /**
     * IF EXISTS avoids an error when the table is absent.
     */
    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + ConfigurationColumns.TABLE_NAME;
}
