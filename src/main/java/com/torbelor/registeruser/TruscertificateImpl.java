/*
 * Maps one row of truscertificate (certificateid, certificatename) onto a bean and issues single
 * JDBC statements on a connection the caller owns. The instance create, insert and update work
 * through the bean's two fields, and the static versions take the values directly. Static helpers
 * also render all certificates as HTML option markup, with names passed through
 * TrusmoduleImpl.escapeHtml, and look up a single name by id. Every method closes its statement in
 * a finally block and leaves the connection open.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TruscertificateImpl 
{
	private long certificateid;
	private String certificatename;
	public void setCertificateid(long certificateid){this.certificateid=certificateid;}	
	public long getCertificateid(){return certificateid;}	
	public void setCertificatename(String certificatename){this.certificatename=certificatename;}	
	public String getCertificatename(){return certificatename;}	
	
	/**
	 * Copies the matching row into this bean; when no row matches, both fields keep their earlier
	 * values.
	 */
	public void create(Connection con,long certificateid) throws SQLException	
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		try	
		{
			sql = "select certificateid,certificatename from truscertificate where certificateid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1,certificateid);
			rs = stmt.executeQuery();
			if(rs.next())
			{
				this.certificateid = rs.getLong("certificateid");	
				this.certificatename = rs.getString("certificatename");	
			}
			stmt.close();
		}
		finally
		{ 
			if (stmt!= null) stmt.close(); 
		}	
	}	
	/**
	 * Returns the update count from executeUpdate, normally 1 for one inserted row.
	 */
	public static int insert(Connection con,long certificateid,String certificatename) throws SQLException	
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try	
		{
			sql = "insert into truscertificate (certificateid,certificatename) values (?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1,certificateid);
			stmt.setString(2,certificatename);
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
			sql = "insert into truscertificate (certificateid,certificatename) values (?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1,certificateid);
			stmt.setString(2,certificatename);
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
	 * Renames the certificate with the given id; returns 0 when no row has that id.
	 */
	public static int update(Connection con,long certificateid,String certificatename) throws SQLException	
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try	
		{
			sql = "update truscertificate set certificatename=? where certificateid=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1,certificatename);
			stmt.setLong(2,certificateid);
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
	 * Writes certificatename into the row chosen by this bean's certificateid, so that field must
	 * hold the target id.
	 */
	public int update(Connection con) throws SQLException	
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try	
		{
			sql = "update truscertificate set certificatename=? where certificateid=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1,certificatename);
			stmt.setLong(2,certificateid);
			cnt = stmt.executeUpdate();
			stmt.close();
		}
		finally
		{ 
			if (stmt!= null) stmt.close(); 
		}	
		return cnt;
	}
	public static int delete(Connection con,long certificateid) throws SQLException	
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try	
		{
			sql = "delete from truscertificate where certificateid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1,certificateid);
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
	 * Takes ids as strings and adds one placeholder each. Two ids give "delete from
	 * truscertificate where certificateid in (?,?)", and the return is the count of deleted rows.
	 */
	public static int delete(Connection con,String[] certificateid) throws SQLException	
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		int i=0;
		try	
		{
			sql = "delete from truscertificate where certificateid in (";
			for (i=0;i<certificateid.length;i++)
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
			for (i=0;i<certificateid.length;i++)
			{
				// Each string is bound to the long certificateid column with setString, which
				// leaves the conversion to the driver or database.
				stmt.setString(i+1,certificateid[i]);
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
	 * Builds the option list in certificateid order, starting with a value-0 option. A row
	 * (7,"A&B") adds an option with value 7 whose text is whatever escapeHtml returns for "A&B".
	 */
	public static String getCertificateid(Connection con) throws SQLException	
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		try	
		{
			sql = "select certificateid,certificatename from truscertificate order by certificateid";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			str = "<option value=\"0\">请选择</option>";
			while (rs.next())
			{
				// The id is written as it is because it is numeric; only the name text goes
				// through escapeHtml.
				str = str + "<option value=\""+ rs.getLong("certificateid") + "\">"+ TrusmoduleImpl.escapeHtml(rs.getString("certificatename")) + "</option>";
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
	 * Adds the selected attribute to the one option whose id equals the argument. The leading
	 * value-0 option never gets it, and an id with no row leaves every option unselected.
	 */
	public static String getCertificateid(Connection con,long certificateid) throws SQLException	
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		try	
		{
			sql = "select certificateid,certificatename from truscertificate order by certificateid";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			str = "<option value=\"0\">请选择</option>";
			while (rs.next())
			{
				if (rs.getLong("certificateid")==certificateid)
				{
					str = str + "<option selected value=\""+ rs.getLong("certificateid") + "\">"+ TrusmoduleImpl.escapeHtml(rs.getString("certificatename")) + "</option>";
				}
				else
				{
					str = str + "<option value=\""+ rs.getLong("certificateid") + "\">"+ TrusmoduleImpl.escapeHtml(rs.getString("certificatename")) + "</option>";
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
	 * Returns the stored name unescaped: the empty string when no row matches, or null for a SQL
	 * NULL name.
	 */
	public static String getCertificatename(Connection con,long certificateid) throws SQLException	
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		try	
		{
			sql = "select certificateid,certificatename from truscertificate where certificateid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1,certificateid);
			rs = stmt.executeQuery();
			str = "";
			if (rs.next())
			{
				str = rs.getString("certificatename");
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
