/*
 * Adds a new registered user from a multipart admin form. One pass over the upload stream writes
 * files to disk under generated names and collects form fields into local values; fields whose
 * names contain "field" are collected into a map as extra attributes. The login name is then
 * checked against Topmuser, Trususer and the configured blocked fragments before any database
 * write. The Trususer rows and one Trususerdependency row per extra field are inserted in a single
 * transaction. Every outcome forwards to the message page with a log entry, and the finally block
 * rolls back an unfinished transaction and closes the connection.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.MultipartHeader;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.common.UploadReader;
import com.torbelor.operator.OperatorException;
import com.torbelor.operator.Topmuser;
import com.torbelor.util.Sxit3DES;

import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUS002BServlet extends ServletAdminBase {
  /**
   * Sets operationRight, a field inherited from ServletAdminBase, to this screen's right code
   * "ARUS0,2".
   */
  public ARUS002BServlet() {
    operationRight = "ARUS0,2";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws
      Exception {
    String nextPage = "";
    Connection con = null;
    boolean autoCommit = false;
    boolean inTransaction = false;
    Trususer trususer = null;
    Topmuser myMember = (Topmuser) request.getSession().getAttribute(
        "_currentUser");
    try {
      con = ConnPoolHandler.getConnection();
      // The comma-separated AOPM qianzhui config values are later matched against the login name,
      // and any match rejects it.
      String[] qianzhuis = getConfig("AOPM", "qianzhui").split(",");
      // Holds each body value read from an uploaded file; the reader returns 255 at the end of a
      // file body.
      int c = 0;
      UploadReader uploadReader = new UploadReader(request);
      // The new user's id is taken from the sequence before the form is read, so an id is used up
      // even when validation later rejects the request.
      long userid = KeyContainer.getNewSequence(con, "trususerid");
      // Numeric fields keep 0 and text fields keep "" when the form does not send them; statusid
      // defaults to 2 and createdate to the current time.
      long roleid = 0; //用户角色ID
      long rankid = 0; //用户等级ID
      String loginname = "";
      String password = "";

      String username = "";
      int isregister = 0;
      String licenceno = "";
      String licenceno2 = "";
      String filename = "";
      long logoid = 0;
      String country = "";
      String nation = "";
      String homeplace = "";
      String nativeplace = "";
      String residentplace = "";
      String stature = "";
      String avoirdupois = "";
      String health = "";
      int sex = 0;
      Timestamp birthday = null;
      int isbirthday = 0;
      int married = 0;
      long certificateid = 0;
      String certificatecode = "";
      String email = "";
      String mobileno = "";
      int ismobileno = 0;
      String phoneno = "";
      long provinceid = 0;
      String city = "";
      String postalcode = "";
      String address = "";
      int isaddress = 0;
      String qq = "";
      String icq = "";
      String msn = "";
      String homepage = "";
      String blog = "";
      String bbs = "";
      String companyname = "";
      String quarters = "";
      String responsibility = "";
      int isunits = 0;
      String contacter = "";
      String contacteremail = "";
      String contacterfax = "";
      String contactertel = "";
      long servicedomain = 0;
      String domain = "";
      String servicecontent = "";
      String content = "";
      long servicehour = 0;
      String hour = "";
      long servicesite = 0;
      String site = "";
      int isexperience = 0;
      String experience = "";
      long industryid = 0;
      long jobid = 0;
      String jobyear = "";
      long educationid = 0;
      String university = "";
      String profession = "";
      long incomeid = 0;
      int politicsid = 0;
      int faithid = 0;
      String interest = "";
      String speciality = "";
      String memo = "";
      Timestamp createdate = new Timestamp(System.currentTimeMillis());
      int statusid = 2;
      int issecrecy = 0;
      // staffid and corporationid come from the logged-in user in the session, not from the form.
      long staffid = myMember.getStaffid();
      long corporationid = myMember.getTemp5();
      String message = "";
      String description = "";
      String nickname = "";
      long award = 0;
      String signature = "";
      // Collects the dynamic form fields, keyed by parameter name, that become Trususerdependency
      // rows after the main insert.
      HashMap hashmap = new HashMap();
      //上传的图片的share名称
      String _filename = "";
      // Image and flash uploads go under the ARUS path directory and all other files under path2.
      String _path = getConfig("ARUS", "path");
      String _path2 = this.getConfig("ARUS", "path2");
      // Reads parts in stream order until getHeader returns null; each file body must be consumed
      // before the next header can be read, which is why blank file inputs are skipped explicitly.
      for (MultipartHeader header;
           (header = uploadReader.getHeader()) != null; ) {

        if (header.isFile()) {

          // An empty file name means the file input was left blank; skipFile consumes its body
          // without writing anything.
          if (header.getFileName().compareTo("") == 0) {
            uploadReader.skipFile();
          }
          else {
            String paramName = header.getParamName(); //form标识 for文件
            //Now write file out
            int aPos = header.getFileName().lastIndexOf(".");
            String houzhui = aPos < 0 ? "" :
                header.getFileName().substring(aPos).toLowerCase();
            // The stored name drops the uploaded name: it is the current milliseconds followed by
            // getRandomID() and the extension.
            String fileName = new StringBuffer().append(Long.toString(System.currentTimeMillis())).
                append(getRandomID()).append(houzhui).toString();
            // Only the part named filename is recorded for the user row; other file parts are
            // written to disk but not referenced.
            if (paramName.equals("filename")) {
              _filename = fileName;
            }
            FileOutputStream foStream;
            // Only the lowercased extension picks the target directory: .swf, .gif, .jpg, .jpeg,
            // .png and .bmp go to _path and everything else to _path2.
            if (houzhui.equals(".swf") || houzhui.equals(".gif") ||
                houzhui.equals(".jpg") || houzhui.equals(".jpeg") ||
                houzhui.equals(".png") || houzhui.equals(".bmp")) { //图片或flash
              foStream = new FileOutputStream(new StringBuffer().append(_path).
                  append(fileName).toString());
            }
            else {
              foStream = new FileOutputStream(new StringBuffer().append(_path2).
                  append(fileName).toString());
            }

            //读到255为文件体结束
            try {
              // Copies values one at a time until the 255 end marker; the finally block closes the
              // stream even if reading throws.
              while ( (c = uploadReader.getBodyChar()) != 255) {
                foStream.write(c);
              }
            }
            finally {
              foStream.close();
            }

          }
        }
        else { //all other header types. use params
          // Each name is tested against every field below and is not stopped after a match.
          // Numeric fields are parsed only when the value is non-empty, so bad digits throw
          // NumberFormatException and reach the generic catch. Text fields take the value as
          // returned.
          String name = header.getParamName();
          String value = uploadReader.getParamValue();
          if (name.equals("roleid")) {
            if (value != null && !value.equals("")) {
              roleid = Long.parseLong(value);
            }
          }
          if (name.equals("rankid")) {
            if (value != null && !value.equals("")) {
              rankid = Long.parseLong(value);
            }
          }
          if (name.equals("loginname")) {
            loginname = value;
          }
          if (name.equals("password")) {
            password = value;
          }
          if (name.equals("username")) {
            username = value;
          }
          if (name.equals("isregister")) {
            if (value != null && !value.equals("")) {
              isregister = Integer.parseInt(value);
            }
          }
          if (name.equals("licenceno")) {
            licenceno = value;
          }
          if (name.equals("licenceno2")) {
            licenceno2 = value;
          }
          if (name.equals("logoid")) {
            if (value != null && !value.equals("")) {
              logoid = Long.parseLong(value);
            }
          }
          if (name.equals("country")) {
            country = value;
          }
          if (name.equals("nation")) {
            nation = value;
          }
          if (name.equals("homeplace")) {
            homeplace = value;
          }
          if (name.equals("nativeplace")) {
            nativeplace = value;
          }
          if (name.equals("residentplace")) {
            residentplace = value;
          }
          if (name.equals("stature")) {
            stature = value;
          }
          if (name.equals("avoirdupois")) {
            avoirdupois = value;
          }
          if (name.equals("health")) {
            health = value;
          }
          if (name.equals("sex")) {
            if (value != null && !value.equals("")) {
              sex = Integer.parseInt(value);
            }
          }
          if (name.equals("birthday")) {
            if (value != null && !value.equals("")) {
              // Timestamp.valueOf needs a time part, so " 0:0:0.0" is appended to a yyyy-mm-dd
              // value to give midnight of that day; any other format throws
              // IllegalArgumentException and reaches the generic catch.
              birthday = Timestamp.valueOf(new StringBuffer().append(value).
                  append(" 0:0:0.0").toString());
            }
          }
          if (name.equals("isbirthday")) {
            if (value != null && !value.equals("")) {
              isbirthday = Integer.parseInt(value);
            }
          }
          if (name.equals("married")) {
            if (value != null && !value.equals("")) {
              married = Integer.parseInt(value);
            }
          }
          if (name.equals("certificateid")) {
            if (value != null && !value.equals("")) {
              certificateid = Long.parseLong(value);
            }
          }

          if (name.equals("certificatecode")) {
            certificatecode = value;
          }
          if (name.equals("email")) {
            email = value;
          }
          if (name.equals("mobileno")) {
            mobileno = value;
          }
          if (name.equals("ismobileno")) {
            if (value != null && !value.equals("")) {
              ismobileno = Integer.parseInt(value);
            }
          }
          if (name.equals("phoneno")) {
            phoneno = value;
          }
          if (name.equals("provinceid")) {
            if (value != null && !value.equals("")) {
              provinceid = Long.parseLong(value);
            }
          }
          if (name.equals("city")) {
            city = value;
          }
          if (name.equals("postalcode")) {
            postalcode = value;
          }
          if (name.equals("address")) {
            address = value;
          }
          if (name.equals("isaddress")) {
            if (value != null && !value.equals("")) {
              isaddress = Integer.parseInt(value);
            }
          }
          if (name.equals("qq")) {
            qq = value;
          }
          if (name.equals("icq")) {
            icq = value;
          }
          if (name.equals("msn")) {
            msn = value;
          }
          if (name.equals("homepage")) {
            homepage = value;
          }
          if (name.equals("blog")) {
            blog = value;
          }
          if (name.equals("bbs")) {
            bbs = value;
          }
          if (name.equals("companyname")) {
            companyname = value;
          }
          if (name.equals("quarters")) {
            quarters = value;
          }
          if (name.equals("responsibility")) {
            responsibility = value;
          }
          if (name.equals("isunits")) {
            if (value != null && !value.equals("")) {
              isunits = Integer.parseInt(value);
            }
          }
          if (name.equals("contacter")) {
            contacter = value;
          }
          if (name.equals("contacteremail")) {
            contacteremail = value;
          }
          if (name.equals("contacterfax")) {
            contacterfax = value;
          }
          if (name.equals("contactertel")) {
            contactertel = value;
          }
          if (name.equals("servicedomain")) {
            if (value != null && !value.equals("")) {
              servicedomain = Long.parseLong(value);
            }
          }
          if (name.equals("domain")) {
            domain = value;
          }
          if (name.equals("servicecontent")) {
            servicecontent = value;
          }
          if (name.equals("content")) {
            content = value;
          }
          if (name.equals("servicehour")) {
            if (value != null && !value.equals("")) {
              servicehour = Long.parseLong(value);
            }
          }
          if (name.equals("hour")) {
            hour = value;
          }
          if (name.equals("servicesite")) {
            if (value != null && !value.equals("")) {
              servicesite = Long.parseLong(value);
            }
          }
          if (name.equals("site")) {
            site = value;
          }
          if (name.equals("isexperience")) {
            if (value != null && !value.equals("")) {
              isexperience = Integer.parseInt(value);
            }
          }
          if (name.equals("experience")) {
            experience = value;
          }
          if (name.equals("industryid")) {
            if (value != null && !value.equals("")) {
              industryid = Long.parseLong(value);
            }
          }
          if (name.equals("jobid")) {
            if (value != null && !value.equals("")) {
              jobid = Long.parseLong(value);
            }
          }
          if (name.equals("jobyear")) {
            jobyear = value;
          }
          if (name.equals("educationid")) {
            if (value != null && !value.equals("")) {
              educationid = Long.parseLong(value);
            }
          }
          if (name.equals("university")) {
            university = value;
          }
          if (name.equals("profession")) {
            profession = value;
          }
          if (name.equals("incomeid")) {
            if (value != null && !value.equals("")) {
              incomeid = Long.parseLong(value);
            }
          }
          if (name.equals("politicsid")) {
            if (value != null && !value.equals("")) {
              politicsid = Integer.parseInt(value);
            }
          }
          if (name.equals("faithid")) {
            if (value != null && !value.equals("")) {
              faithid = Integer.parseInt(value);
            }
          }
          if (name.equals("interest")) {
            interest = value;
          }
          if (name.equals("speciality")) {
            speciality = value;
          }
          if (name.equals("memo")) {
            memo = value;
          }
          if (name.equals("statusid")) {
            if (value != null && !value.equals("")) {
              statusid = Integer.parseInt(value);
            }
          }
          if (name.equals("issecrecy")) {
            if (value != null && !value.equals("")) {
              issecrecy = Integer.parseInt(value);
            }
          }
          if (name.equals("message")) {
            message = value;
          }
          if (name.equals("description")) {
            description = value;
          }
          if (name.equals("nickname")) {
            nickname = value;
          }
          if (name.equals("award")) {
            if (value != null && !value.equals("")) {
              award = Long.parseLong(value);
            }
          }
          if (name.equals("signature")) {
            signature = value;
          }
          // Any name containing "field" at any position is stored, and a repeated name keeps its
          // last value.
          if (name.indexOf("field") != -1) { //保存动态
            hashmap.put(name, value);
          }

        }
      } //endfor

      //把中间变量的值放到真实变量
      filename = _filename;

      // The login name must be new in both Topmuser and Trususer. Each check sets messageID before
      // throwing, so the matching catch blocks do not set one. These checks and the fragment test
      // run before the transaction, so a rejection needs no rollback.
      boolean hasSameName = Topmuser.isExist(con, //判断是否存在相同loginname
                                             loginname);
      if (hasSameName == true) {
        request.setAttribute("messageID", "新增用户帐号重复"); //判断是否存在相同loginname
        throw new OperatorException();
      }

      hasSameName = Trususer.isExist(con,
                                     loginname);
      if (hasSameName == true) {
        request.setAttribute("messageID", "新增用户帐号重复"); //判断是否存在相同loginname
        throw new RegisteruserException();
      }

      //开始验证前缀
      for (int i = 0; i < qianzhuis.length; i++) {
        String qianzhui = qianzhuis[i];
        if (loginname.length() >= qianzhui.length()) {
          String s1 = loginname.toLowerCase();
          String s2 = qianzhui.toLowerCase();
          if (s1.indexOf(s2) != -1) {
            request.setAttribute("messageID", "新增用户帐号存在");
            throw new RegisteruserException();
          }
        }
      }
      //结束验证前缀

      autoCommit = con.getAutoCommit();
      con.setAutoCommit(false);
      inTransaction = true;

      trususer = new Trususer();
      // The password passes through Sxit3DES.DESEncoder, and only that result is given to the
      // insert.
      String tmppassword2 = Sxit3DES.DESEncoder(password); //密码加密
      // Inserts the main user row with all collected values, keyed by the sequence id taken at the
      // start.
      Trususer.insert(con,
                      userid,
                      roleid,
                      rankid,
                      logoid,
                      certificateid,
                      provinceid,
                      industryid,
                      jobid,
                      educationid,
                      incomeid,
                      loginname,
                      tmppassword2,
                      username,
                      isregister,
                      licenceno,
                      licenceno2,
                      filename,
                      country,
                      nation,
                      homeplace,
                      nativeplace,
                      residentplace,
                      stature,
                      avoirdupois,
                      health,
                      sex,
                      birthday,
                      isbirthday,
                      married,
                      certificatecode,
                      email,
                      mobileno,
                      ismobileno,
                      phoneno,
                      city,
                      postalcode,
                      address,
                      isaddress,
                      qq,
                      icq,
                      msn,
                      homepage,
                      blog,
                      bbs,
                      companyname,
                      quarters,
                      responsibility,
                      isunits,
                      contacter,
                      contacteremail,
                      contacterfax,
                      contactertel,
                      servicedomain,
                      domain,
                      servicecontent,
                      content,
                      servicehour,
                      hour,
                      servicesite,
                      site,
                      isexperience,
                      experience,
                      jobyear,
                      university,
                      profession,
                      politicsid,
                      faithid,
                      interest,
                      speciality,
                      memo,
                      createdate,
                      statusid,
                      issecrecy,
                      staffid,
                      corporationid,
                      message,
                      description,
                      nickname,
                      award,
                      signature);

      // Makes a second insert keyed only by the same userid, within the same transaction as the
      // main row.
      Trususer.insert(con,
                      userid);

      Trususerdependency trususerdependency;

      // Each dynamic field becomes its own row with a fresh sequence id and is linked to the user
      // by userid; an empty map adds no rows.
      Iterator iterator = hashmap.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        String fieldname = (String) entry.getKey();
        String fieldvalue = (String) entry.getValue();
        trususerdependency = new Trususerdependency();
        long userdependencyid = KeyContainer.getNewSequence(con,
            "trususerdependencyid");
        Trususerdependency.insert(con,
                                  userdependencyid,
                                  userid,
                                  fieldname,
                                  fieldvalue);
      }

      // After the commit, the mode is restored and the flag is cleared so finally does not roll
      // back. If commit throws, the flag stays set and finally rolls back.
      con.commit();
      con.setAutoCommit(autoCommit);
      inTransaction = false;

      request.setAttribute("messageID", "新增用户成功");
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增用户成功");

    }

    catch (OperatorException e) {
      // messageID was already set before this exception was thrown, so only the return page and
      // the log are set here.
      System.out.println(e);
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增用户数据错");
    }

    catch (RegisteruserException e) {
      // As above, messageID comes from the check that threw, either the duplicate name or the
      // blocked fragment.
      System.out.println(e);
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增用户数据错");
    }

    catch (SQLException e) {
      System.out.println(e);
      request.setAttribute("messageID", "新增用户数据错");
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增用户数据错");
    }

    catch (Exception e) {
      System.out.println(e);
      request.setAttribute("messageID", "新增用户系统错");
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增用户系统错");
    }
    finally {
      // Rolls back only a transaction that was opened and not committed. Rollback errors are
      // printed and not rethrown, so the connection is still closed.
      if (inTransaction) {
        try {
          con.rollback();
          con.setAutoCommit(autoCommit);
        }
        catch (SQLException e) {
          System.out.println(e);
        }
      }
      ConnPoolHandler.closeConnection(con);
    }
    // Every path has set nextPage to the message page by now, so the forward always goes there
    // after the connection is closed.
    RequestDispatcher rd = getServletContext().getRequestDispatcher(
        nextPage);
    rd.forward(request,
               response);
    return nextPage;
  }

}
