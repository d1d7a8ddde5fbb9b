/*
 * Declares nothing itself; all behaviour comes from TrususerprofessionalListImpl.
 */
package com.torbelor.registeruser;

public class TrususerprofessionalList extends TrususerprofessionalListImpl{
}
