/*
 * Represents a tag with a name, a title and a usage frequency, ordered with the most frequent
 * first.
 */
package com.quaneto.orm.feed;

import com.google.gson.annotations.SerializedName;

import com.quaneto.model.Entity;

import java.io.Serializable;

public class Tag extends Entity<Tag> implements Serializable, Comparable<Tag> {
    private static final long serialVersionUID = 1L;

    /**
     * Gson maps the JSON key "value" to name.
     */
    @SerializedName(value = "value") private String name      ;
                                  private String title       ;
                                  private int    frequency   ;

    public Tag() {

    }

    // Higher frequency first, then by name
    @Override
    public int compareTo(Tag tag) {
        // Example: frequencies 9 and 4 give -1, so 9 sorts first. Equal frequencies compare names
        // case-sensitively, which requires both names to be non-null.
        if(this.frequency != tag.frequency)
            return this.frequency > tag.frequency ? -1 : 1;
        else
            return this.name.compareTo(tag.name);
    }

    public void setName(String name){
        this.name = name;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public String getName(){
        return name;
    }

    public String getTitle(){
        return title;
    }

    public int getFrequency(){
        return this.frequency;
    }

    public void setFrequency(int frequency){
        this.frequency = frequency;
    }
}
