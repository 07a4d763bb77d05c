/*
 * Names a field for FieldBinder.readField, which compares it ignoring case.
 */
package com.quaneto.descriptor;

public interface FieldKey {
    String getField();
}
