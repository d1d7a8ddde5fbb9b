/*
 * Empty subclass giving TrususerprofessionalImpl a plain class name.
 */
package com.torbelor.registeruser;

public class Trususerprofessional extends TrususerprofessionalImpl {

	public Trususerprofessional() {
	}

}
