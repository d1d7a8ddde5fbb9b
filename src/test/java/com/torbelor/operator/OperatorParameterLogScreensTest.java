/*
 * Covers, as the admin login, the parameter screens and the screens of the operators' log. These
 * include parameter add, edit and delete, the reload that makes a changed pageSize take effect,
 * log search by module, type and date, and log entry editing. They also cover the staff id an
 * operator's actions are logged under, and the CSV export and backup of the previous day's
 * entries. Fixtures use module T8, operations starting with T8 and ids from 930000 to 939999, and
 * clean runs before and after each test. rows counts list rows by their checkboxes, log inserts an
 * entry at a chosen time, and daysBack supplies those times.
 */
package com.torbelor.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.torbelor.WebSite;
import com.torbelor.util.SxitMD5;

/** AOPM701-726 parameters and their reload; AOPM801-827 the operators' log, its export and backup. */
public class OperatorParameterLogScreensTest
{
    @Before
    @After
    public void clean() throws Exception
    {
        WebSite.sql("delete from topmparameter where moduleid='T8'");
        // Catches fixture entries by id range as well as the rows the servlets write under module
        // T8 or with a T8 operation.
        WebSite.sql("delete from topmlog where logid between 930000 and 939999 or moduleid='T8' or operation like 'T8%'");
        WebSite.sql("delete from tcmmtype where typeid between 930000 and 939999");
        // Entries written while acting as t8log, whichever of its staff or user id they carry.
        WebSite.sql("delete from topmlog where staffid in (930020,930021)");
        // Link rows go before the user, the user before its staff row, and role functions before
        // the role.
        WebSite.sql("delete from topmuserfunction where userid=930021");
        WebSite.sql("delete from topmuser where userid=930021");
        WebSite.sql("delete from topmstaff where staffid=930020");
        WebSite.sql("delete from trusrolefunction where roleid=930021");
        WebSite.sql("delete from trusrole where roleid=930021");
    }

    private static int rows(String page)
    {
        // Counts the name="check" markers: a page with two checkboxes splits into three pieces,
        // giving 2, and one without any gives 0. The -1 limit keeps a trailing empty piece, so a
        // marker at the very end still counts.
        return page.split("name=\"check\"", -1).length - 1;
    }

    private static void log(long logid, String moduleid, int typeid, String operation, Timestamp createdate) throws Exception
    {
        // Every entry is written under staff 1 with empty remarks, result and description; only
        // the id, module, type, operation and time vary.
        WebSite.sql("insert into topmlog (logid,moduleid,typeid,staffid,operation,remark1,remark2,result,createdate,description) values (?,?,?,1,?,'','','',?,'')",
            logid, moduleid, typeid, operation, createdate);
    }

    /** Noon of the day that many days back. */
    private static Calendar daysBack(int days)
    {
        Calendar c = Calendar.getInstance();
        // Goes back whole calendar days, then sets the hour to 12 so the entry sits well inside
        // that day; minutes and seconds keep their current values.
        c.add(Calendar.DATE, -days);
        c.set(Calendar.HOUR_OF_DAY, 12);
        return c;
    }

    @Test
    public void addEditAndDeleteParameters() throws Exception
    {
        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.get("/aopm/aopm702").contains("name=\"parametername\""));
        // Three parameters under module T8, so that one can be deleted singly and two together
        // later.
        for (String id : new String[] {"t8a", "t8b", "t8c"})
        {
            assertTrue(c.post("/aopm/aopm702", "save", "save", "parameterid", id, "moduleid", "T8", "parametername", "v1",
                "importanceflag", "1", "description", "T8参数").contains("新增参数成功"));
        }
        // selectID=2 searches by module id.
        String page = c.get("/aopm/aopm701?selectID=2&selectMsg=T8");
        assertTrue(page.contains(">t8a<") && page.contains(">t8b<") && page.contains(">t8c<"));

        assertTrue(c.get("/aopm/aopm703?parameterid=t8a&moduleid=T8").contains("value=\"v1\""));
        assertTrue(c.post("/aopm/aopm703", "save", "save", "parameterid", "t8a", "moduleid", "T8", "parametername", "v2",
            "importanceflag", "1", "description", "T8参数").contains("编辑参数成功"));
        // selectID=1 searches by parameter id, and the row shows the edited value v2.
        assertTrue(c.get("/aopm/aopm701?selectID=1&selectMsg=t8a").contains(">v2<"));

        // Deleting t8a leaves 2 rows; aopm705 then removes the two checked ids together.
        assertTrue(c.get("/aopm/aopm704?parameterid=t8a&moduleid=T8").contains("删除参数成功"));
        assertEquals(2, rows(c.get("/aopm/aopm701?selectID=2&selectMsg=T8")));
        assertTrue(c.post("/aopm/aopm705", "check", "t8b", "check", "t8c").contains("删除多条参数成功"));
        assertEquals(0, rows(c.get("/aopm/aopm701?selectID=2&selectMsg=T8")));
    }

    @Test
    public void aReloadedPageSizeChangesThePage() throws Exception
    {
        WebSite.Client c = WebSite.admin("admin", "admin");
        // The first page holds 10 rows at the page size in force.
        assertEquals(10, rows(c.get("/aopm/aopm701")));
        // The current description is read so the edit posts it back unchanged.
        String description = WebSite.value("select description from topmparameter where moduleid='AOPM' and parameterid='pageSize'");
        try
        {
            assertTrue(c.post("/aopm/aopm703", "save", "save", "parameterid", "pageSize", "moduleid", "AOPM", "parametername", "3",
                "importanceflag", "1", "description", description).contains("编辑参数成功"));
            // Saving the value alone does not change the page size; only after the aopm726 reload
            // does the list show 3 rows and the per-page label.
            assertEquals(10, rows(c.get("/aopm/aopm701")));
            assertTrue(c.get("/aopm/aopm726").contains("刷新后台参数成功"));
            String page = c.get("/aopm/aopm701");
            assertEquals(3, rows(page));
            assertTrue(page.contains("每页3条"));
        } finally
        {
            // Restores 10 directly in SQL and reloads, even when an assertion above failed, so
            // later tests see the usual page size.
            WebSite.sql("update topmparameter set parametername='10' where moduleid='AOPM' and parameterid='pageSize'");
            c.get("/aopm/aopm726");
        }
        assertEquals(10, rows(c.get("/aopm/aopm701")));
    }

    @Test
    public void listAndSearchTheLogByModuleTypeAndDate() throws Exception
    {
        // Type 930001 gets a name so the type search can show it on the list.
        WebSite.sql("insert into tcmmtype (typeid,typename,description) values (930001,'T8类型','')");
        log(930001, "T8", 930001, "T8today", new Timestamp(System.currentTimeMillis()));
        Calendar back = daysBack(3);
        log(930002, "T8", 1, "T8threedays", new Timestamp(back.getTimeInMillis()));
        // The day of the three-days-back entry, in the yyyy-MM-dd form the date filter takes.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(back.getTime());
        WebSite.Client c = WebSite.admin("admin", "admin");

        // selectID=7 searches by module and finds both entries.
        String page = c.get("/aopm/aopm801?selectID=7&selectMsg=T8");
        assertTrue(page.contains(">T8today<") && page.contains(">T8threedays<"));
        // selectID=9 searches by type id, so only the entry of type 930001 appears, shown with its
        // type name.
        page = c.get("/aopm/aopm801?selectID=9&selectMsg=930001");
        assertTrue(page.contains(">T8today<") && page.contains(">T8类型<") && !page.contains(">T8threedays<"));
        // A range of that single day keeps out today's entry.
        page = c.get("/aopm/aopm801?selectID=7&selectMsg=T8&fromDate=" + day + "&toDate=" + day);
        assertTrue(!page.contains(">T8today<") && page.contains(">T8threedays<"));
    }

    @Test
    public void addEditAndDeleteLogEntries() throws Exception
    {
        log(930001, "T8", 1, "T8one", new Timestamp(System.currentTimeMillis()));
        log(930002, "T8", 1, "T8two", new Timestamp(System.currentTimeMillis()));
        WebSite.Client c = WebSite.admin("admin", "admin");
        String page = c.get("/aopm/aopm802");
        // The add form offers the log types as options.
        assertTrue(page.contains(">操作</option>") && page.contains(">系统错</option>"));
        // Type 2 and staff 1 are stored as ids and appear on the list by their names.
        assertTrue(c.post("/aopm/aopm802", "save", "save", "moduleid", "T8", "typeid", "2", "staffid", "1", "operation", "T8added",
            "remark1", "r1", "remark2", "r2", "result", "ok", "description", "d").contains("新增日志成功"));
        page = c.get("/aopm/aopm801?selectID=2&selectMsg=T8added");
        assertTrue(page.contains(">T8added<") && page.contains(">数据错<") && page.contains(">系统管理员<"));

        // The new entry's logid is not known in advance, so it is found by operation.
        String logid = WebSite.value("select logid from topmlog where operation='T8added'");
        assertTrue(c.get("/aopm/aopm803?logid=" + logid).contains("value=\"T8added\""));
        // Changing the type to 3 and the operation replaces the old row rather than adding one.
        assertTrue(c.post("/aopm/aopm803", "save", "save", "logid", logid, "moduleid", "T8", "typeid", "3", "staffid", "1",
            "operation", "T8edited", "remark1", "r1", "remark2", "r2", "result", "ok", "description", "d").contains("编辑日志成功"));
        page = c.get("/aopm/aopm801?selectID=7&selectMsg=T8");
        assertTrue(page.contains(">T8edited<") && page.contains(">系统错<") && !page.contains(">T8added<"));

        // Deleting the added entry leaves the two fixture entries, which aopm805 then removes
        // together.
        assertTrue(c.get("/aopm/aopm804?logid=" + logid).contains("删除日志成功"));
        assertEquals(2, rows(c.get("/aopm/aopm801?selectID=7&selectMsg=T8")));
        assertTrue(c.post("/aopm/aopm805", "check", "930001", "check", "930002").contains("删除多条日志成功"));
        assertEquals(0, rows(c.get("/aopm/aopm801?selectID=7&selectMsg=T8")));
    }

    @Test
    public void anOperatorsActionsAreLoggedUnderItsOwnStaff() throws Exception
    {
        // Staff 930020 and user 930021 differ, so the log search can tell which id an action was
        // written under.
        WebSite.sql("insert into topmstaff (staffid,corporationid,staffname,statusid,createdate) values (930020,1,'T8记录员',2,now())");
        WebSite.sql("insert into topmuser (userid,staffid,powerid,username,password,loginname,statusid,createdate) values (930021,930020,1,'T8记录员',?,'t8log',2,now())",
            SxitMD5.MD5Encode("pw"));
        // Power 15 on the three functions the actions below need.
        WebSite.sql("insert into topmuserfunction (userid,functionid,powerid) values (930021,'AOPM6',15),(930021,'ARUS4',15),(930021,'ARUS5',15)");
        WebSite.sql("insert into trusrole (roleid,rolename,statusid,createdate,description) values (930021,'T8角色',2,now(),'')");
        // WebSite.admin logs in as t8log here, so the actions are made by that operator.
        WebSite.Client c = WebSite.admin("t8log", "pw");
        // Three actions across two modules: a function grant, a role-function grant and a
        // role-function removal.
        assertTrue(c.post("/aopm/aopm607", "save", "save", "userid", "930021", "check", "AOPM8").contains("编辑用户功能成功"));
        assertTrue(c.post("/arus/arus507", "save", "save", "roleid", "930021", "check", "WRUS0").contains("编辑角色功能成功"));
        assertTrue(c.get("/arus/arus408?functionid=WRUS0&roleid=930021").contains("删除功能角色成功"));

        // selectID=11 searches by staff id; each of the three actions left exactly one row, shown
        // with the staff name.
        String page = WebSite.admin("admin", "admin").get("/aopm/aopm801?selectID=11&selectMsg=930020");
        assertEquals(3, rows(page));
        assertTrue(page.contains(">T8记录员<"));
        // No entry carries the user id in the staff column.
        assertEquals(null, WebSite.value("select logid from topmlog where staffid=930021"));
    }

    @Test
    public void theCsvExportHoldsYesterdaysEntries() throws Exception
    {
        // Two entries from yesterday, one from today; the third operation holds a comma.
        log(930003, "AOPM", 1, "T8yesterday", new Timestamp(daysBack(1).getTimeInMillis()));
        log(930004, "AOPM", 1, "T8today", new Timestamp(System.currentTimeMillis()));
        log(930005, "AOPM", 1, "T8one,two", new Timestamp(daysBack(1).getTimeInMillis()));
        String csv = WebSite.admin("admin", "admin").get("/aopm/aopm826");
        // Each data row begins after a CRLF with the logid and then the operation.
        assertTrue(csv.contains("\r\n930003,T8yesterday,"));
        assertTrue(csv.contains("\r\n930005,\"T8one,two\","));   // a comma stays inside its field
        // Today's entry is not exported.
        assertFalse(csv.contains("930004,"));
    }

    @Test
    public void theBackupWritesTheCsvToTheParameterFolderAndDeletesThoseEntries() throws Exception
    {
        log(930003, "AOPM", 1, "T8yesterday", new Timestamp(daysBack(1).getTimeInMillis()));
        log(930004, "AOPM", 1, "T8today", new Timestamp(System.currentTimeMillis()));
        Calendar y = daysBack(1);
        // The name is the path parameter plus topmlog and year-month-day. The month gets 1 added
        // because Calendar counts months from 0, and nothing is zero-padded, so the fifth of March
        // gives -3-5.
        File file = new File(WebSite.value("select parametername from topmparameter where moduleid='AOPM' and parameterid='path'")
            + "topmlog" + y.get(Calendar.YEAR) + "-" + (y.get(Calendar.MONTH) + 1) + "-" + y.get(Calendar.DATE) + ".csv");
        try
        {
            // The backup writes yesterday's entries to that file and deletes them from the table,
            // while today's entry stays.
            assertTrue(WebSite.admin("admin", "admin").get("/aopm/aopm827").contains("备份后台日志成功"));
            assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("930003,T8yesterday,"));
            assertEquals(null, WebSite.value("select logid from topmlog where logid=930003"));
            assertEquals("930004", WebSite.value("select logid from topmlog where logid=930004"));
        } finally
        {
            // Removes the file whether or not the assertions passed.
            file.delete();
        }
    }
}
