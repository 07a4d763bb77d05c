/*
 * Status reply body whose success flag is emitted by both status calls in PaymentRepositoryImpl.
 */
package com.quaneto.i.d.payment;

public class PaymentStatusResponse {
    public boolean success;
}
