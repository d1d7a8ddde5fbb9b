/*
 * Public type for trususerfile rows, adding nothing to what TrususerfileImpl provides.
 */
package com.torbelor.registeruser;

public class Trususerfile extends TrususerfileImpl {

}
