/*
 * Holds one role-to-function link from the topmrolefunction table, keyed by roleid and functionid
 * with a powerid value, and runs the SQL that reads, adds, changes and removes such links. create
 * fills the instance from one row, and the instance insert and update write the current field
 * values back, so the fields must be set through create or the setters first. The static methods
 * take the key values directly and return the number of rows the statement changed. Two batch
 * deletes build an IN list with one placeholder per array element.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 角色功能Impl
 */
public class TopmrolefunctionImpl {
	private long roleid;
	private String functionid;
	/**
	 * rolename, functionname and modulename are only set and read through their accessors; no
	 * statement in this class reads or writes them.
	 */
	private String rolename;
	private String functionname;
	private String modulename;
	/**
	 * powerid is the value stored for each role and function pair, and it is the only column that
	 * update changes.
	 */
	private int powerid;
	//设置操作值
	public void setRoleid(long aRoleid) {
		this.roleid = aRoleid;
	}
	public long getRoleid() {
		return this.roleid;
	}

	public void setFunctionid(String aFunctionid) {
		this.functionid = aFunctionid;
	}
	public String getFunctionid() {
		return this.functionid;
	}

	public void setRolename(String aRolename) {
		this.rolename = aRolename;
	}
	public String getRolename() {
		return this.rolename;
	}

	public void setFunctionname(String aFunctionname) {
		this.functionname = aFunctionname;
	}
	public String getFunctionname() {
		return this.functionname;
	}

	public void setModulename(String aModulename) {
		this.modulename = aModulename;
	}
	public String getModulename() {
		return this.modulename;
	}

	//作用：查询记录详细信息
	//参数：roleid-角色编号;functionid-功能维护编码
	public void create(Connection con, long aRoleid,String aFunctionid) throws SQLException {
		// Reads at most one row; if no row matches the key, the fields keep their earlier values,
		// so the fields alone do not show whether the lookup missed.
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			sql = "select roleid,functionid,powerid from topmrolefunction where roleid=? and functionid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, aRoleid);
			stmt.setString(2, aFunctionid);
			rs = stmt.executeQuery();
			if (rs.next()) {
				this.roleid = rs.getLong("roleid");
				this.functionid = rs.getString("functionid");
				this.powerid = rs.getInt("powerid");
			}
			stmt.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	//作用：插入记录
	//参数：roleid-角色编号;functionid-功能维护编码;powerid-记录权限操作编码
	public static int insert(Connection con, long aRoleid,String aFunctionid,int aPowerid) throws SQLException {
		// Returns the driver's update count, 1 when the row is added; a database error surfaces as
		// SQLException from executeUpdate, not as a zero count.
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "insert into topmrolefunction (roleid,functionid,powerid) values (?,?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, aRoleid);
			stmt.setString(2, aFunctionid);
			stmt.setInt(3, aPowerid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
		return cnt;
	}

	//作用：以当前对象的值插入记录
	public int insert(Connection con) throws SQLException {
		// Binds roleid, functionid and powerid exactly as this object currently holds them.
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "insert into topmrolefunction (roleid,functionid,powerid) values (?,?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, this.roleid);
			stmt.setString(2, this.functionid);
			stmt.setInt(3, this.powerid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
		return cnt;
	}

	//作用：更新权限操作编码
	//参数：roleid-角色编号;functionid-功能维护编码;powerid-记录权限操作编码
	public static int update(Connection con, long aRoleid,String aFunctionid,int aPowerid) throws SQLException {
		// Only powerid changes; the key pair picks the row, and a return of 0 means no link with
		// that role and function exists.
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "update topmrolefunction set powerid=? where roleid=? and functionid=?";
			stmt = con.prepareStatement(sql);
			stmt.setInt(1, aPowerid);
			stmt.setLong(2, aRoleid);
			stmt.setString(3, aFunctionid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
		return cnt;
	}

	//作用：以当前对象的值更新权限操作编码
	public int update(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "update topmrolefunction set powerid=? where roleid=? and functionid=?";
			stmt = con.prepareStatement(sql);
			stmt.setInt(1, this.powerid);
			stmt.setLong(2, this.roleid);
			stmt.setString(3, this.functionid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
		return cnt;
	}

	//作用：删除角色功能关系
	public static int delete(Connection con,long aRoleid,String aFunctionid) throws SQLException {
		// Removes the single link for the pair; deletefunctionid with the same arguments runs the
		// same statement.
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "delete from topmrolefunction where roleid=? and functionid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, aRoleid);
			stmt.setString(2, aFunctionid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
		return cnt;
	}

	/**
	 * deleteroleid方法
	 *
	 * @param con Connection
	 * @param aFunctionid String
	 * @param aRoleid long
	 * @throws SQLException
	 * @return int
	 */
	//作用：删除指定功能与角色的关系
	public static int deleteroleid(Connection con,String aFunctionid,long aRoleid) throws SQLException {
		// Same effect as delete with the arguments swapped, since the where clause must match both
		// keys.
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i = 0;
		try {
			sql = "delete from topmrolefunction where functionid=? and roleid=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1, aFunctionid);
			stmt.setLong(2, aRoleid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
		return cnt;
	}

	// deleteroleid（批量删除）
	/**
	 * deleteroleid方法
	 *
	 * @param con Connection
	 * @param aFunctionid String
	 * @param aRoleid String[]
	 * @throws SQLException
	 * @return int
	 */
	public static int deleteroleid(Connection con, String aFunctionid,String[] aRoleid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i = 0;
		try {
			// An empty array returns 0 before any SQL is built; a null array throws
			// NullPointerException here.
			if (aRoleid.length == 0) {
				return 0;
			}
			sql = "delete from topmrolefunction where functionid=? and roleid in (";
			// One placeholder is added per id, so three ids give "in (?,?,?)".
			for (i = 0; i < aRoleid.length; i++) {
				if (i == 0) {
					sql = new StringBuffer().append(sql).append("?").toString();
				} else {
					sql = new StringBuffer().append(sql).append(",").append("?").toString();
				}
			}
			sql = new StringBuffer().append(sql).append(")").toString();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, aFunctionid);
			// Placeholder 1 holds the function id, so the ids fill positions 2 onward; each string
			// is trimmed and parsed as a long, and text that is not a number throws
			// NumberFormatException before the delete runs.
			for (i = 0; i < aRoleid.length; i++) {
				stmt.setLong(i + 2, Long.parseLong(aRoleid[i].trim()));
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

	//作用：删除指定角色与功能的关系
	public static int deletefunctionid(Connection con, long aRoleid,String aFunctionid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i = 0;
		try {
			sql = "delete from topmrolefunction where roleid=? and functionid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, aRoleid);
			stmt.setString(2, aFunctionid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
		return cnt;
	}

	// deletefunctionid（批量删除）

	/**
	 * deletefunctionid方法
	 *
	 * @param con Connection
	 * @param aRoleid long
	 * @param aFunctionid String[]
	 * @throws SQLException
	 * @return int
	 */
	public static int deletefunctionid(Connection con, long aRoleid,String[] aFunctionid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i = 0;
		try {
			sql = "delete from topmrolefunction where roleid=? and functionid in (";
			// The list is built the same way as in the array form of deleteroleid; the function
			// ids are bound as strings from position 2 onward, without trimming.
			for (i = 0; i < aFunctionid.length; i++) {
				if (i == 0) {
					sql = new StringBuffer().append(sql).append("?").toString();
				} else {
					sql = new StringBuffer().append(sql).append(",").append("?").toString();
				}
			}
			sql = new StringBuffer().append(sql).append(")").toString();
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, aRoleid);
			for (i = 0; i < aFunctionid.length; i++) {
				stmt.setString(i + 2, aFunctionid[i]);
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
	//作用：插入角色功能关系
	public static int insertroleid(Connection con, String aFunctionid,long aRoleid,int aPowerid) throws SQLException {
		// Inserts the same row as the static insert, with the columns listed in a different order;
		// each value goes to its column by name.
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i = 0;
		try {
			sql = "insert into topmrolefunction (functionid,roleid,powerid) values (?,?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setString(1, aFunctionid);
			stmt.setLong(2, aRoleid);
			stmt.setInt(3, aPowerid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
		return cnt;
	}

	//作用：插入角色功能关系
	public static int insertfunctionid(Connection con, long aRoleid,String aFunctionid,int aPowerid) throws SQLException {
		// Runs the same statement with the same parameter order as the static insert.
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i = 0;
		try {
			sql = "insert into topmrolefunction (roleid,functionid,powerid) values (?,?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, aRoleid);
			stmt.setString(2, aFunctionid);
			stmt.setInt(3, aPowerid);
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

	public void setPowerid(int aPowerid) {
		this.powerid = aPowerid;
	}


}
