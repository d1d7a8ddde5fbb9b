/*
 * Drives the admin HTTP screens for logos, ranks and modules through a WebSite.Client logged in as
 * admin. It checks both the HTML replies and the database rows, read through WebSite.value. Each
 * test adds a record, edits it, deletes it singly, then inserts two rows by SQL and deletes them
 * together. Test rows are marked by names starting with T9 or by ids 940000-949999, so clean can
 * remove them; uploaded pictures are recorded in files and deleted as well.
 */
package com.torbelor.registeruser;

import static com.torbelor.WebSite.fields;
import static com.torbelor.WebSite.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.torbelor.WebSite;

/** Admin screens of the user logos (ARUS101-105), ranks (ARUS201-205) and user modules (ARUS301-305). */
public class LogoRankModuleScreensTest
{
    /**
     * Directory where logo uploads are stored, relative to the working directory; the list page
     * refers to the same files as ../upload/.
     */
    private static final String IMAGES = "src/main/webapp/upload/";
    /**
     * Every upload file seen during a test, so clean removes them even when an assertion fails
     * midway.
     */
    private final List<File> files = new ArrayList<File>();

    /**
     * The same method runs before and after each test, so rows left by an aborted run cannot break
     * lookups by name such as logoname='T9Logo'.
     */
    @Before
    @After
    public void clean() throws Exception
    {
        for (File f : files) f.delete();
        WebSite.sql("delete from truslogo where logoname like 'T9%' or logoid between 940000 and 949999");
        WebSite.sql("delete from trusrank where rankname like 'T9%' or rankid between 940000 and 949999");
        WebSite.sql("delete from trusmodule where moduleid like 'T9%'");
    }

    @Test
    public void logosAreAddedWithAPictureEditedAndDeleted() throws Exception
    {
        WebSite.Client c = WebSite.admin("admin", "admin");
        // The add form must post as multipart, otherwise the picture cannot be uploaded.
        assertTrue(c.get("/arus/arus102a").contains("multipart/form-data"));
        // The body "T9PNG" is 5 bytes, so a stored file of length 5 shows the bytes arrived
        // unchanged; the stored name must keep the .png extension.
        assertTrue(c.multipart("/arus/arus102b", fields("logoname", "T9Logo"), file("t9.png", "T9PNG")).contains("新增logo成功"));
        String logoid = WebSite.value("select logoid from truslogo where logoname='T9Logo'");
        String filename = WebSite.value("select filename from truslogo where logoid=?", logoid);
        File first = new File(IMAGES + filename);
        files.add(first);
        assertTrue(filename.endsWith(".png") && first.length() == 5);
        String list = c.get("/arus/arus101?selectID=1&selectMsg=" + logoid);
        assertTrue(list.contains("T9Logo") && list.contains("src=\"../upload/" + filename + "\""));

        assertTrue(c.get("/arus/arus103a?logoid=" + logoid).contains("value=\"T9Logo\""));
        // Replacing the picture with a 6-byte gif must write a new file and delete the first one.
        assertTrue(c.multipart("/arus/arus103b", fields("logoid", logoid, "logoname", "T9Logo2"), file("t9b.gif", "T9GIF!"))
            .contains("编辑logo成功"));
        File second = new File(IMAGES + WebSite.value("select filename from truslogo where logoid=?", logoid));
        files.add(second);
        assertTrue(second.length() == 6 && !first.exists());
        // a picture whose name has no extension, after a text field longer than the reader keeps (16 KB)
        String longText = new String(new char[17000]).replace('\0', 'x');
        // The remark field is placed before logoname, so logoname is read only after the oversized
        // field; "t9c" holds 3 bytes, and the previous picture must again be deleted.
        assertTrue(c.multipart("/arus/arus103b", fields("logoid", logoid, "remark", longText, "logoname", "T9Logo2"), file("t9c", "T9C"))
            .contains("编辑logo成功"));
        File third = new File(IMAGES + WebSite.value("select filename from truslogo where logoid=?", logoid));
        files.add(third);
        assertTrue(third.length() == 3 && !second.exists());
        assertTrue(c.get("/arus/arus101?selectID=1&selectMsg=" + logoid).contains("T9Logo2"));

        assertTrue(c.get("/arus/arus104?logoid=" + logoid).contains("删除logo成功"));
        assertFalse(c.get("/arus/arus101?selectID=1&selectMsg=" + logoid).contains("T9Logo2"));

        // Rows with an empty filename, inserted directly, let the multi-delete run without
        // uploads; their ids fall in the range clean removes.
        WebSite.sql("insert into truslogo (logoid,logoname,filename) values (940001,'T9A',''),(940002,'T9B','')");
        assertTrue(c.get("/arus/arus101?selectID=1&selectMsg=940001").contains("name=\"check\" value=\"940001\""));
        // check is posted once for each selected id.
        assertTrue(c.post("/arus/arus105", "check", "940001", "check", "940002").contains("删除多条logo成功"));
        assertEquals("0", WebSite.value("select count(*) from truslogo where logoname like 'T9%'"));
    }

    @Test
    public void ranksAreAddedEditedAndDeleted() throws Exception
    {
        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.get("/arus/arus202").contains("name=\"rankname\""));
        // Posted with save=save to the same path whose GET returned the form.
        assertTrue(c.post("/arus/arus202", "save", "save", "rankname", "T9Rank", "conditionaward", "10", "discountrate", "95",
            "reducefee", "1").contains("新增等级成功"));
        String rankid = WebSite.value("select rankid from trusrank where rankname='T9Rank'");
        assertTrue(c.get("/arus/arus201?selectID=1&selectMsg=" + rankid).contains("T9Rank"));

        assertTrue(c.get("/arus/arus203?rankid=" + rankid).contains("value=\"95\""));
        assertTrue(c.post("/arus/arus203", "save", "save", "rankid", rankid, "rankname", "T9Rank2", "conditionaward", "20",
            "discountrate", "90", "reducefee", "2").contains("编辑等级成功"));
        String list = c.get("/arus/arus201?selectID=1&selectMsg=" + rankid);
        // The list must show the edited discountrate, 90, in a cell of its own.
        assertTrue(list.contains("T9Rank2") && list.contains("<td>90</td>"));

        assertTrue(c.get("/arus/arus204?rankid=" + rankid).contains("删除等级成功"));
        assertFalse(c.get("/arus/arus201?selectID=1&selectMsg=" + rankid).contains("T9Rank2"));

        WebSite.sql("insert into trusrank (rankid,rankname,conditionaward,discountrate,reducefee) values (940001,'T9A',0,100,0),(940002,'T9B',0,100,0)");
        assertTrue(c.get("/arus/arus201?selectID=1&selectMsg=940001").contains("name=\"check\" value=\"940001\""));
        assertTrue(c.post("/arus/arus205", "check", "940001", "check", "940002").contains("删除多条等级成功"));
        assertEquals("0", WebSite.value("select count(*) from trusrank where rankname like 'T9%'"));
    }

    @Test
    public void modulesAreAddedAsATreeEditedAndDeleted() throws Exception
    {
        WebSite.Client c = WebSite.admin("admin", "admin");
        assertTrue(c.get("/arus/arus302").contains("name=\"parentid\""));
        // An empty parentid creates a top-level module; T9M1 must then appear among the parent
        // options on the add form.
        assertTrue(c.post("/arus/arus302", "save", "save", "moduleid", "T9M1", "modulename", "T9Folder", "parentid", "", "isleaf", "1",
            "isactual", "2", "moduleorder", "1", "statusid", "2", "logflag", "2", "description", "").contains("新增模块成功"));
        assertTrue(c.get("/arus/arus302").contains("value=\"T9M1\""));
        assertTrue(c.post("/arus/arus302", "save", "save", "moduleid", "T9M2", "modulename", "T9Leaf", "parentid", "T9M1", "isleaf", "2",
            "isactual", "2", "moduleorder", "1", "statusid", "2", "logflag", "2", "description", "").contains("新增模块成功"));
        String list = c.get("/arus/arus301");
        // The child must be listed after its parent.
        assertTrue(list.indexOf("T9Folder") > 0 && list.indexOf("T9Leaf") > list.indexOf("T9Folder"));

        assertTrue(c.get("/arus/arus303?moduleid=T9M2").contains("selected value=\"T9M1\""));
        assertTrue(c.post("/arus/arus303", "save", "save", "moduleid", "T9M2", "modulename", "T9Leaf2", "parentid", "T9M1", "isleaf", "2",
            "isactual", "2", "moduleorder", "1", "statusid", "2", "logflag", "1", "description", "").contains("编辑模块成功"));
        assertTrue(c.get("/arus/arus301").contains("T9Leaf2"));
        // Changing logflag from 2 to 1 must reach the database, not only the page.
        assertEquals("1", WebSite.value("select logflag from trusmodule where moduleid='T9M2'"));

        assertTrue(c.get("/arus/arus304?moduleid=T9M2").contains("删除模块成功"));
        assertFalse(c.get("/arus/arus301").contains("T9Leaf2"));

        WebSite.sql("insert into trusmodule (moduleid,modulename,parentid,isleaf,isactual,moduleorder,statusid,logflag) values ('T9M3','T9C','T9M1',2,2,1,2,2)");
        assertTrue(c.get("/arus/arus301").contains("name=\"check\" value=\"T9M3\""));
        // Deletes parent T9M1 and its child T9M3 in one request; the count of 0 confirms that both
        // are gone.
        assertTrue(c.post("/arus/arus305", "check", "T9M1", "check", "T9M3").contains("删除多条模块成功"));
        assertEquals("0", WebSite.value("select count(*) from trusmodule where moduleid like 'T9%'"));
    }
}
