/*
 * Maps one row of the trusrole table to a bean and runs its SQL through JDBC on a Connection the
 * caller supplies. create fills the five fields from a row, and the instance insert and update
 * write them back. The static variants take column values as arguments instead. The option-list
 * and name lookups consider only roles whose statusid is 2, while create, update and delete act on
 * any role.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TrusroleImpl {
	
	private long roleid;
	private String rolename;
	private int statusid;
	private Timestamp createdate;
	private String description;
	
	public void setRoleid(long roleid){
		this.roleid=roleid;
	}
	public long getRoleid(){
		return roleid;
	}
	public void setRolename(String rolename){
		this.rolename=rolename;
	}
	public String getRolename(){
		return rolename;
	}
	public void setStatusid(int statusid){
		this.statusid=statusid;
	}
	public int getStatusid(){
		return statusid;
	}
	public void setCreatedate(Timestamp createdate){
		this.createdate=createdate;
	}
	public Timestamp getCreatedate(){
		return createdate;
	}
	public void setDescription(String description){
		this.description=description;
	}
	public String getDescription(){
		return description;
	}
	
	/**
	 * Loads the role with the given roleid whatever its statusid. If no row matches, the fields
	 * keep their earlier values.
	 */
	public void create(Connection con,long roleid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			sql = "select roleid,rolename,statusid,createdate,description from trusrole where roleid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, roleid);
			rs = stmt.executeQuery();
			if (rs.next()) {
				this.roleid=rs.getLong("roleid");
				this.rolename=rs.getString("rolename");
				this.statusid=rs.getInt("statusid");
				this.createdate=rs.getTimestamp("createdate");
				this.description=rs.getString("description");
			}
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
	}
	/**
	 * Inserts a role from the arguments and returns the executeUpdate count. createdate is stored
	 * exactly as passed, because this code does not stamp it.
	 */
	public static int insert(Connection con,long roleid,String rolename,int statusid,Timestamp createdate,String description) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "insert into trusrole (roleid,rolename,statusid,createdate,description) values (?,?,?,?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, roleid);
			stmt.setString(2, rolename);
			stmt.setInt(3, statusid);
			stmt.setTimestamp(4, createdate);
			stmt.setString(5, description);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return cnt;
	}
	/**
	 * Inserts the current field values, so set them by setters or by create first; any field never
	 * set goes in as 0 or null.
	 */
	public int insert(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "insert into trusrole (roleid,rolename,statusid,createdate,description) values (?,?,?,?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, roleid);
			stmt.setString(2, rolename);
			stmt.setInt(3, statusid);
			stmt.setTimestamp(4, createdate);
			stmt.setString(5, description);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return cnt;
	}
	/**
	 * Returns the executeUpdate count, which is 0 when no role has the given roleid.
	 */
	public static int update(Connection con,long roleid,String rolename,int statusid,Timestamp createdate,String description) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			// roleid is bound last to fill the where placeholder. statusid is overwritten like any
			// other column, which can move a role into or out of the statusid 2 lookups below.
			sql = "update trusrole set rolename=?,statusid=?,createdate=?,description=? where roleid=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1, rolename);
			stmt.setInt(2, statusid);
			stmt.setTimestamp(3, createdate);
			stmt.setString(4, description);
			stmt.setLong(5, roleid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return cnt;
	}
	/**
	 * Writes all four non-key fields back to the row keyed by this object's roleid.
	 */
	public int update(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "update trusrole set rolename=?,statusid=?,createdate=?,description=? where roleid=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1, rolename);
			stmt.setInt(2, statusid);
			stmt.setTimestamp(3, createdate);
			stmt.setString(4, description);
			stmt.setLong(5, roleid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return cnt;
	}
	/**
	 * Deletes one role by id and returns the number of rows removed.
	 */
	public static int delete(Connection con,long roleid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "delete from trusrole where roleid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, roleid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return cnt;
	}
	public static int delete(Connection con,String []roleid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i = 0;
		try {
			sql = "delete from trusrole where roleid in (";
			// Builds one placeholder per id; for example, two ids give "in (?,?)". Each element is
			// then bound as a string at position i + 1.
			for (i=0;i<roleid.length;i++) {
				if (i==0) 
				sql = sql + "?";
				else
				sql = sql + ",?";
			}
			sql = sql + ")";
			stmt = con.prepareStatement(sql);
			for (i=0;i<roleid.length;i++) {
				stmt.setString(i + 1, roleid[i]);
			}
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return cnt;
	}
	/**
	 * Builds option elements for roles with statusid 2, ordered by roleid, after a leading option
	 * of value 0. Each name passes through TrusmoduleImpl.escapeHtml before it enters the markup.
	 */
	public static String getRoleid(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		String str = "";
		int i = 0;
		try {
			sql = "select roleid,rolename from trusrole where statusid=2 order by roleid";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			str = "<option value=\"0\">请选择</option>";
			while (rs.next()) {
				str = str + "<option value=\"" + rs.getLong("roleid") + "\">" + TrusmoduleImpl.escapeHtml(rs.getString("rolename")) + "</option>";
			}
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return str;
	}
	/**
	 * Builds the same list, with the selected attribute on the option whose roleid equals the
	 * argument. An id outside the statusid 2 set selects no role.
	 */
	public static String getRoleid(Connection con,long roleid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		String str = "";
		int i = 0;
		try {
			sql = "select roleid,rolename from trusrole where statusid=2 order by roleid";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			str = "<option value=\"0\">请选择</option>";
			while (rs.next()) {
				if (rs.getLong("roleid") == roleid)
				str = str + "<option selected value=\"" + rs.getLong("roleid") + "\">" + TrusmoduleImpl.escapeHtml(rs.getString("rolename")) + "</option>";
				else
				str = str + "<option value=\"" + rs.getLong("roleid") + "\">" + TrusmoduleImpl.escapeHtml(rs.getString("rolename")) + "</option>";				
			}
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return str;
	}
	/**
	 * Returns the name only when the role exists and has statusid 2, and the empty string
	 * otherwise. A caller therefore cannot tell a missing role from one with another status.
	 */
	public static String getRolename(Connection con,long roleid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		String str = "";
		int i = 0;
		try {
			sql = "select roleid,rolename from trusrole where statusid=2 and roleid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, roleid);
			rs = stmt.executeQuery();
			str = "";
			if (rs.next()) {
				str = rs.getString("rolename");
			}
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return str;
	}
}
