/*
 * Formats a number with a DecimalFormat pattern and joins it to the currency label string from
 * resources. The label goes on the chosen side, with an optional space between.
 */
package com.quaneto.h.l.currency;

import android.content.Context;

import com.sarcs.members.R;

import java.text.DecimalFormat;

public class PatternCurrencyFormatter implements CurrencyFormatter {
    private final String pattern;
    private final Context context;
    private final CurrencySide side;
    private final boolean withSpace;

    public PatternCurrencyFormatter(String pattern, Context context, CurrencySide side, boolean withSpace) {
        this.pattern = pattern;
        this.context = context;
        this.side = side;
        this.withSpace = withSpace;
    }

    @Override
    public String format2(double value) {
        // A new formatter is built on each call, so instances keep no formatter state.
        // DecimalFormat rounds half-even, so under "#" 12.5 gives "12" and 13.5 gives "14".
        final DecimalFormat formatter = new DecimalFormat(pattern);
        String v = formatter.format(value);
        String currencyLabel = context.getString(R.string.currency_label);
        String space = withSpace ? " " : "";
        // With label L and the value "12", LEFT with a space gives "L 12", and RIGHT without one
        // gives "12L".
        switch (side){
            case RIGHT:
                return String.format("%s%s%s", v, space, currencyLabel);
            case LEFT:
                return String.format("%s%s%s", currencyLabel, space, v);
            default:
                throw new RuntimeException("Currency letter side is not handled for value:"+side);
        }
    }
}
