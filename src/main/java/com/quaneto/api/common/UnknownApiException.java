/*
 * Package-private exception for error responses matching no known shape.
 */
package com.quaneto.api.common;

class UnknownApiException extends Exception {
}
