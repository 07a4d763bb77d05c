/*
 * Marks whether a VerificationRequest belongs to a login or a registration.
 */
package com.quaneto.auth.remote;

import java.io.Serializable;

public enum AuthFlow implements Serializable {

    LOGIN, REGISTER
}
