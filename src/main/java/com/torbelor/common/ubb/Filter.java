/*
 * Read side of a filter: exposes the filtered string once it has been built.
 */
package com.torbelor.common.ubb;

public interface Filter {
	public String getFilteredStr();
}
