/*
 * Runs each screen group through WebSite.admin as the admin login. Every change is checked on the
 * returned page and, through WebSite.value, in the tables themselves. clean runs before and after
 * each test and removes link rows, accounts and staff before organisations and modules, so nothing
 * left by a failed run remains. row cuts a single table row out of a list page, so assertions can
 * check the cells and action links of one record. enc URL-encodes search text holding non-ASCII
 * characters.
 */
package com.torbelor.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.torbelor.WebSite;
import com.torbelor.util.SxitMD5;

/**
 * The admin screens of organisations (AOPM001-005), of the operators who manage an organisation
 * (AOPM006-009), of staff (AOPM101-105) and of operator modules (AOPM201-205), driven over HTTP as
 * the seed operator, each change checked on the list page. Names start with t6, fixture ids lie in
 * 910000-919999; rows the servlets make get their ids from KeyContainer and are found by name.
 */
public class OrganisationStaffModuleScreensTest
{
    @Before
    @After
    public void clean() throws Exception
    {
        // Link rows are removed first, both for fixture user ids and for t6 organisations whose
        // ids the servlets chose.
        WebSite.sql("delete from topmusercorporation where userid between 910000 and 919999"
            + " or corporationid in (select corporationid from topmcorporation where corporationname like 't6%')");
        // The staff add also creates a trususer account; its tfrmuser rows are removed before the
        // account itself.
        WebSite.sql("delete from tfrmuser where userid in (select userid from trususer where loginname like 't6%')");
        WebSite.sql("delete from trususer where loginname like 't6%'");
        // Catches both the fixture ids and the t6 logins the servlets made under ids from
        // KeyContainer.
        WebSite.sql("delete from topmuser where userid between 910000 and 919999 or loginname like 't6%'");
        WebSite.sql("delete from topmstaff where staffname like 't6%'");
        WebSite.sql("delete from topmcorporation where corporationname like 't6%'");
        WebSite.sql("delete from topmmodule where moduleid like 't6%'");
    }

    /** The table row of a list page that holds the marker, or null. */
    static String row(String page, String marker)
    {
        // Searches backward from the marker for the nearest "<tr" and forward for the first
        // "</tr>", so the result starts at the opening tag and stops just before the closing one;
        // the marker must lie inside a table row.
        int at = page.indexOf(marker);
        if (at < 0) return null;
        return page.substring(page.lastIndexOf("<tr", at), page.indexOf("</tr>", at));
    }

    static String enc(String s) throws Exception
    {
        // UTF-8 encoding keeps Chinese search text intact in the query string.
        return URLEncoder.encode(s, "UTF-8");
    }

    @Test
    public void organisationIsAddedEditedFrozenUnfrozenAndDeleted() throws Exception
    {
        WebSite.Client c = WebSite.admin("admin", "admin");
        String form = c.get("/aopm/aopm002");
        assertTrue(form.contains("name=\"corporationname\""));
        // Organisation 1 is offered as the parent.
        assertTrue(form.contains("<option value=\"1\">"));   // the operator's own organisation as parent

        // Empty registerdate, credit and description are posted to show the optional fields may be
        // blank.
        assertTrue(c.post("/aopm/aopm002", "save", "save", "parentid", "1", "corporationname", "t6分公司甲", "corpgrade", "1",
            "corpnameen", "t6deptA", "contacter", "t6联系人", "registerdate", "", "credit", "", "description", "").contains("新增部门成功"));
        // The id comes from KeyContainer, so it is looked up by name and parent.
        String id = WebSite.value("select corporationid from topmcorporation where corporationname='t6分公司甲' and parentid=1");
        assertNotNull(id);
        String list = c.get("/aopm/aopm001");
        String line = row(list, "t6分公司甲");
        assertNotNull(line);
        assertTrue(line.contains("t6联系人") && line.contains("正常"));
        assertTrue(line.contains("../aopm/aopm003?corporationid=" + id));
        assertTrue(line.contains("../aopm/aopm005?corporationid=" + id));
        // The marker ends in a quote so that it matches corporationid=1 and not 10 or 11; the
        // admin's own organisation has no delete link.
        assertFalse(row(list, "aopm003?corporationid=1\"").contains("aopm005"));   // not the operator's own

        String edit = c.get("/aopm/aopm003?corporationid=" + id);
        assertTrue(edit.contains("value=\"t6分公司甲\""));
        // The current parent is preselected on the edit form.
        assertTrue(edit.contains("<option selected value=\"1\">"));
        assertTrue(c.post("/aopm/aopm003", "save", "save", "corporationid", id, "parentid", "1", "corporationname", "t6分公司乙",
            "corpnameen", "t6deptA", "contacter", "t6联系人二").contains("编辑部门成功"));
        list = c.get("/aopm/aopm001");
        assertFalse(list.contains("t6分公司甲"));
        assertTrue(row(list, "t6分公司乙").contains("t6联系人二"));
        // An edit without statusid keeps status 2; posting statusid 1 next changes it.
        assertEquals("2", WebSite.value("select statusid from topmcorporation where corporationid=?", id));
        c.post("/aopm/aopm003", "save", "save", "corporationid", id, "parentid", "1", "corporationname", "t6分公司乙",
            "corpnameen", "t6deptA", "contacter", "t6联系人二", "statusid", "1");
        assertEquals("1", WebSite.value("select statusid from topmcorporation where corporationid=?", id));

        // freezing reaches every level below it, down to a grandchild
        WebSite.sql("insert into topmcorporation (corporationid,parentid,corporationname,corpgrade,statusid) values (910201,?,'t6子部门',1,2),(910202,910201,'t6孙部门',1,2)", id);
        assertTrue(c.get("/aopm/aopm004?corporationid=" + id + "&statusid=1").contains("冻结部门成功"));
        assertEquals("1", WebSite.value("select statusid from topmcorporation where corporationid=910202"));
        WebSite.sql("delete from topmcorporation where corporationid in (910202,910201)");
        line = row(c.get("/aopm/aopm001"), "t6分公司乙");
        // A frozen row shows its state and an unfreeze link with statusid=2; after unfreezing it
        // shows the freeze link with statusid=1.
        assertTrue(line.contains("冻结") && line.contains("aopm004?corporationid=" + id + "&statusid=2"));
        assertTrue(c.get("/aopm/aopm004?corporationid=" + id + "&statusid=2").contains("解冻部门成功"));
        line = row(c.get("/aopm/aopm001"), "t6分公司乙");
        assertTrue(line.contains("正常") && line.contains("aopm004?corporationid=" + id + "&statusid=1"));

        // refused while a staff member is in it; once the staff member is deleted it goes
        WebSite.sql("insert into topmstaff (staffid,corporationid,staffname,statusid,createdate) values (910101,?,'t6部门员工',2,now())", id);
        assertTrue(c.get("/aopm/aopm005?corporationid=" + id).contains("删除部门数据错，可能部门中还有人员没有被删除"));
        assertNotNull(WebSite.value("select corporationid from topmcorporation where corporationid=?", id));
        // Deleting the staff member through aopm105 lets the organisation delete go through.
        assertTrue(c.get("/aopm/aopm105?staffid=910101").contains("删除人员成功"));
        assertTrue(c.get("/aopm/aopm005?corporationid=" + id).contains("删除部门成功"));
        assertFalse(c.get("/aopm/aopm001").contains("t6分公司乙"));
        assertNull(WebSite.value("select corporationid from topmcorporation where corporationid=?", id));
    }

    @Test
    public void secondOrganisationWithAUsedNameIsRefused() throws Exception
    {
        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.post("/aopm/aopm002", "save", "save", "parentid", "1", "corporationname", "t6部门一", "corpgrade", "1",
            "corpnameen", "t6dept1").contains("新增部门成功"));
        assertTrue(c.post("/aopm/aopm002", "save", "save", "parentid", "1", "corporationname", "t6部门二", "corpgrade", "1",
            "corpnameen", "t6dept2").contains("新增部门成功"));
        // The third name differs from the first only in the case of T6 and is still refused, so
        // the name check ignores case.
        String refused = c.post("/aopm/aopm002", "save", "save", "parentid", "1", "corporationname", "T6部门一", "corpgrade", "1",
            "corpnameen", "t6dept3");
        assertTrue(refused.contains("新增部门部门名重复"));
        // The refusal page links back to the list, and only one row carries the name.
        assertTrue(refused.contains("../aopm/aopm001"));
        assertEquals("1", WebSite.value("select count(*) from topmcorporation where corporationname='t6部门一'"));
        assertTrue(c.get("/aopm/aopm001").contains("t6部门二"));
    }

    @Test
    public void operatorsOfAnOrganisationAreAddedAndRemovedOneAndSeveral() throws Exception
    {
        for (int i = 1; i <= 3; i++)
        {
            // Three operators with ids 910001 to 910003 under staff 1.
            WebSite.sql("insert into topmuser (userid,staffid,powerid,username,password,loginname,statusid,createdate) values (?,1,1,?,?,?,2,now())",
                910000 + i, "t6操作员" + i, SxitMD5.MD5Encode("pw"), "t6op" + i);
        }
        WebSite.Client c = WebSite.admin("admin", "admin");
        String pick = c.get("/aopm/aopm007?corporationid=1");
        assertTrue(pick.contains("name=\"check\" value=\"910001\"") && pick.contains("name=\"check\" value=\"910003\""));

        // All three are added to organisation 1 in one post; each then has its own remove link,
        // and they drop off the pick form.
        assertTrue(c.post("/aopm/aopm007", "save", "save", "corporationid", "1", "check", "910001", "check", "910002", "check", "910003")
            .contains("编辑部门用户成功"));
        String list = c.get("/aopm/aopm006?corporationid=1");
        for (int i = 1; i <= 3; i++) assertTrue(row(list, "t6操作员" + i).contains("aopm008?corporationid=1&userid=91000" + i));
        assertFalse(c.get("/aopm/aopm007?corporationid=1").contains("value=\"910001\""));

        // not in an organisation outside the operator's
        WebSite.sql("insert into topmcorporation (corporationid,parentid,corporationname,corpgrade,statusid) values (910300,0,'t6外部门',1,2)");
        // Adding, single removal and multiple removal are all refused for 910300, and the link row
        // inserted by SQL survives the attempts.
        assertTrue(c.post("/aopm/aopm007", "save", "save", "corporationid", "910300", "check", "910001").contains("新增部门用户数据错"));
        WebSite.sql("insert into topmusercorporation (userid,corporationid) values (910001,910300)");
        assertTrue(c.get("/aopm/aopm008?corporationid=910300&userid=910001").contains("编辑部门用户数据错"));
        assertTrue(c.post("/aopm/aopm009", "corporationid", "910300", "check", "910001").contains("删除部门用户数据错"));
        assertEquals("1", WebSite.value("select count(*) from topmusercorporation where corporationid=910300"));
        WebSite.sql("delete from topmusercorporation where corporationid=910300");

        // Single removal takes only 910001; aopm009 then removes the other two, leaving no fixture
        // link rows.
        assertTrue(c.get("/aopm/aopm008?corporationid=1&userid=910001").contains("删除部门用户成功"));
        list = c.get("/aopm/aopm006?corporationid=1");
        assertFalse(list.contains("t6操作员1"));
        assertTrue(list.contains("t6操作员2") && list.contains("t6操作员3"));

        assertTrue(c.post("/aopm/aopm009", "corporationid", "1", "check", "910002", "check", "910003").contains("删除部门用户成功"));
        assertFalse(c.get("/aopm/aopm006?corporationid=1").contains("t6操作员"));
        assertEquals("0", WebSite.value("select count(*) from topmusercorporation where userid between 910000 and 919999"));
    }

    @Test
    public void staffMemberWithLoginIsAddedSearchedEditedFrozenUnfrozenAndDeleted() throws Exception
    {
        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.get("/aopm/aopm102").contains("<option value=\"1\">"));
        // one without an account first, so that the next staff id and its account's user id differ
        assertTrue(c.post("/aopm/aopm102", "save", "save", "corporationid", "1", "staffname", "t6普通员工", "stafftype", "1",
            "email", "", "phoneno", "", "mobileno", "", "loginname", "", "password", "").contains("新增人员成功"));
        // Type 8 with a login name and password creates the staff row, a topmuser row pointing at
        // it, and a trususer account.
        assertTrue(c.post("/aopm/aopm102", "save", "save", "corporationid", "1", "staffname", "t6员工甲", "stafftype", "8",
            "email", "t6a@example.com", "phoneno", "010-6", "mobileno", "1306", "loginname", "t6login", "password", "pw6")
            .contains("新增人员成功"));
        String staffid = WebSite.value("select staffid from topmstaff where staffname='t6员工甲'");
        assertEquals(staffid, WebSite.value("select staffid from topmuser where loginname='t6login'"));
        assertNotNull(WebSite.value("select userid from trususer where loginname='t6login'"));

        // selectID=1 searches by staff name; the list keeps the search text in its form and shows
        // the row's email, organisation name and status.
        String list = c.get("/aopm/aopm101?selectID=1&selectMsg=t6");
        assertTrue(list.contains("name=\"selectMsg\" value=\"t6\""));   // the search is kept
        String line = row(list, "t6员工甲");
        assertTrue(line.contains("t6a@example.com") && line.contains("总部") && line.contains("正常"));
        assertTrue(list.contains("t6普通员工"));
        // Searching by the full encoded name leaves out the other t6 staff member.
        assertFalse(c.get("/aopm/aopm101?selectID=1&selectMsg=" + enc("t6员工甲")).contains("t6普通员工"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Today's date range finds the new staff member, and a range in a past year does not.
        assertTrue(c.get("/aopm/aopm101?selectID=1&selectMsg=t6&fromDate=" + today + "&toDate=" + today).contains("t6员工甲"));
        assertFalse(c.get("/aopm/aopm101?selectID=1&selectMsg=t6&fromDate=2008-01-01&toDate=2008-12-31").contains("t6员工甲"));
        // With pageSize=1, the two matches give a total of 2 and a link to page 2.
        String paged = c.get("/aopm/aopm101?selectID=1&selectMsg=t6&pageSize=1");
        assertTrue(paged.contains("共 2 条") && paged.contains("pageNo=2"));

        // the edit page shows the staff member's own login account
        String edit = c.get("/aopm/aopm103?staffid=" + staffid);
        assertTrue(edit.contains("value=\"t6员工甲\""));
        assertTrue(edit.contains("t6login"));
        // Renaming to another staff member's name is refused as a duplicate.
        assertTrue(c.post("/aopm/aopm103", "save", "save", "staffid", staffid, "corporationid", "1", "staffname", "t6普通员工",
            "email", "", "phoneno", "", "mobileno", "").contains("新增人员姓名重复"));
        assertTrue(c.post("/aopm/aopm103", "save", "save", "staffid", staffid, "corporationid", "1", "staffname", "t6员工乙",
            "email", "t6b@example.com", "phoneno", "010-66", "mobileno", "1306").contains("编辑人员成功"));
        list = c.get("/aopm/aopm101?selectID=1&selectMsg=t6");
        assertFalse(list.contains("t6员工甲"));
        assertTrue(row(list, "t6员工乙").contains("t6b@example.com"));

        // Freezing the staff member also sets its login's status to 1; unfreezing sets the row
        // back to normal.
        assertTrue(c.get("/aopm/aopm104?staffid=" + staffid + "&statusid=1").contains("冻结人员成功"));
        line = row(c.get("/aopm/aopm101?selectID=1&selectMsg=t6"), "t6员工乙");
        assertTrue(line.contains("冻结") && line.contains("aopm104?staffid=" + staffid + "&statusid=2"));
        assertEquals("1", WebSite.value("select statusid from topmuser where loginname='t6login'"));
        assertTrue(c.get("/aopm/aopm104?staffid=" + staffid + "&statusid=2").contains("解冻人员成功"));
        assertTrue(row(c.get("/aopm/aopm101?selectID=1&selectMsg=t6"), "t6员工乙").contains("正常"));

        // a login name already there is refused, and the staff row goes back with it
        String refused = c.post("/aopm/aopm102", "save", "save", "corporationid", "1", "staffname", "t6员工丙", "stafftype", "8",
            "email", "", "phoneno", "", "mobileno", "", "loginname", "T6LOGIN", "password", "pw");
        assertTrue(refused.contains("新增用户帐号重复"));
        assertNull(WebSite.value("select staffid from topmstaff where staffname='t6员工丙'"));

        // refused while its login is there; once the login is deleted it goes
        assertTrue(c.get("/aopm/aopm105?staffid=" + staffid).contains("删除人员数据错，可能人员对应的用户没有被删除"));
        assertTrue(c.get("/aopm/aopm101?selectID=1&selectMsg=t6").contains("t6员工乙"));
        String userid = WebSite.value("select userid from topmuser where loginname='t6login'");
        assertTrue(c.get("/aopm/aopm605?userid=" + userid).contains("删除用户成功"));
        assertTrue(c.get("/aopm/aopm105?staffid=" + staffid).contains("删除人员成功"));
        list = c.get("/aopm/aopm101?selectID=1&selectMsg=t6");
        assertFalse(list.contains("t6员工乙"));
        // The staff member without an account is untouched.
        assertTrue(list.contains("t6普通员工"));
    }

    @Test
    public void modulesAreAddedEditedDeletedOneAndSeveralAndLogged() throws Exception
    {
        // Highest logid before the test, or 0 for an empty log, so the counts below see only rows
        // written during this test.
        String logStart = WebSite.value("select coalesce(max(logid),0) from topmlog");
        WebSite.Client c = WebSite.admin("admin", "admin");
        String form = c.get("/aopm/aopm202");
        // The parent picker offers the root entry, and the seed modules appear in it.
        assertTrue(form.contains("name=\"moduleid\"") && form.contains("根目录"));
        assertTrue(form.contains("操作员管理"));   // the seed modules are roots of the tree

        assertTrue(c.post("/aopm/aopm202", "save", "save", "moduleid", "t6M1", "modulename", "t6模块一", "parentid", "", "isleaf", "1",
            "isactual", "2", "moduleorder", "61", "statusid", "2", "logflag", "2", "description", "t6说明").contains("新增模块成功"));
        // t6M2 hangs under t6M1, so the list draws it with the tree prefix and after its parent.
        assertTrue(c.post("/aopm/aopm202", "save", "save", "moduleid", "t6M2", "modulename", "t6模块二", "parentid", "t6M1", "isleaf", "2",
            "isactual", "2", "moduleorder", "62", "statusid", "2", "logflag", "1", "description", "").contains("新增模块成功"));
        assertTrue(c.post("/aopm/aopm202", "save", "save", "moduleid", "t6M3", "modulename", "t6模块三", "parentid", "", "isleaf", "1",
            "isactual", "2", "moduleorder", "63", "statusid", "2", "logflag", "2", "description", "").contains("新增模块成功"));
        String list = c.get("/aopm/aopm201");
        assertTrue(list.contains("操作员管理"));
        assertTrue(row(list, "t6模块一").contains("t6说明"));
        assertTrue(row(list, "t6模块二").contains("┠－"));   // under t6M1
        assertTrue(list.indexOf("t6模块一") < list.indexOf("t6模块二"));
        // t6M3 has a delete link, used below.
        assertTrue(row(list, "t6模块三").contains("../aopm/aopm204?moduleid=t6M3"));

        String edit = c.get("/aopm/aopm203?moduleid=t6M2");
        // The edit form preselects t6M1 as the parent.
        assertTrue(edit.contains("value=\"t6模块二\"") && edit.contains("<option selected value=\"t6M1\">"));
        assertTrue(c.post("/aopm/aopm203", "save", "save", "moduleid", "t6M2", "modulename", "t6模块二改", "parentid", "t6M1", "isleaf", "2",
            "isactual", "2", "moduleorder", "62", "statusid", "2", "logflag", "1", "description", "t6改过").contains("编辑模块成功"));
        assertTrue(row(c.get("/aopm/aopm201"), "t6模块二改").contains("t6改过"));

        // Single delete removes t6M3; aopm205 then removes the two remaining modules together.
        assertTrue(c.get("/aopm/aopm204?moduleid=t6M3").contains("删除模块成功"));
        list = c.get("/aopm/aopm201");
        assertFalse(list.contains("t6模块三"));
        assertTrue(list.contains("t6模块一"));

        assertTrue(c.post("/aopm/aopm205", "check", "t6M1", "check", "t6M2").contains("删除多条模块成功"));
        assertFalse(c.get("/aopm/aopm201").contains("t6模块"));

        // module AOPM has logflag 2, so each of these servlets wrote its row to the operators' log
        for (String operation : new String[] {"新增模块成功", "编辑模块成功", "删除模块成功", "删除多条模块成功", "显示模块列表成功"})
        {
            // At least one row per operation rather than an exact count, since the list page is
            // opened several times.
            assertTrue(operation, Integer.parseInt(WebSite.value("select count(*) from topmlog where logid>? and moduleid='AOPM'"
                + " and staffid=1 and operation=?", logStart, operation)) >= 1);
        }
    }
}
