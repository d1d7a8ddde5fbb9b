package com.torbelor.operator;

/**
 * 操作员功能权限表 topmuserfunction
 */
public class Topmuserfunction extends TopmuserfunctionImpl {

}
