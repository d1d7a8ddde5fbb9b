/*
 * Fills the inherited recList with Trususerprofessional objects read from the trususerprofessional
 * table, either every matching row or one page of them. The three shorter createList overloads
 * forward to the four-argument form, passing zeros for no paging and an empty filter. createList1
 * runs the same query with the table aliased as a. In both, the caller's strSearch text is
 * appended as-is after "where 1=1", so it must be a complete SQL fragment such as " and userid=7".
 * The paged path also records pageNo, pageSize and the total match count recCount for the caller
 * to read back.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

public class TrususerprofessionalListImpl extends ListImpl {
	/**
	 * Whole table, no filter, no paging.
	 */
	public void createList(Connection con) throws SQLException {
		createList(con,0,0,"");
	}
	
	public void createList(Connection con,String strSearch) throws SQLException
	{
		createList(con,0,0,strSearch);
	}

	/**
	 * Pages over the whole table with no filter.
	 */
	public void createList(Connection con,int pageNo,int pageSize) throws SQLException {
		createList(con,pageNo,pageSize,"");
	}

	/**
	 * Paging is off only when pageNo and pageSize are both 0; any other pair takes the paged
	 * branch.
	 */
	public void createList(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		String sql = "";
		int i = 0;

		try {
			if ( (pageNo == 0) && (pageSize == 0) ) {

				// The "where 1=1" prefix lets strSearch start with "and" and also lets it be
				// empty.
				strSearch = " where 1=1 " + strSearch;
				// A new list is created on each call, so rows from an earlier call are discarded
				// rather than appended to.
				recList = new ArrayList();
				
				sql = "select userprofessionalid,userid,professionalname,beginyear,beginmonth,endyear,endmonth,content,staffid,corporationid,statusid,createdate,description from trususerprofessional "
					  + strSearch;

				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();

				// Reads every row with no cap.
				for (i = 0; rs.next(); i++) {
					Trususerprofessional trususerprofessional = new Trususerprofessional();

					trususerprofessional.setUserprofessionalid(rs.getLong("userprofessionalid"));
					trususerprofessional.setUserid(rs.getLong("userid"));
					trususerprofessional.setProfessionalname(rs.getString("professionalname"));
					trususerprofessional.setBeginyear(rs.getString("beginyear"));
					trususerprofessional.setBeginmonth(rs.getString("beginmonth"));
					trususerprofessional.setEndyear(rs.getString("endyear"));
					trususerprofessional.setEndmonth(rs.getString("endmonth"));
					trususerprofessional.setContent(rs.getString("content"));
					trususerprofessional.setStaffid(rs.getLong("staffid"));
					trususerprofessional.setCorporationid(rs.getLong("corporationid"));
					trususerprofessional.setStatusid(rs.getInt("statusid"));
					trususerprofessional.setCreatedate(rs.getTimestamp("createdate"));
					trususerprofessional.setDescription(rs.getString("description"));
					recList.add(trususerprofessional);
				}
				// recCount, pageNo and pageSize are not changed on this path and keep whatever an
				// earlier paged call stored.
				stmt.close();
				rs.close();
				return;
			} else {
				this.pageNo = pageNo;
				this.pageSize = pageSize;
				recList = new ArrayList();

				sql = "select userprofessionalid,userid,professionalname,beginyear,beginmonth,endyear,endmonth,content,staffid,corporationid,statusid,createdate,description from trususerprofessional where 1=1 "
					  + strSearch;

				// A scrollable, read-only result set is needed because the code jumps to the last
				// row to count the matches and then moves the cursor back.
				stmt = con.prepareStatement(sql,java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE,java.sql.ResultSet.CONCUR_READ_ONLY);

				rs = stmt.executeQuery();
				// On the last row getRow() gives the total number of matches, e.g. 47. With no
				// matches there is no last row, and getRow() returns 0.
				rs.last();
				this.recCount = rs.getRow();

				// Rows before the page are skipped by placing the cursor on the last row of the
				// previous page: pageNo 3 with pageSize 10 gives absolute(20), so the next call to
				// next() reads row 21. For pageNo 1 the offset is 0 and beforeFirst() starts at
				// row 1. pageSize 0 with pageNo 2 also gives 0: then no rows are read, but
				// recCount is still set.
				if ( ((pageSize ) * (pageNo - 1)) == 0 ) {
					rs.beforeFirst();
				} else {
					rs.absolute(pageSize * (pageNo - 1));
				}

				// Stops after pageSize rows or at the end of the results, so the last page can be
				// short: 47 matches with pageSize 10 and pageNo 5 returns rows 41 to 47.
				for (i = 0; rs.next() && (i < pageSize); i++) {
					Trususerprofessional trususerprofessional = new Trususerprofessional();

					trususerprofessional.setUserprofessionalid(rs.getLong("userprofessionalid"));
					trususerprofessional.setUserid(rs.getLong("userid"));
					trususerprofessional.setProfessionalname(rs.getString("professionalname"));
					trususerprofessional.setBeginyear(rs.getString("beginyear"));
					trususerprofessional.setBeginmonth(rs.getString("beginmonth"));
					trususerprofessional.setEndyear(rs.getString("endyear"));
					trususerprofessional.setEndmonth(rs.getString("endmonth"));
					trususerprofessional.setContent(rs.getString("content"));
					trususerprofessional.setStaffid(rs.getLong("staffid"));
					trususerprofessional.setCorporationid(rs.getLong("corporationid"));
					trususerprofessional.setStatusid(rs.getInt("statusid"));
					trususerprofessional.setCreatedate(rs.getTimestamp("createdate"));
					trususerprofessional.setDescription(rs.getString("description"));
					recList.add(trususerprofessional);
				}
				stmt.close();
				rs.close();
			}

		} finally {
			if(stmt != null) stmt.close();
			if(rs != null) rs.close();
		}
	}
	
	/**
	 * Has the same two modes as the four-argument createList, but selects every column through the
	 * alias a, so strSearch may refer to columns as a.userid and the like. Rows are still read by
	 * bare column name.
	 */
	public void createList1(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		String sql = "";
		int i = 0;

		try {
			// This branch does not return early; it falls through to the finally block with the
			// same effect as in createList.
			if ( (pageNo == 0) && (pageSize == 0) ) {
				
				recList = new ArrayList();
				
				sql = "select a.userprofessionalid,a.userid,a.professionalname,a.beginyear,a.beginmonth,a.endyear,a.endmonth,a.content,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususerprofessional a where 1=1  "
					  + strSearch ;

				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();

				for (i = 0; rs.next(); i++) {
					Trususerprofessional trususerprofessional = new Trususerprofessional();

					trususerprofessional.setUserprofessionalid(rs.getLong("userprofessionalid"));
					trususerprofessional.setUserid(rs.getLong("userid"));
					trususerprofessional.setProfessionalname(rs.getString("professionalname"));
					trususerprofessional.setBeginyear(rs.getString("beginyear"));
					trususerprofessional.setBeginmonth(rs.getString("beginmonth"));
					trususerprofessional.setEndyear(rs.getString("endyear"));
					trususerprofessional.setEndmonth(rs.getString("endmonth"));
					trususerprofessional.setContent(rs.getString("content"));
					trususerprofessional.setStaffid(rs.getLong("staffid"));
					trususerprofessional.setCorporationid(rs.getLong("corporationid"));
					trususerprofessional.setStatusid(rs.getInt("statusid"));
					trususerprofessional.setCreatedate(rs.getTimestamp("createdate"));
					trususerprofessional.setDescription(rs.getString("description"));
					recList.add(trususerprofessional);
				}
				stmt.close();
				rs.close();
			} else {
				this.pageNo = pageNo;
				this.pageSize = pageSize;
				recList = new ArrayList();

				sql = "select a.userprofessionalid,a.userid,a.professionalname,a.beginyear,a.beginmonth,a.endyear,a.endmonth,a.content,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususerprofessional a where 1=1  "
					  + strSearch ;

				stmt = con.prepareStatement(sql,java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE,java.sql.ResultSet.CONCUR_READ_ONLY);

				rs = stmt.executeQuery();
				// Counting and cursor placement match createList: recCount is the total number of
				// matches, and the offset pageSize*(pageNo-1) sets where reading starts.
				rs.last();
				this.recCount = rs.getRow();

				if ( ((pageSize ) * (pageNo - 1)) == 0 ) {
					rs.beforeFirst();
				} else {
					rs.absolute(pageSize * (pageNo - 1));
				}

				for (i = 0; rs.next() && (i < pageSize); i++) {
					Trususerprofessional trususerprofessional = new Trususerprofessional();

					trususerprofessional.setUserprofessionalid(rs.getLong("userprofessionalid"));
					trususerprofessional.setUserid(rs.getLong("userid"));
					trususerprofessional.setProfessionalname(rs.getString("professionalname"));
					trususerprofessional.setBeginyear(rs.getString("beginyear"));
					trususerprofessional.setBeginmonth(rs.getString("beginmonth"));
					trususerprofessional.setEndyear(rs.getString("endyear"));
					trususerprofessional.setEndmonth(rs.getString("endmonth"));
					trususerprofessional.setContent(rs.getString("content"));
					trususerprofessional.setStaffid(rs.getLong("staffid"));
					trususerprofessional.setCorporationid(rs.getLong("corporationid"));
					trususerprofessional.setStatusid(rs.getInt("statusid"));
					trususerprofessional.setCreatedate(rs.getTimestamp("createdate"));
					trususerprofessional.setDescription(rs.getString("description"));
					recList.add(trususerprofessional);
				}
				stmt.close();
				rs.close();
			}

		} finally {
			if(stmt != null) stmt.close();
			if(rs != null) rs.close();
		}
	}
}
