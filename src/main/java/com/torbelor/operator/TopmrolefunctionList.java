/*
 * Loads role-to-function links, joined with role, function and module names, into Topmrolefunction
 * objects in the inherited recList, either all matches or one page. The paged path runs a single
 * scrollable query and takes both the total count and the page from it, with no separate count
 * query.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 角色功能列表
 */
public class TopmrolefunctionList extends TopmrolefunctionListImpl {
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
				// The left joins keep links whose role, function or module row is missing, and
				// those name columns then come back null; the filter goes after where 1=1 and may
				// use aliases a to d.
				this.recList = new ArrayList<Topmrolefunction>();
				sql = new StringBuffer().append(
						"select a.roleid,b.rolename,a.functionid,c.functionname," +
						"d.modulename,a.powerid from topmrolefunction" +
						" a left join topmrole b on a.roleid=b.roleid left join topmfunction c on " +
						"a.functionid=c.functionid left join topmmodule d on c.moduleid=d.moduleid where 1=1 ")
						.append(strSearch).toString();
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				i=0;
				while (rs.next()) {
					Topmrolefunction topmrolefunction = new Topmrolefunction();
					topmrolefunction.setRoleid(rs.getLong("roleid"));
					topmrolefunction.setFunctionid(rs.getString("functionid"));
					topmrolefunction.setRolename(rs.getString("rolename"));
					topmrolefunction.setFunctionname(rs.getString("functionname"));
					topmrolefunction.setModulename(rs.getString("modulename"));
					topmrolefunction.setPowerid(rs.getInt("powerid"));
					this.recList.add(topmrolefunction);
					i++;
				}
				stmt.close();
				return;
			}
			//如果需要分页
			this.pageNo = pageNo;
			this.pageSize = pageSize;
			//创建详细记录的查询
			this.recList = new ArrayList<Topmrolefunction>();
			sql = new StringBuffer().append(
					"select a.roleid,b.rolename,a.functionid,c.functionname," +
					"d.modulename,a.powerid from topmrolefunction" +
					" a left join topmrole b on a.roleid=b.roleid left join topmfunction c on " +
					"a.functionid=c.functionid left join topmmodule d on c.moduleid=d.moduleid where 1=1 ")
					.append(strSearch).toString();
			// A scroll-insensitive, read-only result set is needed because the cursor jumps to the
			// last row and then back.
			stmt = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE , ResultSet.CONCUR_READ_ONLY);
			rs = stmt.executeQuery();
			rs.last();
			// After last(), getRow() gives the total row count; an empty result has no current
			// row, so it returns 0.
			recCount = rs.getRow();
			// absolute(n) leaves the cursor on row n so that the next call to next() lands on row
			// n+1; pageNo 2 with pageSize 15 stops on row 15, so the page starts at row 16. A zero
			// offset instead resets the cursor to before the first row, which last() had moved
			// away from.
			if (pageSize*(pageNo-1) == 0) {
				rs.beforeFirst();
			} else {
				rs.absolute(pageSize*(pageNo-1));
			}
			for (i=0;rs.next()&&i<this.pageSize;i++) {
				Topmrolefunction topmrolefunction = new Topmrolefunction();
				topmrolefunction.setRoleid(rs.getLong("roleid"));
				topmrolefunction.setFunctionid(rs.getString("functionid"));
				topmrolefunction.setRolename(rs.getString("rolename"));
				topmrolefunction.setFunctionname(rs.getString("functionname"));
				topmrolefunction.setModulename(rs.getString("modulename"));
				topmrolefunction.setPowerid(rs.getInt("powerid"));
				this.recList.add(topmrolefunction);
			}
			stmt.close();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

}
