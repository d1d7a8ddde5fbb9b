/*
 * Maps one row of the trususerprofessional table onto thirteen package-private fields and reads or
 * writes it through a JDBC Connection supplied by the caller. create() loads the row with a
 * matching key into the fields. The instance insert() and update() write those same fields back.
 * The static insert(), update() and delete() take their values as arguments and touch no object
 * state. Each method prepares its own statement, binds parameters in the exact column order of its
 * SQL, closes the statement before returning, and never commits or closes the connection.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TrususerprofessionalImpl{

	/**
	 * Mirror the table's thirteen columns: create() fills them from a row, and the instance
	 * insert() and update() write them back.
	 */
	long	userprofessionalid;	//专业id
	long	userid;	//用户id
	String	professionalname;	//专业名称
	/**
	 * Years and months are held and bound as strings, and no range or format check is made
	 * anywhere in this class.
	 */
	String	beginyear;	//起始年份
	String	beginmonth;	//起始月份
	String	endyear;	//结束年份
	String	endmonth;	//结束月份
	String	content;	//专业内容
	long	staffid;	//员工id
	long	corporationid;	//单位id
	int	statusid;	//状态
	Timestamp	createdate;	//创建时间
	String	description;	//备注

	/**
	 * Plain accessors with no checks; any value, including null, is accepted and reaches the
	 * database only on an instance insert or update.
	 */
	public void setUserprofessionalid(long userprofessionalid){
		this.userprofessionalid = userprofessionalid;
	}

	public long getUserprofessionalid(){
		return userprofessionalid;
	}

	public void setUserid(long userid){
		this.userid = userid;
	}

	public long getUserid(){
		return userid;
	}

	public void setProfessionalname(String professionalname){
		this.professionalname = professionalname;
	}

	public String getProfessionalname(){
		return professionalname;
	}

	public void setBeginyear(String beginyear){
		this.beginyear = beginyear;
	}

	public String getBeginyear(){
		return beginyear;
	}

	public void setBeginmonth(String beginmonth){
		this.beginmonth = beginmonth;
	}

	public String getBeginmonth(){
		return beginmonth;
	}

	public void setEndyear(String endyear){
		this.endyear = endyear;
	}

	public String getEndyear(){
		return endyear;
	}

	public void setEndmonth(String endmonth){
		this.endmonth = endmonth;
	}

	public String getEndmonth(){
		return endmonth;
	}

	public void setContent(String content){
		this.content = content;
	}

	public String getContent(){
		return content;
	}

	public void setStaffid(long staffid){
		this.staffid = staffid;
	}

	public long getStaffid(){
		return staffid;
	}

	public void setCorporationid(long corporationid){
		this.corporationid = corporationid;
	}

	public long getCorporationid(){
		return corporationid;
	}

	public void setStatusid(int statusid){
		this.statusid = statusid;
	}

	public int getStatusid(){
		return statusid;
	}

	public void setCreatedate(Timestamp createdate){
		this.createdate = createdate;
	}

	public Timestamp getCreatedate(){
		return createdate;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	/**
	 * Copies the row with the given key into this object, reading each column by name. If no row
	 * matches, every field keeps its previous value and no error is raised, so a miss shows only
	 * in the fields, e.g. userprofessionalid still 0 on a fresh object. A SQL NULL in a numeric
	 * column arrives as 0, because getLong and getInt return 0 for NULL.
	 */
	public void create(Connection con, long userprofessionalid) 
					throws SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		String sql = "";

		try {
			sql = "select userprofessionalid,userid,professionalname,beginyear,beginmonth,endyear,endmonth,content,staffid,corporationid,statusid,createdate,description from trususerprofessional where userprofessionalid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1,userprofessionalid);
			rs = stmt.executeQuery();
			// Only the first matching row is copied.
			if (rs.next()) {
				this.userprofessionalid = rs.getLong("userprofessionalid");
				this.userid = rs.getLong("userid");
				this.professionalname = rs.getString("professionalname");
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
			if(stmt != null) stmt.close();
			if(rs != null) rs.close();
		}
	}

	/**
	 * Inserts one row built from the arguments. Parameter indexes 1 to 13 follow the column list
	 * in the SQL, so adding a column means changing the SQL, the signature and every index
	 * together. Returns the JDBC update count, 1 when the row went in.
	 */
	public static int insert(Connection con, long userprofessionalid, long userid, String professionalname,
		String beginyear, String beginmonth, String endyear, String endmonth, String content, long staffid, long corporationid, 
		int statusid, Timestamp createdate, String description) 
		throws SQLException {
		java.sql.PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "insert into trususerprofessional (userprofessionalid,userid,professionalname,beginyear,beginmonth,endyear,endmonth,content,staffid,corporationid,statusid,createdate,description) "
			   + "values (?,?,?,?,?,?,?,?,?,?,?,?,?)";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userprofessionalid);
			stmt.setLong(2, userid);
			stmt.setString(3, professionalname);
			stmt.setString(4, beginyear);
			stmt.setString(5, beginmonth);
			stmt.setString(6, endyear);
			stmt.setString(7, endmonth);
			stmt.setString(8, content);
			stmt.setLong(9, staffid);
			stmt.setLong(10, corporationid);
			stmt.setInt(11, statusid);
			stmt.setTimestamp(12, createdate);
			stmt.setString(13, description);

			cnt = stmt.executeUpdate();
			stmt.close();

		} finally {
			if(stmt != null) stmt.close();
		}
		return cnt;
	}

	/**
	 * Runs the same insert as the static form, but takes every value from this object's fields.
	 * Set all fields first, through create() or the setters; any long or int never set is written
	 * as 0.
	 */
	public int insert(Connection con) throws SQLException {
		java.sql.PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "insert into trususerprofessional (userprofessionalid,userid,professionalname,beginyear,beginmonth,endyear,endmonth,content,staffid,corporationid,statusid,createdate,description) "
			   + "values (?,?,?,?,?,?,?,?,?,?,?,?,?)";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, this.userprofessionalid);
			stmt.setLong(2, this.userid);
			stmt.setString(3, this.professionalname);
			stmt.setString(4, this.beginyear);
			stmt.setString(5, this.beginmonth);
			stmt.setString(6, this.endyear);
			stmt.setString(7, this.endmonth);
			stmt.setString(8, this.content);
			stmt.setLong(9, this.staffid);
			stmt.setLong(10, this.corporationid);
			stmt.setInt(11, this.statusid);
			stmt.setTimestamp(12, this.createdate);
			stmt.setString(13, this.description);

			cnt = stmt.executeUpdate();
			stmt.close();

		} finally {
			if(stmt != null) stmt.close();
		}
		return cnt;
	}

	/**
	 * Overwrites every non-key column of the row whose userprofessionalid matches. The key is
	 * bound last, at index 13, because its placeholder sits in the WHERE clause after the twelve
	 * SET placeholders. Returns 0 when no row has that key, and nothing is inserted in that case.
	 */
	public static int update(Connection con, long userprofessionalid, long userid, String professionalname,
		String beginyear, String beginmonth, String endyear, String endmonth, String content, long staffid, long corporationid, 
		int statusid, Timestamp createdate, String description) 
		throws SQLException {
		java.sql.PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "update trususerprofessional set "
			   + "userid=?,professionalname=?,beginyear=?,beginmonth=?,endyear=?,endmonth=?,content=?,staffid=?,corporationid=?,statusid=?,createdate=?,description=? where userprofessionalid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userid);
			stmt.setString(2, professionalname);
			stmt.setString(3, beginyear);
			stmt.setString(4, beginmonth);
			stmt.setString(5, endyear);
			stmt.setString(6, endmonth);
			stmt.setString(7, content);
			stmt.setLong(8, staffid);
			stmt.setLong(9, corporationid);
			stmt.setInt(10, statusid);
			stmt.setTimestamp(11, createdate);
			stmt.setString(12, description);
			stmt.setLong(13, userprofessionalid);

			cnt = stmt.executeUpdate();
			stmt.close();

		} finally {
			if(stmt != null) stmt.close();
		}
		return cnt;
	}

	/**
	 * Writes this object's current fields over the stored row keyed by this.userprofessionalid, so
	 * the usual order is create(), then setters, then update(). A field that was never loaded or
	 * set replaces the stored value with its default.
	 */
	public int update(Connection con) throws SQLException {
		java.sql.PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "update trususerprofessional set "
			   + "userid=?,professionalname=?,beginyear=?,beginmonth=?,endyear=?,endmonth=?,content=?,staffid=?,corporationid=?,statusid=?,createdate=?,description=? where userprofessionalid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, this.userid);
			stmt.setString(2, this.professionalname);
			stmt.setString(3, this.beginyear);
			stmt.setString(4, this.beginmonth);
			stmt.setString(5, this.endyear);
			stmt.setString(6, this.endmonth);
			stmt.setString(7, this.content);
			stmt.setLong(8, this.staffid);
			stmt.setLong(9, this.corporationid);
			stmt.setInt(10, this.statusid);
			stmt.setTimestamp(11, this.createdate);
			stmt.setString(12, this.description);
			stmt.setLong(13, this.userprofessionalid);

			cnt = stmt.executeUpdate();
			stmt.close();

		} finally {
			if(stmt != null) stmt.close();
		}
		return cnt;
	}

	/**
	 * Removes the row with the given key and returns the number of rows deleted, 0 when none
	 * matched.
	 */
	public static int delete(Connection con, long userprofessionalid)
			throws SQLException {
		java.sql.PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "delete from trususerprofessional where userprofessionalid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userprofessionalid);

			cnt = stmt.executeUpdate();
			stmt.close();

		} finally {
			if(stmt != null) stmt.close();
		}
		return cnt;
	}

	/**
	 * Deletes every row whose key is in the array, in one statement. The SQL gets one placeholder
	 * per element: {"5","9","12"} yields "in (?,?,?)", and the ids are then bound as strings at
	 * indexes 1 to 3 in array order.
	 */
	public static int delete(Connection con, String[] userprofessionalid)
			throws SQLException {
		java.sql.PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i = 0;

		try {
			sql = "delete from trususerprofessional where userprofessionalid in (";
			for (i = 0; i < userprofessionalid.length; i++)
				if (i == 0) sql = sql + "?";
				else sql = sql + ",?";
			sql = sql + ")";

			stmt = con.prepareStatement(sql);
			for (i = 0; i < userprofessionalid.length; i++)
				stmt.setString(i + 1, userprofessionalid[i]);

			cnt = stmt.executeUpdate();
			stmt.close();

		} finally {
			if(stmt != null) stmt.close();
		}
		return cnt;
	}

}
