/*
 * Hands out numeric keys from the table tcmmsequence. For an upper-cased sequence name, it reads
 * the current sequenceid, then adds one to it, and returns the value it read before the increment.
 * Both methods are static synchronized on this class, so callers inside one JVM get their numbers
 * one at a time; one overload borrows and returns its own pooled connection, the other uses the
 * caller's.
 */
package com.torbelor.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class KeyContainer
{

    /**
     * The connection goes back to the pool in finally, even when the lookup throws KeyException.
     */
    public synchronized static long getNewSequence(String sequenceName) throws KeyException
    {
        Connection con = null;
        long seq = 0;
        sequenceName = sequenceName.toUpperCase();
        try {
            con = ConnPoolHandler.getConnection();
            seq = getNewSequence(con, sequenceName);
        }
        finally
        {
            ConnPoolHandler.closeConnection(con);
        }
        return seq;
    }

    public synchronized static long getNewSequence(Connection con, String sequenceName) throws KeyException
    {
        PreparedStatement ps1 = null;
        ResultSet rs1 = null;
        String strSQL1 = "";

        PreparedStatement ps2 = null;
        ResultSet rs2 = null;
        String strSQL2 = "";

        long seq = 0;
        try
        {
            sequenceName = sequenceName.toUpperCase();
            //  select sequence value
            strSQL1 = "select sequenceid from tcmmsequence where sequencename=?";
            ps1 = con.prepareStatement(strSQL1);
            ps1.setString(1, sequenceName);
            rs1 = ps1.executeQuery();
            // With no matching row, seq stays 0 and the update changes nothing, so 0 is returned.
            // With sequenceid 41, the method returns 41 and leaves 42 in the table.
            if (rs1.next())
            {
                seq = rs1.getLong("sequenceid");
            }
            ps1.close();

            //  update sequence id
            strSQL2 = "update tcmmsequence set sequenceid=sequenceid+? where sequencename=?";
            ps2 = con.prepareStatement(strSQL2);
            ps2.setLong(1, 1);
            ps2.setString(2, sequenceName);
            ps2.executeUpdate();
            ps2.close();

        } catch (SQLException e) {
            System.out.println(e.getMessage());
            throw new KeyException(e.getLocalizedMessage());
        }
        finally
        {
            try {
                if (ps1 != null) ps1.close();
                if (ps2 != null) ps2.close();
            } catch (SQLException e) {
                System.out.println(e.getMessage());
                throw new KeyException(e.getLocalizedMessage());
            }
        }
        return seq;
    }

}
