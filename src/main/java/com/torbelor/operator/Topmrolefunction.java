package com.torbelor.operator;

/**
 * 角色功能权限表 topmrolefunction
 */
public class Topmrolefunction extends TopmrolefunctionImpl {

}
