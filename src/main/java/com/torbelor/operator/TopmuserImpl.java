/*
 * Holds one row of the back-office operator table topmuser, plus session-only login data, and
 * reads and writes that row over a JDBC connection the caller supplies. create(con, userid) fills
 * the table fields from a select. insert(con) and update(con) pass the current field values to the
 * static insert and update, which bind them as statement parameters, and delete removes a row by
 * userid. staffname, temp1 to temp5 and categoryFunc are never read or written by these
 * statements, so they keep whatever other code set on the object. hasRight hands the function map
 * to Member.holds for permission checks.
 */
package com.torbelor.operator;

import com.torbelor.common.Member;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * 管理员账号表 topmuser
 * <p>Also the session's "_currentUser" of the back office: temp1..temp5 carry the login data that
 * Topmuser fills in (login IP, the organisations the operator may see, the operator's own
 * organisation) and categoryFunc the functions held (function id -> power bits as text).</p>
 */
public class TopmuserImpl implements Member {
    private long userid;            //用户ID
    private int statusid;           //状态
    private String password;        //密码(MD5)
    private String loginname;       //登录名
    private String username;        //用户名称
    private Timestamp createdate;   //创建日期
    private long staffid;           //雇员ID
    private int powerid;            //数据权限: 1 省公司, 2 本部, 4 分公司
    private String staffname;       //雇员姓名(topmstaff)
    private String temp1;           //登录IP
    private String temp2;           //可见的组织ID, 逗号分隔
    private String temp3;           //可见的组织ID(corpgrade=1), 逗号分隔
    private String temp4;
    private long temp5;             //所在组织ID

    //功能权限: functionid -> powerid(1 查询, 2 新增, 4 修改, 8 删除 之和)
    protected Hashtable<String, String> categoryFunc = null;

    /**
     * Leaves every field at its Java default (0 or null), categoryFunc included, until create or
     * the setters fill them; create needs no prior setup.
     */
    public TopmuserImpl() {
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public long getUserid() {
        return userid;
    }

    public void setStatusid(int statusid) {
        this.statusid = statusid;
    }

    public int getStatusid() {
        return statusid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Keeps the caller's Timestamp object itself, so later changes the caller makes to that object
     * show here and in what update binds.
     */
    public void setCreatedate(Timestamp createdate) {
        this.createdate = createdate;
    }

    public Timestamp getCreatedate() {
        return createdate;
    }

    public void setStaffid(long staffid) {
        this.staffid = staffid;
    }

    public long getStaffid() {
        return staffid;
    }

    /**
     * Any int is accepted; nothing in this class limits it to the values listed in the field
     * comment.
     */
    public void setPowerid(int powerid) {
        this.powerid = powerid;
    }

    public int getPowerid() {
        return powerid;
    }

    public void setStaffname(String staffname) {
        this.staffname = staffname;
    }

    public String getStaffname() {
        return staffname;
    }

    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    public String getTemp1() {
        return temp1;
    }

    public void setTemp2(String temp2) {
        this.temp2 = temp2;
    }

    public String getTemp2() {
        return temp2;
    }

    public void setTemp3(String temp3) {
        this.temp3 = temp3;
    }

    public String getTemp3() {
        return temp3;
    }

    public void setTemp4(String temp4) {
        this.temp4 = temp4;
    }

    public String getTemp4() {
        return temp4;
    }

    public void setTemp5(long temp5) {
        this.temp5 = temp5;
    }

    public long getTemp5() {
        return temp5;
    }

    /**
     * 权限检查. "AOPM6,4": the operator holds function AOPM6 and its power value has bit 4 set
     * (1 list, 2 add, 4 edit, 8 delete). "AOPM6": the operator holds function AOPM6.
     */
    public boolean hasRight(String right) {
        // Nothing in this class fills categoryFunc, so the answer rests on the map other code
        // stores and on how Member.holds treats it.
        return Member.holds(categoryFunc, right);
    }

    /**
     * 按用户ID查询
     */
    public void create(Connection con, long userid) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        try {
            // Only the eight table columns are selected, so loading a row never clears staffname
            // or the temp fields already set for the session.
            sql = "select userid,statusid,password,loginname,username,createdate,staffid,powerid from topmuser where userid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, userid);
            rs = stmt.executeQuery();
            // Only the first matching row is copied; when none matches, every field keeps its
            // previous value, so a fresh object still reports getUserid() 0 after a miss.
            if (rs.next()) {
                this.userid = rs.getLong("userid");
                this.statusid = rs.getInt("statusid");
                this.password = rs.getString("password");
                this.loginname = rs.getString("loginname");
                this.username = rs.getString("username");
                this.createdate = rs.getTimestamp("createdate");
                this.staffid = rs.getLong("staffid");
                this.powerid = rs.getInt("powerid");
            }
            // The close in finally also runs when executeQuery or a getter throws, so the
            // statement is released on every path.
            stmt.close();
        } finally {
            if (stmt != null) stmt.close();
        }
    }

    /**
     * The caller supplies userid, as the statement generates none; the eight values are bound in
     * the column order of the insert text. Returns the executeUpdate count, and any database error
     * is thrown as SQLException rather than returned as 0.
     */
    public static int insert(Connection con, long userid, long staffid, int powerid, String username,
            String password, String loginname, int statusid, Timestamp createdate) throws SQLException {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try {
            sql = "insert into topmuser (userid,staffid,powerid,username,password,loginname,statusid,createdate) values (?,?,?,?,?,?,?,?)";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, userid);
            stmt.setLong(2, staffid);
            stmt.setInt(3, powerid);
            stmt.setString(4, username);
            stmt.setString(5, password);
            stmt.setString(6, loginname);
            stmt.setInt(7, statusid);
            stmt.setTimestamp(8, createdate);
            cnt = stmt.executeUpdate();
            stmt.close();
        } finally {
            if (stmt != null) stmt.close();
        }
        return cnt;
    }

    public int insert(Connection con) throws SQLException {
        // Writes this object's current field values, so userid and the other columns must be set
        // first; staffname and the temp fields are not stored.
        return insert(con, userid, staffid, powerid, username, password, loginname, statusid, createdate);
    }

    /**
     * Every one of the seven non-key columns is written from the arguments, password and
     * createdate included, so a caller that wants to keep them must pass the stored values back
     * in. Returns 0 when no row has that userid.
     */
    public static int update(Connection con, long userid, long staffid, int powerid, String username,
            String password, String loginname, int statusid, Timestamp createdate) throws SQLException {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try {
            sql = "update topmuser set staffid=?,powerid=?,username=?,password=?,loginname=?,statusid=?,createdate=? where userid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, staffid);
            stmt.setInt(2, powerid);
            stmt.setString(3, username);
            stmt.setString(4, password);
            stmt.setString(5, loginname);
            stmt.setInt(6, statusid);
            stmt.setTimestamp(7, createdate);
            // userid is the last placeholder because it sits in the where clause after the seven
            // set columns.
            stmt.setLong(8, userid);
            cnt = stmt.executeUpdate();
            stmt.close();
        } finally {
            if (stmt != null) stmt.close();
        }
        return cnt;
    }

    public int update(Connection con) throws SQLException {
        // Sends the fields as loaded by create or set by setters; on an object whose fields were
        // never loaded, the 0 and null defaults are written over the stored row.
        return update(con, userid, staffid, powerid, username, password, loginname, statusid, createdate);
    }

    /**
     * Returns the number of rows removed, 0 when the userid is absent; this touches topmuser only,
     * so pairs in topmusercorporation for the same userid stay.
     */
    public static int delete(Connection con, long userid) throws SQLException {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try {
            sql = "delete from topmuser where userid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, userid);
            cnt = stmt.executeUpdate();
            stmt.close();
        } finally {
            if (stmt != null) stmt.close();
        }
        return cnt;
    }
}
