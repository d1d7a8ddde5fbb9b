package com.torbelor.operator;

/**
 * 
 * 类型表列表
 */
public class TcmmtypeList extends TcmmtypeListImpl {
}
