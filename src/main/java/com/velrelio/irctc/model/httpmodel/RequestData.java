/*
 * Wraps one public String field with a pass-through getter and setter.
 */
package com.velrelio.irctc.model.httpmodel;

public class RequestData {

	public String getJsonIn() {
		return jsonIn;
	}

	public void setJsonIn(String jsonIn) {
		this.jsonIn = jsonIn;
	}

	public String jsonIn;
}
