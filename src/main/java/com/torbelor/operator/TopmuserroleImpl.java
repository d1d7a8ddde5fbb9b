package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * TopmuserroleImpl.java<br>
 * 操作员角色类
 */

public class TopmuserroleImpl {
  private long   roleid;                     //角色编号
  private long   userid;                     //用户id
  private String rolename;                    //角色名称
  private String username;                    //用户名称
  public TopmuserroleImpl() {
  }
  public void setRoleid(long roleid) {
    this.roleid = roleid;
  }
  public long getRoleid() {
    return roleid;
  }
  public void setUserid(long userid) {
    this.userid = userid;
  }
  public long getUserid() {
    return userid;
  }
  public void setRolename(String rolename) {
    this.rolename = rolename;
  }
  public String getRolename() {
    return rolename;
  }
  public void setUsername(String username) {
    this.username = username;
  }
  public String getUsername() {
    return username;
  }
  /**
   * 查询操作员角色关系
   * @param con 数据库连接
   * @param roleid 角色编号
   * @param userid   用户id
   * @throws SQLException  数据库访问异常对象
   */
  public void create(Connection con,long roleid, long userid) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql_str = "";
    try {
      //取操作员角色关系信息
      sql_str =
          "select roleid,userid from topmuserrole where roleid=? and userid=?";
      stmt = con.prepareStatement(sql_str);
      stmt.setLong(1, roleid);
      stmt.setLong(2, userid);
      rs = stmt.executeQuery();
      if (rs.next()) {
        this.roleid = rs.getLong("roleid");
        this.userid = rs.getLong("userid");
      }
      stmt.close();
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
  }
  /**
   * 增加操作员角色关系信息
   * @param con   数据库连接
   * @param roleid  角色编号
   * @param userid  用户id
   * @return result  影响的记录条数
   * @throws SQLException  数据库访问异常对象
   */
  public static int insert(Connection con,long roleid,long userid) throws SQLException {
    PreparedStatement stmt = null;
    String sql_str = "";
    int result = 0;
    try {
      //增加操作员角色关系
      sql_str = "insert into topmuserrole (roleid,userid) values (?,?)";
      stmt = con.prepareStatement(sql_str);
      stmt.setLong(1, roleid);
      stmt.setLong(2, userid);
      result = stmt.executeUpdate();
      stmt.close();
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
    return result;
  }
  /**
   * 增加操作员角色关系信息
   * @param con   数据库连接
   * @return result  影响的记录条数
   * @throws SQLException  数据库访问异常对象
   */
  public int insert(Connection con) throws SQLException {
    PreparedStatement stmt = null;
    String sql_str = "";
    int result = 0;
    try {
      //增加操作员角色关系
      sql_str = "insert into topmuserrole (roleid,userid) values (?,?)";
      stmt = con.prepareStatement(sql_str);
      stmt.setLong(1, roleid);
      stmt.setLong(2, userid);
      result = stmt.executeUpdate();
      stmt.close();
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
    return result;
  }
  /**
   * 更新操作员角色关系信息
   * @param con    数据库连接
   * @param roleid  角色编号
   * @param userid  用户id
   * @return result  影响的记录条数
   * @throws SQLException  数据库访问异常对象
   */
  public static int update(Connection con,long roleid,long userid) throws SQLException {
    PreparedStatement stmt = null;
    String sql_str = "";
    int result = 0;
    try {
      //更新操作员角色关系
      sql_str = "update topmuserrole set roleid=roleid" + " where roleid=? and userid=?";
      stmt = con.prepareStatement(sql_str);
      stmt.setLong(1, roleid);
      stmt.setLong(2, userid);
      result = stmt.executeUpdate();
      stmt.close();
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
    return result;
  }
  /**
   * 更新操作员角色关系信息
   * @param con 数据库连接
   * @return result  影响的记录条数
   * @throws SQLException  数据库访问异常对象
   */
  public int update(Connection con) throws SQLException {
    PreparedStatement stmt = null;
    String sql_str = "";
    int result = 0;
    try {
      //更新操作员角色关系
      sql_str = "update topmuserrole set roleid=roleid" + " where roleid=? and userid=?";
      stmt = con.prepareStatement(sql_str);
      stmt.setLong(1, roleid);
      stmt.setLong(2, userid);
      result = stmt.executeUpdate();
      stmt.close();
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
    return result;
  }
  /**
   * 删除操作员角色关系信息
   * @param con 数据库连接
   * @param roleid   角色编号
   * @param userid   用户id
   * @return result  影响的记录条数
   * @throws SQLException  数据库访问异常对象
   */
  public static int delete(Connection con,long roleid,long userid) throws SQLException {
    PreparedStatement stmt = null;
    String sql_str = "";
    int result = 0;
    try {
      //删除操作员角色关系
      sql_str = "delete from topmuserrole where roleid=? and userid=?";
      stmt = con.prepareStatement(sql_str);
      stmt.setLong(1, roleid);
      stmt.setLong(2, userid);
      result = stmt.executeUpdate();
      stmt.close();
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
    return result;
  }


  /**
   * 删除操作角色关系，一个用户多个角色
   * @param con	数据库连接
   * @param userid	用户id
   * @param roleid	角色编号
   * @return result	影响的记录条数
   * @throws SQLException	数据库访问异常对象
   */
  public static int deleteroleid(Connection con, long userid,
                                 long roleid)throws SQLException {
   PreparedStatement stmt = null;
   String sql_str = "";
   int result = 0;
   int j = 0;
   try	{
	    //删除操作员角色关系
	   sql_str = "delete from topmuserrole where userid=? and roleid=?";
	   stmt = con.prepareStatement(sql_str);
	   stmt.setLong(1, userid);
	   stmt.setLong(2, roleid);
	   result = stmt.executeUpdate();
	   stmt.close();
	   }
	   finally	{
		       if(stmt != null) stmt.close();
	}
	   return result;
	}

/**
 * 删除操作角色关系，一个用户多个角色
 * @param con	数据库连接
 * @param userid	用户id
 * @param roleid	角色编号数组
 * @return result	影响的记录条数
 * @throws SQLException	数据库访问异常对象
   */
   public static int deleteroleid(Connection con, long userid,
				                              String[] roleid)throws SQLException {
	 PreparedStatement stmt = null;
	 String sql_str = "";
	 int result = 0;
	 int j = 0;
	 try	{
	   //删除操作员角色关系
	   sql_str = "delete from topmuserrole where userid=? and roleid in (";
	   for(j = 0;j< roleid.length;j++)	{
		  if(j == 0)	{
			  sql_str += "?";
		       }
		       else	{
			       sql_str += ",?";
		       }
	   }
	   sql_str += ")";
	   stmt = con.prepareStatement(sql_str);
	   stmt.setLong(1, userid);
	   for(j = 0;j< roleid.length;j++)	{
		   stmt.setString(j + 2, roleid[j]);
	   }
	   result = stmt.executeUpdate();
	   stmt.close();
	}	finally	{
		if(stmt != null)stmt.close();
	   	    }
	   return result;
	}

/**
 * 删除操作角色关系，一个角色多个用户
 * @param con	数据库连接
 * @param roleid	角色编号
 * @param userid	用户id
 * @return result	影响的记录条数
 * @throws SQLException	数据库访问异常对象
   */
   public static int deleteuserid(Connection con, long roleid,
				                              long userid)throws SQLException {
	 PreparedStatement stmt = null;
	 String sql_str = "";
	 int result = 0;
	 int j = 0;
	 try	{
	       //删除操作员角色关系
	   sql_str = "delete from topmuserrole where roleid=? and userid=?";
	   stmt = con.prepareStatement(sql_str);
	   stmt.setLong(1, roleid);
	   stmt.setLong(2, userid);
	   result = stmt.executeUpdate();
	   stmt.close();
	}	catch(SQLException e)	{
	     	throw e;
	}	finally	{
	   if(stmt != null)stmt.close();
	   }
	  return result;
	}

/**
 * 删除操作角色关系，一个角色多个用户
 * @param con	数据库连接
 * @param roleid	角色编号
 * @param userid	用户id数组
 * @return result	影响的记录条数
 * @throws SQLException	数据库访问异常对象
   */
   public static int deleteuserid(Connection con, long roleid,
				                              String[] userid)throws SQLException {
	 PreparedStatement stmt = null;
	 String sql_str = "";
	 int result = 0;
	 int j = 0;
	 try	{
	       //删除操作员角色关系
	   sql_str = "delete from topmuserrole where roleid=? and userid in (";
	   for(j = 0;j< userid.length;j++)	{
		  if(j == 0)	{
			  sql_str += "?";
		       }
		       else	{
			       sql_str += ",?";
		       }
	   }
	   sql_str += ")";
	   stmt = con.prepareStatement(sql_str);
	   stmt.setLong(1, roleid);
	   for(j = 0;j< userid.length;j++)	{
		   stmt.setString(j + 2, userid[j]);
	   }
	   result = stmt.executeUpdate();
	   stmt.close();
	}	finally	{
		if(stmt != null)stmt.close();
	}
	return result;
   }

/**
 * 增加操作角色信息，一个用户多个角色
 * @param con	数据库连接
 * @param userid	用户id
 * @param roleid	角色编码
 * @return result	影响的记录条数
 * @throws SQLException 数据库访问异常对象
 */
  public static int insertroleid(Connection con, long userid,
				                              long roleid)
      throws SQLException {
    PreparedStatement stmt = null;
    String sql_str = "";
    int result = 0;
    int j = 0;
    try {
      //增加操作员角色
      sql_str = "insert into topmuserrole (userid,roleid) values (?,?)";
      stmt = con.prepareStatement(sql_str);
      stmt.setLong(1, userid);
      stmt.setLong(2, roleid);
      result = stmt.executeUpdate();
      stmt.close();
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
    return result;
  }
  /**
    * 增加操作角色信息，一个角色多个用户
   * @param con	数据库连接
   * @param roleid	角色编码
   * @param userid	用户id
   * @return result	影响的记录条数
   * @throws SQLException 数据库访问异常对象
   */
  public static int insertuserid(Connection con, long roleid,
				                              long userid)
      throws SQLException {
    PreparedStatement stmt = null;
    String sql_str = "";
    int result = 0;
    int j = 0;
    try {
      //增加操作员角色
      sql_str = "insert into topmuserrole (roleid,userid) values (?,?)";
      stmt = con.prepareStatement(sql_str);
      stmt.setLong(1, roleid);
      stmt.setLong(2, userid);
      result = stmt.executeUpdate();
      stmt.close();
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
    return result;
  }
}
