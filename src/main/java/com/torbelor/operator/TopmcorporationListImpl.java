/*
 * Loads rows of the topmcorporation table into the inherited recList as Topmcorporation objects,
 * each filled column by column from a JDBC ResultSet. The createList overloads all end in the
 * four-argument createList. It either reads every row or, when paging values are given, counts the
 * matches into recCount and copies only the requested page through a scrollable result set.
 * createList1 does the same with the table aliased as a and the where clause fixed in the SQL.
 * createTree and createChildTree instead walk the parentid hierarchy recursively, appending each
 * child right after its parent with a depth level, and createList2 delegates to createTree. Each
 * query method replaces or appends to recList, so callers read their results from that shared
 * field after the call returns.
 */
package com.torbelor.operator;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The caller supplies an open Connection and keeps ownership of it: no method here closes it or
 * commits on it, and only the statements and result sets created here are closed.
 */
public class TopmcorporationListImpl extends ListImpl {
	
	/**
	 * 构造函数
	 */
	public TopmcorporationListImpl() {
		super();
	}
	
	/**
	 * 查询出全部topmcorporation信息
	 * 
	 * @param con
	 *            java.sql.Connection
	 * @throws SQLException
	 */
	public void createList(Connection con) throws SQLException {
		// Both paging values at zero select the read-everything branch, and the empty filter
		// leaves the where clause as just " where 1=1 ", so every row of the table is loaded.
		createList(con, 0, 0, "");
	}
	
	/**
	 * 查询出符合条件全部topmcorporation信息
	 * 
	 * @param con
	 *            java.sql.Connection
	 * @throws SQLException
	 */
	public void createList(Connection con, String strSearch)
			throws SQLException {
		// The filter is passed on unchanged and is later pasted into the SQL text after " where
		// 1=1 ". It must therefore be an empty string or a fragment that can follow a where
		// condition, for example " and statusid=1".
		createList(con, 0, 0, strSearch);
	}
	
	/**
	 * 查询出部分topmcorporation信息
	 * 
	 * @param con
	 *            java.sql.Connection
	 * @param pageNo
	 *            int
	 * @param pageSize
	 *            int
	 * @throws SQLException
	 */
	public void createList(Connection con, int pageNo, int pageSize)
			throws SQLException {
		// With an empty filter this pages over the whole table. pageNo counts from 1, so pageNo 1
		// with pageSize 10 loads rows 1 to 10 and sets recCount to the table's total row count.
		createList(con, pageNo, pageSize, "");
	}
	
	/**
	 * 查询出符合条件部分topmcorporation信息
	 * 
	 * @param con
	 *            java.sql.Connection
	 * @param pageNo
	 *            int
	 * @param pageSize
	 *            int
	 * @throws SQLException
	 */
	public void createList(Connection con, int pageNo, int pageSize,
			String strSearch) throws SQLException {
		// Statement and result set are declared outside the try block so the finally block can
		// still close them when the query or a column read throws SQLException.
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i = 0;
		try {
			// Only the pair 0 and 0 means read everything; any other pair, even pageNo 0 with
			// pageSize 10, goes to the paged branch. The read-everything branch does not touch
			// pageNo, pageSize or recCount, so they keep whatever values an earlier paged call
			// left.
			if (pageNo == 0 && pageSize == 0) {
				// 查询出全部topmcorporation信息
				strSearch = new StringBuffer().append(" where 1=1 ")
					.append(strSearch).toString();
				// A new list is assigned before the query runs, so results of a previous call on
				// this object are discarded even if the query then fails and the list stays empty.
				recList = new ArrayList<Topmcorporation>();
				// The filter was prefixed with " where 1=1 " just above so the caller's fragment
				// can always begin with and. With " and statusid=1" the statement ends in "from
				// topmcorporation  where 1=1  and statusid=1". StringBuffer appends a null
				// strSearch as the text null.
				sql = new StringBuffer()
						.append(
								"select corporationid,parentid,corporationname,corpnameshort,corpnameen,corpman,corpmanemail,corpmanmobiletel,corpmantel,corpmanfax,postcode,corpaddr,corpurl,corpship,corptype,corpgrade,exchangetel,contactermobiletel,custservertel,contacter,contacteremail,contactertel,contacterfax,province,city,county,openbank,bankaccount,disciption,dealin,credit,regfund,businessyear,licenceno,registerdate,variation,constitution,agreement,assetprove,officeprove,copartnerprove,memo,opendate,confirmdate,confirmman,confirmadvise,ip,port,loginname,loginpassword,statusid,createdate,description from topmcorporation ")
						.append(strSearch).toString();
				// A default forward-only statement is enough here because rows are read once from
				// first to last; only the paged branch needs cursor movement.
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				i = 0;
				// Each row becomes one Topmcorporation, read by column label, so the labels must
				// match the select list above. For SQL NULL, getLong and getInt return 0 and
				// getString and getTimestamp return null, so a NULL parentid or port is passed to
				// the object as 0.
				while (rs.next()) {
					Topmcorporation topmcorporation = new Topmcorporation();
					topmcorporation.setCorporationid(rs.getLong("corporationid"));
					topmcorporation.setParentid(rs.getLong("parentid"));
					topmcorporation.setCorporationname(rs.getString("corporationname"));
					topmcorporation.setCorpnameshort(rs.getString("corpnameshort"));
					topmcorporation.setCorpnameen(rs.getString("corpnameen"));
					topmcorporation.setCorpman(rs.getString("corpman"));
					topmcorporation.setCorpmanemail(rs.getString("corpmanemail"));
					topmcorporation.setCorpmanmobiletel(rs.getString("corpmanmobiletel"));
					topmcorporation.setCorpmantel(rs.getString("corpmantel"));
					topmcorporation.setCorpmanfax(rs.getString("corpmanfax"));
					topmcorporation.setPostcode(rs.getString("postcode"));
					topmcorporation.setCorpaddr(rs.getString("corpaddr"));
					topmcorporation.setCorpurl(rs.getString("corpurl"));
					topmcorporation.setCorpship(rs.getString("corpship"));
					topmcorporation.setCorptype(rs.getString("corptype"));
					topmcorporation.setCorpgrade(rs.getInt("corpgrade"));
					topmcorporation.setExchangetel(rs.getString("exchangetel"));
					topmcorporation.setContactermobiletel(rs.getString("contactermobiletel"));
					topmcorporation.setCustservertel(rs.getString("custservertel"));
					topmcorporation.setContacter(rs.getString("contacter"));
					topmcorporation.setContacteremail(rs.getString("contacteremail"));
					topmcorporation.setContactertel(rs.getString("contactertel"));
					topmcorporation.setContacterfax(rs.getString("contacterfax"));
					topmcorporation.setProvince(rs.getString("province"));
					topmcorporation.setCity(rs.getString("city"));
					topmcorporation.setCounty(rs.getString("county"));
					topmcorporation.setOpenbank(rs.getString("openbank"));
					topmcorporation.setBankaccount(rs.getString("bankaccount"));
					topmcorporation.setDisciption(rs.getString("disciption"));
					topmcorporation.setDealin(rs.getString("dealin"));
					topmcorporation.setCredit(rs.getInt("credit"));
					topmcorporation.setRegfund(rs.getLong("regfund"));
					topmcorporation.setBusinessyear(rs.getString("businessyear"));
					topmcorporation.setLicenceno(rs.getString("licenceno"));
					topmcorporation.setRegisterdate(rs.getTimestamp("registerdate"));
					topmcorporation.setVariation(rs.getString("variation"));
					topmcorporation.setConstitution(rs.getString("constitution"));
					topmcorporation.setAgreement(rs.getString("agreement"));
					topmcorporation.setAssetprove(rs.getString("assetprove"));
					topmcorporation.setOfficeprove(rs.getString("officeprove"));
					topmcorporation.setCopartnerprove(rs.getString("copartnerprove"));
					topmcorporation.setMemo(rs.getString("memo"));
					topmcorporation.setOpendate(rs.getTimestamp("opendate"));
					topmcorporation.setConfirmdate(rs.getTimestamp("confirmdate"));
					topmcorporation.setConfirmman(rs.getString("confirmman"));
					topmcorporation.setConfirmadvise(rs.getString("confirmadvise"));
					topmcorporation.setIp(rs.getString("ip"));
					topmcorporation.setPort(rs.getInt("port"));
					topmcorporation.setLoginname(rs.getString("loginname"));
					topmcorporation.setLoginpassword(rs.getString("loginpassword"));
					topmcorporation.setStatusid(rs.getInt("statusid"));
					topmcorporation.setCreatedate(rs.getTimestamp("createdate"));
					topmcorporation.setDescription(rs.getString("description"));
					// Rows are added in the order the database returns them; the fixed SQL has no
					// ORDER BY, so any ordering has to come from the end of strSearch.
					recList.add(topmcorporation);
					i++;
				}
				// These closes run on success. The finally block below closes both again, and JDBC
				// treats close on an already closed statement or result set as having no effect.
				stmt.close();
				rs.close();
			} else {
				// 查询出部分topmcorporation信息
				this.pageNo = pageNo;
				// pageNo and pageSize are recorded on the object only in this branch, together
				// with recCount below.
				this.pageSize = pageSize;
				recList = new ArrayList<Topmcorporation>();
				// Same " where 1=1 " prefix as the unpaged branch, so the filter fragment follows
				// the same rules.
				strSearch = new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
				sql = new StringBuffer()
						.append(
								"select corporationid,parentid,corporationname,corpnameshort,corpnameen,corpman,corpmanemail,corpmanmobiletel,corpmantel,corpmanfax,postcode,corpaddr,corpurl,corpship,corptype,corpgrade,exchangetel,contactermobiletel,custservertel,contacter,contacteremail,contactertel,contacterfax,province,city,county,openbank,bankaccount,disciption,dealin,credit,regfund,businessyear,licenceno,registerdate,variation,constitution,agreement,assetprove,officeprove,copartnerprove,memo,opendate,confirmdate,confirmman,confirmadvise,ip,port,loginname,loginpassword,statusid,createdate,description from topmcorporation ")
						.append(strSearch).toString();
				// TYPE_SCROLL_INSENSITIVE is what allows last, beforeFirst and absolute below; a
				// forward-only result set would throw SQLException on them. The query selects the
				// whole filtered result, and the page is cut out by moving the cursor rather than
				// by the SQL.
				stmt = con.prepareStatement(sql,
						ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
				rs = stmt.executeQuery();
				// Jumping to the last row and reading its number gives the total match count: with
				// 23 matching rows the cursor lands on row 23, so recCount becomes 23. With no
				// rows, last returns false and getRow returns 0, so recCount is 0 and the loop
				// below adds nothing.
				rs.last();
				recCount = rs.getRow();
				// The number of rows to skip is pageSize * (pageNo - 1). For pageNo 1 this is 0,
				// and the cursor is put before the first row. pageNo 0 with pageSize 10 gives -10,
				// which absolute treats as a position counted from the end of the result.
				if (pageSize * (pageNo - 1) == 0) {
					rs.beforeFirst();
				} else {
					// absolute(n) puts the cursor on row n, so the next call to next moves to row
					// n + 1. For example, pageNo 3 with pageSize 10 calls absolute(20), and the
					// page starts at row 21. If n is past the last row, the cursor ends after the
					// last row and the page is empty.
					rs.absolute(pageSize * (pageNo - 1));
				}
				i = 0;
				// rs.next() is tested before the counter, so the loop stops after pageSize rows or
				// at the end of the result, whichever comes first. With 23 matches, pageSize 10
				// and pageNo 3, the page holds rows 21 to 23.
				while (rs.next() && i < pageSize) {
					Topmcorporation topmcorporation = new Topmcorporation();
					topmcorporation.setCorporationid(rs.getLong("corporationid"));
					topmcorporation.setParentid(rs.getLong("parentid"));
					topmcorporation.setCorporationname(rs.getString("corporationname"));
					topmcorporation.setCorpnameshort(rs.getString("corpnameshort"));
					topmcorporation.setCorpnameen(rs.getString("corpnameen"));
					topmcorporation.setCorpman(rs.getString("corpman"));
					topmcorporation.setCorpmanemail(rs.getString("corpmanemail"));
					topmcorporation.setCorpmanmobiletel(rs.getString("corpmanmobiletel"));
					topmcorporation.setCorpmantel(rs.getString("corpmantel"));
					topmcorporation.setCorpmanfax(rs.getString("corpmanfax"));
					topmcorporation.setPostcode(rs.getString("postcode"));
					topmcorporation.setCorpaddr(rs.getString("corpaddr"));
					topmcorporation.setCorpurl(rs.getString("corpurl"));
					topmcorporation.setCorpship(rs.getString("corpship"));
					topmcorporation.setCorptype(rs.getString("corptype"));
					topmcorporation.setCorpgrade(rs.getInt("corpgrade"));
					topmcorporation.setExchangetel(rs.getString("exchangetel"));
					topmcorporation.setContactermobiletel(rs.getString("contactermobiletel"));
					topmcorporation.setCustservertel(rs.getString("custservertel"));
					topmcorporation.setContacter(rs.getString("contacter"));
					topmcorporation.setContacteremail(rs.getString("contacteremail"));
					topmcorporation.setContactertel(rs.getString("contactertel"));
					topmcorporation.setContacterfax(rs.getString("contacterfax"));
					topmcorporation.setProvince(rs.getString("province"));
					topmcorporation.setCity(rs.getString("city"));
					topmcorporation.setCounty(rs.getString("county"));
					topmcorporation.setOpenbank(rs.getString("openbank"));
					topmcorporation.setBankaccount(rs.getString("bankaccount"));
					topmcorporation.setDisciption(rs.getString("disciption"));
					topmcorporation.setDealin(rs.getString("dealin"));
					topmcorporation.setCredit(rs.getInt("credit"));
					topmcorporation.setRegfund(rs.getLong("regfund"));
					topmcorporation.setBusinessyear(rs.getString("businessyear"));
					topmcorporation.setLicenceno(rs.getString("licenceno"));
					topmcorporation.setRegisterdate(rs.getTimestamp("registerdate"));
					topmcorporation.setVariation(rs.getString("variation"));
					topmcorporation.setConstitution(rs.getString("constitution"));
					topmcorporation.setAgreement(rs.getString("agreement"));
					topmcorporation.setAssetprove(rs.getString("assetprove"));
					topmcorporation.setOfficeprove(rs.getString("officeprove"));
					topmcorporation.setCopartnerprove(rs.getString("copartnerprove"));
					topmcorporation.setMemo(rs.getString("memo"));
					topmcorporation.setOpendate(rs.getTimestamp("opendate"));
					topmcorporation.setConfirmdate(rs.getTimestamp("confirmdate"));
					topmcorporation.setConfirmman(rs.getString("confirmman"));
					topmcorporation.setConfirmadvise(rs.getString("confirmadvise"));
					topmcorporation.setIp(rs.getString("ip"));
					topmcorporation.setPort(rs.getInt("port"));
					topmcorporation.setLoginname(rs.getString("loginname"));
					topmcorporation.setLoginpassword(rs.getString("loginpassword"));
					topmcorporation.setStatusid(rs.getInt("statusid"));
					topmcorporation.setCreatedate(rs.getTimestamp("createdate"));
					topmcorporation.setDescription(rs.getString("description"));
					recList.add(topmcorporation);
					i++;
				}
				stmt.close();
				rs.close();
			}
		} finally {
		// The statement is closed before its result set. Under JDBC, closing a Statement also
		// closes its current ResultSet, so the rs.close that follows acts on an already closed
		// object.
		if (stmt != null)stmt.close();
		if (rs != null)rs.close();
		}
	}
	/**
	 * Same two modes and paging rules as the four-argument createList, but the SQL aliases the
	 * table as a and already ends in where 1=1. strSearch is appended directly and may qualify
	 * columns with a., as in " and a.statusid=1".
	 */
	public void createList1(Connection con, int pageNo, int pageSize,
			String strSearch) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i = 0;
		try {
			// Unlike createList, strSearch is not rewritten with a prefix here; the where clause
			// is part of the literal below.
			if (pageNo == 0 && pageSize == 0) {
				// 查询出全部topmcorporation信息
				recList = new ArrayList<Topmcorporation>();
				// Columns are selected as a.name, but the result labels are the bare column names,
				// which is why the getters below can still read them by their unqualified names.
				sql = new StringBuffer()
						.append(
								"select a.corporationid,a.parentid,a.corporationname,a.corpnameshort,a.corpnameen,a.corpman,a.corpmanemail,a.corpmanmobiletel,a.corpmantel,a.corpmanfax,a.postcode,a.corpaddr,a.corpurl,a.corpship,a.corptype,a.corpgrade,a.exchangetel,a.contactermobiletel,a.custservertel,a.contacter,a.contacteremail,a.contactertel,a.contacterfax,a.province,a.city,a.county,a.openbank,a.bankaccount,a.disciption,a.dealin,a.credit,a.regfund,a.businessyear,a.licenceno,a.registerdate,a.variation,a.constitution,a.agreement,a.assetprove,a.officeprove,a.copartnerprove,a.memo,a.opendate,a.confirmdate,a.confirmman,a.confirmadvise,a.ip,a.port,a.loginname,a.loginpassword,a.statusid,a.createdate,a.description from topmcorporation a where 1=1  ")
						.append(strSearch).toString();
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				i = 0;
				while (rs.next()) {
					Topmcorporation topmcorporation = new Topmcorporation();
					topmcorporation.setCorporationid(rs.getLong("corporationid"));
					topmcorporation.setParentid(rs.getLong("parentid"));
					topmcorporation.setCorporationname(rs.getString("corporationname"));
					topmcorporation.setCorpnameshort(rs.getString("corpnameshort"));
					topmcorporation.setCorpnameen(rs.getString("corpnameen"));
					topmcorporation.setCorpman(rs.getString("corpman"));
					topmcorporation.setCorpmanemail(rs.getString("corpmanemail"));
					topmcorporation.setCorpmanmobiletel(rs.getString("corpmanmobiletel"));
					topmcorporation.setCorpmantel(rs.getString("corpmantel"));
					topmcorporation.setCorpmanfax(rs.getString("corpmanfax"));
					topmcorporation.setPostcode(rs.getString("postcode"));
					topmcorporation.setCorpaddr(rs.getString("corpaddr"));
					topmcorporation.setCorpurl(rs.getString("corpurl"));
					topmcorporation.setCorpship(rs.getString("corpship"));
					topmcorporation.setCorptype(rs.getString("corptype"));
					topmcorporation.setCorpgrade(rs.getInt("corpgrade"));
					topmcorporation.setExchangetel(rs.getString("exchangetel"));
					topmcorporation.setContactermobiletel(rs.getString("contactermobiletel"));
					topmcorporation.setCustservertel(rs.getString("custservertel"));
					topmcorporation.setContacter(rs.getString("contacter"));
					topmcorporation.setContacteremail(rs.getString("contacteremail"));
					topmcorporation.setContactertel(rs.getString("contactertel"));
					topmcorporation.setContacterfax(rs.getString("contacterfax"));
					topmcorporation.setProvince(rs.getString("province"));
					topmcorporation.setCity(rs.getString("city"));
					topmcorporation.setCounty(rs.getString("county"));
					topmcorporation.setOpenbank(rs.getString("openbank"));
					topmcorporation.setBankaccount(rs.getString("bankaccount"));
					topmcorporation.setDisciption(rs.getString("disciption"));
					topmcorporation.setDealin(rs.getString("dealin"));
					topmcorporation.setCredit(rs.getInt("credit"));
					topmcorporation.setRegfund(rs.getLong("regfund"));
					topmcorporation.setBusinessyear(rs.getString("businessyear"));
					topmcorporation.setLicenceno(rs.getString("licenceno"));
					topmcorporation.setRegisterdate(rs.getTimestamp("registerdate"));
					topmcorporation.setVariation(rs.getString("variation"));
					topmcorporation.setConstitution(rs.getString("constitution"));
					topmcorporation.setAgreement(rs.getString("agreement"));
					topmcorporation.setAssetprove(rs.getString("assetprove"));
					topmcorporation.setOfficeprove(rs.getString("officeprove"));
					topmcorporation.setCopartnerprove(rs.getString("copartnerprove"));
					topmcorporation.setMemo(rs.getString("memo"));
					topmcorporation.setOpendate(rs.getTimestamp("opendate"));
					topmcorporation.setConfirmdate(rs.getTimestamp("confirmdate"));
					topmcorporation.setConfirmman(rs.getString("confirmman"));
					topmcorporation.setConfirmadvise(rs.getString("confirmadvise"));
					topmcorporation.setIp(rs.getString("ip"));
					topmcorporation.setPort(rs.getInt("port"));
					topmcorporation.setLoginname(rs.getString("loginname"));
					topmcorporation.setLoginpassword(rs.getString("loginpassword"));
					topmcorporation.setStatusid(rs.getInt("statusid"));
					topmcorporation.setCreatedate(rs.getTimestamp("createdate"));
					topmcorporation.setDescription(rs.getString("description"));
					recList.add(topmcorporation);
					i++;
				}
				stmt.close();
				rs.close();
			} else {
				// 查询出部分topmcorporation信息
				this.pageNo = pageNo;
				// Paging state and cursor positioning below use the same arithmetic as createList:
				// skip pageSize * (pageNo - 1) rows, then copy up to pageSize rows.
				this.pageSize = pageSize;
				recList = new ArrayList<Topmcorporation>();
				sql = new StringBuffer()
						.append(
								"select a.corporationid,a.parentid,a.corporationname,a.corpnameshort,a.corpnameen,a.corpman,a.corpmanemail,a.corpmanmobiletel,a.corpmantel,a.corpmanfax,a.postcode,a.corpaddr,a.corpurl,a.corpship,a.corptype,a.corpgrade,a.exchangetel,a.contactermobiletel,a.custservertel,a.contacter,a.contacteremail,a.contactertel,a.contacterfax,a.province,a.city,a.county,a.openbank,a.bankaccount,a.disciption,a.dealin,a.credit,a.regfund,a.businessyear,a.licenceno,a.registerdate,a.variation,a.constitution,a.agreement,a.assetprove,a.officeprove,a.copartnerprove,a.memo,a.opendate,a.confirmdate,a.confirmman,a.confirmadvise,a.ip,a.port,a.loginname,a.loginpassword,a.statusid,a.createdate,a.description from topmcorporation a where 1=1  ")
						.append(strSearch).toString();
				stmt = con.prepareStatement(sql,
						ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
				rs = stmt.executeQuery();
				// recCount again counts every row that matches the filter, not only the rows
				// copied into this page.
				rs.last();
				recCount = rs.getRow();
				if (pageSize * (pageNo - 1) == 0) {
					rs.beforeFirst();
				} else {
					rs.absolute(pageSize * (pageNo - 1));
				}
				i = 0;
				while (rs.next() && i < pageSize) {
					Topmcorporation topmcorporation = new Topmcorporation();
					topmcorporation.setCorporationid(rs.getLong("corporationid"));
					topmcorporation.setParentid(rs.getLong("parentid"));
					topmcorporation.setCorporationname(rs.getString("corporationname"));
					topmcorporation.setCorpnameshort(rs.getString("corpnameshort"));
					topmcorporation.setCorpnameen(rs.getString("corpnameen"));
					topmcorporation.setCorpman(rs.getString("corpman"));
					topmcorporation.setCorpmanemail(rs.getString("corpmanemail"));
					topmcorporation.setCorpmanmobiletel(rs.getString("corpmanmobiletel"));
					topmcorporation.setCorpmantel(rs.getString("corpmantel"));
					topmcorporation.setCorpmanfax(rs.getString("corpmanfax"));
					topmcorporation.setPostcode(rs.getString("postcode"));
					topmcorporation.setCorpaddr(rs.getString("corpaddr"));
					topmcorporation.setCorpurl(rs.getString("corpurl"));
					topmcorporation.setCorpship(rs.getString("corpship"));
					topmcorporation.setCorptype(rs.getString("corptype"));
					topmcorporation.setCorpgrade(rs.getInt("corpgrade"));
					topmcorporation.setExchangetel(rs.getString("exchangetel"));
					topmcorporation.setContactermobiletel(rs.getString("contactermobiletel"));
					topmcorporation.setCustservertel(rs.getString("custservertel"));
					topmcorporation.setContacter(rs.getString("contacter"));
					topmcorporation.setContacteremail(rs.getString("contacteremail"));
					topmcorporation.setContactertel(rs.getString("contactertel"));
					topmcorporation.setContacterfax(rs.getString("contacterfax"));
					topmcorporation.setProvince(rs.getString("province"));
					topmcorporation.setCity(rs.getString("city"));
					topmcorporation.setCounty(rs.getString("county"));
					topmcorporation.setOpenbank(rs.getString("openbank"));
					topmcorporation.setBankaccount(rs.getString("bankaccount"));
					topmcorporation.setDisciption(rs.getString("disciption"));
					topmcorporation.setDealin(rs.getString("dealin"));
					topmcorporation.setCredit(rs.getInt("credit"));
					topmcorporation.setRegfund(rs.getLong("regfund"));
					topmcorporation.setBusinessyear(rs.getString("businessyear"));
					topmcorporation.setLicenceno(rs.getString("licenceno"));
					topmcorporation.setRegisterdate(rs.getTimestamp("registerdate"));
					topmcorporation.setVariation(rs.getString("variation"));
					topmcorporation.setConstitution(rs.getString("constitution"));
					topmcorporation.setAgreement(rs.getString("agreement"));
					topmcorporation.setAssetprove(rs.getString("assetprove"));
					topmcorporation.setOfficeprove(rs.getString("officeprove"));
					topmcorporation.setCopartnerprove(rs.getString("copartnerprove"));
					topmcorporation.setMemo(rs.getString("memo"));
					topmcorporation.setOpendate(rs.getTimestamp("opendate"));
					topmcorporation.setConfirmdate(rs.getTimestamp("confirmdate"));
					topmcorporation.setConfirmman(rs.getString("confirmman"));
					topmcorporation.setConfirmadvise(rs.getString("confirmadvise"));
					topmcorporation.setIp(rs.getString("ip"));
					topmcorporation.setPort(rs.getInt("port"));
					topmcorporation.setLoginname(rs.getString("loginname"));
					topmcorporation.setLoginpassword(rs.getString("loginpassword"));
					topmcorporation.setStatusid(rs.getInt("statusid"));
					topmcorporation.setCreatedate(rs.getTimestamp("createdate"));
					topmcorporation.setDescription(rs.getString("description"));
					recList.add(topmcorporation);
					i++;
				}
				stmt.close();
				rs.close();
			}
		} finally {
		// Same double close as in createList; a second close on a closed JDBC object has no
		// effect.
		if (stmt != null)stmt.close();
		if (rs != null)rs.close();
		}
	}
	/**
	 * Returns the subtree below parentid instead of a page. The whole tree built by createTree is
	 * loaded, filtered by strSearch at every level; pageNo and pageSize do not affect the result,
	 * and recCount is not updated.
	 */
	public void createList2(Connection con,
			int pageNo, int pageSize, long parentid, String strSearch) throws SQLException {
		this.createTree(con,parentid,strSearch);
	}
	/**
	 * Resets recList and loads the direct children of parentid at level 1, each one immediately
	 * followed by all of its descendants. The list is therefore a depth-first listing of the
	 * subtree with every parent before its children. The row whose id is parentid is not itself
	 * included.
	 */
	public void createTree(Connection con,long parentid,
			String strSearch) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			// 查询出部分topmcorporation信息
			recList = new ArrayList<Topmcorporation>();
			// The parent id is bound through the placeholder, while strSearch is appended after it
			// as raw SQL. It must be able to follow "where a.parentid=?", for example " and
			// a.statusid=1" or " order by a.corporationid"; an order by sorts siblings at each
			// level.
			sql = new StringBuffer()
					.append(
							"select a.corporationid,a.parentid,a.corporationname,a.corpnameshort,a.corpnameen,a.corpman,a.corpmanemail,a.corpmanmobiletel,a.corpmantel,a.corpmanfax,a.postcode,a.corpaddr,a.corpurl,a.corpship,a.corptype,a.corpgrade,a.exchangetel,a.contactermobiletel,a.custservertel,a.contacter,a.contacteremail,a.contactertel,a.contacterfax,a.province,a.city,a.county,a.openbank,a.bankaccount,a.disciption,a.dealin,a.credit,a.regfund,a.businessyear,a.licenceno,a.registerdate,a.variation,a.constitution,a.agreement,a.assetprove,a.officeprove,a.copartnerprove,a.memo,a.opendate,a.confirmdate,a.confirmman,a.confirmadvise,a.ip,a.port,a.loginname,a.loginpassword,a.statusid,a.createdate,a.description from topmcorporation a where a.parentid=? ")
					.append(strSearch).toString();
			stmt = con.prepareStatement(sql);
			// Index 1 is the only parameter bound, so strSearch must not add further ?
			// placeholders.
			stmt.setLong(1, parentid);
			rs = stmt.executeQuery();				
			while (rs.next()) {
				Topmcorporation topmcorporation = new Topmcorporation();
				topmcorporation.setCorporationid(rs.getLong("corporationid"));
				topmcorporation.setParentid(rs.getLong("parentid"));
				topmcorporation.setCorporationname(rs.getString("corporationname"));
				topmcorporation.setCorpnameshort(rs.getString("corpnameshort"));
				topmcorporation.setCorpnameen(rs.getString("corpnameen"));
				topmcorporation.setCorpman(rs.getString("corpman"));
				topmcorporation.setCorpmanemail(rs.getString("corpmanemail"));
				topmcorporation.setCorpmanmobiletel(rs.getString("corpmanmobiletel"));
				topmcorporation.setCorpmantel(rs.getString("corpmantel"));
				topmcorporation.setCorpmanfax(rs.getString("corpmanfax"));
				topmcorporation.setPostcode(rs.getString("postcode"));
				topmcorporation.setCorpaddr(rs.getString("corpaddr"));
				topmcorporation.setCorpurl(rs.getString("corpurl"));
				topmcorporation.setCorpship(rs.getString("corpship"));
				topmcorporation.setCorptype(rs.getString("corptype"));
				topmcorporation.setCorpgrade(rs.getInt("corpgrade"));
				topmcorporation.setExchangetel(rs.getString("exchangetel"));
				topmcorporation.setContactermobiletel(rs.getString("contactermobiletel"));
				topmcorporation.setCustservertel(rs.getString("custservertel"));
				topmcorporation.setContacter(rs.getString("contacter"));
				topmcorporation.setContacteremail(rs.getString("contacteremail"));
				topmcorporation.setContactertel(rs.getString("contactertel"));
				topmcorporation.setContacterfax(rs.getString("contacterfax"));
				topmcorporation.setProvince(rs.getString("province"));
				topmcorporation.setCity(rs.getString("city"));
				topmcorporation.setCounty(rs.getString("county"));
				topmcorporation.setOpenbank(rs.getString("openbank"));
				topmcorporation.setBankaccount(rs.getString("bankaccount"));
				topmcorporation.setDisciption(rs.getString("disciption"));
				topmcorporation.setDealin(rs.getString("dealin"));
				topmcorporation.setCredit(rs.getInt("credit"));
				topmcorporation.setRegfund(rs.getLong("regfund"));
				topmcorporation.setBusinessyear(rs.getString("businessyear"));
				topmcorporation.setLicenceno(rs.getString("licenceno"));
				topmcorporation.setRegisterdate(rs.getTimestamp("registerdate"));
				topmcorporation.setVariation(rs.getString("variation"));
				topmcorporation.setConstitution(rs.getString("constitution"));
				topmcorporation.setAgreement(rs.getString("agreement"));
				topmcorporation.setAssetprove(rs.getString("assetprove"));
				topmcorporation.setOfficeprove(rs.getString("officeprove"));
				topmcorporation.setCopartnerprove(rs.getString("copartnerprove"));
				topmcorporation.setMemo(rs.getString("memo"));
				topmcorporation.setOpendate(rs.getTimestamp("opendate"));
				topmcorporation.setConfirmdate(rs.getTimestamp("confirmdate"));
				topmcorporation.setConfirmman(rs.getString("confirmman"));
				topmcorporation.setConfirmadvise(rs.getString("confirmadvise"));
				topmcorporation.setIp(rs.getString("ip"));
				topmcorporation.setPort(rs.getInt("port"));
				topmcorporation.setLoginname(rs.getString("loginname"));
				topmcorporation.setLoginpassword(rs.getString("loginpassword"));
				topmcorporation.setStatusid(rs.getInt("statusid"));
				topmcorporation.setCreatedate(rs.getTimestamp("createdate"));
				topmcorporation.setDescription(rs.getString("description"));
				// Direct children of parentid are level 1; each recursive call passes level + 1
				// for the next generation.
				int level=1;
				topmcorporation.setLevel(level);
				recList.add(topmcorporation);
				// Recursing while rs is still open is what puts every descendant right after its
				// ancestor. For example, parentid 5 with children 7 and 9, where 7 has child 12,
				// yields 7 (level 1), 12 (level 2), 9 (level 1). The connection must allow a new
				// statement and result set while this one is still being read.
				createChildTree(con,level+1,rs.getLong("corporationid"),strSearch);
			}
		} finally {
			// Only the statement is closed, which under JDBC also closes its result set. Each
			// recursive call closes its own statement before returning here.
			if (stmt != null)stmt.close();
		}
	}
	/**
	 * Appends and never resets: it adds every row whose parentid equals corporationid to the
	 * existing recList at the given level, then recurses into each of those rows. recList must
	 * already hold a list, which createTree ensures by assigning a new one first.
	 */
	public void createChildTree(Connection con,int level,long corporationid,
			String strSearch) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			// 查询出部分topmcorporation信息
			sql = new StringBuffer()
					.append(
							"select a.corporationid,a.parentid,a.corporationname,a.corpnameshort,a.corpnameen,a.corpman,a.corpmanemail,a.corpmanmobiletel,a.corpmantel,a.corpmanfax,a.postcode,a.corpaddr,a.corpurl,a.corpship,a.corptype,a.corpgrade,a.exchangetel,a.contactermobiletel,a.custservertel,a.contacter,a.contacteremail,a.contactertel,a.contacterfax,a.province,a.city,a.county,a.openbank,a.bankaccount,a.disciption,a.dealin,a.credit,a.regfund,a.businessyear,a.licenceno,a.registerdate,a.variation,a.constitution,a.agreement,a.assetprove,a.officeprove,a.copartnerprove,a.memo,a.opendate,a.confirmdate,a.confirmman,a.confirmadvise,a.ip,a.port,a.loginname,a.loginpassword,a.statusid,a.createdate,a.description from topmcorporation a where a.parentid=? ")
					.append(strSearch).toString();
			// One query is prepared and run per node visited, so a subtree of n nodes costs about
			// n + 1 queries. As many statements stay open at once as the recursion is deep.
			stmt = con.prepareStatement(sql);
			// The current node's id is bound as the parentid to look for, so this query returns
			// only its direct children.
			stmt.setLong(1, corporationid);
			rs = stmt.executeQuery();				
			// A node with no children returns no rows, which ends the recursion on that branch.
			while (rs.next()) {
				Topmcorporation topmcorporation = new Topmcorporation();
				topmcorporation.setCorporationid(rs.getLong("corporationid"));
				topmcorporation.setParentid(rs.getLong("parentid"));
				topmcorporation.setCorporationname(rs.getString("corporationname"));
				topmcorporation.setCorpnameshort(rs.getString("corpnameshort"));
				topmcorporation.setCorpnameen(rs.getString("corpnameen"));
				topmcorporation.setCorpman(rs.getString("corpman"));
				topmcorporation.setCorpmanemail(rs.getString("corpmanemail"));
				topmcorporation.setCorpmanmobiletel(rs.getString("corpmanmobiletel"));
				topmcorporation.setCorpmantel(rs.getString("corpmantel"));
				topmcorporation.setCorpmanfax(rs.getString("corpmanfax"));
				topmcorporation.setPostcode(rs.getString("postcode"));
				topmcorporation.setCorpaddr(rs.getString("corpaddr"));
				topmcorporation.setCorpurl(rs.getString("corpurl"));
				topmcorporation.setCorpship(rs.getString("corpship"));
				topmcorporation.setCorptype(rs.getString("corptype"));
				topmcorporation.setCorpgrade(rs.getInt("corpgrade"));
				topmcorporation.setExchangetel(rs.getString("exchangetel"));
				topmcorporation.setContactermobiletel(rs.getString("contactermobiletel"));
				topmcorporation.setCustservertel(rs.getString("custservertel"));
				topmcorporation.setContacter(rs.getString("contacter"));
				topmcorporation.setContacteremail(rs.getString("contacteremail"));
				topmcorporation.setContactertel(rs.getString("contactertel"));
				topmcorporation.setContacterfax(rs.getString("contacterfax"));
				topmcorporation.setProvince(rs.getString("province"));
				topmcorporation.setCity(rs.getString("city"));
				topmcorporation.setCounty(rs.getString("county"));
				topmcorporation.setOpenbank(rs.getString("openbank"));
				topmcorporation.setBankaccount(rs.getString("bankaccount"));
				topmcorporation.setDisciption(rs.getString("disciption"));
				topmcorporation.setDealin(rs.getString("dealin"));
				topmcorporation.setCredit(rs.getInt("credit"));
				topmcorporation.setRegfund(rs.getLong("regfund"));
				topmcorporation.setBusinessyear(rs.getString("businessyear"));
				topmcorporation.setLicenceno(rs.getString("licenceno"));
				topmcorporation.setRegisterdate(rs.getTimestamp("registerdate"));
				topmcorporation.setVariation(rs.getString("variation"));
				topmcorporation.setConstitution(rs.getString("constitution"));
				topmcorporation.setAgreement(rs.getString("agreement"));
				topmcorporation.setAssetprove(rs.getString("assetprove"));
				topmcorporation.setOfficeprove(rs.getString("officeprove"));
				topmcorporation.setCopartnerprove(rs.getString("copartnerprove"));
				topmcorporation.setMemo(rs.getString("memo"));
				topmcorporation.setOpendate(rs.getTimestamp("opendate"));
				topmcorporation.setConfirmdate(rs.getTimestamp("confirmdate"));
				topmcorporation.setConfirmman(rs.getString("confirmman"));
				topmcorporation.setConfirmadvise(rs.getString("confirmadvise"));
				topmcorporation.setIp(rs.getString("ip"));
				topmcorporation.setPort(rs.getInt("port"));
				topmcorporation.setLoginname(rs.getString("loginname"));
				topmcorporation.setLoginpassword(rs.getString("loginpassword"));
				topmcorporation.setStatusid(rs.getInt("statusid"));
				topmcorporation.setCreatedate(rs.getTimestamp("createdate"));
				topmcorporation.setDescription(rs.getString("description"));
				topmcorporation.setLevel(level);
				recList.add(topmcorporation);
				// The same strSearch is applied at every level, so a node the filter excludes is
				// never visited, and its whole subtree is left out even if its descendants match.
				// The recursion ends only at leaves, so parentid links that formed a cycle would
				// recurse until the stack runs out.
				createChildTree(con,level+1,rs.getLong("corporationid"),strSearch);
			}
		} finally {
			// Closing the statement here releases this level's result set before control returns
			// to the caller's loop, which is still reading its own open result set.
			if (stmt != null)stmt.close();
		}
	}
}
