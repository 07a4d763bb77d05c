/*
 * Holds one poll answer's id, label and vote count.
 */
package com.quaneto.orm.model;

import java.io.Serializable;

public class PollOption implements Serializable {

    private String id;

    private String label;
    private int index;
    private int votesCount;

    public void setVotesCount(int votesCount) {
        this.votesCount = votesCount;
    }

    public String getLabel() {
        return label;
    }

    public int getVotesCount() {
        return votesCount;
    }

    /**
     * This getter and setter pair works on the same votesCount field as getVotesCount and
     * setVotesCount, so a write through either setter is seen by both getters.
     */
    public int getVoteCount() {
        return votesCount;
    }

    public void setVoteCount(int voteCount) {
        this.votesCount = voteCount;
    }

    public String getId() {
        return id;
    }

}
