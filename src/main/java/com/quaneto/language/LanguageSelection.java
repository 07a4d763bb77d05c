package com.quaneto.language;

import java.util.List;

/**
 * Responsible for holding the list of the languages and the currently selected language.
 *
 */
public class LanguageSelection {
    private List<LanguageOption> languages;
    private LanguageOption selected;
    private int selectedIndex = -1;

    /**
     * Both passes read selected.getTag(), so selected must be non-null. Without a break, the last
     * matching option wins.
     */
    public LanguageSelection(List<LanguageOption> languages, LanguageOption selected) {
        this.languages = languages;
        for (int i = 0; i < languages.size(); i++) {
            LanguageOption lang = languages.get(i);
            if (lang.getTag().equals(selected.getTag())) {
                selectedIndex = i;
                this.selected = lang;
            }
        }

        // no exact tag match: fall back to the first two characters of the tag
        if (this.selected == null) {
            // The prefix pass needs two-character tags on both sides; with no match at all,
            // selected stays null and selectedIndex stays -1.
            for (int i = 0; i < languages.size(); i++) {
                LanguageOption lang = languages.get(i);
                if (lang.getTag().substring(0, 2).equals(selected.getTag().substring(0, 2))) {
                    selectedIndex = i;
                    this.selected = lang;
                }
            }
        }
    }

    public List<LanguageOption> getLanguages() {
        return languages;
    }

    public LanguageOption getSelected() {
        return selected;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
