/*
 * Concrete role list type that extends TrusroleListImpl and adds no members.
 */
package com.torbelor.registeruser;

public class TrusroleList extends TrusroleListImpl {
	
}
