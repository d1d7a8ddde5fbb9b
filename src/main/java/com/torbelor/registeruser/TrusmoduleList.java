package com.torbelor.registeruser;

  //模块类查询类
public class TrusmoduleList extends TrusmoduleListImpl{
}
