/*
 * Checks what Topmuser loads at login from a live database: organisation ranges through
 * getCorporationid and rights through getCategoryFunc. setUp takes a pooled connection, turns
 * autocommit off and inserts a seven-node corporation fixture, two staff rows and one grant row.
 * Each test passes that same connection to Topmuser, so it reads rows that are not yet committed.
 * tearDown rolls everything back. Ranges come back as comma lists in getTemp2 and getTemp3, which
 * assertIds compares as sets of ids.
 */
package com.torbelor.operator;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.torbelor.WebSite;
import com.torbelor.common.ConnPoolHandler;

/**
 * What Topmuser computes at login from the database: the organisation ranges (getCorporationid)
 * and the rights (getCategoryFunc). Rows are made in a transaction that is rolled back.
 *
 * Organisation tree (corpgrade in brackets):
 * 900100 [0] -+- 900110 [1] -+- 900111 [1]
 *             |              +- 900112 [0]
 *             +- 900120 [0] --- 900121 [1]
 * 900200 [1] stands apart; operator 900400 (staff 900300 of 900100) is granted it through
 * topmusercorporation.
 */
public class TopmuserLoginDataTest
{
    /**
     * Shared by the insert helpers and by Topmuser within one test; it must be this one
     * connection, because the fixture rows are uncommitted and visible only through it.
     */
    private Connection con;

    /**
     * Inserts one topmcorporation row with statusid 2 and the name "test" plus the id; in this
     * fixture parentid 0 marks a root (900100 and 900200).
     */
    private void corporation(long id, long parentid, int corpgrade) throws Exception
    {
        WebSite.sql(con, "insert into topmcorporation (corporationid,parentid,corporationname,corpgrade,statusid) values (?,?,?,?,2)",
             id, parentid, "test" + id, corpgrade);
    }

    /**
     * Links a staff id to its organisation; login resolves staff 900300 to 900100, which is what
     * getTemp5 returns.
     */
    private void staff(long staffid, long corporationid) throws Exception
    {
        WebSite.sql(con, "insert into topmstaff (staffid,corporationid,staffname,statusid) values (?,?,?,2)",
             staffid, corporationid, "staff" + staffid);
    }

    @Before
    public void setUp() throws Exception
    {
        con = ConnPoolHandler.getConnection();
        // Must come before the inserts so that the rollback in tearDown undoes all of them; with
        // autocommit on, the rows would stay in the shared database.
        con.setAutoCommit(false);
        corporation(900100, 0, 0);
        corporation(900110, 900100, 1);
        corporation(900111, 900110, 1);
        corporation(900112, 900110, 0);
        corporation(900120, 900100, 0);
        corporation(900121, 900120, 1);
        corporation(900200, 0, 1);
        staff(900300, 900100);
        staff(900301, 900121);
        // The only grant row: it gives 900200 to userid 900400, so a login as 900401 has no
        // granted organisations.
        WebSite.sql(con, "insert into topmusercorporation (userid,corporationid) values (900400,900200)");
    }

    @After
    public void tearDown() throws Exception
    {
        // Rollback happens before the connection goes back to the pool, so no pending fixture rows
        // travel with it.
        con.rollback();
        ConnPoolHandler.closeConnection(con);
    }

    /** Compares comma lists as sets of ids, since sibling order is the database's. */
    private static void assertIds(String expected, String actual)
    {
        // Example: "900100,900200" against "900200,900100" sorts both to [900100, 900200] and
        // passes; duplicates are kept, so an id listed twice still fails.
        String[] e = expected.split(",");
        String[] a = actual.split(",");
        Arrays.sort(e);
        Arrays.sort(a);
        assertEquals(expected + " vs " + actual, Arrays.asList(e), Arrays.asList(a));
    }

    /**
     * getCorporationid fills the temp fields of the new user from powerid, staffid and userid.
     */
    private Topmuser login(int powerid, long staffid, long userid) throws Exception
    {
        Topmuser user = new Topmuser();
        user.getCorporationid(con, powerid, staffid, userid);
        return user;
    }

    @Test
    public void provinceSeesItsOwnOrganisationAndTheGrantedOnes() throws Exception
    {
        // With powerid 1, both lists hold only the staff's own organisation and the granted one,
        // with no subtree.
        Topmuser user = login(1, 900300, 900400);
        assertEquals(900100, user.getTemp5());
        assertIds("900100,900200", user.getTemp2());
        assertIds("900100,900200", user.getTemp3());
    }

    @Test
    public void headOfficeSeesTheSubtreeAndOnlyGradeOneBranchesInTemp3() throws Exception
    {
        // With powerid 2, temp2 holds every descendant of 900100 but not 900100 itself, plus the
        // grant.
        Topmuser user = login(2, 900300, 900400);
        assertEquals(900100, user.getTemp5());
        assertIds("900110,900111,900112,900120,900121,900200", user.getTemp2());
        // 900112 and 900120 are not corpgrade 1; 900121 hangs under 900120 so it is cut off too
        assertIds("900110,900111,900200", user.getTemp3());
    }

    @Test
    public void branchSeesItselfAndTheSubtree() throws Exception
    {
        // With powerid 4, 900100 itself is included; temp3 keeps it even though its corpgrade is
        // 0, while 900112, 900120 and 900121 below it drop out as in the powerid 2 case.
        Topmuser user = login(4, 900300, 900400);
        assertEquals(900100, user.getTemp5());
        assertIds("900100,900110,900111,900112,900120,900121,900200", user.getTemp2());
        assertIds("900100,900110,900111,900200", user.getTemp3());
    }

    @Test
    public void leafWithoutGrantsGetsZeroPlaceholders() throws Exception
    {
        // Staff 900301 sits in leaf 900121 and userid 900401 has no grant. The expected lists are
        // compared as exact strings rather than through assertIds, so the two 0 placeholders must
        // follow the id in that order.
        Topmuser user = login(4, 900301, 900401);
        assertEquals(900121, user.getTemp5());
        assertEquals("900121,0,0", user.getTemp2());
        assertEquals("900121,0,0", user.getTemp3());
    }

    @Test
    public void categoryFuncJoinsOwnRightsAndRoleRights() throws Exception
    {
        // Rights held directly by user 900400, each with its own power value.
        WebSite.sql(con, "insert into topmuserfunction (userid,functionid,powerid) values (900400,'AOPM1',3),(900400,'AOPM2',1)");
        WebSite.sql(con, "insert into topmuserrole (userid,roleid) values (900400,900500),(900400,900501)");
        // Role 900502 has no topmuserrole row for 900400, so AOPM5 must not reach categoryFunc.
        WebSite.sql(con, "insert into topmrolefunction (roleid,functionid,powerid) values (900500,'AOPM3',15),(900501,'AOPM4',4),(900502,'AOPM5',8)");
        // A right of another user; AOPM6 missing from the expected map shows that loading filters
        // by userid.
        WebSite.sql(con, "insert into topmuserfunction (userid,functionid,powerid) values (900401,'AOPM6',1)");

        Topmuser user = new Topmuser();
        user.getCategoryFunc(con, 900400);

        Map<String, String> expected = new HashMap<String, String>();
        expected.put("AOPM1", "3");
        expected.put("AOPM2", "1");
        expected.put("AOPM3", "15");
        expected.put("AOPM4", "4");
        // Copying into a HashMap makes equality depend only on the entries, not on the map type
        // categoryFunc uses.
        assertEquals(expected, new HashMap<String, String>(user.categoryFunc));
        // AOPM3 came in through a role with power 15, which includes bit 8.
        assertEquals(true, user.hasRight("AOPM3,8"));
        // AOPM2 has power 1, so bit 2 is absent.
        assertEquals(false, user.hasRight("AOPM2,2"));
        assertEquals(false, user.hasRight("AOPM5,8"));   // role 900502 is not the operator's
    }
}
