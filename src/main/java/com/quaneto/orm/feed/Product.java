/*
 * Mutable Entity for an item a member sells, grouping its catalog classification, seller and
 * community, stock and price, description, location and photos. Every field is read and written
 * through a plain getter and setter with no checks. The nested ItemCategory carries an id and a
 * name as public fields.
 */
package com.quaneto.orm.feed;

import com.quaneto.enums.DeliveryType;
import com.quaneto.enums.ShopCategory;
import com.quaneto.upload2.CropResult;
import com.quaneto.model.Entity;
import com.quaneto.orm.model.Address2;

/**
 * Member's product for sale
 */
public class Product extends Entity<Product> {
    private static final long serialVersionUID = 1L;
    /**
     * Quantity bounds of 1 to 100 for callers to apply; setQuantity stores any int it is given,
     * including 0 or a negative value.
     */
    public static final int MAX_QUANTITY = 100;
    public static final int MIN_QUANTITY = 1;

    private ShopCategory category;

    private ItemCategory itemCategory;

    private String author;

    private DeliveryType deliveryMethod;

    private String community;

    private String name;

    private int quantity;

    private double price;

    private String description;

    private Address2 location;

    /**
     * setPhotos stores the array reference and getPhotos returns it, so edits to the array through
     * either side show up in this product.
     */
    private CropResult[] photos;

    public void setCategory(ShopCategory category) {
        this.category = category;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public void setDeliveryMethod(DeliveryType deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public ShopCategory getCategory() {
        return category;
    }

    public String getCommunity() {
        return community;
    }

    public DeliveryType getDeliveryMethod() {
        return deliveryMethod;
    }

    public ItemCategory getItemCategory() {
        return itemCategory;
    }

    public void setItemCategory(ItemCategory itemCategory) {
        this.itemCategory = itemCategory;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public CropResult[] getPhotos() {
        return photos;
    }

    public Address2 getLocation() {
        return location;
    }

    public void setPhotos(CropResult[] photos) {
        this.photos = photos;
    }

    public void setLocation(Address2 location) {
        this.location = location;
    }

    /**
     * Plain holder read and written through its public id and name fields, since it declares no
     * accessors; getItemCategory returns null until setItemCategory is called.
     */
    public static class ItemCategory {

        public String id;

        public String name;
    }
}
