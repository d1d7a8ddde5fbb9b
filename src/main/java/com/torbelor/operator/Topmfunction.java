/*
 * Adds no members to TopmfunctionImpl beyond a public no-argument constructor.
 */
package com.torbelor.operator;

//topmfunction实现类
public class Topmfunction extends TopmfunctionImpl
{

	public Topmfunction()
	{

	}
}
