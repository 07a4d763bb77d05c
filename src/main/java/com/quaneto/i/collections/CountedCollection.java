/*
 * Serializable holder pairing a collection with an int count, both exposed only through getters.
 */
package com.quaneto.i.collections;

import java.io.Serializable;
import java.util.Collection;

public class CountedCollection<T extends Collection> implements Serializable {

	private int count;

	private T data;

	public int getCount() {
		return count;
	}

	public T getData() {
		return data;
	}
}
