/*
 * One tender type. getTenderTypeNames sorts the types by ascending order and returns their names.
 */
package com.quaneto.tender;

public class TenderType {
    private String name;
    private int order;

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }
}
