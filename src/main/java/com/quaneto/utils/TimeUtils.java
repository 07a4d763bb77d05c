package com.quaneto.utils;

/**
 * Reads numbers typed by the user or kept as text. Text that is not a number reads as 0.
 */
public class TimeUtils {

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0d;
        }
    }

    public static boolean isValidDouble(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /**
     * Only a positive, finite amount can be paid.
     */
    public static boolean isValidAmount(double amount) {
        return amount > 0 && !Double.isInfinite(amount) && !Double.isNaN(amount);
    }
}
