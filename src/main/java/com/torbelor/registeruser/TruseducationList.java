/*
 * Exposes TruseducationListImpl under the name TruseducationList, adding only a no-argument
 * constructor.
 */
package com.torbelor.registeruser;

/**
 * 表Truseducation的操作类
 */
public class TruseducationList extends TruseducationListImpl {
  public TruseducationList() {
    super();
  }
}
