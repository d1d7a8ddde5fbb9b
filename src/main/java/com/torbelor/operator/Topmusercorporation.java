/*
 * Concrete topmusercorporation record type whose fields and loading come from
 * TopmusercorporationImpl.
 */
package com.torbelor.operator;

/**
 * <p>Title: Topmusercorporation</p>
 */

public class Topmusercorporation extends TopmusercorporationImpl {

    public Topmusercorporation() {
    }

}
