/*
 * Adds nothing to TrusrolefunctionImpl and inherits all its behaviour.
 */
package com.torbelor.registeruser;

public class Trusrolefunction extends TrusrolefunctionImpl {

}
