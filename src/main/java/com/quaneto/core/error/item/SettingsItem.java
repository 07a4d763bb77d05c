/*
 * A titled entry labelled with the settings string whose click opens the wireless settings screen
 * built by IntentFactory. It uses the Context held by TitledItem.
 */
package com.quaneto.core.error.item;

import android.content.Context;
import android.view.View;

import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

/**
 * Implementation of {@link TitledItem} whose click starts
 * the settings intent built by {@link IntentFactory}
 */
public class SettingsItem extends TitledItem implements ClickableEntry {

    public SettingsItem(Context context) {
        super(context, R.string.settings);
    }

    @Override
    public View.OnClickListener getClickListener() {
        // A new listener is built on each call, and it uses the item's context when clicked.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentFactory.wirelessSettingsIntent(context));
            }
        };
    }

    @Override
    public String getTitle() {
        return title;
    }
}
