/*
 * Extends TopmuserfunctionListImpl with createList1, which lists user-to-login-point links
 * together with the function name, user name, module name and powerid, each looked up through left
 * joins. With a page number and page size of both zero, every matching row goes into recList.
 * Otherwise, a scrollable cursor counts the joined rows into recCount and then copies one page of
 * them.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 用户和登录点对应表表操作类
 */
public class TopmuserfunctionList extends TopmuserfunctionListImpl {

	/**
	 * 组装用户和登录点对应表数据列表
	 * 
	 * @param con
	 *            Connection连接
	 * @param pageNo
	 *            int 当前页
	 * @param pageSize
	 *            int 每页显示多少条
	 * @param strSearch
	 *            String 查询条件
	 * @throws SQLException
	 *             任何SQL异常
	 */
	public void createList1(Connection con, int pageNo, int pageSize,
			String strSearch) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i = 0;
		try {
			// 不采用分页查询，返回所有记录
			if (pageNo == 0 && pageSize == 0) {
				// 建立recList
				recList = new ArrayList();
				// The module is reached through b.moduleid, so when the function row is missing,
				// both the function name and the module name read as null. strSearch follows
				// "where 1=1", may start with " and ...", and may use the aliases a to d.
				sql = new StringBuffer()
						.append(
								"select a.functionid,b.functionname,a.userid,c.username,d.modulename,a.powerid from topmuserfunction a left join topmfunction b on a.functionid=b.functionid left join topmuser c on a.userid=c.userid left join topmmodule d on b.moduleid=d.moduleid where 1=1 ")
						.append(strSearch).toString();

				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();

				i = 0;
				while (rs.next()) {
					Topmuserfunction topmuserfunction = new Topmuserfunction();
					topmuserfunction.setFunctionid(rs.getString("functionid"));
					topmuserfunction.setUserid(rs.getLong("userid"));
					topmuserfunction
							.setFunctionname(rs.getString("functionname"));
					topmuserfunction.setUsername(rs.getString("username"));
					topmuserfunction.setModulename(rs.getString("modulename"));
					// getInt returns 0 when powerid is SQL NULL.
					topmuserfunction.setPowerid(rs.getInt("powerid"));

					recList.add(topmuserfunction);
					i++;
				}
				stmt.close();
				return;
			}

			this.pageNo = pageNo; // 当前页
			this.pageSize = pageSize; // 每页显示多少行

			// 建立recList
			recList = new ArrayList();

			sql = new StringBuffer()
					.append(
							"select a.functionid,b.functionname,a.userid,c.username,d.modulename,a.powerid from topmuserfunction a left join topmfunction b on a.functionid=b.functionid left join topmuser c on a.userid=c.userid left join topmmodule d on b.moduleid=d.moduleid where 1=1 ")
					.append(strSearch).toString();

			// The scroll-insensitive, read-only cursor allows jumping to the last row for counting
			// and then back to the page start.
			stmt = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);

			rs = stmt.executeQuery();
			rs.last();

			// getRow() on the last row gives the joined row count; an empty result gives 0.
			recCount = rs.getRow(); // 记录总数
			// For pageNo 3 with pageSize 20, absolute(40) leaves the cursor on row 40, and the
			// loop below starts reading at row 41.
			if (pageSize * (pageNo - 1) == 0) {
				rs.beforeFirst();
			} else {
				rs.absolute(pageSize * (pageNo - 1));
			}

			// The loop stops after pageSize entries or at the end of the rows.
			for (i = 0; rs.next() && (i < pageSize); i++) {
				Topmuserfunction topmuserfunction = new Topmuserfunction();
				topmuserfunction.setFunctionid(rs.getString("functionid"));
				topmuserfunction.setUserid(rs.getLong("userid"));
				topmuserfunction.setFunctionname(rs.getString("functionname"));
				topmuserfunction.setUsername(rs.getString("username"));
				topmuserfunction.setModulename(rs.getString("modulename"));
				topmuserfunction.setPowerid(rs.getInt("powerid"));

				recList.add(topmuserfunction);
			}
			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

}
