package com.torbelor.registeruser;

//模块类
public class Trusmodule extends TrusmoduleImpl{
}
