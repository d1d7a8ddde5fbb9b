/*
 * Handles a multipart user-registration form: uploaded files are written to disk and every other
 * part is copied into local variables, in the order the parts arrive. After parsing, the login
 * name and, where present, the role, password and mobile number are taken from the session;
 * otherwise the form password must be non-empty and match fixPassword. The new user row, a second
 * insert keyed by the same id, and one dependency row per parameter whose name contains "field"
 * are written in a single transaction. Every outcome, success or failure, forwards to
 * /wrus/wrusmessage.jsp with messageID and returnPage request attributes.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.MultipartHeader;
import com.torbelor.common.ServletBase;
import com.torbelor.common.UploadReader;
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

public class WRUS002DServlet extends ServletBase{

  public WRUS002DServlet() {
    operationRight = null;
  }
  /**
   * Returns the path it has already forwarded to, so callers must not write to the response
   * afterwards.
   */
  public String perform(HttpServletRequest request,
                        HttpServletResponse response
                        ) throws Exception {
    Connection con = null;
    String nextPage = "";
    // Holds the connection's original auto-commit mode so it can be restored after commit or
    // rollback.
    boolean autoCommit = false;
    Trususer trususer = null;
    try {
      con = ConnPoolHandler.getConnection();
      int c = 0;
      UploadReader uploadReader = new UploadReader(request);
      MultipartHeader header;

      // The user id comes from the "trususerid" sequence on the pooled connection before any form
      // part is read; it keys the user row and every dependency row.
      long userid = KeyContainer.getNewSequence(con, "trususerid");
      long roleid=0;
long rankid=0;
String loginname="";
String password="";
String fixPassword="";
String username="";
int isregister=0;
String licenceno="";
String licenceno2="";
String filename="";
long logoid=0;
String country="";
String nation="";
String homeplace="";
String nativeplace="";
String residentplace="";
String stature="";
String avoirdupois="";
String health="";
int sex=0;
Timestamp birthday=null;
int isbirthday=0;
int married=0;
long certificateid=0;
String certificatecode="";
String email="";
String mobileno="";
int ismobileno=0;
String phoneno="";
long provinceid=0;
String city="";
String postalcode="";
String address="";
int isaddress=0;
String qq="";
String icq="";
String msn="";
String homepage="";
String blog="";
String bbs="";
String companyname="";
String quarters="";
String responsibility="";
int isunits=0;
String contacter="";
String contacteremail="";
String contacterfax="";
String contactertel="";
long servicedomain=0;
String domain="";
String servicecontent="";
String content="";
long servicehour=0;
String hour="";
long servicesite=0;
String site="";
int isexperience=0;
String experience="";
long industryid=0;
long jobid=0;
String jobyear="";
long educationid=0;
String university="";
String profession="";
long incomeid=0;
int politicsid=0;
int faithid=0;
String interest="";
String speciality="";
String memo="";
// createdate is taken when parsing begins, not when the row is inserted; statusid stays 2 unless
// the form sends a non-empty statusid.
Timestamp createdate=new Timestamp(System.currentTimeMillis());
int statusid=2;
int issecrecy=0;
long staffid=0;
long corporationid=0;
String message="";
String description="";
String nickname="";
long award=0;
String signature="";
     // Collects every parameter whose name contains "field", keyed by name; a repeated name keeps
     // only its last value.
     HashMap hashmap = new HashMap();

String _filename ="";
// Both directories come from the "WRUS" config group, _path for images and .swf, _path2 for every
// other extension; each is used as a plain prefix, so it must end with a separator.
String _path = getConfig("WRUS","path");
String _path2 = getConfig("WRUS","path2");


      // Each branch consumes the current part's body, by copying it, skipFile or getParamValue,
      // before the loop asks for the next header.
      while ( (header = uploadReader.getHeader()) != null) {
        if (header.isFile()) {
          // An empty file name means the file input was left blank, so its body is skipped and
          // nothing is written.
          if (header.getFileName().compareTo("") != 0) {
            String paramName = header.getParamName();
            int aPos = header.getFileName().lastIndexOf(".");
            // The extension keeps its dot and is lowercased, so "Photo.JPG" gives ".jpg"; a name
            // without a dot gives "", which routes the file to _path2.
            String _houzhui =  aPos < 0 ? "" : header.getFileName().substring(aPos).toLowerCase();
         // The stored name is the current millisecond count, then getRandomID(), then the
         // extension, so it never reuses the client's file name.
         String fileName =  new StringBuffer().append(Long.toString(System.currentTimeMillis())).append(this.getRandomID()).append(_houzhui).toString();
         // Only the part named "filename" is recorded for the user row; other uploaded files are
         // written to disk but their names are not stored.
         if(paramName.equals("filename")){  _filename = fileName; }

        FileOutputStream foStream;
        if  (_houzhui.equals(".swf") ||   _houzhui.equals(".gif") ||  
        _houzhui.equals(".jpg") ||  _houzhui.equals(".jpeg") ||  _houzhui.equals(".png") ||  
        _houzhui.equals(".bmp")   ){
                 foStream =  new FileOutputStream(new StringBuffer().append(_path).append(fileName).toString());
          }else{
                 foStream = new FileOutputStream(new StringBuffer().append(_path2).append(fileName).toString());
        }

                 // The finally block closes the stream even when reading the body throws.
                 try {
                  // Bytes are copied one at a time until getBodyChar returns 255, which this loop
                  // takes as the end of the file body.
                  while ( (c = uploadReader.getBodyChar()) != 255) {
                   foStream.write(c);
                 }
                 } finally {
                foStream.close();
                 }
          } else {
            uploadReader.skipFile();
          }
        } else {
          String name = header.getParamName();
          String value = uploadReader.getParamValue();
// Numeric fields are parsed only when the value is non-empty; a malformed number throws
// NumberFormatException, which lands in the general Exception handler below.
if(name.equals("roleid")&&value!=null&&!value.equals("")){roleid=Long.parseLong(value);} 
if(name.equals("rankid")&&value!=null&&!value.equals("")){rankid=Long.parseLong(value);} 
	if( name.equals("loginname")){ loginname  = value ; }
	if( name.equals("password")){ password  = value ; }
	if( name.equals("fixPassword")){ fixPassword	= value ; }
	if( name.equals("username")){ username   = value ; }
if(name.equals("isregister")&&value!=null&&!value.equals("")){isregister=Integer.parseInt(value);} 
	if( name.equals("licenceno")){ licenceno   = value ; }
	if( name.equals("licenceno2")){ licenceno2   = value ; }
if(name.equals("logoid")&&value!=null&&!value.equals("")){logoid=Long.parseLong(value);} 
	if( name.equals("country")){ country   = value ; }
	if( name.equals("nation")){ nation   = value ; }
	if( name.equals("homeplace")){ homeplace   = value ; }
	if( name.equals("nativeplace")){ nativeplace   = value ; }
	if( name.equals("residentplace")){ residentplace   = value ; }
	if( name.equals("stature")){ stature   = value ; }
	if( name.equals("avoirdupois")){ avoirdupois   = value ; }
	if( name.equals("health")){ health   = value ; }
if(name.equals("sex")&&value!=null&&!value.equals("")){sex=Integer.parseInt(value);} 
// A date-only value such as yyyy-mm-dd gets " 0:0:0.0" appended so Timestamp.valueOf yields
// midnight of that day; any other format throws IllegalArgumentException.
if(name.equals("birthday")&&value!=null&&!value.equals("")){birthday=Timestamp.valueOf(new StringBuffer(). append(value). append(" 0:0:0.0").toString());} 
if(name.equals("isbirthday")&&value!=null&&!value.equals("")){isbirthday=Integer.parseInt(value);} 
if(name.equals("married")&&value!=null&&!value.equals("")){married=Integer.parseInt(value);} 
if(name.equals("certificateid")&&value!=null&&!value.equals("")){certificateid=Long.parseLong(value);} 
	if( name.equals("certificatecode")){ certificatecode   = value ; }
	if( name.equals("email")){ email   = value ; }
	if( name.equals("mobileno")){ mobileno   = value ; }
if(name.equals("ismobileno")&&value!=null&&!value.equals("")){ismobileno=Integer.parseInt(value);} 
	if( name.equals("phoneno")){ phoneno   = value ; }
if(name.equals("provinceid")&&value!=null&&!value.equals("")){provinceid=Long.parseLong(value);} 
	if( name.equals("city")){ city   = value ; }
	if( name.equals("postalcode")){ postalcode   = value ; }
	if( name.equals("address")){ address   = value ; }
if(name.equals("isaddress")&&value!=null&&!value.equals("")){isaddress=Integer.parseInt(value);} 
	if( name.equals("qq")){ qq   = value ; }
	if( name.equals("icq")){ icq   = value ; }
	if( name.equals("msn")){ msn   = value ; }
	if( name.equals("homepage")){ homepage   = value ; }
	if( name.equals("blog")){ blog   = value ; }
	if( name.equals("bbs")){ bbs   = value ; }
	if( name.equals("companyname")){ companyname   = value ; }
	if( name.equals("quarters")){ quarters   = value ; }
	if( name.equals("responsibility")){ responsibility   = value ; }
if(name.equals("isunits")&&value!=null&&!value.equals("")){isunits=Integer.parseInt(value);} 
	if( name.equals("contacter")){ contacter   = value ; }
	if( name.equals("contacteremail")){ contacteremail   = value ; }
	if( name.equals("contacterfax")){ contacterfax   = value ; }
	if( name.equals("contactertel")){ contactertel   = value ; }
if(name.equals("servicedomain")&&value!=null&&!value.equals("")){servicedomain=Long.parseLong(value);} 
	if( name.equals("domain")){ domain   = value ; }
	if( name.equals("servicecontent")){ servicecontent   = value ; }
	if( name.equals("content")){ content   = value ; }
if(name.equals("servicehour")&&value!=null&&!value.equals("")){servicehour=Long.parseLong(value);} 
	if( name.equals("hour")){ hour   = value ; }
if(name.equals("servicesite")&&value!=null&&!value.equals("")){servicesite=Long.parseLong(value);} 
	if( name.equals("site")){ site   = value ; }
if(name.equals("isexperience")&&value!=null&&!value.equals("")){isexperience=Integer.parseInt(value);} 
	if( name.equals("experience")){ experience   = value ; }
if(name.equals("industryid")&&value!=null&&!value.equals("")){industryid=Long.parseLong(value);} 
if(name.equals("jobid")&&value!=null&&!value.equals("")){jobid=Long.parseLong(value);} 
	if( name.equals("jobyear")){ jobyear   = value ; }
if(name.equals("educationid")&&value!=null&&!value.equals("")){educationid=Long.parseLong(value);} 
	if( name.equals("university")){ university   = value ; }
	if( name.equals("profession")){ profession   = value ; }
if(name.equals("incomeid")&&value!=null&&!value.equals("")){incomeid=Long.parseLong(value);} 
if(name.equals("politicsid")&&value!=null&&!value.equals("")){politicsid=Integer.parseInt(value);} 
if(name.equals("faithid")&&value!=null&&!value.equals("")){faithid=Integer.parseInt(value);} 
	if( name.equals("interest")){ interest   = value ; }
	if( name.equals("speciality")){ speciality   = value ; }
	if( name.equals("memo")){ memo   = value ; }
if(name.equals("statusid")&&value!=null&&!value.equals("")){statusid=Integer.parseInt(value);} 
if(name.equals("issecrecy")&&value!=null&&!value.equals("")){issecrecy=Integer.parseInt(value);} 
	if( name.equals("message")){ message   = value ; }
	if( name.equals("description")){ description   = value ; }
	if( name.equals("nickname")){ nickname   = value ; }
if(name.equals("award")&&value!=null&&!value.equals("")){award=Long.parseLong(value);} 
	if( name.equals("signature")){ signature   = value ; }

          // This is a substring test, so any name containing "field" is stored, and such a
          // parameter still passes through the named checks above.
          if(name.indexOf("field") != -1){
                  hashmap.put(name,value);
          }

        }
      }///--while

filename = _filename;
  // The form's loginname is discarded; the value comes from the session and is null if
  // "_loginName" is absent.
  loginname=(String)request.getSession().getAttribute("_loginName");
      // Role and rank are forced to 1 whatever the form sent; the session branch below may still
      // replace the role.
      roleid=1;
      rankid=1;     
         // The session branch runs only when both "_roleid" and "_mobileNoPassword" are set, and
         // it skips the password checks entirely.
         if(request.getSession().getAttribute("_roleid")!=null&&request.getSession().getAttribute("_mobileNoPassword")!=null){
      roleid=Long.parseLong(request.getSession().getAttribute("_roleid").toString());
          password=(String)request.getSession().getAttribute("_mobileNoPassword");       
          mobileno=(String)request.getSession().getAttribute("_mobileNo");       
         }else{  
 	     	roleid=1;     
	                // On the form branch, a null or empty password sets messageID and throws
	                // RegisteruserException, which the first catch turns into the message page.
	                if(password==null||password.equals("")) {
	                      request.setAttribute("messageID","新增用户数据错");  	
	                      throw new RegisteruserException();    	                                                   
	                }                                          
	                  if(password==null||password.equals("")){
	                              request.setAttribute("messageID","新增用户数据错");
	                              throw new RegisteruserException();
	                }
	                           
 	   // The password and its confirmation must match exactly, including case and whitespace.
 	   if(!password.equals(fixPassword)){
                      request.setAttribute("messageID","新增用户数据错");
                      throw new RegisteruserException();
                 }  
          }//--if                                                    
          // Auto-commit is switched off only after validation, so a validation failure leaves
          // nothing to roll back.
          autoCommit = con.getAutoCommit();
          con.setAutoCommit(false);
          trususer = new Trususer();
          // The password is encrypted with Sxit3DES.DESEncoder before the insert; the plain value
          // is never passed to Trususer.
          String tmppassword2 = Sxit3DES.DESEncoder(password);

          trususer.insert(con,userid,  roleid,  rankid,  logoid,  certificateid,  provinceid,  industryid,  jobid,  educationid,  incomeid,  loginname,  tmppassword2,  username,  isregister,  licenceno,  licenceno2,  filename,  country,  nation,  homeplace,  nativeplace,  residentplace,  stature,  avoirdupois,  health,  sex,  birthday,  isbirthday,  married,  certificatecode,  email,  mobileno,  ismobileno,  phoneno,  city,  postalcode,  address,  isaddress,  qq,  icq,  msn,  homepage,  blog,  bbs,  companyname,  quarters,  responsibility,  isunits,  contacter,  contacteremail,  contacterfax,  contactertel,  servicedomain,  domain,  servicecontent,  content,  servicehour,  hour,  servicesite,  site,  isexperience,  experience,  jobyear  ,  university,  profession,  politicsid,  faithid,  interest,  speciality,  memo,  createdate,  statusid,  issecrecy,  staffid,  corporationid,  message,  description,  nickname,  award,  signature  );


     // This second insert is keyed only by userid and runs in the same transaction, so it commits
     // or rolls back together with the full row.
     trususer.insert(con, userid);

        // Each collected field becomes its own dependency row, with its own id from the
        // "trususerdependencyid" sequence and linked to userid.
        Iterator it = hashmap.entrySet().iterator();
        while (it.hasNext()) {
          Map.Entry entry = (Map.Entry) it.next();
          String fieldname = (String) entry.getKey();
          String fieldvalue = (String) entry.getValue();
          Trususerdependency trususerdependency = new Trususerdependency();
          long userdependencyid = KeyContainer.getNewSequence(con,
              "trususerdependencyid");
          trususerdependency.insert(con,userdependencyid,userid, fieldname,
                                      fieldvalue);
        }

      // Commit comes before the mode is restored, so every insert above becomes visible together.
      con.commit();
      con.setAutoCommit(autoCommit);       
      

// The registration session attributes are cleared only after a successful commit, so a failed
// attempt keeps them for a retry.
if( request.getSession().getAttribute("_loginName")!=null )
{request.getSession().removeAttribute("_loginName" );}
if( request.getSession().getAttribute("_mobileNo")!=null )
{request.getSession().removeAttribute("_mobileNo");}
if( request.getSession().getAttribute("_roleid")!=null )
{request.getSession().removeAttribute("_roleid");}
if( request.getSession().getAttribute("_mobileNoPassword")!=null )
{request.getSession().removeAttribute("_mobileNoPassword");}

      // returnPage sends the user back to ../index.htm from the message page.
      request.setAttribute("messageID","新增用户成功");
      request.setAttribute("returnPage","../index.htm");
      nextPage = "/wrus/wrusmessage.jsp";
    }catch(RegisteruserException pe){
      // Rollback runs only while auto-commit is off, and the saved mode is put back afterwards.
      if (con != null && !con.getAutoCommit()) {
      con.rollback();
      con.setAutoCommit(autoCommit);
      }
      request.setAttribute("returnPage","../index.htm");
      nextPage = "/wrus/wrusmessage.jsp";
 }catch(SQLException sqle) {
      if (con != null && !con.getAutoCommit()) {
      con.rollback();
      con.setAutoCommit(autoCommit);
      }
      request.setAttribute("returnPage","../index.htm");
      request.setAttribute("messageID","新增用户数据错");
      nextPage = "/wrus/wrusmessage.jsp";
 }catch(Exception e) {
      if (con != null && !con.getAutoCommit()) {
      con.rollback();
      con.setAutoCommit(autoCommit);
      }
      request.setAttribute("returnPage","../index.htm");
      request.setAttribute("messageID","新增用户系统错");
      nextPage = "/wrus/wrusmessage.jsp";
    }finally{
      // The connection goes back to the pool on every path, including when a handler itself
      // throws.
      ConnPoolHandler.closeConnection(con);
    }
    // Forwarding happens after the finally block, and every path sets nextPage to the same message
    // page.
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request,response);
    return nextPage;
  }//--perform

 }//--class
