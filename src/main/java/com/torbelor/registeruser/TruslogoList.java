package com.torbelor.registeruser;

  //logo类查询类
public class TruslogoList extends TruslogoListImpl{
}
