/*
 * Maps rows of the topmcorporationrole table, each linking a corporationid to a roleid, onto a
 * bean and runs JDBC statements against that table. Instance methods read or write the bean's two
 * id fields, while the static methods take both ids as arguments. Every method works on a
 * caller-supplied Connection, which it never closes, and closes its own statement in a finally
 * block. No SQL in this class reads or writes the two name fields; they are only set through their
 * setters.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TopmcorporationroleImpl
{
	/**
	 * Together with roleid, this forms the pair that every where clause and insert in this class
	 * keys on.
	 */
	private     long		corporationid;
	private     long		roleid;
	/**
	 * No query in this class fills this field, so it stays null unless a caller sets it.
	 */
	private		String		corporationname;
	private		String		rolename;

	public TopmcorporationroleImpl()
	{

	}

	public void setCorporationid(long corporationid)
	{
		this.corporationid=corporationid;
	}

	public long getCorporationid()
	{
		return corporationid;
	}

	public void setRoleid(long roleid)
	{
		this.roleid=roleid;
	}

	public long getRoleid()
	{
		return roleid;
	}

	public void setCorporationname(String corporationname)
	{
		this.corporationname=corporationname;
	}

	public String getCorporationname()
	{
		return corporationname;
	}

	public void setRolename(String rolename)
	{
		this.rolename=rolename;
	}

	public String getRolename()
	{
		return rolename;
	}

	/**
	 * Runs a select rather than an insert. When a row with both ids exists, it copies them into
	 * this bean's fields; when none matches, the fields keep their earlier values.
	 */
	public void create(Connection con,long corporationid,long roleid) throws SQLException
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";

		try
		{
			sql="select corporationid,roleid from topmcorporationrole where corporationid=? and roleid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,corporationid);
			stmt.setLong(2,roleid);
			rs=stmt.executeQuery();
			if (rs.next())
			{
				this.corporationid=rs.getLong("corporationid");
				this.roleid=rs.getLong("roleid");
			}
			// The statement is closed here and again in finally; closing an already-closed JDBC
			// statement has no effect, so the second close only matters when an exception skipped
			// this one.
			stmt.close();
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}
	}

	/**
	 * Adds one link row from the arguments and returns executeUpdate's count, which is 1 when the
	 * insert succeeds; any SQLException, such as a key violation, propagates to the caller.
	 */
	public static int insert(Connection con,long corporationid,long roleid) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;

		try
		{
			sql="insert into topmcorporationrole (corporationid,roleid) values (?,?)";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,corporationid);
			stmt.setLong(2,roleid);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return cnt;
	}

	/**
	 * Runs the same insert as the static form but takes both ids from this bean, so
	 * setCorporationid and setRoleid must be called first; fields that were never set insert 0.
	 */
	public int insert(Connection con) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;

		try
		{
			sql="insert into topmcorporationrole (corporationid,roleid) values (?,?)";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,corporationid);
			stmt.setLong(2,roleid);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return cnt;
	}

	/**
	 * Binds the pair into the where clause and returns executeUpdate's count; the set clause
	 * writes roleid back onto itself.
	 */
	public static int update(Connection con,long corporationid,long roleid) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;

		try
		{
			sql="update topmcorporationrole set roleid=roleid where corporationid=? and roleid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,corporationid);
			stmt.setLong(2,roleid);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return cnt;
	}

	public int update(Connection con) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;

		try
		{
			sql="update topmcorporationrole set roleid=roleid where corporationid=? and roleid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,corporationid);
			stmt.setLong(2,roleid);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return cnt;
	}

	/**
	 * Removes the link rows matching both ids and returns how many were deleted, which is 0 when
	 * no row matches.
	 */
	public static int delete(Connection con,long corporationid,long roleid) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;

		try
		{
			sql="delete from topmcorporationrole where corporationid=? and roleid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,corporationid);
			stmt.setLong(2,roleid);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return cnt;
	}

	/**
	 * The argument order is roleid then corporationid, the reverse of delete, so passing the
	 * values swapped targets a different pair.
	 */
	public static int deletecorporationid(Connection con,long roleid,long corporationid) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		int i=0;

		try
		{
			sql="delete from topmcorporationrole where roleid=? and corporationid=?";
			stmt=con.prepareStatement(sql); 
			stmt.setLong(1,roleid);
			stmt.setLong(2,corporationid);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return cnt;
	}
	/**
	 * Removes one role's links to several corporations in a single statement whose in list has one
	 * placeholder per array element; for {"4","9"} the SQL ends in "in (?,?)".
	 */
	public static int deletecorporationid(Connection con,long roleid,String[] corporationid) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		int i=0;

		try
		{
			sql="delete from topmcorporationrole where roleid=? and corporationid in (";
			for(i=0;i<corporationid.length;i++)
			{
				if(i==0)
				{
					sql+="?";
				}
				else
				{
					sql+=",?";
				}

			}
			sql+=")";
			stmt=con.prepareStatement(sql); 
			stmt.setLong(1,roleid);
			// ids are bound as parameters after roleid
			for(i=0;i<corporationid.length;i++)
			{
				// The index is i+2 because placeholder 1 holds roleid. Ids are bound as strings,
				// so each element must be text the database can compare with corporationid.
				stmt.setString(i+2,corporationid[i]);
			}
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return cnt;
	}



	public static int deleteroleid(Connection con,long corporationid,long roleid) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		int i=0;

		try
		{
			sql="delete from topmcorporationrole where corporationid=? and roleid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,corporationid);
			stmt.setLong(2,roleid);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return cnt;
	}

	/**
	 * Mirrors the array form of deletecorporationid: corporationid is fixed, and the in list
	 * covers the given role ids, again bound from placeholder 2 onward.
	 */
	public static int deleteroleid(Connection con,long corporationid,String[] roleid) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		int i=0;

		try
		{
			sql="delete from topmcorporationrole where corporationid=? and roleid in (";
			for(i=0;i<roleid.length;i++)
			{
				if(i==0)
				{
					sql+="?";
				}
				else
				{
					sql+=",?";
				}
			}
			sql+=")";
			stmt=con.prepareStatement(sql);

			stmt.setLong(1,corporationid);
			// ids are bound as parameters after corporationid
			for(i=0;i<roleid.length;i++)
			{
				stmt.setString(i+2,roleid[i]);
			}
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return cnt;
	}
	/**
	 * Binds roleid first, and the SQL column order matches the argument order, so the stored row
	 * equals the one insert(con, corporationid, roleid) would add.
	 */
	public static int insertcorporationid(Connection con,long roleid,long corporationid) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		int i=0;

		try
		{
			sql="insert into topmcorporationrole (roleid,corporationid) values (?,?)";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,roleid);
			stmt.setLong(2,corporationid);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return cnt;
	}
	/**
	 * Runs the same statement as the static insert, with corporationid as the first argument.
	 */
	public static int insertroleid(Connection con,long corporationid,long roleid) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		int i=0;

		try
		{
			sql="insert into topmcorporationrole (corporationid,roleid) values (?,?)";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,corporationid);
			stmt.setLong(2,roleid);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return cnt;
	}
 }
