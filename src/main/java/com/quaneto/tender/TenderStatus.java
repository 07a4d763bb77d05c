/*
 * Tender states, read from statusEnum and sent by name as searchTenders status filters.
 */
package com.quaneto.tender;

public enum TenderStatus {
    OPEN,
    CLOSED_FOR_OFFERS,
    CLOSED
}
