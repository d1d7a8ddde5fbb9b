/*
 * Empty subclass; all list behaviour comes from TrususerhobbyListImpl.
 */
package com.torbelor.registeruser;

public class TrususerhobbyList
    extends TrususerhobbyListImpl {
}
