/*
 * Builds a comma-separated string of a corporation id followed by the ids of its descendants in
 * topmcorporation whose statusid is 2. It walks the parentid links depth-first and runs one query
 * per visited node.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TopmcorporationroleList extends TopmcorporationroleListImpl
{

	public TopmcorporationroleList()
	{

	}
	/**
	 * The result always starts with the given id, even when it has no children. For example, 5
	 * with children 7 (which has child 9) and 8 yields "5,7,9,8".
	 */
	public static String getCorporationid(Connection con,long corporationid) throws SQLException
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		String str2="";
		int i=0;
		int level=0;

		try
		{
			sql="select corporationid,corporationname,parentid from topmcorporation where statusid=2 and parentid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,corporationid);
			rs=stmt.executeQuery();
			str=corporationid+"";
			level=1;
			while(rs.next())
			{
				str+=","+rs.getLong("corporationid");
				str+=createChildTree2(con,level+1,rs.getLong("corporationid"),corporationid);

			}
			stmt.close();
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return str;
	}
	/**
	 * Returns ",id" for each child followed by that child's own subtree, or an empty string for a
	 * leaf, so the caller can append the result directly.
	 */
	public static String createChildTree2(Connection con,int level,long tmpcorporationid,long corporationid) throws SQLException
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		String str2="";
		int i=0;

		try
		{
				sql="select corporationid,corporationname,parentid from topmcorporation where statusid=2 and parentid=?";
				stmt=con.prepareStatement(sql);
				stmt.setLong(1,tmpcorporationid);
				rs=stmt.executeQuery();
				while(rs.next())
				{
					str+=","+rs.getLong("corporationid");
					str+=createChildTree2(con,level+1,rs.getLong("corporationid"),corporationid);
				}
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return str;
	}

}
