/*
 * Concrete certificate list type adding nothing to TrususercertificateListImpl.
 */
package com.torbelor.registeruser;

public class TrususercertificateList extends TrususercertificateListImpl {
}
