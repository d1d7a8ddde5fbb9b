/*
 * Builder contract: buildFilter computes the filter first, and getFilter then returns it.
 */
package com.torbelor.common.ubb;

public interface FilterBuilder {
	public void buildFilter();
	public Filter getFilter();
}
