/*
 * Holds one trususerimage row in fields and copies it to and from the database through a JDBC
 * connection the caller supplies. create reads the row with a given userimageid into this object,
 * and update writes the current fields back under userimageid. The static insert and delete act
 * only on their arguments. No commit or rollback happens here, so a change is kept only when the
 * caller's connection commits it or autocommits.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TrususerimageImpl {

	/**
	 * Key read by create and used by update's where clause, so it must name an existing row before
	 * update.
	 */
	long userimageid;
	long userid;
	String userimagename;
	String filename;
	String author;
	String source;
	String content;
	long staffid;
	long corporationid;
	int statusid;
	Timestamp createdate;
	String description;
	/**
	 * In-memory only: none of the SQL here mentions a username column, so the value is never saved
	 * and create does not change it.
	 */
	String username;

	public TrususerimageImpl() {
	}

	public void setUserimageid(long userimageid) {
		this.userimageid = userimageid;
	}

	public long getUserimageid() {
		return this.userimageid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public long getUserid() {
		return this.userid;
	}

	public void setUserimagename(String userimagename) {
		this.userimagename = userimagename;
	}

	public String getUserimagename() {
		return this.userimagename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilename() {
		return this.filename;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return this.author;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return this.source;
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

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return this.username;
	}



	/**
	 * Copies the matching row into the fields. When no row matches, every field keeps its previous
	 * value and the call still returns normally.
	 */
	public void create(Connection con, long userimageid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";

		try {
			sql = "select userimageid,userid,userimagename,filename,author,source,content,staffid,corporationid,statusid,createdate,description from trususerimage where userimageid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userimageid);
			rs = stmt.executeQuery();

			// Only the first row counts. SQL NULL numbers read as 0 through getLong and getInt,
			// and NULL strings read as null.
			if (rs.next()) {
				this.userimageid = rs.getLong("userimageid");
				this.userid = rs.getLong("userid");
				this.userimagename = rs.getString("userimagename");
				this.filename = rs.getString("filename");
				this.author = rs.getString("author");
				this.source = rs.getString("source");
				this.content = rs.getString("content");
				this.staffid = rs.getLong("staffid");
				this.corporationid = rs.getLong("corporationid");
				this.statusid = rs.getInt("statusid");
				this.createdate = rs.getTimestamp("createdate");
				this.description = rs.getString("description");
			}

			// Closes on success; the finally block closes again after an exception, and JDBC
			// treats closing an already closed statement or result set as a no-op.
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
	 * Binds the twelve values in column order and returns the executeUpdate count, normally 1. The
	 * caller chooses userimageid, because this statement does not generate keys.
	 */
	public static int insert(Connection con, long userimageid, long userid, String userimagename, String filename, String author, String source, String content, long staffid, long corporationid, int statusid, Timestamp createdate, String description) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "insert into trususerimage (userimageid,userid,userimagename,filename,author,source,content,staffid,corporationid,statusid,createdate,description) values (?,?,?,?,?,?,?,?,?,?,?,?)";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userimageid);
			stmt.setLong(2, userid);
			stmt.setString(3, userimagename);
			stmt.setString(4, filename);
			stmt.setString(5, author);
			stmt.setString(6, source);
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
	 * Writes all eleven non-key fields over the row keyed by this object's userimageid, so a field
	 * never set writes its default. Returns the rows changed; 0 means the key was not found and no
	 * row is created.
	 */
	public int update(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "update trususerimage set userid=?,userimagename=?,filename=?,author=?,source=?,content=?,staffid=?,corporationid=?,statusid=?,createdate=?,description=? where userimageid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userid);
			stmt.setString(2, userimagename);
			stmt.setString(3, filename);
			stmt.setString(4, author);
			stmt.setString(5, source);
			stmt.setString(6, content);
			stmt.setLong(7, staffid);
			stmt.setLong(8, corporationid);
			stmt.setInt(9, statusid);
			stmt.setTimestamp(10, createdate);
			stmt.setString(11, description);
			// The twelfth placeholder sits in the where clause, so the key is bound last.
			stmt.setLong(12, userimageid);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}



	/**
	 * Deletes by key and returns the rows removed, 0 when none matched.
	 */
	public static int delete(Connection con, long userimageid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "delete from trususerimage where userimageid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userimageid);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}

}
