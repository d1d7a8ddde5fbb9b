/*
 * Maps back-office operators to the organisations they may manage through the two-column table
 * topmusercorporation, where each row pairs one corporationid with one userid. The static insert
 * and delete act on one pair. The insertuserid, insertcorporationid, deleteuserid and
 * deletecorporationid helpers only reorder their arguments into those calls, while their array
 * forms go through deleteIn to remove many pairs sharing one key in a single statement. create
 * loads a pair into the object; corporationname and username are never read or written by these
 * statements.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 管理员可管理的组织表 topmusercorporation (管理员所在组织以外另行授权的组织)
 */
public class TopmusercorporationImpl {
    private long corporationid;         //组织ID
    private long userid;                //管理员ID
    private String corporationname;     //组织名称(topmcorporation)
    private String username;            //管理员名称(topmuser)

    public TopmusercorporationImpl() {
    }

    public void setCorporationid(long corporationid) {
        this.corporationid = corporationid;
    }

    public long getCorporationid() {
        return corporationid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public long getUserid() {
        return userid;
    }

    public void setCorporationname(String corporationname) {
        this.corporationname = corporationname;
    }

    public String getCorporationname() {
        return corporationname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void create(Connection con, long corporationid, long userid) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            String sql = "select corporationid,userid from topmusercorporation where corporationid=? and userid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, corporationid);
            stmt.setLong(2, userid);
            rs = stmt.executeQuery();
            // A match copies back the same two ids that were searched for, so a hit changes
            // nothing visible; on no match the fields stay as they were.
            if (rs.next()) {
                this.corporationid = rs.getLong("corporationid");
                this.userid = rs.getLong("userid");
            }
            stmt.close();
        } finally {
            if (stmt != null) stmt.close();
        }
    }

    /**
     * Returns the executeUpdate count, 1 when the pair is added; any database error comes back as
     * SQLException.
     */
    public static int insert(Connection con, long corporationid, long userid) throws SQLException {
        PreparedStatement stmt = null;
        int cnt = 0;
        try {
            String sql = "insert into topmusercorporation (corporationid,userid) values (?,?)";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, corporationid);
            stmt.setLong(2, userid);
            cnt = stmt.executeUpdate();
            stmt.close();
        } finally {
            if (stmt != null) stmt.close();
        }
        return cnt;
    }

    /**
     * Uses this object's corporationid and userid, so both must be set first.
     */
    public int insert(Connection con) throws SQLException {
        return insert(con, corporationid, userid);
    }

    public static int delete(Connection con, long corporationid, long userid) throws SQLException {
        PreparedStatement stmt = null;
        int cnt = 0;
        try {
            String sql = "delete from topmusercorporation where corporationid=? and userid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, corporationid);
            stmt.setLong(2, userid);
            cnt = stmt.executeUpdate();
            stmt.close();
        } finally {
            if (stmt != null) stmt.close();
        }
        return cnt;
    }

    /**
     * 增加组织的一个管理员
     */
    public static int insertuserid(Connection con, long corporationid, long userid) throws SQLException {
        return insert(con, corporationid, userid);
    }

    /**
     * 增加管理员的一个组织
     */
    public static int insertcorporationid(Connection con, long userid, long corporationid) throws SQLException {
        // Takes userid before corporationid, the reverse of insert, and swaps them back; callers
        // must keep this order or the ids land in the wrong columns.
        return insert(con, corporationid, userid);
    }

    /**
     * 删除组织的一个管理员
     */
    public static int deleteuserid(Connection con, long corporationid, long userid) throws SQLException {
        return delete(con, corporationid, userid);
    }

    /**
     * 删除组织的多个管理员
     */
    public static int deleteuserid(Connection con, long corporationid, String[] userid) throws SQLException {
        // The ids arrive as text; deleteIn trims and parses each to a long, so " 12" works, but ""
        // or "x" throws NumberFormatException before any row is deleted.
        return deleteIn(con, "corporationid", corporationid, "userid", userid);
    }

    /**
     * 删除管理员的一个组织
     */
    public static int deletecorporationid(Connection con, long userid, long corporationid) throws SQLException {
        // Same reversed argument order as insertcorporationid: userid first, handed to delete as
        // (corporationid, userid).
        return delete(con, corporationid, userid);
    }

    /**
     * 删除管理员的多个组织
     */
    public static int deletecorporationid(Connection con, long userid, String[] corporationid) throws SQLException {
        // Here userid is the fixed key and the array lists organisation ids, the mirror of the
        // array form of deleteuserid.
        return deleteIn(con, "userid", userid, "corporationid", corporationid);
    }

    // delete from topmusercorporation where keyColumn=key and listColumn in (ids); no ids deletes nothing
    private static int deleteIn(Connection con, String keyColumn, long key, String listColumn, String[] ids)
            throws SQLException {
        // A null or empty list returns 0 without building SQL, since an in () list with no values
        // would not form a valid statement.
        if (ids == null || ids.length == 0) {
            return 0;
        }
        PreparedStatement stmt = null;
        int cnt = 0;
        try {
            // Column names are joined into the text rather than bound, so only the fixed names
            // from the two callers above may reach this method. Example: keyColumn userid, key 9,
            // ids {"3"," 7"} builds "delete from topmusercorporation where userid=? and
            // corporationid in (?,?)" with 9 bound at index 1, 3 at index 2 and 7 at index 3.
            StringBuffer sql = new StringBuffer().append("delete from topmusercorporation where ")
                    .append(keyColumn).append("=? and ").append(listColumn).append(" in (");
            for (int i = 0; i < ids.length; i++) {
                sql.append(i == 0 ? "?" : ",?");
            }
            sql.append(")");
            stmt = con.prepareStatement(sql.toString());
            stmt.setLong(1, key);
            for (int i = 0; i < ids.length; i++) {
                // The index is i + 2 because placeholder 1 holds the key; a null array element
                // throws NullPointerException at trim.
                stmt.setLong(i + 2, Long.parseLong(ids[i].trim()));
            }
            cnt = stmt.executeUpdate();
            stmt.close();
        } finally {
            if (stmt != null) stmt.close();
        }
        return cnt;
    }
}
