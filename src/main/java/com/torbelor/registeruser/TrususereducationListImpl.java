/*
 * Loads trususereducation rows into Trususereducation objects held in recList, which comes from
 * ListImpl. It loads either every matching row or one page of them. The caller's strSearch is
 * pasted into the SQL after the where clause, so it must be empty or start with a connector such
 * as " and ". Paging uses a scrollable result set: it jumps to the last row to set recCount to the
 * total, moves to the start of the page, then reads at most pageSize rows. createList1 does the
 * same but aliases the table as a, so filters there may name columns as a.column.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TrususereducationListImpl extends ListImpl{
	public TrususereducationListImpl() {
	}




	/**
	 * The shorter overloads pass pageNo 0, pageSize 0 and an empty filter. Both zeros select the
	 * unpaged branch.
	 */
	public void createList(Connection con) throws SQLException {
		createList(con,0,0,"");
	}

	public void createList(Connection con, String strSearch) throws SQLException {
		createList(con,0,0,strSearch);
	}

	public void createList(Connection con, int pageNo, int pageSize) throws SQLException {
		createList(con,pageNo,pageSize,"");
	}

	public void createList(Connection con, int pageNo, int pageSize, String  strSearch) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i = 0;

		try {
			// Only the pair 0 and 0 means no paging. Any other pair, including pageNo 0 with a
			// nonzero pageSize, takes the paged branch.
			if ((pageNo == 0) && (pageSize == 0)) {

				// The always-true "where 1=1" lets an empty filter still form valid SQL, and lets
				// any filter begin with " and ".
				strSearch = " where 1=1 " + strSearch;
				// A new list replaces recList, so rows from an earlier call are dropped, not
				// appended to.
				recList = new ArrayList();
				sql = "select usereducationid,userid,beginyear,endyear,beginmonth,endmonth,content,country,province,city,schoolname,education,professional,educationname,staffid,corporationid,statusid,createdate,description from trususereducation " + strSearch;
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();

		        i = 0;
				while (rs.next()) {
					Trususereducation trususereducation  = new Trususereducation();
					trususereducation.setUsereducationid(rs.getLong("usereducationid"));
					trususereducation.setUserid(rs.getLong("userid"));
					trususereducation.setBeginyear(rs.getString("beginyear"));
					trususereducation.setEndyear(rs.getString("endyear"));
					trususereducation.setBeginmonth(rs.getString("beginmonth"));
					trususereducation.setEndmonth(rs.getString("endmonth"));
					trususereducation.setContent(rs.getString("content"));
					trususereducation.setCountry(rs.getString("country"));
					trususereducation.setProvince(rs.getString("province"));
					trususereducation.setCity(rs.getString("city"));
					trususereducation.setSchoolname(rs.getString("schoolname"));
					trususereducation.setEducation(rs.getString("education"));
					trususereducation.setProfessional(rs.getString("professional"));
					trususereducation.setEducationname(rs.getString("educationname"));
					trususereducation.setStaffid(rs.getLong("staffid"));
					trususereducation.setCorporationid(rs.getLong("corporationid"));
					trususereducation.setStatusid(rs.getInt("statusid"));
					trususereducation.setCreatedate(rs.getTimestamp("createdate"));
					trususereducation.setDescription(rs.getString("description"));
					recList.add(trususereducation);
					i++;
				}
				stmt.close();
				rs.close();
			}
			else {
				// pageNo and pageSize are stored on the object only in paged mode. An unpaged call
				// leaves them and recCount as they were.
				this.pageNo = pageNo;
				this.pageSize = pageSize;
				recList = new ArrayList();
				strSearch = " where 1=1 " + strSearch;
				sql = "select usereducationid,userid,beginyear,endyear,beginmonth,endmonth,content,country,province,city,schoolname,education,professional,educationname,staffid,corporationid,statusid,createdate,description from trususereducation " + strSearch;
				// A scroll-insensitive result set is needed because last, beforeFirst and absolute
				// move the cursor backwards and jump ahead.
				stmt = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				rs = stmt.executeQuery();
				// After last, getRow gives the total number of matching rows. For an empty result,
				// last returns false and getRow returns 0, so recCount becomes 0.
				rs.last();
			    recCount = rs.getRow();
			    // The offset is pageSize * (pageNo - 1), so pages start at 1. With pageNo 3 and
			    // pageSize 10, absolute(20) puts the cursor on row 20 and the loop reads rows 21
			    // to 30. An offset of 0 goes to beforeFirst so that reading starts at row 1.
			    if((pageSize * (pageNo - 1)) == 0){
					rs.beforeFirst();
				}else{
					rs.absolute(pageSize * (pageNo - 1));
				}
			    i=0;
				// Stops at pageSize rows or at the end of the data. With 25 rows, pageNo 3 and
				// pageSize 10, it reads rows 21 to 25. rs.next() is tested first, so a full page
				// moves the cursor one row further without reading it.
				while (rs.next() && i < pageSize) {
					Trususereducation trususereducation  = new Trususereducation();
					trususereducation.setUsereducationid(rs.getLong("usereducationid"));
					trususereducation.setUserid(rs.getLong("userid"));
					trususereducation.setBeginyear(rs.getString("beginyear"));
					trususereducation.setEndyear(rs.getString("endyear"));
					trususereducation.setBeginmonth(rs.getString("beginmonth"));
					trususereducation.setEndmonth(rs.getString("endmonth"));
					trususereducation.setContent(rs.getString("content"));
					trususereducation.setCountry(rs.getString("country"));
					trususereducation.setProvince(rs.getString("province"));
					trususereducation.setCity(rs.getString("city"));
					trususereducation.setSchoolname(rs.getString("schoolname"));
					trususereducation.setEducation(rs.getString("education"));
					trususereducation.setProfessional(rs.getString("professional"));
					trususereducation.setEducationname(rs.getString("educationname"));
					trususereducation.setStaffid(rs.getLong("staffid"));
					trususereducation.setCorporationid(rs.getLong("corporationid"));
					trususereducation.setStatusid(rs.getInt("statusid"));
					trususereducation.setCreatedate(rs.getTimestamp("createdate"));
					trususereducation.setDescription(rs.getString("description"));
					recList.add(trususereducation);
			        i++;
				}

				stmt.close();
			    rs.close();
			}
		}
		finally {
			if (stmt != null)
				stmt.close();
			if (rs != null)
				rs.close();
		}
	}



	/**
	 * Same two modes and paging arithmetic as createList, but the select uses the alias a and
	 * appends strSearch straight after "where 1=1". strSearch must therefore start with a
	 * connector and may use qualified names such as a.userid.
	 */
	public void createList1(Connection con, int pageNo, int pageSize, String  strSearch) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i = 0;

		try {
			if ((pageNo == 0) && (pageSize == 0)) {
				recList = new ArrayList();
				// Each column is aliased with a., but the getters read unqualified names, because
				// a result set labels columns without the table alias.
				sql = new StringBuffer().append("select a.usereducationid,a.userid,a.beginyear,a.endyear,a.beginmonth,")
				.append("a.endmonth,a.content,a.country,a.province,a.city,a.schoolname,a.education,a.professional,")
				.append("a.educationname,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususereducation a ")
				.append("where 1=1  ").append(strSearch).toString();
				
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();

		        i = 0;
				while (rs.next()) {
					Trususereducation trususereducation  = new Trususereducation();
					trususereducation.setUsereducationid(rs.getLong("usereducationid"));
					trususereducation.setUserid(rs.getLong("userid"));
					trususereducation.setBeginyear(rs.getString("beginyear"));
					trususereducation.setEndyear(rs.getString("endyear"));
					trususereducation.setBeginmonth(rs.getString("beginmonth"));
					trususereducation.setEndmonth(rs.getString("endmonth"));
					trususereducation.setContent(rs.getString("content"));
					trususereducation.setCountry(rs.getString("country"));
					trususereducation.setProvince(rs.getString("province"));
					trususereducation.setCity(rs.getString("city"));
					trususereducation.setSchoolname(rs.getString("schoolname"));
					trususereducation.setEducation(rs.getString("education"));
					trususereducation.setProfessional(rs.getString("professional"));
					trususereducation.setEducationname(rs.getString("educationname"));
					trususereducation.setStaffid(rs.getLong("staffid"));
					trususereducation.setCorporationid(rs.getLong("corporationid"));
					trususereducation.setStatusid(rs.getInt("statusid"));
					trususereducation.setCreatedate(rs.getTimestamp("createdate"));
					trususereducation.setDescription(rs.getString("description"));
					recList.add(trususereducation);
					i++;
				}
				stmt.close();
				rs.close();
			}
			else {
				this.pageNo = pageNo;
				this.pageSize = pageSize;
				recList = new ArrayList();
				sql = new StringBuffer().append("select a.usereducationid,a.userid,a.beginyear,a.endyear,a.beginmonth,")
				.append("a.endmonth,a.content,a.country,a.province,a.city,a.schoolname,a.education,a.professional,")
				.append("a.educationname,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususereducation a ")
				.append("where 1=1  ").append(strSearch).toString();
				
				// A scrollable result set is used here too, so that the same last, beforeFirst and
				// absolute positioning can count the rows and skip to the page.
				stmt = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				rs = stmt.executeQuery();
				rs.last();
			    recCount = rs.getRow();
			    if((pageSize * (pageNo - 1)) == 0){
					rs.beforeFirst();
				}else{
					rs.absolute(pageSize * (pageNo - 1));
				}
			    i=0;
				while (rs.next() && i < pageSize) {
					Trususereducation trususereducation  = new Trususereducation();
					trususereducation.setUsereducationid(rs.getLong("usereducationid"));
					trususereducation.setUserid(rs.getLong("userid"));
					trususereducation.setBeginyear(rs.getString("beginyear"));
					trususereducation.setEndyear(rs.getString("endyear"));
					trususereducation.setBeginmonth(rs.getString("beginmonth"));
					trususereducation.setEndmonth(rs.getString("endmonth"));
					trususereducation.setContent(rs.getString("content"));
					trususereducation.setCountry(rs.getString("country"));
					trususereducation.setProvince(rs.getString("province"));
					trususereducation.setCity(rs.getString("city"));
					trususereducation.setSchoolname(rs.getString("schoolname"));
					trususereducation.setEducation(rs.getString("education"));
					trususereducation.setProfessional(rs.getString("professional"));
					trususereducation.setEducationname(rs.getString("educationname"));
					trususereducation.setStaffid(rs.getLong("staffid"));
					trususereducation.setCorporationid(rs.getLong("corporationid"));
					trususereducation.setStatusid(rs.getInt("statusid"));
					trususereducation.setCreatedate(rs.getTimestamp("createdate"));
					trususereducation.setDescription(rs.getString("description"));
					recList.add(trususereducation);
			        i++;
				}

				stmt.close();
			    rs.close();
			}
		}
		finally {
			if (stmt != null)
				stmt.close();
			if (rs != null)
				rs.close();
		}
	}

}
