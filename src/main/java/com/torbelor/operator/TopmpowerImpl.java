/*
 * Maps one row of the topmpower table (powerid, powername, description) to a bean and carries the
 * table's SQL operations. The instance methods work on the bean's fields: create loads them from
 * the row with a given id, and insert(con) and update(con) write them back, so a caller sets or
 * loads the fields before calling those two. The static methods take column values or ids directly
 * and return the JDBC update count, a single name, or HTML option lists for a select box. Each
 * method prepares its own statement on the caller's connection and rethrows any SQLException; none
 * of them commits or closes the connection.
 */
package com.torbelor.operator;

import java.sql.Connection;

/**
 * 权限定义表
 */
public class TopmpowerImpl {
    /**
     * Serves as the lookup key in create, update and delete. Topmpower also combines these ids
     * with a bitwise AND against a mask.
     */
    private int powerid;    //权限ID
    private String powername;    //权限名称
    private String description;    //权限说明

    public void setPowerid(int powerid) {
        this.powerid = powerid;;
    }

    public int getPowerid() {
        return powerid;
    }

    public void setPowername(String powername) {
        this.powername = powername;;
    }

    public String getPowername() {
        return powername;
    }

    public void setDescription(String description) {
        this.description = description;;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Loads the row with this powerid into the three fields. When no row matches, the fields keep
     * their previous values, so a freshly built object stays at 0 and null.
     */
    public void create(Connection con, int powerid) throws java.sql.SQLException {
        java.sql.PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        String sql = "";
        try {
            sql = "select powerid,powername,description from topmpower where powerid=?";
            stmt = con.prepareStatement(sql);
            stmt.setInt( 1, powerid);
            rs = stmt.executeQuery();
            if (rs.next()) {
                this.powerid = rs.getInt("powerid");;
                this.powername = rs.getString("powername");;
                this.description = rs.getString("description");;
            }
            stmt.close();
        } catch (java.sql.SQLException exp) {
            throw exp;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    /**
     * Inserts a row built from the arguments and returns the row count reported by executeUpdate.
     * The bean's own fields are neither read nor changed.
     */
    public static int insert(Connection con, int powerid, String powername, String description) throws java.sql.SQLException {
        java.sql.PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try {
            sql = "insert into topmpower (powerid,powername,description) values (?,?,?)";
            stmt = con.prepareStatement(sql);
            stmt.setInt( 1, powerid);
            stmt.setString( 2, powername);
            stmt.setString( 3, description);
            cnt = stmt.executeUpdate();
            stmt.close();
        } catch (java.sql.SQLException exp) {
            throw exp;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
        return cnt;
    }
    /**
     * Inserts the fields exactly as they stand, so set all three, or load them with create, before
     * calling.
     */
    public int insert(Connection con) throws java.sql.SQLException {
        java.sql.PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try {
            sql = "insert into topmpower (powerid,powername,description) values (?,?,?)";
            stmt = con.prepareStatement(sql);
            stmt.setInt( 1, powerid);
            stmt.setString( 2, powername);
            stmt.setString( 3, description);
            cnt = stmt.executeUpdate();
            stmt.close();
        } catch (java.sql.SQLException exp) {
            throw exp;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
        return cnt;
    }

    /**
     * Rewrites the name and description of the row that matches powerid; the id itself is never
     * changed. A return of 0 means no row had that id.
     */
    public static int update(Connection con, int powerid, String powername, String description) throws java.sql.SQLException {
        java.sql.PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try {
            sql = "update topmpower set powername=?,description=? where powerid=?";
            stmt = con.prepareStatement(sql);
            stmt.setString( 1, powername);
            stmt.setString( 2, description);
            stmt.setInt( 3, powerid);
            cnt = stmt.executeUpdate();
            stmt.close();
        } catch (java.sql.SQLException exp) {
            throw exp;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
        return cnt;
    }
    /**
     * Works like the static update but takes its values from the fields, so the row located is the
     * one whose id powerid currently holds.
     */
    public int update(Connection con) throws java.sql.SQLException {
        java.sql.PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try {
            sql = "update topmpower set powername=?,description=? where powerid=?";
            stmt = con.prepareStatement(sql);
            stmt.setString( 1, powername);
            stmt.setString( 2, description);
            stmt.setInt( 3, powerid);
            cnt = stmt.executeUpdate();
            stmt.close();
        } catch (java.sql.SQLException exp) {
            throw exp;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
        return cnt;
    }

    /**
     * Returns the number of rows removed, 0 when the id is absent.
     */
    public static int delete(Connection con, int powerid) throws java.sql.SQLException {
        java.sql.PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try {
            sql = "delete from topmpower where powerid=?";
            stmt = con.prepareStatement(sql);
            stmt.setInt( 1, powerid);
            cnt = stmt.executeUpdate();
            stmt.close();
        } catch (java.sql.SQLException exp) {
            throw exp;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
        return cnt;
    }

    /**
     * Builds one placeholder per id, so three ids give "delete from topmpower where powerid in
     * (?,?,?)". The ids are then bound in the same order and the method returns the number of rows
     * removed.
     */
    public static int delete(Connection con, String powerid[]) throws java.sql.SQLException {
        java.sql.PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        int i = 0;
        try {
            sql = "delete from topmpower where powerid in (";
            for(i=0;i<powerid.length;i++) {
                if (i==0)
                    sql = sql + "?";
                else
                    sql = sql + ",?";
            }
            sql = sql + ")";
            stmt = con.prepareStatement(sql);
            // bind each id as a parameter
            for(i=0;i<powerid.length;i++) {
                // JDBC parameter indexes start at 1, hence i + 1. The ids are bound as strings,
                // exactly as the caller passed them.
                stmt.setString(i + 1, powerid[i]);
            }
            cnt = stmt.executeUpdate();
            stmt.close();
        } catch (java.sql.SQLException exp) {
            throw exp;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
        return cnt;
    }

    /**
     * Builds option tags for a select box. The first is a prompt option with value 0, followed by
     * one option per row in ascending id order.
     */
    public static String getPowerid(Connection con) throws java.sql.SQLException {
        java.sql.PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        String sql = "";
        String html = "";
        int i = 0;
        try {
            sql = "select powerid,powername from topmpower order by powerid";
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            html = "<option value=\"0\">请选择</option>";
            while (rs.next()) {
                html = html + "<option value=\"" + rs.getInt("powerid") + "\">" + rs.getString("powername") + "</option>";
            }
            stmt.close();
            return html;
        } catch (java.sql.SQLException exp) {
            throw exp;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    /**
     * Marks as selected the option whose id equals powerid exactly; unlike Topmpower's checkbox
     * form, no bit mask is involved. If nothing matches, no option carries selected, and a single
     * select then shows its first option, the value-0 prompt.
     */
    public static String getPowerid(Connection con, int powerid) throws java.sql.SQLException {
        java.sql.PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        String sql = "";
        String html = "";
        int i = 0;
        try {
            sql = "select powerid,powername from topmpower order by powerid";
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            html = "<option value=\"0\">请选择</option>";
            while (rs.next()) {
                if (rs.getInt("powerid") == powerid) {
                    html = html + "<option selected value=\"" + rs.getInt("powerid") + "\">" + rs.getString("powername") + "</option>";
                } else {
                    html = html + "<option value=\"" + rs.getInt("powerid") + "\">" + rs.getString("powername") + "</option>";                    
                }
            }
            stmt.close();
            return html;
        } catch (java.sql.SQLException exp) {
            throw exp;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

    /**
     * Returns the name for one id, or an empty string when no row has that id. A NULL name column
     * comes back as null, because getString returns null for SQL NULL.
     */
    public static String getPowername(Connection con, int powerid) throws java.sql.SQLException {
        java.sql.PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        String sql = "";
        String powername = "";
        int i = 0;
        try {
            sql = "select powerid,powername from topmpower where powerid=?";
            stmt = con.prepareStatement(sql);
            stmt.setInt(1, powerid);
            rs = stmt.executeQuery();
            powername = "";
            if (rs.next()) {
            	powername = rs.getString("powername");
            }
            stmt.close();
            return powername;
        } catch (java.sql.SQLException exp) {
            throw exp;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }

}
