/*
 * Contract for deleting an item identified by its type and id.
 */
package com.quaneto.i.removal;

public interface ItemRemover {

	io.reactivex.Completable delete(String type, String id);
}
