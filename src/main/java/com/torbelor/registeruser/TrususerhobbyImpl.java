/*
 * Holds one row of the trususerhobby table and moves it to and from the database over a JDBC
 * connection that the caller opens, closes and commits. create fills the fields from the row with
 * a given userhobbyid, and update writes them all back under this object's userhobbyid. The static
 * insert and delete take every value as an argument and use no instance. Each method opens and
 * closes its own statement, so calls may come in any order on one connection.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TrususerhobbyImpl {

	/**
	 * Key that create fills and update matches on; it must hold the target row's key before
	 * update.
	 */
	long userhobbyid;
	long userid;
	String hobbyname;
	/**
	 * Stored as an int next to the free-text hobbyname, and both columns are read and written
	 * independently.
	 */
	int hobbyid;
	String content;
	long staffid;
	long corporationid;
	int statusid;
	Timestamp createdate;
	String description;

	public TrususerhobbyImpl() {
	}

	public void setUserhobbyid(long userhobbyid) {
		this.userhobbyid = userhobbyid;
	}

	public long getUserhobbyid() {
		return this.userhobbyid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public long getUserid() {
		return this.userid;
	}

	public void setHobbyname(String hobbyname) {
		this.hobbyname = hobbyname;
	}

	public String getHobbyname() {
		return this.hobbyname;
	}

	public void setHobbyid(int hobbyid) {
		this.hobbyid = hobbyid;
	}

	public int getHobbyid() {
		return this.hobbyid;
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
	 * Fills this object from the matching row. When nothing matches, all fields keep their earlier
	 * values and no exception is raised.
	 */
	public void create(Connection con, long userhobbyid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";

		try {
			sql = "select userhobbyid,userid,hobbyname,hobbyid,content,staffid,corporationid,statusid,createdate,description from trususerhobby where userhobbyid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userhobbyid);
			rs = stmt.executeQuery();

			// Reads at most one row. SQL NULL numeric columns become 0 here, and NULL text becomes
			// null.
			if (rs.next()) {
				this.userhobbyid = rs.getLong("userhobbyid");
				this.userid = rs.getLong("userid");
				this.hobbyname = rs.getString("hobbyname");
				this.hobbyid = rs.getInt("hobbyid");
				this.content = rs.getString("content");
				this.staffid = rs.getLong("staffid");
				this.corporationid = rs.getLong("corporationid");
				this.statusid = rs.getInt("statusid");
				this.createdate = rs.getTimestamp("createdate");
				this.description = rs.getString("description");
			}

			// Normal-path closes; the finally block closes again after an exception, which JDBC
			// makes harmless on already closed objects.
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
	 * Inserts one row with the ten given values in the column order of the statement and returns
	 * executeUpdate's count. The key comes from the caller.
	 */
	public static int insert(Connection con, long userhobbyid, long userid, String hobbyname, int hobbyid, String content, long staffid, long corporationid, int statusid, Timestamp createdate, String description) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "insert into trususerhobby (userhobbyid,userid,hobbyname,hobbyid,content,staffid,corporationid,statusid,createdate,description) values (?,?,?,?,?,?,?,?,?,?)";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userhobbyid);
			stmt.setLong(2, userid);
			stmt.setString(3, hobbyname);
			stmt.setInt(4, hobbyid);
			stmt.setString(5, content);
			stmt.setLong(6, staffid);
			stmt.setLong(7, corporationid);
			stmt.setInt(8, statusid);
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
	 * Replaces all nine non-key columns of the row with this object's userhobbyid and returns the
	 * rows changed, 0 when none matched. Nothing is inserted on a miss.
	 */
	public int update(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "update trususerhobby set userid=?,hobbyname=?,hobbyid=?,content=?,staffid=?,corporationid=?,statusid=?,createdate=?,description=? where userhobbyid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userid);
			stmt.setString(2, hobbyname);
			stmt.setInt(3, hobbyid);
			stmt.setString(4, content);
			stmt.setLong(5, staffid);
			stmt.setLong(6, corporationid);
			stmt.setInt(7, statusid);
			stmt.setTimestamp(8, createdate);
			stmt.setString(9, description);
			// The key goes in the tenth placeholder, which belongs to the where clause.
			stmt.setLong(10, userhobbyid);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}



	/**
	 * Removes the row by key and returns 0 when it was absent.
	 */
	public static int delete(Connection con, long userhobbyid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "delete from trususerhobby where userhobbyid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userhobbyid);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}

}
