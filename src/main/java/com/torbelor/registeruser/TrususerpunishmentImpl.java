/*
 * Holds one trususerpunishment row and moves it between these fields and the database over a
 * caller-owned JDBC connection. create loads the row with a given userpunishmentid, update writes
 * every non-key field back under this object's key, and the static insert and delete take all
 * their input as arguments. Year and month are kept and bound as text, so this code checks neither
 * their format nor their range. Transactions are left to the caller.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TrususerpunishmentImpl {

	/**
	 * Key that create sets and update matches on; it must name the target row before update.
	 */
	long userpunishmentid;
	long userid;
	String punishmentname;
	String units;
	/**
	 * Text, not a number: written with setString and read with getString, so whatever text is
	 * stored comes back unchanged.
	 */
	String year;
	String month;
	String content;
	long staffid;
	long corporationid;
	int statusid;
	Timestamp createdate;
	String description;

	public TrususerpunishmentImpl() {
	}

	public void setUserpunishmentid(long userpunishmentid) {
		this.userpunishmentid = userpunishmentid;
	}

	public long getUserpunishmentid() {
		return this.userpunishmentid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public long getUserid() {
		return this.userid;
	}

	public void setPunishmentname(String punishmentname) {
		this.punishmentname = punishmentname;
	}

	public String getPunishmentname() {
		return this.punishmentname;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public String getUnits() {
		return this.units;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getYear() {
		return this.year;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getMonth() {
		return this.month;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	public void setStaffid(long staffid) {
		this.staffid = staffid;
	}

	public long getStaffid() {
		return this.staffid;
	}

	public void setCorporationid(long corporationid) {
		this.corporationid = corporationid;
	}

	public long getCorporationid() {
		return this.corporationid;
	}

	public void setStatusid(int statusid) {
		this.statusid = statusid;
	}

	public int getStatusid() {
		return this.statusid;
	}

	public void setCreatedate(Timestamp createdate) {
		this.createdate = createdate;
	}

	public Timestamp getCreatedate() {
		return this.createdate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}



	/**
	 * Loads the row with the given key into this object. When no row matches, the fields keep
	 * their earlier values without any signal.
	 */
	public void create(Connection con, long userpunishmentid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";

		try {
			sql = "select userpunishmentid,userid,punishmentname,units,year,month,content,staffid,corporationid,statusid,createdate,description from trususerpunishment where userpunishmentid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userpunishmentid);
			rs = stmt.executeQuery();

			// At most the first row is used. NULL numeric columns read as 0, and NULL text columns
			// read as null.
			if (rs.next()) {
				this.userpunishmentid = rs.getLong("userpunishmentid");
				this.userid = rs.getLong("userid");
				this.punishmentname = rs.getString("punishmentname");
				this.units = rs.getString("units");
				this.year = rs.getString("year");
				this.month = rs.getString("month");
				this.content = rs.getString("content");
				this.staffid = rs.getLong("staffid");
				this.corporationid = rs.getLong("corporationid");
				this.statusid = rs.getInt("statusid");
				this.createdate = rs.getTimestamp("createdate");
				this.description = rs.getString("description");
			}

			// Closes on the success path; the finally block repeats them after an exception, and
			// JDBC makes a second close a no-op.
			stmt.close();
			rs.close();
		} finally {
			if (stmt != null)
				stmt.close();
			if (rs != null)
				rs.close();
		}
	}



	/**
	 * Inserts one row, binding the twelve values in the column order of the statement, and returns
	 * the executeUpdate count, normally 1. The key is supplied by the caller.
	 */
	public static int insert(Connection con, long userpunishmentid, long userid, String punishmentname, String units, String year, String month, String content, long staffid, long corporationid, int statusid, Timestamp createdate, String description) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "insert into trususerpunishment (userpunishmentid,userid,punishmentname,units,year,month,content,staffid,corporationid,statusid,createdate,description) values (?,?,?,?,?,?,?,?,?,?,?,?)";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userpunishmentid);
			stmt.setLong(2, userid);
			stmt.setString(3, punishmentname);
			stmt.setString(4, units);
			stmt.setString(5, year);
			stmt.setString(6, month);
			stmt.setString(7, content);
			stmt.setLong(8, staffid);
			stmt.setLong(9, corporationid);
			stmt.setInt(10, statusid);
			stmt.setTimestamp(11, createdate);
			stmt.setString(12, description);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}



	/**
	 * Overwrites all eleven non-key columns of the row with this object's userpunishmentid and
	 * returns the rows changed. 0 means the key was absent, and nothing is inserted.
	 */
	public int update(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "update trususerpunishment set userid=?,punishmentname=?,units=?,year=?,month=?,content=?,staffid=?,corporationid=?,statusid=?,createdate=?,description=? where userpunishmentid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userid);
			stmt.setString(2, punishmentname);
			stmt.setString(3, units);
			stmt.setString(4, year);
			stmt.setString(5, month);
			stmt.setString(6, content);
			stmt.setLong(7, staffid);
			stmt.setLong(8, corporationid);
			stmt.setInt(9, statusid);
			stmt.setTimestamp(10, createdate);
			stmt.setString(11, description);
			// The key fills the twelfth placeholder, which is in the where clause.
			stmt.setLong(12, userpunishmentid);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}



	/**
	 * Removes the row by key and returns 0 when there was none.
	 */
	public static int delete(Connection con, long userpunishmentid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "delete from trususerpunishment where userpunishmentid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userpunishmentid);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}

}
