/*
 * Loads rows of the trususerorganise table into the inherited recList as Trususerorganise beans,
 * either all at once or one page at a time. Each createList overload passes through to the
 * four-argument version, where a pageNo and pageSize of 0 mean no paging and an empty string means
 * no filter. The caller's filter text is appended to the SQL after "where 1=1", so it must begin
 * with a joiner such as " and ". createList1 does the same against the table alias a. Paged calls
 * also record pageNo, pageSize and the total row count recCount in fields inherited from ListImpl.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TrususerorganiseListImpl extends ListImpl {

	public void createList(Connection con) throws SQLException {
		createList(con, 0, 0, "");
	}

	public void createList(Connection con, String strSearch) throws SQLException {
		createList(con, 0, 0, strSearch);
	}

	public void createList(Connection con, int pageNo, int pageSize)
			throws SQLException {
		createList(con, pageNo, pageSize, "");
	}

	/**
	 * Both branches replace recList with a new list, so a second call discards the earlier result
	 * instead of appending to it.
	 */
	public void createList(Connection con, int pageNo, int pageSize,
			String strSearch) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i = 0;
		try {
			// A zero page number and size is the unpaged case: every matching row is loaded, and
			// pageNo, pageSize and recCount keep their earlier values.
			if (pageNo == 0 && pageSize == 0) {
				// The "where 1=1" prefix lets strSearch be empty or begin with " and ..." and
				// still form valid SQL; for example, " and userid=5" gives "where 1=1  and
				// userid=5".
				strSearch = " where 1=1 " + strSearch;
				recList = new ArrayList();
				sql = "select userorganiseid,userid,organisename,quarters,responsibility,beginyear,beginmonth,endyear,endmonth,content,staffid,corporationid,statusid,createdate,description from trususerorganise "
						+ strSearch;
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				i = 0;
				while (rs.next()) {
					Trususerorganise trususerorganise = new Trususerorganise();
					trususerorganise.setUserorganiseid(rs
							.getLong("userorganiseid"));
					trususerorganise.setUserid(rs.getLong("userid"));
					trususerorganise.setOrganisename(rs
							.getString("organisename"));
					trususerorganise.setQuarters(rs.getString("quarters"));
					trususerorganise.setResponsibility(rs
							.getString("responsibility"));
					trususerorganise.setBeginyear(rs.getString("beginyear"));
					trususerorganise.setBeginmonth(rs.getString("beginmonth"));
					trususerorganise.setEndyear(rs.getString("endyear"));
					trususerorganise.setEndmonth(rs.getString("endmonth"));
					trususerorganise.setContent(rs.getString("content"));
					trususerorganise.setStaffid(rs.getLong("staffid"));
					trususerorganise.setCorporationid(rs
							.getLong("corporationid"));
					trususerorganise.setStatusid(rs.getInt("statusid"));
					trususerorganise.setCreatedate(rs.getTimestamp("createdate"));
					trususerorganise.setDescription(rs.getString("description"));
					recList.add(trususerorganise);
					i++;
				}
				stmt.close();
				rs.close();
				return;
			}
			this.pageNo = pageNo;
			this.pageSize = pageSize;

			recList = new ArrayList();
			strSearch = " where 1=1 " + strSearch;
			sql = "select userorganiseid,userid,organisename,quarters,responsibility,beginyear,beginmonth,endyear,endmonth,content,staffid,corporationid,statusid,createdate,description from trususerorganise "
					+ strSearch;
			// The two extra arguments ask the driver for a result set type and concurrency; the
			// last, absolute and beforeFirst calls below need a scrollable result set.
			stmt = con.prepareStatement(sql, 1004, 1007);
			rs = stmt.executeQuery();
			// Moving to the last row and reading its number gives the total match count; an empty
			// result has no current row, so getRow returns 0 and recCount becomes 0.
			rs.last();
			recCount = rs.getRow();
			// The number of rows to skip is pageSize * (pageNo - 1). Page 3 of size 10 puts the
			// cursor on row 20, so the first next() reads row 21. Page 1 skips nothing, so the
			// cursor is placed before the first row.
			if (pageSize * (pageNo - 1) == 0) {
				rs.beforeFirst();
			} else {
				rs.absolute(pageSize * (pageNo - 1));
			}
			i = 0;
			// rs.next() is tested before the count, so the loop ends when the page holds pageSize
			// beans or the rows run out; for example, 25 rows at size 10 give 5 beans on page 3.
			while ((rs.next()) && (i < pageSize)) {
				Trususerorganise trususerorganise = new Trususerorganise();
				trususerorganise.setUserorganiseid(rs.getLong("userorganiseid"));
				trususerorganise.setUserid(rs.getLong("userid"));
				trususerorganise.setOrganisename(rs.getString("organisename"));
				trususerorganise.setQuarters(rs.getString("quarters"));
				trususerorganise
						.setResponsibility(rs.getString("responsibility"));
				trususerorganise.setBeginyear(rs.getString("beginyear"));
				trususerorganise.setBeginmonth(rs.getString("beginmonth"));
				trususerorganise.setEndyear(rs.getString("endyear"));
				trususerorganise.setEndmonth(rs.getString("endmonth"));
				trususerorganise.setContent(rs.getString("content"));
				trususerorganise.setStaffid(rs.getLong("staffid"));
				trususerorganise.setCorporationid(rs.getLong("corporationid"));
				trususerorganise.setStatusid(rs.getInt("statusid"));
				trususerorganise.setCreatedate(rs.getTimestamp("createdate"));
				trususerorganise.setDescription(rs.getString("description"));
				recList.add(trususerorganise);
				i++;
			}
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
	 * Same loading and paging as createList, but the fixed SQL selects from trususerorganise under
	 * alias a and already contains "where 1=1". strSearch is appended unchanged and may name
	 * columns as a.column, while the column labels read back are unprefixed, such as
	 * "userorganiseid".
	 */
	public void createList1(Connection con, int pageNo, int pageSize,
			String strSearch) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i = 0;
		try {
			// Unpaged case, as in createList, loading every matching row without touching pageNo,
			// pageSize or recCount.
			if (pageNo == 0 && pageSize == 0) {
				recList = new ArrayList();
				sql = "select a.userorganiseid,a.userid,a.organisename,a.quarters,a.responsibility,a.beginyear,a.beginmonth,a.endyear,a.endmonth,a.content,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususerorganise a where 1=1  "
						+ strSearch;
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				i = 0;
				while (rs.next()) {
					Trususerorganise trususerorganise = new Trususerorganise();
					trususerorganise.setUserorganiseid(rs
							.getLong("userorganiseid"));
					trususerorganise.setUserid(rs.getLong("userid"));
					trususerorganise.setOrganisename(rs
							.getString("organisename"));
					trususerorganise.setQuarters(rs.getString("quarters"));
					trususerorganise.setResponsibility(rs
							.getString("responsibility"));
					trususerorganise.setBeginyear(rs.getString("beginyear"));
					trususerorganise.setBeginmonth(rs.getString("beginmonth"));
					trususerorganise.setEndyear(rs.getString("endyear"));
					trususerorganise.setEndmonth(rs.getString("endmonth"));
					trususerorganise.setContent(rs.getString("content"));
					trususerorganise.setStaffid(rs.getLong("staffid"));
					trususerorganise.setCorporationid(rs
							.getLong("corporationid"));
					trususerorganise.setStatusid(rs.getInt("statusid"));
					trususerorganise.setCreatedate(rs
							.getTimestamp("createdate"));
					trususerorganise.setDescription(rs
							.getString("description"));
					recList.add(trususerorganise);
					i++;
				}
				stmt.close();
				rs.close();
				return;
			}
			this.pageNo = pageNo;
			this.pageSize = pageSize;

			recList = new ArrayList();
			sql = "select a.userorganiseid,a.userid,a.organisename,a.quarters,a.responsibility,a.beginyear,a.beginmonth,a.endyear,a.endmonth,a.content,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususerorganise a where 1=1  "
					+ strSearch;
			// The result set is scrollable for the same counting and page positioning as
			// createList.
			stmt = con.prepareStatement(sql, 1004, 1007);
			rs = stmt.executeQuery();
			rs.last();
			recCount = rs.getRow();
			if (pageSize * (pageNo - 1) == 0) {
				rs.beforeFirst();
			} else {
				rs.absolute(pageSize * (pageNo - 1));
			}
			i = 0;
			while ((rs.next()) && (i < pageSize)) {
				Trususerorganise trususerorganise = new Trususerorganise();
				trususerorganise.setUserorganiseid(rs.getLong("userorganiseid"));
				trususerorganise.setUserid(rs.getLong("userid"));
				trususerorganise.setOrganisename(rs.getString("organisename"));
				trususerorganise.setQuarters(rs.getString("quarters"));
				trususerorganise
						.setResponsibility(rs.getString("responsibility"));
				trususerorganise.setBeginyear(rs.getString("beginyear"));
				trususerorganise.setBeginmonth(rs.getString("beginmonth"));
				trususerorganise.setEndyear(rs.getString("endyear"));
				trususerorganise.setEndmonth(rs.getString("endmonth"));
				trususerorganise.setContent(rs.getString("content"));
				trususerorganise.setStaffid(rs.getLong("staffid"));
				trususerorganise.setCorporationid(rs.getLong("corporationid"));
				trususerorganise.setStatusid(rs.getInt("statusid"));
				trususerorganise.setCreatedate(rs.getTimestamp("createdate"));
				trususerorganise.setDescription(rs.getString("description"));
				recList.add(trususerorganise);
				i++;
			}
			stmt.close();
			rs.close();
		} finally {
			if (stmt != null)
				stmt.close();
			if (rs != null)
				rs.close();
		}
	}
}
