package com.quaneto.h.l.currency;

/**
 * Formats a value together with the currency label, which is placed on the left or on the right
 * side of the number and may be separated from it by a space.
 */
public interface CurrencyFormatter {

    /**
     * Where the currency label sits relative to the formatted number.
     */
    enum CurrencySide {LEFT, RIGHT}

    /**
     * @param value Any value
     * @return Formatted value according to flavour
     * */
    String format2(double value);
}
