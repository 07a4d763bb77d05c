/*
 * Holds one banner record from the banners endpoint, with its campaign and image.
 * BannerEntityMapper reads the campaign id and name, the image src and the target. No setters or
 * constructors are declared, so values are set from outside this code.
 */
package com.quaneto.i.d.banner;

public class Banner {

    private String id;
    private int status;
    private int platform;
    private Campaign campaign;
    private BannerImage image;
    private String place;
    private String target;

    public Campaign getCampaign() {
        return campaign;
    }

    public BannerImage getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }

    public String getTarget() { return target; }

    static final class Campaign {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    static final class BannerImage {
        private String name;
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
