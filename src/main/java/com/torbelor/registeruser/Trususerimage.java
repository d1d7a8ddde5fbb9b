/*
 * Public type for trususerimage rows, adding nothing to TrususerimageImpl.
 */
package com.torbelor.registeruser;

public class Trususerimage extends TrususerimageImpl {

}
