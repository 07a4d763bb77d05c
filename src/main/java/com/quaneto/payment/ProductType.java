/*
 * Kinds of product a PurchaseOrder can be for, held in its paymentType field.
 */
package com.quaneto.payment;

public enum ProductType {
    MEMBERSHIP, DONATION, TREE_DONATION, PRODUCT, AMBULANCE_MEMBERSHIP, LICENCE, GAME
}
