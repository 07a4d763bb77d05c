/*
 * Mutable Entity for a shop promotion: who posted it, which shop and community, its category and
 * location, the discount, the active period, a description, the listed items and photos. Each
 * value is stored and returned through a plain getter and setter with no checks. No rule between
 * values, such as the start preceding the end, is kept here.
 */
package com.quaneto.orm.feed;

import com.quaneto.upload2.CropResult;
import com.quaneto.enums.ShopCategory;
import com.quaneto.model.Entity;
import com.quaneto.orm.model.Address2;
import com.quaneto.utils.ItemList;

import org.joda.time.DateTime;

/**
 * Shop promotion with a discount and a start and end date
 */
public class Promotion extends Entity<Promotion> {
    private static final long serialVersionUID = 1L;

    private String author;

    private Address2 location;

    private ShopCategory category;

    private String community;

    private String name;

    private String shop;

    /**
     * Stored as a plain int without range checks; the class does not define its unit.
     */
    private int discount;

    /**
     * startDate and endDate are independent Joda DateTime values; nothing here compares them or
     * rejects a null.
     */
    private DateTime startDate;

    private DateTime endDate;

    private String description;

    /**
     * Items are held in an ItemList whose elements are String arrays; the wrapper is stored and
     * returned as the same reference.
     */
    private ItemList<String[]> items;

    /**
     * As with items, setPhotos keeps the caller's array and getPhotos returns that same array.
     */
    private CropResult[] photos;

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setPhotos(CropResult[] photos) {
        this.photos = photos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategory(ShopCategory category) {
        this.category = category;
    }

    public ShopCategory getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public ItemList<String[]> getItems() {
        return items;
    }

    public void setItems(ItemList<String[]> items) {
        this.items = items;
    }

    public CropResult[] getPhotos() {
        return photos;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public Address2 getLocation() {
        return location;
    }

    public void setLocation(Address2 location) {
        this.location = location;
    }

    public String getShop() {
        return shop;
    }
}
