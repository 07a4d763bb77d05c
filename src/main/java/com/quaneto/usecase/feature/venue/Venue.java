package com.quaneto.usecase.feature.venue;

/**
 * The place where an event is held.
 */
public class Venue {
}
