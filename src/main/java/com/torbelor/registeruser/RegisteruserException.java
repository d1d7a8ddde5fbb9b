package com.torbelor.registeruser;

/** Simply extends java.lang.Exception, but with two constructors. */
public class RegisteruserException extends Exception
{
	public RegisteruserException()
	{
		super();
	}


	public RegisteruserException(String message)
	{
		super(message);
    }
}
