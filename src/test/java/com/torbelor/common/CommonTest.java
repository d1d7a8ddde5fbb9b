/*
 * Tests the shared helpers directly against the database, with no HTTP involved: the key sequence,
 * stored parameters, the module-gated log writer, SMS queueing routed by number prefix, and the
 * UBB tag filter. Tests that write rows take a pooled connection and remove their own rows in
 * finally. They release the connection through ConnPoolHandler.closeConnection. count is the
 * shared helper for reading a single integer back.
 */
package com.torbelor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

import com.torbelor.WebSite;

public class CommonTest
{
    /**
     * Binds args in order as parameters 1..n and returns the first column of the first row. The
     * result of next is not checked, so the query must yield a row, which a count(*) always does.
     */
    static int count(Connection con, String sql, Object... args) throws Exception
    {
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
        ResultSet rs = ps.executeQuery();
        rs.next();
        int n = rs.getInt(1);
        ps.close();
        return n;
    }

    @Test
    public void keyContainerHandsOutSuccessiveNumbers() throws Exception
    {
        // A second request under a differently cased name returns the next number, so sequence
        // names are matched without regard to case.
        long first = KeyContainer.getNewSequence("trususerhobbyid");
        assertEquals(first + 1, KeyContainer.getNewSequence("TrusUserHobbyId"));
    }

    @Test
    public void sysConfigReadsStoredParameterAndNullForAbsent() throws Exception
    {
        Connection con = ConnPoolHandler.getConnection();
        try
        {
            WebSite.sql(con, "delete from topmparameter where moduleid='TST'");
            WebSite.sql(con, "insert into topmparameter (parameterid,moduleid,parametername,importanceflag,description) values ('k','TST','v1',1,'')");
            // SysConfig is built only after the row is inserted.
            SysConfig config = new SysConfig(true);
            assertEquals("v1", config.getParamValue("TST", "k"));
            // An unknown parameter yields null, and the three-argument form returns the supplied
            // default instead.
            assertNull(config.getParamValue("TST", "absent"));
            assertEquals("d", config.getParamValue("TST", "absent", "d"));
        } finally
        {
            WebSite.sql(con, "delete from topmparameter where moduleid='TST'");
            ConnPoolHandler.closeConnection(con);
        }
    }

    @Test
    public void logManagerWritesOnlyForModulesWithLogflag2() throws Exception
    {
        Connection con = ConnPoolHandler.getConnection();
        try
        {
            WebSite.sql(con, "delete from topmmodule where moduleid in ('TL1','TL2')");
            WebSite.sql(con, "delete from topmlog where moduleid in ('TL1','TL2')");
            // TL1 has logflag 2 and TL2 has logflag 1, so only TL1 should produce a log row.
            WebSite.sql(con, "insert into topmmodule (moduleid,modulename,logflag) values ('TL1','on',2),('TL2','off',1)");
            LogManager log = new LogManager(true);
            log.write("TL1", LogManager.LOGTYPE_APP, 7, "add", "it's", "ok");
            log.write("TL2", LogManager.LOGTYPE_APP, 7, "add");
            // The description contains a quote and is matched through a bound parameter, which
            // shows the text was stored unchanged.
            assertEquals(1, count(con, "select count(*) from topmlog where moduleid='TL1' and staffid=7 and description=?", "it's"));
            assertEquals(0, count(con, "select count(*) from topmlog where moduleid='TL2'"));
        } finally
        {
            WebSite.sql(con, "delete from topmmodule where moduleid in ('TL1','TL2')");
            WebSite.sql(con, "delete from topmlog where moduleid in ('TL1','TL2')");
            ConnPoolHandler.closeConnection(con);
        }
    }

    @Test
    public void smsHandlerQueuesIntoTsmsqueueAndTheCarrierTableOfThePrefix() throws Exception
    {
        Connection con = ConnPoolHandler.getConnection();
        // Each number prefix is paired with the carrier table it should land in.
        String[][] cases = {{"13912345678", "tcmpqueue"}, {"13312345678", "tsgiqueue"}, {"18912345678", "tsmgqueue"}};
        try
        {
            for (int i = 0; i < cases.length; i++)
            {
                // Adding 900000000 to a real sequence value keeps test queue ids in the range the
                // finally block deletes with queueid>=900000000.
                long id = KeyContainer.getNewSequence(con, "tsmsqueueid") + 900000000L;
                new SmsHandler().insert(con, id, "1234", cases[i][0], "hello");
                assertEquals(1, count(con, "select count(*) from tsmsqueue where queueid=? and destinationaddr=?", id, cases[i][0]));
                for (int j = 0; j < cases.length; j++)
                {
                    // The id must appear in its own carrier table and in neither of the other two.
                    assertEquals(i == j ? 1 : 0, count(con, "select count(*) from " + cases[j][1] + " where queueid=?", id));
                }
            }
        } finally
        {
            for (String table : new String[] {"tsmsqueue", "tcmpqueue", "tsgiqueue", "tsmgqueue"})
            {
                WebSite.sql(con, "delete from " + table + " where queueid>=900000000");
            }
            ConnPoolHandler.closeConnection(con);
        }
    }

    @Test
    public void smsHandlerRollsBackOnABadNumber() throws Exception
    {
        Connection con = ConnPoolHandler.getConnection();
        try
        {
            try
            {
                new SmsHandler().insert(con, 999999999L, "1234", "abc", "hello");
                // This line is reached only if insert did not throw for a non-numeric number.
                assertTrue("a non-numeric number must fail", false);
            } catch (java.sql.SQLException expected)
            {
            }
            // No tsmsqueue row survives the failed insert.
            assertEquals(0, count(con, "select count(*) from tsmsqueue where queueid=999999999"));
        } finally
        {
            ConnPoolHandler.closeConnection(con);
        }
    }

    @Test
    public void ubbFilterTurnsTagsIntoHtml()
    {
        // Tags are replaced regardless of case, so [I] becomes <i>. Text without tags passes
        // through unchanged.
        assertEquals("a <b>x</b> <i>y</i>", UBBFilter.filter("a [b]x[/b] [I]y[/I]"));
        assertEquals("plain", UBBFilter.filter("plain"));
    }
}
