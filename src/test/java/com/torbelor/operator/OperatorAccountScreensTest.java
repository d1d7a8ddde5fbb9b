/*
 * Drives the operator-account screens over HTTP as the admin login. It covers adding, searching,
 * editing, freezing and deleting an operator, then granting and removing its functions,
 * organisations and roles. Each step is checked against the returned page, a direct query, or a
 * fresh form login that must succeed or be refused. Fixtures use login names starting with t8 and
 * ids from 930000 to 939999. clean runs before and after every test, so rows left by a failed run
 * do not reach the next one. staff seeds the staff member (and, when asked, its operator) that the
 * tests start from.
 */
package com.torbelor.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.torbelor.WebSite;
import com.torbelor.util.SxitMD5;

/** AOPM601-617: operator accounts, and the functions, organisations and roles granted to them. */
public class OperatorAccountScreensTest
{
    /**
     * Subquery for the user ids of every t8 login, which clean uses to remove the link rows
     * pointing at those operators before the operators themselves.
     */
    private static final String T8USERS = "(select userid from (select userid from topmuser where loginname like 't8%') t)";

    /**
     * Removes link rows (functions, organisations, roles) before topmuser, topmrole, topmstaff and
     * topmcorporation, so no link row is left pointing at a deleted row.
     */
    @Before
    @After
    public void clean() throws Exception
    {
        WebSite.sql("delete from topmuserfunction where userid in " + T8USERS);
        // The corporation range also removes grants of fixture organisations to users that are not
        // t8 logins, such as the grant to userid 1 in
        // grantedOrganisationsWidenTheListsAndCanBeRemoved.
        WebSite.sql("delete from topmusercorporation where userid in " + T8USERS + " or corporationid between 930000 and 939999");
        // Likewise removes any grant of a fixture role, whoever holds it.
        WebSite.sql("delete from topmuserrole where userid in " + T8USERS + " or roleid between 930000 and 939999");
        WebSite.sql("delete from topmuser where loginname like 't8%'");
        WebSite.sql("delete from topmrole where roleid between 930000 and 939999");
        WebSite.sql("delete from topmstaff where staffid between 930000 and 939999");
        WebSite.sql("delete from topmcorporation where corporationid between 930000 and 939999");
    }

    /** Staff 930001 of the seed organisation; with an operator t8fn (930001) when asked. */
    private static void staff(boolean withOperator) throws Exception
    {
        // The staff member is placed in organisation 1, which is where the add-operator form
        // offers it from.
        WebSite.sql("insert into topmstaff (staffid,corporationid,staffname,statusid,createdate) values (930001,1,'T8员工',2,now())");
        if (withOperator)
        {
            // The password column holds MD5Encode of "pw", so login can sign in by posting the
            // plain "pw" through the form.
            WebSite.sql("insert into topmuser (userid,staffid,powerid,username,password,loginname,statusid,createdate) values (930001,930001,1,'T8员工',?,'t8fn',2,now())",
                SxitMD5.MD5Encode("pw"));
        }
    }

    /** Logs in through the form and checks the answer. */
    private static WebSite.Client login(String loginname, String password, String expected) throws Exception
    {
        // A new client, so each login runs in its own session and does not disturb the admin
        // client.
        WebSite.Client c = new WebSite.Client();
        // The verify page is fetched first and its trimmed body is posted back as the verify
        // field, so the code check passes within the same session.
        String code = c.get("/verify.jsp").trim();
        // expected is matched as a substring: aadm103 after a normal login, the frozen message, or
        // the aopm601 link an operator with that function lands on.
        assertTrue(c.post("/aadm/aadm201", "loginname", loginname, "password", password, "verify", code).contains(expected));
        return c;
    }

    @Test
    public void addSearchEditFreezeAndDeleteAnOperatorWhoLogsIn() throws Exception
    {
        // No operator yet, so the add form offers this staff member in its picker.
        staff(false);
        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.get("/aopm/aopm602").contains("<option value=\"930001\">T8员工</option>"));
        // The same field list is posted twice: the first post must succeed and the second must be
        // refused as a duplicate login, leaving a count of 1.
        String[] add = {"save", "save", "staffid", "930001", "powerid", "1", "loginname", "t8new", "password", "pw1"};
        assertTrue(c.post("/aopm/aopm602", add).contains("新增用户成功"));
        // The username is not posted; it comes from the chosen staff member's name.
        assertEquals("T8员工", WebSite.value("select username from topmuser where loginname='t8new'"));
        assertTrue(c.post("/aopm/aopm602", add).contains("新增用户帐号重复"));
        assertEquals("1", WebSite.value("select count(*) from topmuser where loginname='t8new'"));

        // selectID=1 searches by login name, so the page must show t8new but not the admin row.
        String page = c.get("/aopm/aopm601?selectID=1&selectMsg=t8new");
        assertTrue(page.contains(">t8new<") && page.contains("T8员工") && !page.contains(">admin<"));
        String userid = WebSite.value("select userid from topmuser where loginname='t8new'");
        // The new account can log in with the password given on add.
        login("t8new", "pw1", "aadm103");

        assertTrue(c.get("/aopm/aopm603?userid=" + userid).contains("登录名 t8new"));
        // The edit changes both the power and the password, and the next login must use pw2.
        assertTrue(c.post("/aopm/aopm603", "save", "save", "userid", userid, "powerid", "4", "password", "pw2").contains("编辑用户成功"));
        assertEquals("4", WebSite.value("select powerid from topmuser where userid=?", userid));
        login("t8new", "pw2", "aadm103");

        // statusid=1 freezes and statusid=2 unfreezes; while frozen, the list offers the unfreeze
        // link and a form login is refused.
        assertTrue(c.get("/aopm/aopm604?userid=" + userid + "&statusid=1").contains("冻结用户成功"));
        assertTrue(c.get("/aopm/aopm601?selectID=1&selectMsg=t8new").contains("statusid=2\">解冻"));
        login("t8new", "pw2", "用户被冻结");
        assertTrue(c.get("/aopm/aopm604?userid=" + userid + "&statusid=2").contains("解冻用户成功"));
        login("t8new", "pw2", "aadm103");

        // After the delete, the same search no longer finds the login.
        assertTrue(c.get("/aopm/aopm605?userid=" + userid).contains("删除用户成功"));
        assertFalse(c.get("/aopm/aopm601?selectID=1&selectMsg=t8new").contains(">t8new<"));
    }

    @Test
    public void grantAndRemoveFunctions() throws Exception
    {
        staff(true);
        WebSite.Client c = WebSite.admin("admin", "admin");
        // The grant form offers AOPM6 as a checkbox before anything is granted.
        assertTrue(c.get("/aopm/aopm607?userid=930001").contains("name=\"check\" value=\"AOPM6\""));
        // only the functions and power bits the form offers are granted
        assertTrue(c.post("/aopm/aopm607", "save", "save", "userid", "930001", "check", "AOPM6", "check", "T8FN").contains("新增用户功能数据错"));
        // Power bit 16 is not offered for AOPM6 either, so this post is refused too, and the count
        // below shows neither refusal stored a row.
        assertTrue(c.post("/aopm/aopm607", "save", "save", "userid", "930001", "check", "AOPM6", "poweridAOPM6", "16").contains("新增用户功能数据错"));
        assertEquals("0", WebSite.value("select count(*) from topmuserfunction where userid=930001"));
        // Power values posted for one function are combined into one value: 1 and 4 give the 5
        // checked next.
        assertTrue(c.post("/aopm/aopm607", "save", "save", "userid", "930001", "check", "AOPM6", "check", "AOPM7", "check", "AOPM8",
            "poweridAOPM6", "1", "poweridAOPM6", "4").contains("编辑用户功能成功"));
        assertEquals("5", WebSite.value("select powerid from topmuserfunction where userid=930001 and functionid='AOPM6'"));
        String page = c.get("/aopm/aopm606?userid=930001");
        assertTrue(page.contains("操作员管理") && page.contains("参数管理") && page.contains("操作员日志"));
        // A granted function is no longer offered on the grant form.
        assertFalse(c.get("/aopm/aopm607?userid=930001").contains("value=\"AOPM6\""));
        // With AOPM6 granted, a login now answers with the aopm601 link instead of aadm103.
        login("t8fn", "pw", "../aopm/aopm601");

        // A single function is removed by functionid, so AOPM6 is still listed and AOPM7 is not.
        assertTrue(c.get("/aopm/aopm608?userid=930001&functionid=AOPM7").contains("删除用户功能成功"));
        page = c.get("/aopm/aopm606?userid=930001");
        assertTrue(page.contains("操作员管理") && !page.contains("参数管理"));
        // aopm609 removes every checked function at once, after which the list has no checkboxes
        // left.
        assertTrue(c.post("/aopm/aopm609", "userid", "930001", "check", "AOPM6", "check", "AOPM8").contains("删除用户功能成功"));
        assertFalse(c.get("/aopm/aopm606?userid=930001").contains("name=\"check\""));
    }

    @Test
    public void grantedOrganisationsWidenTheListsAndCanBeRemoved() throws Exception
    {
        staff(true);
        WebSite.sql("insert into topmcorporation (corporationid,parentid,corporationname,corpgrade,statusid,createdate) values (930002,1,'T8远方公司',1,2,now())");
        WebSite.sql("insert into topmstaff (staffid,corporationid,staffname,statusid,createdate) values (930002,930002,'T8远方员工',2,now())");
        WebSite.sql("insert into topmuser (userid,staffid,powerid,username,password,loginname,statusid,createdate) values (930002,930002,1,'T8远方员工','x','t8far',2,now())");
        // Grants three functions with power 1, enough for t8fn to open the aopm601, aopm101 and
        // aopm001 lists checked below.
        WebSite.sql("insert into topmuserfunction (userid,functionid,powerid) values (930001,'AOPM0',1),(930001,'AOPM1',1),(930001,'AOPM6',1)");
        WebSite.Client op = login("t8fn", "pw", "aadm103");
        // Before the grant, neither the far operator nor the far staff member is visible to t8fn.
        assertFalse(op.get("/aopm/aopm601").contains("t8far"));
        assertFalse(op.get("/aopm/aopm101").contains("T8远方员工"));

        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.get("/aopm/aopm611?userid=930001").contains("name=\"check\" value=\"1\""));
        // 930002 and its operator lie outside the seed operator's organisations until it is granted to him
        assertTrue(c.post("/aopm/aopm611", "save", "save", "userid", "930001", "check", "930002").contains("新增用户部门数据错"));
        // Every user-function, organisation and role screen refuses user 930002, whose
        // organisation is outside the admin's. Extra query parameters come before userid so that
        // each URL ends complete.
        String[] screens = {"aopm606?", "aopm610?", "aopm611?", "aopm612?corporationid=1&", "aopm613?check=1&", "aopm614?", "aopm615?", "aopm616?roleid=1&", "aopm617?check=1&"};
        for (String screen : screens) assertTrue(screen, c.get("/aopm/" + screen + "userid=930002").contains("数据错"));
        // The far organisation is granted to the admin (userid 1) directly in SQL, and a new admin
        // session is started after the grant.
        WebSite.sql("insert into topmusercorporation (userid,corporationid) values (1,930002)");
        c = WebSite.admin("admin", "admin");
        // Now that the admin holds 930002, it may grant it to t8fn.
        assertTrue(c.post("/aopm/aopm611", "save", "save", "userid", "930001", "check", "930002").contains("编辑用户部门成功"));
        assertTrue(c.get("/aopm/aopm610?userid=930001").contains("T8远方公司"));
        // A new login for t8fn, after which the far operator, organisation and staff member all
        // appear in its lists.
        op = login("t8fn", "pw", "aadm103");
        assertTrue(op.get("/aopm/aopm601").contains("t8far"));
        assertTrue(op.get("/aopm/aopm001").contains("T8远方公司"));
        assertTrue(op.get("/aopm/aopm101").contains("T8远方员工"));

        // Single removal by corporationid; the second grant then posts two organisations at once,
        // and aopm613 removes both.
        assertTrue(c.get("/aopm/aopm612?userid=930001&corporationid=930002").contains("删除用户部门成功"));
        assertFalse(c.get("/aopm/aopm610?userid=930001").contains("T8远方公司"));
        c.post("/aopm/aopm611", "save", "save", "userid", "930001", "check", "930002", "check", "1");
        assertTrue(c.get("/aopm/aopm610?userid=930001").contains("T8远方公司"));
        assertTrue(c.post("/aopm/aopm613", "userid", "930001", "check", "930002", "check", "1").contains("删除用户部门成功"));
        assertFalse(c.get("/aopm/aopm610?userid=930001").contains("name=\"check\""));
    }

    @Test
    public void grantAndRemoveRoles() throws Exception
    {
        staff(true);
        // Two roles in organisation 1, the admin's own, so both are offered on the grant form.
        WebSite.sql("insert into topmrole (roleid,rolename,statusid,staffid,corporationid,createdate,description) values (930001,'T8角色甲',2,1,1,now(),''),(930002,'T8角色乙',2,1,1,now(),'')");
        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.get("/aopm/aopm615?userid=930001").contains("T8角色甲"));
        // not a role of an organisation outside the operator's
        WebSite.sql("insert into topmrole (roleid,rolename,statusid,staffid,corporationid,createdate,description) values (930003,'T8远方角色',2,1,930009,now(),'')");
        // Role 930003 belongs to organisation 930009, so the grant is refused.
        assertTrue(c.post("/aopm/aopm615", "save", "save", "userid", "930001", "check", "930003").contains("新增用户角色数据错"));
        assertTrue(c.post("/aopm/aopm615", "save", "save", "userid", "930001", "check", "930001", "check", "930002").contains("编辑用户角色成功"));
        String page = c.get("/aopm/aopm614?userid=930001");
        assertTrue(page.contains("T8角色甲") && page.contains("T8角色乙"));
        // Granted roles disappear from the grant form.
        assertFalse(c.get("/aopm/aopm615?userid=930001").contains("T8角色甲"));

        // Single removal leaves role 930002 granted. 930001 is granted again so that aopm617
        // removes two held roles at once.
        assertTrue(c.get("/aopm/aopm616?userid=930001&roleid=930001").contains("删除用户角色成功"));
        page = c.get("/aopm/aopm614?userid=930001");
        assertTrue(!page.contains("T8角色甲") && page.contains("T8角色乙"));
        c.post("/aopm/aopm615", "save", "save", "userid", "930001", "check", "930001");
        assertTrue(c.post("/aopm/aopm617", "userid", "930001", "check", "930001", "check", "930002").contains("删除用户角色成功"));
        assertFalse(c.get("/aopm/aopm614?userid=930001").contains("T8角色"));
    }
}
