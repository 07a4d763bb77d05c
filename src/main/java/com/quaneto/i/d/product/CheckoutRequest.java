/*
 * Request body for a product checkout: new CheckoutRequest("p1", 2) yields quantity 2 and a nested
 * product object holding only the id "p1".
 */
package com.quaneto.i.d.product;

public class CheckoutRequest {
    private int quantity;
    private CheckoutProduct product;

    public static class CheckoutProduct {
        private String id;

        public CheckoutProduct(String id) {
            this.id = id;
        }
    }

    public CheckoutRequest(String id, int quantity) {
        this.quantity = quantity;
        this.product = new CheckoutProduct(id);
    }
}
