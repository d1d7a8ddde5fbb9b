/*
 * Loads rows of the trususerpunishment table into Trususerpunishment objects held in the inherited
 * recList, either every matching row or one page of them. The three short createList overloads
 * fill in defaults (page 0, size 0, empty filter) and delegate to the four-argument form.
 * createList1 does the same work but aliases the table as a, so its filter text can refer to
 * a-prefixed columns. In paged mode the pageNo, pageSize and recCount fields are updated so
 * callers can show the total and the page position; in unpaged mode those fields are left as they
 * were. The caller supplies the Connection and keeps ownership of it.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TrususerpunishmentListImpl extends ListImpl {
	public void createList(Connection con) throws SQLException
	{
		createList(con, 0, 0, "");
	}
	public void createList(Connection con, String strSearch) throws SQLException
	{
		createList(con, 0, 0, strSearch);
	}
	public void createList(Connection con, int pageNo, int pageSize) throws SQLException
	{
		createList(con, pageNo, pageSize, "");
	}
	/**
	 * The filter text is appended after where 1=1, so it must be empty or begin with a joiner such
	 * as and or order by; a null filter would be appended by StringBuffer as the word null. Page
	 * numbers start at 1, and passing 0 for both page and size selects the unpaged branch.
	 */
	public void createList(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Trususerpunishment trususerpunishment;
		String sql = "";
		int i = 0;
		try
		{
			// Both zero means no paging: all matching rows are read with a forward-only statement,
			// and recCount is not set.
			if (pageNo == 0 && pageSize == 0)
			{
				strSearch = new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
				recList = new ArrayList();
				sql = new StringBuffer().append("select userpunishmentid,userid,punishmentname,units,year,month,content,staffid,corporationid,statusid,createdate,description from trususerpunishment ").append(strSearch).toString();
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				i = 0;
				while (rs.next())
				{
					trususerpunishment = new Trususerpunishment();
					// The numeric getters return 0 for SQL NULL and the string and timestamp
					// getters return null, so a missing staffid or statusid reads back as 0.
					trususerpunishment.setUserpunishmentid(rs.getLong("userpunishmentid"));
					trususerpunishment.setUserid(rs.getLong("userid"));
					trususerpunishment.setPunishmentname(rs.getString("punishmentname"));
					trususerpunishment.setUnits(rs.getString("units"));
					trususerpunishment.setYear(rs.getString("year"));
					trususerpunishment.setMonth(rs.getString("month"));
					trususerpunishment.setContent(rs.getString("content"));
					trususerpunishment.setStaffid(rs.getLong("staffid"));
					trususerpunishment.setCorporationid(rs.getLong("corporationid"));
					trususerpunishment.setStatusid(rs.getInt("statusid"));
					trususerpunishment.setCreatedate(rs.getTimestamp("createdate"));
					trususerpunishment.setDescription(rs.getString("description"));
					recList.add(trususerpunishment);
					i ++;
				}
				stmt.close();
				rs.close();
				return;
			}
			this.pageNo = pageNo;
			this.pageSize = pageSize;
			recList = new ArrayList();
			strSearch = new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
			sql = new StringBuffer().append("select userpunishmentid,userid,punishmentname,units,year,month,content,staffid,corporationid,statusid,createdate,description from trususerpunishment ").append(strSearch).toString();
			// A scroll-insensitive cursor is needed because the code jumps to the last row to
			// count the matches and then moves back to the start of the page.
			stmt = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			rs = stmt.executeQuery();
			// After last(), getRow gives the number of the final row, which is the total match
			// count; with no rows getRow returns 0, so recCount becomes 0 and the loop below adds
			// nothing.
			rs.last();
			recCount = rs.getRow();
			// The offset is the number of rows on earlier pages. For page 1 it is 0, so the cursor
			// goes before the first row. For pageNo 3 with pageSize 10 it is 20: absolute(20) sits
			// on row 20, the first next() reads row 21, and rows 21 to 30 are loaded.
			if (pageSize * (pageNo - 1) == 0)
			{
				rs.beforeFirst();
			}
			else
			{
				rs.absolute(pageSize * (pageNo - 1));
			}
			i = 0;
			// The counter i caps the page at pageSize rows; a last page shorter than pageSize ends
			// when next() runs out of rows.
			while (rs.next() && i < pageSize)
			{
				trususerpunishment = new Trususerpunishment();
				trususerpunishment.setUserpunishmentid(rs.getLong("userpunishmentid"));
				trususerpunishment.setUserid(rs.getLong("userid"));
				trususerpunishment.setPunishmentname(rs.getString("punishmentname"));
				trususerpunishment.setUnits(rs.getString("units"));
				trususerpunishment.setYear(rs.getString("year"));
				trususerpunishment.setMonth(rs.getString("month"));
				trususerpunishment.setContent(rs.getString("content"));
				trususerpunishment.setStaffid(rs.getLong("staffid"));
				trususerpunishment.setCorporationid(rs.getLong("corporationid"));
				trususerpunishment.setStatusid(rs.getInt("statusid"));
				trususerpunishment.setCreatedate(rs.getTimestamp("createdate"));
				trususerpunishment.setDescription(rs.getString("description"));
				recList.add(trususerpunishment);
				i ++;
			}
			stmt.close();
			rs.close();
		}
		finally
		{
			if (stmt != null)
			{
				stmt.close();
			}
			if (rs != null)
			{
				rs.close();
			}
		}
	}
	
	/**
	 * Follows the same paging rules as createList, but the query aliases the table as a and
	 * already ends in where 1=1, so the filter must start with and or order by and may use
	 * a.column names.
	 */
	public void createList1(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Trususerpunishment trususerpunishment;
		String sql = "";
		int i = 0;
		try
		{
			if (pageNo == 0 && pageSize == 0)
			{
				recList = new ArrayList();
				sql = new StringBuffer().append("select a.userpunishmentid,a.userid,a.punishmentname,a.units,a.year,a.month,a.content,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususerpunishment a where 1=1  ").append(strSearch).toString();
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				i = 0;
				while (rs.next())
				{
					trususerpunishment = new Trususerpunishment();
					trususerpunishment.setUserpunishmentid(rs.getLong("userpunishmentid"));
					trususerpunishment.setUserid(rs.getLong("userid"));
					trususerpunishment.setPunishmentname(rs.getString("punishmentname"));
					trususerpunishment.setUnits(rs.getString("units"));
					trususerpunishment.setYear(rs.getString("year"));
					trususerpunishment.setMonth(rs.getString("month"));
					trususerpunishment.setContent(rs.getString("content"));
					trususerpunishment.setStaffid(rs.getLong("staffid"));
					trususerpunishment.setCorporationid(rs.getLong("corporationid"));
					trususerpunishment.setStatusid(rs.getInt("statusid"));
					trususerpunishment.setCreatedate(rs.getTimestamp("createdate"));
					trususerpunishment.setDescription(rs.getString("description"));
					recList.add(trususerpunishment);
					i ++;
				}
				stmt.close();
				rs.close();
				return;
			}
			this.pageNo = pageNo;
			this.pageSize = pageSize;
			recList = new ArrayList();
			sql = new StringBuffer().append("select a.userpunishmentid,a.userid,a.punishmentname,a.units,a.year,a.month,a.content,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususerpunishment a where 1=1  ").append(strSearch).toString();
			stmt = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			rs = stmt.executeQuery();
			// Counts the total matches the same way as createList before positioning on the
			// requested page.
			rs.last();
			recCount = rs.getRow();
			if (pageSize * (pageNo - 1) == 0)
			{
				rs.beforeFirst();
			}
			else
			{
				rs.absolute(pageSize * (pageNo - 1));
			}
			i = 0;
			while (rs.next() && i < pageSize)
			{
				trususerpunishment = new Trususerpunishment();
				trususerpunishment.setUserpunishmentid(rs.getLong("userpunishmentid"));
				trususerpunishment.setUserid(rs.getLong("userid"));
				trususerpunishment.setPunishmentname(rs.getString("punishmentname"));
				trususerpunishment.setUnits(rs.getString("units"));
				trususerpunishment.setYear(rs.getString("year"));
				trususerpunishment.setMonth(rs.getString("month"));
				trususerpunishment.setContent(rs.getString("content"));
				trususerpunishment.setStaffid(rs.getLong("staffid"));
				trususerpunishment.setCorporationid(rs.getLong("corporationid"));
				trususerpunishment.setStatusid(rs.getInt("statusid"));
				trususerpunishment.setCreatedate(rs.getTimestamp("createdate"));
				trususerpunishment.setDescription(rs.getString("description"));
				recList.add(trususerpunishment);
				i ++;
			}
			stmt.close();
			rs.close();
		}
		finally
		{
			if (stmt != null)
			{
				stmt.close();
			}
			if (rs != null)
			{
				rs.close();
			}
		}
	}
	
}
