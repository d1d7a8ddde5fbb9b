/*
 * Maps one row of the trususereducation table onto nineteen fields, one per column, and reads or
 * writes that row over JDBC. The instance create loads a row by usereducationid into the fields.
 * The instance insert and update write the current field values. The static insert, update and
 * delete take every value as a parameter instead, so they need no object. Each method prepares its
 * own statement on the caller's Connection, which it neither commits nor closes, and closes that
 * statement in a finally block.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TrususereducationImpl {

	/**
	 * Key of the row: create, both updates and both deletes select on it in their where clause,
	 * and it is never in an update's set list.
	 */
	long usereducationid;
	long userid;
	String beginyear;
	String endyear;
	String beginmonth;
	String endmonth;
    String content;
    String country;
    String province;
    String city;
    String schoolname;
    String education;
    String professional;
    String educationname;
	long staffid;
	long corporationid;
	/**
	 * Unset int and long fields are 0 and unset String and Timestamp fields are null, so an insert
	 * from a fresh object stores those values.
	 */
	int statusid;
	Timestamp createdate;
	String description;

	public TrususereducationImpl() {
	}

	public void setUsereducationid(long usereducationid) {
		this.usereducationid = usereducationid;
	}

	public long getUsereducationid() {
		return this.usereducationid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public long getUserid() {
		return this.userid;
	}

	public void setBeginyear(String beginyear) {
		this.beginyear = beginyear;
	}

	public String getBeginyear() {
		return this.beginyear;
	}

	public void setEndyear(String endyear) {
		this.endyear = endyear;
	}

	public String getEndyear() {
		return this.endyear;
	}

	public void setBeginmonth(String beginmonth) {
		this.beginmonth = beginmonth;
	}

	public String getBeginmonth() {
		return this.beginmonth;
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

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountry() {
		return this.country;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvince() {
		return this.province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return this.city;
	}

	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}

	public String getSchoolname() {
		return this.schoolname;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getEducation() {
		return this.education;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public String getProfessional() {
		return this.professional;
	}

	public void setEducationname(String educationname) {
		this.educationname = educationname;
	}

	public String getEducationname() {
		return this.educationname;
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
	 * Runs a single select for the given key and copies the columns into the fields. When no row
	 * matches, nothing is thrown and every field keeps the value it had before, so callers cannot
	 * tell a miss from a hit by this method alone.
	 */
	public void create(Connection con, long usereducationid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";

		try {
			sql = "select usereducationid,userid,beginyear,endyear,beginmonth,endmonth,content,country,province,city,schoolname,education,professional,educationname,staffid,corporationid,statusid,createdate,description from trususereducation where usereducationid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, usereducationid);
			rs = stmt.executeQuery();

			// Only the first row the query returns is copied, and if is used rather than while.
			if (rs.next()) {
				this.usereducationid = rs.getLong("usereducationid");
				this.userid = rs.getLong("userid");
				this.beginyear = rs.getString("beginyear");
				this.endyear = rs.getString("endyear");
				this.beginmonth = rs.getString("beginmonth");
				this.endmonth = rs.getString("endmonth");
				this.content = rs.getString("content");
				this.country = rs.getString("country");
				this.province = rs.getString("province");
				this.city = rs.getString("city");
				this.schoolname = rs.getString("schoolname");
				this.education = rs.getString("education");
				this.professional = rs.getString("professional");
				this.educationname = rs.getString("educationname");
				this.staffid = rs.getLong("staffid");
				this.corporationid = rs.getLong("corporationid");
				// For SQL NULL, getInt and getLong return 0 and getString and getTimestamp return
				// null, so a NULL number column reads back as 0.
				this.statusid = rs.getInt("statusid");
				this.createdate = rs.getTimestamp("createdate");
				this.description = rs.getString("description");
			}

			// These closes run on the normal path. The finally block closes again so the statement
			// and result set are also released when executeQuery or a getter throws.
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
	 * Inserts one row from the arguments and returns executeUpdate's row count. Placeholder n is
	 * the n-th name in the column list, so the parameter order, the column list and the set calls
	 * must all change together.
	 */
	public static int insert(Connection con, long usereducationid, long userid, String beginyear, String endyear, String beginmonth, String endmonth, String content, String country, String province, String city, String schoolname, String education, String professional, String educationname, long staffid, long corporationid, int statusid, Timestamp createdate, String description) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "insert into trususereducation (usereducationid,userid,beginyear,endyear,beginmonth,endmonth,content,country,province,city,schoolname,education,professional,educationname,staffid,corporationid,statusid,createdate,description) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, usereducationid);
			stmt.setLong(2, userid);
			stmt.setString(3, beginyear);
			stmt.setString(4, endyear);
			stmt.setString(5, beginmonth);
			stmt.setString(6, endmonth);
			stmt.setString(7, content);
			stmt.setString(8, country);
			stmt.setString(9, province);
			stmt.setString(10, city);
			stmt.setString(11, schoolname);
			stmt.setString(12, education);
			stmt.setString(13, professional);
			stmt.setString(14, educationname);
			stmt.setLong(15, staffid);
			stmt.setLong(16, corporationid);
			stmt.setInt(17, statusid);
			stmt.setTimestamp(18, createdate);
			stmt.setString(19, description);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}

	/**
	 * Same insert as the static version, but it binds this object's fields, so the caller fills
	 * them through the setters first, key included.
	 */
	public int insert(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "insert into trususereducation (usereducationid,userid,beginyear,endyear,beginmonth,endmonth,content,country,province,city,schoolname,education,professional,educationname,staffid,corporationid,statusid,createdate,description) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, usereducationid);
			stmt.setLong(2, userid);
			stmt.setString(3, beginyear);
			stmt.setString(4, endyear);
			stmt.setString(5, beginmonth);
			stmt.setString(6, endmonth);
			stmt.setString(7, content);
			stmt.setString(8, country);
			stmt.setString(9, province);
			stmt.setString(10, city);
			stmt.setString(11, schoolname);
			stmt.setString(12, education);
			stmt.setString(13, professional);
			stmt.setString(14, educationname);
			stmt.setLong(15, staffid);
			stmt.setLong(16, corporationid);
			stmt.setInt(17, statusid);
			stmt.setTimestamp(18, createdate);
			stmt.setString(19, description);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}



	/**
	 * Rewrites every non-key column of the row whose key matches. It returns the number of rows
	 * changed, which is 0 when no row has that usereducationid.
	 */
	public static int update(Connection con, long usereducationid, long userid, String beginyear, String endyear, String beginmonth, String endmonth, String content, String country, String province, String city, String schoolname, String education, String professional, String educationname, long staffid, long corporationid, int statusid, Timestamp createdate, String description) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "update trususereducation set userid=?,beginyear=?,endyear=?,beginmonth=?,endmonth=?,content=?,country=?,province=?,city=?,schoolname=?,education=?,professional=?,educationname=?,staffid=?,corporationid=?,statusid=?,createdate=?,description=? where usereducationid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userid);
			stmt.setString(2, beginyear);
			stmt.setString(3, endyear);
			stmt.setString(4, beginmonth);
			stmt.setString(5, endmonth);
			stmt.setString(6, content);
			stmt.setString(7, country);
			stmt.setString(8, province);
			stmt.setString(9, city);
			stmt.setString(10, schoolname);
			stmt.setString(11, education);
			stmt.setString(12, professional);
			stmt.setString(13, educationname);
			stmt.setLong(14, staffid);
			stmt.setLong(15, corporationid);
			stmt.setInt(16, statusid);
			stmt.setTimestamp(17, createdate);
			stmt.setString(18, description);
			// The key is bound last, as parameter 19, because the where clause comes after the
			// eighteen set placeholders. Binding it first would shift every value by one column.
			stmt.setLong(19, usereducationid);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}



	/**
	 * Same update as the static version, but it uses this object's fields. Every column is
	 * overwritten, so fields the caller never set go to 0 or null in the row.
	 */
	public int update(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "update trususereducation set userid=?,beginyear=?,endyear=?,beginmonth=?,endmonth=?,content=?,country=?,province=?,city=?,schoolname=?,education=?,professional=?,educationname=?,staffid=?,corporationid=?,statusid=?,createdate=?,description=? where usereducationid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userid);
			stmt.setString(2, beginyear);
			stmt.setString(3, endyear);
			stmt.setString(4, beginmonth);
			stmt.setString(5, endmonth);
			stmt.setString(6, content);
			stmt.setString(7, country);
			stmt.setString(8, province);
			stmt.setString(9, city);
			stmt.setString(10, schoolname);
			stmt.setString(11, education);
			stmt.setString(12, professional);
			stmt.setString(13, educationname);
			stmt.setLong(14, staffid);
			stmt.setLong(15, corporationid);
			stmt.setInt(16, statusid);
			stmt.setTimestamp(17, createdate);
			stmt.setString(18, description);
			stmt.setLong(19, usereducationid);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}



	/**
	 * Deletes the row with the given key and returns the count from executeUpdate, which is 0 when
	 * nothing matched.
	 */
	public static int delete(Connection con, long usereducationid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "delete from trususereducation where usereducationid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, usereducationid);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}



	/**
	 * Deletes every row whose key is in the array with a single statement and returns the number
	 * of rows removed. A null array throws NullPointerException at the length check.
	 */
	public static int delete(Connection con,String[] usereducationid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i=0;

		try {
			// An empty array returns 0 before any SQL is built or sent.
			if (usereducationid.length == 0)
				return 0;
			// one bound placeholder per id
			sql = "delete from trususereducation where usereducationid in (";
			// Builds "?" for the first id and ",?" for each later one. For three ids the text ends
			// "in (?,?,?)".
			for (i = 0; i < usereducationid.length; i++) {
				if (i == 0) {
					sql = sql + "?";
				} else {
					sql = sql + ",?";
				}
			}
			sql = sql + ")";

			stmt = con.prepareStatement(sql);
			for (i = 0; i < usereducationid.length; i++) {
				// Placeholders are numbered from 1, so element i goes to i + 1. The ids are bound
				// as strings, so the database must convert them to compare with the key column.
				stmt.setString(i + 1, usereducationid[i]);
			}
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}

}
