/*
 * Response model holding a status string and a nested stream result.
 */
package com.quaneto.i.d.upload;

public class StreamingData {

    private String status;
    private StreamResult result;

    public StreamResult getResult() {
        return result;
    }
}
