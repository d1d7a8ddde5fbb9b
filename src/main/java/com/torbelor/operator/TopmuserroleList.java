/*
 * Role-assignment list; all list-building logic comes from TopmuserroleListImpl.
 */
package com.torbelor.operator;

/**
 * 操作员角色容器集合类
 */
public class TopmuserroleList extends TopmuserroleListImpl {

    public TopmuserroleList() {}



}
