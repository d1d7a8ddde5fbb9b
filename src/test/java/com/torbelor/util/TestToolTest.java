package com.torbelor.util;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.torbelor.WebSite;
import com.torbelor.common.ConnPoolHandler;

/**
 * util.test, run as its main: every trususer's password becomes the 3DES text of its bbs column.
 * The tool works on its own connection, so the two users are committed and deleted after.
 * util.test2 runs through the Oracle stand-in in stubs/, which hands on to MariaDB.
 */
public class TestToolTest
{
    private Connection con;

    private String password(long userid) throws Exception
    {
        PreparedStatement ps = con.prepareStatement("select password from trususer where userid=?");
        ps.setLong(1, userid);
        ResultSet rs = ps.executeQuery();
        rs.next();
        String password = rs.getString("password");
        ps.close();
        return password;
    }

    @Before
    public void setUp() throws Exception
    {
        con = ConnPoolHandler.getConnection();
        WebSite.sql(con, "delete from trususer where userid in (900050,900051)");
        WebSite.sql(con, "insert into trususer (userid,loginname,password,bbs) values (900050,'t900050','old','first pass'),(900051,'t900051','old','second')");
    }

    @After
    public void tearDown() throws Exception
    {
        WebSite.sql(con, "delete from trususer where userid in (900050,900051)");
        ConnPoolHandler.closeConnection(con);
    }

    @Test
    public void eachPasswordBecomesTheEncodedBbs() throws Exception
    {
        test.main(new String[0]);
        assertEquals(Sxit3DES.DESEncoder("first pass"), password(900050));
        assertEquals(Sxit3DES.DESEncoder("second"), password(900051));
    }

    @Test
    public void test2TakesAThousandTrususerids() throws Exception
    {
        String sequence = "select sequenceid from tcmmsequence where sequencename='TRUSUSERID'";
        long before = Long.parseLong(WebSite.value(sequence));
        test2.main(new String[0]);
        assertEquals(before + 1000, Long.parseLong(WebSite.value(sequence)));
    }
}
