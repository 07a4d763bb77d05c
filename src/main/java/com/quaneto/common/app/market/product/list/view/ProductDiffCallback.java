/*
 * Tells DiffUtil how two product lists differ. Rows match by product id, and a matched row counts
 * as unchanged when its name and price are both equal.
 */
package com.quaneto.common.app.market.product.list.view;

import androidx.recyclerview.widget.DiffUtil;

import com.quaneto.i.d.product.Product;

import java.util.List;

class ProductDiffCallback extends DiffUtil.Callback {
    private final List<Product> oldList;
    private final List<Product> newList;

    ProductDiffCallback(List<Product> oldList, List<Product> newLIst) {
        this.oldList = oldList;
        this.newList = newLIst;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        Product oldProduct = this.oldList.get(oldPos);
        Product newProduct = this.newList.get(newPos);
        // getName is called on the old product, so an old name must not be null. Prices are
        // compared null-safely.
        boolean isNameEqual = oldProduct.getName().equals(newProduct.getName());
        boolean isPriceEqual = areEqual(oldProduct.getPrice(), newProduct.getPrice());
        return isNameEqual && isPriceEqual;
    }

    @Override
    public boolean areItemsTheSame(int oldPos, int newPos) {
        Product oldProduct = oldList.get(oldPos);
        Product newProduct = newList.get(newPos);
        return oldProduct.getId().equals(newProduct.getId());
    }

    private static <T> boolean areEqual(T left, T right) {
        // Two nulls count as equal; one null and one value do not.
        return left != null ? left.equals(right) : right == null;
    }
}
