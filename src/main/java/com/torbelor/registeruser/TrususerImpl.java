/*
 * Holds one row of the registered-user table trususer, about eighty columns of account, profile,
 * contact and service data, plus lookup names, login data and the user's function map, and moves
 * that row over a JDBC connection the caller supplies. create(con, userid) fills the table fields
 * from one select, the instance update writes them back by userid, the static insert takes every
 * column as an argument, and delete removes a row. The *name fields, temp1, temp5 and categoryFunc
 * lie outside all these statements. Two static getUserid methods build HTML option lists of all
 * users for a select box.
 */
package com.torbelor.registeruser;

import com.torbelor.common.Member;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

public class TrususerImpl implements Member {

	/**
	 * Like the other columns below, this has no access modifier, so code in the same package can
	 * read or assign it directly, bypassing the setters; userid is the key every statement here
	 * matches on.
	 */
	long userid;
	long roleid;
	long rankid;
	long logoid;
	long certificateid;
	long provinceid;
	long industryid;
	long jobid;
	long educationid;
	long incomeid;
	String loginname;
	/**
	 * Held as whatever text the caller gives; this class neither transforms nor checks it, and
	 * insert and update store it exactly as held.
	 */
	String password;
	String username;
	int isregister;
	String licenceno;
	String licenceno2;
	String filename;
	String country;
	String nation;
	String homeplace;
	String nativeplace;
	String residentplace;
	String stature;
	String avoirdupois;
	String health;
	int sex;
	Timestamp birthday;
	/**
	 * isbirthday, ismobileno, isaddress, isunits, isexperience and issecrecy are int columns
	 * copied unchanged; nothing here limits them to 0 or 1.
	 */
	int isbirthday;
	int married;
	String certificatecode;
	String email;
	String mobileno;
	int ismobileno;
	String phoneno;
	String city;
	String postalcode;
	String address;
	int isaddress;
	String qq;
	String icq;
	String msn;
	String homepage;
	String blog;
	String bbs;
	String companyname;
	String quarters;
	String responsibility;
	int isunits;
	String contacter;
	String contacteremail;
	String contacterfax;
	String contactertel;
	/**
	 * servicedomain, servicehour and servicesite are long columns, each followed by a text column
	 * (domain, hour, site); each value is loaded and stored on its own, so keeping a pair
	 * consistent is up to the caller.
	 */
	long servicedomain;
	String domain;
	String servicecontent;
	String content;
	long servicehour;
	String hour;
	long servicesite;
	String site;
	int isexperience;
	String experience;
	String jobyear;
	String university;
	String profession;
	int politicsid;
	int faithid;
	String interest;
	String speciality;
	String memo;
	/**
	 * update writes this back as well, so the stored creation date stays unchanged only if the
	 * object still holds the loaded value.
	 */
	Timestamp createdate;
	int statusid;
	int issecrecy;
	long staffid;
	long corporationid;
	String message;
	String description;
	String nickname;
	long award;
	String signature;
	/**
	 * rolename to incomename are display names for the nine ids roleid to incomeid; no statement
	 * in this class reads or writes them, so they stay null unless set.
	 */
	String rolename;
	String rankname;
	String logoname;
	String certificatename;
	String provincename;
	String industryname;
	String jobname;
	String educationname;
	String incomename;
	String temp1;	// login IP
	long temp5;	// organisation id
	protected Hashtable<String, String> categoryFunc;	// function ids of the user's role

	/**
	 * All fields start at 0 or null, categoryFunc included, until create or the setters fill them.
	 */
	public TrususerImpl() {
	}

	/**
	 * The accessors only copy values with no checks: numeric ones take any value and String ones
	 * take null.
	 */
	public void setUserid(long userid) {
		this.userid = userid;
	}

	/**
	 * The static overloads at the end of the class share this name but return an HTML option list,
	 * not the id.
	 */
	public long getUserid() {
		return this.userid;
	}

	public void setRoleid(long roleid) {
		this.roleid = roleid;
	}

	public long getRoleid() {
		return this.roleid;
	}

	public void setRankid(long rankid) {
		this.rankid = rankid;
	}

	public long getRankid() {
		return this.rankid;
	}

	public void setLogoid(long logoid) {
		this.logoid = logoid;
	}

	public long getLogoid() {
		return this.logoid;
	}

	public void setCertificateid(long certificateid) {
		this.certificateid = certificateid;
	}

	public long getCertificateid() {
		return this.certificateid;
	}

	public void setProvinceid(long provinceid) {
		this.provinceid = provinceid;
	}

	public long getProvinceid() {
		return this.provinceid;
	}

	public void setIndustryid(long industryid) {
		this.industryid = industryid;
	}

	public long getIndustryid() {
		return this.industryid;
	}

	public void setJobid(long jobid) {
		this.jobid = jobid;
	}

	public long getJobid() {
		return this.jobid;
	}

	public void setEducationid(long educationid) {
		this.educationid = educationid;
	}

	public long getEducationid() {
		return this.educationid;
	}

	public void setIncomeid(long incomeid) {
		this.incomeid = incomeid;
	}

	public long getIncomeid() {
		return this.incomeid;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getLoginname() {
		return this.loginname;
	}

	/**
	 * No transformation or checks; insert and update store exactly this text.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return this.password;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return this.username;
	}

	public void setIsregister(int isregister) {
		this.isregister = isregister;
	}

	public int getIsregister() {
		return this.isregister;
	}

	public void setLicenceno(String licenceno) {
		this.licenceno = licenceno;
	}

	public String getLicenceno() {
		return this.licenceno;
	}

	public void setLicenceno2(String licenceno2) {
		this.licenceno2 = licenceno2;
	}

	public String getLicenceno2() {
		return this.licenceno2;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilename() {
		return this.filename;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountry() {
		return this.country;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getNation() {
		return this.nation;
	}

	public void setHomeplace(String homeplace) {
		this.homeplace = homeplace;
	}

	public String getHomeplace() {
		return this.homeplace;
	}

	public void setNativeplace(String nativeplace) {
		this.nativeplace = nativeplace;
	}

	public String getNativeplace() {
		return this.nativeplace;
	}

	public void setResidentplace(String residentplace) {
		this.residentplace = residentplace;
	}

	public String getResidentplace() {
		return this.residentplace;
	}

	public void setStature(String stature) {
		this.stature = stature;
	}

	public String getStature() {
		return this.stature;
	}

	public void setAvoirdupois(String avoirdupois) {
		this.avoirdupois = avoirdupois;
	}

	public String getAvoirdupois() {
		return this.avoirdupois;
	}

	public void setHealth(String health) {
		this.health = health;
	}

	public String getHealth() {
		return this.health;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getSex() {
		return this.sex;
	}

	/**
	 * Keeps the caller's Timestamp object itself, so later changes the caller makes to that object
	 * show here and in what update binds.
	 */
	public void setBirthday(Timestamp birthday) {
		this.birthday = birthday;
	}

	public Timestamp getBirthday() {
		return this.birthday;
	}

	public void setIsbirthday(int isbirthday) {
		this.isbirthday = isbirthday;
	}

	public int getIsbirthday() {
		return this.isbirthday;
	}

	public void setMarried(int married) {
		this.married = married;
	}

	public int getMarried() {
		return this.married;
	}

	public void setCertificatecode(String certificatecode) {
		this.certificatecode = certificatecode;
	}

	public String getCertificatecode() {
		return this.certificatecode;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return this.email;
	}

	public void setMobileno(String mobileno) {
		this.mobileno = mobileno;
	}

	public String getMobileno() {
		return this.mobileno;
	}

	public void setIsmobileno(int ismobileno) {
		this.ismobileno = ismobileno;
	}

	public int getIsmobileno() {
		return this.ismobileno;
	}

	public void setPhoneno(String phoneno) {
		this.phoneno = phoneno;
	}

	public String getPhoneno() {
		return this.phoneno;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return this.city;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public String getPostalcode() {
		return this.postalcode;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return this.address;
	}

	public void setIsaddress(int isaddress) {
		this.isaddress = isaddress;
	}

	public int getIsaddress() {
		return this.isaddress;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getQq() {
		return this.qq;
	}

	public void setIcq(String icq) {
		this.icq = icq;
	}

	public String getIcq() {
		return this.icq;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public String getMsn() {
		return this.msn;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}

	public String getHomepage() {
		return this.homepage;
	}

	public void setBlog(String blog) {
		this.blog = blog;
	}

	public String getBlog() {
		return this.blog;
	}

	public void setBbs(String bbs) {
		this.bbs = bbs;
	}

	public String getBbs() {
		return this.bbs;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getCompanyname() {
		return this.companyname;
	}

	public void setQuarters(String quarters) {
		this.quarters = quarters;
	}

	public String getQuarters() {
		return this.quarters;
	}

	public void setResponsibility(String responsibility) {
		this.responsibility = responsibility;
	}

	public String getResponsibility() {
		return this.responsibility;
	}

	public void setIsunits(int isunits) {
		this.isunits = isunits;
	}

	public int getIsunits() {
		return this.isunits;
	}

	public void setContacter(String contacter) {
		this.contacter = contacter;
	}

	public String getContacter() {
		return this.contacter;
	}

	public void setContacteremail(String contacteremail) {
		this.contacteremail = contacteremail;
	}

	public String getContacteremail() {
		return this.contacteremail;
	}

	public void setContacterfax(String contacterfax) {
		this.contacterfax = contacterfax;
	}

	public String getContacterfax() {
		return this.contacterfax;
	}

	public void setContactertel(String contactertel) {
		this.contactertel = contactertel;
	}

	public String getContactertel() {
		return this.contactertel;
	}

	public void setServicedomain(long servicedomain) {
		this.servicedomain = servicedomain;
	}

	public long getServicedomain() {
		return this.servicedomain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getDomain() {
		return this.domain;
	}

	public void setServicecontent(String servicecontent) {
		this.servicecontent = servicecontent;
	}

	public String getServicecontent() {
		return this.servicecontent;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	public void setServicehour(long servicehour) {
		this.servicehour = servicehour;
	}

	public long getServicehour() {
		return this.servicehour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getHour() {
		return this.hour;
	}

	public void setServicesite(long servicesite) {
		this.servicesite = servicesite;
	}

	public long getServicesite() {
		return this.servicesite;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getSite() {
		return this.site;
	}

	public void setIsexperience(int isexperience) {
		this.isexperience = isexperience;
	}

	public int getIsexperience() {
		return this.isexperience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public String getExperience() {
		return this.experience;
	}

	public void setJobyear(String jobyear) {
		this.jobyear = jobyear;
	}

	public String getJobyear() {
		return this.jobyear;
	}

	public void setUniversity(String university) {
		this.university = university;
	}

	public String getUniversity() {
		return this.university;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getProfession() {
		return this.profession;
	}

	public void setPoliticsid(int politicsid) {
		this.politicsid = politicsid;
	}

	public int getPoliticsid() {
		return this.politicsid;
	}

	public void setFaithid(int faithid) {
		this.faithid = faithid;
	}

	public int getFaithid() {
		return this.faithid;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getInterest() {
		return this.interest;
	}

	public void setSpeciality(String speciality) {
		this.speciality = speciality;
	}

	public String getSpeciality() {
		return this.speciality;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setCreatedate(Timestamp createdate) {
		this.createdate = createdate;
	}

	public Timestamp getCreatedate() {
		return this.createdate;
	}

	public void setStatusid(int statusid) {
		this.statusid = statusid;
	}

	public int getStatusid() {
		return this.statusid;
	}

	public void setIssecrecy(int issecrecy) {
		this.issecrecy = issecrecy;
	}

	public int getIssecrecy() {
		return this.issecrecy;
	}

	public void setStaffid(long staffid) {
		this.staffid = staffid;
	}

	public long getStaffid() {
		return this.staffid;
	}

	public void setCorporationid(long corporationid) {
		this.corporationid = corporationid;
	}

	public long getCorporationid() {
		return this.corporationid;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return this.message;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setAward(long award) {
		this.award = award;
	}

	public long getAward() {
		return this.award;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getSignature() {
		return this.signature;
	}

	/**
	 * Filled only through this setter; create never loads it, so a loaded object returns null here
	 * until the name is set.
	 */
	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getRolename() {
		return this.rolename;
	}

	public void setRankname(String rankname) {
		this.rankname = rankname;
	}

	public String getRankname() {
		return this.rankname;
	}

	public void setLogoname(String logoname) {
		this.logoname = logoname;
	}

	public String getLogoname() {
		return this.logoname;
	}

	public void setCertificatename(String certificatename) {
		this.certificatename = certificatename;
	}

	public String getCertificatename() {
		return this.certificatename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public String getProvincename() {
		return this.provincename;
	}

	public void setIndustryname(String industryname) {
		this.industryname = industryname;
	}

	public String getIndustryname() {
		return this.industryname;
	}

	public void setJobname(String jobname) {
		this.jobname = jobname;
	}

	public String getJobname() {
		return this.jobname;
	}

	public void setEducationname(String educationname) {
		this.educationname = educationname;
	}

	public String getEducationname() {
		return this.educationname;
	}

	public void setIncomename(String incomename) {
		this.incomename = incomename;
	}

	public String getIncomename() {
		return this.incomename;
	}

	/**
	 * temp1 and temp5 are session data that none of the statements in this class read or write.
	 */
	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}

	public String getTemp1() {
		return this.temp1;
	}

	public void setTemp5(long temp5) {
		this.temp5 = temp5;
	}

	public long getTemp5() {
		return this.temp5;
	}

	/**
	 * A plain function id ("WRUS0") is held when categoryFunc has it. A "X,bit" right is checked
	 * as in Topmuser: the bits must be set in the power value held for X (1 list, 2 add, 4 edit,
	 * 8 delete); a held value that is no number holds no bits.
	 */
	public boolean hasRight(String right) {
		// create does not load categoryFunc, so until other code stores the role's function map,
		// the answer rests on how Member.holds treats a null map.
		return Member.holds(categoryFunc, right);
	}

	/**
	 * Copies the first row for userid into the 80 table fields; with no row every field keeps its
	 * value, so a fresh object then still reports getUserid() 0.
	 */
	public void create(Connection con, long userid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";

		try {
			// Lists the same 80 columns in the same order as insert; adding a column means editing
			// this list, the copy below, insert's column list, placeholders and bindings, and
			// update's set list together.
			sql = "select userid,roleid,rankid,logoid,certificateid,provinceid,industryid,jobid,educationid,incomeid,loginname,password,username,isregister,licenceno,licenceno2,filename,country,nation,homeplace,nativeplace,residentplace,stature,avoirdupois,health,sex,birthday,isbirthday,married,certificatecode,email,mobileno,ismobileno,phoneno,city,postalcode,address,isaddress,qq,icq,msn,homepage,blog,bbs,companyname,quarters,responsibility,isunits,contacter,contacteremail,contacterfax,contactertel,servicedomain,domain,servicecontent,content,servicehour,hour,servicesite,site,isexperience,experience,jobyear,university,profession,politicsid,faithid,interest,speciality,memo,createdate,statusid,issecrecy,staffid,corporationid,message,description,nickname,award,signature from trususer where userid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userid);
			rs = stmt.executeQuery();

			// Values are read by column name, so their order need not follow the select list, but
			// each name must appear in it or the getter throws SQLException.
			if (rs.next()) {
				this.userid = rs.getLong("userid");
				// getLong and getInt return 0 for SQL NULL, so after loading, a NULL numeric
				// column cannot be told apart from a stored 0.
				this.roleid = rs.getLong("roleid");
				this.rankid = rs.getLong("rankid");
				this.logoid = rs.getLong("logoid");
				this.certificateid = rs.getLong("certificateid");
				this.provinceid = rs.getLong("provinceid");
				this.industryid = rs.getLong("industryid");
				this.jobid = rs.getLong("jobid");
				this.educationid = rs.getLong("educationid");
				this.incomeid = rs.getLong("incomeid");
				this.loginname = rs.getString("loginname");
				this.password = rs.getString("password");
				this.username = rs.getString("username");
				this.isregister = rs.getInt("isregister");
				this.licenceno = rs.getString("licenceno");
				this.licenceno2 = rs.getString("licenceno2");
				this.filename = rs.getString("filename");
				this.country = rs.getString("country");
				this.nation = rs.getString("nation");
				this.homeplace = rs.getString("homeplace");
				this.nativeplace = rs.getString("nativeplace");
				this.residentplace = rs.getString("residentplace");
				this.stature = rs.getString("stature");
				this.avoirdupois = rs.getString("avoirdupois");
				this.health = rs.getString("health");
				this.sex = rs.getInt("sex");
				// getTimestamp returns null for a NULL column, unlike the numeric getters.
				this.birthday = rs.getTimestamp("birthday");
				this.isbirthday = rs.getInt("isbirthday");
				this.married = rs.getInt("married");
				this.certificatecode = rs.getString("certificatecode");
				this.email = rs.getString("email");
				this.mobileno = rs.getString("mobileno");
				this.ismobileno = rs.getInt("ismobileno");
				this.phoneno = rs.getString("phoneno");
				this.city = rs.getString("city");
				this.postalcode = rs.getString("postalcode");
				this.address = rs.getString("address");
				this.isaddress = rs.getInt("isaddress");
				this.qq = rs.getString("qq");
				this.icq = rs.getString("icq");
				this.msn = rs.getString("msn");
				this.homepage = rs.getString("homepage");
				this.blog = rs.getString("blog");
				this.bbs = rs.getString("bbs");
				this.companyname = rs.getString("companyname");
				this.quarters = rs.getString("quarters");
				this.responsibility = rs.getString("responsibility");
				this.isunits = rs.getInt("isunits");
				this.contacter = rs.getString("contacter");
				this.contacteremail = rs.getString("contacteremail");
				this.contacterfax = rs.getString("contacterfax");
				this.contactertel = rs.getString("contactertel");
				this.servicedomain = rs.getLong("servicedomain");
				this.domain = rs.getString("domain");
				this.servicecontent = rs.getString("servicecontent");
				this.content = rs.getString("content");
				this.servicehour = rs.getLong("servicehour");
				this.hour = rs.getString("hour");
				this.servicesite = rs.getLong("servicesite");
				this.site = rs.getString("site");
				this.isexperience = rs.getInt("isexperience");
				this.experience = rs.getString("experience");
				this.jobyear = rs.getString("jobyear");
				this.university = rs.getString("university");
				this.profession = rs.getString("profession");
				this.politicsid = rs.getInt("politicsid");
				this.faithid = rs.getInt("faithid");
				this.interest = rs.getString("interest");
				this.speciality = rs.getString("speciality");
				this.memo = rs.getString("memo");
				this.createdate = rs.getTimestamp("createdate");
				this.statusid = rs.getInt("statusid");
				this.issecrecy = rs.getInt("issecrecy");
				this.staffid = rs.getLong("staffid");
				this.corporationid = rs.getLong("corporationid");
				this.message = rs.getString("message");
				this.description = rs.getString("description");
				this.nickname = rs.getString("nickname");
				this.award = rs.getLong("award");
				this.signature = rs.getString("signature");
			}

			// Under JDBC, closing a statement also closes its current result set; the finally
			// block closes both again to cover an exception thrown mid-copy.
			stmt.close();
			rs.close();
		} finally {
			if (stmt != null)
				stmt.close();
			if (rs != null)
				rs.close();
		}
	}



	/**
	 * Takes all 80 columns as arguments in table order, userid first, and binds each to the
	 * placeholder at the same position; the caller supplies userid. The *name fields, temp1, temp5
	 * and categoryFunc are not stored. Returns the executeUpdate count, and any database error is
	 * thrown rather than returned as 0.
	 */
	public static int insert(Connection con, long userid, long roleid, long rankid, long logoid, long certificateid, long provinceid, long industryid, long jobid, long educationid, long incomeid, String loginname, String password, String username, int isregister, String licenceno, String licenceno2, String filename, String country, String nation, String homeplace, String nativeplace, String residentplace, String stature, String avoirdupois, String health, int sex, Timestamp birthday, int isbirthday, int married, String certificatecode, String email, String mobileno, int ismobileno, String phoneno, String city, String postalcode, String address, int isaddress, String qq, String icq, String msn, String homepage, String blog, String bbs, String companyname, String quarters, String responsibility, int isunits, String contacter, String contacteremail, String contacterfax, String contactertel, long servicedomain, String domain, String servicecontent, String content, long servicehour, String hour, long servicesite, String site, int isexperience, String experience, String jobyear, String university, String profession, int politicsid, int faithid, String interest, String speciality, String memo, Timestamp createdate, int statusid, int issecrecy, long staffid, long corporationid, String message, String description, String nickname, long award, String signature) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			// 80 column names and 80 question marks; both counts must stay equal and in step with
			// the 80 set calls below.
			sql = "insert into trususer (userid,roleid,rankid,logoid,certificateid,provinceid,industryid,jobid,educationid,incomeid,loginname,password,username,isregister,licenceno,licenceno2,filename,country,nation,homeplace,nativeplace,residentplace,stature,avoirdupois,health,sex,birthday,isbirthday,married,certificatecode,email,mobileno,ismobileno,phoneno,city,postalcode,address,isaddress,qq,icq,msn,homepage,blog,bbs,companyname,quarters,responsibility,isunits,contacter,contacteremail,contacterfax,contactertel,servicedomain,domain,servicecontent,content,servicehour,hour,servicesite,site,isexperience,experience,jobyear,university,profession,politicsid,faithid,interest,speciality,memo,createdate,statusid,issecrecy,staffid,corporationid,message,description,nickname,award,signature) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

			stmt = con.prepareStatement(sql);
			// Index n binds the n-th column in the list above, for example 11 loginname, 27
			// birthday, 80 signature.
			stmt.setLong(1, userid);
			stmt.setLong(2, roleid);
			stmt.setLong(3, rankid);
			stmt.setLong(4, logoid);
			stmt.setLong(5, certificateid);
			stmt.setLong(6, provinceid);
			stmt.setLong(7, industryid);
			stmt.setLong(8, jobid);
			stmt.setLong(9, educationid);
			stmt.setLong(10, incomeid);
			stmt.setString(11, loginname);
			stmt.setString(12, password);
			stmt.setString(13, username);
			stmt.setInt(14, isregister);
			stmt.setString(15, licenceno);
			stmt.setString(16, licenceno2);
			stmt.setString(17, filename);
			stmt.setString(18, country);
			stmt.setString(19, nation);
			stmt.setString(20, homeplace);
			stmt.setString(21, nativeplace);
			stmt.setString(22, residentplace);
			stmt.setString(23, stature);
			stmt.setString(24, avoirdupois);
			stmt.setString(25, health);
			stmt.setInt(26, sex);
			stmt.setTimestamp(27, birthday);
			stmt.setInt(28, isbirthday);
			stmt.setInt(29, married);
			stmt.setString(30, certificatecode);
			stmt.setString(31, email);
			stmt.setString(32, mobileno);
			stmt.setInt(33, ismobileno);
			stmt.setString(34, phoneno);
			stmt.setString(35, city);
			stmt.setString(36, postalcode);
			stmt.setString(37, address);
			stmt.setInt(38, isaddress);
			stmt.setString(39, qq);
			stmt.setString(40, icq);
			stmt.setString(41, msn);
			stmt.setString(42, homepage);
			stmt.setString(43, blog);
			stmt.setString(44, bbs);
			stmt.setString(45, companyname);
			stmt.setString(46, quarters);
			stmt.setString(47, responsibility);
			stmt.setInt(48, isunits);
			stmt.setString(49, contacter);
			stmt.setString(50, contacteremail);
			stmt.setString(51, contacterfax);
			stmt.setString(52, contactertel);
			stmt.setLong(53, servicedomain);
			stmt.setString(54, domain);
			stmt.setString(55, servicecontent);
			stmt.setString(56, content);
			stmt.setLong(57, servicehour);
			stmt.setString(58, hour);
			stmt.setLong(59, servicesite);
			stmt.setString(60, site);
			stmt.setInt(61, isexperience);
			stmt.setString(62, experience);
			stmt.setString(63, jobyear);
			stmt.setString(64, university);
			stmt.setString(65, profession);
			stmt.setInt(66, politicsid);
			stmt.setInt(67, faithid);
			stmt.setString(68, interest);
			stmt.setString(69, speciality);
			stmt.setString(70, memo);
			stmt.setTimestamp(71, createdate);
			stmt.setInt(72, statusid);
			stmt.setInt(73, issecrecy);
			stmt.setLong(74, staffid);
			stmt.setLong(75, corporationid);
			stmt.setString(76, message);
			stmt.setString(77, description);
			stmt.setString(78, nickname);
			stmt.setLong(79, award);
			stmt.setString(80, signature);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}



	/**
	 * Unlike insert, this has no static form. It writes every non-key column from the object's
	 * fields to the row whose userid equals this.userid and returns 0 when none matches. Call
	 * create first or set every field, or columns not loaded are overwritten with the object's
	 * defaults.
	 */
	public int update(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			// userid moves from the front to the where clause, so each set index here is one less
			// than in insert (loginname is 10 here and 11 there), and userid takes the last index,
			// 80.
			sql = "update trususer set roleid=?,rankid=?,logoid=?,certificateid=?,provinceid=?,industryid=?,jobid=?,educationid=?,incomeid=?,loginname=?,password=?,username=?,isregister=?,licenceno=?,licenceno2=?,filename=?,country=?,nation=?,homeplace=?,nativeplace=?,residentplace=?,stature=?,avoirdupois=?,health=?,sex=?,birthday=?,isbirthday=?,married=?,certificatecode=?,email=?,mobileno=?,ismobileno=?,phoneno=?,city=?,postalcode=?,address=?,isaddress=?,qq=?,icq=?,msn=?,homepage=?,blog=?,bbs=?,companyname=?,quarters=?,responsibility=?,isunits=?,contacter=?,contacteremail=?,contacterfax=?,contactertel=?,servicedomain=?,domain=?,servicecontent=?,content=?,servicehour=?,hour=?,servicesite=?,site=?,isexperience=?,experience=?,jobyear=?,university=?,profession=?,politicsid=?,faithid=?,interest=?,speciality=?,memo=?,createdate=?,statusid=?,issecrecy=?,staffid=?,corporationid=?,message=?,description=?,nickname=?,award=?,signature=? where userid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, roleid);
			stmt.setLong(2, rankid);
			stmt.setLong(3, logoid);
			stmt.setLong(4, certificateid);
			stmt.setLong(5, provinceid);
			stmt.setLong(6, industryid);
			stmt.setLong(7, jobid);
			stmt.setLong(8, educationid);
			stmt.setLong(9, incomeid);
			stmt.setString(10, loginname);
			stmt.setString(11, password);
			stmt.setString(12, username);
			stmt.setInt(13, isregister);
			stmt.setString(14, licenceno);
			stmt.setString(15, licenceno2);
			stmt.setString(16, filename);
			stmt.setString(17, country);
			stmt.setString(18, nation);
			stmt.setString(19, homeplace);
			stmt.setString(20, nativeplace);
			stmt.setString(21, residentplace);
			stmt.setString(22, stature);
			stmt.setString(23, avoirdupois);
			stmt.setString(24, health);
			stmt.setInt(25, sex);
			stmt.setTimestamp(26, birthday);
			stmt.setInt(27, isbirthday);
			stmt.setInt(28, married);
			stmt.setString(29, certificatecode);
			stmt.setString(30, email);
			stmt.setString(31, mobileno);
			stmt.setInt(32, ismobileno);
			stmt.setString(33, phoneno);
			stmt.setString(34, city);
			stmt.setString(35, postalcode);
			stmt.setString(36, address);
			stmt.setInt(37, isaddress);
			stmt.setString(38, qq);
			stmt.setString(39, icq);
			stmt.setString(40, msn);
			stmt.setString(41, homepage);
			stmt.setString(42, blog);
			stmt.setString(43, bbs);
			stmt.setString(44, companyname);
			stmt.setString(45, quarters);
			stmt.setString(46, responsibility);
			stmt.setInt(47, isunits);
			stmt.setString(48, contacter);
			stmt.setString(49, contacteremail);
			stmt.setString(50, contacterfax);
			stmt.setString(51, contactertel);
			stmt.setLong(52, servicedomain);
			stmt.setString(53, domain);
			stmt.setString(54, servicecontent);
			stmt.setString(55, content);
			stmt.setLong(56, servicehour);
			stmt.setString(57, hour);
			stmt.setLong(58, servicesite);
			stmt.setString(59, site);
			stmt.setInt(60, isexperience);
			stmt.setString(61, experience);
			stmt.setString(62, jobyear);
			stmt.setString(63, university);
			stmt.setString(64, profession);
			stmt.setInt(65, politicsid);
			stmt.setInt(66, faithid);
			stmt.setString(67, interest);
			stmt.setString(68, speciality);
			stmt.setString(69, memo);
			stmt.setTimestamp(70, createdate);
			stmt.setInt(71, statusid);
			stmt.setInt(72, issecrecy);
			stmt.setLong(73, staffid);
			stmt.setLong(74, corporationid);
			stmt.setString(75, message);
			stmt.setString(76, description);
			stmt.setString(77, nickname);
			stmt.setLong(78, award);
			stmt.setString(79, signature);
			// This binds the where clause; a wrong userid here updates another user's row, or
			// none.
			stmt.setLong(80, userid);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}



	/**
	 * Removes only the trususer row and returns the number of rows removed, 0 when no row has the
	 * id.
	 */
	public static int delete(Connection con, long userid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try {
			sql = "delete from trususer where userid=?";

			stmt = con.prepareStatement(sql);
			stmt.setLong(1, userid);
			cnt = stmt.executeUpdate();

			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}

		return cnt;
	}


	/**
	 * Builds an HTML option list of every user in userid order, headed by a value-0 option
	 * labelled 请选择. Each username goes through TrusmoduleImpl.escapeHtml before it is placed in
	 * the label, and the id is written as a plain number. With no users, the result is just the
	 * head option.
	 */
	public static String getUserid(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		String str = "";
		try {
			// There is no where clause, so each call reads the whole table and the string grows
			// with it.
			sql = "select userid,username from trususer order by userid";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			str = "<option value=\"0\">请选择</option>";
			while (rs.next()) {
				str = str + "<option value=\"" + rs.getLong("userid") + "\">" + TrusmoduleImpl.escapeHtml(rs.getString("username")) + "</option>";
			}
			// The result set is released together with the statement it came from.
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return str;
	}

	/**
	 * Same list, with the selected attribute on the option whose value equals userid. Example: for
	 * rows 3 and 5 and userid 5, the result is the head option, then <option value="3">…, then
	 * <option selected value="5">…. With 0 or an absent id no option is marked, and a browser then
	 * shows the first option, 请选择.
	 */
	public static String getUserid(Connection con, long userid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		String str = "";
		try {
			sql = "select userid,username from trususer order by userid";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			str = "<option value=\"0\">请选择</option>";
			while (rs.next()) {
				// The ids are compared as longs, so only an exact match is marked.
				if (rs.getLong("userid") == userid)
				str = str + "<option selected value=\"" + rs.getLong("userid") + "\">" + TrusmoduleImpl.escapeHtml(rs.getString("username")) + "</option>";
				else
				str = str + "<option value=\"" + rs.getLong("userid") + "\">" + TrusmoduleImpl.escapeHtml(rs.getString("username")) + "</option>";
			}
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return str;
	}

}
