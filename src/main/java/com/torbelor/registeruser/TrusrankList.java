/*
 * Concrete rank list type that inherits all loading behaviour from TrusrankListImpl.
 */
package com.torbelor.registeruser;

public class TrusrankList extends TrusrankListImpl {
	
}
