/*
 * Maps one row of the trususerdiscourse table to a mutable object and back. Setters or create fill
 * the fields, and create selects the row by userdiscourseid. update writes every other field back
 * to the row with that key. The static insert and delete methods take all their values as
 * arguments and ignore any instance state. Each method runs one prepared statement on a connection
 * the caller owns, so the caller handles commit and closing it.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TrususerdiscourseImpl {

	/**
	 * Row key. create sets it from the row, and update binds it only in the where clause, so
	 * changing it redirects which row update rewrites.
	 */
	long userdiscourseid;
	long userid;
	String discoursename;
	String publication;
	String year;
	String month;
	String link;
	/**
	 * wordcount, like year and month, is kept as a String and stored through setString with no
	 * numeric check.
	 */
	String content;
	String wordcount;
	long staffid;
	long corporationid;
	int statusid;
	Timestamp createdate;
	String description;

	public TrususerdiscourseImpl() {
	}

	public void setUserdiscourseid(long userdiscourseid) {
		this.userdiscourseid = userdiscourseid;
	}

	public long getUserdiscourseid() {
		return this.userdiscourseid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public long getUserid() {
		return this.userid;
	}

	public void setDiscoursename(String discoursename) {
		this.discoursename = discoursename;
	}

	public String getDiscoursename() {
		return this.discoursename;
	}

	public void setPublication(String publication) {
		this.publication = publication;
	}

	public String getPublication() {
		return this.publication;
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

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink() {
		return this.link;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	public void setWordcount(String wordcount) {
		this.wordcount = wordcount;
	}

	public String getWordcount() {
		return this.wordcount;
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
	 * Loads the matching row into the fields. When no row has this key, nothing is assigned, so
	 * values from an earlier load or from setters remain; a caller can detect a miss only by
	 * comparing getUserdiscourseid() with the requested id.
	 */
	public void create(Connection con, long userdiscourseid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";

		try {
			sql = "select userdiscourseid,userid,discoursename,publication,year,month,link,content,wordcount,staffid,corporationid,statusid,createdate,description from trususerdiscourse where userdiscourseid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userdiscourseid);
			rs = stmt.executeQuery();

			// At most one row is read. getLong and getInt turn SQL NULL into 0, while getString
			// and getTimestamp return null.
			if (rs.next()) {
				this.userdiscourseid = rs.getLong("userdiscourseid");
				this.userid = rs.getLong("userid");
				this.discoursename = rs.getString("discoursename");
				this.publication = rs.getString("publication");
				this.year = rs.getString("year");
				this.month = rs.getString("month");
				this.link = rs.getString("link");
				this.content = rs.getString("content");
				this.wordcount = rs.getString("wordcount");
				this.staffid = rs.getLong("staffid");
				this.corporationid = rs.getLong("corporationid");
				this.statusid = rs.getInt("statusid");
				this.createdate = rs.getTimestamp("createdate");
				this.description = rs.getString("description");
			}

			// Closing the statement closes its result set too, and a repeated close in the finally
			// block has no effect. The finally path matters when executeQuery or a getter throws.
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
	 * Takes every column, the key included, as an argument; the fourteen placeholders follow the
	 * select's column order. Returns executeUpdate's count, 1 for one inserted row, and a key
	 * clash or other failure propagates as SQLException.
	 */
	public static int insert(Connection con, long userdiscourseid, long userid, String discoursename, String publication, String year, String month, String link, String content, String wordcount, long staffid, long corporationid, int statusid, Timestamp createdate, String description) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "insert into trususerdiscourse (userdiscourseid,userid,discoursename,publication,year,month,link,content,wordcount,staffid,corporationid,statusid,createdate,description) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userdiscourseid);
			stmt.setLong(2, userid);
			stmt.setString(3, discoursename);
			stmt.setString(4, publication);
			stmt.setString(5, year);
			stmt.setString(6, month);
			stmt.setString(7, link);
			stmt.setString(8, content);
			stmt.setString(9, wordcount);
			stmt.setLong(10, staffid);
			stmt.setLong(11, corporationid);
			stmt.setInt(12, statusid);
			stmt.setTimestamp(13, createdate);
			stmt.setString(14, description);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}



	/**
	 * Overwrites the thirteen non-key columns, createdate included, with the current field values.
	 * It returns 0 when no row has userdiscourseid, and fields never set or loaded are written as
	 * 0 or null.
	 */
	public int update(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "update trususerdiscourse set userid=?,discoursename=?,publication=?,year=?,month=?,link=?,content=?,wordcount=?,staffid=?,corporationid=?,statusid=?,createdate=?,description=? where userdiscourseid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userid);
			stmt.setString(2, discoursename);
			stmt.setString(3, publication);
			stmt.setString(4, year);
			stmt.setString(5, month);
			stmt.setString(6, link);
			stmt.setString(7, content);
			stmt.setString(8, wordcount);
			stmt.setLong(9, staffid);
			stmt.setLong(10, corporationid);
			stmt.setInt(11, statusid);
			stmt.setTimestamp(12, createdate);
			stmt.setString(13, description);
			// The key is the fourteenth parameter because the where clause comes after the
			// thirteen set columns.
			stmt.setLong(14, userdiscourseid);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}



	/**
	 * Deletes by key and returns the number of rows removed, 0 if no row matched.
	 */
	public static int delete(Connection con, long userdiscourseid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "delete from trususerdiscourse where userdiscourseid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userdiscourseid);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}

}
