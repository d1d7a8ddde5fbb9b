/*
 * Exposes TruseducationImpl under the name Truseducation, adding only a constructor.
 */
package com.torbelor.registeruser;

/**
 * 表Truseducation的操作类
 */
public class Truseducation extends TruseducationImpl {
  public Truseducation() {
    super();
  }
}
