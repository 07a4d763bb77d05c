/*
 * Response model for starting a stream upload: a status, the URL where the stream is ready, and
 * nested streaming data.
 */
package com.quaneto.i.d.upload;

public class StreamingStatusResponse {

    private String status;
    private String streamingReadyUrl;
    private StreamingData streamingData;

    public StreamingData getStreamingData() {
        return streamingData;
    }

    public String getStreamingReadyUrl() {
        return streamingReadyUrl;
    }
}
