/*
 * Wraps a list of GameSummary records with a count.
 */
package com.quaneto.orm.feed;

import java.io.Serializable;
import java.util.List;

public class GameSummaryResponse implements Serializable {
    int count;
    private List<GameSummary> data;

    public List<GameSummary> getData() {
        return data;
    }
}
