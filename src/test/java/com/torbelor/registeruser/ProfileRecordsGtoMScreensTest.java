/*
 * Drives the admin add, edit and delete screens for five kinds of profile records (hobby,
 * language, organisation, professional title, punishment) and the upload screens for pictures and
 * files, all through a logged-in admin client. Each test makes its own user in the 960000 to
 * 969999 range, and the shared clean step removes that range's rows and stored uploads before and
 * after every test. addEditDelete walks the plain form flow (02 add, 03 edit, 04 delete).
 * uploadEditDelete walks the multipart flow (02a/02b add, 03a/03b edit, 04 delete) and also checks
 * the files on disk. Both check the profile page and the database after each step.
 */
package com.torbelor.registeruser;

import static com.torbelor.WebSite.fields;
import static com.torbelor.WebSite.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.torbelor.WebSite;

/** The add, edit and delete screens of profile records G-M (ARUSG..ARUSM), pictures and files uploaded. */
public class ProfileRecordsGtoMScreensTest
{
    /**
     * Child tables that clean empties for the test user range; each name is appended to "trususer"
     * to form the table name.
     */
    private static final String[] TABLES = {"hobby", "language", "organise", "professional", "punishment", "image", "file"};
    /**
     * Folders are read relative to the working directory, so the tests must run from the project
     * root to find the stored uploads.
     */
    private static final String IMAGES = "src/main/webapp/upload/";
    private static final String FILES = "src/main/webapp/upload/";

    /**
     * Runs both before and after each test, so rows or files left by an aborted run cannot break
     * the next one.
     */
    @Before
    @After
    public void clean() throws Exception
    {
        // Only the image and file tables carry a stored file name, so only they need their files
        // removed before their rows.
        for (String t : new String[] {"image", "file"})
        {
            String name;
            // Takes one non-empty stored name at a time and deletes the rows with that name. The
            // next query then returns another name or null, which ends the loop. Rows with an
            // empty name are left to the bulk delete below.
            while ((name = WebSite.value("select filename from trususer" + t + " where userid between 960000 and 969999 and filename<>'' limit 1")) != null)
            {
                new File(IMAGES + name).delete();
                new File(FILES + name).delete();
                WebSite.sql("delete from trususer" + t + " where userid between 960000 and 969999 and filename=?", name);
            }
        }
        // Child rows go first, then the user rows they refer to.
        for (String t : TABLES) WebSite.sql("delete from trususer" + t + " where userid between 960000 and 969999");
        WebSite.sql("delete from trususer where userid between 960000 and 969999");
    }

    private static void user(long userid) throws Exception
    {
        // Creates the bare user that the profile screens need; status 2 is the status these tests
        // create users with.
        WebSite.sql("insert into trususer (userid,loginname,username,statusid,corporationid,createdate) values (?,?,?,2,1,now())",
            userid, "t11user" + userid, "t11user" + userid);
    }

    /**
     * Adds a record of kind k through its add form, edits it through its edit form and deletes it, checking the
     * profile page after each step. fields: name, value pairs; the first value is one the profile list shows.
     */
    private static void addEditDelete(long userid, String k, String idName, String... fields) throws Exception
    {
        // The fields arguments run as name, value, name, value; the first value must start with
        // t11, because the edit step appends x to it and the profile check looks for that.
        user(userid);
        WebSite.Client c = WebSite.admin("admin", "admin");
        String profile = "/arus/arusa01?userid=" + userid;
        String form = c.get("/arus/arus" + k + "02?userid=" + userid);
        // The add form must offer every field the test is about to post.
        for (int i = 0; i < fields.length; i += 2) assertTrue(fields[i], form.contains("name=\"" + fields[i] + "\""));
        assertTrue(form.contains("name=\"userid\" value=\"" + userid + "\"") && form.contains("name=\"save\" value=\"save\""));
        // The add post uses slots 0 to fields.length+3: save, userid, then the fields. The two
        // extra slots at the end are kept for the record id, which only the edit post needs.
        String[] post = new String[fields.length + 6];
        post[0] = "save"; post[1] = "save"; post[2] = "userid"; post[3] = Long.toString(userid);
        System.arraycopy(fields, 0, post, 4, fields.length);
        // Arrays.copyOf drops the two id slots, because the record has no id yet when it is added.
        String message = c.post("/arus/arus" + k + "02", Arrays.copyOf(post, fields.length + 4));
        assertTrue(message, message.contains("新增信息成功"));
        String page = c.get(profile);
        assertTrue(page.contains(fields[1]));
        // The new id is read from the database rather than the page; table and id column are both
        // built from idName, e.g. trususerhobby and userhobbyid.
        String id = WebSite.value("select user" + idName + "id from trususer" + idName + " where userid=?", userid);
        // The profile page must link to the edit screen for this exact record.
        assertTrue(page.contains("../arus/arus" + k + "03?userid=" + userid + "&user" + idName + "id=" + id + "\""));

        form = c.get("/arus/arus" + k + "03?userid=" + userid + "&user" + idName + "id=" + id);
        assertTrue(form.contains("name=\"user" + idName + "id\" value=\"" + id + "\"") && form.contains("name=\"save\" value=\"save\""));
        // The edit form must show each value that was saved, in any position on the page.
        for (int i = 0; i < fields.length; i += 2) assertTrue(fields[i], form.contains(fields[i + 1]));
        // Changes every posted value so the edit can be seen: values starting with t11 get x, all
        // others get 1. For example, t11-hobby becomes t11-hobbyx, hobbyid 3 becomes 31 and
        // statusid 2 becomes 21.
        for (int i = 4; i < fields.length + 4; i += 2) post[i + 1] = post[i + 1].startsWith("t11") ? post[i + 1] + "x" : post[i + 1] + "1";
        // The record id fills the two slots left free at add time, so the edit post names the row
        // to change.
        post[fields.length + 4] = "user" + idName + "id"; post[fields.length + 5] = id;
        message = c.post("/arus/arus" + k + "03", post);
        assertTrue(message, message.contains("编辑信息成功"));
        assertTrue(c.get(profile).contains(fields[1] + "x"));
        form = c.get("/arus/arus" + k + "03?userid=" + userid + "&user" + idName + "id=" + id);
        // A value counts as shown if it appears quoted, as in a value attribute, or between tags,
        // as in a text area or list entry.
        for (int i = 4; i < fields.length + 4; i += 2) assertTrue(post[i], form.contains("\"" + post[i + 1] + "\"") || form.contains(">" + post[i + 1] + "<"));

        message = c.get("/arus/arus" + k + "04?userid=" + userid + "&user" + idName + "id=" + id);
        assertTrue(message, message.contains("删除信息成功"));
        // Once deleted, the record's first value must be gone from the profile page and its table
        // must hold no row for the user.
        assertFalse(c.get(profile).contains(fields[1]));
        assertEquals("0", WebSite.value("select count(*) from trususer" + idName + " where userid=?", userid));
    }

    @Test
    public void hobbyIsAddedEditedAndDeleted() throws Exception
    {
        addEditDelete(960011, "g", "hobby", "hobbyname", "t11-hobby", "hobbyid", "3", "content", "t11-content", "statusid", "2",
            "description", "t11-desc");
    }

    @Test
    public void languageIsAddedEditedAndDeleted() throws Exception
    {
        addEditDelete(960012, "h", "language", "languagename", "t11-lang", "units", "t11-units", "year", "2001", "month", "3",
            "content", "t11-content", "rankid", "4", "levelid", "5", "statusid", "2", "description", "t11-desc");
    }

    @Test
    public void organisationIsAddedEditedAndDeleted() throws Exception
    {
        addEditDelete(960013, "i", "organise", "organisename", "t11-org", "quarters", "t11-quarters", "responsibility", "t11-resp",
            "beginyear", "1999", "beginmonth", "2", "endyear", "2003", "endmonth", "8", "content", "t11-content", "statusid", "2",
            "description", "t11-desc");
    }

    @Test
    public void professionalTitleIsAddedEditedAndDeleted() throws Exception
    {
        addEditDelete(960014, "j", "professional", "professionalname", "t11-prof", "beginyear", "2000", "beginmonth", "4",
            "endyear", "2006", "endmonth", "9", "content", "t11-content", "statusid", "2", "description", "t11-desc");
    }

    @Test
    public void punishmentIsAddedEditedAndDeleted() throws Exception
    {
        addEditDelete(960015, "k", "punishment", "punishmentname", "t11-pun", "units", "t11-units", "year", "2004", "month", "6",
            "content", "t11-content", "statusid", "2", "description", "t11-desc");
    }

    private static String read(String path) throws Exception
    {
        // Reads the stored upload as UTF-8 text, matching the plain-text content the test
        // uploaded.
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }

    /**
     * Uploads a record of kind k (l pictures, m files) with a file, edits it with a new file, deletes it; the stored
     * file lands in folder under the name the servlet made, and the profile page links it.
     */
    private static void uploadEditDelete(long userid, String k, String kind, String filename, String filename2, String folder)
        throws Exception
    {
        // kind names both the table (trususerimage or trususerfile) and the id and name columns,
        // e.g. userimageid and userimagename.
        user(userid);
        WebSite.Client c = WebSite.admin("admin", "admin");
        String profile = "/arus/arusa01?userid=" + userid;
        String form = c.get("/arus/arus" + k + "02a?userid=" + userid);
        // The 02a form must post to 02b as multipart, since it carries the file.
        assertTrue(form.contains("action=\"../arus/arus" + k + "02b\"") && form.contains("multipart/form-data"));
        assertTrue(form.contains("name=\"user" + kind + "name\"") && form.contains("type=\"file\" name=\"filename\""));
        assertTrue(form.contains("name=\"userid\" value=\"" + userid + "\""));

        String message = c.multipart("/arus/arus" + k + "02b", fields("userid", "" + userid, "user" + kind + "name", "t11-" + kind,
            "author", "t11-author", "source", "t11-source", "content", "t11-content", "statusid", "2", "description", "t11-desc"),
            file(filename, "t11 first " + kind));
        assertTrue(message, message.contains("新增信息成功"));
        String id = WebSite.value("select user" + kind + "id from trususer" + kind + " where userid=?", userid);
        String stored = WebSite.value("select filename from trususer" + kind + " where userid=?", userid);
        // The stored name must start with digits, keep the uploaded extension and differ from the
        // upload name. For t11pic.png the extension is .png, so the pattern is \d+.*\.png. The
        // backslash escapes the extension's dot for the regex.
        assertTrue(stored, stored.matches("\\d+.*\\" + filename.substring(filename.lastIndexOf('.'))) && !stored.equals(filename));
        // The file's content proves the servlet saved exactly the uploaded bytes under the new
        // name.
        assertEquals("t11 first " + kind, read(folder + stored));
        String page = c.get(profile);
        assertTrue(page.contains("t11-" + kind) && page.contains(stored));
        assertTrue(page.contains("../arus/arus" + k + "03a?userid=" + userid + "&user" + kind + "id=" + id + "\""));

        form = c.get("/arus/arus" + k + "03a?userid=" + userid + "&user" + kind + "id=" + id);
        assertTrue(form.contains("action=\"../arus/arus" + k + "03b\"") && form.contains("value=\"t11-" + kind + "\""));
        assertTrue(form.contains("name=\"user" + kind + "id\" value=\"" + id + "\""));
        // The edit form shows the current upload through the ../upload/ path.
        assertTrue(form.contains("../upload/" + stored));
        message = c.multipart("/arus/arus" + k + "03b", fields("userid", "" + userid, "user" + kind + "id", id,
            "user" + kind + "name", "t11-" + kind + "x", "author", "t11-author", "source", "t11-source", "content", "t11-content",
            "statusid", "2", "description", "t11-desc"), file(filename2, "t11 second " + kind));
        assertTrue(message, message.contains("编辑信息成功"));
        String stored2 = WebSite.value("select filename from trususer" + kind + " where userid=?", userid);
        // Replacing the upload must store it under a fresh name, remove the old file from disk and
        // leave the new content in place.
        assertFalse(stored2.equals(stored));
        assertFalse(new File(folder + stored).exists());
        assertEquals("t11 second " + kind, read(folder + stored2));
        page = c.get(profile);
        // The profile page must now show the edited name x and the new file, and no longer show
        // the old one.
        assertTrue(page.contains("t11-" + kind + "x") && page.contains(stored2) && !page.contains(stored));

        message = c.get("/arus/arus" + k + "04?userid=" + userid + "&user" + kind + "id=" + id);
        assertTrue(message, message.contains("删除信息成功"));
        assertFalse(c.get(profile).contains("t11-" + kind));
        assertEquals("0", WebSite.value("select count(*) from trususer" + kind + " where userid=?", userid));
        // The delete servlet is not checked for removing the file, so the test removes it here
        // itself.
        new File(folder + stored2).delete();
    }

    @Test
    public void pictureIsUploadedReplacedAndDeleted() throws Exception
    {
        // The second name uses a different, upper-case extension (.GIF), so the stored-name check
        // also covers a changed extension.
        uploadEditDelete(960016, "l", "image", "t11pic.png", "t11pic2.GIF", IMAGES);
    }

    @Test
    public void fileIsUploadedReplacedAndDeleted() throws Exception
    {
        // Files differ from pictures only in screen letter, table and folder; the same upload flow
        // covers both.
        uploadEditDelete(960017, "m", "file", "t11doc.txt", "t11doc2.pdf", FILES);
    }
}
