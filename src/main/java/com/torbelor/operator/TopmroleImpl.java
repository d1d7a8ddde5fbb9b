/*
 * Maps one row of the topmrole table to a bean (id, name, status, staff number, company, creation
 * time, description) and carries the table's SQL operations. create loads the fields from the row
 * with a given roleid, and the instance insert and update write the fields back, so the fields
 * must be set or loaded before those calls; the static variants take every column as an argument
 * instead. The option-list and name lookups read only rows whose statusid is 2, and they pass role
 * names through TopmmoduleImpl.escapeHtml before placing them in markup. Each method uses the
 * caller's connection, rethrows SQLException and leaves commit to the caller.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * 角色定义表
 */
public class TopmroleImpl {
	private long roleid; //角色ID
	private String rolename; //角色名称
	/**
	 * Only rows whose value here is 2 appear in getRoleid and getRolename.
	 */
	private int statusid;//角色状态
	private long staffid;//工号
	private long corporationid;//公司
	/**
	 * insert and update write this value exactly as it is held; nothing in this class stamps the
	 * current time.
	 */
	private Timestamp createdate; //创建日期
	private String description; //简单说明

	public void setRoleid(long roleid) {
		this.roleid = roleid;
	}

	public long getRoleid() {
		return roleid;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getRolename() {
		return rolename;
	}

	public void setStatusid(int statusid) {
		this.statusid = statusid;
	}

	public int getStatusid() {
		return statusid;
	}

	public void setCreatedate(Timestamp createdate) {
		this.createdate = createdate;
	}

	public Timestamp getCreatedate() {
		return createdate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Copies all seven columns of the matching row into the fields. When no row has this roleid,
	 * the fields keep their previous values.
	 */
	public void create(Connection con, long roleid)
			throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		String sql = "";
		try {
			sql = "select roleid,rolename,statusid,staffid,corporationid,createdate,description "
				+ "from topmrole where roleid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, roleid);
			rs = stmt.executeQuery();
			if (rs.next()) {
				this.roleid = rs.getLong("roleid");
				this.rolename = rs.getString("rolename");
				this.statusid = rs.getInt("statusid");
				this.staffid = rs.getLong("staffid");
				this.corporationid = rs.getLong("corporationid");
				this.createdate = rs.getTimestamp("createdate");
				this.description = rs.getString("description");
			}
			stmt.close();
		} catch (java.sql.SQLException exp) {
			throw exp;
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * The caller supplies roleid and every other column; nothing in this method generates an id or
	 * a date. The return value is the row count from executeUpdate.
	 */
	public static int insert(Connection con, long roleid, String rolename,
			int statusid, long staffid, long corporationid, Timestamp createdate,
			String description)
			throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "insert into topmrole (roleid,rolename,statusid,staffid,corporationid,"
				+ "createdate,description) values (?,?,?,?,?,?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, roleid);
			stmt.setString(2, rolename);
			stmt.setInt(3, statusid);
			stmt.setLong(4, staffid);
			stmt.setLong(5, corporationid);
			stmt.setTimestamp(6, createdate);
			stmt.setString(7, description);
			cnt = stmt.executeUpdate();
			stmt.close();
		} catch (java.sql.SQLException exp) {
			throw exp;
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Inserts the seven fields exactly as they stand, so set or load all of them before calling.
	 */
	public int insert(Connection con) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "insert into topmrole (roleid,rolename,statusid,staffid,corporationid,"
				+ "createdate,description) values (?,?,?,?,?,?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, roleid);
			stmt.setString(2, rolename);
			stmt.setInt(3, statusid);
			stmt.setLong(4, staffid);
			stmt.setLong(5, corporationid);
			stmt.setTimestamp(6, createdate);
			stmt.setString(7, description);
			cnt = stmt.executeUpdate();
			stmt.close();
		} catch (java.sql.SQLException exp) {
			throw exp;
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Overwrites every column except roleid, including createdate and statusid. A caller that
	 * wants to keep the stored creation time must pass it back in, and a return of 0 means no row
	 * had this roleid.
	 */
	public static int update(Connection con, long roleid, String rolename,
			int statusid, long staffid, long corporationid, Timestamp createdate,
			String description)
			throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "update topmrole set rolename=?,statusid=?,staffid=?,corporationid=?,"
				+ "createdate=?,description=? where roleid=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1, rolename);
			stmt.setInt(2, statusid);
			stmt.setLong(3, staffid);
			stmt.setLong(4, corporationid);
			stmt.setTimestamp(5, createdate);
			stmt.setString(6, description);
			stmt.setLong(7, roleid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} catch (java.sql.SQLException exp) {
			throw exp;
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Writes every field back to the row with this roleid. Loading the fields with create first
	 * keeps unchanged columns at their stored values.
	 */
	public int update(Connection con) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "update topmrole set rolename=?,statusid=?,staffid=?,corporationid=?,"
				+ "createdate=?,description=? where roleid=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1, rolename);
			stmt.setInt(2, statusid);
			stmt.setLong(3, staffid);
			stmt.setLong(4, corporationid);
			stmt.setTimestamp(5, createdate);
			stmt.setString(6, description);
			stmt.setLong(7, roleid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} catch (java.sql.SQLException exp) {
			throw exp;
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Returns the number of rows removed, 0 when the id is absent.
	 */
	public static int delete(Connection con, long roleid)
			throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "delete from topmrole where roleid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, roleid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} catch (java.sql.SQLException exp) {
			throw exp;
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Builds one placeholder per id, so two ids give "delete from topmrole where roleid in (?,?)".
	 * The ids are then bound in order and the method returns the total number of rows removed.
	 */
	public static int delete(Connection con, String roleid[])
			throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i = 0;
		try {
			sql = "delete from topmrole where roleid in (";
			for (i = 0; i < roleid.length; i++) {
				if (i == 0) {
					sql = sql + "?";
				} else {
					sql = sql + ",?";
				}
			}
			sql = sql + ")";
			stmt = con.prepareStatement(sql);
			// bind each id as a parameter
			for (i = 0; i < roleid.length; i++) {
				// JDBC parameters are 1-based, hence i + 1. Each id is bound as the string the
				// caller passed.
				stmt.setString(i + 1, roleid[i]);
			}
			cnt = stmt.executeUpdate();
			stmt.close();
		} catch (java.sql.SQLException exp) {
			throw exp;
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Builds select-box options: a prompt option with value 0 first, then one option per role with
	 * statusid 2, in ascending roleid order.
	 */
	public static String getRoleid(Connection con) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		String sql = "";
		String html = "";
		int i = 0;
		try {
			sql = "select roleid,rolename from topmrole where statusid=2 order by roleid";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			html = "<option value=\"0\">请选择</option>";
			while (rs.next()) {
				html = html + "<option value=\"" + rs.getLong("roleid") + "\">"
						+ TopmmoduleImpl.escapeHtml(rs.getString("rolename")) + "</option>";
			}
			stmt.close();
			return html;
		} catch (java.sql.SQLException exp) {
			throw exp;
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	public static String getRoleid(Connection con, long roleid)
			throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		String sql = "";
		String html = "";
		int i = 0;
		try {
			sql = "select roleid,rolename from topmrole where statusid=2 order by roleid";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			html = "<option value=\"0\">请选择</option>";
			while (rs.next()) {
				// Only an exact roleid match receives the selected attribute. A role whose
				// statusid is not 2 never appears in the list, so passing its id leaves the
				// value-0 prompt shown.
				if (rs.getLong("roleid") == roleid) {
					html = html + "<option selected value=\""
							+ rs.getLong("roleid") + "\">"
							+ TopmmoduleImpl.escapeHtml(rs.getString("rolename")) + "</option>";
				} else {
					html = html + "<option value=\"" + rs.getLong("roleid")
							+ "\">" + TopmmoduleImpl.escapeHtml(rs.getString("rolename")) + "</option>";
				}
			}
			stmt.close();
			return html;
		} catch (java.sql.SQLException exp) {
			throw exp;
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * Returns an empty string when the id is missing or when its row does not have statusid 2. A
	 * NULL name column comes back as null.
	 */
	public static String getRolename(Connection con, long roleid)
			throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		String sql = "";
		String rolename = "";
		int i = 0;
		try {
			sql = "select roleid,rolename from topmrole where statusid=2 and roleid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, roleid);
			rs = stmt.executeQuery();
			rolename = "";
			if (rs.next()) {
				rolename = rs.getString("rolename");
			}
			stmt.close();
			return rolename;
		} catch (java.sql.SQLException exp) {
			throw exp;
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	public long getStaffid() {
		return staffid;
	}

	public void setStaffid(long staffid) {
		this.staffid = staffid;
	}

	public long getCorporationid() {
		return corporationid;
	}

	public void setCorporationid(long corporationid) {
		this.corporationid = corporationid;
	}
	
}
