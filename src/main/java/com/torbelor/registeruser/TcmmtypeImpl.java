/*
 * Maps one row of tcmmtype (typeid, typename, description) onto a bean and runs single-statement
 * JDBC on the caller's connection. The instance methods read into or write from the bean's own
 * fields, while the static ones take column values or ids directly. Other static helpers render
 * every row as HTML option elements for a select list, or look up one name by id. Each method
 * prepares one statement and closes it in a finally block; the connection stays open and belongs
 * to the caller.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TcmmtypeImpl 
{
	private int typeid;
	private String typename;
	private String description;
	public void setTypeid(int typeid){this.typeid=typeid;}	
	public int getTypeid(){return typeid;}	
	public void setTypename(String typename){this.typename=typename;}	
	public String getTypename(){return typename;}	
	public void setDescription(String description){this.description=description;}	
	public String getDescription(){return description;}	
	
	/**
	 * Fills this bean from the row whose typeid matches. If no row matches, the fields keep
	 * whatever values they had before, so a miss cannot be told from the bean alone.
	 */
	public void create(Connection con,int typeid) throws SQLException	
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		try	
		{
			sql = "select typeid,typename,description from tcmmtype where typeid=?";
			stmt = con.prepareStatement(sql);
			stmt.setInt(1,typeid);
			rs = stmt.executeQuery();
			if(rs.next())
			{
				this.typeid = rs.getInt("typeid");	
				this.typename = rs.getString("typename");	
				this.description = rs.getString("description");	
			}
			stmt.close();
		}
		finally
		{ 
			if (stmt!= null) stmt.close(); 
		}	
	}	
	/**
	 * Returns the JDBC update count, normally 1 for the one inserted row.
	 */
	public static int insert(Connection con,int typeid,String typename,String description) throws SQLException	
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try	
		{
			sql = "insert into tcmmtype (typeid,typename,description) values (?,?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setInt(1,typeid);
			stmt.setString(2,typename);
			stmt.setString(3,description);
			cnt = stmt.executeUpdate();
			stmt.close();
		}
		finally
		{ 
			if (stmt!= null) stmt.close(); 
		}	
		return cnt;
	}				
	public int insert(Connection con) throws SQLException	
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try	
		{
			sql = "insert into tcmmtype (typeid,typename,description) values (?,?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setInt(1,typeid);
			stmt.setString(2,typename);
			stmt.setString(3,description);
			cnt = stmt.executeUpdate();
			stmt.close();
		}
		finally
		{ 
			if (stmt!= null) stmt.close(); 
		}	
		return cnt;
	}
	/**
	 * Matches on typeid and rewrites the other two columns; returns 0 when no row has that id.
	 */
	public static int update(Connection con,int typeid,String typename,String description) throws SQLException	
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try	
		{
			sql = "update tcmmtype set typename=?,description=? where typeid=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1,typename);
			stmt.setString(2,description);
			stmt.setInt(3,typeid);
			cnt = stmt.executeUpdate();
			stmt.close();
		}
		finally
		{ 
			if (stmt!= null) stmt.close(); 
		}	
		return cnt;
	}				
	/**
	 * Uses the bean's current fields, so typeid must already hold the target row's id before
	 * calling.
	 */
	public int update(Connection con) throws SQLException	
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try	
		{
			sql = "update tcmmtype set typename=?,description=? where typeid=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1,typename);
			stmt.setString(2,description);
			stmt.setInt(3,typeid);
			cnt = stmt.executeUpdate();
			stmt.close();
		}
		finally
		{ 
			if (stmt!= null) stmt.close(); 
		}	
		return cnt;
	}
	public static int delete(Connection con,int typeid) throws SQLException	
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try	
		{
			sql = "delete from tcmmtype where typeid=?";
			stmt = con.prepareStatement(sql);
			stmt.setInt(1,typeid);
			cnt = stmt.executeUpdate();
			stmt.close();
		}
		finally
		{ 
			if (stmt!= null) stmt.close(); 
		}	
		return cnt;
	}
	/**
	 * Builds one placeholder per id, so three ids give "delete from tcmmtype where typeid in
	 * (?,?,?)", and returns the number of rows removed. A null array throws NullPointerException
	 * at the length check.
	 */
	public static int delete(Connection con,String[] typeid) throws SQLException	
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		int i=0;
		try	
		{
			sql = "delete from tcmmtype where typeid in (";
			for (i=0;i<typeid.length;i++)
			{
				if (i==0)
				{
					sql = sql + "?";
				}
				else
				{
					sql = sql + ",?";
				}
			}
			sql = sql + ")";
			stmt = con.prepareStatement(sql);
			// bind each id as a parameter
			for (i=0;i<typeid.length;i++)
			{
				// Ids are bound as strings, leaving any conversion to the integer typeid column to
				// the driver or database.
				stmt.setString(i+1,typeid[i]);
			}
			cnt = stmt.executeUpdate();
			stmt.close();
		}
		finally
		{ 
			if (stmt!= null) stmt.close(); 
		}	
		return cnt;
	}	
	/**
	 * Returns every row as option markup, ordered by typeid and led by an option with value 0. For
	 * rows (1,"A") and (2,"B") the result is that leading option followed by <option
	 * value="1">A</option><option value="2">B</option>.
	 */
	public static String getTypeid(Connection con) throws SQLException	
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		try	
		{
			sql = "select typeid,typename from tcmmtype order by typeid";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			str = "<option value=\"0\">请选择</option>";
			while (rs.next())
			{
				str = str + "<option value=\""+ rs.getInt("typeid") + "\">"+ rs.getString("typename") + "</option>";
			}
			stmt.close();
			return(str);
		}
		finally
		{ 
			if (stmt!= null) stmt.close(); 
		}	
	}	
	/**
	 * Builds the same list, but the row whose typeid equals the argument gets the selected
	 * attribute. The leading value-0 option is never marked, so an id with no row leaves every
	 * option unselected.
	 */
	public static String getTypeid(Connection con,int typeid) throws SQLException	
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		try	
		{
			sql = "select typeid,typename from tcmmtype order by typeid";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			str = "<option value=\"0\">请选择</option>";
			while (rs.next())
			{
				if (rs.getInt("typeid")==typeid)
				{
					str = str + "<option selected value=\""+ rs.getInt("typeid") + "\">"+ rs.getString("typename") + "</option>";
				}
				else
				{
					str = str + "<option value=\""+ rs.getInt("typeid") + "\">"+ rs.getString("typename") + "</option>";
				}
			}
			stmt.close();
			return(str);
		}
		finally
		{ 
			if (stmt!= null) stmt.close(); 
		}	
	}	
	/**
	 * Returns the empty string when no row matches; a SQL NULL typename comes back as null.
	 */
	public static String getTypename(Connection con,int typeid) throws SQLException	
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		try	
		{
			sql = "select typeid,typename from tcmmtype where typeid=?";
			stmt = con.prepareStatement(sql);
			stmt.setInt(1,typeid);
			rs = stmt.executeQuery();
			str = "";
			if (rs.next())
			{
				str = rs.getString("typename");
			}
			stmt.close();
		}
		finally
		{ 
			if (stmt!= null) stmt.close(); 
		}	
		return(str);
	}	
}
