/*
 * Loads topmlog rows into the inherited recList, either every row that matches a filter or one
 * page of them. The three short createList overloads forward to the four-argument form, with
 * pageNo and pageSize 0 meaning no paging and an empty filter meaning all rows. createList reads
 * only topmlog columns; createList1 also left-joins the module, type and staff tables to fill the
 * name fields. In paged mode both store the page arguments and the total match count in the
 * inherited pageNo, pageSize and recCount. Neither query adds an ordering, so row order is the
 * database's unless strSearch supplies one.
 */
package com.torbelor.operator;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TopmlogListImpl extends ListImpl {
	

	public void createList(Connection con) throws SQLException {
		createList(con, 0, 0, "");
	}

	public void createList(Connection con, String strSearch) throws SQLException {
		createList(con, 0, 0, strSearch);
	}

	public void createList(Connection con, int pageNo, int pageSize) throws SQLException {
		createList(con, pageNo, pageSize, "");
	}

	/**
	 * strSearch is appended verbatim after "where 1=1", so it must be empty or start with a
	 * connector such as " and ..."; pageNo counts from 1.
	 */
	public void createList(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i = 0;

		try {
			// Only the exact pair 0,0 selects unpaged mode; e.g. pageNo 3 with pageSize 0 takes
			// the paged branch, sets recCount and returns an empty list.
			if (pageNo == 0 && pageSize == 0) {
				strSearch = " where 1=1 " + strSearch;
				// Unpaged mode replaces recList but leaves recCount, pageNo and pageSize as any
				// earlier call left them.
				recList = new ArrayList<>();
				sql = "select logid,moduleid,typeid,staffid,operation,remark1,remark2,result,createdate,description"
						+ " from topmlog "
						+ strSearch;

				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				i = 0;
				while (rs.next()) {
					Topmlog topmlog = new Topmlog();
					topmlog.setLogid(rs.getLong("logid"));
					topmlog.setModuleid(rs.getString("moduleid"));
					topmlog.setTypeid(rs.getInt("typeid"));
					topmlog.setStaffid(rs.getLong("staffid"));
					topmlog.setOperation(rs.getString("operation"));
					topmlog.setRemark1(rs.getString("remark1"));
					topmlog.setRemark2(rs.getString("remark2"));
					topmlog.setResult(rs.getString("result"));
					topmlog.setCreatedate(rs.getTimestamp("createdate"));
					topmlog.setDescription(rs.getString("description"));

					recList.add(topmlog);
					i++;
				}
				stmt.close();
			} else {
				this.pageNo = pageNo;
				this.pageSize = pageSize;
				strSearch = " where 1=1 " + strSearch;

				// The count uses the same filter as the row query, so recCount is the total across
				// all pages, not the size of this page.
				sql = "select count(*) as cnt from topmlog "
						+ strSearch;
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				if (rs.next())
					recCount = rs.getInt("cnt");
				stmt.close();
				
				recList = new ArrayList<>();
				sql = "select logid,moduleid,typeid,staffid,operation,remark1,remark2,result,createdate,description from topmlog "
						+ strSearch;

				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();

				// Skips earlier pages by stepping the forward-only cursor; e.g. pageNo 3, pageSize
				// 10 skips 20 rows so the page holds rows 21 to 30.
				for (i = 0; i < (pageSize * (pageNo - 1)); i++)
					rs.next();

				i = 0;
				// The loop stops after pageSize rows or when the results run out, whichever comes
				// first.
				while (rs.next() && i < pageSize) {

					Topmlog topmlog = new Topmlog();
					topmlog.setLogid(rs.getLong("logid"));
					topmlog.setModuleid(rs.getString("moduleid"));
					topmlog.setTypeid(rs.getInt("typeid"));
					topmlog.setStaffid(rs.getLong("staffid"));
					topmlog.setOperation(rs.getString("operation"));
					topmlog.setRemark1(rs.getString("remark1"));
					topmlog.setRemark2(rs.getString("remark2"));
					topmlog.setResult(rs.getString("result"));
					topmlog.setCreatedate(rs.getTimestamp("createdate"));
					topmlog.setDescription(rs.getString("description"));

					recList.add(topmlog);
					i++;
				}
				
				stmt.close();
			}
		}finally {
			if (stmt != null)
				stmt.close();
		}
	}
	
	/**
	 * Same two modes as createList, but every row also carries modulename, typename and staffname
	 * from left joins, null when no lookup row matches. The filter is appended after the literal
	 * "where 1=1" and must use the aliases a to d for columns present in more than one table, such
	 * as a.moduleid.
	 */
	public void createList1(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i = 0;

		try {
			if (pageNo == 0 && pageSize == 0) {
				recList = new ArrayList<>();
				sql = "select a.logid,a.operation,a.remark1,a.remark2,a.result,a.createdate,a.description,a.moduleid,b.modulename,a.typeid,c.typename,a.staffid,d.staffname from topmlog a left join topmmodule b on a.moduleid=b.moduleid left join tcmmtype c on a.typeid=c.typeid left join topmstaff d on a.staffid=d.staffid where 1=1 "+strSearch;

				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				i = 0;
				while (rs.next()) {
					Topmlog topmlog = new Topmlog();
					topmlog.setLogid(rs.getLong("logid"));
					topmlog.setModuleid(rs.getString("moduleid"));
					topmlog.setTypeid(rs.getInt("typeid"));
					topmlog.setStaffid(rs.getLong("staffid"));
					topmlog.setOperation(rs.getString("operation"));
					topmlog.setRemark1(rs.getString("remark1"));
					topmlog.setRemark2(rs.getString("remark2"));
					topmlog.setResult(rs.getString("result"));
					topmlog.setCreatedate(rs.getTimestamp("createdate"));
					topmlog.setDescription(rs.getString("description"));
					topmlog.setModulename(rs.getString("modulename"));
					topmlog.setTypename(rs.getString("typename"));
					topmlog.setStaffname(rs.getString("staffname"));
					recList.add(topmlog);
					i++;
				}
				stmt.close();
			} else {
				
				this.pageNo = pageNo;
				this.pageSize = pageSize;
				recList = new ArrayList<>();
				sql = "select a.logid,a.operation,a.remark1,a.remark2,a.result,a.createdate,a.description,a.moduleid,b.modulename,a.typeid,c.typename,a.staffid,d.staffname from topmlog a left join topmmodule b on a.moduleid=b.moduleid left join tcmmtype c on a.typeid=c.typeid left join topmstaff d on a.staffid=d.staffid where 1=1 "+strSearch;

				// A scroll-insensitive cursor lets the total be read by jumping to the last row
				// instead of running a separate count query.
				stmt = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				rs = stmt.executeQuery();
				
				rs.last();
				// getRow on the last row gives the total; with no rows last() finds no row and
				// getRow returns 0.
				recCount=rs.getRow();
			
				// The cursor must be moved back after last(); offset 0 rewinds to before the first
				// row, otherwise absolute(n) parks on row n so next reads row n+1, e.g. pageNo 3,
				// pageSize 10 parks on row 20 and the page holds rows 21 to 30.
				if((pageSize*(pageNo-1))==0)
				{
					rs.beforeFirst();
			
				}else{
			
					rs.absolute(pageSize*(pageNo-1));
				}
				
				i = 0;
				while (rs.next() && i < pageSize) {
					Topmlog topmlog = new Topmlog();
					topmlog.setLogid(rs.getLong("logid"));
					topmlog.setModuleid(rs.getString("moduleid"));
					topmlog.setTypeid(rs.getInt("typeid"));
					topmlog.setStaffid(rs.getLong("staffid"));
					topmlog.setOperation(rs.getString("operation"));
					topmlog.setRemark1(rs.getString("remark1"));
					topmlog.setRemark2(rs.getString("remark2"));
					topmlog.setResult(rs.getString("result"));
					topmlog.setCreatedate(rs.getTimestamp("createdate"));
					topmlog.setDescription(rs.getString("description"));
					topmlog.setModulename(rs.getString("modulename"));
					topmlog.setTypename(rs.getString("typename"));
					topmlog.setStaffname(rs.getString("staffname"));
					recList.add(topmlog);
					i++;
				}
				stmt.close();
			}
		}finally {
			if (stmt != null)
				stmt.close();
		}
	}
}
