package com.torbelor.registeruser;

/****************************************
  *          实体类             *
  * 表 Trusrank类
 ****************************************/
public class Trusrank extends TrusrankImpl { 

}
