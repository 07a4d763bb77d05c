package com.quaneto.i.removal;

public interface ItemRemover {

	/**
	 * type and id go straight into the request path as two segments.
	 */
	g.b.b_2 delete(String type, String id);
}
