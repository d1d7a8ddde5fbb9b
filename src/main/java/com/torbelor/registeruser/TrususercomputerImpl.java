/*
 * Holds one trususercomputer row as plain fields and moves it between objects and the database
 * over a Connection supplied by the caller. create fills this instance from the row with a given
 * id. The instance insert and update write the current fields, while the static insert and update
 * take every column as arguments. The static delete removes rows by one id or by an array of
 * numeric id strings. Each method opens and closes its own statement but never commits or closes
 * the connection, so the caller's auto-commit setting decides when writes take effect.
 */
package com.torbelor.registeruser;

public class TrususercomputerImpl {
 	public TrususercomputerImpl(){}
/**
 * Fields match the table columns one to one and keep their defaults (0 or null) until they are set
 * or loaded by create.
 */
long usercomputerid;
long userid;
String computername;
String computerno;
String units;
String year;
String month;
String content;
int rankid;
int levelid;
long staffid;
long corporationid;
int statusid;
/**
 * createdate is stored as given, and nothing in this class fills it with the current time.
 */
java.sql.Timestamp createdate;
String description;

	public void setUsercomputerid(long usercomputerid){
		this.usercomputerid = usercomputerid;
	}

	public long getUsercomputerid(){
		return usercomputerid;
	}

	public void setUserid(long userid){
		this.userid = userid;
	}

	public long getUserid(){
		return userid;
	}

	public void setComputername(String computername){
		this.computername = computername;
	}

	public String getComputername(){
		return computername;
	}

	public void setComputerno(String computerno){
		this.computerno = computerno;
	}

	public String getComputerno(){
		return computerno;
	}

	public void setUnits(String units){
		this.units = units;
	}

	public String getUnits(){
		return units;
	}

	public void setYear(String year){
		this.year = year;
	}

	public String getYear(){
		return year;
	}

	public void setMonth(String month){
		this.month = month;
	}

	public String getMonth(){
		return month;
	}

	public void setContent(String content){
		this.content = content;
	}

	public String getContent(){
		return content;
	}

	public void setRankid(int rankid){
		this.rankid = rankid;
	}

	public int getRankid(){
		return rankid;
	}

	public void setLevelid(int levelid){
		this.levelid = levelid;
	}

	public int getLevelid(){
		return levelid;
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

	public void setCreatedate(java.sql.Timestamp createdate){
		this.createdate = createdate;
	}

	public java.sql.Timestamp getCreatedate(){
		return createdate;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	/**
	 * Copies the first row whose usercomputerid matches into this object; if no row matches, every
	 * field keeps its earlier value and no error is raised.
	 */
	public void create(java.sql.Connection con,long usercomputerid) throws java.sql.SQLException{
	java.sql.PreparedStatement stmt = null;
	java.sql.ResultSet rs = null;
	String sql = "";

	try{
	sql = "select usercomputerid,userid,computername,computerno,units,year,month,content,rankid,levelid,staffid,corporationid,statusid,createdate,description from trususercomputer where usercomputerid=?";
	stmt = con.prepareStatement(sql);
	stmt.setLong(1,usercomputerid);
	rs = stmt.executeQuery();
			  // getInt and getLong turn SQL NULL into 0, so a null rankid or levelid can't be told
			  // apart from 0 here.
			  if(rs.next()){
					this.usercomputerid = rs.getLong("usercomputerid");
					this.userid = rs.getLong("userid");
					this.computername = rs.getString("computername");
					this.computerno = rs.getString("computerno");
					this.units = rs.getString("units");
					this.year = rs.getString("year");
					this.month = rs.getString("month");
					this.content = rs.getString("content");
					this.rankid = rs.getInt("rankid");
					this.levelid = rs.getInt("levelid");
					this.staffid = rs.getLong("staffid");
					this.corporationid = rs.getLong("corporationid");
					this.statusid = rs.getInt("statusid");
					this.createdate = rs.getTimestamp("createdate");
					this.description = rs.getString("description");
					}
					// The statement is closed here on success and again in finally on every path;
					// the second close has no effect.
					stmt.close();
					rs.close();
					}finally{
					if(stmt != null){
					stmt.close();
					}
					if(rs != null){
					rs.close();
					}
					}
	}

	/**
	 * Writes a row from the arguments alone, with usercomputerid bound from the caller rather than
	 * assigned by the database, and returns executeUpdate's count, which is 1 for the single row
	 * inserted.
	 */
	public static int insert(java.sql.Connection con,long usercomputerid,long userid,String computername,
					  String computerno,String units,String year,
					  String month,String content,int rankid,
					  int levelid,long staffid,long corporationid,
						 int statusid,java.sql.Timestamp createdate,String description) throws java.sql.SQLException{
	java.sql.PreparedStatement stmt = null;
	String sql = "";
	int cnt = 0;

	try{
	sql = "insert into trususercomputer (usercomputerid,userid,computername,computerno,units," +
		"year,month,content,rankid,levelid,staffid,corporationid,statusid,createdate,description)" +
		" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	// Parameter positions follow the column list in order, from 1 to 15.
	stmt = con.prepareStatement(sql);
	stmt.setLong(1,usercomputerid);
	stmt.setLong(2,userid);
	stmt.setString(3,computername);
	stmt.setString(4,computerno);
	stmt.setString(5,units);
	stmt.setString(6,year);
	stmt.setString(7,month);
	stmt.setString(8,content);
	stmt.setInt(9,rankid);
	stmt.setInt(10,levelid);
	stmt.setLong(11,staffid);
	stmt.setLong(12,corporationid);
	stmt.setInt(13,statusid);
	stmt.setTimestamp(14,createdate);
	stmt.setString(15,description);
	cnt = stmt.executeUpdate();
					  stmt.close();
					  }finally{
					  if(stmt != null){
					  stmt.close();
					  }
					}
		return cnt;

	}

	/**
	 * Inserts using this object's current fields, so any field never set goes in as 0 or null.
	 */
	public int insert(java.sql.Connection con) throws java.sql.SQLException{
	java.sql.PreparedStatement stmt = null;
	String sql = "";
	int cnt = 0;

	try{
	sql = "insert into trususercomputer (usercomputerid,userid,computername" +
		",computerno,units,year,month," +
		"content,rankid,levelid,staffid,corporationid," +
		"statusid,createdate,description)" +
		" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	stmt = con.prepareStatement(sql);
	stmt.setLong(1,usercomputerid);
	stmt.setLong(2,userid);
	stmt.setString(3,computername);
	stmt.setString(4,computerno);
	stmt.setString(5,units);
	stmt.setString(6,year);
	stmt.setString(7,month);
	stmt.setString(8,content);
	stmt.setInt(9,rankid);
	stmt.setInt(10,levelid);
	stmt.setLong(11,staffid);
	stmt.setLong(12,corporationid);
	stmt.setInt(13,statusid);
	stmt.setTimestamp(14,createdate);
	stmt.setString(15,description);
	cnt = stmt.executeUpdate();
					  stmt.close();
					  }finally{
					  if(stmt != null){
					  stmt.close();
					  }
					}
		return cnt;

	}

	/**
	 * Overwrites every column except the id on the row matching usercomputerid, and returns 0
	 * rather than throwing when no row has that id.
	 */
	public static int update(java.sql.Connection con,long usercomputerid,long userid,String computername,
						  String computerno,String units,String year,
						  String month,String content,int rankid,
						  int levelid,long staffid,long corporationid,
							 int statusid,java.sql.Timestamp createdate,String description) throws java.sql.SQLException{
	java.sql.PreparedStatement stmt = null;
	String sql = "";
	int cnt = 0;

	try{
	// usercomputerid is the last placeholder because it belongs to the where clause, so it binds
	// at position 15 while the set columns take 1 to 14.
	sql = "update trususercomputer set userid=?,computername=?,computerno=?,units=?,year=?," +
		"month=?,content=?,rankid=?,levelid=?,staffid=?," +
		"corporationid=?,statusid=?,createdate=?,description=? where usercomputerid=?";
	stmt = con.prepareStatement(sql);
	stmt.setLong(1,userid);
	stmt.setString(2,computername);
	stmt.setString(3,computerno);
	stmt.setString(4,units);
	stmt.setString(5,year);
	stmt.setString(6,month);
	stmt.setString(7,content);
	stmt.setInt(8,rankid);
	stmt.setInt(9,levelid);
	stmt.setLong(10,staffid);
	stmt.setLong(11,corporationid);
	stmt.setInt(12,statusid);
	stmt.setTimestamp(13,createdate);
	stmt.setString(14,description);
	stmt.setLong(15,usercomputerid);
	cnt = stmt.executeUpdate();
					  stmt.close();
					  }finally{
					  if(stmt != null){
					  stmt.close();
					  }
					}
		return cnt;

	}

	/**
	 * Writes back every field, so an object loaded with create and changed with one setter
	 * rewrites the other columns with their loaded values.
	 */
	public int update(java.sql.Connection con) throws java.sql.SQLException{
	java.sql.PreparedStatement stmt = null;
	String sql = "";
	int cnt = 0;

	try{
	sql = "update trususercomputer set userid=?,computername=?,computerno=?,units=?,year=?," +
		"month=?,content=?,rankid=?,levelid=?,staffid=?," +
		"corporationid=?,statusid=?,createdate=?,description=? where usercomputerid=?";
	stmt = con.prepareStatement(sql);
	stmt.setLong(1,userid);
	stmt.setString(2,computername);
	stmt.setString(3,computerno);
	stmt.setString(4,units);
	stmt.setString(5,year);
	stmt.setString(6,month);
	stmt.setString(7,content);
	stmt.setInt(8,rankid);
	stmt.setInt(9,levelid);
	stmt.setLong(10,staffid);
	stmt.setLong(11,corporationid);
	stmt.setInt(12,statusid);
	stmt.setTimestamp(13,createdate);
	stmt.setString(14,description);
	stmt.setLong(15,usercomputerid);
	cnt = stmt.executeUpdate();
					  stmt.close();
					  }finally{
					  if(stmt != null){
					  stmt.close();
					  }
					}
		return cnt;

	}

	/**
	 * Returns the number of rows removed, which is 0 when none match.
	 */
	public static int delete(java.sql.Connection con,long usercomputerid) throws java.sql.SQLException{
	java.sql.PreparedStatement stmt = null;
	String sql = "";
	int cnt = 0;

		try{
		sql = "delete from trususercomputer where usercomputerid=?";
		stmt = con.prepareStatement(sql);
		stmt.setLong(1,usercomputerid);
		cnt = stmt.executeUpdate();
							  stmt.close();
					  }finally{
					  if(stmt != null){
					  stmt.close();
					  }
					  }
		return cnt;
	}

	/**
	 * Each id string must parse as a long after trimming, or Long.parseLong throws
	 * NumberFormatException before the delete runs; a null array throws NullPointerException at
	 * the length check.
	 */
	public static int delete(java.sql.Connection con,String[] usercomputerid) throws java.sql.SQLException{
	java.sql.PreparedStatement stmt = null;
	String sql = "";
	int cnt = 0;
	int i = 0;

		try{
		// Returns 0 at once without touching the database, since the loop below needs at least one
		// id to build a non-empty in list.
		if(usercomputerid.length == 0){
		return 0;
		}
		sql = "delete from trususercomputer where usercomputerid in (";
		// Adds one placeholder per id, with a comma before every one but the first: three ids give
		// "in (?,?,?)".
		for(i=0;i<usercomputerid.length;i++){
		if(i==0){
		sql = new StringBuffer().append(sql).append("?").toString();
		}else{
		sql = new StringBuffer().append(sql).append(",").append("?").toString();
					  }
		}
		sql = new StringBuffer().append(sql).append(")").toString();
		stmt = con.prepareStatement(sql);
		// bind each id instead of pasting it into the statement
		for(i=0;i<usercomputerid.length;i++){
		// A null entry binds SQL NULL, which an IN comparison never matches, so that slot deletes
		// nothing.
		if(usercomputerid[i] == null){
		stmt.setNull(i + 1, java.sql.Types.BIGINT);
		}else{
		// trim lets " 42 " parse as 42.
		stmt.setLong(i + 1, Long.parseLong(usercomputerid[i].trim()));
		}
		}
		cnt = stmt.executeUpdate();
					   stmt.close();
		// Returning from inside try still runs the finally block, which closes the statement a
		// second time.
		return cnt;
					  }finally{
					  if(stmt != null){
					  stmt.close();
					  }
					  }
	}

}
