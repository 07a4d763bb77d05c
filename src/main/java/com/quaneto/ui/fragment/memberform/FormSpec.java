/*
 * Keeps a form's field rules in a map keyed by view id. A subclass fills the map in configure, and
 * the map is then read through the getters and the rules' flags and hint setters.
 */
package com.quaneto.ui.fragment.memberform;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base contract for form specifications.
 * Each form (Default, Minimal, Fan, Amateur, Pro, Academy) extends this class, directly or through BaseForm.
 */
public abstract class FormSpec {

    protected RuleMap rules = new RuleMap();

    // --- Getters ---

    public FieldRule getRule(int viewId) {
        // Returns null when no rule has that view id, for example any id on DefaultForm.
        return rules.get(viewId);
    }

    public List<FieldRule> getAllRules() {
        // Copies the values into a new list, so changing the list leaves the map alone; the order
        // follows HashMap iteration, not the order in which rules were added.
        return new ArrayList<>(rules.values());
    }

    public List<FieldRule> getRequiredRules() {
        List<FieldRule> filtered = new ArrayList<>();
        for (FieldRule rule : rules.values()) {
            // Keeps every rule with a nonzero TextInputLayout id, whatever its enabled flag.
            if (rule.layoutId != 0) {
                filtered.add(rule);
            }
        }
        return filtered;
    }

    // --- Must be implemented by subclasses ---
    public abstract void configure();

    // --- FieldRule data class ---
    public static class FieldRule {

        public final int viewId;
        public final int layoutId;
        public final int messageId;
        public final int containerId;
        public boolean enabled;
        public boolean hintEnabled;
        public HintSetter hintSetter;

        public FieldRule(int viewId, int layoutId, int messageId) {
            // Both short constructors start a rule with hintEnabled true and enabled false; note
            // that the full constructor takes hintEnabled before enabled.
            this(viewId, layoutId, messageId, 0, true, false);
        }

        public FieldRule(int viewId, int layoutId, int messageId, int containerId) {
            this(viewId, layoutId, messageId, containerId, true, false);
        }

        public FieldRule(int viewId,
                         int layoutId,
                         int messageId,
                         int containerId,
                         boolean hintEnabled,
                         boolean enabled) {

            this.viewId = viewId;
            this.layoutId = layoutId;
            this.messageId = messageId;
            this.containerId = containerId;
            this.enabled = enabled;
            this.hintEnabled = hintEnabled;
        }
    }

    // --- Optional hint updater ---
    public interface HintSetter {
        /**
         * Implementations in this package look up TextInputLayouts in the given view and set their
         * hint text.
         */
        void applyHint(View fragmentView);
    }

    // --- Required for subclasses to use rules.add() ---
    protected class RuleMap extends HashMap<Integer, FieldRule> {
        public void add(FieldRule rule) {
            // put replaces any rule already stored under the same view id.
            put(rule.viewId, rule);
        }
    }

}
