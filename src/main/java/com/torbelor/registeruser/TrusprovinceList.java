package com.torbelor.registeruser;

/****************************************
  *          数据类             *
  * 表 Trusprovince类
 ****************************************/
public class TrusprovinceList extends TrusprovinceListImpl { 

}
