/*
 * Represents one link between a role and a function, keyed by roleid and functionid, and runs
 * single-statement JDBC operations on the trusrolefunction table. Instance methods read and write
 * the object's own roleid and functionid fields, while static methods take the keys as arguments
 * and touch no object state. Every method prepares a statement with bound parameters, executes it
 * and closes the statement in a finally block; the write methods return the row count from
 * executeUpdate. The two array variants build an in list with one placeholder per element, so a
 * single statement removes many links.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * rolename, functionname and modulename are only filled through their setters; no query in this
 * class reads those columns.
 */
public class TrusrolefunctionImpl {

  private long roleid;
  private String functionid;
  private String rolename;
  private String functionname;
  private String modulename;

  public TrusrolefunctionImpl() {
  }

  public void setRoleid(long roleid) {
    this.roleid = roleid;
  }

  public long getRoleid() {
    return roleid;
  }

  public void setFunctionid(String functionid) {
    this.functionid = functionid;
  }

  public String getFunctionid() {
    return functionid;
  }

  public void setRolename(String rolename) {
    this.rolename = rolename;
  }

  public String getRolename() {
    return rolename;
  }

  public void setFunctionname(String functionname) {
    this.functionname = functionname;
  }

  public String getFunctionname() {
    return functionname;
  }

  public void setModulename(String modulename) {
    this.modulename = modulename;
  }

  public String getModulename() {
    return modulename;
  }

  /**
   * Only reads: if a row with this role and function exists, its keys are copied into the fields.
   * If not, the fields keep their previous values and nothing is inserted.
   */
  public void create(Connection con,long roleid,String functionid) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";

    try {
      sql = "select roleid,functionid from trusrolefunction where roleid=? and functionid=?";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1,roleid);
      stmt.setString(2,functionid);
      rs = stmt.executeQuery();
      if (rs.next()) {
        this.roleid = rs.getLong("roleid");
        this.functionid = rs.getString("functionid");
      }
      stmt.close();
    } finally {
      if (stmt != null) stmt.close();
    }
  }

  public static int insert(Connection con,long roleid,String functionid)	throws SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;

    try {
      sql = "insert into trusrolefunction (roleid,functionid) values (?,?)";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1,roleid);
      stmt.setString(2,functionid);
      cnt = stmt.executeUpdate();
      stmt.close();
    } finally {
      if (stmt != null) stmt.close();
    }
    return cnt;
  }

  /**
   * Writes the current roleid and functionid fields, so both need to be set, through the setters
   * or create, before this call.
   */
  public int insert(Connection con) throws SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;

    try {
      sql = "insert into trusrolefunction (roleid,functionid) values (?,?)";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1,roleid);
      stmt.setString(2,functionid);
      cnt = stmt.executeUpdate();
      stmt.close();
    } finally {
      if (stmt != null) stmt.close();
    }
    return cnt;
  }

  /**
   * Assigns roleid its own value, so no stored column changes for the matched role and function
   * pair.
   */
  public static int update(Connection con,long roleid,String functionid) throws SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;

    try {
      sql = "update trusrolefunction set roleid=roleid where roleid=? and functionid=?";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1,roleid);
      stmt.setString(2,functionid);
      cnt = stmt.executeUpdate();
      stmt.close();
    } finally {
      if (stmt != null) stmt.close();
    }
    return cnt;
  }

  public int update(Connection con) throws SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;

    try {
      sql = "update trusrolefunction set roleid=roleid where roleid=? and functionid=?";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1,roleid);
      stmt.setString(2,functionid);
      cnt = stmt.executeUpdate();
      stmt.close();
    } finally {
      if (stmt != null ) stmt.close();
    }
    return cnt;
  }

  /**
   * Removes the single link for this pair; executeUpdate returns 0 when no such row exists.
   */
  public static int delete(Connection con,long roleid,String functionid) throws SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;

    try {
      sql = "delete from trusrolefunction where roleid=? and functionid=?";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1,roleid);
      stmt.setString(2,functionid);
      cnt = stmt.executeUpdate();
      stmt.close();
    } finally {
      if (stmt != null) stmt.close();
    }

    return cnt;
  }
/**
 * 根据拥有这些功能的角色id 删除信息。
 * @param con Connection
 * @param functionid String
 * @param roleid long
 * @throws SQLException
 * @return int
 */
public static int deleteroleid(Connection con,String functionid,long roleid) throws
	  SQLException {
  PreparedStatement stmt = null;
  String sql = "";
  int cnt = 0;
  int i=0;

  try {
	// Removes the same rows as delete, with the parameters bound in reverse order to match this
	// method's argument order, functionid then roleid.
	sql = "delete from trusrolefunction where functionid=? and roleid=?";
    stmt = con.prepareStatement(sql);
    stmt.setString(1,functionid);
	stmt.setLong(2,roleid);
    cnt = stmt.executeUpdate();
    stmt.close();
  } finally {
    if (stmt != null) stmt.close();
  }

  return cnt;
}
/**
 * 根据拥有这些功能的多个角色id 删除信息。
 * @param con Connection
 * @param functionid string
 * @param roleid String[]
 * @throws SQLException
 * @return int
 */
public static int deleteroleid(Connection con, String functionid, String[] roleid)  throws
	  SQLException {
  PreparedStatement stmt = null;
  String sql = "";
  int cnt = 0;
  int i = 0;

  try {
	// For three role ids the loop below turns this into "... roleid in (?,?,?)"; functionid takes
	// parameter 1 and the ids take parameters 2 to 4.
	sql = "delete from trusrolefunction where functionid=? and roleid in (";
	// A comma goes before every placeholder except the first. A null array throws
	// NullPointerException here, before any statement is prepared.
	for (i = 0; i < roleid.length; i++) {
	  if (i == 0)
			sql = new StringBuffer().append(sql).append("?").toString();
 	else
       sql = new StringBuffer().append(sql).append(",").append("?").toString();
 	}
	sql = new StringBuffer().append(sql).append(")").toString();
	stmt = con.prepareStatement(sql);
    stmt.setString(1,functionid);
	for (i = 0; i < roleid.length; i++) {
	  // The offset of 2 is there because parameter 1 holds functionid. Each id is trimmed and
	  // parsed, so an entry such as " 12 " is accepted, but a non-numeric entry throws
	  // NumberFormatException before anything is deleted.
	  stmt.setLong(i + 2, Long.parseLong(roleid[i].trim()));
	}
	cnt = stmt.executeUpdate();
    stmt.close();
  }
  finally {
    if (stmt != null) stmt.close();
	}

  return cnt;
}

/**
 * 根据功能ID列表，删除信息
 * @param con Connection
 * @param roleid long
 * @param functionid String[]
 * @throws SQLException
 * @return int
 */

public static int deletefunctionid(Connection con, long roleid, String[] functionid)  throws SQLException {
	  PreparedStatement stmt = null;
	  String sql = "";
	  int cnt = 0;
	  int i = 0;

	  try {
		// Built the same way as the role id list, with roleid at parameter 1 and one placeholder
		// per function id from parameter 2 on; function ids are bound as strings without trimming.
		sql = "delete from trusrolefunction where roleid=? and functionid in (";
		
		for (i = 0; i < functionid.length; i++) {
		  if (i == 0)
				sql = new StringBuffer().append(sql).append("?").toString();
	 	else
	       sql = new StringBuffer().append(sql).append(",").append("?").toString();
	 	}
		sql = new StringBuffer().append(sql).append(")").toString();
		stmt = con.prepareStatement(sql);
	    stmt.setLong(1,roleid);
		for (i = 0; i < functionid.length; i++) {
		  stmt.setString(i + 2, functionid[i]);
		}
		cnt = stmt.executeUpdate();
	    stmt.close();
	  }
	  finally {
	    if (stmt != null) stmt.close();
		}

	  return cnt;
	}

public static int deletefunctionid(Connection con,long roleid,String functionid) throws
	  SQLException {
  PreparedStatement stmt = null;
  String sql = "";
  int cnt = 0;
  int i=0;

  try {
	// Same effect as the static delete with the same role and function.
	sql = "delete from trusrolefunction where roleid=? and functionid=?";
    stmt = con.prepareStatement(sql);
    stmt.setLong(1,roleid);
    stmt.setString(2,functionid);
    cnt = stmt.executeUpdate();
    stmt.close();
  } finally {
    if (stmt != null) stmt.close();
  }

  return cnt;
}
/**
 * 插入一个角色，到某个功能。
 * @param con Connection
 * @param functionid String
 * @param roleid long
 * @throws SQLException
 * @return int
 */
public static int insertroleid(Connection con,String functionid,long roleid)	throws
	  SQLException {
  PreparedStatement stmt = null;
  String sql = "";
  int cnt = 0;
  int i=0;

  try {

  // Columns are listed functionid first so they line up with this method's parameter order.
  sql ="insert into trusrolefunction (functionid,roleid) values (?,?)";
    stmt = con.prepareStatement(sql);
    stmt.setString(1,functionid);
    stmt.setLong(2,roleid);
    cnt = stmt.executeUpdate();
    stmt.close();
  } finally {
    if (stmt != null) stmt.close();
  }
  return cnt;
}

/**
   * Description:  为一个角色，增加一个功能。
   * @param con Connection
   * @param roleid long
   * @param functionid String
   * @throws SQLException
   * @return int
   */

  public static int insertfunctionid(Connection con, long roleid, String functionid)
	  throws SQLException {
	PreparedStatement stmt = null;
	String sql = "";
	int cnt = 0;
	int i = 0;

	try {
		// Same statement and binding as the static insert.
		sql = "insert into trusrolefunction (roleid,functionid) values (?,?)";
	  stmt = con.prepareStatement(sql);
	  stmt.setLong(1,roleid);
	  stmt.setString(2,functionid);
	  cnt = stmt.executeUpdate();
	  stmt.close();
	}
	finally { if (stmt != null) stmt.close();  }
	return cnt;
  }


}
