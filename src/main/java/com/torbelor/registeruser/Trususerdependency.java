/*
 * Class under this name that inherits TrususerdependencyImpl and adds nothing.
 */
package com.torbelor.registeruser;

public class Trususerdependency extends TrususerdependencyImpl {

}
