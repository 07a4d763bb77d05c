/*
 * Gson-mapped node of a permission tree: a type name, the action strings granted for that type,
 * and child nodes of the same shape under "entities", all read by PermissionManager's checks. Each
 * field stays null when its key is absent from the JSON.
 */
package com.quaneto.permission;

import com.google.gson.annotations.SerializedName;
import com.quaneto.model.Entity;

import java.util.List;

public class PermissionNode extends Entity<PermissionNode> {

	private static final long serialVersionUID = 1L;

	public PermissionNode(){
		
	}
	
	public List<String> getActions(){
		return this.actions;
	}
	
	public List<PermissionNode> getEntities(){
		return this.entities;
	}
	
	public String getType(){
		return this.type;
	}
	
	@SerializedName("actions")
	private List<String> actions;
	
	@SerializedName("entities")
	private List<PermissionNode> entities;
	
	@SerializedName("type")
	private String type;
	
}
