package com.quaneto.model3;

import java.io.Serializable;

/**
 * A language on the user's profile with its proficiency. id is the entry's position in the
 * profile's language list, set when the list is shown.
 */
public class LanguageProfile implements Serializable {

    private int id;
    private String lang;
    private ApiMode proficiency;

    public int getId() {
        return this.id;
    }

    public String getLang() {
        return this.lang;
    }

    public ApiMode getProficiency() {
        return this.proficiency;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setProficiency(ApiMode proficiency) {
        this.proficiency = proficiency;
    }
}
