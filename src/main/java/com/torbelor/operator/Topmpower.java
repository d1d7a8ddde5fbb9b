/*
 * Renders every row of the topmpower table, in ascending powerid order, either as HTML checkbox
 * inputs or as a flat list, for forms that pick a set of powers. Each static method here hides the
 * TopmpowerImpl method with the same signature. A call through Topmpower.getPowerid therefore
 * yields checkboxes, while a call through TopmpowerImpl.getPowerid yields option tags; the class
 * named in the call decides which one runs.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.util.Vector;

/**
 * 权限定义表
 */
public class Topmpower extends TopmpowerImpl {
    /**
     * Returns one unchecked checkbox named powerid per row, each followed by the power name and a
     * space. An empty table gives an empty string.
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
            while (rs.next()) {
                html = html + "<input type=\"checkbox\" name=\"powerid\" value=\"" + rs.getInt("powerid") + "\">" + rs.getString("powername") + " ";
            }
            // The finally block repeats this close for the path where the query throws; under
            // JDBC, closing an already closed statement has no effect.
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
     * Works like the one-argument form, but reads powerid as a combined mask and checks every box
     * whose id it covers.
     */
    public static String getPowerid(Connection con, int powerid) throws java.sql.SQLException {
        java.sql.PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        String sql = "";
        String html = "";
        int i = 0;
        int j = 0;
        try {
            sql = "select powerid,powername from topmpower order by powerid";
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            while (rs.next()) {
                // power ids are bit flags; the box is checked when all its bits are set in powerid
                j = rs.getInt("powerid");
                // With a mask of 5, row 1 gives 1&5=1 and is checked, row 2 gives 0 and is not,
                // and row 4 gives 4 and is checked. A row with id 0 always matches, because 0&x is
                // 0.
                i = j&powerid;
                if (i == j) {
                    html = html + "<input type=\"checkbox\" name=\"powerid\" value=\"" + rs.getInt("powerid") + "\" checked>" + rs.getString("powername") + " ";
                } else {
                    html = html + "<input type=\"checkbox\" name=\"powerid\" value=\"" + rs.getInt("powerid") + "\">" + rs.getString("powername") + " ";                    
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
     * Returns a Vector holding two String entries per row, the id and then the name. Entry 2k is
     * therefore the id of the k-th row and entry 2k+1 its name.
     */
    public static Vector getPowerid2(Connection con) throws java.sql.SQLException {
        java.sql.PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        String sql = "";
        Vector vec = new Vector();
        int i = 0;
        try {
            sql = "select powerid,powername from topmpower order by powerid";
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            while (rs.next()) {
            	vec.add(Integer.toString(rs.getInt("powerid")));
            	vec.add(rs.getString("powername"));
            }
            stmt.close();
            return vec;
        } catch (java.sql.SQLException exp) {
            throw exp;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }
    
}
