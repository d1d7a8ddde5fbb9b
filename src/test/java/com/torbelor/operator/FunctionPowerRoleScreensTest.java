/*
 * Drives the AOPM administration screens for functions, powers and roles as the admin operator. It
 * checks each change both in the listing pages and, where it matters, in the table rows. Helpers
 * seed operators, functions and roles with ids in 920000..929999 or the T7F prefix, and names
 * start with t7, so list pages can be searched for them. clean runs before and after each test. It
 * empties the link tables first, then roles, functions, the test module, operators and the three
 * test power ids. The last test shows a granted or withdrawn right changing what another operator
 * may open.
 */
package com.torbelor.operator;

import static com.torbelor.WebSite.fields;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.torbelor.WebSite;
import com.torbelor.util.SxitMD5;

/** Functions, powers, roles and the rights between them (AOPM3xx, AOPM4xx, AOPM5xx). */
public class FunctionPowerRoleScreensTest
{
    static void operator(long userid) throws Exception
    {
        // The login name is t7op<id> and the user name t7user<id>, the password is always pw, and
        // status 2 is an active operator.
        WebSite.sql("insert into topmuser (userid,staffid,powerid,username,password,loginname,statusid,createdate) values (?,1,1,?,?,?,2,now())",
            userid, "t7user" + userid, SxitMD5.MD5Encode("pw"), "t7op" + userid);
    }

    static void function(String functionid) throws Exception
    {
        // The function is placed in module AOPM with an empty url, which is enough for listing and
        // granting.
        WebSite.sql("insert into topmfunction (functionid,moduleid,functionname,url,filename,description) values (?,'AOPM',?,'','',null)",
            functionid, "t7name" + functionid);
    }

    static void role(long roleid) throws Exception
    {
        // Role name t7role<id> with status 2, under staff and corporation 1.
        WebSite.sql("insert into topmrole (roleid,rolename,statusid,staffid,corporationid,createdate,description) values (?,?,2,1,1,now(),'')",
            roleid, "t7role" + roleid);
    }

    @Before
    @After
    public void clean() throws Exception
    {
        // Link rows are removed first, by either side of the link, so rows pointing at test users,
        // roles or functions are always caught.
        WebSite.sql("delete from topmuserfunction where userid between 920000 and 929999 or functionid like 'T7F%'");
        WebSite.sql("delete from topmrolefunction where roleid between 920000 and 929999 or functionid like 'T7F%'");
        WebSite.sql("delete from topmuserrole where userid between 920000 and 929999 or roleid between 920000 and 929999");
        // The t7new name pattern catches the role created through the add screen, whose id the
        // site assigns.
        WebSite.sql("delete from topmrole where roleid between 920000 and 929999 or rolename like 't7new%'");
        WebSite.sql("delete from topmfunction where functionid like 'T7F%'");
        WebSite.sql("delete from topmmodule where moduleid='T7M'");
        WebSite.sql("delete from topmuser where userid between 920000 and 929999");
        WebSite.sql("delete from topmpower where powerid in (16384,32768,65536)");
    }

    @Test
    public void functionAddedWithUrlAndDescriptionIsListedAndShowsInTheMenuOfItsHolder() throws Exception
    {
        // The test module must exist before the add form can offer it as a choice.
        WebSite.sql("insert into topmmodule (moduleid,modulename,parentid,isleaf,isactual,moduleorder,statusid,logflag,description) values ('T7M','t7module','',1,2,99,2,1,'')");
        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.get("/aopm/aopm302a").contains("<option value=\"T7M\">"));
        // A multipart post with no file part submits the add-function form.
        assertTrue(c.multipart("/aopm/aopm302b", fields("functionid", "T7F920001", "moduleid", "T7M", "functionname", "t7func920001",
            "url", "../t7/page920001", "description", "t7desc"), null).contains("新增功能成功"));
        // selectID=1 with selectMsg filters the list by function id.
        String list = c.get("/aopm/aopm301?selectID=1&selectMsg=T7F920001");
        assertTrue(list.contains("t7func920001") && list.contains("t7module") && list.contains("../aopm/aopm303a?functionid=T7F920001"));

        operator(920001);
        WebSite.sql("insert into topmuserfunction (userid,functionid,powerid) values (920001,'T7F920001',1)");
        // The operator's menu lists the new function by name, with a link to the url entered in
        // the form.
        String menu = WebSite.admin("t7op920001", "pw").get("/aadm/aadm203");
        assertTrue(menu.contains("<a href=\"../t7/page920001\"") && menu.contains("t7func920001"));
    }

    @Test
    public void functionIsEditedThenDeletedOneAndSeveral() throws Exception
    {
        function("T7F920002");
        function("T7F920003");
        function("T7F920004");
        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.get("/aopm/aopm303a?functionid=T7F920002").contains("value=\"t7nameT7F920002\""));
        assertTrue(c.multipart("/aopm/aopm303b", fields("functionid", "T7F920002", "moduleid", "AOPM", "functionname", "t7edited",
            "url", "../t7/edited", "description", "t7d"), null).contains("编辑功能成功"));
        assertTrue(c.get("/aopm/aopm301?selectID=1&selectMsg=T7F920002").contains("t7edited"));
        // The edited url is checked in the table as well as on the page.
        assertEquals("../t7/edited", WebSite.value("select url from topmfunction where functionid='T7F920002'"));

        assertTrue(c.get("/aopm/aopm304?functionid=T7F920002").contains("删除功能成功"));
        assertFalse(c.get("/aopm/aopm301?selectID=1&selectMsg=T7F920002").contains("t7edited"));

        // Repeating the check field deletes several functions in one request, leaving no T7F rows.
        assertTrue(c.post("/aopm/aopm305", "check", "T7F920003", "check", "T7F920004").contains("删除多条功能成功"));
        assertEquals("0", WebSite.value("select count(*) from topmfunction where functionid like 'T7F%'"));
    }

    @Test
    public void functionIsGrantedToOperatorsWithCheckedPowersAndWithdrawn() throws Exception
    {
        function("T7F920011");
        operator(920011);
        operator(920012);
        operator(920013);
        WebSite.Client c = WebSite.admin("admin", "admin");
        // The grant form offers each operator a power checkbox, including one with value 4.
        assertTrue(c.get("/aopm/aopm307?functionid=T7F920011").contains("name=\"powerid920011\" value=\"4\""));
        assertTrue(c.post("/aopm/aopm307", "save", "save", "functionid", "T7F920011", "check", "920011", "powerid920011", "1",
            "powerid920011", "4", "check", "920012", "check", "920013").contains("编辑功能用户成功"));
        // The two ticked power values 1 and 4 for the same operator are combined into the single
        // stored value 5.
        assertEquals("5", WebSite.value("select powerid from topmuserfunction where userid=920011 and functionid='T7F920011'"));
        String list = c.get("/aopm/aopm306?functionid=T7F920011");
        // The list shows the names of the combined powers next to the operator. Operators ticked
        // without a power are listed too.
        assertTrue(list.contains("t7user920011") && list.contains("查询 修改") && list.contains("t7user920013"));

        // aopm308 withdraws the function from one operator, leaving the others.
        c.get("/aopm/aopm308?functionid=T7F920011&userid=920011");
        list = c.get("/aopm/aopm306?functionid=T7F920011");
        assertFalse(list.contains("t7user920011"));
        assertTrue(list.contains("t7user920012"));

        // aopm309 withdraws it from every operator checked in the post.
        c.post("/aopm/aopm309", "functionid", "T7F920011", "check", "920012", "check", "920013");
        assertFalse(c.get("/aopm/aopm306?functionid=T7F920011").contains("t7user"));
    }

    @Test
    public void functionIsGivenToRolesWithCheckedPowersAndWithdrawn() throws Exception
    {
        function("T7F920021");
        role(920021);
        role(920022);
        role(920023);
        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.get("/aopm/aopm311?functionid=T7F920021").contains("name=\"powerid920021\" value=\"8\""));
        assertTrue(c.post("/aopm/aopm311", "save", "save", "functionid", "T7F920021", "check", "920021", "powerid920021", "2",
            "powerid920021", "8", "check", "920022", "check", "920023").contains("编辑功能角色成功"));
        // As with operators, the two ticked powers 2 and 8 are stored for the role as 10.
        assertEquals("10", WebSite.value("select powerid from topmrolefunction where roleid=920021 and functionid='T7F920021'"));
        String list = c.get("/aopm/aopm310?functionid=T7F920021");
        assertTrue(list.contains("t7role920021") && list.contains("新增 删除") && list.contains("t7role920023"));

        c.get("/aopm/aopm312?functionid=T7F920021&roleid=920021");
        list = c.get("/aopm/aopm310?functionid=T7F920021");
        assertFalse(list.contains("t7role920021"));
        assertTrue(list.contains("t7role920022"));

        c.post("/aopm/aopm313", "functionid", "T7F920021", "check", "920022", "check", "920023");
        assertFalse(c.get("/aopm/aopm310?functionid=T7F920021").contains("t7role"));
    }

    @Test
    public void powerIsAddedEditedAndDeletedOneAndSeveral() throws Exception
    {
        WebSite.Client c = WebSite.admin("admin", "admin");
        // The add form offers 32768 among the power ids to choose from.
        assertTrue(c.get("/aopm/aopm402").contains("<option value=\"32768\">"));
        assertTrue(c.post("/aopm/aopm402", "save", "save", "powerid", "32768", "powername", "t7power", "description", "t7").contains("新增权限成功"));
        assertTrue(c.get("/aopm/aopm401?selectID=1&selectMsg=32768").contains("t7power"));

        assertTrue(c.get("/aopm/aopm403?powerid=32768").contains("value=\"t7power\""));
        c.post("/aopm/aopm403", "save", "save", "powerid", "32768", "powername", "t7edited", "description", "t7");
        assertTrue(c.get("/aopm/aopm401").contains("t7edited"));

        assertTrue(c.get("/aopm/aopm404?powerid=32768").contains("删除权限成功"));
        assertFalse(c.get("/aopm/aopm401").contains("t7edited"));

        // The two other test power ids are inserted directly to set up the bulk delete through
        // aopm405.
        WebSite.sql("insert into topmpower (powerid,powername,description) values (16384,'t7p16384',''),(65536,'t7p65536','')");
        assertTrue(c.post("/aopm/aopm405", "check", "16384", "check", "65536").contains("删除多条权限成功"));
        assertFalse(c.get("/aopm/aopm401").contains("t7p"));
    }

    @Test
    public void roleIsAddedOnceByNameEditedAndDeletedOneAndSeveral() throws Exception
    {
        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.post("/aopm/aopm502", "save", "save", "rolename", "t7newrole", "statusid", "2", "description", "t7").contains("新增角色成功"));
        // Adding the same role name twice is refused with the duplicate-name message.
        assertTrue(c.post("/aopm/aopm502", "save", "save", "rolename", "t7newrole", "statusid", "2", "description", "t7").contains("新增角色名重复"));
        // The role id is assigned by the site, so it is read back by name for the later requests.
        String roleid = WebSite.value("select roleid from topmrole where rolename='t7newrole'");
        assertTrue(c.get("/aopm/aopm501?selectID=1&selectMsg=" + roleid).contains("t7newrole"));

        assertTrue(c.get("/aopm/aopm503?roleid=" + roleid).contains("value=\"t7newrole\""));
        c.post("/aopm/aopm503", "save", "save", "roleid", roleid, "rolename", "t7newedited", "statusid", "1", "description", "t7");
        String list = c.get("/aopm/aopm501?selectID=1&selectMsg=" + roleid);
        // After the status is edited to 1, the list shows the role as invalid.
        assertTrue(list.contains("t7newedited") && list.contains("无效"));

        assertTrue(c.get("/aopm/aopm504?roleid=" + roleid).contains("删除角色成功"));
        assertFalse(c.get("/aopm/aopm501?selectID=1&selectMsg=" + roleid).contains("t7newedited"));

        role(920031);
        role(920032);
        assertTrue(c.post("/aopm/aopm505", "check", "920031", "check", "920032").contains("删除多条角色成功"));
        assertEquals("0", WebSite.value("select count(*) from topmrole where roleid in (920031,920032)"));
    }

    @Test
    public void roleIsGivenToOperatorsAndWithdrawn() throws Exception
    {
        role(920041);
        operator(920051);
        operator(920052);
        operator(920053);
        WebSite.Client c = WebSite.admin("admin", "admin");
        // The form offers each operator as a check value.
        assertTrue(c.get("/aopm/aopm507?roleid=920041").contains("name=\"check\" value=\"920051\""));
        assertTrue(c.post("/aopm/aopm507", "save", "save", "roleid", "920041", "check", "920051", "check", "920052", "check", "920053")
            .contains("编辑角色用户成功"));
        String list = c.get("/aopm/aopm506?roleid=920041");
        assertTrue(list.contains("t7user920051") && list.contains("t7user920053"));

        c.get("/aopm/aopm508?roleid=920041&userid=920051");
        list = c.get("/aopm/aopm506?roleid=920041");
        assertFalse(list.contains("t7user920051"));
        assertTrue(list.contains("t7user920052"));

        c.post("/aopm/aopm509", "roleid", "920041", "check", "920052", "check", "920053");
        assertFalse(c.get("/aopm/aopm506?roleid=920041").contains("t7user"));
    }

    @Test
    public void roleIsGivenFunctionsWithCheckedPowersAndWithdrawn() throws Exception
    {
        role(920061);
        function("T7F920061");
        function("T7F920062");
        function("T7F920063");
        // AOPM511 offers the functions the operators of the organisation hold
        operator(920061);
        // AOPM511 lists only functions that some operator of the organisation holds. Granting all
        // three to one operator makes them appear.
        WebSite.sql("insert into topmuserfunction (userid,functionid,powerid) select 920061,functionid,1 from topmfunction where functionid like 'T7F92006%'");
        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.get("/aopm/aopm511?roleid=920061").contains("name=\"poweridT7F920061\" value=\"2\""));
        assertTrue(c.post("/aopm/aopm511", "save", "save", "roleid", "920061", "check", "T7F920061", "poweridT7F920061", "2",
            "poweridT7F920061", "8", "check", "T7F920062", "check", "T7F920063").contains("编辑角色功能成功"));
        assertEquals("10", WebSite.value("select powerid from topmrolefunction where roleid=920061 and functionid='T7F920061'"));
        String list = c.get("/aopm/aopm510?roleid=920061");
        assertTrue(list.contains("t7nameT7F920061") && list.contains("新增 删除") && list.contains("t7nameT7F920063"));
        // Posting with nothing ticked still reports success.
        assertTrue(c.post("/aopm/aopm511", "save", "save", "roleid", "920061").contains("编辑角色功能成功"));   // none ticked

        c.get("/aopm/aopm512?roleid=920061&functionid=T7F920061");
        list = c.get("/aopm/aopm510?roleid=920061");
        assertFalse(list.contains("t7nameT7F920061"));
        assertTrue(list.contains("t7nameT7F920062"));

        c.post("/aopm/aopm513", "roleid", "920061", "check", "T7F920062", "check", "T7F920063");
        assertFalse(c.get("/aopm/aopm510?roleid=920061").contains("t7name"));
    }

    @Test
    public void grantedAndWithdrawnRightChangeWhatAnotherOperatorMayOpen() throws Exception
    {
        operator(920071);
        WebSite.Client admin = WebSite.admin("admin", "admin");
        // This grants the AOPM2 function to the new operator with power 1 only.
        admin.post("/aopm/aopm307", "save", "save", "functionid", "AOPM2", "check", "920071", "powerid920071", "1");

        WebSite.Client op = WebSite.admin("t7op920071", "pw");
        String page = op.get("/aopm/aopm201");
        // aopm201 opens, with neither an authorization error nor a login form, while aopm202 is
        // refused.
        assertFalse(page.contains("authorerror") || page.contains("name=\"verify\""));
        assertTrue(op.get("/aopm/aopm202").contains("authorerror"));

        admin.get("/aopm/aopm308?functionid=AOPM2&userid=920071");
        // After withdrawal the operator has no function rows left, so value returns null.
        assertNull(WebSite.value("select powerid from topmuserfunction where userid=920071"));
        // A fresh login after the withdrawal is refused on aopm201.
        assertTrue(WebSite.admin("t7op920071", "pw").get("/aopm/aopm201").contains("authorerror"));
    }
}
