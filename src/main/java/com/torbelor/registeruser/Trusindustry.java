/*
 * Concrete industry record type, adding nothing to TrusindustryImpl.
 */
package com.torbelor.registeruser;

public class Trusindustry extends TrusindustryImpl{

}
