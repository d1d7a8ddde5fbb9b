/*
 * JUnit tests that drive the admin screens through a client logged in as admin and check both the
 * returned page text and the database rows behind it. Each test seeds rows straight into the
 * tables with WebSite.sql through the functions, roles and logs helpers, then calls the screens by
 * GET, form POST or multipart POST. clean runs before every login and again after every test, so
 * rows left by an earlier aborted run cannot clash with the fixed ids. logs relies on functions
 * for module T13M, and userSite logs the seeded user in on the user site to see what its role now
 * grants.
 */
package com.torbelor.registeruser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.torbelor.WebSite;
import com.torbelor.util.Sxit3DES;

/**
 * Admin screens of the user site: functions and their roles (ARUS4xx), roles and their functions
 * (ARUS5xx), parameters (ARUS6xx) and the user log (ARUS7xx). Rows: ids 970000-979999, names t13/T13.
 */
public class UserFunctionRoleParameterLogScreensTest
{
    /**
     * Admin session shared by every screen call in a test; it is rebuilt for each test after clean
     * has run.
     */
    private WebSite.Client c;

    @Before
    public void login() throws Exception
    {
        // Cleaning first as well as after means a run that died half way cannot leave fixed-id
        // rows that make the seeding inserts fail.
        clean();
        c = WebSite.admin("admin", "admin");
    }

    @After
    public void clean() throws Exception
    {
        // Links go before the roles and functions they name. The subquery catches roles made
        // through the add screen, whose ids the application picks and which can only be found by
        // their t13 name.
        WebSite.sql("delete from trusrolefunction where functionid like 'T13%' or roleid between 970000 and 979999"
            + " or roleid in (select roleid from trusrole where rolename like 't13%')");
        WebSite.sql("delete from trusrole where roleid between 970000 and 979999 or rolename like 't13%'");
        WebSite.sql("delete from trusfunction where functionid like 'T13%'");
        WebSite.sql("delete from trusparameter where moduleid like 'T13%'");
        // Logs added through the add screen get an application-chosen logid, so they are matched
        // by their t13 operation. The userid range takes every row of the seeded test user.
        WebSite.sql("delete from truslog where logid between 970000 and 979999 or operation like 't13%' or userid between 970000 and 979999");
        WebSite.sql("delete from trususer where userid between 970000 and 979999");
        // The module is removed last, after the functions, parameters and logs that name T13M.
        WebSite.sql("delete from trusmodule where moduleid like 'T13%'");
    }

    /** A user-site module T13M that the module option lists offer, and functions in it. */
    static void functions(String... ids) throws Exception
    {
        // "insert ignore" lets the module insert run again in the same test, for example when logs
        // is called twice. Calling functions() with no ids just creates the module.
        WebSite.sql("insert ignore into trusmodule (moduleid,modulename,parentid,isleaf,isactual,moduleorder,statusid,logflag,description)"
            + " values ('T13M','t13模块','',2,2,1,2,1,'')");
        for (String id : ids)
        {
            // Names follow the id, so "T13A" becomes "t13t13a", the text the list assertions look
            // for.
            WebSite.sql("insert into trusfunction (functionid,moduleid,functionname,url,filename,description) values (?,'T13M',?,'','','')",
                id, "t13" + id.toLowerCase());
        }
    }

    static void roles(long... ids) throws Exception
    {
        for (long id : ids)
        {
            // Role 970001 is named "t13r970001", so "t13r" alone matches any seeded role in a
            // page.
            WebSite.sql("insert into trusrole (roleid,rolename,statusid,createdate,description) values (?,?,2,now(),'')", id, "t13r" + id);
        }
    }

    /** Log rows of user 970001 in module T13M, created the given number of days ago. */
    static void logs(int daysAgo, long... ids) throws Exception
    {
        // The user is created only on the first call, so a test may call logs several times with
        // different ages.
        if (WebSite.value("select userid from trususer where userid=970001") == null)
        {
            functions();
            WebSite.sql("insert into trususer (userid,loginname,username,statusid,createdate) values (970001,'t13user','t13user',2,now())");
        }
        for (long id : ids)
        {
            // createdate is now() minus daysAgo days, so logs(1, ...) makes a row dated yesterday
            // and logs(0, ...) one dated today.
            WebSite.sql("insert into truslog (logid,moduleid,typeid,userid,operation,remark1,remark2,result,createdate,description)"
                + " values (?,'T13M',1,970001,?,'','','',now() - interval ? day,'')", id, "t13log" + id, daysAgo);
        }
    }

    @Test
    public void functionIsAddedFromTheMultipartFormWithItsFileAndListed() throws Exception
    {
        functions();
        assertTrue(c.get("/arus/arus402a").contains("value=\"T13M\""));

        // The add form is multipart because it carries the function's file along with the text
        // fields.
        assertTrue(c.multipart("/arus/arus402b", WebSite.fields("functionid", "T13A", "functionname", "t13name", "moduleid", "T13M",
            "url", "../wrus/t13", "description", "t13desc"), WebSite.file("t13.txt", "t13 file")).contains("新增功能成功"));

        // The server picks the stored file name itself, keeping the upload's extension, so it is
        // read back from the row.
        String filename = WebSite.value("select filename from trusfunction where functionid='T13A'");
        // The directory is taken from the ARUS path2 parameter and joined to the name with no
        // separator added, so the parameter value has to carry its own trailing separator.
        File file = new File(WebSite.value("select parametername from topmparameter where moduleid='ARUS' and parameterid='path2'") + filename);
        assertTrue(filename.endsWith(".txt"));
        assertEquals("t13 file", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        // The uploaded file lives outside the database, so clean would not remove it.
        file.delete();

        // selectID 1 with the function id narrows the list to the new row.
        String list = c.post("/arus/arus401", "selectID", "1", "selectMsg", "T13A");
        assertTrue(list.contains("t13name") && list.contains("t13模块") && list.contains("t13desc") && list.contains(filename));
    }

    @Test
    public void functionIsEdited() throws Exception
    {
        functions("T13A");
        String form = c.get("/arus/arus403a?functionid=T13A");
        assertTrue(form.contains("value=\"t13t13a\"") && form.contains("selected value=\"T13M\""));

        // An empty file part edits the function without replacing its file.
        assertTrue(c.multipart("/arus/arus403b", WebSite.fields("functionid", "T13A", "functionname", "t13renamed", "moduleid", "T13M",
            "url", "../wrus/t13b", "description", "t13changed"), WebSite.file("", "")).contains("编辑功能成功"));

        String list = c.get("/arus/arus401?selectID=1&selectMsg=T13A");
        assertTrue(list.contains("t13renamed") && list.contains("../wrus/t13b") && list.contains("t13changed"));
    }

    @Test
    public void functionsAreDeletedOneAndSeveral() throws Exception
    {
        functions("T13A", "T13B", "T13C");
        assertTrue(c.get("/arus/arus404?functionid=T13A").contains("删除功能成功"));
        // pageSize=1000 keeps the remaining rows on a single page.
        assertTrue(c.get("/arus/arus401?pageSize=1000").contains("t13t13b"));
        assertTrue(c.post("/arus/arus405", "check", "T13B", "check", "T13C").contains("删除多条功能成功"));
        // "t13t13" is the prefix of every seeded function name, so no seeded function may remain.
        assertFalse(c.get("/arus/arus401?pageSize=1000").contains("t13t13"));
    }

    @Test
    public void functionRolesAreAddedWithCheckBoxesAndRemovedOneAndSeveral() throws Exception
    {
        functions("T13A");
        roles(970001, 970002, 970003);
        // The add page offers only roles the function does not hold yet, which is why 970001
        // disappears from it after saving.
        assertTrue(c.get("/arus/arus407?functionid=T13A").contains("value=\"970001\""));
        assertTrue(c.post("/arus/arus407", "save", "save", "functionid", "T13A", "check", "970001", "check", "970002", "check", "970003")
            .contains("编辑功能角色成功"));
        String page = c.get("/arus/arus406?functionid=T13A");
        assertTrue(page.contains("t13r970001") && page.contains("t13r970002") && page.contains("t13r970003"));
        assertFalse(c.get("/arus/arus407?functionid=T13A").contains("value=\"970001\""));

        assertTrue(c.get("/arus/arus408?functionid=T13A&roleid=970001").contains("删除功能角色成功"));
        page = c.get("/arus/arus406?functionid=T13A");
        assertFalse(page.contains("t13r970001"));
        assertTrue(page.contains("t13r970002"));
        // The multiple delete takes the function id plus every checked role id.
        assertTrue(c.post("/arus/arus409", "functionid", "T13A", "check", "970002", "check", "970003").contains("删除功能角色成功"));
        assertFalse(c.get("/arus/arus406?functionid=T13A").contains("t13r"));
    }

    @Test
    public void roleIsAddedAndListed() throws Exception
    {
        assertTrue(c.get("/arus/arus502").contains("name=\"rolename\""));
        assertTrue(c.post("/arus/arus502", "save", "save", "rolename", "t13新角色", "statusid", "2", "description", "t13desc")
            .contains("新增角色成功"));
        // The application assigns the roleid, so it is read back by name before searching the list
        // for it.
        String roleid = WebSite.value("select roleid from trusrole where rolename='t13新角色'");
        assertNotNull(roleid);
        String list = c.post("/arus/arus501", "selectID", "1", "selectMsg", roleid);
        assertTrue(list.contains("t13新角色") && list.contains("t13desc") && list.contains("正常"));
    }

    @Test
    public void roleIsEdited() throws Exception
    {
        roles(970001);
        assertTrue(c.get("/arus/arus503?roleid=970001").contains("value=\"t13r970001\""));
        // Status 1 is shown in the list with a different status word from status 2.
        assertTrue(c.post("/arus/arus503", "save", "save", "roleid", "970001", "rolename", "t13renamed", "statusid", "1", "description", "t13d")
            .contains("编辑角色成功"));
        String list = c.get("/arus/arus501?selectID=1&selectMsg=970001");
        assertTrue(list.contains("t13renamed") && list.contains("停用") && list.contains("t13d"));
    }

    @Test
    public void rolesAreDeletedOneAndSeveral() throws Exception
    {
        roles(970001, 970002, 970003);
        assertTrue(c.get("/arus/arus504?roleid=970001").contains("删除角色成功"));
        assertTrue(c.get("/arus/arus501?pageSize=1000").contains("t13r970002"));
        assertTrue(c.post("/arus/arus505", "check", "970002", "check", "970003").contains("删除多条角色成功"));
        assertFalse(c.get("/arus/arus501?pageSize=1000").contains("t13r"));
    }

    /** What role 970001 holds decides what its user may open on the user site (WBAS101 needs WBAS0). */
    @Test
    public void roleFunctionsAreAddedWithCheckBoxesAndRemovedOneAndSeveral() throws Exception
    {
        functions("T13A", "T13B", "T13C");
        roles(970001);
        // The password is stored as DESEncoder text of "pw", which userSite submits in plain form.
        WebSite.sql("insert into trususer (userid,roleid,loginname,password,username,statusid,createdate) values (970001,970001,'t13user',?,'t13user',2,now())",
            Sxit3DES.DESEncoder("pw"));
        assertTrue(c.get("/arus/arus507?roleid=970001").contains("value=\"T13A\""));
        assertTrue(c.post("/arus/arus507", "save", "save", "roleid", "970001", "check", "T13A", "check", "T13B", "check", "T13C", "check", "WBAS0")
            .contains("编辑角色功能成功"));
        String page = c.get("/arus/arus506?roleid=970001");
        assertTrue(page.contains("t13t13a") && page.contains("t13t13b") && page.contains("t13t13c") && page.contains("t13模块"));
        assertFalse(c.get("/arus/arus507?roleid=970001").contains("value=\"T13A\""));
        // The password form field shows the user was let into wbas101.
        assertTrue(userSite().get("/wbas/wbas101").contains("name=\"oldpassword\""));

        assertTrue(c.get("/arus/arus508?roleid=970001&functionid=T13A").contains("删除角色功能成功"));
        page = c.get("/arus/arus506?roleid=970001");
        assertFalse(page.contains("t13t13a"));
        assertTrue(page.contains("t13t13b"));
        assertTrue(c.post("/arus/arus509", "roleid", "970001", "check", "T13B", "check", "T13C", "check", "WBAS0").contains("删除角色功能成功"));
        page = c.get("/arus/arus506?roleid=970001");
        // After both deletes the role holds no seeded function and no WBAS0.
        assertFalse(page.contains("t13t13") || page.contains("WBAS0"));
        // Without WBAS0 the same page answers with the authorerror text.
        assertTrue(userSite().get("/wbas/wbas101").contains("authorerror"));
    }

    /** User t13user logged in on the user site, with the functions its role holds now. */
    static WebSite.Client userSite() throws Exception
    {
        // A fresh client each time, so the login reflects the functions the role holds at the
        // moment of the call.
        WebSite.Client u = new WebSite.Client();
        u.post("/wbas/wbas201", "_loginname", "t13user", "_password", "pw");
        return u;
    }

    @Test
    public void parameterIsAddedAndListed() throws Exception
    {
        functions();
        assertTrue(c.get("/arus/arus602").contains("value=\"T13M\""));
        assertTrue(c.post("/arus/arus602", "save", "save", "parameterid", "t13a", "moduleid", "T13M", "parametername", "t13value",
            "importanceflag", "1", "description", "t13desc").contains("新增参数成功"));
        // selectID 2 with the module id lists the parameters of T13M.
        String list = c.post("/arus/arus601", "selectID", "2", "selectMsg", "T13M");
        assertTrue(list.contains("t13a") && list.contains("t13value") && list.contains("t13模块") && list.contains("t13desc"));
    }

    @Test
    public void parameterIsEdited() throws Exception
    {
        functions();
        WebSite.sql("insert into trusparameter (parameterid,moduleid,parametername,importanceflag,description) values ('t13a','T13M','t13old',1,'')");
        // The edit form is addressed by both parameterid and moduleid.
        assertTrue(c.get("/arus/arus603?parameterid=t13a&moduleid=T13M").contains("value=\"t13old\""));
        assertTrue(c.post("/arus/arus603", "save", "save", "parameterid", "t13a", "moduleid", "T13M", "parametername", "t13new",
            "importanceflag", "2", "description", "t13desc").contains("编辑参数成功"));
        String list = c.get("/arus/arus601?selectID=1&selectMsg=t13a");
        assertTrue(list.contains("t13new") && list.contains("t13desc"));
        assertFalse(list.contains("t13old"));
    }

    @Test
    public void parametersAreDeletedOneAndSeveral() throws Exception
    {
        // The module is not needed here because these screens only list and delete the parameter
        // rows.
        for (String id : new String[] {"t13a", "t13b", "t13c"})
        {
            WebSite.sql("insert into trusparameter (parameterid,moduleid,parametername,importanceflag,description) values (?,'T13M',?,1,'')",
                id, id + "value");
        }
        assertTrue(c.get("/arus/arus604?parameterid=t13a&moduleid=T13M").contains("删除参数成功"));
        assertTrue(c.get("/arus/arus601?selectID=2&selectMsg=T13M").contains("t13bvalue"));
        // The multiple delete takes only parameter ids, with no module id.
        assertTrue(c.post("/arus/arus605", "check", "t13b", "check", "t13c").contains("删除多条参数成功"));
        assertFalse(c.get("/arus/arus601?selectID=2&selectMsg=T13M").contains("t13"));
    }

    /** ARUS626 reloads the user-site parameter cache (the static one of ServletBase, read from trusparameter). */
    @Test
    public void userSiteParametersAreReloaded() throws Exception
    {
        WebSite.sql("insert into trusparameter (parameterid,moduleid,parametername,importanceflag,description) values ('t13a','T13M','t13before',1,'')");
        assertTrue(c.get("/arus/arus626").contains("刷新前台参数成功"));
        // Each new servlet object sees the value loaded by the last reload.
        assertEquals("t13before", new ARUS626Servlet().getConfig("T13M", "t13a"));
        WebSite.sql("update trusparameter set parametername='t13after' where moduleid='T13M' and parameterid='t13a'");
        // A change to the table is not seen until the next reload.
        assertEquals("t13before", new ARUS626Servlet().getConfig("T13M", "t13a"));
        assertTrue(c.get("/arus/arus626").contains("刷新前台参数成功"));
        assertEquals("t13after", new ARUS626Servlet().getConfig("T13M", "t13a"));
    }

    @Test
    public void logIsListedAndSearched() throws Exception
    {
        logs(0, 970001, 970002);
        // selectID 2 matches the operation text, so only one of the two rows is listed.
        String list = c.post("/arus/arus701", "selectID", "2", "selectMsg", "t13log970001");
        assertTrue(list.contains("t13log970001") && list.contains("t13user") && list.contains("t13模块"));
        assertFalse(list.contains("t13log970002"));
        // selectID 11 with a user id lists every log of that user.
        assertTrue(c.get("/arus/arus701?selectID=11&selectMsg=970001&pageSize=1000").contains("t13log970002"));
        // A date range long past excludes today's rows even though the user matches.
        assertFalse(c.post("/arus/arus701", "selectID", "11", "selectMsg", "970001", "fromDate", "2008-01-01", "toDate", "2008-01-02")
            .contains("t13log"));
    }

    @Test
    public void logIsAdded() throws Exception
    {
        // No ids are given: this only creates the user and module that the add form offers as
        // options.
        logs(0);
        String form = c.get("/arus/arus702");
        assertTrue(form.contains("value=\"970001\"") && form.contains("value=\"T13M\""));
        assertTrue(c.post("/arus/arus702", "save", "save", "moduleid", "T13M", "typeid", "1", "userid", "970001", "operation", "t13added",
            "remark1", "t13r1", "remark2", "t13r2", "result", "t13ok", "description", "t13desc").contains("新增日志成功"));
        String list = c.post("/arus/arus701", "selectID", "2", "selectMsg", "t13added");
        assertTrue(list.contains("t13user") && list.contains("t13r1") && list.contains("t13r2") && list.contains("t13ok") && list.contains("t13desc"));
    }

    @Test
    public void logIsEdited() throws Exception
    {
        logs(0, 970001);
        String form = c.get("/arus/arus703?logid=970001");
        // The form preselects the row's user in its option list.
        assertTrue(form.contains("value=\"t13log970001\"") && form.contains("selected value=\"970001\""));
        assertTrue(c.post("/arus/arus703", "save", "save", "logid", "970001", "moduleid", "T13M", "typeid", "1", "userid", "970001",
            "operation", "t13edited", "remark1", "", "remark2", "", "result", "t13ok", "description", "").contains("编辑日志成功"));
        String list = c.get("/arus/arus701?selectID=1&selectMsg=970001");
        assertTrue(list.contains("t13edited") && list.contains("t13ok"));
    }

    @Test
    public void logsAreDeletedOneAndSeveral() throws Exception
    {
        logs(0, 970001, 970002, 970003);
        assertTrue(c.get("/arus/arus704?logid=970001").contains("删除日志成功"));
        assertTrue(c.get("/arus/arus701?selectID=11&selectMsg=970001").contains("t13log970002"));
        assertTrue(c.post("/arus/arus705", "check", "970002", "check", "970003").contains("删除多条日志成功"));
        assertFalse(c.get("/arus/arus701?selectID=11&selectMsg=970001").contains("t13log"));
    }

    @Test
    public void logsUpToYesterdayAreSentAsCsv() throws Exception
    {
        // One row is dated yesterday and one today, so only rows before today should be exported.
        logs(1, 970001);
        logs(0, 970002);
        String csv = c.get("/arus/arus726");
        assertTrue(csv.contains("970001,t13log970001,"));
        assertFalse(csv.contains("t13log970002"));
        // The export leaves the exported row in the table.
        assertEquals("1", WebSite.value("select count(*) from truslog where logid=970001"));
    }

    @Test
    public void logsUpToYesterdayAreWrittenToTheFolderAndDeleted() throws Exception
    {
        logs(2, 970001);
        logs(0, 970002);
        // The backup file is named after yesterday's date.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        // The month is shifted by one because Calendar counts months from zero, and neither month
        // nor day is zero-padded, so month index 2 gives "3".
        File file = new File(WebSite.value("select parametername from topmparameter where moduleid='AOPM' and parameterid='path'")
            + "truslog" + day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DATE) + ".csv");
        try
        {
            assertTrue(c.get("/arus/arus727").contains("备份前台日志成功"));
            // The backup is written in GB2312, so it is decoded the same way.
            assertTrue(new String(Files.readAllBytes(file.toPath()), "GB2312").contains("970001,t13log970001,"));
            String list = c.get("/arus/arus701?selectID=11&selectMsg=970001");
            // Backing up deletes the written rows but keeps today's.
            assertFalse(list.contains("t13log970001"));
            assertTrue(list.contains("t13log970002"));
        } finally
        {
            // Run in finally so the file goes even when an assertion fails.
            file.delete();
        }
    }
}
