/*
 * Drives the admin screens for registered users and their extra fields through an admin client.
 * The screens covered are add with photo upload, list search, edit, login-name checks, freeze and
 * unfreeze, and delete, plus the add, edit, single and multiple delete of extra field rows. Test
 * users have login names starting with t9 or ids in the 940000 to 949999 range. clean runs before
 * and after each test and removes those users, their extra fields, their related rows, the test
 * operator and any uploaded photos that a test listed in files.
 */
package com.torbelor.registeruser;

import static com.torbelor.WebSite.fields;
import static com.torbelor.WebSite.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.torbelor.WebSite;

/** Admin screens of the registered users (ARUS001-005) and their extra fields (ARUSN01-05). */
public class RegisteredUserScreensTest
{
    private static final String IMAGES = "src/main/webapp/upload/";
    /**
     * Uploaded photos a test has stored. Listing them here lets clean delete them even when an
     * assertion fails first.
     */
    private final List<File> files = new ArrayList<File>();

    private static void user(long userid, String loginname, String username, String filename) throws Exception
    {
        // Inserts the user directly, with role 1, rank 1 and status 2, so a test can start from a
        // known row without going through the add screen.
        WebSite.sql("insert into trususer (userid,roleid,rankid,loginname,password,username,filename,statusid,createdate) values (?,1,1,?,'x',?,?,2,now())",
            userid, loginname, username, filename);
    }

    @Before
    @After
    public void clean() throws Exception
    {
        for (File f : files) f.delete();
        // Extra field rows are removed by id range, by a t9 field name, or by belonging to a t9
        // user, so rows made through the screens with server-chosen ids are caught too. They go
        // before the users they refer to.
        WebSite.sql("delete from trususerdependency where userid between 940000 and 949999 or fieldname like 't9%'"
            + " or userid in (select userid from trususer where loginname like 't9%')");
        WebSite.sql("delete from tfrmuser where userid in (select userid from trususer where loginname like 't9%')");
        WebSite.sql("delete from trususer where loginname like 't9%' or userid between 940000 and 949999");
        // Removes the operator that the duplicate login name test inserts.
        WebSite.sql("delete from topmuser where userid=940001");
    }

    @Test
    public void addsAUserWithPhotoThatTheListFindsByEachFieldAndByDate() throws Exception
    {
        WebSite.Client c = WebSite.admin("admin", "admin");
        String form = c.get("/arus/arus002");
        // The add form must offer the role, province and income choices and a photo field.
        assertTrue(form.contains("普通用户") && form.contains("北京") && form.contains("3000元以下") && form.contains("name=\"filename\""));
        assertTrue(c.multipart("/arus/arus002b", fields("loginname", "t9photo", "password", "pw", "username", "T9Photo", "roleid", "1",
            "rankid", "1", "provinceid", "2", "email", "t9photo@example.com", "mobileno", "13900009401", "phoneno", "0109401",
            "field1", "t9extra"), file("face.jpg", "T9JPEG")).contains("新增用户成功"));

        String userid = WebSite.value("select userid from trususer where loginname='t9photo'");
        // The stored photo name comes from the database, because the servlet chooses it.
        File file = new File(IMAGES + WebSite.value("select filename from trususer where userid=?", userid));
        files.add(file);
        // Six bytes is the length of the uploaded content T9JPEG, and the .jpg extension must be
        // kept.
        assertTrue(file.getName().endsWith(".jpg") && file.length() == 6);
        // The extra form field field1 must land as an extra field row of the new user.
        assertEquals("t9extra", WebSite.value("select fieldvalue from trususerdependency where userid=? and fieldname='field1'", userid));

        String row = "arusa01?userid=" + userid;
        // Pairs of search type and text, each expected to find the new user: 1 name, 2 role, 3
        // login name, 4 partial email, 5 mobile, 6 phone, matching the values posted above.
        String[] searches = {"1", "T9Photo", "2", "普通用户", "3", "t9photo", "4", "t9photo@example", "5", "13900009401", "6", "0109401"};
        for (int i = 0; i < searches.length; i += 2)
        {
            // Search text is URL-encoded because some of it is Chinese.
            assertTrue(searches[i + 1], c.get("/arus/arus001?selectID=" + searches[i] + "&selectMsg=" + URLEncoder.encode(searches[i + 1], "UTF-8") + "&pageSize=1000").contains(row));
        }
        // A login name with no match must not list the user.
        assertFalse(c.get("/arus/arus001?selectID=3&selectMsg=t9nobody").contains(row));
        // A date range ending in 2008 excludes a user created with now(), while an open-ended
        // from-date keeps it.
        assertFalse(c.get("/arus/arus001?selectID=3&selectMsg=t9photo&fromDate=2008-01-01&toDate=2008-12-31").contains(row));
        assertTrue(c.get("/arus/arus001?selectID=3&selectMsg=t9photo&fromDate=2008-01-01").contains(row));
    }

    @Test
    public void editShowsThePhotoAndSavesTheForm() throws Exception
    {
        user(940010, "t9edit", "T9Edit", "t9face.jpg");
        WebSite.Client c = WebSite.admin("admin", "admin");
        String form = c.get("/arus/arus003?userid=940010");
        assertTrue(form.contains("src=\"../upload/t9face.jpg\""));
        assertTrue(form.contains("value=\"T9Edit\""));

        // A null file part edits the user without sending a new photo, and the stored photo name
        // must stay as it was.
        assertTrue(c.multipart("/arus/arus003b", fields("userid", "940010", "loginname", "t9edit", "username", "T9Edited", "roleid", "2",
            "rankid", "2", "field1", "t9blue"), null).contains("编辑用户成功"));
        String list = c.get("/arus/arus001?selectID=3&selectMsg=t9edit");
        // Role 2 must now show under the second role's name.
        assertTrue(list.contains("T9Edited") && list.contains("高级用户"));
        assertEquals("t9blue", WebSite.value("select fieldvalue from trususerdependency where userid=940010 and fieldname='field1'"));
        assertEquals("t9face.jpg", WebSite.value("select filename from trususer where userid=940010"));
    }

    @Test
    public void refusesALoginNameUsedByAnOperatorOrAUserOrReserved() throws Exception
    {
        WebSite.sql("insert into topmuser (userid,staffid,powerid,username,password,loginname,statusid,createdate) values (940001,1,1,'t9op','x','t9op',2,now())");
        user(940011, "t9dup", "T9Dup", "");
        WebSite.Client c = WebSite.admin("admin", "admin");
        // The new login name is refused in three cases: when an operator already uses it, when an
        // existing user has the same name in another letter case, and when it is a name like
        // t9sysx, which gets a separate message.
        assertTrue(c.multipart("/arus/arus002b", fields("loginname", "t9op", "username", "T9New"), null).contains("新增用户帐号重复"));
        assertTrue(c.multipart("/arus/arus002b", fields("loginname", "T9DUP", "username", "T9New"), null).contains("新增用户帐号重复"));
        assertTrue(c.multipart("/arus/arus002b", fields("loginname", "t9sysx", "username", "T9New"), null).contains("新增用户帐号存在"));
        // Only the directly inserted t9dup user exists, so none of the three refused names was
        // stored.
        assertEquals("1", WebSite.value("select count(*) from trususer where loginname like 't9%'"));
    }

    @Test
    public void freezeThenUnfreezeChangesTheStatus() throws Exception
    {
        user(940012, "t9freeze", "T9Freeze", "");
        WebSite.Client c = WebSite.admin("admin", "admin");
        // For an active user (status 2) the list offers the freeze link with statusid=1; once
        // frozen it offers statusid=2 to unfreeze.
        assertTrue(c.get("/arus/arus001?selectID=3&selectMsg=t9freeze").contains("arus004?userid=940012&statusid=1"));
        assertTrue(c.get("/arus/arus004?userid=940012&statusid=1").contains("冻结用户成功"));
        assertEquals("1", WebSite.value("select statusid from trususer where userid=940012"));
        assertTrue(c.get("/arus/arus001?selectID=3&selectMsg=t9freeze").contains("arus004?userid=940012&statusid=2"));
        assertTrue(c.get("/arus/arus004?userid=940012&statusid=2").contains("解冻用户成功"));
        assertEquals("2", WebSite.value("select statusid from trususer where userid=940012"));
    }

    @Test
    public void deleteRemovesTheUser() throws Exception
    {
        user(940013, "t9delete", "T9Delete", "");
        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.get("/arus/arus001?selectID=3&selectMsg=t9delete").contains("arus005?userid=940013"));
        assertTrue(c.get("/arus/arus005?userid=940013").contains("删除用户成功"));
        assertFalse(c.get("/arus/arus001?selectID=3&selectMsg=t9delete").contains("arusa01?userid=940013"));
        assertNull(WebSite.value("select userid from trususer where userid=940013"));
    }

    @Test
    public void extraFieldsAreAddedEditedAndDeleted() throws Exception
    {
        user(940014, "t9extra", "T9Extra", "");
        user(940015, "t9other", "T9Other", "");
        WebSite.Client c = WebSite.admin("admin", "admin");
        // The add form lists the test user as a choice.
        assertTrue(c.get("/arus/arusn02").contains("value=\"940014\""));
        assertTrue(c.post("/arus/arusn02", "save", "save", "userid", "940014", "fieldname", "t9color", "fieldvalue", "red").contains("新增附属成功"));
        // The new row's id is chosen by the server, so it is found through the unique field name.
        String id = WebSite.value("select userdependencyid from trususerdependency where fieldname='t9color'");
        String list = c.get("/arus/arusn01?selectID=1&selectMsg=" + id);
        assertTrue(list.contains("T9Extra") && list.contains("t9color") && list.contains("red"));

        assertTrue(c.get("/arus/arusn03?userdependencyid=" + id).contains("value=\"red\""));
        // The edit also moves the row to the other test user, and the list must then show that
        // user's name.
        assertTrue(c.post("/arus/arusn03", "save", "save", "userdependencyid", id, "userid", "940015", "fieldname", "t9color",
            "fieldvalue", "blue").contains("编辑附属成功"));
        list = c.get("/arus/arusn01?selectID=1&selectMsg=" + id);
        assertTrue(list.contains("T9Other") && list.contains("blue"));

        assertTrue(c.get("/arus/arusn04?userdependencyid=" + id).contains("删除附属成功"));
        assertFalse(c.get("/arus/arusn01?selectID=1&selectMsg=" + id).contains("t9color"));

        // Two rows with fixed ids let the multi-delete post name them directly.
        WebSite.sql("insert into trususerdependency (userdependencyid,userid,fieldname,fieldvalue) values (940020,940014,'t9a','1'),(940021,940014,'t9b','2')");
        assertTrue(c.get("/arus/arusn01?selectID=1&selectMsg=940020").contains("name=\"check\" value=\"940020\""));
        // Repeating the check parameter selects several rows in one post.
        assertTrue(c.post("/arus/arusn05", "check", "940020", "check", "940021").contains("删除多条附属成功"));
        // Zero remains because t9color was already deleted and both inserted rows go with the
        // multi-delete.
        assertEquals("0", WebSite.value("select count(*) from trususerdependency where userid=940014"));
    }
}
