/*
 * Maps one row of the topmcorporation table onto a bean, and back, over plain JDBC. create loads a
 * row by corporationid into the fields. The static insert and update take every column as a
 * parameter, and their instance forms pass the current field values, so a typical edit is create,
 * then setters, then update. delete removes one row by its id. Each method uses the Connection it
 * is given and neither commits nor closes it. level is set by callers for display and never
 * reaches the database.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * 组织机构表 topmcorporation (parentid 组成组织树)
 */
public class TopmcorporationImpl
{
	/**
	 * Key used in every where clause. insert writes it as given, so it must be assigned before
	 * insert(Connection).
	 */
	private long corporationid; //组织ID
	/**
	 * Holds the corporationid of the parent row. No method here reads it beyond copying it to and
	 * from the column, so the existence of the parent and the shape of the tree are up to callers.
	 */
	private long parentid; //上级组织ID
	private String corporationname; //组织名称
	private String corpnameshort; //简称
	private String corpnameen; //英文名称
	private String corpman; //法人
	private String corpmanemail; //法人电子邮件
	private String corpmanmobiletel; //法人手机
	private String corpmantel; //法人电话
	private String corpmanfax; //法人传真
	private String postcode; //邮编
	private String corpaddr; //地址
	private String corpurl; //网址
	private String corpship; //隶属关系
	private String corptype; //组织类型
	private int corpgrade; //组织级别(1 集团以下的分公司)
	private String exchangetel; //总机
	private String contactermobiletel; //联系人手机
	private String custservertel; //客服电话
	private String contacter; //联系人
	private String contacteremail; //联系人电子邮件
	private String contactertel; //联系人电话
	private String contacterfax; //联系人传真
	private String province; //省
	private String city; //市
	private String county; //县
	private String openbank; //开户银行
	private String bankaccount; //银行账号
	/**
	 * disciption and description are two distinct columns and fields, and both appear in every SQL
	 * string here.
	 */
	private String disciption; //简介
	private String dealin; //经营范围
	/**
	 * For this and the other int and long fields, a NULL column comes back as 0 from create.
	 * insert and update bind primitives, so they write 0 instead of NULL.
	 */
	private int credit; //信用等级
	private long regfund; //注册资金
	private String businessyear; //经营年限
	private String licenceno; //营业执照号
	/**
	 * getTimestamp gives null for a NULL column, so this field and the other Timestamp fields may
	 * be null after create.
	 */
	private Timestamp registerdate; //注册日期
	private String variation; //变更记录
	private String constitution; //章程
	private String agreement; //协议
	private String assetprove; //资产证明
	private String officeprove; //办公场所证明
	private String copartnerprove; //合伙人证明
	private String memo; //备注
	private Timestamp opendate; //开通日期
	private Timestamp confirmdate; //审核日期
	private String confirmman; //审核人
	private String confirmadvise; //审核意见
	private String ip; //IP
	private int port; //端口
	private String loginname; //登录名
	/**
	 * Copied between the column and the field as given; no method here changes its form.
	 */
	private String loginpassword; //登录密码
	private int statusid; //状态
	private Timestamp createdate; //创建日期
	private String description; //说明
	/**
	 * Appears in no SQL here. create leaves it untouched and insert and update never pass it, so a
	 * value set before create survives the reload.
	 */
	private int level; //树中的层级(列表显示用, 不是表字段)

	/**
	 * All fields start at their Java defaults, 0 or null, until create or the setters fill them.
	 */
	public TopmcorporationImpl()
	{
	}

	/**
	 * update's where clause uses this field, so changing it before update(Connection) makes the
	 * update apply to a different row.
	 */
	public void setCorporationid(long corporationid)
	{
		this.corporationid = corporationid;
	}

	public long getCorporationid()
	{
		return corporationid;
	}

	/**
	 * This is the only field that moves an organisation within the tree, and update writes it
	 * together with every other column.
	 */
	public void setParentid(long parentid)
	{
		this.parentid = parentid;
	}

	public long getParentid()
	{
		return parentid;
	}

	public void setCorporationname(String corporationname)
	{
		this.corporationname = corporationname;
	}

	public String getCorporationname()
	{
		return corporationname;
	}

	public void setCorpnameshort(String corpnameshort)
	{
		this.corpnameshort = corpnameshort;
	}

	public String getCorpnameshort()
	{
		return corpnameshort;
	}

	public void setCorpnameen(String corpnameen)
	{
		this.corpnameen = corpnameen;
	}

	public String getCorpnameen()
	{
		return corpnameen;
	}

	public void setCorpman(String corpman)
	{
		this.corpman = corpman;
	}

	public String getCorpman()
	{
		return corpman;
	}

	public void setCorpmanemail(String corpmanemail)
	{
		this.corpmanemail = corpmanemail;
	}

	public String getCorpmanemail()
	{
		return corpmanemail;
	}

	public void setCorpmanmobiletel(String corpmanmobiletel)
	{
		this.corpmanmobiletel = corpmanmobiletel;
	}

	public String getCorpmanmobiletel()
	{
		return corpmanmobiletel;
	}

	public void setCorpmantel(String corpmantel)
	{
		this.corpmantel = corpmantel;
	}

	public String getCorpmantel()
	{
		return corpmantel;
	}

	public void setCorpmanfax(String corpmanfax)
	{
		this.corpmanfax = corpmanfax;
	}

	public String getCorpmanfax()
	{
		return corpmanfax;
	}

	public void setPostcode(String postcode)
	{
		this.postcode = postcode;
	}

	public String getPostcode()
	{
		return postcode;
	}

	public void setCorpaddr(String corpaddr)
	{
		this.corpaddr = corpaddr;
	}

	public String getCorpaddr()
	{
		return corpaddr;
	}

	public void setCorpurl(String corpurl)
	{
		this.corpurl = corpurl;
	}

	public String getCorpurl()
	{
		return corpurl;
	}

	public void setCorpship(String corpship)
	{
		this.corpship = corpship;
	}

	public String getCorpship()
	{
		return corpship;
	}

	public void setCorptype(String corptype)
	{
		this.corptype = corptype;
	}

	public String getCorptype()
	{
		return corptype;
	}

	public void setCorpgrade(int corpgrade)
	{
		this.corpgrade = corpgrade;
	}

	public int getCorpgrade()
	{
		return corpgrade;
	}

	public void setExchangetel(String exchangetel)
	{
		this.exchangetel = exchangetel;
	}

	public String getExchangetel()
	{
		return exchangetel;
	}

	public void setContactermobiletel(String contactermobiletel)
	{
		this.contactermobiletel = contactermobiletel;
	}

	public String getContactermobiletel()
	{
		return contactermobiletel;
	}

	public void setCustservertel(String custservertel)
	{
		this.custservertel = custservertel;
	}

	public String getCustservertel()
	{
		return custservertel;
	}

	public void setContacter(String contacter)
	{
		this.contacter = contacter;
	}

	public String getContacter()
	{
		return contacter;
	}

	public void setContacteremail(String contacteremail)
	{
		this.contacteremail = contacteremail;
	}

	public String getContacteremail()
	{
		return contacteremail;
	}

	public void setContactertel(String contactertel)
	{
		this.contactertel = contactertel;
	}

	public String getContactertel()
	{
		return contactertel;
	}

	public void setContacterfax(String contacterfax)
	{
		this.contacterfax = contacterfax;
	}

	public String getContacterfax()
	{
		return contacterfax;
	}

	public void setProvince(String province)
	{
		this.province = province;
	}

	public String getProvince()
	{
		return province;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getCity()
	{
		return city;
	}

	public void setCounty(String county)
	{
		this.county = county;
	}

	public String getCounty()
	{
		return county;
	}

	public void setOpenbank(String openbank)
	{
		this.openbank = openbank;
	}

	public String getOpenbank()
	{
		return openbank;
	}

	public void setBankaccount(String bankaccount)
	{
		this.bankaccount = bankaccount;
	}

	public String getBankaccount()
	{
		return bankaccount;
	}

	public void setDisciption(String disciption)
	{
		this.disciption = disciption;
	}

	public String getDisciption()
	{
		return disciption;
	}

	public void setDealin(String dealin)
	{
		this.dealin = dealin;
	}

	public String getDealin()
	{
		return dealin;
	}

	public void setCredit(int credit)
	{
		this.credit = credit;
	}

	public int getCredit()
	{
		return credit;
	}

	public void setRegfund(long regfund)
	{
		this.regfund = regfund;
	}

	public long getRegfund()
	{
		return regfund;
	}

	public void setBusinessyear(String businessyear)
	{
		this.businessyear = businessyear;
	}

	public String getBusinessyear()
	{
		return businessyear;
	}

	public void setLicenceno(String licenceno)
	{
		this.licenceno = licenceno;
	}

	public String getLicenceno()
	{
		return licenceno;
	}

	/**
	 * The caller's Timestamp object is stored as it is, so changing that object later changes what
	 * insert or update writes. The same holds for the other Timestamp setters.
	 */
	public void setRegisterdate(Timestamp registerdate)
	{
		this.registerdate = registerdate;
	}

	public Timestamp getRegisterdate()
	{
		return registerdate;
	}

	public void setVariation(String variation)
	{
		this.variation = variation;
	}

	public String getVariation()
	{
		return variation;
	}

	public void setConstitution(String constitution)
	{
		this.constitution = constitution;
	}

	public String getConstitution()
	{
		return constitution;
	}

	public void setAgreement(String agreement)
	{
		this.agreement = agreement;
	}

	public String getAgreement()
	{
		return agreement;
	}

	public void setAssetprove(String assetprove)
	{
		this.assetprove = assetprove;
	}

	public String getAssetprove()
	{
		return assetprove;
	}

	public void setOfficeprove(String officeprove)
	{
		this.officeprove = officeprove;
	}

	public String getOfficeprove()
	{
		return officeprove;
	}

	public void setCopartnerprove(String copartnerprove)
	{
		this.copartnerprove = copartnerprove;
	}

	public String getCopartnerprove()
	{
		return copartnerprove;
	}

	public void setMemo(String memo)
	{
		this.memo = memo;
	}

	public String getMemo()
	{
		return memo;
	}

	public void setOpendate(Timestamp opendate)
	{
		this.opendate = opendate;
	}

	public Timestamp getOpendate()
	{
		return opendate;
	}

	public void setConfirmdate(Timestamp confirmdate)
	{
		this.confirmdate = confirmdate;
	}

	public Timestamp getConfirmdate()
	{
		return confirmdate;
	}

	public void setConfirmman(String confirmman)
	{
		this.confirmman = confirmman;
	}

	public String getConfirmman()
	{
		return confirmman;
	}

	public void setConfirmadvise(String confirmadvise)
	{
		this.confirmadvise = confirmadvise;
	}

	public String getConfirmadvise()
	{
		return confirmadvise;
	}

	public void setIp(String ip)
	{
		this.ip = ip;
	}

	public String getIp()
	{
		return ip;
	}

	public void setPort(int port)
	{
		this.port = port;
	}

	public int getPort()
	{
		return port;
	}

	public void setLoginname(String loginname)
	{
		this.loginname = loginname;
	}

	public String getLoginname()
	{
		return loginname;
	}

	public void setLoginpassword(String loginpassword)
	{
		this.loginpassword = loginpassword;
	}

	public String getLoginpassword()
	{
		return loginpassword;
	}

	public void setStatusid(int statusid)
	{
		this.statusid = statusid;
	}

	public int getStatusid()
	{
		return statusid;
	}

	public void setCreatedate(Timestamp createdate)
	{
		this.createdate = createdate;
	}

	public Timestamp getCreatedate()
	{
		return createdate;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}

	/**
	 * Kept only in memory, for indenting tree lists.
	 */
	public void setLevel(int level)
	{
		this.level = level;
	}

	public int getLevel()
	{
		return level;
	}

	/**
	 * 按组织ID查询
	 */
	public void create(Connection con, long corporationid) throws SQLException
	{
		// stmt starts as null so that the finally block can tell whether prepareStatement got as
		// far as creating a statement.
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			// Lists the same 53 columns as insert, in the same order. A new column has to be added
			// here, to the read block below, to the parameter lists and SQL of both static
			// methods, and to their instance wrappers.
			String sql = "select corporationid,parentid,corporationname,corpnameshort,corpnameen,corpman,corpmanemail,corpmanmobiletel,corpmantel,corpmanfax,postcode,corpaddr,corpurl,corpship,corptype,corpgrade,exchangetel,contactermobiletel,custservertel,contacter,contacteremail,contactertel,contacterfax,province,city,county,openbank,bankaccount,disciption,dealin,credit,regfund,businessyear,licenceno,registerdate,variation,constitution,agreement,assetprove,officeprove,copartnerprove,memo,opendate,confirmdate,confirmman,confirmadvise,ip,port,loginname,loginpassword,statusid,createdate,description from topmcorporation where corporationid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, corporationid);
			rs = stmt.executeQuery();
			// Only the first row is read. With no match, every field keeps its previous value, so
			// on a fresh object corporationid stays 0.
			if(rs.next())
			{
				// Columns are read by label, so the order of the select list does not matter here.
				// getInt and getLong give 0 for SQL NULL, and getString and getTimestamp give
				// null.
				this.corporationid = rs.getLong("corporationid");
				this.parentid = rs.getLong("parentid");
				this.corporationname = rs.getString("corporationname");
				this.corpnameshort = rs.getString("corpnameshort");
				this.corpnameen = rs.getString("corpnameen");
				this.corpman = rs.getString("corpman");
				this.corpmanemail = rs.getString("corpmanemail");
				this.corpmanmobiletel = rs.getString("corpmanmobiletel");
				this.corpmantel = rs.getString("corpmantel");
				this.corpmanfax = rs.getString("corpmanfax");
				this.postcode = rs.getString("postcode");
				this.corpaddr = rs.getString("corpaddr");
				this.corpurl = rs.getString("corpurl");
				this.corpship = rs.getString("corpship");
				this.corptype = rs.getString("corptype");
				this.corpgrade = rs.getInt("corpgrade");
				this.exchangetel = rs.getString("exchangetel");
				this.contactermobiletel = rs.getString("contactermobiletel");
				this.custservertel = rs.getString("custservertel");
				this.contacter = rs.getString("contacter");
				this.contacteremail = rs.getString("contacteremail");
				this.contactertel = rs.getString("contactertel");
				this.contacterfax = rs.getString("contacterfax");
				this.province = rs.getString("province");
				this.city = rs.getString("city");
				this.county = rs.getString("county");
				this.openbank = rs.getString("openbank");
				this.bankaccount = rs.getString("bankaccount");
				this.disciption = rs.getString("disciption");
				this.dealin = rs.getString("dealin");
				this.credit = rs.getInt("credit");
				this.regfund = rs.getLong("regfund");
				this.businessyear = rs.getString("businessyear");
				this.licenceno = rs.getString("licenceno");
				this.registerdate = rs.getTimestamp("registerdate");
				this.variation = rs.getString("variation");
				this.constitution = rs.getString("constitution");
				this.agreement = rs.getString("agreement");
				this.assetprove = rs.getString("assetprove");
				this.officeprove = rs.getString("officeprove");
				this.copartnerprove = rs.getString("copartnerprove");
				this.memo = rs.getString("memo");
				this.opendate = rs.getTimestamp("opendate");
				this.confirmdate = rs.getTimestamp("confirmdate");
				this.confirmman = rs.getString("confirmman");
				this.confirmadvise = rs.getString("confirmadvise");
				this.ip = rs.getString("ip");
				this.port = rs.getInt("port");
				this.loginname = rs.getString("loginname");
				this.loginpassword = rs.getString("loginpassword");
				this.statusid = rs.getInt("statusid");
				this.createdate = rs.getTimestamp("createdate");
				this.description = rs.getString("description");
			}
			// Closing the statement also closes rs, which is never closed on its own. The second
			// close in finally then does nothing, as JDBC defines for a Statement that is already
			// closed.
			stmt.close();
		}
		finally
		{
			// Runs on both the normal path and the exception path, so a failed query still
			// releases the statement before the SQLException propagates.
			if(stmt != null) stmt.close();
		}
	}

	/**
	 * Writes one new row from explicit values and returns the row count from executeUpdate, which
	 * is 1 when the row is written. No id is generated here, so corporationid must be supplied by
	 * the caller.
	 */
	public static int insert(Connection con,
			long corporationid,
			long parentid,
			String corporationname,
			String corpnameshort,
			String corpnameen,
			String corpman,
			String corpmanemail,
			String corpmanmobiletel,
			String corpmantel,
			String corpmanfax,
			String postcode,
			String corpaddr,
			String corpurl,
			String corpship,
			String corptype,
			int corpgrade,
			String exchangetel,
			String contactermobiletel,
			String custservertel,
			String contacter,
			String contacteremail,
			String contactertel,
			String contacterfax,
			String province,
			String city,
			String county,
			String openbank,
			String bankaccount,
			String disciption,
			String dealin,
			int credit,
			long regfund,
			String businessyear,
			String licenceno,
			Timestamp registerdate,
			String variation,
			String constitution,
			String agreement,
			String assetprove,
			String officeprove,
			String copartnerprove,
			String memo,
			Timestamp opendate,
			Timestamp confirmdate,
			String confirmman,
			String confirmadvise,
			String ip,
			int port,
			String loginname,
			String loginpassword,
			int statusid,
			Timestamp createdate,
			String description) throws SQLException
	{
		PreparedStatement stmt = null;
		// cnt stays 0 only when an exception is thrown, and in that case it is never returned.
		int cnt = 0;
		try
		{
			// Has 53 columns and 53 placeholders. Parameter n binds the nth column, so the indexes
			// below must match this list exactly.
			String sql = "insert into topmcorporation (corporationid,parentid,corporationname,corpnameshort,corpnameen,corpman,corpmanemail,corpmanmobiletel,corpmantel,corpmanfax,postcode,corpaddr,corpurl,corpship,corptype,corpgrade,exchangetel,contactermobiletel,custservertel,contacter,contacteremail,contactertel,contacterfax,province,city,county,openbank,bankaccount,disciption,dealin,credit,regfund,businessyear,licenceno,registerdate,variation,constitution,agreement,assetprove,officeprove,copartnerprove,memo,opendate,confirmdate,confirmman,confirmadvise,ip,port,loginname,loginpassword,statusid,createdate,description) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			stmt = con.prepareStatement(sql);
			// corporationid binds first here, while in update it binds last, at 53.
			stmt.setLong(1, corporationid);
			stmt.setLong(2, parentid);
			stmt.setString(3, corporationname);
			stmt.setString(4, corpnameshort);
			stmt.setString(5, corpnameen);
			stmt.setString(6, corpman);
			stmt.setString(7, corpmanemail);
			stmt.setString(8, corpmanmobiletel);
			stmt.setString(9, corpmantel);
			stmt.setString(10, corpmanfax);
			stmt.setString(11, postcode);
			stmt.setString(12, corpaddr);
			stmt.setString(13, corpurl);
			stmt.setString(14, corpship);
			stmt.setString(15, corptype);
			// corpgrade is the 16th column and is bound with setInt. Its index and setter type
			// have to change together if the columns are reordered.
			stmt.setInt(16, corpgrade);
			stmt.setString(17, exchangetel);
			stmt.setString(18, contactermobiletel);
			stmt.setString(19, custservertel);
			stmt.setString(20, contacter);
			stmt.setString(21, contacteremail);
			stmt.setString(22, contactertel);
			stmt.setString(23, contacterfax);
			stmt.setString(24, province);
			stmt.setString(25, city);
			stmt.setString(26, county);
			stmt.setString(27, openbank);
			stmt.setString(28, bankaccount);
			stmt.setString(29, disciption);
			stmt.setString(30, dealin);
			// credit and regfund are primitives, so a missing value is written as 0, never as
			// NULL.
			stmt.setInt(31, credit);
			stmt.setLong(32, regfund);
			stmt.setString(33, businessyear);
			stmt.setString(34, licenceno);
			stmt.setTimestamp(35, registerdate);
			stmt.setString(36, variation);
			stmt.setString(37, constitution);
			stmt.setString(38, agreement);
			stmt.setString(39, assetprove);
			stmt.setString(40, officeprove);
			stmt.setString(41, copartnerprove);
			stmt.setString(42, memo);
			stmt.setTimestamp(43, opendate);
			stmt.setTimestamp(44, confirmdate);
			stmt.setString(45, confirmman);
			stmt.setString(46, confirmadvise);
			stmt.setString(47, ip);
			stmt.setInt(48, port);
			stmt.setString(49, loginname);
			stmt.setString(50, loginpassword);
			stmt.setInt(51, statusid);
			stmt.setTimestamp(52, createdate);
			stmt.setString(53, description);
			cnt = stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt != null) stmt.close();
		}
		return cnt;
	}

	/**
	 * Passes every field except level, in the order of the static signature. Two adjacent String
	 * arguments swapped here would still compile but would write to the wrong columns.
	 */
	public int insert(Connection con) throws SQLException
	{
		return insert(con, corporationid, parentid, corporationname, corpnameshort, corpnameen, corpman, corpmanemail, corpmanmobiletel, corpmantel, corpmanfax, postcode, corpaddr, corpurl, corpship, corptype, corpgrade, exchangetel, contactermobiletel, custservertel, contacter, contacteremail, contactertel, contacterfax, province, city, county, openbank, bankaccount, disciption, dealin, credit, regfund, businessyear, licenceno, registerdate, variation, constitution, agreement, assetprove, officeprove, copartnerprove, memo, opendate, confirmdate, confirmman, confirmadvise, ip, port, loginname, loginpassword, statusid, createdate, description);
	}

	/**
	 * Overwrites every column of the row whose corporationid matches, including createdate and
	 * loginpassword, with the values given. A null or 0 argument replaces whatever is stored.
	 * Returns 0 when no row has that id, and nothing is inserted in that case.
	 */
	public static int update(Connection con,
			long corporationid,
			long parentid,
			String corporationname,
			String corpnameshort,
			String corpnameen,
			String corpman,
			String corpmanemail,
			String corpmanmobiletel,
			String corpmantel,
			String corpmanfax,
			String postcode,
			String corpaddr,
			String corpurl,
			String corpship,
			String corptype,
			int corpgrade,
			String exchangetel,
			String contactermobiletel,
			String custservertel,
			String contacter,
			String contacteremail,
			String contactertel,
			String contacterfax,
			String province,
			String city,
			String county,
			String openbank,
			String bankaccount,
			String disciption,
			String dealin,
			int credit,
			long regfund,
			String businessyear,
			String licenceno,
			Timestamp registerdate,
			String variation,
			String constitution,
			String agreement,
			String assetprove,
			String officeprove,
			String copartnerprove,
			String memo,
			Timestamp opendate,
			Timestamp confirmdate,
			String confirmman,
			String confirmadvise,
			String ip,
			int port,
			String loginname,
			String loginpassword,
			int statusid,
			Timestamp createdate,
			String description) throws SQLException
	{
		PreparedStatement stmt = null;
		int cnt = 0;
		try
		{
			// corporationid is not in the set list and binds last, so every other index is one
			// less than in insert. For example, parentid is 1 here and 2 there, and description is
			// 52 here and 53 there.
			String sql = "update topmcorporation set parentid=?,corporationname=?,corpnameshort=?,corpnameen=?,corpman=?,corpmanemail=?,corpmanmobiletel=?,corpmantel=?,corpmanfax=?,postcode=?,corpaddr=?,corpurl=?,corpship=?,corptype=?,corpgrade=?,exchangetel=?,contactermobiletel=?,custservertel=?,contacter=?,contacteremail=?,contactertel=?,contacterfax=?,province=?,city=?,county=?,openbank=?,bankaccount=?,disciption=?,dealin=?,credit=?,regfund=?,businessyear=?,licenceno=?,registerdate=?,variation=?,constitution=?,agreement=?,assetprove=?,officeprove=?,copartnerprove=?,memo=?,opendate=?,confirmdate=?,confirmman=?,confirmadvise=?,ip=?,port=?,loginname=?,loginpassword=?,statusid=?,createdate=?,description=? where corporationid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, parentid);
			stmt.setString(2, corporationname);
			stmt.setString(3, corpnameshort);
			stmt.setString(4, corpnameen);
			stmt.setString(5, corpman);
			stmt.setString(6, corpmanemail);
			stmt.setString(7, corpmanmobiletel);
			stmt.setString(8, corpmantel);
			stmt.setString(9, corpmanfax);
			stmt.setString(10, postcode);
			stmt.setString(11, corpaddr);
			stmt.setString(12, corpurl);
			stmt.setString(13, corpship);
			stmt.setString(14, corptype);
			stmt.setInt(15, corpgrade);
			stmt.setString(16, exchangetel);
			stmt.setString(17, contactermobiletel);
			stmt.setString(18, custservertel);
			stmt.setString(19, contacter);
			stmt.setString(20, contacteremail);
			stmt.setString(21, contactertel);
			stmt.setString(22, contacterfax);
			stmt.setString(23, province);
			stmt.setString(24, city);
			stmt.setString(25, county);
			stmt.setString(26, openbank);
			stmt.setString(27, bankaccount);
			stmt.setString(28, disciption);
			stmt.setString(29, dealin);
			stmt.setInt(30, credit);
			stmt.setLong(31, regfund);
			stmt.setString(32, businessyear);
			stmt.setString(33, licenceno);
			stmt.setTimestamp(34, registerdate);
			stmt.setString(35, variation);
			stmt.setString(36, constitution);
			stmt.setString(37, agreement);
			stmt.setString(38, assetprove);
			stmt.setString(39, officeprove);
			stmt.setString(40, copartnerprove);
			stmt.setString(41, memo);
			stmt.setTimestamp(42, opendate);
			stmt.setTimestamp(43, confirmdate);
			stmt.setString(44, confirmman);
			stmt.setString(45, confirmadvise);
			stmt.setString(46, ip);
			stmt.setInt(47, port);
			stmt.setString(48, loginname);
			stmt.setString(49, loginpassword);
			stmt.setInt(50, statusid);
			stmt.setTimestamp(51, createdate);
			stmt.setString(52, description);
			// The key binds last, to match the single ? in the where clause.
			stmt.setLong(53, corporationid);
			cnt = stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt != null) stmt.close();
		}
		return cnt;
	}

	/**
	 * Writes the current field state back. Fields that were never loaded or set are written as 0
	 * or null, so call create first when only some columns should change.
	 */
	public int update(Connection con) throws SQLException
	{
		return update(con, corporationid, parentid, corporationname, corpnameshort, corpnameen, corpman, corpmanemail, corpmanmobiletel, corpmantel, corpmanfax, postcode, corpaddr, corpurl, corpship, corptype, corpgrade, exchangetel, contactermobiletel, custservertel, contacter, contacteremail, contactertel, contacterfax, province, city, county, openbank, bankaccount, disciption, dealin, credit, regfund, businessyear, licenceno, registerdate, variation, constitution, agreement, assetprove, officeprove, copartnerprove, memo, opendate, confirmdate, confirmman, confirmadvise, ip, port, loginname, loginpassword, statusid, createdate, description);
	}

	/**
	 * Issues a single delete for this id and returns how many rows went, 0 or 1 for a unique id.
	 * Rows whose parentid points at this one are not touched here.
	 */
	public static int delete(Connection con, long corporationid) throws SQLException
	{
		PreparedStatement stmt = null;
		int cnt = 0;
		try
		{
			String sql = "delete from topmcorporation where corporationid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, corporationid);
			cnt = stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt != null) stmt.close();
		}
		return cnt;
	}
}
