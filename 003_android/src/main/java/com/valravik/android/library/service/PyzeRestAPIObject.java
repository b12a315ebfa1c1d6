/*
 * Pairs a target class name with the JSON payload sent for it to the server. Both fields are
 * mutable through setters.
 */
package com.valravik.android.library.service;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Object used by the library for communicating to pyze server.
 * 
 * 
 */
public class PyzeRestAPIObject implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String className;
	private JSONObject jsonObject;

	public PyzeRestAPIObject(String theClassName) {
		className = theClassName;
		// A fresh empty object, so getJsonObject never returns null for this constructor.
		jsonObject = new JSONObject();
	}

	public PyzeRestAPIObject(String theClassName, JSONObject jsonObject2) {
		className = theClassName;
		// Keeps the caller's reference, so later changes by the caller show up here.
		jsonObject = jsonObject2;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

}
