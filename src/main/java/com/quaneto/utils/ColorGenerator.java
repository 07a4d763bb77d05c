/*
 * Maps a key to one colour of a list by the key's hash code, so keys with equal hash codes get the
 * same colour.
 */
package com.quaneto.utils;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

/**
 * Picks a colour for a key from a fixed palette, so the same key always gets the same colour.
 */
public class ColorGenerator {

    public static final ColorGenerator DEFAULT = new ColorGenerator(Arrays.asList(
            Color.parseColor("#e57373"), Color.parseColor("#f06292"), Color.parseColor("#ba68c8"),
            Color.parseColor("#9575cd"), Color.parseColor("#7986cb"), Color.parseColor("#64b5f6"),
            Color.parseColor("#4fc3f7"), Color.parseColor("#4dd0e1"), Color.parseColor("#4db6ac"),
            Color.parseColor("#81c784"), Color.parseColor("#aed581"), Color.parseColor("#ff8a65"),
            Color.parseColor("#d4e157"), Color.parseColor("#ffd54f"), Color.parseColor("#ffb74d"),
            Color.parseColor("#a1887f"), Color.parseColor("#90a4ae")));

    private final List<Integer> colors;

    public ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(Object key) {
        // The remainder lies strictly between -size and size, so Math.abs always yields a valid
        // index; for example, hash -23 with 17 colours gives -23 % 17 = -6, which is index 6. An
        // empty list makes the modulo throw ArithmeticException, and a null key throws
        // NullPointerException.
        return colors.get(Math.abs(key.hashCode() % colors.size()));
    }
}
