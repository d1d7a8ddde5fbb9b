package com.torbelor.registeruser;

/**
 * A JavaBean-style helper class for the table 'truscertificate'.
 * This extends TruscertificateListImpl.
 */
public class TruscertificateList extends TruscertificateListImpl
{
}
