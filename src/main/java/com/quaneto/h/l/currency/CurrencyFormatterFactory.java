package com.quaneto.h.l.currency;

import android.content.Context;

public class CurrencyFormatterFactory {

    public static CurrencyFormatter create(Context context){
        // Pattern "#" keeps no fraction digits: 12.6 becomes "13".
        return createWithPattern("#", context);
    }

    public static CurrencyFormatter createWithPattern(String pattern, Context context){
        // The label is always on the left, followed by one space.
        return new PatternCurrencyFormatter(pattern, context, CurrencyFormatter.CurrencySide.LEFT, true);
    }
}
