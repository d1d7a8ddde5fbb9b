/*
 * Tests the row classes for a registered user and each profile record kind. Each kind goes through
 * insert, create (load by id), setter plus update, then delete, and each step is checked by
 * loading a fresh object. Every test uses one connection with auto-commit off, and tearDown rolls
 * it back, so nothing written here persists. After a delete, create finds no row and the fields it
 * would load stay null, which is how deletion is checked.
 */
package com.torbelor.registeruser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.Timestamp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.torbelor.WebSite;
import com.torbelor.common.ConnPoolHandler;

/**
 * The registered user's own row and its profile records, as the ARUS and WRUS servlets write and
 * read them: insert, create (read back by id), update after a change, delete. Rows are made in a
 * transaction that is rolled back.
 */
public class TrususerDataTest
{
    private Connection con;
    /**
     * A fixed timestamp, so dates read back can be compared exactly.
     */
    private final Timestamp now = Timestamp.valueOf("2020-01-02 03:04:05");

    @Before
    public void setUp() throws Exception
    {
        con = ConnPoolHandler.getConnection();
        // Auto-commit off keeps every write in one transaction for tearDown to roll back.
        con.setAutoCommit(false);
    }

    @After
    public void tearDown() throws Exception
    {
        // The rollback must come before the connection goes back to the pool, or the writes would
        // stay pending on it.
        con.rollback();
        ConnPoolHandler.closeConnection(con);
    }

    @Test
    public void userRow() throws Exception
    {
        // Inserts the user with every column set, so the reads below can check values from the
        // start, the middle and the end of the list, e.g. corporationid 17 and signature sign.
        Trususer.insert(con, 900030, 2, 3, 4, 5, 6, 7, 8, 9, 10, "login900030", "pw", "name", 1, "lic", "lic2", "f.gif",
            "cn", "han", "home", "native", "resident", "170", "60", "good", 1, now, 1, 2, "code", "a@b.c", "13900000000", 1,
            "010", "city", "100000", "addr", 1, "qq", "icq", "msn", "hp", "blog", "bbs", "corp", "quarters", "resp", 1,
            "contacter", "c@b.c", "fax", "tel", 11, "domain", "scontent", "content", 12, "hour", 13, "site", 1, "exp",
            "5", "univ", "prof", 14, 15, "interest", "speciality", "memo", now, 2, 1, 16, 17, "message", "desc", "nick",
            18, "sign");
        Trususer.insert(con, 900030);
        Trususer user = new Trususer();
        user.create(con, 900030);
        assertEquals("login900030", user.getLoginname());
        assertEquals(now, user.getBirthday());
        assertEquals(17, user.getCorporationid());
        assertEquals("sign", user.getSignature());

        // Only the password changes; memo is also checked below to show the update left the other
        // fields intact.
        user.setPassword("new");
        user.update(con);
        Trususer again = new Trususer();
        again.create(con, 900030);
        assertEquals("new", again.getPassword());
        assertEquals("memo", again.getMemo());

        Trususer.delete(con, 900030);
        Trususer gone = new Trususer();
        gone.create(con, 900030);
        // No row exists any more, so create leaves the login name null.
        assertNull(gone.getLoginname());
    }

    @Test
    public void certificate() throws Exception
    {
        // 900030 is passed as the owning user id, the same id the user row test uses.
        Trususercertificate.insert(con, 900040, 900030, "cert", "no1", "units", "2020", "1", "c", 1, 2, 2, now, "d");
        Trususercertificate r = new Trususercertificate();
        r.create(con, 900040);
        assertEquals("no1", r.getCertificateno());
        r.setUnits("other");
        r.update(con);
        r = new Trususercertificate();
        r.create(con, 900040);
        assertEquals("other", r.getUnits());
        Trususercertificate.delete(con, 900040);
        r = new Trususercertificate();
        r.create(con, 900040);
        assertNull(r.getCertificatename());
    }

    @Test
    public void discourse() throws Exception
    {
        Trususerdiscourse.insert(con, 900041, 900030, "paper", "journal", "2020", "2", "http://x", "c", "3000", 1, 2, 2, now, "d");
        Trususerdiscourse r = new Trususerdiscourse();
        r.create(con, 900041);
        assertEquals("3000", r.getWordcount());
        r.setPublication("other");
        r.update(con);
        r = new Trususerdiscourse();
        r.create(con, 900041);
        assertEquals("other", r.getPublication());
        Trususerdiscourse.delete(con, 900041);
        r = new Trususerdiscourse();
        r.create(con, 900041);
        assertNull(r.getDiscoursename());
    }

    @Test
    public void encouragement() throws Exception
    {
        Trususerencouragement.insert(con, 900042, 900030, "prize", "units", "2020", "3", "c", 1, 2, 2, now, "d");
        Trususerencouragement r = new Trususerencouragement();
        r.create(con, 900042);
        assertEquals("prize", r.getEncouragementname());
        r.setMonth("4");
        r.update(con);
        r = new Trususerencouragement();
        r.create(con, 900042);
        assertEquals("4", r.getMonth());
        Trususerencouragement.delete(con, 900042);
        r = new Trususerencouragement();
        r.create(con, 900042);
        assertNull(r.getEncouragementname());
    }

    @Test
    public void hobby() throws Exception
    {
        Trususerhobby.insert(con, 900043, 900030, "chess", 7, "c", 1, 2, 2, now, "d");
        Trususerhobby r = new Trususerhobby();
        r.create(con, 900043);
        assertEquals(7, r.getHobbyid());
        r.setHobbyname("go");
        r.update(con);
        r = new Trususerhobby();
        r.create(con, 900043);
        assertEquals("go", r.getHobbyname());
        Trususerhobby.delete(con, 900043);
        r = new Trususerhobby();
        r.create(con, 900043);
        assertNull(r.getHobbyname());
    }

    @Test
    public void punishment() throws Exception
    {
        Trususerpunishment.insert(con, 900044, 900030, "warning", "units", "2020", "5", "c", 1, 2, 2, now, "d");
        Trususerpunishment r = new Trususerpunishment();
        r.create(con, 900044);
        assertEquals("warning", r.getPunishmentname());
        r.setYear("2021");
        r.update(con);
        r = new Trususerpunishment();
        r.create(con, 900044);
        assertEquals("2021", r.getYear());
        Trususerpunishment.delete(con, 900044);
        r = new Trususerpunishment();
        r.create(con, 900044);
        assertNull(r.getPunishmentname());
    }

    @Test
    public void image() throws Exception
    {
        Trususerimage.insert(con, 900045, 900030, "photo", "a.jpg", "me", "camera", "c", 1, 2, 2, now, "d");
        Trususerimage r = new Trususerimage();
        r.create(con, 900045);
        assertEquals("a.jpg", r.getFilename());
        r.setFilename("b.jpg");
        r.update(con);
        r = new Trususerimage();
        r.create(con, 900045);
        assertEquals("b.jpg", r.getFilename());
        Trususerimage.delete(con, 900045);
        r = new Trususerimage();
        r.create(con, 900045);
        assertNull(r.getUserimagename());
    }

    @Test
    public void file() throws Exception
    {
        Trususerfile.insert(con, 900046, 900030, "cv", "cv.doc", "me", "self", "c", 1, 2, 2, now, "d");
        Trususerfile r = new Trususerfile();
        r.create(con, 900046);
        assertEquals("cv.doc", r.getFilename());
        r.setFilename("cv2.doc");
        r.update(con);
        r = new Trususerfile();
        r.create(con, 900046);
        assertEquals("cv2.doc", r.getFilename());
        Trususerfile.delete(con, 900046);
        r = new Trususerfile();
        r.create(con, 900046);
        assertNull(r.getUserfilename());
    }

    @Test
    public void dependency() throws Exception
    {
        Trususerdependency.insert(con, 900047, 900030, "field", "value");
        Trususerdependency.insert(con, 900048, 900030, "field2", "value2");
        Trususerdependency r = new Trususerdependency();
        r.create(con, 900047);
        assertEquals("value", r.getFieldvalue());
        r.setFieldvalue("other");
        r.update(con);
        r = new Trususerdependency();
        r.create(con, 900047);
        assertEquals("other", r.getFieldvalue());
        // Delete by an array of id strings returns the number of rows removed: one here, leaving
        // 900048.
        assertEquals(1, Trususerdependency.delete(con, new String[] {"900047"}));
        // Deleting by user id removes the remaining row 900048, so it also returns 1.
        assertEquals(1, Trususerdependency.deleteuserid(con, 900030));
    }

    @Test
    public void linkRowsOfKeysAloneAreFoundByUpdate() throws Exception
    {
        // Rows are written through the test connection, so they stay inside the transaction that
        // is rolled back.
        WebSite.sql(con, "insert into topmuserrole (userid,roleid) values (900400,900500)");
        WebSite.sql(con, "insert into topmcorporationrole (corporationid,roleid) values (900100,900500)");
        WebSite.sql(con, "insert into trusrolefunction (roleid,functionid) values (900500,'T1')");
        // These link tables hold only key columns; update returning 1 shows it finds the existing
        // row by its keys.
        assertEquals(1, com.torbelor.operator.Topmuserrole.update(con, 900500, 900400));
        assertEquals(1, com.torbelor.operator.Topmcorporationrole.update(con, 900100, 900500));
        assertEquals(1, Trusrolefunction.update(con, 900500, "T1"));
    }
}
