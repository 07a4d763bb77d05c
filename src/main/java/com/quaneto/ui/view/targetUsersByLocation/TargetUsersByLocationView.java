/*
 * A compound settings row that inflates its own layout, styles it with the application's theme and
 * reads a targeting mode from its XML attributes. The mode picks the title text, and the switch
 * shows or hides the radius field. The constructors go through init, which styles the layout,
 * reads the attributes, looks up the children and then calls bindViews; bindViews uses those
 * children, so it must run last. Callers fill the radius with setRadiusValue, read it back with
 * getRadiusValue and flag bad input with showError.
 */
package com.quaneto.ui.view.targetUsersByLocation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.AppStyleables;
import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.TimeUtils;
import com.sarcs.members.R;

public class TargetUsersByLocationView extends LinearLayout {

    private TextInputLayout radiusLayout;
    private EditText radiusInput;
    private Switch modeSwitch;
    private TextView switchText, titleText;
    /**
     * Stays EMERGENCY unless an XML attribute supplies another id in init.
     */
    private TargetMode mode = TargetMode.EMERGENCY;

    public enum InputError {
        valueNotValid
    }

    public enum TargetMode {
        EMERGENCY(0),
        ANNOUNCEMENT(1);
        int id;

        TargetMode(int id) {
            this.id = id;
        }

        /**
         * Searches the constants in turn for a matching id; an id with no constant, such as 2,
         * throws IllegalArgumentException and fails the inflation.
         */
        public static TargetMode fromId(int id) {
            for (TargetMode mode : values()) {
                if (mode.id == id) {
                    return mode;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    public TargetUsersByLocationView(Context context) {
        super(context);
        init(context, null);
    }

    public TargetUsersByLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TargetUsersByLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With this view passed as the root, the layout's children are attached to this
        // LinearLayout and the returned view is this view, so the cast to ViewGroup below holds.
        View view = LayoutInflater.from(context).inflate(R.layout.feed_item_target_by_location, this);

        PositionInApplication app = (PositionInApplication) context.getApplicationContext();
        ThemeProvider theme = app.getThemeProvider();
        LightViewStyler styler = new LightViewStyler(theme.getTheme());
        // Styling runs before the children are looked up, so every inflated child gets the theme
        // colours before any text is set on it.
        styler.styleChildren((ViewGroup) view);
        if (attrs != null) {

            TypedArray root = context.obtainStyledAttributes(attrs, AppStyleables.TargetUsersByLocationView);
            try {
                // Reads index 0 of the styleable array with a default of 0, so a tag that leaves
                // the attribute out maps to EMERGENCY.
                mode = TargetMode.fromId(root.getInt(0, 0));

            } finally {
                // Recycled in finally so the TypedArray is released even when fromId throws.
                root.recycle();
            }
        }
        modeSwitch = (Switch) view.findViewById(R.id.sw_target_by_location);
        switchText = (TextView) view.findViewById(R.id.tv_target_by_location_switch_text);
        titleText = (TextView) view.findViewById(R.id.tv_target_by_location);
        radiusLayout = (TextInputLayout) view.findViewById(R.id.til_target_by_location_radius);
        radiusInput = (EditText) view.findViewById(R.id.et_target_by_location_radius);
        bindViews();
    }

    public void bindViews() {
        switchText.setText(getResources().getString(R.string.target_by_location_title));
        // The listener fires only when the checked state changes, so the radius field's starting
        // visibility comes from the layout until the switch is first toggled.
        modeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setRadiusVisible(isChecked));
        // Prefills the radius field with the text "10.0".
        radiusInput.setText(String.valueOf(10.0));
        setMode(mode);
    }

    /**
     * Only changes the title text; an unknown or null mode matches neither branch and leaves the
     * title as it is.
     */
    public void setMode(TargetMode mode) {
        if (mode == TargetMode.EMERGENCY)
            titleText.setText(getResources().getString(R.string.target_by_location_text));
        if (mode == TargetMode.ANNOUNCEMENT)
            titleText.setText(getResources().getString(R.string.target_by_location_text_announcement));
    }

    public void showError(InputError error) {
        switch (error) {
            case valueNotValid:
                radiusLayout.requestFocus();
                // Focusing the layout first brings the field into view, then setError shows the
                // message under it.
                radiusLayout.setError(getResources().getString(R.string.invalid_amount));
                break;

            default:
                break;
        }
    }

    public void setContentVisible(boolean isContentVisible) {
        if (isContentVisible)
            setVisibility(View.VISIBLE);
        else
            setVisibility(View.GONE);
    }

    private void setRadiusVisible(boolean isContentVisible) {
        if (isContentVisible)
            radiusLayout.setVisibility(View.VISIBLE);
        else
            radiusLayout.setVisibility(View.GONE);
    }

    // null when targeting is off, -1 for an empty field, 10 for input that is not a valid number
    public Double getRadiusValue() {
        if (!modeSwitch.isChecked())
            return null;
        String amountStr = radiusInput.getText().toString();
        if (StringUtils.isEmpty2(amountStr))
            return -1d;
        // Reached only with non-empty text, so only the numeric check can send it to the fallback
        // of 10.
        if (StringUtils.isEmpty2(amountStr) || (!TimeUtils.isValidDouble(amountStr))) {
            return 10d;
        }
        return TimeUtils.parseDouble(amountStr);
    }

    /**
     * Turning the switch on fires the listener and shows the radius field if it was off; for
     * example, a radius of 5.0 writes the text "5.0".
     */
    public void setRadiusValue(Double radius) {
        modeSwitch.setChecked(true);
        radiusInput.setText(String.valueOf(radius));
    }
}
