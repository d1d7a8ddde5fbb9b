/*
 * Static helpers on Topmstaff that read and update the topmstaff table through the given
 * connection, without using any instance state. Two getStaffid overloads render staff with
 * statusid 2 from a set of corporations as HTML option elements. Two isExist overloads look for a
 * case-insensitive name clash within one corporation. Three update methods set statusid for one
 * staff member, for one corporation, or for a corporation together with the ids that
 * Topmcorporation.createChildTree5 returns.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class Topmstaff extends TopmstaffImpl
{
  public Topmstaff()
  {
	  super();
  }

  /**
   *构造HTML SELECT中的OPTION
   * @param con Connection 数据库连接
   * @param corporationids String 企事业ID
   */
  public static String getStaffid(Connection con,String corporationids) throws java.sql.SQLException
  {
    PreparedStatement stmt=null;
    ResultSet rs=null;

    String sql="";
    String str="";
    int i=0;

    try{
      // corporationids goes inside in (...) as written, so it must be a comma-separated id list
      // such as 1,4,9. Only staff with statusid 2 are listed, ordered by staffid.
      sql="select staffid,staffname from topmstaff where (statusid=2 and corporationid in ("+corporationids+")) order by staffid";
      stmt=con.prepareStatement(sql);
      rs=stmt.executeQuery();
      // The result always starts with a value-0 placeholder option, so it is never empty even when
      // no staff match.
      str="<option value=\"0\">请选择</option>";
      while(rs.next())
      {
        // Names pass through escapeHtml before going between the option tags, while the numeric id
        // is written as is.
        str=str+"<option value=\""+rs.getLong("staffid")+"\">"+escapeHtml(rs.getString("staffname"))+"</option>";;
      }
      stmt.close();

      return str;
    }
    finally{
      if(stmt!=null)
        stmt.close();
    }
  }

   /**
   *构造HTML SELECT中的OPTION
   * @param con Connection 数据库连接
   * @param staffid long 雇员ID
   * @param corporationids String 企事业ID
   */
  public static String getStaffid(Connection con,long staffid,String corporationids) throws java.sql.SQLException
  {
    PreparedStatement stmt=null;
    ResultSet rs=null;

    String sql="";
    String str="";
    int i=0;

    try{
      sql="select staffid,staffname from topmstaff where (statusid=2 and corporationid in ("+corporationids+")) order by staffid";
      stmt=con.prepareStatement(sql);
      rs=stmt.executeQuery();

      str="<option value=\"0\">请选择</option>";
      while(rs.next())
      {
        // Only the option whose staffid equals the argument gets the selected attribute. If no row
        // matches, for example with staffid 0, none is marked and a single-select list shows the
        // first option, the placeholder.
        if(rs.getLong("staffid")==staffid)
          str=str+"<option selected value=\""+rs.getLong("staffid")+"\">"+escapeHtml(rs.getString("staffname"))+"</option>";
        else
          str=str+"<option value=\""+rs.getLong("staffid")+"\">"+escapeHtml(rs.getString("staffname"))+"</option>";;
      }

      stmt.close();
      return str;

    }
    finally{
      if(stmt!=null)
        stmt.close();
    }
  }

  /**
   * 是否存在
   * @param con Connection 数据库连接
   * @param staffname String 雇员姓名
   * @param corporationid long 企事业ID
   */
  public static boolean isExist(Connection con,String staffname,long corporationid) throws java.sql.SQLException
  {
    PreparedStatement stmt=null;

    boolean b=false;
    try{
      // lower() on both sides makes the match case-insensitive, so Li and LI count as the same
      // name; the check is limited to one corporation.
      String sql="select staffname from topmstaff where lower(staffname)=lower(?) and corporationid=?";
      stmt=con.prepareStatement(sql);

      stmt.setString(1,staffname);
      stmt.setLong(2,corporationid);
      ResultSet rs=stmt.executeQuery();
      // Only the existence of a first row matters, and rs is closed together with stmt.
      if(rs.next())
      {
          b=true;
      }

      stmt.close();
      return b;
    }
    finally{
      if(stmt!=null)
        stmt.close();
    }
  }

  /**
   * 是否存在
   * @param con Connection 数据库连接
   * @param staffname String 雇员姓名
   * @param corporationid long 企事业ID
   * @param staffid long 雇员ID
   */
  public static boolean isExist(Connection con,String staffname,long corporationid,long staffid) throws java.sql.SQLException
  {
    PreparedStatement stmt=null;

    boolean b=false;
    try{
      // staffid!=? leaves out the row with that id, so a staff member keeping its own name is not
      // reported as a clash.
      String sql="select staffname from topmstaff where lower(staffname)=lower(?) and corporationid=? and staffid!=?";
      stmt=con.prepareStatement(sql);

      stmt.setString(1,staffname);
      stmt.setLong(2,corporationid);
      stmt.setLong(3,staffid);
      ResultSet rs=stmt.executeQuery();
      if(rs.next())
      {
          b=true;
      }

      stmt.close();
      return b;
    }
    finally{
      if(stmt!=null)
        stmt.close();
    }
  }

  /**
   * 更新雇员状态
   * @param con Connection 数据库连接
   * @param statusid int 状态ID
   * @param corporationid long 企事业ID
   */
  public static int updateStatusidByCorporation(Connection con,int statusid,long corporationid) throws java.sql.SQLException
  {
    PreparedStatement stmt=null;
    String sql="";
    int cnt=0;
    try{
		// The SQL is chosen from the result of createChildTree5. A null or empty result drops the
		// in-list, so the statement stays valid with only the given id.
		String str=Topmcorporation.createChildTree5(con,corporationid);
    if(str!=null && !"".equals(str)){
    // Staff are updated only in corporations with corpgrade 1, among the listed ids and the given
    // one. Both SQL variants have exactly two placeholders, so the bindings below fit either.
    sql = "update topmstaff set statusid=? where corporationid in ( select corporationid from topmcorporation where corpgrade=1 and (corporationid in (" +str+ ") or corporationid=?))";
	}else{
		sql = "update topmstaff set statusid=? where corporationid in ( select corporationid from topmcorporation where corpgrade=1 and (corporationid=?))";
	}
      stmt = con.prepareStatement(sql);

      stmt.setInt(1,statusid);
      stmt.setLong(2,corporationid);
	  
      // The returned count is the number of staff rows changed, 0 when none match.
      cnt=stmt.executeUpdate();

      stmt.close();
    }
    finally{
      if(stmt!=null)
      {
        stmt.close();
      }
    }

    return cnt;
  }

  /**
   * 更新雇员状态
   * @param con Connection 数据库连接
   * @param statusid int 状态ID
   * @param staffid long 雇员ID
   */
  public static int updateStatusidByStaff(Connection con,int statusid,long staffid) throws java.sql.SQLException
  {
    PreparedStatement stmt=null;
    String sql="";
    int cnt=0;
    try{
    // The returned count is 0 when no row has this staffid.
    sql = "update topmstaff set statusid=? where staffid=?";

    stmt = con.prepareStatement(sql);

    stmt.setInt(1,statusid);
    stmt.setLong(2,staffid);
    cnt=stmt.executeUpdate();

    stmt.close();
    }
    finally{
      if(stmt!=null)
      {
        stmt.close();
      }
    }

    return cnt;
  }

  /**
   * 更新雇员状态
   * @param con Connection 数据库连接
   * @param statusid int 状态ID
   * @param corporationid long 企事业ID
   */
  public static int updateStatusidByCorporationOnly(Connection con,int statusid,long corporationid) throws java.sql.SQLException
  {
    PreparedStatement stmt=null;
    String sql="";
    int cnt=0;
    try{
    // Unlike updateStatusidByCorporation, this includes no child corporations and does not check
    // corpgrade.
    sql = "update topmstaff set statusid=? where corporationid=?";

    stmt = con.prepareStatement(sql);

    stmt.setInt(1,statusid);
    stmt.setLong(2,corporationid);
    cnt=stmt.executeUpdate();

    stmt.close();
    }
    finally{
      if(stmt!=null)
      {
        stmt.close();
      }
    }

    return cnt;
  }

}
