/*
 * Maps one row of the trususerlanguage table to a mutable bean and moves it to and from the
 * database over a JDBC Connection supplied by the caller. The instance methods create, insert and
 * update read or write the bean's own fields. The static insert, update and delete take every
 * value as an argument and need no instance. Every statement finds its row by userlanguageid, and
 * each method opens and closes its own PreparedStatement but leaves the Connection, and any
 * transaction on it, to the caller.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * The fields mirror the table's fourteen columns one for one, in the same order as the column
 * lists in every statement below.
 */
public class TrususerlanguageImpl{
	/**
	 * This is the match key for create, for the instance update's where clause and for the
	 * instance insert's first value, so it must be set before either instance write is called.
	 */
	long userlanguageid;
	long userid;
	String languagename;
	String units;
	String year;
	String month;
	String content;
	int rankid;
	int levelid;
	long staffid;
	long corporationid;
	int statusid;
	Timestamp createdate;
	String description;
	public void setUserlanguageid(long userlanguageid)
	{
		this.userlanguageid=userlanguageid;
	}
	public long getUserlanguageid()
	{
		return userlanguageid;
	}
	public void setUserid(long userid)
	{
		this.userid=userid;
	}
	public long getUserid()
	{
		return userid;
	}
	public void setLanguagename(String languagename)
	{
		this.languagename=languagename;
	}
	public String getLanguagename()
	{
		return languagename;
	}
	public void setUnits(String units)
	{
		this.units=units;
	}
	public String getUnits()
	{
		return units;
	}
	public void setYear(String year)
	{
		this.year=year;
	}
	public String getYear()
	{
		return year;
	}
	public void setMonth(String month)
	{
		this.month=month;
	}
	public String getMonth()
	{
		return month;
	}
	public void setContent(String content)
	{
		this.content=content;
	}
	public String getContent()
	{
		return content;
	}
	public void setRankid(int rankid)
	{
		this.rankid=rankid;
	}
	public int getRankid()
	{
		return rankid;
	}
	public void setLevelid(int levelid)
	{
		this.levelid=levelid;
	}
	public int getLevelid()
	{
		return levelid;
	}
	public void setStaffid(long staffid)
	{
		this.staffid=staffid;
	}
	public long getStaffid()
	{
		return staffid;
	}
	public void setCorporationid(long corporationid)
	{
		this.corporationid=corporationid;
	}
	public long getCorporationid()
	{
		return corporationid;
	}
	public void setStatusid(int statusid)
	{
		this.statusid=statusid;
	}
	public int getStatusid()
	{
		return statusid;
	}
	public void setCreatedate(Timestamp createdate)
	{
		this.createdate=createdate;
	}
	public Timestamp getCreatedate()
	{
		return createdate;
	}
	public void setDescription(String description)
	{
		this.description=description;
	}
	public String getDescription()
	{
		return description;
	}
	/**读一行记录数据至Bean*/
	public void create(Connection con,long userlanguageid) throws SQLException
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		try{
			sql="select userlanguageid,userid,languagename,units,year,month,content,rankid,levelid,staffid,corporationid,statusid,createdate,description from trususerlanguage where userlanguageid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,userlanguageid);
			rs=stmt.executeQuery();
			// Only the first row of the result is read, so any further rows with the same id are
			// ignored.
			if(rs.next())
			{
				// Under standard JDBC, a SQL NULL in a numeric column comes back as 0 through
				// getLong and getInt.
				this.userlanguageid=rs.getLong("userlanguageid");
				this.userid=rs.getLong("userid");
				this.languagename=rs.getString("languagename");
				this.units=rs.getString("units");
				this.year=rs.getString("year");
				this.month=rs.getString("month");
				this.content=rs.getString("content");
				this.rankid=rs.getInt("rankid");
				this.levelid=rs.getInt("levelid");
				this.staffid=rs.getLong("staffid");
				this.corporationid=rs.getLong("corporationid");
				this.statusid=rs.getInt("statusid");
				this.createdate=rs.getTimestamp("createdate");
				this.description=rs.getString("description");
			}
			// The finally block closes both again, which covers an exception thrown earlier;
			// closing an already closed JDBC statement or result set has no effect.
			stmt.close();
			rs.close();
		} finally{
			if(stmt!=null)stmt.close();
			if(rs!=null)rs.close();
		}
	}
	/**插入一行记录数据*/
	public static int insert(Connection con,long userlanguageid,long userid,String languagename,String units,String year,String month,String content,int rankid,int levelid,long staffid,long corporationid,int statusid,Timestamp createdate,String description) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try{
			sql="insert into trususerlanguage (userlanguageid,userid,languagename,units,year,month,content,rankid,levelid,staffid,corporationid,statusid,createdate,description) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			stmt=con.prepareStatement(sql);
			// Placeholder indexes follow the column list exactly, so adding a column means
			// changing both the list and every index after it.
			stmt.setLong(1,userlanguageid);
			stmt.setLong(2,userid);
			stmt.setString(3,languagename);
			stmt.setString(4,units);
			stmt.setString(5,year);
			stmt.setString(6,month);
			stmt.setString(7,content);
			stmt.setInt(8,rankid);
			stmt.setInt(9,levelid);
			stmt.setLong(10,staffid);
			stmt.setLong(11,corporationid);
			stmt.setInt(12,statusid);
			stmt.setTimestamp(13,createdate);
			stmt.setString(14,description);
			cnt=stmt.executeUpdate();
			stmt.close();
		} finally{
			if(stmt!=null)stmt.close();
		}
		return cnt;
	}
	/**将Bean中数据插入至一行记录中*/
	public int insert(Connection con) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try{
			sql="insert into trususerlanguage (userlanguageid,userid,languagename,units,year,month,content,rankid,levelid,staffid,corporationid,statusid,createdate,description) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,this.userlanguageid);
			stmt.setLong(2,this.userid);
			stmt.setString(3,this.languagename);
			stmt.setString(4,this.units);
			stmt.setString(5,this.year);
			stmt.setString(6,this.month);
			stmt.setString(7,this.content);
			stmt.setInt(8,this.rankid);
			stmt.setInt(9,this.levelid);
			stmt.setLong(10,this.staffid);
			stmt.setLong(11,this.corporationid);
			stmt.setInt(12,this.statusid);
			stmt.setTimestamp(13,this.createdate);
			stmt.setString(14,this.description);
			cnt=stmt.executeUpdate();
			stmt.close();
		} finally{
			if(stmt!=null)stmt.close();
		}
		return cnt;
	}
	/**更新表内的一行记录数据*/
	public static int update(Connection con,long userlanguageid,long userid,String languagename,String units,String year,String month,String content,int rankid,int levelid,long staffid,long corporationid,int statusid,Timestamp createdate,String description) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try{
			sql="update trususerlanguage set userid=?,languagename=?,units=?,year=?,month=?,content=?,rankid=?,levelid=?,staffid=?,corporationid=?,statusid=?,createdate=?,description=? where userlanguageid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,userid);
			stmt.setString(2,languagename);
			stmt.setString(3,units);
			stmt.setString(4,year);
			stmt.setString(5,month);
			stmt.setString(6,content);
			stmt.setInt(7,rankid);
			stmt.setInt(8,levelid);
			stmt.setLong(9,staffid);
			stmt.setLong(10,corporationid);
			stmt.setInt(11,statusid);
			stmt.setTimestamp(12,createdate);
			stmt.setString(13,description);
			// The key goes last, at index 14, because its placeholder sits in the where clause
			// after the thirteen set columns; with userlanguageid 7 the statement ends in where
			// userlanguageid=7.
			stmt.setLong(14,userlanguageid);
			cnt=stmt.executeUpdate();
			stmt.close();
		} finally{
			if(stmt!=null)stmt.close();
		}
		return cnt;
	}
	/**更新表内的一行记录数据*/
	public int update(Connection con) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try{
			sql="update trususerlanguage set userid=?,languagename=?,units=?,year=?,month=?,content=?,rankid=?,levelid=?,staffid=?,corporationid=?,statusid=?,createdate=?,description=? where userlanguageid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,this.userid);
			stmt.setString(2,this.languagename);
			stmt.setString(3,this.units);
			stmt.setString(4,this.year);
			stmt.setString(5,this.month);
			stmt.setString(6,this.content);
			stmt.setInt(7,this.rankid);
			stmt.setInt(8,this.levelid);
			stmt.setLong(9,this.staffid);
			stmt.setLong(10,this.corporationid);
			stmt.setInt(11,this.statusid);
			stmt.setTimestamp(12,this.createdate);
			stmt.setString(13,this.description);
			stmt.setLong(14,this.userlanguageid);
			cnt=stmt.executeUpdate();
			stmt.close();
		} finally{
			if(stmt!=null)stmt.close();
		}
		return cnt;
	}
	/**单笔删除表内相应的一行记录数据*/
	public static int delete(Connection con,long userlanguageid) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try{
			sql="delete from trususerlanguage where userlanguageid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,userlanguageid);
			cnt=stmt.executeUpdate();
			stmt.close();
		} finally{
			if(stmt!=null)stmt.close();
		}
		return cnt;
	}
	/**多笔删除表内相应的一行记录数据*/
	public static int delete(Connection con,String []userlanguageid) throws SQLException
	{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		int i=0;
		try{
			sql="delete from trususerlanguage where userlanguageid in (";
			// Adds one placeholder per element, comma-separated after the first, so three ids give
			// in (?,?,?); a null array throws NullPointerException here.
			for(i=0;i<userlanguageid.length;i++)
			{
				if(i==0)
					sql=sql+"?";
				else
					sql=sql+",?";
			}
			sql=sql+")";
			stmt=con.prepareStatement(sql);
			//ids are bound as parameters instead of being spliced into the statement
			for(i=0;i<userlanguageid.length;i++)
			{
				// A null element binds SQL NULL, which never equals any id under IN, so it deletes
				// nothing. trim lets padded values such as " 12 " parse, while a non-numeric
				// string throws NumberFormatException before the statement runs.
				if(userlanguageid[i]==null)
					stmt.setNull(i+1,Types.BIGINT);
				else
					stmt.setLong(i+1,Long.parseLong(userlanguageid[i].trim()));
			}
			cnt=stmt.executeUpdate();
			stmt.close();
		} finally{
			if(stmt!=null)stmt.close();
		}
		return cnt;
	}
}
