/*
 * Registers no rules, so getRule returns null for every id and getAllRules is empty.
 */
package com.quaneto.ui.fragment.memberform;

public class DefaultForm extends FormSpec {
    @Override
    public void configure() {

    }
}
