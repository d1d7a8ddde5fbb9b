package com.torbelor.registeruser;

//系统参数类
public class Trusparameter extends TrusparameterImpl{
}
