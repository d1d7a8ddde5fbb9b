/*
 * Holds one row of trususerdependency, a name and value pair attached to a user id, and reads and
 * writes that table through a caller-supplied JDBC connection. create fills the instance from a
 * row chosen by id, and update writes the instance back. insert and the delete methods are static
 * and work on ids alone. username and trususer are never read from or written to the database
 * here; they are set only through their setters.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 用户附属信息
 */


public  class TrususerdependencyImpl
{
    /**
     * Primary key of the row; update uses it in its where clause, so it must be set, by create or
     * by the setter, before update is called.
     */
    long userdependencyid;
	long userid;
    String fieldname;
    String fieldvalue;
    String username;
    Trususer trususer;

    
    public void setUserdependencyid(long userdependencyid)
    {
        this.userdependencyid = userdependencyid;
    }

    public long getUserdependencyid()
    {
        return userdependencyid;
    }

    public void setUserid(long userid)
    {
        this.userid = userid;
    }

    public long getUserid()
    {
        return userid;
    }

    public void setFieldname(String fieldname)
    {
        this.fieldname = fieldname;
    }

    public String getFieldname()
    {
        return fieldname;
    }

    public void setFieldvalue(String fieldvalue)
    {
        this.fieldvalue = fieldvalue;
    }

    public String getFieldvalue()
    {
        return fieldvalue;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public  String getUsername()
    {
        return username;
    }

    public void setTrususer( Trususer trususer)
    {
        this.trususer = trususer;
    }

    public Trususer getTrususer()
    {
        return trususer;
    }

    /**
     * If no row has that id, nothing is changed and the fields keep their earlier values. The
     * result set is not closed separately; closing stmt closes it under JDBC.
     */
    public void create(Connection con, long userdependencyid) throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        try
        {
            sql = "select userdependencyid,userid,fieldname,fieldvalue from trususerdependency where userdependencyid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, userdependencyid);
            rs = stmt.executeQuery();
            if (rs.next())
            {
                this.userdependencyid = rs.getLong("userdependencyid");
                this.userid = rs.getLong("userid");
                this.fieldname = rs.getString("fieldname");
                this.fieldvalue = rs.getString("fieldvalue");
            }
            stmt.close();
        }
        finally
        {
            if (stmt != null)
                stmt.close();
        }
    }

    /**
     * The caller supplies the key value; nothing here generates one. Returns the row count
     * reported by executeUpdate, 1 for a successful insert.
     */
    public static int insert(Connection con, long userdependencyid, long userid, String fieldname, String fieldvalue) throws SQLException
    {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try
        {
            sql = "insert into trususerdependency (userdependencyid,userid,fieldname,fieldvalue) values (?,?,?,?)";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, userdependencyid);
            stmt.setLong(2, userid);
            stmt.setString(3, fieldname);
            stmt.setString(4, fieldvalue);
            cnt = stmt.executeUpdate();
            stmt.close();
        }
        finally
        {
            if (stmt != null)
                stmt.close();
        }
        return cnt;
    }

    /**
     * Overwrites userid, fieldname and fieldvalue of the row whose key equals this object's
     * userdependencyid; returns 0, leaving the table unchanged, if no such row exists.
     */
    public int update(Connection con) throws SQLException
    {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try
        {
            sql = "update trususerdependency set userid=?,fieldname=?,fieldvalue=? where userdependencyid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, userid);
            stmt.setString(2, fieldname);
            stmt.setString(3, fieldvalue);
            stmt.setLong(4, userdependencyid);
            cnt = stmt.executeUpdate();
            stmt.close();
        }
        finally
        {
            if (stmt != null)
                stmt.close();
        }
        return cnt;
    }

    /**
     * Returns 0 when no row has the id.
     */
    public static int delete(Connection con, long userdependencyid) throws SQLException
    {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try
        {
            sql = "delete from trususerdependency where userdependencyid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, userdependencyid);
            cnt = stmt.executeUpdate();
            stmt.close();
        }
        finally
        {
            if (stmt != null)
                stmt.close();
        }
        return cnt;
    }

    /**
     * Deletes all rows whose key is in the array, in one statement. With three ids the SQL ends in
     * (?,?,?), and each id is bound as a string, leaving the database to compare it with the key
     * column. An empty array leaves the parentheses empty. Returns the total number of rows
     * removed.
     */
    public static int delete(Connection con, String[] userdependencyid) throws SQLException
    {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        int i = 0;
        try
        {
            // one bound placeholder per id
            sql = "delete from trususerdependency where userdependencyid in (";
            for (i = 0; i < userdependencyid.length; i++)
            {
                if (i == 0)
                    sql = sql + "?";
                else
                    sql = sql + ",?";
            }
            sql = sql + ")";
            stmt = con.prepareStatement(sql);
            for (i = 0; i < userdependencyid.length; i++)
            {
                stmt.setString(i + 1, userdependencyid[i]);
            }
            cnt = stmt.executeUpdate();
            stmt.close();
        }
        finally
        {
            if (stmt != null)
                stmt.close();
        }
        return cnt;
    }

    /**
     * Removes every row linked to the given user id and returns how many were removed, 0 if the
     * user had none.
     */
    public static int deleteuserid(Connection con, long userid) throws SQLException
    {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try
        {
            sql = "delete from trususerdependency where userid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, userid);
            cnt = stmt.executeUpdate();
            stmt.close();
        }
        finally
        {
            if (stmt != null)
                stmt.close();
        }
        return cnt;
    }
}
