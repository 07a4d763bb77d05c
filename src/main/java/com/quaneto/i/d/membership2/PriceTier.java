/*
 * Serializable price tier with from and to bounds, a price and comments. MembershipMapper turns it
 * into a Range, using from and to as min and max, the price as the range id and the comments as
 * the label.
 */
package com.quaneto.i.d.membership2;

import java.io.Serializable;

public class PriceTier implements Serializable {

    private Integer from;
    private Integer to;
    private Long price;
    private String comments;

    public void setFrom(Integer from) {
        this.from = from;
    }

    public void setTo(Integer to) {
        this.to = to;
    }

    public Integer getFrom() {
        return from;
    }

    public Long getPrice() {
        return price;
    }

    public Integer getTo() {
        return to;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
