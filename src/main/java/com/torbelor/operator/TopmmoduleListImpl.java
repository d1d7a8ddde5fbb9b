/*
 * Loads rows of the topmmodule table into Topmmodule objects held in the inherited recList. It can
 * load all matching rows, one page of them, or a whole hierarchy. The shorter createList overloads
 * pass zero paging and an empty filter down to the four-argument form, and createList2 hands over
 * to createTree, which follows parentid links through createChildTree. Each public entry point
 * replaces recList before filling it, while createChildTree only appends and so relies on
 * createTree having reset the list first. Callers supply the filter as SQL text that is appended
 * after a where condition.
 */
package com.torbelor.operator;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * recList, recCount, pageNo and pageSize are inherited from ListImpl; this class assigns them but
 * does not declare them.
 */
public class TopmmoduleListImpl extends ListImpl {

	/**
	 * 創(chuàng)建查詢結(jié)果集合對象
	 * @param con 數(shù)據(jù)庫連接對象
	 * @throws SQLException
	 */
	public void createList(Connection con) throws SQLException {
		// Zero page number and zero page size select the unpaged branch, so every row of the table
		// is loaded.
		createList(con,0,0,"");
	}
	
	/**
	 * 創(chuàng)建查詢結(jié)果集合對象
	 * @param con 數(shù)據(jù)庫連接對象
	 * @param strSearch 查詢字串
	 * @throws SQLException
	 */
	public void createList(Connection con,String strSearch) throws SQLException {
		// The filter is still prefixed with where 1=1, so it must begin with a connective such as
		// and, or with order by.
		createList(con,0,0,strSearch);
	}
	
	/**
	 * 創(chuàng)建查詢結(jié)果集合對象
	 * @param con 數(shù)據(jù)庫連接對象
	 * @param pageNo 指定查詢結(jié)果返回其中某一頁序號
	 * @param pageSize 指定分頁大小
	 * @throws SQLException
	 */
	public void createList(Connection con,int pageNo,int pageSize) throws SQLException {
		createList(con,pageNo,pageSize,"");
	}
	
	/**
	 * 創(chuàng)建查詢結(jié)果集合對象
	 * @param con 數(shù)據(jù)庫連接對象
	 * @param pageNo 指定查詢結(jié)果返回其中某一頁序號
	 * @param pageSize 指定分頁大小
	 * @param strSearch 查詢字串
	 * @throws SQLException
	 */
	public void createList(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i=0;
		
		try{
		
			// Only the exact pair 0,0 skips paging; any other pair, such as pageNo 0 with pageSize
			// 10, goes on to the offset arithmetic below. This branch leaves pageNo, pageSize and
			// recCount as they were.
			if(pageNo==0 && pageSize==0) {
				// Prefixing where 1=1 lets an empty filter still give valid SQL and a non-empty
				// one start with and; for example ' and statusid=1' gives 'from topmmodule  where
				// 1=1  and statusid=1'.
				strSearch = new StringBuffer()
						.append(" where 1=1 ")
						.append(strSearch)
						.toString();
			
				//首先找出所有符合條件的記錄信息放入集合中
				recList = new ArrayList();
			
				sql = new StringBuffer()
						.append("select moduleid,modulename,parentid,isleaf,isactual,moduleorder,statusid,logflag,description ")
						.append("from topmmodule ")
						.append(strSearch)
						.toString();
			
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
			
				for(i=0;rs.next();i++) {
					Topmmodule obj = new Topmmodule();
				
					obj.setModuleid(rs.getString("moduleid"));
					obj.setModulename(rs.getString("modulename"));
					obj.setParentid(rs.getString("parentid"));
					obj.setIsleaf(rs.getInt("isleaf"));
					obj.setIsactual(rs.getInt("isactual"));
					obj.setModuleorder(rs.getInt("moduleorder"));
					obj.setStatusid(rs.getInt("statusid"));
					obj.setLogflag(rs.getInt("logflag"));
					obj.setDescription(rs.getString("description"));
					
					recList.add(obj);
				}
			
				// The finally block closes both again on every path, including when the query or a
				// getter throws.
				stmt.close();
			
				rs.close();
			
				return;
			}
		
			// The page number and size are stored only on the paged path.
			this.pageNo = pageNo;
			this.pageSize = pageSize;
		
			recList = new ArrayList();
		
			sql = new StringBuffer()
				.append("select moduleid,modulename,parentid,isleaf,isactual,moduleorder,statusid,logflag,description ")
				.append("from topmmodule ")
				.append(" where 1=1 ")
				.append(strSearch)
				.toString();
		
			// A scrollable read-only cursor is requested so that last, beforeFirst and absolute
			// can move freely; a forward-only result set does not allow those moves.
			stmt = con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			rs = stmt.executeQuery();
			// Moving to the last row makes getRow return the number of matching rows, which
			// becomes recCount; with no rows there is no current row and getRow gives 0.
			rs.last();
			recCount = rs.getRow();
			// The cursor is placed on the last row of the previous page so the next call to next
			// lands on the first row of the wanted page: pageNo 3 and pageSize 10 give
			// absolute(20), and rows 21 to 30 are read; pageNo 1 gives 0, which is handled by
			// beforeFirst.
			if(pageSize * (pageNo-1) == 0) {
				rs.beforeFirst();
			}
			else {
				rs.absolute(pageSize * (pageNo-1));
			}
			
			// rs.next is tested before the size check, so the loop stops at the end of the data or
			// after pageSize rows, whichever comes first; a short last page just yields fewer
			// objects.
			for(i=0;rs.next() && i<pageSize;i++) {
				Topmmodule obj = new Topmmodule();
				
				obj.setModuleid(rs.getString("moduleid"));
				obj.setModulename(rs.getString("modulename"));
				obj.setParentid(rs.getString("parentid"));
				obj.setIsleaf(rs.getInt("isleaf"));
				obj.setIsactual(rs.getInt("isactual"));
				obj.setModuleorder(rs.getInt("moduleorder"));
				obj.setStatusid(rs.getInt("statusid"));
				obj.setLogflag(rs.getInt("logflag"));
				obj.setDescription(rs.getString("description"));
				
				recList.add(obj);
			}
		
			stmt.close();
			
			rs.close();
			
		}
		finally {
			if(stmt!=null) stmt.close();
			if(rs!=null) rs.close();
		}
	}
	
	
	/**
	 * 以下createList1方法用來查詢指定字段
	 * @param con
	 * @param pageNo
	 * @param pageSize
	 * @param strSearch
	 * @throws SQLException
	 */
	public void createList1(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException{
		// Unlike createList, the SQL already contains where 1=1 and aliases the table as a, so the
		// filter is appended as given and may name columns as a.column.
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i=0;
		
		try{
		
			// As in createList, 0,0 returns every matching row without touching pageNo, pageSize
			// or recCount.
			if(pageNo==0 && pageSize==0) {
				//首先找出所有符合條件的記錄信息放入集合中
				recList = new ArrayList();
			
				sql = new StringBuffer()
						.append("select a.moduleid,a.modulename,a.parentid,a.isleaf,a.isactual,a.moduleorder,a.statusid,a.logflag,a.description ")
						.append("from topmmodule a where 1=1  ")
						.append(strSearch)
						.toString();
			
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
			
				for(i=0;rs.next();i++) {
					Topmmodule obj = new Topmmodule();
				
					obj.setModuleid(rs.getString("moduleid"));
					obj.setModulename(rs.getString("modulename"));
					obj.setParentid(rs.getString("parentid"));
					obj.setIsleaf(rs.getInt("isleaf"));
					obj.setIsactual(rs.getInt("isactual"));
					obj.setModuleorder(rs.getInt("moduleorder"));
					obj.setStatusid(rs.getInt("statusid"));
					obj.setLogflag(rs.getInt("logflag"));
					obj.setDescription(rs.getString("description"));
				
					recList.add(obj);
				}
			
				stmt.close();
			
				rs.close();
			
				return;
			}
		
			this.pageNo = pageNo;
			this.pageSize = pageSize;
		
			recList = new ArrayList();
		
			sql = new StringBuffer()
					.append("select a.moduleid,a.modulename,a.parentid,a.isleaf,a.isactual,a.moduleorder,a.statusid,a.logflag,a.description")
					.append(" from topmmodule a where 1=1  ")
					.append(strSearch)
					.toString();
		
			// Paging follows createList: the scrollable cursor gives the total through last and
			// getRow, then absolute skips the rows of earlier pages.
			stmt = con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			rs = stmt.executeQuery();
			rs.last();
			recCount = rs.getRow();
			if(pageSize * (pageNo-1) == 0) {
				rs.beforeFirst();
			}
			else {
				rs.absolute(pageSize * (pageNo-1));
			}
			
			for(i=0;rs.next() && i<pageSize;i++) {
				Topmmodule obj = new Topmmodule();
				
				obj.setModuleid(rs.getString("moduleid"));
				obj.setModulename(rs.getString("modulename"));
				obj.setParentid(rs.getString("parentid"));
				obj.setIsleaf(rs.getInt("isleaf"));
				obj.setIsactual(rs.getInt("isactual"));
				obj.setModuleorder(rs.getInt("moduleorder"));
				obj.setStatusid(rs.getInt("statusid"));
				obj.setLogflag(rs.getInt("logflag"));
				obj.setDescription(rs.getString("description"));
				
				recList.add(obj);
			}
		
			stmt.close();
			
			rs.close();
			
		}
		finally {
			if(stmt!=null) stmt.close();
			if(rs!=null) rs.close();
		}
	}
	
	
	/**
	 * 以下為樹形結(jié)構(gòu)查詢。
	 * @param con
	 * @param strSearch
	 * @throws SQLException
	 */
	public void createList2(Connection con,int pageNo,int pageSize,String parentid,String strSearch) throws SQLException{
		// Delegates to createTree, so the result is the full subtree in depth-first order.
		createTree(con,parentid,strSearch);
	}
	
	/**
	 * Rebuilds recList as a depth-first listing: each row at the starting level is added with
	 * level 1 and is followed at once by its whole subtree from createChildTree. For example, root
	 * A with children B and C, where B has child D, gives A(1), B(2), D(3), C(2).
	 */
	public void createTree(Connection con,String parentid,String strSearch) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		
		try{
		
			recList = new ArrayList();
			
			// A null or empty parentid selects the top level, meaning rows whose parentid is null
			// or the empty string; otherwise the children of that id are selected. The filter
			// follows the where condition, so it must start with and or order by, and its order by
			// sets the sibling order.
			if(parentid!=null && !"".equals(parentid)) {
				sql = new StringBuffer()
						.append("select a.moduleid,a.modulename,a.parentid,a.isleaf,a.isactual,a.moduleorder,a.statusid,a.logflag,a.description ")
						.append("from topmmodule a where a.parentid=? ")
						.append(strSearch)
						.toString();
			}
			else {
				sql = new StringBuffer()
						.append("select a.moduleid,a.modulename,a.parentid,a.isleaf,a.isactual,a.moduleorder,a.statusid,a.logflag,a.description ")
						.append("from topmmodule a where (a.parentid is null or a.parentid='') ")
						.append(strSearch)
						.toString();
			}
			
			stmt = con.prepareStatement(sql);
			// The placeholder exists only in the first SQL form, so it is bound only under the
			// same test.
			if(parentid!=null && !"".equals(parentid)) {
				stmt.setString(1,parentid);
			}
			rs = stmt.executeQuery();
			
			while(rs.next()) {
				Topmmodule obj = new Topmmodule();
				
				obj.setModuleid(rs.getString("moduleid"));
				obj.setModulename(rs.getString("modulename"));
				obj.setParentid(rs.getString("parentid"));
				obj.setIsleaf(rs.getInt("isleaf"));
				obj.setIsactual(rs.getInt("isactual"));
				obj.setModuleorder(rs.getInt("moduleorder"));
				obj.setStatusid(rs.getInt("statusid"));
				obj.setLogflag(rs.getInt("logflag"));
				obj.setDescription(rs.getString("description"));
				
				int level = 1;
				
				obj.setLevel(level);
				recList.add(obj);
				
				// The recursion runs while this result set is still open, so the connection has to
				// allow a second statement to run alongside it.
				createChildTree(con,level+1,rs.getString("moduleid"),strSearch);
			}
		
			stmt.close();
			
			rs.close();
			
		}
		finally {
			if(stmt!=null) stmt.close();
			if(rs!=null) rs.close();
		}
	}
	
	/**
	 * Appends without resetting: the children of moduleid at the given level, each followed by its
	 * own descendants. The same filter applies at every depth, so a node it excludes also hides
	 * that node's subtree. The parentid links must not form a cycle, or the recursion does not
	 * end.
	 */
	public void createChildTree(Connection con,int level,String moduleid,String strSearch) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		
		try{
		
			sql = new StringBuffer()
					.append("select a.moduleid,a.modulename,a.parentid,a.isleaf,a.isactual,a.moduleorder,a.statusid,a.logflag,a.description ")
					.append("from topmmodule a where a.parentid=? ")
					.append(strSearch)
					.toString();
			
			stmt = con.prepareStatement(sql);
			stmt.setString(1,moduleid);
			rs = stmt.executeQuery();
			
			while(rs.next()) {
				Topmmodule obj = new Topmmodule();
				
				obj.setModuleid(rs.getString("moduleid"));
				obj.setModulename(rs.getString("modulename"));
				obj.setParentid(rs.getString("parentid"));
				obj.setIsleaf(rs.getInt("isleaf"));
				obj.setIsactual(rs.getInt("isactual"));
				obj.setModuleorder(rs.getInt("moduleorder"));
				obj.setStatusid(rs.getInt("statusid"));
				obj.setLogflag(rs.getInt("logflag"));
				obj.setDescription(rs.getString("description"));
				
				obj.setLevel(level);
				recList.add(obj);
				
				createChildTree(con,level+1,rs.getString("moduleid"),strSearch);
			}
		}
		finally {
			// Only the statement is closed; under JDBC, closing a statement also closes its
			// current result set.
			if(stmt!=null) stmt.close();
		}
			
	}
}
