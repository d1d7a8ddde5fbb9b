/*
 * Loads rows of the trususercertificate table into Trususercertificate objects held in the
 * inherited recList. It can read either the whole filtered result or one page of it. The
 * four-argument createList does the work, and the shorter overloads pass 0 for the page number and
 * size and an empty filter. createList1 follows the same two paths against an aliased table. When
 * the page number and size are both 0, every matching row is read; otherwise a scrollable cursor
 * counts the matches into recCount, jumps to the start of the page and reads at most pageSize
 * rows.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * recList, recCount, pageNo and pageSize are assigned here but declared in ListImpl, so every
 * subclass instance shares that state through these methods.
 */
public class TrususercertificateListImpl extends ListImpl{
	public TrususercertificateListImpl(){}

	/**
	 * Passing 0 for both page values selects the unpaged branch, so this reads every row with no
	 * extra condition.
	 */
	public void createList(java.sql.Connection con) throws java.sql.SQLException{
	createList(con, 0, 0 ,"");
			}

	/**
	 * strSearch is appended after " where 1=1 ", so it must be empty or start with a connective
	 * such as "and".
	 */
	public void createList(Connection con, String strSearch)
			throws SQLException {
		createList(con, 0,0, strSearch);
	}

	/**
	 * With no filter, passing 0 for both values still reads everything instead of an empty page.
	 */
	public void createList(java.sql.Connection con, int pageNo, int pageSize)
		throws java.sql.SQLException{
	createList(con, pageNo, pageSize ,"");
			}

	/**
	 * pageNo counts from 1, so page 1 starts at the first row; each call replaces recList instead
	 * of adding to it.
	 */
	public void createList(java.sql.Connection con, int pageNo, int pageSize,
			String strSearch) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		String sql = "";
		int i = 0;

		try {
			// Both zero means no paging, and this branch leaves pageNo, pageSize and recCount as
			// they were.
			if (pageNo == 0 && pageSize == 0) {
				// The unpaged query has no where clause of its own, so "where 1=1" is put in front
				// here and strSearch always follows a valid condition.
				strSearch = new StringBuffer().append(" where 1=1 ").append(
						strSearch).toString();
				recList = new java.util.ArrayList();
				sql = new StringBuffer()
						.append(
								"select usercertificateid,userid,certificatename,certificateno,units,year,month,content,content,staffid,corporationid,statusid,createdate,description from trususercertificate ")
						.append(strSearch).toString();
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				// getLong and getInt return 0 for SQL NULL, so a null id, staffid or statusid
				// arrives in the object as 0.
				for (i = 0; rs.next();) {
					Trususercertificate trususercertificate = new Trususercertificate();
					trususercertificate.setUsercertificateid(rs.getLong(
							"usercertificateid"));
					trususercertificate.setUserid(rs.getLong("userid"));
					trususercertificate.setCertificatename(rs.getString("certificatename"));
					trususercertificate.setCertificateno(rs.getString("certificateno"));
					trususercertificate.setUnits(rs.getString("units"));
					trususercertificate.setYear(rs.getString("year"));
					trususercertificate.setMonth(rs.getString("month"));
					trususercertificate.setContent(rs.getString("content"));
					trususercertificate.setStaffid(rs.getLong("staffid"));
					trususercertificate.setCorporationid(rs.getLong(
							"corporationid"));
					trususercertificate.setStatusid(rs.getInt("statusid"));
					trususercertificate.setCreatedate(rs.getTimestamp(
							"createdate"));
					trususercertificate.setDescription(rs.getString(
							"description"));
					recList.add(trususercertificate);
					i++;
				}
				// This closes on success, and the finally block closes again on every path; a
				// second close on a closed JDBC object has no effect.
				stmt.close();
				rs.close();
			}else{
			// Records the requested page in the inherited fields next to the recCount computed
			// below.
			this.pageNo = pageNo;
			this.pageSize = pageSize;
			recList = new java.util.ArrayList();
			sql = new StringBuffer()
					.append(
							"select usercertificateid,userid,certificatename,certificateno,units,year,month,content,staffid,corporationid,statusid,createdate,description from trususercertificate where 1=1 ")
					.append(strSearch).toString();
			// A scroll-insensitive cursor is needed for last(), beforeFirst() and absolute(),
			// which a forward-only cursor would reject.
			stmt = con
					.prepareStatement(sql, java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE,
							java.sql.ResultSet.CONCUR_READ_ONLY);
			rs = stmt.executeQuery();
			// Moving to the last row makes getRow() the total number of matches, and an empty
			// result leaves getRow() at 0.
			rs.last();
			recCount = rs.getRow();

			// This is the row just before the page: pageNo 3 with pageSize 10 gives 20, so
			// absolute(20) sits on row 20 and the first next() reads row 21, while page 1 gives 0
			// and starts before the first row.
			if (pageSize * (pageNo - 1) == 0) {
				rs.beforeFirst();
			} else {
				rs.absolute(pageSize * (pageNo - 1));
			}


			// The loop stops after pageSize rows or at the end of the result, so the last page can
			// be short: 25 matches with pageSize 10 give 5 rows on page 3.
			for (i = 0; (rs.next()) && (i < pageSize);) {
				Trususercertificate trususercertificate = new Trususercertificate();
				trususercertificate.setUsercertificateid(rs.getLong(
						"usercertificateid"));
				trususercertificate.setUserid(rs.getLong("userid"));
				trususercertificate.setCertificatename(rs.getString("certificatename"));
				trususercertificate.setCertificateno(rs.getString("certificateno"));
				trususercertificate.setUnits(rs.getString("units"));
				trususercertificate.setYear(rs.getString("year"));
				trususercertificate.setMonth(rs.getString("month"));
				trususercertificate.setContent(rs.getString("content"));
				trususercertificate.setStaffid(rs.getLong("staffid"));
				trususercertificate.setCorporationid(rs.getLong("corporationid"));
				trususercertificate.setStatusid(rs.getInt("statusid"));
				trususercertificate.setCreatedate(rs.getTimestamp("createdate"));
				trususercertificate.setDescription(rs.getString("description"));
				recList.add(trususercertificate);
				i++;
			}
			stmt.close();
			rs.close();
			}
		}
		finally {
			// Runs on every exit, so an exception in the middle of a read still releases the
			// statement and the cursor.
			if (stmt != null) {
				stmt.close();
			}
			if (rs != null) {
				rs.close();
			}
		}
	}


	/**
	 * Like createList, but the table is aliased as "a" and the query already
	 * holds "where 1=1", so strSearch is appended as further conditions.
	 */
	public void createList1(java.sql.Connection con, int pageNo, int pageSize,
			String strSearch) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		String sql = "";
		int i = 0;

		try {
			// As in createList, both zero reads every matching row and leaves recCount and the
			// page fields unchanged.
			if (pageNo == 0 && pageSize == 0) {
				recList = new java.util.ArrayList();
				sql = new StringBuffer()
						.append(
								"select a.usercertificateid,a.userid,a.certificatename,a.certificateno,a.units,a.year,a.month,a.content,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususercertificate a where 1=1  ")
						.append(strSearch).toString();
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				// Columns are selected as a.name but read by their bare name, because result
				// labels carry no table-alias prefix.
				for (i = 0; rs.next();) {
					Trususercertificate trususercertificate = new Trususercertificate();
					trususercertificate.setUsercertificateid(rs.getLong(
							"usercertificateid"));
					trususercertificate.setUserid(rs.getLong("userid"));
					trususercertificate.setCertificatename(rs.getString("certificatename"));
					trususercertificate.setCertificateno(rs.getString("certificateno"));
					trususercertificate.setUnits(rs.getString("units"));
					trususercertificate.setYear(rs.getString("year"));
					trususercertificate.setMonth(rs.getString("month"));
					trususercertificate.setContent(rs.getString("content"));
					trususercertificate.setStaffid(rs.getLong("staffid"));
					trususercertificate.setCorporationid(rs.getLong(
							"corporationid"));
					trususercertificate.setStatusid(rs.getInt("statusid"));
					trususercertificate.setCreatedate(rs.getTimestamp("createdate"));
					trususercertificate.setDescription(rs.getString("description"));
					recList.add(trususercertificate);

					i++;
				}
				stmt.close();
				rs.close();
			}else{
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		recList = new java.util.ArrayList();
		sql = new StringBuffer()
				.append("select a.usercertificateid,a.userid,a.certificatename,a.certificateno,a.units,a.year,a.month,a.content,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususercertificate a where 1=1  ")
				.append(strSearch).toString();
		// The cursor must be scrollable for the count and the jump below.
		stmt = con
				.prepareStatement(sql, java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE,
						java.sql.ResultSet.CONCUR_READ_ONLY);
		rs = stmt.executeQuery();
		rs.last();
		// recCount is the full match count and not the page size, so 25 matches give 25 even when
		// only 10 rows are loaded.
		recCount = rs.getRow();

		// pageNo 2 with pageSize 15 gives 15, so reading starts at row 16.
		if (pageSize * (pageNo - 1) == 0) {
			rs.beforeFirst();
		} else {
			rs.absolute(pageSize * (pageNo - 1));
		}

		// Rows are mapped exactly as in the unpaged branch above.
		for (i = 0; (rs.next()) && (i < pageSize);) {
			Trususercertificate trususercertificate = new Trususercertificate();
			trususercertificate.setUsercertificateid(rs.getLong(
					"usercertificateid"));
			trususercertificate.setUserid(rs.getLong("userid"));
			trususercertificate.setCertificatename(rs.getString("certificatename"));
			trususercertificate.setCertificateno(rs.getString("certificateno"));
			trususercertificate.setUnits(rs.getString("units"));
			trususercertificate.setYear(rs.getString("year"));
			trususercertificate.setMonth(rs.getString("month"));
			trususercertificate.setContent(rs.getString("content"));
			trususercertificate.setStaffid(rs.getLong("staffid"));
			trususercertificate.setCorporationid(rs.getLong("corporationid"));
			trususercertificate.setStatusid(rs.getInt("statusid"));
			trususercertificate.setCreatedate(rs.getTimestamp("createdate"));
			trususercertificate.setDescription(rs.getString("description"));
			recList.add(trususercertificate);


			i++;
			}
		  stmt.close();
		  rs.close();
			}
		}
		finally {
			// This also runs when a query or read throws, after the explicit closes above on
			// success.
			if (stmt != null) {
				stmt.close();
			}
			if (rs != null) {
				rs.close();
			}
		}
	}

}
