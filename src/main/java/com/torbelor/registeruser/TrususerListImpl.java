/*
 * Loads rows of the trususer table into Trususer beans collected in recList, either every matching
 * row at once or one page of them. The three shorter createList overloads fill in defaults (page
 * 0, size 0, empty filter) and hand off to the four-argument createList. createList1 runs the same
 * flow over a query that left-joins nine lookup tables and copies their names as well. Callers
 * pass the filter as raw SQL text that is appended after a where 1=1 clause. A page number and
 * page size that are both zero select the unpaged path; any other pair stores the paging values,
 * counts the matches into recCount and scrolls to the requested page.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Declares no fields of its own. recList, pageNo, pageSize and recCount are fields of ListImpl
 * that the methods below write, and the results are left there once a call returns.
 */
public class TrususerListImpl extends ListImpl {

   /**
    * Chains through the three-argument overload to createList(con, 0, 0, ""). Zero page number and
    * zero page size select the unpaged branch, and the empty filter matches every row of trususer.
    */
   public void createList(Connection con) throws SQLException {
     this.createList(con, 0, 0);
   }

  /**
   * Unpaged load filtered by strSearch. The zeros select the branch that reads every matching row
   * and leaves recCount untouched.
   */
  public void createList(Connection con,String strSearch) throws SQLException {
    this.createList(con, 0, 0,strSearch);

   }

   /**
    * Paged load with no filter: the empty string leaves only where 1=1, so the page is cut from
    * the whole table. Passing 0 for both numbers falls back to the unpaged branch.
    */
   public void createList(Connection con, int pageNo, int pageSize) throws SQLException {
     this.createList(con, pageNo, pageSize,"");
   }

  /**
   * strSearch is appended verbatim after where 1=1 and is never bound as a parameter. It must be
   * empty or a fragment that continues the condition, such as one starting with and, and it may
   * end in an order by. pageNo is 1-based, so page 1 starts at the first row. Any SQLException
   * from the driver reaches the caller, including one caused by a fragment that makes the
   * statement invalid.
   */
  public void createList(Connection con, int pageNo, int pageSize,String strSearch) throws SQLException {
    // Declared outside the try so the finally block can tell what was opened. If prepareStatement
    // throws, both stay null and nothing is closed; if executeQuery throws, only the statement is
    // closed.
    PreparedStatement stmt=null;
    ResultSet rs=null;
    String sql = "";
    // Counts the rows copied. In the paged branch it ends the loop once pageSize rows have been
    // added.
    int i=0;
    try {
      // pageNo and pageSize both 0: load every matching row without paging
      if((pageNo==0) && (pageSize==0)){
       // Puts the caller's fragment after a where 1=1 that this branch's select lacks; with
       // strSearch empty the clause matches every row. StringBuffer appends a null strSearch as
       // the text null.
       strSearch = new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
       // A new list on every call, so rows from an earlier call never mix with these.
       recList = new ArrayList();
       // Every label read with rs.getXxx below must appear in this column list. JDBC throws
       // SQLException for a label that is not in the result.
       sql = new StringBuffer().append(
          "select userid,roleid,rankid,logoid,certificateid,provinceid,industryid,jobid,educationid,incomeid,loginname,password,username,isregister,licenceno,licenceno2,filename,country,nation,homeplace,nativeplace,residentplace,stature,avoirdupois,health,sex,birthday,isbirthday,married,certificatecode,email,mobileno,ismobileno,phoneno,city,postalcode,address,isaddress,qq,icq,msn,homepage,blog,bbs,companyname,quarters,responsibility,isunits,contacter,contacteremail,contacterfax,contactertel,servicedomain,domain,servicecontent,content,servicehour,hour,servicesite,site,isexperience,experience,jobyear,university,profession,politicsid,faithid,interest,speciality,memo,createdate,statusid,issecrecy,staffid,corporationid,message,description,nickname,award,signature ").
          append("from trususer ").append(strSearch).toString();
       // A plain forward-only statement is enough here because the rows are read once, from start
       // to end.
       stmt = con.prepareStatement(sql);
       rs = stmt.executeQuery();
       // Loops until next() returns false, so an empty result leaves recList as an empty list
       // rather than null.
       while ( (rs.next())) {
               Trususer trususer = new Trususer();
                // getLong and getInt return 0 for SQL NULL, so in the bean a NULL id looks the
                // same as an id of 0.
                trususer.setUserid(rs.getLong("userid"));
                trususer.setRoleid(rs.getLong("roleid"));
                trususer.setRankid(rs.getLong("rankid"));
                trususer.setLogoid(rs.getLong("logoid"));
                trususer.setCertificateid(rs.getLong("certificateid"));
                trususer.setProvinceid(rs.getLong("provinceid"));
                trususer.setIndustryid(rs.getLong("industryid"));
                trususer.setJobid(rs.getLong("jobid"));
                trususer.setEducationid(rs.getLong("educationid"));
                trususer.setIncomeid(rs.getLong("incomeid"));
                // getString returns null for SQL NULL, so these string fields can be null in the
                // bean.
                trususer.setLoginname(rs.getString("loginname"));
                trususer.setPassword(rs.getString("password"));
                trususer.setUsername(rs.getString("username"));
                trususer.setIsregister(rs.getInt("isregister"));
                trususer.setLicenceno(rs.getString("licenceno"));
                trususer.setLicenceno2(rs.getString("licenceno2"));
                trususer.setFilename(rs.getString("filename"));
                trususer.setCountry(rs.getString("country"));
                trususer.setNation(rs.getString("nation"));
                trususer.setHomeplace(rs.getString("homeplace"));
                trususer.setNativeplace(rs.getString("nativeplace"));
                trususer.setResidentplace(rs.getString("residentplace"));
                trususer.setStature(rs.getString("stature"));
                trususer.setAvoirdupois(rs.getString("avoirdupois"));
                trususer.setHealth(rs.getString("health"));
                trususer.setSex(rs.getInt("sex"));
                // Copied as java.sql.Timestamp; a NULL birthday gives null.
                trususer.setBirthday(rs.getTimestamp("birthday"));
                trususer.setIsbirthday(rs.getInt("isbirthday"));
                trususer.setMarried(rs.getInt("married"));
                trususer.setCertificatecode(rs.getString("certificatecode"));
                trususer.setEmail(rs.getString("email"));
                trususer.setMobileno(rs.getString("mobileno"));
                trususer.setIsmobileno(rs.getInt("ismobileno"));
                trususer.setPhoneno(rs.getString("phoneno"));
                trususer.setCity(rs.getString("city"));
                trususer.setPostalcode(rs.getString("postalcode"));
                trususer.setAddress(rs.getString("address"));
                trususer.setIsaddress(rs.getInt("isaddress"));
                trususer.setQq(rs.getString("qq"));
                trususer.setIcq(rs.getString("icq"));
                trususer.setMsn(rs.getString("msn"));
                trususer.setHomepage(rs.getString("homepage"));
                trususer.setBlog(rs.getString("blog"));
                trususer.setBbs(rs.getString("bbs"));
                trususer.setCompanyname(rs.getString("companyname"));
                trususer.setQuarters(rs.getString("quarters"));
                trususer.setResponsibility(rs.getString("responsibility"));
                trususer.setIsunits(rs.getInt("isunits"));
                trususer.setContacter(rs.getString("contacter"));
                trususer.setContacteremail(rs.getString("contacteremail"));
                trususer.setContacterfax(rs.getString("contacterfax"));
                trususer.setContactertel(rs.getString("contactertel"));
                trususer.setServicedomain(rs.getLong("servicedomain"));
                trususer.setDomain(rs.getString("domain"));
                trususer.setServicecontent(rs.getString("servicecontent"));
                trususer.setContent(rs.getString("content"));
                trususer.setServicehour(rs.getLong("servicehour"));
                trususer.setHour(rs.getString("hour"));
                trususer.setServicesite(rs.getLong("servicesite"));
                trususer.setSite(rs.getString("site"));
                trususer.setIsexperience(rs.getInt("isexperience"));
                trususer.setExperience(rs.getString("experience"));
                trususer.setJobyear(rs.getString("jobyear"));
                trususer.setUniversity(rs.getString("university"));
                trususer.setProfession(rs.getString("profession"));
                trususer.setPoliticsid(rs.getInt("politicsid"));
                trususer.setFaithid(rs.getInt("faithid"));
                trususer.setInterest(rs.getString("interest"));
                trususer.setSpeciality(rs.getString("speciality"));
                trususer.setMemo(rs.getString("memo"));
                trususer.setCreatedate(rs.getTimestamp("createdate"));
                trususer.setStatusid(rs.getInt("statusid"));
                trususer.setIssecrecy(rs.getInt("issecrecy"));
                trususer.setStaffid(rs.getLong("staffid"));
                trususer.setCorporationid(rs.getLong("corporationid"));
                trususer.setMessage(rs.getString("message"));
                trususer.setDescription(rs.getString("description"));
                trususer.setNickname(rs.getString("nickname"));
                trususer.setAward(rs.getLong("award"));
                trususer.setSignature(rs.getString("signature"));
       // Rows are added in the order the database returns them. Only an order by at the end of
       // strSearch fixes that order.
       recList.add(trususer);
        i++;
             }
        // These objects are closed again in finally. JDBC treats close on an already closed
        // statement or result set as a no-op.
        stmt.close();
        rs.close();
      // The finally block still runs after this return. Returning skips the paging code below, so
      // pageNo, pageSize and recCount keep their previous values.
      return;
     }
      // Set only in the paged branch, along with recCount, so these fields describe the page that
      // recList now holds.
      this.pageNo = pageNo;
      this.pageSize = pageSize;
      recList = new ArrayList();
      // Same column list as the unpaged query, but here where 1=1 is part of the literal and
      // strSearch follows it directly.
      sql = new StringBuffer().append(
          "select userid,roleid,rankid,logoid,certificateid,provinceid,industryid,jobid,educationid,incomeid,loginname,password,username,isregister,licenceno,licenceno2,filename,country,nation,homeplace,nativeplace,residentplace,stature,avoirdupois,health,sex,birthday,isbirthday,married,certificatecode,email,mobileno,ismobileno,phoneno,city,postalcode,address,isaddress,qq,icq,msn,homepage,blog,bbs,companyname,quarters,responsibility,isunits,contacter,contacteremail,contacterfax,contactertel,servicedomain,domain,servicecontent,content,servicehour,hour,servicesite,site,isexperience,experience,jobyear,university,profession,politicsid,faithid,interest,speciality,memo,createdate,statusid,issecrecy,staffid,corporationid,message,description,nickname,award,signature ").
          append("from trususer  where 1=1 ").append(strSearch).
          toString();
      // Scroll-insensitive and read-only so the cursor can jump to the last row and to an absolute
      // position. A forward-only result set would throw on last(), beforeFirst() and absolute().
      stmt = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      rs = stmt.executeQuery();
      // Moving to the last row lets getRow() report the total number of matches before any row of
      // the page is read.
      rs.last();
      // getRow() is 1-based, so 25 matching rows give recCount 25. On an empty result there is no
      // current row, and getRow() returns 0.
      recCount = rs.getRow();
      // The offset is the number of rows before the requested page. Page 3 of size 10 gives 10 *
      // (3 - 1) = 20, so absolute(20) lands on row 20 and the first next() reads row 21. Page 1,
      // or a page size of 0, gives offset 0; beforeFirst() then makes the first next() read row 1.
      if (pageSize * (pageNo - 1) == 0)
        rs.beforeFirst();
      else
        rs.absolute(pageSize * (pageNo - 1));
      // next() runs before the size check, so after a full page the cursor moves one row further
      // without reading it. With recCount 35, page 4 of size 10 reads rows 31 to 35 and stops with
      // 5 entries. For a page past the end, absolute() leaves the cursor after the last row and
      // nothing is added. A pageSize of 0 adds nothing.
      while ( (rs.next()) && (i < pageSize)) {
        Trususer trususer = new Trususer();
                // Same field-by-field copy as the unpaged loop. A column added to the select has
                // to be copied in both loops.
                trususer.setUserid(rs.getLong("userid"));
                trususer.setRoleid(rs.getLong("roleid"));
                trususer.setRankid(rs.getLong("rankid"));
                trususer.setLogoid(rs.getLong("logoid"));
                trususer.setCertificateid(rs.getLong("certificateid"));
                trususer.setProvinceid(rs.getLong("provinceid"));
                trususer.setIndustryid(rs.getLong("industryid"));
                trususer.setJobid(rs.getLong("jobid"));
                trususer.setEducationid(rs.getLong("educationid"));
                trususer.setIncomeid(rs.getLong("incomeid"));
                trususer.setLoginname(rs.getString("loginname"));
                trususer.setPassword(rs.getString("password"));
                trususer.setUsername(rs.getString("username"));
                trususer.setIsregister(rs.getInt("isregister"));
                trususer.setLicenceno(rs.getString("licenceno"));
                trususer.setLicenceno2(rs.getString("licenceno2"));
                trususer.setFilename(rs.getString("filename"));
                trususer.setCountry(rs.getString("country"));
                trususer.setNation(rs.getString("nation"));
                trususer.setHomeplace(rs.getString("homeplace"));
                trususer.setNativeplace(rs.getString("nativeplace"));
                trususer.setResidentplace(rs.getString("residentplace"));
                trususer.setStature(rs.getString("stature"));
                trususer.setAvoirdupois(rs.getString("avoirdupois"));
                trususer.setHealth(rs.getString("health"));
                trususer.setSex(rs.getInt("sex"));
                trususer.setBirthday(rs.getTimestamp("birthday"));
                trususer.setIsbirthday(rs.getInt("isbirthday"));
                trususer.setMarried(rs.getInt("married"));
                trususer.setCertificatecode(rs.getString("certificatecode"));
                trususer.setEmail(rs.getString("email"));
                trususer.setMobileno(rs.getString("mobileno"));
                trususer.setIsmobileno(rs.getInt("ismobileno"));
                trususer.setPhoneno(rs.getString("phoneno"));
                trususer.setCity(rs.getString("city"));
                trususer.setPostalcode(rs.getString("postalcode"));
                trususer.setAddress(rs.getString("address"));
                trususer.setIsaddress(rs.getInt("isaddress"));
                trususer.setQq(rs.getString("qq"));
                trususer.setIcq(rs.getString("icq"));
                trususer.setMsn(rs.getString("msn"));
                trususer.setHomepage(rs.getString("homepage"));
                trususer.setBlog(rs.getString("blog"));
                trususer.setBbs(rs.getString("bbs"));
                trususer.setCompanyname(rs.getString("companyname"));
                trususer.setQuarters(rs.getString("quarters"));
                trususer.setResponsibility(rs.getString("responsibility"));
                trususer.setIsunits(rs.getInt("isunits"));
                trususer.setContacter(rs.getString("contacter"));
                trususer.setContacteremail(rs.getString("contacteremail"));
                trususer.setContacterfax(rs.getString("contacterfax"));
                trususer.setContactertel(rs.getString("contactertel"));
                trususer.setServicedomain(rs.getLong("servicedomain"));
                trususer.setDomain(rs.getString("domain"));
                trususer.setServicecontent(rs.getString("servicecontent"));
                trususer.setContent(rs.getString("content"));
                trususer.setServicehour(rs.getLong("servicehour"));
                trususer.setHour(rs.getString("hour"));
                trususer.setServicesite(rs.getLong("servicesite"));
                trususer.setSite(rs.getString("site"));
                trususer.setIsexperience(rs.getInt("isexperience"));
                trususer.setExperience(rs.getString("experience"));
                trususer.setJobyear(rs.getString("jobyear"));
                trususer.setUniversity(rs.getString("university"));
                trususer.setProfession(rs.getString("profession"));
                trususer.setPoliticsid(rs.getInt("politicsid"));
                trususer.setFaithid(rs.getInt("faithid"));
                trususer.setInterest(rs.getString("interest"));
                trususer.setSpeciality(rs.getString("speciality"));
                trususer.setMemo(rs.getString("memo"));
                trususer.setCreatedate(rs.getTimestamp("createdate"));
                trususer.setStatusid(rs.getInt("statusid"));
                trususer.setIssecrecy(rs.getInt("issecrecy"));
                trususer.setStaffid(rs.getLong("staffid"));
                trususer.setCorporationid(rs.getLong("corporationid"));
                trususer.setMessage(rs.getString("message"));
                trususer.setDescription(rs.getString("description"));
                trususer.setNickname(rs.getString("nickname"));
                trususer.setAward(rs.getLong("award"));
                trususer.setSignature(rs.getString("signature"));
          recList.add(trususer);
        // Counts only the rows added to this page. It starts at 0 whatever the page number is.
        i++;
      }
     // Closed here on the normal path. Exceptions thrown while reading rows skip these lines and
     // rely on finally.
     stmt.close();
      rs.close();
    }
    finally {
      // JDBC closes a statement's current ResultSet when the statement closes, so the rs.close()
      // that follows is then a no-op.
      if (stmt != null)
        stmt.close();

      // rs is null when prepareStatement or executeQuery threw; the check avoids a
      // NullPointerException inside finally.
      if (rs != null)
        rs.close();
    }
  }

  /**
   * Same two modes as createList, but trususer is aliased a and left-joined to nine lookup tables,
   * adding their names to each bean. It has no shorter overloads. A null strSearch is appended as
   * the text null. The joined tables share id column names such as roleid, so a filter on such a
   * column has to name the alias, as in a.roleid, or the database rejects it as ambiguous.
   */
  public void createList1(Connection con, int pageNo, int pageSize,String strSearch) throws SQLException {
    PreparedStatement stmt=null;
    ResultSet rs=null;
    String sql = "";
    int i=0;
    try {
      // Both zero selects the unpaged read. No where prefix is added to strSearch here because the
      // joined query already ends in where 1=1.
      if((pageNo==0) && (pageSize==0)){
       // Replaced before the query runs, so a failing query leaves recList empty rather than
       // holding the previous results.
       recList = new ArrayList();
       // Left joins keep every trususer row even when an id has no match in a lookup table; the
       // name column for that table is then NULL. Only the a-side ids are selected, so reading
       // roleid and the other ids by label refers to one column each.
       sql = new StringBuffer().append(
        "select a.userid,a.loginname,a.password,a.username,a.isregister,a.licenceno,a.licenceno2,a.filename,a.country,a.nation,a.homeplace,a.nativeplace,a.residentplace,a.stature,a.avoirdupois,a.health,a.sex,a.birthday,a.isbirthday,a.married,a.certificatecode,a.email,a.mobileno,a.ismobileno,a.phoneno,a.city,a.postalcode,a.address,a.isaddress,a.qq,a.icq,a.msn,a.homepage,a.blog,a.bbs,a.companyname,a.quarters,a.responsibility,a.isunits,a.contacter,a.contacteremail,a.contacterfax,a.contactertel,a.servicedomain,a.domain,a.servicecontent,a.content,a.servicehour,a.hour,a.servicesite,a.site,a.isexperience,a.experience,a.jobyear,a.university,a.profession,a.politicsid,a.faithid,a.interest,a.speciality,a.memo,a.createdate,a.statusid,a.issecrecy,a.staffid,a.corporationid,a.message,a.description,a.nickname,a.award,a.signature,a.roleid,b.rolename,a.rankid,c.rankname,a.logoid,d.logoname,a.certificateid,e.certificatename,a.provinceid,f.provincename,a.industryid,g.industryname,a.jobid,h.jobname,a.educationid,i.educationname,a.incomeid,j.incomename ").
        append("from trususer a left join trusrole b on a.roleid=b.roleid left join trusrank c on a.rankid=c.rankid left join truslogo d on a.logoid=d.logoid left join truscertificate e on a.certificateid=e.certificateid left join trusprovince f on a.provinceid=f.provinceid left join trusindustry g on a.industryid=g.industryid left join trusjob h on a.jobid=h.jobid left join truseducation i on a.educationid=i.educationid left join trusincome j on a.incomeid=j.incomeid where 1=1 ").append(strSearch).toString();
       // Forward-only, as in createList, because these rows are read once, in order.
       stmt = con.prepareStatement(sql);
       rs = stmt.executeQuery();
       // An empty result skips the loop and leaves recList empty.
       while ( (rs.next())) {
                Trususer trususer = new Trususer();
                // The ids come from the a side of the join; as in createList, a NULL id reads as
                // 0.
                trususer.setUserid(rs.getLong("userid"));
                trususer.setRoleid(rs.getLong("roleid"));
                trususer.setRankid(rs.getLong("rankid"));
                trususer.setLogoid(rs.getLong("logoid"));
                trususer.setCertificateid(rs.getLong("certificateid"));
                trususer.setProvinceid(rs.getLong("provinceid"));
                trususer.setIndustryid(rs.getLong("industryid"));
                trususer.setJobid(rs.getLong("jobid"));
                trususer.setEducationid(rs.getLong("educationid"));
                trususer.setIncomeid(rs.getLong("incomeid"));
                trususer.setLoginname(rs.getString("loginname"));
                trususer.setPassword(rs.getString("password"));
                trususer.setUsername(rs.getString("username"));
                trususer.setIsregister(rs.getInt("isregister"));
                trususer.setLicenceno(rs.getString("licenceno"));
                trususer.setLicenceno2(rs.getString("licenceno2"));
                trususer.setFilename(rs.getString("filename"));
                trususer.setCountry(rs.getString("country"));
                trususer.setNation(rs.getString("nation"));
                trususer.setHomeplace(rs.getString("homeplace"));
                trususer.setNativeplace(rs.getString("nativeplace"));
                trususer.setResidentplace(rs.getString("residentplace"));
                trususer.setStature(rs.getString("stature"));
                trususer.setAvoirdupois(rs.getString("avoirdupois"));
                trususer.setHealth(rs.getString("health"));
                trususer.setSex(rs.getInt("sex"));
                trususer.setBirthday(rs.getTimestamp("birthday"));
                trususer.setIsbirthday(rs.getInt("isbirthday"));
                trususer.setMarried(rs.getInt("married"));
                trususer.setCertificatecode(rs.getString("certificatecode"));
                trususer.setEmail(rs.getString("email"));
                trususer.setMobileno(rs.getString("mobileno"));
                trususer.setIsmobileno(rs.getInt("ismobileno"));
                trususer.setPhoneno(rs.getString("phoneno"));
                trususer.setCity(rs.getString("city"));
                trususer.setPostalcode(rs.getString("postalcode"));
                trususer.setAddress(rs.getString("address"));
                trususer.setIsaddress(rs.getInt("isaddress"));
                trususer.setQq(rs.getString("qq"));
                trususer.setIcq(rs.getString("icq"));
                trususer.setMsn(rs.getString("msn"));
                trususer.setHomepage(rs.getString("homepage"));
                trususer.setBlog(rs.getString("blog"));
                trususer.setBbs(rs.getString("bbs"));
                trususer.setCompanyname(rs.getString("companyname"));
                trususer.setQuarters(rs.getString("quarters"));
                trususer.setResponsibility(rs.getString("responsibility"));
                trususer.setIsunits(rs.getInt("isunits"));
                trususer.setContacter(rs.getString("contacter"));
                trususer.setContacteremail(rs.getString("contacteremail"));
                trususer.setContacterfax(rs.getString("contacterfax"));
                trususer.setContactertel(rs.getString("contactertel"));
                trususer.setServicedomain(rs.getLong("servicedomain"));
                trususer.setDomain(rs.getString("domain"));
                trususer.setServicecontent(rs.getString("servicecontent"));
                trususer.setContent(rs.getString("content"));
                trususer.setServicehour(rs.getLong("servicehour"));
                trususer.setHour(rs.getString("hour"));
                trususer.setServicesite(rs.getLong("servicesite"));
                trususer.setSite(rs.getString("site"));
                trususer.setIsexperience(rs.getInt("isexperience"));
                trususer.setExperience(rs.getString("experience"));
                trususer.setJobyear(rs.getString("jobyear"));
                trususer.setUniversity(rs.getString("university"));
                trususer.setProfession(rs.getString("profession"));
                trususer.setPoliticsid(rs.getInt("politicsid"));
                trususer.setFaithid(rs.getInt("faithid"));
                trususer.setInterest(rs.getString("interest"));
                trususer.setSpeciality(rs.getString("speciality"));
                trususer.setMemo(rs.getString("memo"));
                trususer.setCreatedate(rs.getTimestamp("createdate"));
                trususer.setStatusid(rs.getInt("statusid"));
                trususer.setIssecrecy(rs.getInt("issecrecy"));
                trususer.setStaffid(rs.getLong("staffid"));
                trususer.setCorporationid(rs.getLong("corporationid"));
                trususer.setMessage(rs.getString("message"));
                trususer.setDescription(rs.getString("description"));
                trususer.setNickname(rs.getString("nickname"));
                trususer.setAward(rs.getLong("award"));
                trususer.setSignature(rs.getString("signature"));
                // Names from the joined tables are copied only here and in the paged loop of
                // createList1; createList never sets these fields.
                trususer.setRolename(rs.getString("rolename"));
                trususer.setRankname(rs.getString("rankname"));
                trususer.setLogoname(rs.getString("logoname"));
                trususer.setCertificatename(rs.getString("certificatename"));
                trususer.setProvincename(rs.getString("provincename"));
                trususer.setIndustryname(rs.getString("industryname"));
                trususer.setJobname(rs.getString("jobname"));
                trususer.setEducationname(rs.getString("educationname"));
                trususer.setIncomename(rs.getString("incomename"));
        // Rows are added in the order the join returns them, which only an order by at the end of
        // strSearch fixes.
        recList.add(trususer);
        i++;
             }
        // Closed before returning; finally closes them again, which JDBC treats as a no-op.
        stmt.close();
        rs.close();
      // Returns without touching pageNo, pageSize or recCount, like the unpaged path of
      // createList.
      return;
     }
      // From here on the steps match the paged path of createList; the two paths differ only in
      // the query and the name fields.
      this.pageNo = pageNo;
      this.pageSize = pageSize;
      recList = new ArrayList();
      // Same joined query as the unpaged branch. The two column lists have to match because both
      // loops read the same labels.
      sql = new StringBuffer().append(
        "select a.userid,a.loginname,a.password,a.username,a.isregister,a.licenceno,a.licenceno2,a.filename,a.country,a.nation,a.homeplace,a.nativeplace,a.residentplace,a.stature,a.avoirdupois,a.health,a.sex,a.birthday,a.isbirthday,a.married,a.certificatecode,a.email,a.mobileno,a.ismobileno,a.phoneno,a.city,a.postalcode,a.address,a.isaddress,a.qq,a.icq,a.msn,a.homepage,a.blog,a.bbs,a.companyname,a.quarters,a.responsibility,a.isunits,a.contacter,a.contacteremail,a.contacterfax,a.contactertel,a.servicedomain,a.domain,a.servicecontent,a.content,a.servicehour,a.hour,a.servicesite,a.site,a.isexperience,a.experience,a.jobyear,a.university,a.profession,a.politicsid,a.faithid,a.interest,a.speciality,a.memo,a.createdate,a.statusid,a.issecrecy,a.staffid,a.corporationid,a.message,a.description,a.nickname,a.award,a.signature,a.roleid,b.rolename,a.rankid,c.rankname,a.logoid,d.logoname,a.certificateid,e.certificatename,a.provinceid,f.provincename,a.industryid,g.industryname,a.jobid,h.jobname,a.educationid,i.educationname,a.incomeid,j.incomename ").
        append("from trususer a left join trusrole b on a.roleid=b.roleid left join trusrank c on a.rankid=c.rankid left join truslogo d on a.logoid=d.logoid left join truscertificate e on a.certificateid=e.certificateid left join trusprovince f on a.provinceid=f.provinceid left join trusindustry g on a.industryid=g.industryid left join trusjob h on a.jobid=h.jobid left join truseducation i on a.educationid=i.educationid left join trusincome j on a.incomeid=j.incomeid where 1=1 ").
          append(strSearch).
          toString();
      // Scrollable for the same reason as in createList: last(), beforeFirst() and absolute() need
      // a cursor that is not forward-only.
      stmt = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      rs = stmt.executeQuery();
      // Jumps to the end first so that recCount holds the number of joined rows matching
      // strSearch, or 0 when none match.
      rs.last();
      recCount = rs.getRow();
      // Page 2 of size 15 gives offset 15, so absolute(15) lands on row 15 and the loop starts at
      // row 16. Page 1 uses beforeFirst().
      if (pageSize * (pageNo - 1) == 0)
        rs.beforeFirst();
      else
        rs.absolute(pageSize * (pageNo - 1));
      // Stops after pageSize rows or at the end of the result. A pageSize of 0 with a nonzero
      // pageNo adds nothing, because the size check fails on the first pass.
      while ( (rs.next()) && (i < pageSize)) {
        Trususer trususer = new Trususer();
                // Same copy as the unpaged loop of createList1. A column added to either joined
                // select has to be copied in both loops.
                trususer.setUserid(rs.getLong("userid"));
                trususer.setRoleid(rs.getLong("roleid"));
                trususer.setRankid(rs.getLong("rankid"));
                trususer.setLogoid(rs.getLong("logoid"));
                trususer.setCertificateid(rs.getLong("certificateid"));
                trususer.setProvinceid(rs.getLong("provinceid"));
                trususer.setIndustryid(rs.getLong("industryid"));
                trususer.setJobid(rs.getLong("jobid"));
                trususer.setEducationid(rs.getLong("educationid"));
                trususer.setIncomeid(rs.getLong("incomeid"));
                trususer.setLoginname(rs.getString("loginname"));
                trususer.setPassword(rs.getString("password"));
                trususer.setUsername(rs.getString("username"));
                trususer.setIsregister(rs.getInt("isregister"));
                trususer.setLicenceno(rs.getString("licenceno"));
                trususer.setLicenceno2(rs.getString("licenceno2"));
                trususer.setFilename(rs.getString("filename"));
                trususer.setCountry(rs.getString("country"));
                trususer.setNation(rs.getString("nation"));
                trususer.setHomeplace(rs.getString("homeplace"));
                trususer.setNativeplace(rs.getString("nativeplace"));
                trususer.setResidentplace(rs.getString("residentplace"));
                trususer.setStature(rs.getString("stature"));
                trususer.setAvoirdupois(rs.getString("avoirdupois"));
                trususer.setHealth(rs.getString("health"));
                trususer.setSex(rs.getInt("sex"));
                trususer.setBirthday(rs.getTimestamp("birthday"));
                trususer.setIsbirthday(rs.getInt("isbirthday"));
                trususer.setMarried(rs.getInt("married"));
                trususer.setCertificatecode(rs.getString("certificatecode"));
                trususer.setEmail(rs.getString("email"));
                trususer.setMobileno(rs.getString("mobileno"));
                trususer.setIsmobileno(rs.getInt("ismobileno"));
                trususer.setPhoneno(rs.getString("phoneno"));
                trususer.setCity(rs.getString("city"));
                trususer.setPostalcode(rs.getString("postalcode"));
                trususer.setAddress(rs.getString("address"));
                trususer.setIsaddress(rs.getInt("isaddress"));
                trususer.setQq(rs.getString("qq"));
                trususer.setIcq(rs.getString("icq"));
                trususer.setMsn(rs.getString("msn"));
                trususer.setHomepage(rs.getString("homepage"));
                trususer.setBlog(rs.getString("blog"));
                trususer.setBbs(rs.getString("bbs"));
                trususer.setCompanyname(rs.getString("companyname"));
                trususer.setQuarters(rs.getString("quarters"));
                trususer.setResponsibility(rs.getString("responsibility"));
                trususer.setIsunits(rs.getInt("isunits"));
                trususer.setContacter(rs.getString("contacter"));
                trususer.setContacteremail(rs.getString("contacteremail"));
                trususer.setContacterfax(rs.getString("contacterfax"));
                trususer.setContactertel(rs.getString("contactertel"));
                trususer.setServicedomain(rs.getLong("servicedomain"));
                trususer.setDomain(rs.getString("domain"));
                trususer.setServicecontent(rs.getString("servicecontent"));
                trususer.setContent(rs.getString("content"));
                trususer.setServicehour(rs.getLong("servicehour"));
                trususer.setHour(rs.getString("hour"));
                trususer.setServicesite(rs.getLong("servicesite"));
                trususer.setSite(rs.getString("site"));
                trususer.setIsexperience(rs.getInt("isexperience"));
                trususer.setExperience(rs.getString("experience"));
                trususer.setJobyear(rs.getString("jobyear"));
                trususer.setUniversity(rs.getString("university"));
                trususer.setProfession(rs.getString("profession"));
                trususer.setPoliticsid(rs.getInt("politicsid"));
                trususer.setFaithid(rs.getInt("faithid"));
                trususer.setInterest(rs.getString("interest"));
                trususer.setSpeciality(rs.getString("speciality"));
                trususer.setMemo(rs.getString("memo"));
                trususer.setCreatedate(rs.getTimestamp("createdate"));
                trususer.setStatusid(rs.getInt("statusid"));
                trususer.setIssecrecy(rs.getInt("issecrecy"));
                trususer.setStaffid(rs.getLong("staffid"));
                trususer.setCorporationid(rs.getLong("corporationid"));
                trususer.setMessage(rs.getString("message"));
                trususer.setDescription(rs.getString("description"));
                trususer.setNickname(rs.getString("nickname"));
                trususer.setAward(rs.getLong("award"));
                trususer.setSignature(rs.getString("signature"));
                // Lookup names are read by their bare labels, which the select leaves without an
                // alias. An unmatched join gives null here.
                trususer.setRolename(rs.getString("rolename"));
                trususer.setRankname(rs.getString("rankname"));
                trususer.setLogoname(rs.getString("logoname"));
                trususer.setCertificatename(rs.getString("certificatename"));
                trususer.setProvincename(rs.getString("provincename"));
                trususer.setIndustryname(rs.getString("industryname"));
                trususer.setJobname(rs.getString("jobname"));
                trususer.setEducationname(rs.getString("educationname"));
                trususer.setIncomename(rs.getString("incomename"));
          recList.add(trususer);
        // Counts only the rows added to this page.
        i++;
      }
     // Closed here and again in finally; the second close has no effect on JDBC objects that are
     // already closed.
     stmt.close();
      rs.close();
    }
    finally {
      // Runs on normal exit and when any step throws, so the statement is released even if reading
      // a row fails.
      if (stmt != null)
        stmt.close();

      // Null when the statement could not be prepared or executed.
      if (rs != null)
        rs.close();
    }
  }
}
