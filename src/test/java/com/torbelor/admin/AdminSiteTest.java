/*
 * Exercises the operator side of the site end to end over HTTP. Each test seeds its own rows
 * through operator, drives a WebSite.Client through the login form, protected pages, password
 * change and logout, and checks the returned HTML for expected markers or messages. Seeded user
 * ids stay within 900001..900009, so clean, which runs before and after every test, removes them
 * without touching the admin account that several tests log in with.
 */
package com.torbelor.admin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.torbelor.WebSite;
import com.torbelor.util.SxitMD5;

/** Operator login with verification code, menu, protected pages, change password, logout. */
public class AdminSiteTest
{
    /** An operator of the seed organisation with the given status, holding the given function. */
    static void operator(long userid, String loginname, String password, int statusid, String functionid, int power) throws Exception
    {
        // The password is stored as its SxitMD5 digest, and the login name is reused as the user
        // name. The staffid and powerid columns are fixed at 1.
        WebSite.sql("insert into topmuser (userid,staffid,powerid,username,password,loginname,statusid,createdate) values (?,1,1,?,?,?,?,now())",
            userid, loginname, SxitMD5.MD5Encode(password), loginname, statusid);
        // A single function row with the given power is what the right checks in these tests rely
        // on.
        WebSite.sql("insert into topmuserfunction (userid,functionid,powerid) values (?,?,?)", userid, functionid, power);
    }

    /**
     * Running before as well as after means rows left by an interrupted run are gone before a test
     * inserts the same ids.
     */
    @Before
    @After
    public void clean() throws Exception
    {
        // Rows in topmuserfunction go first, before the topmuser rows they refer to.
        WebSite.sql("delete from topmuserfunction where userid between 900001 and 900009");
        WebSite.sql("delete from topmuser where userid between 900001 and 900009");
    }

    @Test
    public void loginOpensTheMenuAndRefusesWrongPasswordCodeAndFrozenAccount() throws Exception
    {
        WebSite.Client c = new WebSite.Client();
        // The code is the body of /verify.jsp fetched by the same client, so it is tied to that
        // client's session cookie.
        String code = c.get("/verify.jsp").trim();
        // The session id is kept from before login so the check below can show that login hands
        // out a different one.
        String session = c.cookies.get("JSESSIONID");
        // A successful login is recognised by the aopm001 target in the response.
        assertTrue(c.post("/aadm/aadm201", "loginname", "admin", "password", "admin", "verify", code).contains("../aopm/aopm001"));
        assertFalse(session.equals(c.cookies.get("JSESSIONID")));   // a new session id after login

        WebSite.Client bad = new WebSite.Client();
        code = bad.get("/verify.jsp").trim();
        assertTrue(bad.post("/aadm/aadm201", "loginname", "admin", "password", "wrong", "verify", code).contains("账号密码验证码错误"));
        // a code is used up by one try
        assertTrue(bad.post("/aadm/aadm201", "loginname", "admin", "password", "admin", "verify", code).contains("账号密码验证码错误"));
        // A code with an extra character, and then an empty code, are both refused even with the
        // correct password.
        assertTrue(bad.post("/aadm/aadm201", "loginname", "admin", "password", "admin", "verify", "x" + code).contains("账号密码验证码错误"));
        assertTrue(bad.post("/aadm/aadm201", "loginname", "admin", "password", "admin", "verify", "").contains("账号密码验证码错误"));

        // Status 1 makes this operator frozen, and the test expects the frozen message rather than
        // the generic one.
        operator(900001, "frozen900001", "pw", 1, "AADM0", 15);
        WebSite.Client frozen = new WebSite.Client();
        code = frozen.get("/verify.jsp").trim();
        assertTrue(frozen.post("/aadm/aadm201", "loginname", "frozen900001", "password", "pw", "verify", code).contains("用户被冻结"));
    }

    @Test
    public void protectedPageAsksForLoginThenReturnsAndChecksTheRight() throws Exception
    {
        WebSite.Client c = new WebSite.Client();
        // With no login, the protected page returns the login form and carries the requested path
        // as the page to return to.
        String page = c.get("/aadm/aadm101");
        assertTrue(page.contains("name=\"verify\""));
        assertTrue(page.contains("value=\"/aadm/aadm101\""));
        // Sending _backPage with the login makes success land on the page first asked for, not on
        // the menu.
        page = c.post("/aadm/aadm201", "loginname", "admin", "password", "admin", "verify", c.get("/verify.jsp").trim(),
            "_backPage", "/aadm/aadm101");
        assertTrue(c.url.endsWith("/aadm/aadm101"));
        assertTrue(page.contains("oldPassword"));

        // This operator holds only AOPM2, so the password page must answer with an authorization
        // error rather than a login form.
        operator(900002, "noright900002", "pw", 2, "AOPM2", 1);
        WebSite.Client weak = WebSite.admin("noright900002", "pw");
        assertTrue(weak.get("/aadm/aadm101").contains("authorerror"));
    }

    @Test
    public void changePasswordRefusesWrongOldAndMismatchThenTheNewOneLogsIn() throws Exception
    {
        operator(900003, "pass900003", "old", 2, "AADM0", 1);
        WebSite.Client c = WebSite.admin("pass900003", "old");
        assertTrue(c.post("/aadm/aadm101", "save", "save", "oldPassword", "bad", "password", "n", "fixPassword", "n").contains("原密码错误"));
        assertTrue(c.post("/aadm/aadm101", "save", "save", "oldPassword", "old", "password", "n1", "fixPassword", "n2").contains("新密码与确认密码不同"));
        assertTrue(c.post("/aadm/aadm101", "save", "save", "oldPassword", "old", "password", "new", "fixPassword", "new").contains("修改密码成功"));

        // After the change, the new password opens the page and the old one no longer gets past
        // login.
        assertTrue(WebSite.admin("pass900003", "new").get("/aadm/aadm101").contains("oldPassword"));
        assertFalse(WebSite.admin("pass900003", "old").get("/aadm/aadm101").contains("oldPassword"));
    }

    @Test
    public void logoutEndsTheSession() throws Exception
    {
        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.get("/aadm/aadm101").contains("oldPassword"));
        // Opening aadm103 logs out, and the same client's next request for a protected page gets
        // the login form again.
        c.get("/aadm/aadm103");
        assertTrue(c.get("/aadm/aadm101").contains("name=\"verify\""));
    }
}
