/*
 * Holds the comment count that PollApi.getPollStats reads from a poll's JSON.
 */
package com.quaneto.api.polls;

public class PollStats {
    public int numOfComments;
}
