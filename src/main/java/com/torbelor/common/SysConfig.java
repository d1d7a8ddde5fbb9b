/*
 * Keeps a lazily loaded map of configuration rows from one parameter table. Each row is keyed as
 * "ModuleID:Parameterid" and its value is the Parametername column. The map is read in full on the
 * first lookup, and a no-argument call forces a reload. The constructor chooses the table.
 */
package com.torbelor.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

public class SysConfig{
	protected Hashtable params;
	protected String configTable;

	
	public SysConfig(boolean isAdmin)
	{
		// isAdmin selects topmparameter, otherwise trusparameter; the no-argument constructor uses
		// topmparameter.
		if(isAdmin)
		{
			configTable = "topmparameter";
		}
		else
		{
			configTable = "trusparameter";
		}
	}
	public SysConfig()
	{
		configTable = "topmparameter";
	}

	protected Connection getConnection() throws LogException
	{
		return ConnPoolHandler.getConnection();
	}

	public String getParamValue(String moduleID,String paramName)
	{
		loadParam(false);
		Hashtable loadedParams = params;
		// Null when no load has yet succeeded.
		if(loadedParams == null) return null;
		return (String) loadedParams.get(moduleID + ":" + paramName);
	}
	public String getParamValue(String moduleID,String paramName,String defaultValue)
	{
		String value = getParamValue(moduleID,paramName);
		if(value == null)
		{
			// Also used when the load failed, since the lookup then returns null.
			value = defaultValue;
		}
		return value;
	}
	public void getParamValue()
	{
		loadParam(true);		
	}
	protected void loadParam(boolean bForce)
	{
		// Loads only once unless forced. The map is replaced only after the query completes, so a
		// failed load keeps the previous map, or is retried on the next lookup if none exists.
		if(!bForce && params != null) return;
		Connection con = null;
		Statement stmt = null;
		Hashtable loaded = new Hashtable();
		try
		{
			con = getConnection();
			stmt = con.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM " + configTable);
			while(rs.next())
			{
				String moduleId = rs.getString("ModuleID");
				String paramValue = rs.getString("Parametername");
				// Rows with a null module or value are skipped.
				if(moduleId == null || paramValue == null) continue;
				// Only the module part is trimmed, so " SMS " with id "port" gives the key
				// "SMS:port", while whitespace in the id stays in the key.
				loaded.put(	moduleId.trim() + ":" + rs.getString("Parameterid"),
							paramValue);
			}
			params = loaded;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(stmt != null) stmt.close();
				if(con != null) closeConnection(con);
				con = null;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	/**
	  * 关闭数据库连接
	  * @param con an open connection to be closed
	 */
	protected void closeConnection(Connection con)
	{
		try
		{
			// Errors from the pool are swallowed so the finally block in loadParam cannot throw.
			ConnPoolHandler.closeConnection(con);
		}
		catch(Exception e)
		{

		}
	}
}
