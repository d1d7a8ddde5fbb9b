package com.torbelor.operator;

/**
 * 角色定义表
 */
public class TopmroleList extends TopmroleListImpl{

}
