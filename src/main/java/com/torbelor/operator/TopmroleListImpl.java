/*
 * Loads rows of the topmrole table into Topmrole objects in the inherited recList, either every
 * matching row or one page of them. The three short createList overloads supply zero paging values
 * or an empty filter and forward to the four-argument form. createList1 does the same work, but
 * the table is aliased as a, so its filter can name a-qualified columns. In paged mode pageNo,
 * pageSize and recCount are set from a count query before the detail query is read forward past
 * the earlier pages.
 */
package com.torbelor.operator;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 角色列表Impl
 */
public class TopmroleListImpl extends ListImpl {
	//作用：查询所有的记录结果集
	public void createList(Connection con) throws SQLException {
		// A zero page number and page size select the unpaged branch, and the empty filter leaves
		// only where 1=1, so every row is loaded.
		createList(con,0,0,"");
	}

	//作用：以查询条件来查询所有的记录结果集
	public void createList(Connection con,String strSearch) throws SQLException {
		createList(con,0,0,strSearch);
	}

	//作用：以页数和每页记录数来查询所有的记录结果集，在WEB层显示的一页结果
	public void createList(Connection con,int pageNo,int pageSize) throws SQLException {
		createList(con,pageNo,pageSize,"");
	}

	//作用：以页数、每页记录数和查询条件来查询所有的记录结果集
	//备注：带分页功能，如果不需要分页,则pageNo和pageSize的值都为0
	//参数：pageNo-页数;pageSize-一页的记录数
	public void createList(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i = 0;
		try {
			//如果不需要分页
			if (pageNo == 0 && pageSize == 0) {
				// The filter is appended straight after where 1=1, so a non-empty strSearch must
				// be a whole condition fragment that starts with a connective, such as " and
				// statusid=1".
				strSearch = new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
				// In unpaged mode a fresh list replaces any earlier result, but pageNo, pageSize
				// and recCount keep their old values.
				this.recList = new ArrayList<Topmrole>();
				sql = new StringBuffer().append("select roleid,rolename,statusid,staffid,corporationid,createdate,description from topmrole ").append(strSearch).toString();
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				i=0;
				while (rs.next()) {
					Topmrole topmrole = new Topmrole();
					topmrole.setRoleid(rs.getLong("roleid"));
					topmrole.setRolename(rs.getString("rolename"));
					topmrole.setStatusid(rs.getInt("statusid"));
					topmrole.setStaffid(rs.getLong("staffid"));
					topmrole.setCorporationid(rs.getLong("corporationid"));
					topmrole.setCreatedate(rs.getTimestamp("createdate"));
					topmrole.setDescription(rs.getString("description"));
					this.recList.add(topmrole);
					i++;
				}
				stmt.close();
				return;
			}
			//如果需要分页
			this.pageNo = pageNo;
			this.pageSize = pageSize;
			strSearch = new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
			//首先创建一个计算记录总数的查询
			sql = new StringBuffer().append("select count(*) as cnt from topmrole ").append(strSearch).toString();
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			if (rs.next()) {
				this.recCount = rs.getInt("cnt");
			}
			stmt.close();
			//创建详细记录的查询
			this.recList = new ArrayList<Topmrole>();
			sql = new StringBuffer().append("select roleid,rolename,statusid,staffid,corporationid,createdate,description from topmrole ").append(strSearch).toString();
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			// The cursor moves forward one row at a time past the earlier pages; pageNo 3 with
			// pageSize 10 skips 20 rows.
			for (i=0;i<this.pageSize*(this.pageNo-1);i++) { rs.next(); }
			// The loop stops at the end of the result or after pageSize rows, giving rows 21 to 30
			// in that example and fewer on the last page.
			for (i=0;rs.next()&&i<this.pageSize;i++) {
				Topmrole topmrole = new Topmrole();
				topmrole.setRoleid(rs.getLong("roleid"));
				topmrole.setRolename(rs.getString("rolename"));
				topmrole.setStatusid(rs.getInt("statusid"));
				topmrole.setStaffid(rs.getLong("staffid"));
				topmrole.setCorporationid(rs.getLong("corporationid"));
				topmrole.setCreatedate(rs.getTimestamp("createdate"));
				topmrole.setDescription(rs.getString("description"));
				this.recList.add(topmrole);
			}
			stmt.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	//作用：以页数、每页记录数和查询条件来查询所有的记录结果集
	//备注：带分页功能，如果不需要分页,则pageNo和pageSize的值都为0
	//参数：pageNo-页数;pageSize-一页的记录数
	public void createList1(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i = 0;
		try {
			//如果不需要分页
			if (pageNo == 0 && pageSize == 0) {
				this.recList = new ArrayList<Topmrole>();
				sql = new StringBuffer().append(
						"select a.roleid,a.rolename,a.statusid," +
						"a.staffid,a.corporationid,a.createdate,a.description from topmrole a where 1=1  ")
						.append(strSearch).toString();
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				i=0;
				while (rs.next()) {
					Topmrole topmrole = new Topmrole();
					topmrole.setRoleid(rs.getLong("roleid"));
					topmrole.setRolename(rs.getString("rolename"));
					topmrole.setStatusid(rs.getInt("statusid"));
					topmrole.setStaffid(rs.getLong("staffid"));
					topmrole.setCorporationid(rs.getLong("corporationid"));
					topmrole.setCreatedate(rs.getTimestamp("createdate"));
					topmrole.setDescription(rs.getString("description"));
					this.recList.add(topmrole);
					i++;
				}
				stmt.close();
				return;
			}
			//如果需要分页
			this.pageNo = pageNo;
			this.pageSize = pageSize;
			//首先创建一个计算记录总数的查询
			sql = new StringBuffer().append(
							"select count(*) as cnt from topmrole a where 1=1  ")
							.append(strSearch).toString();
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			if (rs.next()) {
				this.recCount = rs.getInt("cnt");
			}
			stmt.close();
			//创建详细记录的查询
			this.recList = new ArrayList<Topmrole>();
			sql = new StringBuffer().append(
					"select a.roleid,a.rolename,a.statusid," +
					"a.staffid,a.corporationid,a.createdate,a.description from topmrole a where 1=1  ")
					.append(strSearch).toString();
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			for (i=0;i<this.pageSize*(this.pageNo-1);i++) { rs.next(); }
			for (i=0;rs.next()&&i<this.pageSize;i++) {
				Topmrole topmrole = new Topmrole();
				topmrole.setRoleid(rs.getLong("roleid"));
				topmrole.setRolename(rs.getString("rolename"));
				topmrole.setStatusid(rs.getInt("statusid"));
				topmrole.setStaffid(rs.getLong("staffid"));
				topmrole.setCorporationid(rs.getLong("corporationid"));
				topmrole.setCreatedate(rs.getTimestamp("createdate"));
				topmrole.setDescription(rs.getString("description"));
				this.recList.add(topmrole);
			}
			stmt.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

}
