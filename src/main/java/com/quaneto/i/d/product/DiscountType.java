/*
 * The two ways a declared product discount is expressed: a percentage or a cash amount.
 */
package com.quaneto.i.d.product;

public enum DiscountType {
    PERCENT,
    CASH
}
