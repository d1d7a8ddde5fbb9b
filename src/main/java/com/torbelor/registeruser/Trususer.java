/*
 * Loads, updates and checks rows of the trususer table through JDBC, and keeps the loaded row in
 * setter-backed fields inherited from TrususerImpl. The instance methods named create, create1 and
 * create2 each run one parameterized select with a different lookup key. When a row matches, they
 * copy its 82 columns into this object, so one instance holds one user record at a time. The
 * static methods take a caller-supplied Connection and run single updates or existence checks,
 * returning a row count or a boolean. Every method prepares, executes and closes its own
 * statement, and leaves transaction control and closing the connection to the caller.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * <p>Title: trususer </p>
 * <p>Description: 本类对数据库中的表 trususer 进行封装 </p>
 */
public class Trususer extends TrususerImpl
{

	/**
	 * 根据登录名获取用户
	 * @param con 数据库连接
	 * @param loginname 用户账号
	 * @return 无
	 * @throws SQLException SQL异常
	 */
	public void create(Connection con,String loginname)
		throws SQLException
	{

		// The statement is declared outside the try so that the finally block can still close it
		// if prepareStatement or executeQuery throws.
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";

		try
		{


			// The lookup matches case-insensitively because both the column and the argument go
			// through lower(): a stored "Admin" matches the argument "admin" or "ADMIN". The
			// select list must stay in step with the column names read below, or getXxx throws
			// SQLException for an unknown column.
			sql =
				"select userid,roleid,rankid,logoid,certificateid,provinceid,industryid,jobid,educationid,incomeid,loginname,password,username,isregister,licenceno,licenceno2,filename,country,nation,homeplace,nativeplace,residentplace,stature,avoirdupois,health,sex,birthday,isbirthday,married,certificatecode,email,mobileno,ismobileno,phoneno,city,postalcode,address,isaddress,qq,icq,msn,homepage,blog,bbs,companyname,quarters,responsibility,isunits,contacter,contacteremail,contacterfax,contactertel,servicedomain,domain,servicecontent,content,servicehour,hour,servicesite,site,isexperience,experience,jobyear,university,profession,politicsid,faithid,interest,speciality,memo,createdate,statusid,issecrecy,staffid,corporationid,message,description,nickname,award,signature from trususer where lower(LoginName)=lower(?)";

			// The login name is bound as a parameter rather than joined into the SQL text, so its
			// characters are never parsed as SQL.
			stmt = con.prepareStatement(sql);
			stmt.setString(1,loginname);
			rs = stmt.executeQuery();
			// Only the first row is read, even if several rows match. If no row matches, no setter
			// runs and every field keeps whatever value it held before the call, so a reused
			// instance can still show an earlier user after a failed lookup.
			if (rs.next())
			{
			// For numeric columns, JDBC getLong and getInt return 0 when the column is SQL NULL,
			// so a null id arrives here as 0 rather than as a missing value.
			setUserid(rs.getLong("userid"));
			setRoleid(rs.getLong("roleid"));
			setRankid(rs.getLong("rankid"));
			setLogoid(rs.getLong("logoid"));
			setCertificateid(rs.getLong("certificateid"));
			setProvinceid(rs.getLong("provinceid"));
			setIndustryid(rs.getLong("industryid"));
			setJobid(rs.getLong("jobid"));
			setEducationid(rs.getLong("educationid"));
			setIncomeid(rs.getLong("incomeid"));
			// String and timestamp getters return null for SQL NULL, so the loginname, password,
			// birthday and createdate fields can be null after a successful load.
			setLoginname(rs.getString("loginname"));
			setPassword(rs.getString("password"));
			setUsername(rs.getString("username"));
			setIsregister(rs.getInt("isregister"));
			setLicenceno(rs.getString("licenceno"));
			setLicenceno2(rs.getString("licenceno2"));
			setFilename(rs.getString("filename"));
			setCountry(rs.getString("country"));
			setNation(rs.getString("nation"));
			setHomeplace(rs.getString("homeplace"));
			setNativeplace(rs.getString("nativeplace"));
			setResidentplace(rs.getString("residentplace"));
			setStature(rs.getString("stature"));
			setAvoirdupois(rs.getString("avoirdupois"));
			setHealth(rs.getString("health"));
			setSex(rs.getInt("sex"));
			setBirthday(rs.getTimestamp("birthday"));
			setIsbirthday(rs.getInt("isbirthday"));
			setMarried(rs.getInt("married"));
			setCertificatecode(rs.getString("certificatecode"));
			setEmail(rs.getString("email"));
			setMobileno(rs.getString("mobileno"));
			setIsmobileno(rs.getInt("ismobileno"));
			setPhoneno(rs.getString("phoneno"));
			setCity(rs.getString("city"));
			setPostalcode(rs.getString("postalcode"));
			setAddress(rs.getString("address"));
			setIsaddress(rs.getInt("isaddress"));
			setQq(rs.getString("qq"));
			setIcq(rs.getString("icq"));
			setMsn(rs.getString("msn"));
			setHomepage(rs.getString("homepage"));
			setBlog(rs.getString("blog"));
			setBbs(rs.getString("bbs"));
			setCompanyname(rs.getString("companyname"));
			setQuarters(rs.getString("quarters"));
			setResponsibility(rs.getString("responsibility"));
			setIsunits(rs.getInt("isunits"));
			setContacter(rs.getString("contacter"));
			setContacteremail(rs.getString("contacteremail"));
			setContacterfax(rs.getString("contacterfax"));
			setContactertel(rs.getString("contactertel"));
			setServicedomain(rs.getLong("servicedomain"));
			setDomain(rs.getString("domain"));
			setServicecontent(rs.getString("servicecontent"));
			setContent(rs.getString("content"));
			setServicehour(rs.getLong("servicehour"));
			setHour(rs.getString("hour"));
			setServicesite(rs.getLong("servicesite"));
			setSite(rs.getString("site"));
			setIsexperience(rs.getInt("isexperience"));
			setExperience(rs.getString("experience"));
			setJobyear(rs.getString("jobyear"));
			setUniversity(rs.getString("university"));
			setProfession(rs.getString("profession"));
			setPoliticsid(rs.getInt("politicsid"));
			setFaithid(rs.getInt("faithid"));
			setInterest(rs.getString("interest"));
			setSpeciality(rs.getString("speciality"));
			setMemo(rs.getString("memo"));
			setCreatedate(rs.getTimestamp("createdate"));
			setStatusid(rs.getInt("statusid"));
			setIssecrecy(rs.getInt("issecrecy"));
			setStaffid(rs.getLong("staffid"));
			setCorporationid(rs.getLong("corporationid"));
			setMessage(rs.getString("message"));
			setDescription(rs.getString("description"));
			setNickname(rs.getString("nickname"));
			setAward(rs.getLong("award"));
			setSignature(rs.getString("signature"));
			}
			// Closing the statement also closes its ResultSet, which is why rs is never closed on
			// its own. The repeated close in finally has no effect, because closing an already
			// closed JDBC statement does nothing.
			stmt.close();

		}
		finally
		{
			// This close runs on the exception path, for example when a column read throws after
			// the statement was prepared.
			if (stmt != null)
				stmt.close();
		}

	}

/**
 * Loads the user whose mobileno equals the argument exactly. There is no lower() here, so case and
 * the stored form must match character for character. The row handling matches create(con,
 * loginname): the first row fills this object, and no row leaves the fields unchanged. A null
 * argument matches no row, because comparing to a null parameter never yields true in SQL.
 */
public void create1(Connection con,String mobileno)
		throws SQLException
	{

		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";

		try
		{


			// The select list is the same 82 columns as in the other loaders. The only difference
			// is the where clause on mobileno.
			sql =
				"select userid,roleid,rankid,logoid,certificateid,provinceid,industryid,jobid,educationid,incomeid,loginname,password,username,isregister,licenceno,licenceno2,filename,country,nation,homeplace,nativeplace,residentplace,stature,avoirdupois,health,sex,birthday,isbirthday,married,certificatecode,email,mobileno,ismobileno,phoneno,city,postalcode,address,isaddress,qq,icq,msn,homepage,blog,bbs,companyname,quarters,responsibility,isunits,contacter,contacteremail,contacterfax,contactertel,servicedomain,domain,servicecontent,content,servicehour,hour,servicesite,site,isexperience,experience,jobyear,university,profession,politicsid,faithid,interest,speciality,memo,createdate,statusid,issecrecy,staffid,corporationid,message,description,nickname,award,signature from trususer where mobileno=?";

			stmt = con.prepareStatement(sql);
			stmt.setString(1,mobileno);
			rs = stmt.executeQuery();
			// If several users share a mobile number, the database decides which row comes first,
			// because the query has no order by.
			if (rs.next())
			{
			setUserid(rs.getLong("userid"));
			setRoleid(rs.getLong("roleid"));
			setRankid(rs.getLong("rankid"));
			setLogoid(rs.getLong("logoid"));
			setCertificateid(rs.getLong("certificateid"));
			setProvinceid(rs.getLong("provinceid"));
			setIndustryid(rs.getLong("industryid"));
			setJobid(rs.getLong("jobid"));
			setEducationid(rs.getLong("educationid"));
			setIncomeid(rs.getLong("incomeid"));
			setLoginname(rs.getString("loginname"));
			setPassword(rs.getString("password"));
			setUsername(rs.getString("username"));
			setIsregister(rs.getInt("isregister"));
			setLicenceno(rs.getString("licenceno"));
			setLicenceno2(rs.getString("licenceno2"));
			setFilename(rs.getString("filename"));
			setCountry(rs.getString("country"));
			setNation(rs.getString("nation"));
			setHomeplace(rs.getString("homeplace"));
			setNativeplace(rs.getString("nativeplace"));
			setResidentplace(rs.getString("residentplace"));
			setStature(rs.getString("stature"));
			setAvoirdupois(rs.getString("avoirdupois"));
			setHealth(rs.getString("health"));
			setSex(rs.getInt("sex"));
			setBirthday(rs.getTimestamp("birthday"));
			setIsbirthday(rs.getInt("isbirthday"));
			setMarried(rs.getInt("married"));
			setCertificatecode(rs.getString("certificatecode"));
			setEmail(rs.getString("email"));
			setMobileno(rs.getString("mobileno"));
			setIsmobileno(rs.getInt("ismobileno"));
			setPhoneno(rs.getString("phoneno"));
			setCity(rs.getString("city"));
			setPostalcode(rs.getString("postalcode"));
			setAddress(rs.getString("address"));
			setIsaddress(rs.getInt("isaddress"));
			setQq(rs.getString("qq"));
			setIcq(rs.getString("icq"));
			setMsn(rs.getString("msn"));
			setHomepage(rs.getString("homepage"));
			setBlog(rs.getString("blog"));
			setBbs(rs.getString("bbs"));
			setCompanyname(rs.getString("companyname"));
			setQuarters(rs.getString("quarters"));
			setResponsibility(rs.getString("responsibility"));
			setIsunits(rs.getInt("isunits"));
			setContacter(rs.getString("contacter"));
			setContacteremail(rs.getString("contacteremail"));
			setContacterfax(rs.getString("contacterfax"));
			setContactertel(rs.getString("contactertel"));
			setServicedomain(rs.getLong("servicedomain"));
			setDomain(rs.getString("domain"));
			setServicecontent(rs.getString("servicecontent"));
			setContent(rs.getString("content"));
			setServicehour(rs.getLong("servicehour"));
			setHour(rs.getString("hour"));
			setServicesite(rs.getLong("servicesite"));
			setSite(rs.getString("site"));
			setIsexperience(rs.getInt("isexperience"));
			setExperience(rs.getString("experience"));
			setJobyear(rs.getString("jobyear"));
			setUniversity(rs.getString("university"));
			setProfession(rs.getString("profession"));
			setPoliticsid(rs.getInt("politicsid"));
			setFaithid(rs.getInt("faithid"));
			setInterest(rs.getString("interest"));
			setSpeciality(rs.getString("speciality"));
			setMemo(rs.getString("memo"));
			setCreatedate(rs.getTimestamp("createdate"));
			setStatusid(rs.getInt("statusid"));
			setIssecrecy(rs.getInt("issecrecy"));
			setStaffid(rs.getLong("staffid"));
			setCorporationid(rs.getLong("corporationid"));
			setMessage(rs.getString("message"));
			setDescription(rs.getString("description"));
			setNickname(rs.getString("nickname"));
			setAward(rs.getLong("award"));
			setSignature(rs.getString("signature"));
			}
			// On success the statement is closed here, and the finally block's second close is a
			// no-op.
			stmt.close();

		}
		finally
		{
			if (stmt != null)
				stmt.close();
		}

	}
	/**
	 * 根据登录名和密码获取用户
	 * @param con 数据库连接
	 * @param loginname 用户账号
	 * @param password 密码
	 * @return 无
	 * @throws SQLException SQL异常
	 */
	public void create(Connection con,String loginname, String password)
		throws SQLException
	{

		// Loads a user only when both the login name and the password match. Each side is lowered
		// before comparing, so "Secret" and "secret" select the same row. The stored password
		// column is compared as text, in whatever form it was written by updatePassword.
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";

		try
		{


			// Both conditions must hold. A correct login name with a wrong password returns no
			// row, and this object's fields are left as they were.
			sql =
				"select userid,roleid,rankid,logoid,certificateid,provinceid,industryid,jobid,educationid,incomeid,loginname,password,username,isregister,licenceno,licenceno2,filename,country,nation,homeplace,nativeplace,residentplace,stature,avoirdupois,health,sex,birthday,isbirthday,married,certificatecode,email,mobileno,ismobileno,phoneno,city,postalcode,address,isaddress,qq,icq,msn,homepage,blog,bbs,companyname,quarters,responsibility,isunits,contacter,contacteremail,contacterfax,contactertel,servicedomain,domain,servicecontent,content,servicehour,hour,servicesite,site,isexperience,experience,jobyear,university,profession,politicsid,faithid,interest,speciality,memo,createdate,statusid,issecrecy,staffid,corporationid,message,description,nickname,award,signature from trususer where lower(LoginName)=lower(?) and lower(Password)=lower(?)";

			stmt = con.prepareStatement(sql);
			stmt.setString(1,loginname);
			// The parameter order must follow the placeholder order in the SQL: first the login
			// name, then the password.
			stmt.setString(2,password);
			rs = stmt.executeQuery();
			// Callers can only tell a match from a miss by reading the fields afterwards, because
			// the method returns nothing.
			if (rs.next())
			{
			setUserid(rs.getLong("userid"));
			setRoleid(rs.getLong("roleid"));
			setRankid(rs.getLong("rankid"));
			setLogoid(rs.getLong("logoid"));
			setCertificateid(rs.getLong("certificateid"));
			setProvinceid(rs.getLong("provinceid"));
			setIndustryid(rs.getLong("industryid"));
			setJobid(rs.getLong("jobid"));
			setEducationid(rs.getLong("educationid"));
			setIncomeid(rs.getLong("incomeid"));
			setLoginname(rs.getString("loginname"));
			setPassword(rs.getString("password"));
			setUsername(rs.getString("username"));
			setIsregister(rs.getInt("isregister"));
			setLicenceno(rs.getString("licenceno"));
			setLicenceno2(rs.getString("licenceno2"));
			setFilename(rs.getString("filename"));
			setCountry(rs.getString("country"));
			setNation(rs.getString("nation"));
			setHomeplace(rs.getString("homeplace"));
			setNativeplace(rs.getString("nativeplace"));
			setResidentplace(rs.getString("residentplace"));
			setStature(rs.getString("stature"));
			setAvoirdupois(rs.getString("avoirdupois"));
			setHealth(rs.getString("health"));
			setSex(rs.getInt("sex"));
			setBirthday(rs.getTimestamp("birthday"));
			setIsbirthday(rs.getInt("isbirthday"));
			setMarried(rs.getInt("married"));
			setCertificatecode(rs.getString("certificatecode"));
			setEmail(rs.getString("email"));
			setMobileno(rs.getString("mobileno"));
			setIsmobileno(rs.getInt("ismobileno"));
			setPhoneno(rs.getString("phoneno"));
			setCity(rs.getString("city"));
			setPostalcode(rs.getString("postalcode"));
			setAddress(rs.getString("address"));
			setIsaddress(rs.getInt("isaddress"));
			setQq(rs.getString("qq"));
			setIcq(rs.getString("icq"));
			setMsn(rs.getString("msn"));
			setHomepage(rs.getString("homepage"));
			setBlog(rs.getString("blog"));
			setBbs(rs.getString("bbs"));
			setCompanyname(rs.getString("companyname"));
			setQuarters(rs.getString("quarters"));
			setResponsibility(rs.getString("responsibility"));
			setIsunits(rs.getInt("isunits"));
			setContacter(rs.getString("contacter"));
			setContacteremail(rs.getString("contacteremail"));
			setContacterfax(rs.getString("contacterfax"));
			setContactertel(rs.getString("contactertel"));
			setServicedomain(rs.getLong("servicedomain"));
			setDomain(rs.getString("domain"));
			setServicecontent(rs.getString("servicecontent"));
			setContent(rs.getString("content"));
			setServicehour(rs.getLong("servicehour"));
			setHour(rs.getString("hour"));
			setServicesite(rs.getLong("servicesite"));
			setSite(rs.getString("site"));
			setIsexperience(rs.getInt("isexperience"));
			setExperience(rs.getString("experience"));
			setJobyear(rs.getString("jobyear"));
			setUniversity(rs.getString("university"));
			setProfession(rs.getString("profession"));
			setPoliticsid(rs.getInt("politicsid"));
			setFaithid(rs.getInt("faithid"));
			setInterest(rs.getString("interest"));
			setSpeciality(rs.getString("speciality"));
			setMemo(rs.getString("memo"));
			setCreatedate(rs.getTimestamp("createdate"));
			setStatusid(rs.getInt("statusid"));
			setIssecrecy(rs.getInt("issecrecy"));
			setStaffid(rs.getLong("staffid"));
			setCorporationid(rs.getLong("corporationid"));
			setMessage(rs.getString("message"));
			setDescription(rs.getString("description"));
			setNickname(rs.getString("nickname"));
			setAward(rs.getLong("award"));
			setSignature(rs.getString("signature"));
			}
			stmt.close();

		}
		finally
		{
			if (stmt != null)
				stmt.close();
		}


	}

	/**
	 * Loads a user by login name together with mobile number, both compared case-insensitively
	 * with lower(). This differs from create1(con, mobileno), which compares the mobile number
	 * exactly.
	 */
	public void create1(Connection con,String loginname, String mobileno)
		throws SQLException
	{

		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";

		try
		{


			// A null mobileno argument makes lower(?) null, so the where clause is never true and
			// no row is loaded.
			sql =
				"select userid,roleid,rankid,logoid,certificateid,provinceid,industryid,jobid,educationid,incomeid,loginname,password,username,isregister,licenceno,licenceno2,filename,country,nation,homeplace,nativeplace,residentplace,stature,avoirdupois,health,sex,birthday,isbirthday,married,certificatecode,email,mobileno,ismobileno,phoneno,city,postalcode,address,isaddress,qq,icq,msn,homepage,blog,bbs,companyname,quarters,responsibility,isunits,contacter,contacteremail,contacterfax,contactertel,servicedomain,domain,servicecontent,content,servicehour,hour,servicesite,site,isexperience,experience,jobyear,university,profession,politicsid,faithid,interest,speciality,memo,createdate,statusid,issecrecy,staffid,corporationid,message,description,nickname,award,signature from trususer where lower(LoginName)=lower(?) and lower(mobileno)=lower(?)";

			stmt = con.prepareStatement(sql);
			stmt.setString(1,loginname);
			stmt.setString(2,mobileno);
			rs = stmt.executeQuery();
			// A match fills all 82 fields from the row, and a miss leaves the previous values in
			// place.
			if (rs.next())
			{
			setUserid(rs.getLong("userid"));
			setRoleid(rs.getLong("roleid"));
			setRankid(rs.getLong("rankid"));
			setLogoid(rs.getLong("logoid"));
			setCertificateid(rs.getLong("certificateid"));
			setProvinceid(rs.getLong("provinceid"));
			setIndustryid(rs.getLong("industryid"));
			setJobid(rs.getLong("jobid"));
			setEducationid(rs.getLong("educationid"));
			setIncomeid(rs.getLong("incomeid"));
			setLoginname(rs.getString("loginname"));
			setPassword(rs.getString("password"));
			setUsername(rs.getString("username"));
			setIsregister(rs.getInt("isregister"));
			setLicenceno(rs.getString("licenceno"));
			setLicenceno2(rs.getString("licenceno2"));
			setFilename(rs.getString("filename"));
			setCountry(rs.getString("country"));
			setNation(rs.getString("nation"));
			setHomeplace(rs.getString("homeplace"));
			setNativeplace(rs.getString("nativeplace"));
			setResidentplace(rs.getString("residentplace"));
			setStature(rs.getString("stature"));
			setAvoirdupois(rs.getString("avoirdupois"));
			setHealth(rs.getString("health"));
			setSex(rs.getInt("sex"));
			setBirthday(rs.getTimestamp("birthday"));
			setIsbirthday(rs.getInt("isbirthday"));
			setMarried(rs.getInt("married"));
			setCertificatecode(rs.getString("certificatecode"));
			setEmail(rs.getString("email"));
			setMobileno(rs.getString("mobileno"));
			setIsmobileno(rs.getInt("ismobileno"));
			setPhoneno(rs.getString("phoneno"));
			setCity(rs.getString("city"));
			setPostalcode(rs.getString("postalcode"));
			setAddress(rs.getString("address"));
			setIsaddress(rs.getInt("isaddress"));
			setQq(rs.getString("qq"));
			setIcq(rs.getString("icq"));
			setMsn(rs.getString("msn"));
			setHomepage(rs.getString("homepage"));
			setBlog(rs.getString("blog"));
			setBbs(rs.getString("bbs"));
			setCompanyname(rs.getString("companyname"));
			setQuarters(rs.getString("quarters"));
			setResponsibility(rs.getString("responsibility"));
			setIsunits(rs.getInt("isunits"));
			setContacter(rs.getString("contacter"));
			setContacteremail(rs.getString("contacteremail"));
			setContacterfax(rs.getString("contacterfax"));
			setContactertel(rs.getString("contactertel"));
			setServicedomain(rs.getLong("servicedomain"));
			setDomain(rs.getString("domain"));
			setServicecontent(rs.getString("servicecontent"));
			setContent(rs.getString("content"));
			setServicehour(rs.getLong("servicehour"));
			setHour(rs.getString("hour"));
			setServicesite(rs.getLong("servicesite"));
			setSite(rs.getString("site"));
			setIsexperience(rs.getInt("isexperience"));
			setExperience(rs.getString("experience"));
			setJobyear(rs.getString("jobyear"));
			setUniversity(rs.getString("university"));
			setProfession(rs.getString("profession"));
			setPoliticsid(rs.getInt("politicsid"));
			setFaithid(rs.getInt("faithid"));
			setInterest(rs.getString("interest"));
			setSpeciality(rs.getString("speciality"));
			setMemo(rs.getString("memo"));
			setCreatedate(rs.getTimestamp("createdate"));
			setStatusid(rs.getInt("statusid"));
			setIssecrecy(rs.getInt("issecrecy"));
			setStaffid(rs.getLong("staffid"));
			setCorporationid(rs.getLong("corporationid"));
			setMessage(rs.getString("message"));
			setDescription(rs.getString("description"));
			setNickname(rs.getString("nickname"));
			setAward(rs.getLong("award"));
			setSignature(rs.getString("signature"));
			}
			stmt.close();

		}
		finally
		{
			if (stmt != null)
				stmt.close();
		}


	}

	public void create2(Connection con,String loginname, String email)
		throws SQLException
	{

		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";

		try
		{


			// Only the where clause differs from the other loaders. The column list and the setter
			// sequence below must stay identical to theirs.
			sql =
				"select userid,roleid,rankid,logoid,certificateid,provinceid,industryid,jobid,educationid,incomeid,loginname,password,username,isregister,licenceno,licenceno2,filename,country,nation,homeplace,nativeplace,residentplace,stature,avoirdupois,health,sex,birthday,isbirthday,married,certificatecode,email,mobileno,ismobileno,phoneno,city,postalcode,address,isaddress,qq,icq,msn,homepage,blog,bbs,companyname,quarters,responsibility,isunits,contacter,contacteremail,contacterfax,contactertel,servicedomain,domain,servicecontent,content,servicehour,hour,servicesite,site,isexperience,experience,jobyear,university,profession,politicsid,faithid,interest,speciality,memo,createdate,statusid,issecrecy,staffid,corporationid,message,description,nickname,award,signature from trususer where lower(LoginName)=lower(?) and lower(email)=lower(?)";

			stmt = con.prepareStatement(sql);
			stmt.setString(1,loginname);
			stmt.setString(2,email);
			rs = stmt.executeQuery();
			// If no row has both values, nothing is copied, and any earlier record stays in this
			// object.
			if (rs.next())
			{
			setUserid(rs.getLong("userid"));
			setRoleid(rs.getLong("roleid"));
			setRankid(rs.getLong("rankid"));
			setLogoid(rs.getLong("logoid"));
			setCertificateid(rs.getLong("certificateid"));
			setProvinceid(rs.getLong("provinceid"));
			setIndustryid(rs.getLong("industryid"));
			setJobid(rs.getLong("jobid"));
			setEducationid(rs.getLong("educationid"));
			setIncomeid(rs.getLong("incomeid"));
			setLoginname(rs.getString("loginname"));
			setPassword(rs.getString("password"));
			setUsername(rs.getString("username"));
			setIsregister(rs.getInt("isregister"));
			setLicenceno(rs.getString("licenceno"));
			setLicenceno2(rs.getString("licenceno2"));
			setFilename(rs.getString("filename"));
			setCountry(rs.getString("country"));
			setNation(rs.getString("nation"));
			setHomeplace(rs.getString("homeplace"));
			setNativeplace(rs.getString("nativeplace"));
			setResidentplace(rs.getString("residentplace"));
			setStature(rs.getString("stature"));
			setAvoirdupois(rs.getString("avoirdupois"));
			setHealth(rs.getString("health"));
			setSex(rs.getInt("sex"));
			setBirthday(rs.getTimestamp("birthday"));
			setIsbirthday(rs.getInt("isbirthday"));
			setMarried(rs.getInt("married"));
			setCertificatecode(rs.getString("certificatecode"));
			setEmail(rs.getString("email"));
			setMobileno(rs.getString("mobileno"));
			setIsmobileno(rs.getInt("ismobileno"));
			setPhoneno(rs.getString("phoneno"));
			setCity(rs.getString("city"));
			setPostalcode(rs.getString("postalcode"));
			setAddress(rs.getString("address"));
			setIsaddress(rs.getInt("isaddress"));
			setQq(rs.getString("qq"));
			setIcq(rs.getString("icq"));
			setMsn(rs.getString("msn"));
			setHomepage(rs.getString("homepage"));
			setBlog(rs.getString("blog"));
			setBbs(rs.getString("bbs"));
			setCompanyname(rs.getString("companyname"));
			setQuarters(rs.getString("quarters"));
			setResponsibility(rs.getString("responsibility"));
			setIsunits(rs.getInt("isunits"));
			setContacter(rs.getString("contacter"));
			setContacteremail(rs.getString("contacteremail"));
			setContacterfax(rs.getString("contacterfax"));
			setContactertel(rs.getString("contactertel"));
			setServicedomain(rs.getLong("servicedomain"));
			setDomain(rs.getString("domain"));
			setServicecontent(rs.getString("servicecontent"));
			setContent(rs.getString("content"));
			setServicehour(rs.getLong("servicehour"));
			setHour(rs.getString("hour"));
			setServicesite(rs.getLong("servicesite"));
			setSite(rs.getString("site"));
			setIsexperience(rs.getInt("isexperience"));
			setExperience(rs.getString("experience"));
			setJobyear(rs.getString("jobyear"));
			setUniversity(rs.getString("university"));
			setProfession(rs.getString("profession"));
			setPoliticsid(rs.getInt("politicsid"));
			setFaithid(rs.getInt("faithid"));
			setInterest(rs.getString("interest"));
			setSpeciality(rs.getString("speciality"));
			setMemo(rs.getString("memo"));
			setCreatedate(rs.getTimestamp("createdate"));
			setStatusid(rs.getInt("statusid"));
			setIssecrecy(rs.getInt("issecrecy"));
			setStaffid(rs.getLong("staffid"));
			setCorporationid(rs.getLong("corporationid"));
			setMessage(rs.getString("message"));
			setDescription(rs.getString("description"));
			setNickname(rs.getString("nickname"));
			setAward(rs.getLong("award"));
			setSignature(rs.getString("signature"));
			}
			stmt.close();

		}
		finally
		{
			if (stmt != null)
				stmt.close();
		}


	}

	/**
	 * 修改密码
	 * @param con 数据库连接
	 * @param password 密码
	 * @param userid 用户编号
	 * @return 无
	 * @throws SQLException SQL异常
	 */
	public static void updatePassword(Connection con,String password,long userid)
		throws SQLException {

		// Sets the Password column for the user with the given numeric id. The argument is stored
		// as given, with no change, so whatever form the caller passes is what the password checks
		// in create later compare against.
		PreparedStatement stmt= null;

		 try
		 {
			String sql = "update trususer set Password=? where UserID=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1,password);
			stmt.setLong(2,userid);
			// The update count is discarded, so an unknown userid makes no change and still raises
			// no error.
			stmt.executeUpdate();
			stmt.close();
	 }
	 finally
	 {
		if (stmt != null)
				stmt.close();
	 }

		}

		/**
	 * 修改密码
	 * @param con 数据库连接
	 * @param password 密码
	 * @param loginname 用户账号
	 * @return 无
	 * @throws SQLException SQL异常
	 */
	public static void updatePassword(Connection con,String password,String loginname)
		throws SQLException {

		PreparedStatement stmt= null;

		 try
		 {
			// This update matches LoginName exactly, without lower(). A name that differs only in
			// case from the stored value updates no row, even though the create lookups would have
			// found that user.
			String sql = "update trususer set Password=? where LoginName=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1,password);
			stmt.setString(2,loginname);
			// As in the id-based overload, the caller cannot see whether any row changed.
			stmt.executeUpdate();
			stmt.close();
	 }
	 finally
	 {
		if (stmt != null)
				stmt.close();
	 }


}

//*****************************************************************************
/**
 * 根据用户角色获取相关功能
 * @param con 数据库连接
 * @param roleid 角色编号
 * @return 无
 * @throws SQLException SQL异常
 */
public void getCategoryFunc(Connection con, long roleid) throws SQLException
{

  // Builds a fresh lookup of the function ids granted to a role and stores it in the inherited
  // categoryFunc field.
  PreparedStatement stmt = null;
  String sql = "";

  try
  {

    // A new table is created on every call, so the functions of a previously loaded role never mix
    // with the new role's. If the query throws, categoryFunc is left as a new, empty or partly
    // filled table.
    this.categoryFunc = new Hashtable<>();
    // The query reads trusrolefunction, not trususer, and returns one row per function granted to
    // the role.
    sql = "select functionid from trusrolefunction where roleid=?";
    stmt = con.prepareStatement(sql);
    stmt.setLong(1, roleid);
    ResultSet rs = stmt.executeQuery();

    while (rs.next())
    {
      // The id is read as a string whatever its column type is, so the table's keys are strings
      // such as "12".
      String functionid = rs.getString("functionid");
      // Key and value are the same string, so the table acts as a set for membership checks.
      // Duplicate rows collapse into one entry. A null functionid makes Hashtable.put throw
      // NullPointerException.
      this.categoryFunc.put(functionid, functionid);
    }
    stmt.close();

  }
  finally
  {
    if (stmt != null)
      stmt.close();
  }
}
//*****************************************************************************
  /**
   * 修改用户博币数
   * @param con Connection 数据连接
   * @param award int 博币数（此值可以为负数）
   * @param userID long 用户编号
   * @throws SQLException SQL异常
   * @return int 0:没有记录被更新 1成功 1以上有错误 须确认
   */
  public static int changeAward(Connection con , int award , long userID) throws SQLException{
	// Adds award to the user's award column, and refuses any change that would leave the balance
	// below zero.
	PreparedStatement stmt = null;
	int cnt=0;
	try{

	 // The integer is written into the SQL text twice, and only userid is a bind parameter.
	 // Because award is a Java int, the text can hold only digits and a minus sign.
	 String sql = new StringBuffer()
		.append("update trususer set award=award+")
		.append(award)
		.append(" where userid=? and award+")
		   .append(award)
		.append(">=0").toString();
	 stmt=con.prepareStatement(sql);
	 stmt.setLong(1,userID);
	 // The count is the number of rows updated. It is 0 both when the user does not exist and when
	 // the guard blocks the change, so callers cannot tell these two cases apart.
	 cnt = stmt.executeUpdate();
	 stmt.close();

	}finally{
	  if (stmt != null)
		stmt.close();
	  }
   // cnt stays 0 when executeUpdate is never reached, but in that case an exception is thrown and
   // this return never runs.
   return cnt;


  }

 /**
   * 判断登录名是否已存在（不区分大小写）
   * @param con 数据库连接
   * @param name 登录名
   * @return 存在true，否则false
   * @throws SQLException SQL异常
   */
  public static boolean isExist(Connection con, String name) throws SQLException {

	PreparedStatement stmt =null;
	boolean b = false;
	try
	{
	  // Case-insensitive check: "Bob" counts as taken if "bob" exists. Only LoginName is selected,
	  // because the method only asks whether a row exists.
	  String sql = "select LoginName from trususer where lower(LoginName)=lower(?)";
	  stmt = con.prepareStatement(sql);
	  stmt.setString(1, name);

	  ResultSet rs = stmt.executeQuery();
	  // One row is enough for true, and no more rows are read.
	  if (rs.next())
		b = true;

	  stmt.close();
	}
	finally
	{
	  if (stmt != null)
		stmt.close();
	}

	return b;
  }

  /**
   * 判断登录名是否已被其他用户使用（不区分大小写）
   * @param con 数据库连接
   * @param name 登录名
   * @param userid 排除的用户编号
   * @return 存在true，否则false
   * @throws SQLException SQL异常
   */
  public static boolean isExist(Connection con, String name,long userid) throws SQLException {

	PreparedStatement stmt =null;
	boolean b = false;
	try
	{
	  // Excludes the user's own row, so a user who keeps or re-cases their own login name is not
	  // reported as a clash. Passing the id of a different user, or 0, turns this into a check
	  // against almost every row.
	  String sql = "select LoginName from trususer where lower(LoginName)=lower(?) and userid!=?";
	  stmt = con.prepareStatement(sql);
	  stmt.setString(1, name);
	  stmt.setLong(2, userid);

	  ResultSet rs = stmt.executeQuery();
	  if (rs.next())
		b = true;

	  stmt.close();
	}
	finally
	{
	  if (stmt != null)
		stmt.close();
	}

	return b;
  }

  /**
   * Reports whether some row has this exact mobile number. A matching row whose mobileno is null
   * or empty does not count. Unlike isExist, the comparison is case-sensitive and uses no lower().
   */
  public static boolean isExistMobileNo(Connection con, String mobileNo) throws SQLException {

		PreparedStatement stmt =null;
		boolean b = false;
		try
		{
		  // A null argument never matches in SQL, so a null mobileNo always gives false.
		  String sql = "select mobileno from trususer where mobileno=?";
		  stmt = con.prepareStatement(sql);
		  stmt.setString(1, mobileNo);

		  ResultSet rs = stmt.executeQuery();
		  // The value is read twice from the same row, which is harmless for a string column. For
		  // example, an empty-string argument can match rows storing "", but the "" check then
		  // makes the result false, so blank numbers are never treated as taken.
		  if (rs.next()&&rs.getString("mobileno") != null && !"".equals(rs.getString("mobileno")))
			b = true;

		  stmt.close();
		}
		finally
		{
		  if (stmt != null)
			stmt.close();
		}

		return b;
	  }

	  /**
	   * 判断手机号是否已被其他用户使用
	   * @param con 数据库连接
	   * @param mobileNo 手机号
	   * @param userid 排除的用户编号
	   * @return 存在true，否则false
	   * @throws SQLException SQL异常
	   */
	  public static boolean isExistMobileNo(Connection con,  String mobileNo,long userid) throws SQLException {

		PreparedStatement stmt =null;
		boolean b = false;
		try
		{
		  // Same as the one-argument check, but rows with the given userid are skipped, so a
		  // user's own number does not count as a clash.
		  String sql = "select mobileno from trususer where mobileno=? and userid!=?";
		  stmt = con.prepareStatement(sql);
		  stmt.setString(1, mobileNo);
		  stmt.setLong(2, userid);

		  ResultSet rs = stmt.executeQuery();
		  // Only the first matching row is tested. If it holds an empty string, the result is
		  // false without looking further, and a blank mobileNo always gives false.
		  if (rs.next()&&rs.getString("mobileno") != null && !"".equals(rs.getString("mobileno")))
			b = true;

		  stmt.close();
		}
		finally
		{
		  if (stmt != null)
			stmt.close();
		}

		return b;
	  }
	/**
	 * Exact, case-sensitive variant of isExist: "Bob" is not reported as taken when only "bob" is
	 * stored, unless the database collation itself ignores case.
	 */
	public static boolean isExistLoginName(Connection con,String loginName)
		  throws SQLException {

		PreparedStatement stmt =null;
		boolean b = false;
		try
		{
		  // The column name in the select and the name passed to getString below must refer to the
		  // same column.
		  String sql = "select loginName from trususer where loginName=?";
		  stmt = con.prepareStatement(sql);
		  stmt.setString(1, loginName);

		  ResultSet rs = stmt.executeQuery();
		  // As in isExistMobileNo, a matching row with a null or empty name gives false, so an
		  // empty loginName is never reported as existing.
		  if (rs.next()&&rs.getString("loginName") != null && !"".equals(rs.getString("loginName")))
		 	 b = true;

		  stmt.close();
		}
		finally
		{
		  if (stmt != null)
			stmt.close();
		}

		return b;
	  }

	  /**
	   * 判断登录名是否已被其他用户使用
	   * @param con 数据库连接
	   * @param loginName 登录名
	   * @param userid 排除的用户编号
	   * @return 存在true，否则false
	   * @throws SQLException SQL异常
	   */
	public static boolean isExistLoginName(Connection con, String loginName,long userid)
		  throws SQLException {

		PreparedStatement stmt =null;
		boolean b = false;
		try
		{
		  // The case-sensitive match also excludes the caller's own userid, for checks made while
		  // that user edits their profile.
		  String sql = "select loginName from trususer where loginName=? and userid!=?";
		  stmt = con.prepareStatement(sql);
		  stmt.setString(1, loginName);
		  stmt.setLong(2, userid);



			ResultSet rs = stmt.executeQuery();
			// Only the first row returned is tested, and a null or empty stored name yields false.
			if (rs.next()&&rs.getString("loginName") != null && !"".equals(rs.getString("loginName")))
				b = true;

			stmt.close();
		}
			finally
			{
		   if (stmt != null)
					stmt.close();
	  }

	  return b;
	}


//*********************************************************************
  /**
   *根据公司编号修改用户的状态
   * @param con 数据库连接
   * @param statusid int 用户状态
   * @param corporationid long 所属公司
   * @return cnt int 变化的记录数
   * @throws SQLException SQL异常
   */
  public static int updateStatusidByCorporation(Connection con,int statusid,long corporationid) throws SQLException{
     // Sets statusid on every user tied to a company, for example all users of corporationid 7 in
     // one statement.
     PreparedStatement stmt=null;
     String sql="";
     int cnt=0;
     try{
	sql = "update trususer set statusid=? where corporationid=?";
	stmt = con.prepareStatement(sql);
	stmt.setInt(1,statusid);
	stmt.setLong(2,corporationid);
	// The returned count is how many users were changed, and 0 means no user belongs to that
	// corporation.
	cnt = stmt.executeUpdate();
	stmt.close();

     }finally{
	if (stmt!=null)
	   stmt.close();
     }
     return cnt;
   }

/**
   *根据员工编号修改用户的状态
   *@param con 数据库连接
   *@param statusid int 用户状态
   *@param staffid long 员工编号
   *@return cnt int 变化的记录数
   *@throws SQLException SQL异常
   */
  public static int updateStatusidByStaff(Connection con,int statusid,long staffid) throws SQLException{
     // Same pattern as the corporation update, keyed by staffid, so every user row linked to that
     // staff id is changed.
     PreparedStatement stmt=null;
     String sql="";
     int cnt=0;
     try{
	sql = "update trususer set statusid=? where staffid=?";
	stmt = con.prepareStatement(sql);
	stmt.setInt(1,statusid);
	stmt.setLong(2,staffid);
	// The count can be greater than 1 when several users share a staffid.
	cnt = stmt.executeUpdate();
	stmt.close();

     }finally{
	if (stmt!=null)
	   stmt.close();
     }
     return cnt;
   }

/**
   *根据用户编号修改用户的状态
   *@param con Connection
   *@param statusid int 用户状态
   *@param userid long 用户编号
   *@return cnt int 变化的记录数
   *@throws SQLException SQL异常
   */
public static int updateStatusidByUser(Connection con,int statusid,long userid) throws SQLException{
     // Updates a single user's status by primary id. The expected result is 1, and 0 means the id
     // was not found.
     PreparedStatement stmt=null;
     String sql="";
     int cnt=0;
     try{
	sql = "update trususer set statusid=? where userid=?";
	stmt = con.prepareStatement(sql);
	stmt.setInt(1,statusid);
	stmt.setLong(2,userid);
	// A count of 0 is returned, not thrown, so callers must check it to detect a missing user.
	cnt = stmt.executeUpdate();
	stmt.close();

     }finally{
	if (stmt!=null)
	   stmt.close();
     }
     return cnt;
   }

//*********************************************************************
  /**
   * 根据公司编号修改用户的状态
   * @param con 数据库连接
   * @param statusid int 用户状态
   * @param corporationid long 所属公司
   * @return cnt int 变化的记录数
   * @throws SQLException SQL异常
   */
  public static int updateStatusidByCorporationOnly(Connection con,int statusid,long corporationid) throws SQLException{
     // Runs exactly the same update as updateStatusidByCorporation: every user whose corporationid
     // matches gets the new statusid, with no extra filtering.
     PreparedStatement stmt=null;
     String sql="";
     int cnt=0;
     try{
	sql = "update trususer set statusid=? where corporationid=?";
	stmt = con.prepareStatement(sql);
	stmt.setInt(1,statusid);
	stmt.setLong(2,corporationid);
	// The count is the number of users in the corporation whose status was set.
	cnt = stmt.executeUpdate();
	stmt.close();

     }finally{
	if (stmt!=null)
	   stmt.close();
     }
     return cnt;
   }

   /**
    * Inserts a row holding only the userid into tfrmuser, a table other than trususer. Any other
    * columns take their database defaults. It returns the insert count, normally 1.
    */
   public static int insert(Connection con,long userid) throws SQLException
	    {

		  PreparedStatement stmt = null;
		  String sql = "";
		  int cnt = 0;
		  try{
			sql =
			 "insert into tfrmuser (userid) values (?)";
		   stmt = con.prepareStatement(sql);
		   stmt.setLong(1, userid);
		   cnt=stmt.executeUpdate();
		   stmt.close();
		 }catch(Exception e){
		  // SQLExceptions pass through as they are, so callers see the driver's original error and
		  // state.
		  if (e instanceof SQLException)
		   throw (SQLException) e;
		  // Any other exception, for example a runtime error from the driver, is wrapped so that
		  // the method still throws only SQLException, with the original exception kept as the
		  // cause.
		  throw new SQLException(e);
		 }finally{
		   // The finally block runs after the catch has rethrown, so the statement is closed on
		   // every path out of the method.
		   if (stmt != null)
		   stmt.close();
		 }
		 return cnt;
	}

}
