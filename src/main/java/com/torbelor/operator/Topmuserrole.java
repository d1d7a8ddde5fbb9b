/*
 * Role-to-user row type; everything except its constructor comes from TopmuserroleImpl.
 */
package com.torbelor.operator;

/**
 * 操作员角色类
 */
public class Topmuserrole extends TopmuserroleImpl {

   public Topmuserrole() {}



}
