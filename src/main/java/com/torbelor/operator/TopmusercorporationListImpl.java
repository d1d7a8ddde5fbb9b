/*
 * Reads rows of the topmusercorporation table, each a corporation id paired with a user id, either
 * into Topmusercorporation objects held in the inherited recList or into comma-separated id
 * strings. The createList overloads all hand off to the four-argument version. In that version, a
 * page number and page size of both zero return every row, and any other values return one page
 * and store the total row count in recCount. createList1 does the same over left joins to
 * topmcorporation and topmuser, so each entry also carries the corporation name and user name.
 * Every method appends the caller's strSearch right after "where 1=1", so it should be empty or
 * begin with " and ...".
 */
package com.torbelor.operator;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * topmusercorporation表操作类
 */
public class TopmusercorporationListImpl extends ListImpl {

	/**
	 * 组装用户和企业数据列表
	 * 
	 * @param con
	 *            Connection连接
	 * @throws SQLException
	 *             任何SQL异常
	 */
	public void createList(Connection con) throws SQLException {
		// A zero page number and zero page size select the unpaged branch, and the empty filter
		// keeps only "where 1=1", so every row is read.
		createList(con, 0, 0, "");
	}

	/**
	 * 组装用户和企业数据列表
	 * 
	 * @param con
	 *            Connection连接
	 * @param strSearch
	 *            String 查询条件
	 * @throws SQLException
	 *             任何SQL异常
	 */
	public void createList(Connection con, String strSearch) throws SQLException {
		// Zero paging values select the unpaged branch, which returns all rows that match the
		// given filter.
		createList(con, 0, 0, strSearch);
	}

	/**
	 * 组装用户和企业数据列表
	 * 
	 * @param con
	 *            Connection连接
	 * @param pageNo
	 *            int 当前页
	 * @param pageSize
	 *            int 每页显示多少条
	 * @throws SQLException
	 *             任何SQL异常
	 */
	public void createList(Connection con, int pageNo, int pageSize)
			throws SQLException {
		// An empty filter means paging runs over the whole table.
		createList(con, pageNo, pageSize, "");
	}

	/**
	 * 组装用户和企业数据列表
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
	public void createList(Connection con, int pageNo, int pageSize,
			String strSearch) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i = 0;
		try {
			// 不采用分页查询，返回所有记录
			if (pageNo == 0 && pageSize == 0) {
				// The "where 1=1" prefix lets strSearch be empty or start with "and". For example,
				// " and corporationid=3" becomes " where 1=1  and corporationid=3".
				strSearch = new StringBuffer().append(" where 1=1 ").append(
						strSearch).toString();
				// 建立recList
				recList = new ArrayList();

				sql = new StringBuffer().append(
						"select corporationid,userid from topmusercorporation ")
						.append(strSearch).toString();
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				i = 0;
				while (rs.next()) {
					Topmusercorporation topmusercorporation = new Topmusercorporation();
					topmusercorporation.setCorporationid(rs
							.getLong("corporationid"));
					topmusercorporation.setUserid(rs.getLong("userid"));
					recList.add(topmusercorporation);
					i++;
				}
				// This early return replaces only recList, so pageNo, pageSize and recCount keep
				// whatever values they held before the call.
				stmt.close();
				return;
			}

			// The inherited paging fields are written only in this paged branch.
			this.pageNo = pageNo; // 当前页
			this.pageSize = pageSize; // 每页显示多少行

			strSearch = new StringBuffer().append(" where 1=1 ").append(
					strSearch).toString();
			// The count query uses the same filter as the data query below, so recCount is the
			// total across all pages, not the size of this page.
			sql = new StringBuffer().append(
					"select count(*) as cnt from topmusercorporation ").append(
					strSearch).toString();

			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();

			// count(*) returns a single row. If no row came back, recCount would keep its previous
			// value.
			if (rs.next()) {
				recCount = rs.getInt("cnt"); // 记录总数
			}
			// Closing the statement also closes its result set before stmt is reused for the data
			// query.
			stmt.close();

			// 建立recList
			recList = new ArrayList();

			sql = new StringBuffer().append(
					"select corporationid,userid from topmusercorporation ")
					.append(strSearch).toString();

			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();

			// The result set is forward-only, so rows before the page are skipped one at a time.
			// For example, pageNo 3 with pageSize 10 skips 20 rows, and reading starts at the
			// 21st. The return value of next() is ignored, so a page past the end just finds no
			// rows left.
			for (i = 0; i < (pageSize * (pageNo - 1)); i++) {
				rs.next();
			}
			// The loop stops at the end of the data or after pageSize entries, whichever comes
			// first.
			for (i = 0; rs.next() && (i < pageSize); i++) {
				Topmusercorporation topmusercorporation = new Topmusercorporation();
				topmusercorporation.setCorporationid(rs
						.getLong("corporationid"));
				topmusercorporation.setUserid(rs.getLong("userid"));
				recList.add(topmusercorporation);
			}
			stmt.close();
		} finally {
			// The finally block closes the statement again when an exception skipped the earlier
			// close. Closing an already closed JDBC Statement has no effect.
			if (stmt != null)
				stmt.close();
		}
	}

	// 用于显示企业名称

	/**
	 * 组装用户和企业数据列表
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
				// The left joins keep a link row even when its corporation or user row is missing;
				// the name then reads as null. strSearch may refer to the aliases a, b and c.
				sql = new StringBuffer()
						.append(
								"select a.corporationid,b.corporationname,a.userid,c.username from topmusercorporation a left join topmcorporation b on a.corporationid=b.corporationid left join topmuser c on a.userid=c.userid where 1=1 ")
						.append(strSearch).toString();
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();

				i = 0;
				while (rs.next()) {
					Topmusercorporation topmusercorporation = new Topmusercorporation();
					topmusercorporation.setCorporationid(rs
							.getLong("corporationid"));
					topmusercorporation.setUserid(rs.getLong("userid"));
					topmusercorporation.setCorporationname(rs
							.getString("corporationname"));
					topmusercorporation.setUsername(rs.getString("username"));
					recList.add(topmusercorporation);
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
							"select a.corporationid,b.corporationname,a.userid,c.username from topmusercorporation a left join topmcorporation b on a.corporationid=b.corporationid left join topmuser c on a.userid=c.userid where 1=1 ")
					.append(strSearch).toString();

			// A scroll-insensitive cursor can jump to the last row to count the results and then
			// move back to the page start, so no separate count query is needed.
			stmt = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);

			rs = stmt.executeQuery();
			// On the last row, getRow() equals the number of rows. On an empty result, last()
			// returns false and getRow() returns 0, so recCount becomes 0.
			rs.last();
			recCount = rs.getRow(); // 记录总数

			// Page 1 has offset 0, so the cursor goes before the first row. For pageNo 2 with
			// pageSize 10, absolute(10) sits on row 10, and the next() below reads row 11 first.
			if (pageSize * (pageNo - 1) == 0) {
				rs.beforeFirst();
			} else {
				rs.absolute(pageSize * (pageNo - 1));
			}

			for (i = 0; rs.next() && (i < pageSize); i++) {
				Topmusercorporation topmusercorporation = new Topmusercorporation();
				topmusercorporation.setCorporationid(rs
						.getLong("corporationid"));
				topmusercorporation.setUserid(rs.getLong("userid"));
				topmusercorporation.setCorporationname(rs
						.getString("corporationname"));
				topmusercorporation.setUsername(rs.getString("username"));
				recList.add(topmusercorporation);
			}
			stmt.close();
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * 取得某个企业的所有用户ID
	 * 
	 * @param con
	 *            Connection 数据库连接
	 * @param strSearch
	 *            String 查询条件
	 * @return String 用户ID串
	 * @throws SQLException
	 *             任何SQL异常
	 */
	public static String getUserid(Connection con, String strSearch)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		String str = "";
		try {
			strSearch = new StringBuffer().append(" where 1=1 ").append(
					strSearch).toString();
			sql = new StringBuffer().append(
					"select userid,corporationid from topmusercorporation ")
					.append(strSearch).toString();
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			// Each row adds a comma and then the user id, so users 4 and 9 build ",4,9". A user
			// listed in several matching rows appears more than once.
			while (rs.next()) {
				str = new StringBuffer().append(str).append(",").append(
						rs.getLong("userid")).toString();
			}
			stmt.close();
			// Dropping the leading comma turns ",4,9" into "4,9". When no rows match, the result
			// stays the empty string.
			if (!"".equals(str)) {
				str = str.substring(1);
			}
			return str;
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * 取得某个用户的所有企业信息
	 * 
	 * @param con
	 *            Connection 数据库连接
	 * @param strSearch
	 *            String 查询条件
	 * @return String 企业ID串
	 * @throws SQLException
	 *             任何SQL异常
	 */
	public static String getCorporationid(Connection con, String strSearch)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		String str = "";
		try {
			strSearch = new StringBuffer().append(" where 1=1 ").append(
					strSearch).toString();
			sql = new StringBuffer().append(
					"select corporationid,userid from topmusercorporation ")
					.append(strSearch).toString();
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			// Each row adds a comma and then the corporation id. Duplicates are kept, in the order
			// the database returns the rows.
			while (rs.next()) {
				str = new StringBuffer().append(str).append(",").append(
						rs.getLong("corporationid")).toString();
			}
			stmt.close();
			// Removes the leading comma. When no rows match, "" is returned.
			if (!"".equals(str)) {
				str = str.substring(1);
			}
			return str;
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

}
