/*
 * Drives the admin screens for a registered user's profile page and for record kinds a to f,
 * through a WebSite.Client logged in as admin. Users and records use userids 950000-959999 and
 * values prefixed t10; clean removes them before and after each test. The profile test inserts one
 * row into each record table by SQL and checks the page content and its links. addEditDelete runs
 * the add, edit and delete forms for one kind and is called by each per-kind test with that kind's
 * field list.
 */
package com.torbelor.registeruser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.torbelor.WebSite;

/** A registered user's profile page (ARUSA01) and the add, edit and delete screens of records A-F. */
public class ProfileRecordsAtoFScreensTest
{
    /**
     * Suffixes of the trususer record tables; the thirteen entries match the thirteen kinds the
     * profile test inserts.
     */
    private static final String[] TABLES = {"certificate", "computer", "discourse", "education", "encouragement", "experience",
        "hobby", "language", "organise", "professional", "punishment", "image", "file"};

    @Before
    @After
    public void clean() throws Exception
    {
        // Record rows are deleted before the trususer rows they belong to.
        for (String t : TABLES) WebSite.sql("delete from trususer" + t + " where userid between 950000 and 959999");
        WebSite.sql("delete from trususer where userid between 950000 and 959999");
    }

    private static void user(long userid) throws Exception
    {
        // loginname and username are both "t10user" plus the id; the profile test searches the
        // user list with that string.
        WebSite.sql("insert into trususer (userid,loginname,username,statusid,corporationid,createdate) values (?,?,?,2,1,now())",
            userid, "t10user" + userid, "t10user" + userid);
    }

    @Test
    public void profilePageShowsAllThirteenListsWithTheirLinks() throws Exception
    {
        user(950001);
        String[][] rows = {{"certificate", "certificatename"}, {"computer", "computername"}, {"discourse", "discoursename"},
            {"education", "schoolname"}, {"encouragement", "encouragementname"}, {"experience", "companyname"}, {"hobby", "hobbyname"},
            {"language", "languagename"}, {"organise", "organisename"}, {"professional", "professionalname"},
            {"punishment", "punishmentname"}, {"image", "userimagename"}, {"file", "userfilename"}};
        for (String[] r : rows)
        {
            // Table and column names are built from the suffix. Each record id is 950001, the same
            // as the userid, so every edit and delete link ends in =950001.
            WebSite.sql("insert into trususer" + r[0] + " (user" + r[0] + "id,userid," + r[1] + ",corporationid) values (950001,950001,?,1)",
                "t10-" + r[0]);
        }
        // The image and file rows need filenames for the page to render its src and href.
        WebSite.sql("update trususerimage set filename='t10pic.png' where userid=950001");
        WebSite.sql("update trususerfile set filename='t10doc.txt' where userid=950001");

        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.get("/arus/arus001?selectID=3&selectMsg=t10user950001").contains("../arus/arusa01?userid=950001\""));
        String page = c.get("/arus/arusa01?userid=950001");
        assertEquals(200, c.status);
        for (String[] r : rows) assertTrue(r[0], page.contains("t10-" + r[0]));
        // Kinds a to k have add, edit and delete links of one shape; image (l) and file (m) use
        // add and edit forms ending in "a" and are checked separately below.
        String[][] links = {{"a", "usercertificateid"}, {"b", "usercomputerid"}, {"c", "userdiscourseid"}, {"d", "usereducationid"},
            {"e", "userencouragementid"}, {"f", "userexperienceid"}, {"g", "userhobbyid"}, {"h", "userlanguageid"},
            {"i", "userorganiseid"}, {"j", "userprofessionalid"}, {"k", "userpunishmentid"}};
        for (String[] l : links)
        {
            assertTrue(l[0], page.contains("../arus/arus" + l[0] + "02?userid=950001\""));
            assertTrue(l[0], page.contains("../arus/arus" + l[0] + "03?userid=950001&" + l[1] + "=950001\""));
            assertTrue(l[0], page.contains("../arus/arus" + l[0] + "04?userid=950001&" + l[1] + "=950001\""));
        }
        assertTrue(page.contains("../arus/arusl02a?userid=950001\""));
        assertTrue(page.contains("../arus/arusl03a?userid=950001&userimageid=950001\""));
        assertTrue(page.contains("../arus/arusl04?userid=950001&userimageid=950001\""));
        assertTrue(page.contains("../arus/arusm02a?userid=950001\""));
        assertTrue(page.contains("../arus/arusm03a?userid=950001&userfileid=950001\""));
        assertTrue(page.contains("../arus/arusm04?userid=950001&userfileid=950001\""));
        assertTrue(page.contains("src=\"../upload/t10pic.png\""));
        assertTrue(page.contains("href=\"../upload/t10doc.txt\""));

        // another user's records stay off the page
        assertFalse(c.get("/arus/arusa01?userid=950002").contains("t10-certificate"));
    }

    /**
     * Adds a record of kind k through its add form, edits it and deletes it, checking the profile page and
     * the edit form after each step. fields: name, value pairs; the first is the field the list shows.
     */
    private static void addEditDelete(long userid, String k, String table, String idName, String... fields) throws Exception
    {
        // Creates its own user, so each caller passes a different userid.
        user(userid);
        WebSite.Client c = WebSite.admin("admin", "admin");
        String profile = "/arus/arusa01?userid=" + userid;
        String form = c.get("/arus/arus" + k + "02?userid=" + userid);
        for (int i = 0; i < fields.length; i += 2) assertTrue(fields[i], form.contains("name=\"" + fields[i] + "\""));

        // Post layout: save, save, userid, the id, then the name and value pairs; for the
        // certificate call, 18 field entries give 22 elements.
        String[] post = new String[fields.length + 4];
        post[0] = "save"; post[1] = "save"; post[2] = "userid"; post[3] = Long.toString(userid);
        System.arraycopy(fields, 0, post, 4, fields.length);
        String message = c.post("/arus/arus" + k + "02", post);
        assertTrue(message, message.contains("新增信息成功"));
        assertTrue(message.contains("../arus/arusa01?userid=" + userid));
        // fields[1] is the first value, the one the profile list displays.
        assertTrue(c.get(profile).contains(fields[1]));
        // Expects exactly one record for this userid.
        String id = WebSite.value("select " + idName + " from " + table + " where userid=?", userid);

        form = c.get("/arus/arus" + k + "03?userid=" + userid + "&" + idName + "=" + id);
        for (int i = 0; i < fields.length; i += 2) assertTrue(fields[i], shows(form, fields[i + 1]));
        // Alters every value: t10 strings get "x" and others get "1", so "2001" becomes "20011"
        // and "3" becomes "31". Updating post in place lets the later check compare against the
        // new values.
        for (int i = 4; i < post.length; i += 2) post[i + 1] = post[i + 1].startsWith("t10") ? post[i + 1] + "x" : post[i + 1] + "1";
        // Slots 2 and 3 now carry the record id; userid is appended at the end because the edit
        // post needs both.
        post[2] = idName; post[3] = id;
        message = c.post("/arus/arus" + k + "03", append(post, "userid", Long.toString(userid)));
        assertTrue(message, message.contains("编辑信息成功"));
        assertTrue(message.contains("../arus/arusa01?userid=" + userid));
        form = c.get("/arus/arus" + k + "03?userid=" + userid + "&" + idName + "=" + id);
        // Starts at 4 to skip the save pair and the id pair.
        for (int i = 4; i < post.length; i += 2) assertTrue(post[i], shows(form, post[i + 1]));
        assertTrue(c.get(profile).contains(fields[1] + "x"));

        message = c.get("/arus/arus" + k + "04?userid=" + userid + "&" + idName + "=" + id);
        assertTrue(message, message.contains("删除信息成功"));
        assertTrue(message.contains("../arus/arusa01?userid=" + userid));
        // fields[1] is a prefix of the edited value, so this also confirms the edited record is
        // gone.
        assertFalse(c.get(profile).contains(fields[1]));
        assertEquals("0", WebSite.value("select count(*) from " + table + " where userid=?", userid));
    }

    /** A form field's value, in an input or a textarea. */
    private static boolean shows(String form, String value)
    {
        // A textarea holds its value between > and </textarea> rather than in a value attribute.
        return form.contains("value=\"" + value + "\"") || form.contains(">" + value + "</textarea>");
    }

    private static String[] append(String[] a, String... more)
    {
        // Returns a new array; neither argument is changed.
        String[] r = new String[a.length + more.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(more, 0, r, a.length, more.length);
        return r;
    }

    @Test
    public void certificateIsAddedEditedAndDeleted() throws Exception
    {
        // Kind "a" is the certificate; every non-t10 value, such as year and statusid, gets "1"
        // appended during the edit.
        addEditDelete(950011, "a", "trususercertificate", "usercertificateid", "certificatename", "t10-cert", "certificateno", "t10-no",
            "units", "t10-units", "year", "2001", "month", "3", "content", "t10-content", "statusid", "2", "description", "t10-desc");
    }

    @Test
    public void computerSkillIsAddedEditedAndDeleted() throws Exception
    {
        addEditDelete(950012, "b", "trususercomputer", "usercomputerid", "computername", "t10-comp", "computerno", "t10-no",
            "units", "t10-units", "year", "2002", "month", "4", "rankid", "5", "levelid", "6", "content", "t10-content",
            "statusid", "2", "description", "t10-desc");
    }

    @Test
    public void discourseIsAddedEditedAndDeleted() throws Exception
    {
        addEditDelete(950013, "c", "trususerdiscourse", "userdiscourseid", "discoursename", "t10-disc", "publication", "t10-pub",
            "year", "2003", "month", "5", "link", "t10-link", "wordcount", "3000", "content", "t10-content", "statusid", "2",
            "description", "t10-desc");
    }

    @Test
    public void educationIsAddedEditedAndDeleted() throws Exception
    {
        addEditDelete(950014, "d", "trususereducation", "usereducationid", "schoolname", "t10-school", "professional", "t10-prof",
            "education", "t10-edu", "educationname", "t10-eduname", "beginyear", "1990", "beginmonth", "9", "endyear", "1994",
            "endmonth", "7", "country", "t10-country", "province", "t10-prov", "city", "t10-city", "content", "t10-content",
            "statusid", "2", "description", "t10-desc");
    }

    @Test
    public void encouragementIsAddedEditedAndDeleted() throws Exception
    {
        addEditDelete(950015, "e", "trususerencouragement", "userencouragementid", "encouragementname", "t10-enc", "units", "t10-units",
            "year", "2005", "month", "6", "content", "t10-content", "statusid", "2", "description", "t10-desc");
    }

    @Test
    public void experienceIsAddedEditedAndDeleted() throws Exception
    {
        addEditDelete(950016, "f", "trususerexperience", "userexperienceid", "companyname", "t10-company", "jobname", "t10-job",
            "quarters", "t10-quarters", "responsibility", "t10-resp", "beginyear", "2000", "beginmonth", "1", "endyear", "2004",
            "endmonth", "12", "activeservice", "1", "income", "t10-income", "secrecy", "1", "content", "t10-content",
            "statusid", "2", "description", "t10-desc");
    }
}
