/*
 * Holds the state of a group being created: a stage, members, tags, a published flag and two
 * string lists. createDefault gives the starting state, isDefault tells whether the compared parts
 * still match it, and copy gives a snapshot whose lists can change without touching this draft.
 */
package com.quaneto.k.owners;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to represent a creation process information.
 */
public class GroupDraft implements Serializable {
    private Stage stage;
    private List<Member> members;
    private List<Category> tags;
    private boolean published;
    private List<String> names;
    private List<String> labels;

    public static GroupDraft createDefault() {
        GroupDraft draft = new GroupDraft();
        draft.stage = Stage.CREATED;
        draft.members = new ArrayList<>();
        draft.tags = new ArrayList<>();
        draft.published = false;
        draft.names = new ArrayList<>();
        draft.labels = new ArrayList<>();
        return draft;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public void setTags(List<Category> tags) {
        this.tags = tags;
    }

    public List<Member> getMembers() {
        return members;
    }

    public List<Category> getTags() {
        return tags;
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * Builds a fresh default and compares only members, tags and the published flag, so stage,
     * names and labels are ignored: a draft moved to Stage.NAME with empty lists and published
     * false still counts as default. Lists compare element by element, so members and tags match
     * by id.
     */
    public boolean isDefault() {
        GroupDraft def = createDefault();
        boolean result = equalLists(this.members, def.members);
        result &= equalLists(this.tags, def.tags);
        result &= this.published == def.published;
        return result;
    }

    public boolean isPublished() {
        return published;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

    /**
     * Method to clone draft.
     *
     * @return clone of draft
     */
    public GroupDraft copy() {
        // Copies each list into a new ArrayList holding the same element objects; a null list
        // stays null in the copy.
        GroupDraft draft = new GroupDraft();
        draft.stage = stage;
        if (members != null) {
            draft.members = new ArrayList<>(members);
        }
        if (tags != null) {
            draft.tags = new ArrayList<>(tags);
        }
        draft.published = published;
        if (names != null) {
            draft.names = new ArrayList<>(names);
        }
        if (labels != null) {
            draft.labels = new ArrayList<>(labels);
        }
        return draft;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    /**
     * Two nulls count as equal; one null against a list does not.
     */
    private static <T> boolean equalLists(List<T> one, List<T> two) {
        return (one != null) ? one.equals(two) : two == null;
    }

    public enum Stage {
        CREATED,
        NAME
    }
}
