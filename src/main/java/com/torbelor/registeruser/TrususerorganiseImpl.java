/*
 * Maps one row of the trususerorganise table onto a mutable bean and reads or writes it over a
 * JDBC Connection that the caller supplies. The fifteen fields mirror the table's columns one for
 * one. create fills them from the row with a matching userorganiseid, and the instance insert and
 * update write them back, so a typical edit calls create, changes fields through the setters, then
 * calls update. The static insert, update and delete take column values or keys as arguments and
 * touch no instance state. No method commits, and each writing method returns the affected-row
 * count from executeUpdate.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TrususerorganiseImpl {

	

	/**
	 * Key column: create loads by it, and the instance update targets the row holding this value,
	 * so it must be set before update is called.
	 */
	long userorganiseid;

	long userid;

	String organisename;

	String quarters;

	String responsibility;

	/**
	 * Begin and end year and month are kept as strings exactly as stored, with no parsing or range
	 * check here.
	 */
	String beginyear;

	String beginmonth;

	String endyear;

	String endmonth;

	String content;

	/**
	 * These numeric columns are read through getLong and getInt, so a SQL NULL in the row arrives
	 * here as 0.
	 */
	long staffid;

	long corporationid;

	int statusid;

	/**
	 * Nothing here fills this in automatically, so insert and update write whatever value the
	 * caller assigned.
	 */
	Timestamp createdate;

	String description;

	public TrususerorganiseImpl() {
	}

	public void setUserorganiseid(long userorganiseid) {
		this.userorganiseid = userorganiseid;
	}

	public long getUserorganiseid() {
		return this.userorganiseid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public long getUserid() {
		return this.userid;
	}

	public void setOrganisename(String organisename) {
		this.organisename = organisename;
	}

	public String getOrganisename() {
		return this.organisename;
	}

	public void setQuarters(String quarters) {
		this.quarters = quarters;
	}

	public String getQuarters() {
		return this.quarters;
	}

	public void setResponsibility(String responsibility) {
		this.responsibility = responsibility;
	}

	public String getResponsibility() {
		return this.responsibility;
	}

	public void setBeginyear(String beginyear) {
		this.beginyear = beginyear;
	}

	public String getBeginyear() {
		return this.beginyear;
	}

	public void setBeginmonth(String beginmonth) {
		this.beginmonth = beginmonth;
	}

	public String getBeginmonth() {
		return this.beginmonth;
	}

	public void setEndyear(String endyear) {
		this.endyear = endyear;
	}

	public String getEndyear() {
		return this.endyear;
	}

	public void setEndmonth(String endmonth) {
		this.endmonth = endmonth;
	}

	public String getEndmonth() {
		return this.endmonth;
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
	 * Copies the row whose userorganiseid equals the argument into this object's fields; when no
	 * row matches, no field changes and no error is raised.
	 */
	public void create(Connection con, long userorganiseid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			sql = "select userorganiseid,userid,organisename,quarters,responsibility,beginyear,beginmonth,endyear,endmonth,content,staffid,corporationid,statusid,createdate,description from trususerorganise where userorganiseid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userorganiseid);
			rs = stmt.executeQuery();
			// Only the first returned row is copied; any further rows with the same key would be
			// ignored.
			if (rs.next()) {
				this.userorganiseid = rs.getLong("userorganiseid");
				this.userid = rs.getLong("userid");
				this.organisename = rs.getString("organisename");
				this.quarters = rs.getString("quarters");
				this.responsibility = rs.getString("responsibility");
				this.beginyear = rs.getString("beginyear");
				this.beginmonth = rs.getString("beginmonth");
				this.endyear = rs.getString("endyear");
				this.endmonth = rs.getString("endmonth");
				this.content = rs.getString("content");
				this.staffid = rs.getLong("staffid");
				this.corporationid = rs.getLong("corporationid");
				this.statusid = rs.getInt("statusid");
				this.createdate = rs.getTimestamp("createdate");
				this.description = rs.getString("description");
			}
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
	 * Inserts one row from the fifteen arguments, bound to placeholders 1 through 15 in the same
	 * order as the column list, and returns the executeUpdate count (1 for a single-row insert);
	 * the caller supplies the key, since none is generated here.
	 */
	public static int insert(Connection con, long userorganiseid, long userid,
			String organisename, String quarters, String responsibility,
			String beginyear, String beginmonth, String endyear,
			String endmonth, String content, long staffid, long corporationid,
			int statusid, Timestamp createdate, String description)
			throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "insert into trususerorganise (userorganiseid,userid,organisename,quarters,responsibility,beginyear,beginmonth,endyear,endmonth,content,staffid,corporationid,statusid,createdate,description) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userorganiseid);
			stmt.setLong(2, userid);
			stmt.setString(3, organisename);
			stmt.setString(4, quarters);
			stmt.setString(5, responsibility);
			stmt.setString(6, beginyear);
			stmt.setString(7, beginmonth);
			stmt.setString(8, endyear);
			stmt.setString(9, endmonth);
			stmt.setString(10, content);
			stmt.setLong(11, staffid);
			stmt.setLong(12, corporationid);
			stmt.setInt(13, statusid);
			stmt.setTimestamp(14, createdate);
			stmt.setString(15, description);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Same insert as the static overload but bound from this object's fields, so the bean must be
	 * filled through its setters first; database errors propagate as SQLException.
	 */
	public int insert(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "insert into trususerorganise (userorganiseid,userid,organisename,quarters,responsibility,beginyear,beginmonth,endyear,endmonth,content,staffid,corporationid,statusid,createdate,description) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, this.userorganiseid);
			stmt.setLong(2, this.userid);
			stmt.setString(3, this.organisename);
			stmt.setString(4, this.quarters);
			stmt.setString(5, this.responsibility);
			stmt.setString(6, this.beginyear);
			stmt.setString(7, this.beginmonth);
			stmt.setString(8, this.endyear);
			stmt.setString(9, this.endmonth);
			stmt.setString(10, this.content);
			stmt.setLong(11, this.staffid);
			stmt.setLong(12, this.corporationid);
			stmt.setInt(13, this.statusid);
			stmt.setTimestamp(14, this.createdate);
			stmt.setString(15, this.description);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Overwrites every non-key column of the row matched by userorganiseid. The key is bound last,
	 * as parameter 15, because its placeholder follows the fourteen set placeholders in the where
	 * clause. Returns 0 when no row has that key.
	 */
	public static int update(Connection con, long userorganiseid, long userid,
			String organisename, String quarters, String responsibility,
			String beginyear, String beginmonth, String endyear,
			String endmonth, String content, long staffid, long corporationid,
			int statusid, Timestamp createdate, String description)
			throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "update trususerorganise set userid=?,organisename=?,quarters=?,responsibility=?,beginyear=?,beginmonth=?,endyear=?,endmonth=?,content=?,staffid=?,corporationid=?,statusid=?,createdate=?,description=? where userorganiseid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userid);
			stmt.setString(2, organisename);
			stmt.setString(3, quarters);
			stmt.setString(4, responsibility);
			stmt.setString(5, beginyear);
			stmt.setString(6, beginmonth);
			stmt.setString(7, endyear);
			stmt.setString(8, endmonth);
			stmt.setString(9, content);
			stmt.setLong(10, staffid);
			stmt.setLong(11, corporationid);
			stmt.setInt(12, statusid);
			stmt.setTimestamp(13, createdate);
			stmt.setString(14, description);
			stmt.setLong(15, userorganiseid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Writes all fourteen non-key fields to the row keyed by this.userorganiseid, so the whole row
	 * is replaced, createdate included; on a bean that was never loaded or set, the String fields
	 * write null and the numeric fields write 0.
	 */
	public int update(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "update trususerorganise set userid=?,organisename=?,quarters=?,responsibility=?,beginyear=?,beginmonth=?,endyear=?,endmonth=?,content=?,staffid=?,corporationid=?,statusid=?,createdate=?,description=? where userorganiseid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, this.userid);
			stmt.setString(2, this.organisename);
			stmt.setString(3, this.quarters);
			stmt.setString(4, this.responsibility);
			stmt.setString(5, this.beginyear);
			stmt.setString(6, this.beginmonth);
			stmt.setString(7, this.endyear);
			stmt.setString(8, this.endmonth);
			stmt.setString(9, this.content);
			stmt.setLong(10, this.staffid);
			stmt.setLong(11, this.corporationid);
			stmt.setInt(12, this.statusid);
			stmt.setTimestamp(13, this.createdate);
			stmt.setString(14, this.description);
			stmt.setLong(15, this.userorganiseid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Removes the row with the given key and returns how many rows went, which is 0 when none
	 * matched.
	 */
	public static int delete(Connection con, long userorganiseid)
			throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "delete from trususerorganise where userorganiseid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userorganiseid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

	/**
	 * Removes every row whose key appears in the array in a single statement and returns the total
	 * deleted; ids are bound with setString, so they are sent as text rather than as longs.
	 */
	public static int delete(Connection con, String[] userorganiseid)
			throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i = 0;
		try {
			// one placeholder per id, bound below
			sql = "delete from trususerorganise where userorganiseid in (";
			// For three ids the loop yields "in (?,?,?)": the first pass adds "?" and each later
			// pass adds ",?"; an empty array leaves "in ()".
			for (i = 0; i < userorganiseid.length; i++) {
				if (i == 0)
					sql += "?";
				else
					sql += ",?";
			}
			sql += ")";
			stmt = con.prepareStatement(sql);
			// JDBC placeholders are 1-based, hence i + 1 when binding element i.
			for (i = 0; i < userorganiseid.length; i++)
				stmt.setString(i + 1, userorganiseid[i]);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}
		return cnt;
	}

}
