/*
 * Saves edits to an existing user submitted as a multipart form. Every part is read through
 * UploadReader: file parts are written to disk under generated names, plain fields are parsed into
 * locals, and any field whose name contains "field" is collected into a map. It then loads the
 * user, rejects a login name that isExist reports, and copies the values onto the Trususer. In one
 * transaction it updates the user and replaces its Trususerdependency rows with the collected map.
 * After a commit the previously stored file is removed; after a rollback the newly uploaded one
 * is.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.MultipartHeader;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.common.UploadReader;
import com.torbelor.operator.Topmuser;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUS003BServlet extends ServletAdminBase {
  public ARUS003BServlet() {
    operationRight = "ARUS0,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
    Connection con = null;
    String nextPage = "";
    // autoCommit keeps the connection's prior mode so it can be restored. inTransaction is true
    // only between setAutoCommit(false) and commit, and tells finally whether a rollback is owed.
    boolean autoCommit=false;
    boolean inTransaction = false;
    // newFile and newFile2 are set only when a "filename" part was uploaded; finally deletes them
    // after a rollback.
    File newFile = null;
    File newFile2 = null;
    Trususer trususer = null;
    Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
    try {
      con = ConnPoolHandler.getConnection();
      // c holds each byte value read from a file part; the copy loop below stops when it equals
      // 0xff.
      int c =0;
      UploadReader uploadReader = new UploadReader(request);
      MultipartHeader header;

      //变量声明
      long userid = 0;
      // Numeric fields stay 0 and text fields stay empty when the form omits them. Numeric fields
      // that are sent empty also keep their 0.
      long roleid = 0;
      long rankid = 0;
      String loginname = "";
      String password = "";
      String username = "";
      int isregister = 0;
      String licenceno = "";
      String licenceno2 = "";
      String filename ="";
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
      // The timestamp is taken once, so the audit note appended to message carries the time this
      // request began.
      Timestamp createdate = new Timestamp(System.currentTimeMillis());
      int statusid = 2;
      int issecrecy = 0;
      myMember.getStaffid();
      myMember.getTemp5();
      String message = "";
      String description = "";
      String nickname = "";
      long award = 0;
      String signature = "";
      HashMap hashmap = new HashMap();
      String _filename = "";
      // Both paths are joined directly with the generated names, so each configured value must
      // already end with its separator.
      String _path =getConfig("ARUS","path");
      String _path2 =getConfig("ARUS","path2");

      // Each file part is either copied out or skipped before the next header is requested.
      while ( (header = uploadReader.getHeader ()) != null) {
        if (header.isFile()) {
          // An empty file name means the file input was left blank, so the part is skipped and
          // nothing is written.
          if (header.getFileName().compareTo("")!=0) {
            String paramName = header.getParamName();
            int aPos = header.getFileName().lastIndexOf(".");
            // The extension is taken from the last dot and lowercased. For "photo.JPG", aPos is 5
            // and houzhui is ".jpg"; a name with no dot gives an empty suffix.
            String houzhui = aPos >= 0 ? header.getFileName().substring(aPos).toLowerCase() : "";
            // The stored name keeps only the suffix of the client's name: the current
            // milliseconds, then getRandomID(), then the suffix.
            String fileName1=Long.toString(System.currentTimeMillis()) + getRandomID()
                + houzhui;
            // Only the part named filename is recorded for the user record. Other file parts are
            // still written to disk but are not referenced afterwards.
            if (paramName.equals("filename"))
            _filename=fileName1;
            FileOutputStream foStream;
            // The suffixes .swf, .gif, .jpg, .jpeg, .png and .bmp go to path; any other suffix,
            // including none, goes to path2.
            if(houzhui.equals(".swf")||houzhui.equals(".gif")||houzhui.equals(".jpg")||houzhui.equals(".jpeg")||houzhui.equals(".png")||houzhui.equals(".bmp")){
              foStream = new FileOutputStream(_path + fileName1);
            }else{
              foStream = new FileOutputStream(_path2 + fileName1);
            }
            try {
              // Bytes are copied one at a time until getBodyChar returns 0xff, which this loop
              // treats as the end of the part. The stream is closed in finally even if reading
              // fails.
              while ( (c = uploadReader.getBodyChar()) != 0xff)
                foStream.write(c);
            } finally {
              foStream.close();
            }
          } else
            uploadReader.skipFile();
        } else {
          String name = header.getParamName();
          // Each plain field is tested against every name below, so a name sent twice leaves its
          // last value.
          String value = uploadReader.getParamValue();
          // Numeric fields are parsed only when non-null and non-empty. Text that is not a number
          // throws NumberFormatException, which the generic catch reports as a system error.
          if(name.equals("userid"))
          if(value!=null&&!value.equals(""))
          userid = Long.parseLong(value);
          if(name.equals("roleid"))
          if(value!=null&&!value.equals(""))
          roleid = Long.parseLong(value);
          if(name.equals("rankid"))
          if(value!=null&&!value.equals(""))
          rankid = Long.parseLong(value);
          // Unlike numeric fields, text fields have no null or empty check; whatever getParamValue
          // returns replaces the empty default.
          if(name.equals("loginname"))
          loginname = value;
          if(name.equals("password"))
          password = value;
          if(name.equals("username"))
          username = value;
          if(name.equals("isregister"))
          if(value!=null&&!value.equals(""))
          isregister = Integer.parseInt(value);
          if(name.equals("licenceno"))
          licenceno = value;
          if(name.equals("licenceno2"))
          licenceno2 = value;
          if(name.equals("logoid"))
          if(value!=null&&!value.equals(""))
          logoid = Long.parseLong(value);
          if(name.equals("country"))
          country = value;
          if(name.equals("nation"))
          nation = value;
          if(name.equals("homeplace"))
          homeplace = value;
          if(name.equals("nativeplace"))
          nativeplace = value;
          if(name.equals("residentplace"))
          residentplace = value;
          if(name.equals("stature"))
          stature = value;
          if(name.equals("avoirdupois"))
          avoirdupois = value;
          if(name.equals("health"))
          health = value;
          if(name.equals("sex"))
          if(value!=null&&!value.equals(""))
          sex = Integer.parseInt(value);
          // A midnight time is appended so Timestamp.valueOf can parse the date: "1990-5-3"
          // becomes "1990-5-3 0:0:0.0". A value not in year-month-day form throws
          // IllegalArgumentException, which lands in the generic catch.
          if(name.equals("birthday"))
          if(value!=null&&!value.equals(""))
          birthday = Timestamp.valueOf(value+" 0:0:0.0");
          if(name.equals("isbirthday"))
          if(value!=null&&!value.equals(""))
          isbirthday = Integer.parseInt(value);
          if(name.equals("married"))
          if(value!=null&&!value.equals(""))
          married = Integer.parseInt(value);
          if(name.equals("certificateid"))
          if(value!=null&&!value.equals(""))
          certificateid = Long.parseLong(value);
          if(name.equals("certificatecode"))
          certificatecode = value;
          if(name.equals("email"))
          email = value;
          if(name.equals("mobileno"))
          mobileno = value;
          if(name.equals("ismobileno"))
          if(value!=null&&!value.equals(""))
          ismobileno = Integer.parseInt(value);
          if(name.equals("phoneno"))
          phoneno = value;
          if(name.equals("provinceid"))
          if(value!=null&&!value.equals(""))
          provinceid = Long.parseLong(value);
          if(name.equals("city"))
          city = value;
          if(name.equals("postalcode"))
          postalcode = value;
          if(name.equals("address"))
          address = value;
          if(name.equals("isaddress"))
          if(value!=null&&!value.equals(""))
          isaddress = Integer.parseInt(value);
          if(name.equals("qq"))
          qq = value;
          if(name.equals("icq"))
          icq = value;
          if(name.equals("msn"))
          msn = value;
          if(name.equals("homepage"))
          homepage = value;
          if(name.equals("blog"))
          blog = value;
          if(name.equals("bbs"))
          bbs = value;
          if(name.equals("companyname"))
          companyname = value;
          if(name.equals("quarters"))
          quarters = value;
          if(name.equals("responsibility"))
          responsibility = value;
          if(name.equals("isunits"))
          if(value!=null&&!value.equals(""))
          isunits = Integer.parseInt(value);
          if(name.equals("contacter"))
          contacter = value;
          if(name.equals("contacteremail"))
          contacteremail = value;
          if(name.equals("contacterfax"))
          contacterfax = value;
          if(name.equals("contactertel"))
          contactertel = value;
          if(name.equals("servicedomain"))
          if(value!=null&&!value.equals(""))
          servicedomain = Long.parseLong(value);
          if(name.equals("domain"))
          domain = value;
          if(name.equals("servicecontent"))
          servicecontent = value;
          if(name.equals("content"))
          content = value;
          if(name.equals("servicehour"))
          if(value!=null&&!value.equals(""))
          servicehour = Long.parseLong(value);
          if(name.equals("hour"))
          hour = value;
          if(name.equals("servicesite"))
          if(value!=null&&!value.equals(""))
          servicesite = Long.parseLong(value);
          if(name.equals("site"))
          site = value;
          if(name.equals("isexperience"))
          if(value!=null&&!value.equals(""))
          isexperience = Integer.parseInt(value);
          if(name.equals("experience"))
          experience = value;
          if(name.equals("industryid"))
          if(value!=null&&!value.equals(""))
          industryid = Long.parseLong(value);
          if(name.equals("jobid"))
          if(value!=null&&!value.equals(""))
          jobid = Long.parseLong(value);
          if(name.equals("jobyear"))
          jobyear = value;
          if(name.equals("educationid"))
          if(value!=null&&!value.equals(""))
          educationid = Long.parseLong(value);
          if(name.equals("university"))
          university = value;
          if(name.equals("profession"))
          profession = value;
          if(name.equals("incomeid"))
          if(value!=null&&!value.equals(""))
          incomeid = Long.parseLong(value);
          if(name.equals("politicsid"))
          if(value!=null&&!value.equals(""))
          politicsid = Integer.parseInt(value);
          if(name.equals("faithid"))
          if(value!=null&&!value.equals(""))
          faithid = Integer.parseInt(value);
          if(name.equals("interest"))
          interest = value;
          if(name.equals("speciality"))
          speciality = value;
          if(name.equals("memo"))
          memo = value;
          if(name.equals("statusid"))
          if(value!=null&&!value.equals(""))
          statusid = Integer.parseInt(value);
          if(name.equals("issecrecy"))
          if(value!=null&&!value.equals(""))
          issecrecy = Integer.parseInt(value);
          if(name.equals("message"))
          message = value;
          if(name.equals("description"))
          description = value;
          if(name.equals("nickname"))
          nickname = value;
          if(name.equals("award"))
          if(value!=null&&!value.equals(""))
          award = Long.parseLong(value);
          if(name.equals("signature"))
          signature = value;
          // Any field whose name contains "field" anywhere, for example "field1", is kept in the
          // map and later saved as a dependency row. A later field with the same name replaces the
          // earlier value.
          if(name.indexOf("field")!=-1)
          hashmap.put(name,value);
        }
      }
      trususer = new Trususer();
      // The object is created for userid before any setter runs, and getFilename and getMessage
      // below are read from it before they are overwritten.
      trususer.create(con, userid);
      if(Trususer.isExist(con, loginname,userid)){
        // This messageID is the one shown, because the RegisteruserException catch below sets none
        // of its own.
        request.setAttribute("messageID", "新增用户帐号重复");
        throw new RegisteruserException();
      }
      trususer.setRoleid(roleid);
      trususer.setRankid(rankid);
      trususer.setUsername(username);
      trususer.setIsregister(isregister);
      trususer.setLicenceno(licenceno);
      trususer.setLicenceno2(licenceno2);

      // oldFilename stays null unless a new file was uploaded, so the stored file is kept when
      // none is sent.
      String oldFilename = null;
      if(!_filename.equals("")){
        oldFilename = trususer.getFilename();
        // The new file was written to only one of the two directories, depending on its suffix, so
        // handles for both are kept. Deleting the one that does not exist has no effect.
        newFile = new File(_path + _filename);
        newFile2 = new File(_path2 + _filename);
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
      // An audit note is appended to the stored message in place of the posted message value: the
      // prior text, the staff id, createdate, the word 修改 and a carriage return. With no prior
      // text, the note starts the message.
      if(trususer.getMessage()!=null)
      message = trususer.getMessage()+""+myMember.getStaffid()+""+createdate+"修改"+'\r';
      else
      message = ""+""+myMember.getStaffid()+""+createdate+"修改"+'\r';
      trususer.setMessage(message);
      trususer.setDescription(description);
      trususer.setNickname(nickname);
      trususer.setAward(award);
      trususer.setSignature(signature);

      // The prior auto-commit mode is saved before switching, and inTransaction is raised only
      // after the switch, so finally rolls back only work begun here.
      autoCommit = con.getAutoCommit();
      con.setAutoCommit(false);
      inTransaction = true;
      // The update, the deletion and the inserts share one transaction, so a failure in any of
      // them rolls back all three.
      trususer.update(con);
      // All existing dependency rows for the user are removed and rebuilt from the map, so a field
      // missing from this submission loses its stored row.
      Trususerdependency.deleteuserid(con,userid);
      Set set= hashmap.entrySet();
      Iterator iterator = set.iterator();
      while(iterator.hasNext()){
        Map.Entry mapEntry=(Map.Entry)iterator.next();
        String fieldname=(String)mapEntry.getKey();
        String fieldvalue=(String)mapEntry.getValue();

        Trususerdependency trususerdependency = new Trususerdependency();
        // Each row takes a fresh key from the trususerdependencyid sequence on the same connection
        // before it is inserted.
        long userdependencyid = KeyContainer.getNewSequence(con, "trususerdependencyid");
        Trususerdependency.insert(con,userdependencyid,userid,fieldname,fieldvalue);
      }
      con.commit();
      // The flag is cleared right after commit, so a failure past this point, such as while
      // restoring auto-commit, triggers no rollback.
      inTransaction = false;
      con.setAutoCommit(autoCommit);
      // Old files are removed only after commit, so a rolled-back edit still refers to a file that
      // exists. Both directories are tried because the old file's location is not recorded.
      if(oldFilename != null){
        File f = new File(_path + oldFilename);
        f.delete();
        File f2 = new File(_path2 + oldFilename);
        f2.delete();
      }
      request.setAttribute("messageID", "编辑用户成功");
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑用户成功");

    }
    catch (RegisteruserException e) {
      // This is raised only for a duplicate login name and relies on the messageID set just before
      // the throw.
      System.out.println(e);
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增用户数据错");
    } catch (SQLException e) {
      System.out.println(e);
      request.setAttribute("messageID", "编辑用户数据错");
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑用户数据错");
    }
    catch (Exception e) {
      System.out.println(e);
      request.setAttribute("messageID", "编辑用户系统错");
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑用户系统错");
    } finally {
      // The rollback and the removal of the new upload happen only when the failure came after
      // auto-commit was switched off and before commit.
      if (inTransaction) {
        try {
          con.rollback();
          con.setAutoCommit(autoCommit);
        } catch (SQLException e) {
          System.out.println(e);
        }
        if (newFile != null) newFile.delete();
        if (newFile2 != null) newFile2.delete();
      }
      ConnPoolHandler.closeConnection(con);
    }
    // Every outcome forwards to a page chosen above: the message page after a save or a caught
    // error.
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
