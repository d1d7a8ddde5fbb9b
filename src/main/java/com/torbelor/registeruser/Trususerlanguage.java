package com.torbelor.registeruser;

/**
*用户使用的语言(外语)::trususerlanguage
*/
public class Trususerlanguage extends TrususerlanguageImpl {
}
