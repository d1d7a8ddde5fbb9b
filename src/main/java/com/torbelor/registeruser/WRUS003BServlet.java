/*
 * Handles the edit form submitted by the user stored in the session under "_currentUser1", saving
 * their own record and any uploaded file. perform first loads that user's record by id. It then
 * reads the multipart body part by part: file parts are written to disk under generated names, and
 * plain parameters go into local variables. Those values are copied onto the loaded record. The
 * record update, the removal of the user's dependency rows and the insertion of new rows all run
 * on one connection with auto-commit off, and a single commit ends them. Every outcome ends by
 * forwarding to the same message page with a log entry.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.MultipartHeader;
import com.torbelor.common.ServletBase;
import com.torbelor.common.UploadReader;

import java.io.File;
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

/**
 * 编辑用户
 */
public class WRUS003BServlet
    extends ServletBase {

  /**
   * Sets operationRight to "WRUS0", the same value used by the other user servlets in this
   * package.
   */
  public WRUS003BServlet() {
    operationRight = "WRUS0";
  }

  public String perform(HttpServletRequest request,
                        HttpServletResponse response) throws Exception {

    String nextPage = "";
    Connection con = null;
    // Holds the connection's auto-commit setting from before the transaction, so it can be put
    // back after the commit.
    boolean autoCommit = false; //临时保存连接的自动提交状态
    Trususer trususer = null;
    Trususer myMember = (Trususer) request.getSession().getAttribute(
        "_currentUser1");

    try {
      con = ConnPoolHandler.getConnection();
      //开始操作数据库
      long userid = myMember.getUserid();
      trususer = new Trususer();
      // The record is loaded before the upload is read so that getFilename still returns the
      // stored name when a new file replaces it.
      trususer.create(con, userid);

      int c = 0;
      UploadReader uploadReader = new UploadReader(request);
      MultipartHeader header;

      long roleid = 0;
      long rankid = 0;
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
      Timestamp regdate = new Timestamp(System.currentTimeMillis());
      int statusid = 2;
      int issecrecy = 0;
      long staffid = 0;

      long corporationid = 0;
      String message = "";
      String description = "";
      String nickname = "";
      long award = 0;
      String signature = "";

      HashMap hashmap = new HashMap();

      String _filename = "";
      String _oldfilename = null;
      // The generated file name is appended to these configured values with no separator added, so
      // each value must already end with whatever separator the directory needs.
      String _path = getConfig("WRUS", "path");
      String _path2 = getConfig("WRUS", "path2");
      //处理请求体中的文件和参数
      while ( (header = uploadReader.getHeader()) != null) {
        if (header.isFile()) {
          if (header.getFileName().compareTo("") != 0) { //如果文件名不为空串则为上载文件
            String name = header.getParamName();

            // The suffix is taken from the last dot and lowercased. For example, "me.photo.JPG"
            // has its last dot at 8, so houzhui is ".jpg". A name with no dot gives an empty
            // suffix, so the file goes to _path2.
            int aPos = header.getFileName().lastIndexOf(".");
            String houzhui = aPos < 0 ? "" :
                header.getFileName().substring(aPos).toLowerCase();
            // The current milliseconds, followed by getRandomID and the suffix, form the stored
            // name, so the client's own file name is never used on disk.
            String fileName = Long.toString(System.currentTimeMillis()) +
                this.getRandomID() + houzhui;
            // Only the part whose parameter name is "filename" has its generated name kept for the
            // record.
            if (name.equals("filename"))
              _filename = fileName;
            FileOutputStream foStream;

            //图片和flash存入path，其他文件存入path2
            if (houzhui.equals(".swf") || houzhui.equals(".gif") ||
                houzhui.equals(".jpg") || houzhui.equals(".jpeg") ||
                houzhui.equals(".png") || houzhui.equals(".bmp")) {
              foStream = new FileOutputStream(_path + fileName);
            }
            else {
              foStream = new FileOutputStream(_path2 + fileName);
            }
            //读文件，255表示文件结束
            try {
              // The try/finally closes the output stream even if reading the body throws part way
              // through.
              while ( (c = uploadReader.getBodyChar()) != 255) {
                 foStream.write(c);
              }
            }
            finally {
              foStream.close();
            }
          }
          //如果文件名为空串则废弃
          else {
            // A file part with an empty file name still has a body in the stream, and skipFile
            // moves past it so the next header is read correctly.
            uploadReader.skipFile();
          }
        }
        else {
          String name = header.getParamName();
          String value = uploadReader.getParamValue();

          // Numeric fields are parsed only when the value is non-null and non-empty; otherwise
          // they keep their default of 0. Text that is not a number throws NumberFormatException,
          // which lands in the general Exception handler below.
          if (name.equals("roleid") && value != null && ! (value.equals("")))
            roleid = Long.parseLong(value);
          if (name.equals("rankid") && value != null && ! (value.equals("")))
            rankid = Long.parseLong(value);
          // Text fields take the submitted value as is, including null if getParamValue returns
          // null.
          if (name.equals("loginname"))
            loginname = value;
          if (name.equals("password"))
            password = value;
          if (name.equals("username"))
            username = value;
          if (name.equals("isregister") && value != null && ! (value.equals("")))
            isregister = Integer.parseInt(value);
          if (name.equals("licenceno"))
            licenceno = value;
          if (name.equals("licenceno2"))
            licenceno2 = value;
          if (name.equals("logoid") && value != null && ! (value.equals("")))
            logoid = Long.parseLong(value);
          if (name.equals("country"))
            country = value;
          if (name.equals("nation"))
            nation = value;
          if (name.equals("homeplace"))
            homeplace = value;
          if (name.equals("nativeplace"))
            nativeplace = value;

          if (name.equals("residentplace"))
            residentplace = value;
          if (name.equals("stature"))
            stature = value;
          if (name.equals("avoirdupois"))
            avoirdupois = value;
          if (name.equals("health"))
            health = value;
          if (name.equals("sex") && value != null && ! (value.equals("")))
            sex = Integer.parseInt(value);
          // A date such as "1990-05-01" becomes "1990-05-01 0:0:0.0" before Timestamp.valueOf
          // parses it. A badly formed date throws IllegalArgumentException and reaches the general
          // Exception handler.
          if (name.equals("birthday") && value != null && ! (value.equals("")))
            birthday = Timestamp.valueOf(value + " 0:0:0.0");
          if (name.equals("isbirthday") && value != null && ! (value.equals("")))
            isbirthday = Integer.parseInt(value);
          if (name.equals("married") && value != null && ! (value.equals("")))
            married = Integer.parseInt(value);
          if (name.equals("certificateid") && value != null && ! (value.equals("")))
            certificateid = Long.parseLong(value);

          if (name.equals("certificatecode"))
            certificatecode = value;
          if (name.equals("email"))
            email = value;
          if (name.equals("mobileno"))
            mobileno = value;
          if (name.equals("ismobileno") && value != null && ! (value.equals("")))
            ismobileno = Integer.parseInt(value);
          if (name.equals("phoneno"))
            phoneno = value;
          if (name.equals("provinceid") && value != null && ! (value.equals("")))
            provinceid = Long.parseLong(value);
          if (name.equals("city"))
            city = value;

          if (name.equals("postalcode"))
            postalcode = value;
          if (name.equals("address"))
            address = value;
          if (name.equals("isaddress") && value != null && ! (value.equals("")))
            isaddress = Integer.parseInt(value);
          if (name.equals("qq"))
            qq = value;
          if (name.equals("icq"))
            icq = value;
          if (name.equals("msn"))
            msn = value;
          if (name.equals("homepage"))
            homepage = value;

          if (name.equals("blog"))
            blog = value;
          if (name.equals("bbs"))
            bbs = value;
          if (name.equals("companyname"))
            companyname = value;
          if (name.equals("quarters"))
            quarters = value;
          if (name.equals("responsibility"))
            responsibility = value;
          if (name.equals("isunits") && value != null && ! (value.equals("")))
            isunits = Integer.parseInt(value);
          if (name.equals("contacter"))
            contacter = value;

          if (name.equals("contacteremail"))
            contacteremail = value;
          if (name.equals("contacterfax"))
            contacterfax = value;
          if (name.equals("contactertel"))
            contactertel = value;
          if (name.equals("servicedomain") && value != null &&
              ! (value.equals("")))
            servicedomain = Long.parseLong(value);
          if (name.equals("domain"))
            domain = value;
          if (name.equals("servicecontent"))
            servicecontent = value;
          if (name.equals("content"))
            content = value;

          if (name.equals("servicehour") && value != null && ! (value.equals("")))
            servicehour = Long.parseLong(value);
          if (name.equals("hour"))
            hour = value;
          if (name.equals("servicesite") && value != null && ! (value.equals("")))
            servicesite = Long.parseLong(value);
          if (name.equals("site"))
            site = value;
          if (name.equals("isexperience") && value != null &&
              ! (value.equals("")))
            isexperience = Integer.parseInt(value);
          if (name.equals("experience"))
            experience = value;
          if (name.equals("industryid") && value != null && ! (value.equals("")))
            industryid = Long.parseLong(value);

          if (name.equals("jobid") && value != null && ! (value.equals("")))
            jobid = Long.parseLong(value);
          if (name.equals("jobyear"))
            jobyear = value;
          if (name.equals("educationid") && value != null && ! (value.equals("")))
            educationid = Long.parseLong(value);
          if (name.equals("university"))
            university = value;
          if (name.equals("profession"))
            profession = value;
          if (name.equals("incomeid") && value != null && ! (value.equals("")))
            incomeid = Long.parseLong(value);
          if (name.equals("politicsid") && value != null && ! (value.equals("")))
            politicsid = Integer.parseInt(value);

          if (name.equals("faithid") && value != null && ! (value.equals("")))
            faithid = Integer.parseInt(value);
          if (name.equals("interest"))
            interest = value;
          if (name.equals("speciality"))
            speciality = value;
          if (name.equals("memo"))
            memo = value;
          if (name.equals("statusid") && value != null && ! (value.equals("")))
            statusid = Integer.parseInt(value);
          if (name.equals("issecrecy") && value != null && ! (value.equals("")))
            issecrecy = Integer.parseInt(value);
          if (name.equals("message"))
            message = value;

          if (name.equals("description"))
            description = value;
          if (name.equals("nickname"))
            nickname = value;
          if (name.equals("award") && value != null && ! (value.equals("")))
            award = Long.parseLong(value);
          if (name.equals("signature"))
            signature = value;
          // Any parameter whose name contains "field" anywhere is kept for the dependency rows. If
          // the same name is sent twice, put keeps the last value.
          if (name.indexOf("field") != -1)
            hashmap.put(name, value);
        }
      }

      // Every setter below overwrites the loaded value. A field the form did not send therefore
      // becomes its default: empty string, 0, or null for birthday.
      trususer.setUsername(username);
      trususer.setIsregister(isregister);
      trususer.setLicenceno(licenceno);
      trususer.setLicenceno2(licenceno2);
      // The stored file name changes only when a new "filename" file was uploaded. The previous
      // name is kept so that file can be deleted after the commit.
      if (!_filename.equals("")) {
        _oldfilename = trususer.getFilename();
        trususer.setFilename(_filename);
      }
      trususer.setLogoid(logoid);
      trususer.setCountry(country);
      trususer.setNation(nation);
      trususer.setHomeplace(homeplace);
      trususer.setNativeplace(nativeplace);
      trususer.setResidentplace(residentplace);

      trususer.setStature(stature);
      trususer.setAvoirdupois(avoirdupois);
      trususer.setHealth(health);
      trususer.setSex(sex);
      trususer.setBirthday(birthday);
      trususer.setIsbirthday(isbirthday);
      trususer.setMarried(married);
      trususer.setCertificateid(certificateid);

      trususer.setCertificatecode(certificatecode);
      trususer.setEmail(email);
      trususer.setMobileno(mobileno);
      trususer.setIsmobileno(ismobileno);
      trususer.setPhoneno(phoneno);
      trususer.setProvinceid(provinceid);
      trususer.setCity(city);

      trususer.setPostalcode(postalcode);
      trususer.setAddress(address);
      trususer.setIsaddress(isaddress);
      trususer.setQq(qq);
      trususer.setIcq(icq);
      trususer.setMsn(msn);
      trususer.setHomepage(homepage);

      trususer.setBlog(blog);
      trususer.setBbs(bbs);
      trususer.setCompanyname(companyname);
      trususer.setQuarters(quarters);
      trususer.setResponsibility(responsibility);
      trususer.setIsunits(isunits);
      trususer.setContacter(contacter);

      trususer.setContacteremail(contacteremail);
      trususer.setContacterfax(contacterfax);
      trususer.setContactertel(contactertel);
      trususer.setServicedomain(servicedomain);
      trususer.setDomain(domain);
      trususer.setServicecontent(servicecontent);
      trususer.setContent(content);

      trususer.setServicehour(servicehour);
      trususer.setHour(hour);
      trususer.setServicesite(servicesite);
      trususer.setSite(site);
      trususer.setIsexperience(isexperience);
      trususer.setExperience(experience);
      trususer.setIndustryid(industryid);

      trususer.setJobid(jobid);
      trususer.setJobyear(jobyear);
      trususer.setEducationid(educationid);
      trususer.setUniversity(university);
      trususer.setProfession(profession);
      trususer.setIncomeid(incomeid);
      trususer.setPoliticsid(politicsid);

      trususer.setFaithid(faithid);
      trususer.setInterest(interest);
      trususer.setSpeciality(speciality);
      trususer.setMemo(memo);
      trususer.setIssecrecy(issecrecy);

      //过程处理
      autoCommit = con.getAutoCommit();
      // Auto-commit is turned off so the record update, the dependency deletion and the inserts
      // commit together at con.commit below.
      con.setAutoCommit(false);
      trususer.update(con);

      // The user's dependency rows are replaced as a whole. All existing rows for the userid are
      // deleted, then one row is inserted per collected "field" parameter. When the map is empty,
      // the user is left with no dependency rows.
      Trususerdependency.deleteuserid(con, userid);
      Iterator iterator = hashmap.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        String fieldname = (String) entry.getKey();
        String fieldvalue = (String) entry.getValue();
        Trususerdependency dependency = new Trususerdependency();
        // Each inserted row takes a new key from the "trususerdependencyid" sequence through the
        // same connection, inside the open transaction.
        long userdependencyid = KeyContainer.getNewSequence(con,
            "trususerdependencyid");
        Trususerdependency.insert(con, userdependencyid, userid, fieldname,
                                  fieldvalue);
      }

      con.commit();
      // Puts back the auto-commit setting saved before the transaction, before the connection is
      // handed back to the pool.
      con.setAutoCommit(autoCommit);
      // The old file is deleted only after the commit, so the new name is already stored. Both
      // directories are tried because the old file could be in either one. File.delete returns
      // false rather than throwing when the file is absent.
      if (!_filename.equals("")) {
        //删除旧文件
        File f = new File(_path + _oldfilename);
        f.delete();
        File f2 = new File(_path2 + _oldfilename);
        f2.delete();
      }

      //转发成功页面
      request.setAttribute("messageID", "编辑用户成功");
      //返回按钮地址
      request.setAttribute("returnPage", "../index.htm");
      nextPage = "/wrus/wrusmessage.jsp";
      // Success is logged under module "WRUS" with level 1 and the session user's id.
      writeLog("WRUS", (short) 1, myMember.getUserid(), "编辑用户成功");
    }
    catch (SQLException e) {
      //后台技术信息export System.out
      System.out.println(e);
      request.setAttribute("returnPage", "../index.htm");
      request.setAttribute("messageID", "编辑用户数据错");
      nextPage = "/wrus/wrusmessage.jsp";
      writeLog("WRUS", (short) 1, myMember.getUserid(), "编辑用户数据错");
    }
    catch (Exception e) {
      System.out.println(e);
      request.setAttribute("returnPage", "../index.htm");
      request.setAttribute("messageID", "编辑用户系统错");
      nextPage = "/wrus/wrusmessage.jsp";
      writeLog("WRUS", (short) 1, myMember.getUserid(), "编辑用户系统错");
    }
    finally {
      // The connection goes back to the pool on every path before the forward below.
      ConnPoolHandler.closeConnection(con);
    }
    //转发页面
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
