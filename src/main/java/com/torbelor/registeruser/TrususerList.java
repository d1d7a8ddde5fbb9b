/*
 * Concrete user list type with all behaviour inherited from TrususerListImpl.
 */
package com.torbelor.registeruser;

public class TrususerList extends TrususerListImpl {}
