/*
 * Maps one row of the topmlog table to a mutable bean and runs single-row JDBC reads and writes
 * keyed by logid. create copies the ten stored columns of a matching row into the fields. The
 * instance insert and update write the current field values back, while the static insert, update
 * and delete take the values as arguments. modulename, typename and staffname are not topmlog
 * columns, so none of these methods reads or writes them. Each method uses the caller's Connection
 * without committing or closing it.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TopmlogImpl {
	private long logid;
	private String moduleid;
	private int typeid;
	private long staffid;
	private String operation;
	private String remark1;
	private String remark2;
	private String result;
	/**
	 * Read with getTimestamp and written with setTimestamp, so the value passes between bean and
	 * column without conversion to another type here.
	 */
	private java.sql.Timestamp createdate;
	private String description;
	/**
	 * This and the next two name fields are filled only by the joined list query in
	 * TopmlogListImpl.createList1; create, insert and update leave them untouched.
	 */
	private String modulename;
	private String typename;
	private String staffname;

	public void setLogid(long logid) {
		this.logid = logid;
	}

	public long getLogid() {
		return this.logid;
	}

	public void setModuleid(String moduleid) {
		this.moduleid = moduleid;
	}

	public String getModuleid() {
		return this.moduleid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

	public int getTypeid() {
		return this.typeid;
	}

	public void setStaffid(long staffid) {
		this.staffid = staffid;
	}

	public long getStaffid() {
		return this.staffid;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getOperation() {
		return this.operation;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	public String getRemark1() {
		return this.remark1;
	}

	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}

	public String getRemark2() {
		return this.remark2;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResult() {
		return this.result;
	}

	public void setCreatedate(java.sql.Timestamp createdate) {
		this.createdate = createdate;
	}

	public java.sql.Timestamp getCreatedate() {
		return this.createdate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setModulename(String modulename) {
		this.modulename = modulename;
	}

	public String getModulename() {
		return this.modulename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getTypename() {
		return this.typename;
	}

	public void setStaffname(String staffname) {
		this.staffname = staffname;
	}

	public String getStaffname() {
		return this.staffname;
	}

	/**
	 * Overwrites the persisted fields with the row whose logid matches; if no row matches, nothing
	 * is assigned and no exception is thrown, so the object keeps its earlier values and a miss
	 * looks like a hit unless the caller checks the loaded fields.
	 */
	public void create(Connection con, long logid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";

		try {

			sql = "select logid,moduleid,typeid,staffid,operation,remark1,remark2,result,createdate,description from topmlog where logid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, logid);

			rs = stmt.executeQuery();
			// Only the first matching row is read; any further rows with the same logid are
			// ignored.
			if (rs.next()) {
				this.logid = rs.getLong("logid");
				this.moduleid = rs.getString("moduleid");
				this.typeid = rs.getInt("typeid");
				this.staffid = rs.getLong("staffid");
				this.operation = rs.getString("operation");
				this.remark1 = rs.getString("remark1");
				this.remark2 = rs.getString("remark2");
				this.result = rs.getString("result");
				this.createdate = rs.getTimestamp("createdate");
				this.description = rs.getString("description");
			}
			stmt.close();
		} finally {
			// Closing the statement also closes its result set; this finally close covers
			// exceptions thrown before the close inside the try.
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * Inserts one row from explicit arguments without needing an instance; the caller must supply
	 * logid, since no key is generated here, and the returned count comes straight from
	 * executeUpdate.
	 */
	public static int insert(Connection con, long logid, String moduleid,
			int typeid, long staffid, String operation, String remark1,
			String remark2, String result, java.sql.Timestamp createdate,
			String description) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {

			// Placeholders follow the column list, so the bind indexes below must stay in this
			// column order.
			sql = "insert into topmlog (logid,moduleid,typeid,staffid,operation,remark1,remark2,result,createdate,description) values (?,?,?,?,?,?,?,?,?,?)";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, logid);
			stmt.setString(2, moduleid);
			stmt.setInt(3, typeid);
			stmt.setLong(4, staffid);
			stmt.setString(5, operation);
			stmt.setString(6, remark1);
			stmt.setString(7, remark2);
			stmt.setString(8, result);
			stmt.setTimestamp(9, createdate);
			stmt.setString(10, description);

			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Same insert as the static form, but bound from this object's fields, so a bean filled by
	 * create or the setters can be stored directly.
	 */
	public int insert(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {

			sql = "insert into topmlog (logid,moduleid,typeid,staffid,operation,remark1,remark2,result,createdate,description) values (?,?,?,?,?,?,?,?,?,?)";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, this.logid);
			stmt.setString(2, this.moduleid);
			stmt.setInt(3, this.typeid);
			stmt.setLong(4, this.staffid);
			stmt.setString(5, this.operation);
			stmt.setString(6, this.remark1);
			stmt.setString(7, this.remark2);
			stmt.setString(8, this.result);
			stmt.setTimestamp(9, this.createdate);
			stmt.setString(10, this.description);

			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Overwrites every non-key column of the row with the given logid and returns the number of
	 * rows changed, 0 when no row has that id.
	 */
	public static int update(Connection con, long logid, String moduleid,
			int typeid, long staffid, String operation, String remark1,
			String remark2, String result, java.sql.Timestamp createdate,
			String description) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {

			sql = "update topmlog set moduleid=?,typeid=?,staffid=?,operation=?,remark1=?,remark2=?,result=?,createdate=?,description=? where logid=?";

			stmt = con.prepareStatement(sql);
			stmt.setString(1, moduleid);
			stmt.setInt(2, typeid);
			stmt.setLong(3, staffid);
			stmt.setString(4, operation);
			stmt.setString(5, remark1);
			stmt.setString(6, remark2);
			stmt.setString(7, result);
			stmt.setTimestamp(8, createdate);
			stmt.setString(9, description);
			// logid binds last because its placeholder sits in the where clause after the nine set
			// columns.
			stmt.setLong(10, logid);

			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Writes all current field values over the stored row with this object's logid; fields never
	 * set are written as their defaults (null or 0).
	 */
	public int update(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {

			sql = "update topmlog set moduleid=?,typeid=?,staffid=?,operation=?,remark1=?,remark2=?,result=?,createdate=?,description=? where logid=?";

			stmt = con.prepareStatement(sql);
			stmt.setString(1, this.moduleid);
			stmt.setInt(2, this.typeid);
			stmt.setLong(3, this.staffid);
			stmt.setString(4, this.operation);
			stmt.setString(5, this.remark1);
			stmt.setString(6, this.remark2);
			stmt.setString(7, this.result);
			stmt.setTimestamp(8, this.createdate);
			stmt.setString(9, this.description);
			stmt.setLong(10, this.logid);

			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Returns the number of rows removed, 0 when the id is absent.
	 */
	public static int delete(Connection con, long logid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {

			sql = "delete from topmlog where logid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, logid);

			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	// use this method to delete more then one record.
	public static int delete(Connection con, String[] logid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i = 0;

		try {

			sql = "delete from topmlog where logid in (";

			// Builds one placeholder per id, e.g. three ids give "in (?,?,?)"; a null array throws
			// at logid.length, and an empty array produces the clause "in ()".
			for (i = 0; i < logid.length; i++) {
				if (i == 0)
					sql += "?";
				else
					sql += ",?";
			}
			sql += ")";
			stmt = con.prepareStatement(sql);
			// Ids are bound as strings, one per placeholder in array order.
			for (i = 0; i < logid.length; i++)
				stmt.setString(i + 1, logid[i]);

			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

}
