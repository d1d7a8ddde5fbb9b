package com.torbelor.registeruser;

/****************************************
  *          实体类             *
  * 表 Trusprovince类
 ****************************************/
public class Trusprovince extends TrusprovinceImpl { 

}
