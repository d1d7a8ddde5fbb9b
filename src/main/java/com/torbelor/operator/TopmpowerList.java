package com.torbelor.operator;

/**
 * 权限定义表
 */
public class TopmpowerList extends TopmpowerListImpl {
}
