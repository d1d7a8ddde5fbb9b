/*
 * Tests the login path of the registered-user row class. create finds a user by login name and an
 * already 3DES-encoded password, and getCategoryFunc loads the functions of a role as the user's
 * rights. setUp seeds two functions for role 900001, one for role 900002 and one user of role
 * 900001 inside a transaction that tearDown rolls back.
 */
package com.torbelor.registeruser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.torbelor.WebSite;
import com.torbelor.common.ConnPoolHandler;
import com.torbelor.util.Sxit3DES;

/**
 * The registered user at login (WBAS201): found by login name and 3DES password, then given the
 * functions of its role as rights. Rows are made in a transaction that is rolled back.
 */
public class TrususerTest
{
    private Connection con;

    @Before
    public void setUp() throws Exception
    {
        con = ConnPoolHandler.getConnection();
        con.setAutoCommit(false);
        WebSite.sql(con, "insert into trusrolefunction (roleid,functionid) values (900001,'WRUS0'),(900001,'WBAS0'),(900002,'WXYZ0')");
        // The stored password is encoded the same way the tests encode their input, so create
        // compares encoded strings.
        WebSite.sql(con, "insert into trususer (userid,roleid,loginname,password,statusid,bbs) values (900010,900001,'TestUser900010',?,2,'x')",
             Sxit3DES.DESEncoder("secret"));
    }

    @After
    public void tearDown() throws Exception
    {
        con.rollback();
        ConnPoolHandler.closeConnection(con);
    }

    @Test
    public void theRolesFunctionsAreTheUsersRights() throws Exception
    {
        Trususer user = new Trususer();
        assertFalse(user.hasRight("WRUS0"));   // not logged in: no rights loaded
        user.getCategoryFunc(con, 900001);
        assertTrue(user.hasRight("WRUS0"));
        assertTrue(user.hasRight("WBAS0"));
        assertFalse(user.hasRight("WXYZ0"));   // another role's function
    }

    @Test
    public void loginFindsTheUserWhateverTheCaseOfTheName() throws Exception
    {
        Trususer user = new Trususer();
        // A login name in a different letter case must still find the stored TestUser900010, and
        // the stored spelling is what is returned.
        user.create(con, "testUSER900010", Sxit3DES.DESEncoder("secret"));
        assertEquals(900010, user.getUserid());
        assertEquals(900001, user.getRoleid());
        assertEquals("TestUser900010", user.getLoginname());
    }

    @Test
    public void aWrongPasswordFindsNoUser() throws Exception
    {
        Trususer user = new Trususer();
        // The password differs only in letter case, and no user must be found, so the password
        // match is exact.
        user.create(con, "TestUser900010", Sxit3DES.DESEncoder("secreT"));
        assertNull(user.getLoginname());
    }
}
