/*
 * Holds one row of topmuserfunction, which links a login point (a string functionid) and a user id
 * to a permission id, and runs single-row SQL for that table. The function name, user name and
 * module name fields are filled only by the list queries, not by the SQL here. create loads the
 * row for a given function and user pair into this object. The instance insert and update write
 * the object's current fields, while the static variants take the values as arguments. The delete
 * methods remove a single link, or several at once by building an IN list with one placeholder per
 * array element. All writes use bound parameters and return the affected-row count from
 * executeUpdate. No method here commits or closes the Connection.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** 用户和登录点权限对应表 --基础类 */
public class TopmuserfunctionImpl {
  /** 登录点ID */
  private String functionid;
  /**
   * 用户ID
   */
  private long userid;
  /**
   * 权限id
   */
  private int powerid;

   // -- query field --//
  /** 登录点名称 */
  private String functionname;
  /** 用户名 */
  private String username;
  /** 模块名称 */
  private String modulename;

  public void setFunctionid(String functionid) {

    this.functionid = functionid;
  }

  public String getFunctionid() {

    return functionid;
  }

  public void setUserid(long userid) {

    this.userid = userid;
  }

  public long getUserid() {

    return userid;
  }

  public void setFunctionname(String functionname) {

    this.functionname = functionname;
  }

  public String getFunctionname() {

    return functionname;
  }

  public void setUsername(String username) {

    this.username = username;
  }

  public String getUsername() {

    return username;
  }

  public void setModulename(String modulename) {

    this.modulename = modulename;
  }

  public String getModulename() {

    return modulename;
  }
   /** 创建并填充Topmuserfunction对象内容 */
  public void create(Connection con, String functionid, long userid) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";

    try {
      // The functionid and userid pair picks out the row, so at most one match is expected and
      // only the first is read.
      sql =
          "select functionid,userid,powerid from topmuserfunction where functionid=? and userid=?";

      stmt = con.prepareStatement(sql);
      stmt.setString(1, functionid);
      stmt.setLong(2, userid);

      rs = stmt.executeQuery();
      // When nothing matches, the fields keep their earlier values, and powerid stays 0 on a fresh
      // object. The caller cannot tell from the object alone whether the row was found.
      if (rs.next()) {
        this.functionid = rs.getString("functionid");
        this.userid = rs.getLong("userid");
powerid = rs.getInt("powerid");
      }
      stmt.close();
    } finally {
      if (stmt != null)
        stmt.close();
    }
  }
   /** 静态插入topmuserfunction表 */
  public static int insert(Connection con, String functionid, long userid, int powerid) throws
      SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;

    try {
      // The static insert writes only its arguments and never touches an instance's fields.
      sql = "insert into topmuserfunction " + "(functionid,userid,powerid) "
          + "values (?,?,?)";

      stmt = con.prepareStatement(sql);

      stmt.setString(1, functionid);
      stmt.setLong(2, userid);
      stmt.setInt(3, powerid);
      cnt = stmt.executeUpdate();

      stmt.close();
    } finally {
      if (stmt != null) {
        stmt.close();
      }
    }
    return cnt;
  }
  /** 插入topmuserfunction表 */
  public int insert(Connection con) throws SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;
    try {
      // The instance insert writes this object's current functionid, userid and powerid, so
      // powerid is 0 unless it was set through create or setPowerid.
      sql = "insert into topmuserfunction " +
          "(functionid,userid,powerid) " +
          "values (?,?,?)";


      stmt = con.prepareStatement(sql);
      stmt.setString(1, functionid);
      stmt.setLong(2, userid);
      stmt.setInt(3, powerid);
      cnt = stmt.executeUpdate();

      stmt.close();
    } finally {
      if (stmt != null) {
        stmt.close();
      }
    }

    return cnt;
  }

 /** 静态更新topmuserfunction表 */
public static int update(Connection con, String functionid,long userid,int powerid) throws
    SQLException {
  PreparedStatement stmt = null;
  String sql = "";
  int cnt = 0;
  try {
    // Only powerid changes, because the pair in the where clause is the row's identity. The method
    // returns 0 when no row has that pair.
    sql = "update topmuserfunction set " +
        "powerid=? " +
        "where functionid=? and userid=?";
    stmt = con.prepareStatement(sql);

    stmt.setInt(1, powerid);
    stmt.setString(2, functionid);
    stmt.setLong(3, userid);

    cnt = stmt.executeUpdate();
    stmt.close();
  }
  finally {
    if (stmt != null) {
      stmt.close();
    }
  }
  return cnt;
}

  /** 更新topmuserfunction表 */
  public int update(Connection con) throws SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;

    try {
      // The instance update uses the object's own fields. Changing functionid or userid first
      // makes it target a different row rather than rename the current one.
      sql = "update topmuserfunction set " +
          "powerid=? " +
          "where functionid=? and userid=?";


      stmt = con.prepareStatement(sql);

     stmt.setInt(1, powerid);
      stmt.setString(2, functionid);
      stmt.setLong(3, userid);
      cnt = stmt.executeUpdate();

      stmt.close();
    } finally {
      if (stmt != null) {
        stmt.close();
      }
    }

    return cnt;
  }

 /** 根据functionid 和userid删除用户和登录点关系 */
public static int delete(Connection con, String functionid, long userid) throws SQLException {
  PreparedStatement stmt = null;
  String sql = "";

  int cnt = 0;
  try {
    // Returns the number of rows removed, which is 0 when the pair does not exist.
    sql = "delete from topmuserfunction where functionid=? and userid=?";
    stmt = con.prepareStatement(sql);
    stmt.setString(1, functionid);
    stmt.setLong(2, userid);
    cnt = stmt.executeUpdate();

    stmt.close();
  } finally {
    if (stmt != null)
      stmt.close();
  }
  return cnt;
}

  /** 根据用户id删除登录点 */
  public static int deletefunctionid(Connection con, long userid, String functionid) throws
      SQLException {
    PreparedStatement stmt = null;
    String sql = "";

    int cnt = 0;
    int i = 0;
    try {
      // Deletes the same row as delete(con, functionid, userid), with the parameters bound in
      // userid-first order.
      sql = "delete from topmuserfunction where userid=? and functionid=?";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1, userid);
      stmt.setString(2, functionid);
      cnt = stmt.executeUpdate();
      stmt.close();
    } finally {
      if (stmt != null)
        stmt.close();
    }
    return cnt;
  }

  /** 根据用户id批量删除登录点 */
  public static int deletefunctionid(Connection con, long userid, String functionid[]) throws
      SQLException {
    PreparedStatement stmt = null;
    String sql = "";

    int cnt = 0;
    int i = 0;

    try {
      sql = "delete from topmuserfunction where userid=? and functionid in (";
      // Adds one placeholder per array element. For example, three ids give "userid=? and
      // functionid in (?,?,?)".
      for (i = 0; i < functionid.length; i++) {
        if (i == 0)
          sql = new StringBuffer().append(sql).append("?").toString();
        else
          sql = new StringBuffer().append(sql).append(",").append("?").toString();
      }
      sql = new StringBuffer().append(sql).append(")").toString();

      stmt = con.prepareStatement(sql);
      // userid takes parameter 1, so array element i binds to parameter i+2; element 0 goes to
      // slot 2.
      stmt.setLong(1, userid);
      // 登录点ID从第2个参数开始绑定
      for (i = 0; i < functionid.length; i++) {
        stmt.setString(i + 2, functionid[i]);
      }

      cnt = stmt.executeUpdate();
      stmt.close();
    } finally {
      if (stmt != null) {
        stmt.close();
      }
    }
    return cnt;
  }

  /** 根据登录点id删除用户 */
  public static int deleteuserid(Connection con, String functionid, long userid) throws
      SQLException {
    PreparedStatement stmt = null;
    String sql = "";

    int cnt = 0;
    int i = 0;
    try {
      sql = "delete from topmuserfunction where functionid=? and userid=?";
      stmt = con.prepareStatement(sql);
      stmt.setString(1, functionid);
      stmt.setLong(2, userid);
      cnt = stmt.executeUpdate();
      stmt.close();
    } finally {
      if (stmt != null)
        stmt.close();
    }
    return cnt;
  }

  /** 根据登录点id批量删除用户 */
  public static int deleteuserid(Connection con, String functionid, String userid[]) throws
      SQLException {
    PreparedStatement stmt = null;
    String sql = "";

    int cnt = 0;
    int i = 0;

    try {
      // Builds one placeholder per user id, so two ids give "functionid=? and userid in (?,?)".
      sql = "delete from topmuserfunction where functionid=? and userid in (";
      for (i = 0; i < userid.length; i++) {
        if (i == 0)
          sql = new StringBuffer().append(sql).append("?").toString();
        else
          sql = new StringBuffer().append(sql).append(",").append("?").toString();
      }
      sql = new StringBuffer().append(sql).append(")").toString();

      stmt = con.prepareStatement(sql);
      stmt.setString(1, functionid);
      // 用户ID从第2个参数开始绑定
      for (i = 0; i < userid.length; i++) {
        // The user ids are bound as strings, and the database converts each one when it compares
        // it with the userid column.
        stmt.setString(i + 2, userid[i]);
      }

      cnt = stmt.executeUpdate();
      stmt.close();
    } finally {
      if (stmt != null) {
        stmt.close();
      }
    }
    return cnt;
  }

  /** 根据用户id插入登录点 */
  public static int insertfunctionid(Connection con, long userid, String functionid,  int powerid) throws
      SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;
    int i = 0;
    try {

      // The columns are listed in a different order from insert, but the row written is the same
      // for the same arguments.
      sql = "insert into topmuserfunction " +
          "(userid,functionid,powerid) " +
          "values (?,?,?)";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1, userid);
      stmt.setString(2, functionid);
      stmt.setInt(3,powerid);
      cnt = stmt.executeUpdate();
      stmt.close();
    } finally {
      if (stmt != null) {
        stmt.close();
      }
    }

    return cnt;
  }

  /** 根据登录点id插入用户 */
  public static int insertuserid(Connection con, String functionid, long userid, int powerid) throws
      SQLException {
      PreparedStatement stmt = null;
      String sql = "";
     int cnt = 0;
     int i = 0;
     try {

       // Writes the same row as the static insert with the same arguments.
       sql = "insert into topmuserfunction " +
           "(functionid,userid,powerid) " +
           "values (?,?,?)";

       stmt = con.prepareStatement(sql);
       stmt.setString(1, functionid);

       stmt.setLong(2, userid);
       stmt.setInt(3,powerid);
       cnt = stmt.executeUpdate();
       stmt.close();
     } finally {
       if (stmt != null) {
         stmt.close();
       }
     }
     return cnt;
   }
public int getPowerid() {
	  return powerid;
}
public void setPowerid(int powerid) {
	  this.powerid = powerid;
}

}
