/*
 * Concrete certificate type with all behaviour inherited from TrususercertificateImpl.
 */
package com.torbelor.registeruser;

public class Trususercertificate extends TrususercertificateImpl {

}
