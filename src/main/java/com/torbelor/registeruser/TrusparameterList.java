package com.torbelor.registeruser;

/****************************************
  *          数据类             *
  * 表 Trusparameter类
 ****************************************/
public class TrusparameterList extends TrusparameterListImpl { 

}
