/*
 * Model of stream metadata; of its seven fields only the preview image URL has a getter.
 */
package com.quaneto.i.d.upload;

public class VideoMetadata {

    private String id;
    private String image;
    private String videoUrl;
    private int duration;
    private String name;
    private String type;
    private int options;

    public String getImage() {
        return image;
    }
}
