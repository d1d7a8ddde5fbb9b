/*
 * Exposes TrusfunctionImpl under the name Trusfunction, adding only a no-argument constructor that
 * calls super.
 */
package com.torbelor.registeruser;

/**
 * 表Trusfunction的操作类
 */
public class Trusfunction extends TrusfunctionImpl {
  public Trusfunction() {
    super();
  }
}
