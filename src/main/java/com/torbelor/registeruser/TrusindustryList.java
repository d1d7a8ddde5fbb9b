/*
 * List type for industry records, adding nothing to TrusindustryListImpl.
 */
package com.torbelor.registeruser;

public class TrusindustryList extends TrusindustryListImpl{

}
