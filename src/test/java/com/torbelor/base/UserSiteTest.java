/*
 * Drives the public user site over HTTP, covering registration through an SMS code, login with and
 * without a verification code, profile editing with photo upload, password change, recovery by
 * mail or SMS, logout and self-deletion. Users seeded by user take ids 980000..989999, while
 * accounts the site creates itself are found by the u14 login-name prefix. clean runs before and
 * after each test. It removes uploaded files recorded in files, then dependent rows, then the
 * users, and finally the SMS queue rows for the 1399801 test numbers. Some tests read queued SMS
 * text or the database directly to learn what the site produced.
 */
package com.torbelor.base;

import static com.torbelor.WebSite.fields;
import static com.torbelor.WebSite.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.torbelor.WebSite;
import com.torbelor.util.Sxit3DES;

/** User site: registration, login, own profile, password change and recovery, logout, account deletion. */
public class UserSiteTest
{
    /**
     * This is the upload directory in the webapp source tree, where saved photos are written and
     * where tests look them up by stored filename.
     */
    private static final String IMAGES = "src/main/webapp/upload/";
    /**
     * This subquery selects every account with the u14 prefix, so clean also reaches users whose
     * ids the site assigned during registration.
     */
    private static final String USERS = "select userid from trususer where loginname like 'u14%'";
    /**
     * Files a test creates or causes to be created are listed here so clean can delete them
     * whatever the outcome.
     */
    private final List<File> files = new ArrayList<File>();

    static void user(long userid, String loginname, String password, int statusid, String email, String mobileno) throws Exception
    {
        // Unlike operators, users store the password through Sxit3DES, which the recovery test
        // relies on. The filename starts empty, and roleid and rankid are fixed.
        WebSite.sql("insert into trususer (userid,roleid,rankid,loginname,password,username,email,mobileno,filename,statusid,createdate) values (?,2,1,?,?,?,?,?,'',?,now())",
            userid, loginname, Sxit3DES.DESEncoder(password), loginname, email, mobileno, statusid);
    }

    static WebSite.Client login(String loginname, String password) throws Exception
    {
        WebSite.Client c = new WebSite.Client();
        // No verify1 field is sent. The tests show login succeeding without one, while a code that
        // is sent must match.
        c.post("/wbas/wbas201", "_loginname", loginname, "_password", password);
        return c;
    }

    @Before
    @After
    public void clean() throws Exception
    {
        // Uploaded files are deleted before the rows, because the filenames were already captured
        // during the test.
        for (File f : files) f.delete();
        // Dependent tables are emptied before trususer, because their USERS subquery can only find
        // test users while those trususer rows still exist.
        WebSite.sql("delete from truslog where userid between 980000 and 989999 or userid in (" + USERS + ")");
        WebSite.sql("delete from tfrmuser where userid in (" + USERS + ")");
        WebSite.sql("delete from trususerdependency where userid in (" + USERS + ")");
        WebSite.sql("delete from trususer where loginname like 'u14%' or userid between 980000 and 989999");
        // Registration and SMS recovery queue messages to the 1399801 numbers in these queue
        // tables.
        WebSite.sql("delete from tsmsqueue where destinationaddr like '1399801%'");
        WebSite.sql("delete from tcmpqueue where destinationaddr like '1399801%'");
    }

    @Test
    public void registrationRefusesBadNamesAndWrongCodeThenSavesTheFormAndTheAccountLogsIn() throws Exception
    {
        user(980001, "u14taken", "pw", 2, "", "");
        WebSite.Client c = new WebSite.Client();
        assertTrue(c.get("/wrus/wrus002a").contains("name=\"mobileNo\""));
        // A login name starting with a digit and one containing sys get the same refusal, while an
        // existing name gets the separate duplicate message.
        assertTrue(c.post("/wrus/wrus002b", "userType", "Y", "loginName", "1u14", "mobileNo", "13998014001").contains("新增用户帐号存在"));
        assertTrue(c.post("/wrus/wrus002b", "userType", "Y", "loginName", "u14sys", "mobileNo", "13998014001").contains("新增用户帐号存在"));
        assertTrue(c.post("/wrus/wrus002b", "userType", "Y", "loginName", "u14taken", "mobileNo", "13998014001").contains("新增用户帐号重复"));

        // WRUS002B queues the mobile code for the SMS gateway, after the WRUS content text
        assertTrue(c.post("/wrus/wrus002b", "userType", "Y", "loginName", "u14reg", "mobileNo", "13998014001").contains("name=\"mobileNoPassword\""));
        // The registration code is read from the queued SMS text rather than from any page, since
        // the page never shows it.
        Matcher m = Pattern.compile("您的注册验证码：(\\d+)").matcher(WebSite.value("select content from tsmsqueue where destinationaddr='13998014001'"));
        assertTrue(m.find());
        String code = m.group(1);
        // An altered code is refused, and the correct one then returns the detail form with the
        // province list and photo field.
        assertTrue(c.post("/wrus/wrus002c", "mobileNoPassword", "x" + code).contains("新增用户验证码错"));
        String form = c.post("/wrus/wrus002c", "mobileNoPassword", code);
        assertTrue(form.contains("北京") && form.contains("name=\"filename\""));
        assertTrue(c.multipart("/wrus/wrus002d", fields("username", "U14Reg", "email", "u14reg@localhost", "provinceid", "2"), file("me.jpg", "U14JPEG"))
            .contains("新增用户成功"));

        // The lookup matches every submitted value, so a non-null result shows the whole form was
        // saved on one row.
        String file = WebSite.value("select filename from trususer where loginname='u14reg' and mobileno='13998014001' and username='U14Reg' and provinceid=2");
        assertNotNull(file);
        files.add(new File(IMAGES + file));
        // The uploaded content U14JPEG is 7 characters, so a length of 7 shows the file was
        // written exactly as sent.
        assertTrue(new File(IMAGES + file).length() == 7);
        // The new account's password is the SMS code, and a successful login redirects to wrus003.
        assertTrue(new WebSite.Client().post("/wbas/wbas201", "_loginname", "u14reg", "_password", code).contains("../wrus/wrus003"));
    }

    @Test
    public void loginRefusesWrongPasswordCodeAndFrozenAccountAndProtectedPagesAskForIt() throws Exception
    {
        user(980002, "u14login", "pw", 2, "", "");
        user(980003, "u14frozen", "pw", 1, "", "");
        WebSite.Client c = new WebSite.Client();
        String page = c.get("/wrus/wrus003");
        assertTrue(page.contains("name=\"_loginname\"") && page.contains("value=\"/wrus/wrus003\""));
        assertTrue(c.post("/wbas/wbas201", "_loginname", "u14login", "_password", "bad").contains("账号密码验证码错误"));
        assertTrue(c.post("/wbas/wbas201", "_loginname", "u14frozen", "_password", "pw").contains("用户被冻结"));
        // The code fails once with an extra character and then fails again unchanged, because one
        // try uses it up. A new code must be fetched for the successful login.
        String code = c.get("/verify.jsp").trim();
        assertTrue(c.post("/wbas/wbas201", "_loginname", "u14login", "_password", "pw", "verify1", "x" + code).contains("账号密码验证码错误"));
        assertTrue(c.post("/wbas/wbas201", "_loginname", "u14login", "_password", "pw", "verify1", code).contains("账号密码验证码错误"));
        code = c.get("/verify.jsp").trim();
        String session = c.cookies.get("JSESSIONID");
        assertTrue(c.post("/wbas/wbas201", "_loginname", "u14login", "_password", "pw", "verify1", code).contains("u14login"));
        assertFalse(session.equals(c.cookies.get("JSESSIONID")));   // a new session id after login

        WebSite.Client back = new WebSite.Client();
        // With no verification code but a _backPage, login returns to the profile page, which
        // shows the user's own values.
        page = back.post("/wbas/wbas201", "_loginname", "u14login", "_password", "pw", "_backPage", "/wrus/wrus003");
        assertTrue(back.url.endsWith("/wrus/wrus003"));
        assertTrue(page.contains("value=\"u14login\""));
    }

    @Test
    public void profileShowsTheValuesAndSavesEditsWithANewPhoto() throws Exception
    {
        user(980004, "u14prof", "pw", 2, "u14prof@localhost", "13998014004");
        File old = new File(IMAGES + "u14old.jpg");
        files.add(old);
        // An empty file stands in for the current photo so the test can check that saving a new
        // photo removes it.
        new FileOutputStream(old).close();
        WebSite.sql("update trususer set city='Oldtown', filename='u14old.jpg' where userid=980004");

        WebSite.Client c = login("u14prof", "pw");
        String page = c.get("/wrus/wrus003");
        assertTrue(page.contains("value=\"Oldtown\"") && page.contains("value=\"u14prof@localhost\"") && page.contains("../upload/u14old.jpg"));
        assertTrue(c.multipart("/wrus/wrus003b", fields("username", "U14Prof", "email", "u14prof@localhost", "mobileno", "13998014004",
            "city", "Newtown", "provinceid", "1", "field1", "u14extra"), file("new.png", "U14JPEG")).contains("编辑用户成功"));

        String file = WebSite.value("select filename from trususer where userid=980004");
        files.add(new File(IMAGES + file));
        // The stored name keeps the uploaded .png extension, the new file exists, and the previous
        // photo file has been deleted.
        assertTrue(file.endsWith(".png") && new File(IMAGES + file).exists() && !old.exists());
        page = c.get("/wrus/wrus003");
        assertTrue(page.contains("value=\"Newtown\"") && page.contains("value=\"U14Prof\"") && page.contains("value=\"u14extra\"")
            && page.contains("../upload/" + file));
    }

    @Test
    public void passwordChangeRefusesWrongOldAndMismatchThenTheNewOneLogsIn() throws Exception
    {
        user(980005, "u14pass", "old", 2, "", "");
        WebSite.Client c = login("u14pass", "old");
        assertTrue(c.get("/wbas/wbas101").contains("name=\"fixpassword\""));
        assertTrue(c.post("/wbas/wbas101", "save", "save", "oldpassword", "bad", "password", "n", "fixpassword", "n").contains("原密码错误"));
        assertTrue(c.post("/wbas/wbas101", "save", "save", "oldpassword", "old", "password", "n1", "fixpassword", "n2").contains("新密码与确认密码不同"));
        assertTrue(c.post("/wbas/wbas101", "save", "save", "oldpassword", "old", "password", "new", "fixpassword", "new").contains("修改密码成功"));

        assertTrue(login("u14pass", "new").get("/wbas/wbas101").contains("name=\"fixpassword\""));
        assertTrue(new WebSite.Client().post("/wbas/wbas201", "_loginname", "u14pass", "_password", "old").contains("账号密码验证码错误"));
    }

    @Test
    public void recoveryMailsThePasswordByEmailAndQueuesItBySms() throws Exception
    {
        // The mail server parameter has the form host:port. Only the part after the colon is used
        // as GreenMail's port, so a value ending in :3025 starts the capture server on port 3025.
        String server = WebSite.value("select parametername from trusparameter where moduleid='WBAS' and parameterid='server'");
        GreenMail smtp = new GreenMail(new ServerSetup(Integer.parseInt(server.substring(server.indexOf(':') + 1)), "127.0.0.1", "smtp"));
        smtp.start();
        try
        {
            user(980006, "u14mail", "secret6", 2, "u14mail@localhost", "");
            user(980007, "u14sms", "secret7", 2, "", "13998014007");
            WebSite.Client c = new WebSite.Client();
            assertTrue(c.get("/wbas/wbas301").contains("name=\"loginname1\""));
            assertTrue(c.post("/wbas/wbas301", "save", "save", "searchtype", "Y", "loginname", "u14mail", "email", "u14mail@localhost").contains("注意查收"));
            // This waits up to 5000 ms for exactly one message to arrive.
            assertTrue(smtp.waitForIncomingEmail(5000, 1));
            MimeMessage mail = smtp.getReceivedMessages()[0];
            assertEquals("u14mail@localhost", mail.getAllRecipients()[0].toString());
            // The mail carries the plain password, so recovery sends the original value and not
            // the 3DES form stored by user.
            assertTrue(((String) mail.getContent()).contains("secret6"));

            // Search type N with loginname1 and a mobile number chooses the SMS path instead of
            // mail.
            assertTrue(c.post("/wbas/wbas301", "save", "save", "searchtype", "N", "loginname1", "u14sms", "mobileno", "13998014007").contains("注意查收"));
            assertTrue(WebSite.value("select content from tsmsqueue where destinationaddr='13998014007'").contains("secret7"));
            // A 139 number also gets one row in tcmpqueue, matching the prefix routing checked in
            // CommonTest.
            assertEquals("1", WebSite.value("select count(*) from tcmpqueue where destinationaddr='13998014007'"));
            // Still only one mail has arrived, so the SMS recovery sent none.
            assertEquals(1, smtp.getReceivedMessages().length);
        } finally
        {
            // Stopping in finally releases the port even when an assertion fails.
            smtp.stop();
        }
    }

    @Test
    public void logoutAndAccountDeletionEndTheLogin() throws Exception
    {
        user(980008, "u14bye", "pw", 2, "", "");
        WebSite.Client c = login("u14bye", "pw");
        assertTrue(c.get("/wrus/wrus003").contains("value=\"u14bye\""));
        assertTrue(c.get("/wbas/wbas103").contains("退出系统成功"));
        assertTrue(c.get("/wrus/wrus003").contains("name=\"_loginname\""));

        c = login("u14bye", "pw");
        // wrus004 deletes the logged-in user's own account, and the row count confirms it is gone.
        assertTrue(c.get("/wrus/wrus004").contains("删除用户成功"));
        assertEquals("0", WebSite.value("select count(*) from trususer where userid=980008"));
        assertTrue(new WebSite.Client().post("/wbas/wbas201", "_loginname", "u14bye", "_password", "pw").contains("账号密码验证码错误"));
    }
}
