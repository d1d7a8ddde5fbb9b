/*
 * Holds one row of the trususerexperience table in nineteen fields and moves it to and from the
 * database over a JDBC Connection supplied by the caller. create fills the fields from the row
 * with a given userexperienceid. The instance insert and update write the fields back, while the
 * static insert and update take every column as an argument instead. Both delete methods remove
 * rows by key, either one id or an array of ids. Each method prepares its own statement and closes
 * it before returning, while the connection and any transaction stay with the caller.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TrususerexperienceImpl {
    
    /**
     * Each field is package-private and named after its column. A field holds 0 or null until
     * create or its setter fills it.
     */
    long userexperienceid;
    long userid;
    String companyname;
    String jobname;
    String quarters;
    String responsibility;
    /**
     * Years and months are kept as strings, read with getString and bound with setString, so any
     * text the column holds passes through unchanged.
     */
    String beginyear;
    String endyear;
    String beginmonth;
    String endmonth;
    String content;
    /**
     * activeservice and secrecy are read with getInt, so a SQL NULL in either column arrives as 0.
     */
    int activeservice;
    String income;
    int secrecy;
    long staffid;
    long corporationid;
    int statusid;
    Timestamp createdate;
    String description;
    
    /**
     * Leaves every field at its default, ready for the setters or create.
     */
    public TrususerexperienceImpl() {
    }
    public void setUserexperienceid(long userexperienceid) {
        this.userexperienceid=userexperienceid;
    }
    public long getUserexperienceid() {
        return this.userexperienceid;
    }
    public void setUserid(long userid) {
        this.userid=userid;
    }
    public long getUserid() {
        return this.userid;
    }
    public void setCompanyname(String companyname) {
        this.companyname=companyname;
    }
    public String getCompanyname() {
        return this.companyname;
    }
    public void setJobname(String jobname) {
        this.jobname=jobname;
    }
    public String getJobname() {
        return this.jobname;
    }
    public void setQuarters(String quarters) {
        this.quarters=quarters;
    }
    public String getQuarters() {
        return this.quarters;
    }
    public void setResponsibility(String responsibility) {
        this.responsibility=responsibility;
    }
    public String getResponsibility() {
        return this.responsibility;
    }
    public void setBeginyear(String beginyear) {
        this.beginyear=beginyear;
    }
    public String getBeginyear() {
        return this.beginyear;
    }
    public void setEndyear(String endyear) {
        this.endyear=endyear;
    }
    public String getEndyear() {
        return this.endyear;
    }
    public void setBeginmonth(String beginmonth) {
        this.beginmonth=beginmonth;
    }
    public String getBeginmonth() {
        return this.beginmonth;
    }
    public void setEndmonth(String endmonth) {
        this.endmonth=endmonth;
    }
    public String getEndmonth() {
        return this.endmonth;
    }
    public void setContent(String content) {
        this.content=content;
    }
    public String getContent() {
        return this.content;
    }
    public void setActiveservice(int activeservice) {
        this.activeservice=activeservice;
    }
    public int getActiveservice() {
        return this.activeservice;
    }
    public void setIncome(String income) {
        this.income=income;
    }
    public String getIncome() {
        return this.income;
    }
    public void setSecrecy(int secrecy) {
        this.secrecy=secrecy;
    }
    public int getSecrecy() {
        return this.secrecy;
    }
    public void setStaffid(long staffid) {
        this.staffid=staffid;
    }
    public long getStaffid() {
        return this.staffid;
    }
    public void setCorporationid(long corporationid) {
        this.corporationid=corporationid;
    }
    public long getCorporationid() {
        return this.corporationid;
    }
    public void setStatusid(int statusid) {
        this.statusid=statusid;
    }
    public int getStatusid() {
        return this.statusid;
    }
    public void setCreatedate(Timestamp createdate) {
        this.createdate=createdate;
    }
    public Timestamp getCreatedate() {
        return this.createdate;
    }
    public void setDescription(String description) {
        this.description=description;
    }
    public String getDescription() {
        return this.description;
    }
    
    /**
     * Loads the row whose userexperienceid matches into this object's fields. When no row matches,
     * every field keeps its previous value and no exception is thrown.
     */
    public void create(Connection con,long userexperienceid) throws SQLException {

        PreparedStatement stmt = null;
        ResultSet rs           = null;
        String sql             = "";
        
        try{
            // The key goes in as a bound parameter, so only the id value varies between calls and
            // the statement text stays fixed.
            sql = "select userexperienceid,userid,companyname,jobname,quarters,responsibility,beginyear,endyear,beginmonth,endmonth,content,activeservice,income,secrecy,staffid,corporationid,statusid,createdate,description "
            + "from trususerexperience where userexperienceid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1,userexperienceid);
            rs = stmt.executeQuery();
            // Only the first returned row is copied; NULL numeric columns become 0 and NULL text
            // or timestamp columns become null.
            if (rs.next()){
                this.userexperienceid = rs.getLong("userexperienceid");
                this.userid = rs.getLong("userid");
                this.companyname = rs.getString("companyname");
                this.jobname = rs.getString("jobname");
                this.quarters = rs.getString("quarters");
                this.responsibility = rs.getString("responsibility");
                this.beginyear = rs.getString("beginyear");
                this.endyear = rs.getString("endyear");
                this.beginmonth = rs.getString("beginmonth");
                this.endmonth = rs.getString("endmonth");
                this.content = rs.getString("content");
                this.activeservice = rs.getInt("activeservice");
                this.income = rs.getString("income");
                this.secrecy = rs.getInt("secrecy");
                this.staffid = rs.getLong("staffid");
                this.corporationid = rs.getLong("corporationid");
                this.statusid = rs.getInt("statusid");
                this.createdate = rs.getTimestamp("createdate");
                this.description = rs.getString("description");
            }
            // The finally block repeats these closes for exits by exception, and under JDBC a
            // second close has no effect.
            stmt.close();
            rs.close();
        }
        finally {
            if (stmt!=null)
                stmt.close();
            if (rs!=null)
                rs.close();
        }
    }
    /**
     * Inserts one row from the arguments, which follow the column order of the statement. The
     * caller supplies the key; none is generated here. The return value is the row count from
     * executeUpdate.
     */
    public static int insert(Connection con, long userexperienceid, long userid, String companyname, String jobname, String quarters, String responsibility, String beginyear, String endyear, String beginmonth, String endmonth, String content, int activeservice, String income, int secrecy, long staffid, long corporationid, int statusid, Timestamp createdate, String description) throws SQLException {

        PreparedStatement stmt = null;
        String sql             = "";
        int cnt                = 0;

        try{
            sql = "insert into trususerexperience (userexperienceid,userid,companyname,jobname,quarters,responsibility,beginyear,endyear,beginmonth,endmonth,content,activeservice,income,secrecy,staffid,corporationid,statusid,createdate,description) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            stmt = con.prepareStatement(sql);
            // The 19 placeholders are bound in column order, so index n matches the n-th name in
            // the column list.
            stmt.setLong(1,userexperienceid);
            stmt.setLong(2,userid);
            stmt.setString(3,companyname);
            stmt.setString(4,jobname);
            stmt.setString(5,quarters);
            stmt.setString(6,responsibility);
            stmt.setString(7,beginyear);
            stmt.setString(8,endyear);
            stmt.setString(9,beginmonth);
            stmt.setString(10,endmonth);
            stmt.setString(11,content);
            stmt.setInt(12,activeservice);
            stmt.setString(13,income);
            stmt.setInt(14,secrecy);
            stmt.setLong(15,staffid);
            stmt.setLong(16,corporationid);
            stmt.setInt(17,statusid);
            stmt.setTimestamp(18,createdate);
            stmt.setString(19,description);
            cnt = stmt.executeUpdate();
            stmt.close();
        }
        finally {
            if (stmt!=null)
                stmt.close();
        }
        return cnt;
    }
     /**
      * Inserts the current field values as a new row, so the fields, the key included, must be set
      * first through the setters or create.
      */
     public int insert(Connection con) throws SQLException {

        PreparedStatement stmt = null;
        String sql             = "";
        int cnt                = 0;

        try{
            sql = "insert into trususerexperience (userexperienceid,userid,companyname,jobname,quarters,responsibility,beginyear,endyear,beginmonth,endmonth,content,activeservice,income,secrecy,staffid,corporationid,statusid,createdate,description) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1,this.userexperienceid);
            stmt.setLong(2,this.userid);
            stmt.setString(3,this.companyname);
            stmt.setString(4,this.jobname);
            stmt.setString(5,this.quarters);
            stmt.setString(6,this.responsibility);
            stmt.setString(7,this.beginyear);
            stmt.setString(8,this.endyear);
            stmt.setString(9,this.beginmonth);
            stmt.setString(10,this.endmonth);
            stmt.setString(11,this.content);
            stmt.setInt(12,this.activeservice);
            stmt.setString(13,this.income);
            stmt.setInt(14,this.secrecy);
            stmt.setLong(15,this.staffid);
            stmt.setLong(16,this.corporationid);
            stmt.setInt(17,this.statusid);
            stmt.setTimestamp(18,this.createdate);
            stmt.setString(19,this.description);
            cnt = stmt.executeUpdate();
            stmt.close();
        }
        finally {
            if (stmt!=null)
                stmt.close();
        }
        return cnt;
    }
    /**
     * Overwrites every non-key column of the row with the given userexperienceid, createdate
     * included. Returns 0 when no row has that id, and in that case nothing is inserted.
     */
    public static int update(Connection con, long userexperienceid, long userid, String companyname, String jobname, String quarters, String responsibility, String beginyear, String endyear, String beginmonth, String endmonth, String content, int activeservice, String income, int secrecy, long staffid, long corporationid, int statusid, Timestamp createdate, String description) throws SQLException {

        PreparedStatement stmt = null;
        String sql             = "";
        int cnt                = 0;

        try{
            // The where placeholder comes after the eighteen set placeholders, so userexperienceid
            // is bound last, at index 19.
            sql = "update trususerexperience set userid=?,companyname=?,jobname=?,quarters=?,responsibility=?,beginyear=?,endyear=?,beginmonth=?,endmonth=?,content=?,activeservice=?,income=?,secrecy=?,staffid=?,corporationid=?,statusid=?,createdate=?,description=? where userexperienceid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1,userid);
            stmt.setString(2,companyname);
            stmt.setString(3,jobname);
            stmt.setString(4,quarters);
            stmt.setString(5,responsibility);
            stmt.setString(6,beginyear);
            stmt.setString(7,endyear);
            stmt.setString(8,beginmonth);
            stmt.setString(9,endmonth);
            stmt.setString(10,content);
            stmt.setInt(11,activeservice);
            stmt.setString(12,income);
            stmt.setInt(13,secrecy);
            stmt.setLong(14,staffid);
            stmt.setLong(15,corporationid);
            stmt.setInt(16,statusid);
            stmt.setTimestamp(17,createdate);
            stmt.setString(18,description);
            stmt.setLong(19,userexperienceid);
            cnt = stmt.executeUpdate();
            stmt.close();
        }
        finally {
            if (stmt!=null)
                stmt.close();
        }
        return cnt;
    }
     /**
      * Writes all current field values over the row keyed by this.userexperienceid, so a field
      * left unset writes 0 or null into its column.
      */
     public int update(Connection con) throws SQLException {

        PreparedStatement stmt = null;
        String sql             = "";
        int cnt                = 0;

        try{
            sql = "update trususerexperience set userid=?,companyname=?,jobname=?,quarters=?,responsibility=?,beginyear=?,endyear=?,beginmonth=?,endmonth=?,content=?,activeservice=?,income=?,secrecy=?,staffid=?,corporationid=?,statusid=?,createdate=?,description=? where userexperienceid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1,this.userid);
            stmt.setString(2,this.companyname);
            stmt.setString(3,this.jobname);
            stmt.setString(4,this.quarters);
            stmt.setString(5,this.responsibility);
            stmt.setString(6,this.beginyear);
            stmt.setString(7,this.endyear);
            stmt.setString(8,this.beginmonth);
            stmt.setString(9,this.endmonth);
            stmt.setString(10,this.content);
            stmt.setInt(11,this.activeservice);
            stmt.setString(12,this.income);
            stmt.setInt(13,this.secrecy);
            stmt.setLong(14,this.staffid);
            stmt.setLong(15,this.corporationid);
            stmt.setInt(16,this.statusid);
            stmt.setTimestamp(17,this.createdate);
            stmt.setString(18,this.description);
            stmt.setLong(19,this.userexperienceid);
            cnt = stmt.executeUpdate();
            stmt.close();
        }
        finally {
            if (stmt!=null)
                stmt.close();
        }
        return cnt;
    }
    /**
     * Returns the number of rows removed, which is 0 when the id is absent.
     */
    public static int delete(Connection con,long userexperienceid) throws SQLException {

        PreparedStatement stmt = null;
        String sql             = "";
        int cnt                = 0;

        try{
            sql = "delete from trususerexperience where userexperienceid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1,userexperienceid);
            cnt = stmt.executeUpdate();
            stmt.close();
        }
        finally {
            if (stmt!=null)
                stmt.close();
        }
        return cnt;
    }
    /**
     * Deletes every row whose key is in the array, with the ids bound as strings. Returns the
     * total number of rows removed.
     */
    public static int delete(Connection con, String userexperienceid[]) throws
      SQLException {

        PreparedStatement stmt = null;
        String sql             = "";
        int cnt                = 0;
        int i                  = 0;

        try{
            // Adds one placeholder per id, comma-separated after the first. For three ids the text
            // ends "in (?,?,?)".
            sql = "delete from trususerexperience where userexperienceid in (";
            for(i=0;i<userexperienceid.length;i++) {
                if(i==0)
                    sql = new StringBuffer().append(sql).append("?").toString();
                else
                    sql = new StringBuffer().append(sql).append(",").append("?").toString();
            }
            // The closing bracket is added after the loop, so an empty array yields just "in ()".
            sql = new StringBuffer().append(sql).append(")").toString();
            stmt = con.prepareStatement(sql);
            // bind each id to its placeholder
            for(i=0;i<userexperienceid.length;i++)
                stmt.setString(i+1,userexperienceid[i]);
            // Ids that match no row add nothing to the count, so cnt can be less than the array
            // length.
            cnt = stmt.executeUpdate();
            stmt.close();
        }
        finally {
            if (stmt!=null)
                stmt.close();
        }
        return cnt;
    }
}
