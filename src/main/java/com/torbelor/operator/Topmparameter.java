/*
 * Concrete parameter record; its fields and database methods all come from TopmparameterImpl.
 */
package com.torbelor.operator;

public class Topmparameter extends TopmparameterImpl {

}
