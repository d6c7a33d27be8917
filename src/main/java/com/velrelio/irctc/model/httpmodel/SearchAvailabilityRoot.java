/*
 * Pairs a Metadata object with a two-level map from String keys, to String keys, to Datum values.
 */
package com.velrelio.irctc.model.httpmodel;

import java.util.Map;

public class SearchAvailabilityRoot {

	public Map<String, Map<String, Datum>> data;
	public Metadata metadata;

	/**
	 * Returns the stored map itself, so changes made through it alter this object.
	 */
	public Map<String, Map<String, Datum>> getData() {
		return data;
	}

	public Metadata getMetadata() {
		return metadata;
	}

	public void setData(Map<String, Map<String, Datum>> data) {
		this.data = data;
	}

	public void setMetadata(Metadata metadata) {
		this.metadata = metadata;
	}
}
