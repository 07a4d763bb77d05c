/*
 * Serializable pair of key and value strings, typed as an Entity of Comment. UpdateModelTask
 * serializes one to JSON as the body of its vote call.
 */
package com.quaneto.q.e.update;

import com.quaneto.orm.feed.Comment;
import com.quaneto.model.Entity;

public class KeyValueParams extends Entity<Comment> {

	private static final long serialVersionUID = 1L;
	
	String key;
	String value;
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getValue() {
		return value;
	}
	
	public String getKey() {
		return key;
	}
}
