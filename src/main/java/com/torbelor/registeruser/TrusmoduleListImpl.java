/*
 * Loads rows of the trusmodule table into the inherited recList as Trusmodule objects, as a full
 * list, a single page or a depth-first tree. Every path appends the caller's strSearch unchanged
 * after its where condition, so the text must be empty or start with "and", "order by" or similar.
 * Paged calls record pageNo, pageSize and the total match count recCount in inherited fields.
 * createTree and createChildTree follow parentid links recursively and tag each module with its
 * depth through setLevel, so in recList each parent is followed directly by its descendants.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

	//模块类查询类
public class TrusmoduleListImpl extends ListImpl{

	public void createList(Connection con) throws SQLException{
		createList(con, 0, 0, "");
	}
	public void createList(Connection con, String strSearch) throws SQLException{
		createList(con, 0, 0, strSearch);
	}
	public void createList(Connection con, int pageNo, int pageSize) throws SQLException{
		createList(con, pageNo, pageSize, "");
	}
	public void createList(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs = null;
		Trusmodule trusmodule = null;
		String sql = "";
		int i = 0;
		
		try{

		// When both values are 0, every matching row is read and recCount, pageNo and pageSize are
		// left as they were.
		if(pageNo == 0 && pageSize == 0){
			strSearch = " where 1=1 " + strSearch; 
			recList = new ArrayList();
		sql = "select moduleid,modulename,parentid,isleaf,isactual,moduleorder,statusid,logflag,description from trusmodule " + strSearch; 
		stmt = con.prepareStatement(sql);
		rs = stmt.executeQuery();
		i = 0;
		while(rs.next()){
			trusmodule = new Trusmodule();
			trusmodule.setModuleid(rs.getString("moduleid"));
			trusmodule.setModulename(rs.getString("modulename"));
			trusmodule.setParentid(rs.getString("parentid"));
			trusmodule.setIsleaf(rs.getInt("isleaf"));
			trusmodule.setIsactual(rs.getInt("isactual"));
			trusmodule.setModuleorder(rs.getInt("moduleorder"));
			trusmodule.setStatusid(rs.getInt("statusid"));
			trusmodule.setLogflag(rs.getInt("logflag"));
			trusmodule.setDescription(rs.getString("description"));
			recList.add(trusmodule);
			i++;
		}
		stmt.close();
		rs.close();
		}
		else{
			this.pageNo = pageNo;
			this.pageSize = pageSize;

			recList = new ArrayList();
			strSearch = " where 1=1 " + strSearch;
			sql = "select moduleid,modulename,parentid,isleaf,isactual,moduleorder,statusid,logflag,description from trusmodule " + strSearch; 
			// The result set must be scrollable because last, beforeFirst and absolute are called
			// below; a forward-only result set rejects those calls.
			stmt = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			rs = stmt.executeQuery();
			// Moving to the last row makes getRow equal the number of matching rows, so a single
			// query yields the count; when there are no rows, getRow returns 0.
			rs.last();
			this.recCount = rs.getRow();  //记录总数
			// The cursor now sits on the last row and must be moved back before reading. An offset
			// of 0 (pageNo 1) rewinds to before the first row; otherwise absolute puts the cursor
			// on the last row of the previous page. For pageNo 2 and pageSize 15 that is
			// absolute(15), so next() starts at row 16.
			if(pageSize*(pageNo-1)==0){
				rs.beforeFirst();
			}
			else{
				rs.absolute(pageSize*(pageNo-1));
			}
			// Reads at most pageSize rows and stops early when the result set runs out on the
			// final page.
			for(i=0;rs.next() && i < pageSize;i++){
				trusmodule = new Trusmodule();
				trusmodule.setModuleid(rs.getString("moduleid"));
				trusmodule.setModulename(rs.getString("modulename"));
				trusmodule.setParentid(rs.getString("parentid"));
				trusmodule.setIsleaf(rs.getInt("isleaf"));
				trusmodule.setIsactual(rs.getInt("isactual"));
				trusmodule.setModuleorder(rs.getInt("moduleorder"));
				trusmodule.setStatusid(rs.getInt("statusid"));
				trusmodule.setLogflag(rs.getInt("logflag"));
				trusmodule.setDescription(rs.getString("description"));
				recList.add(trusmodule);
				
			}
			stmt.close();
			rs.close();
			}
			
			}
			finally{
			if(stmt != null){
				stmt.close();
			}
			if(rs != null){
				rs.close();
			}
			}
			
		}

		/**
		 * Works like createList, but the "where 1=1" is part of the SQL and the table is aliased
		 * a, so strSearch may name columns as a.moduleid and so on.
		 */
		public void createList1(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs = null;
		Trusmodule trusmodule = null;
		String sql = "";
		int i = 0;
		
		try{

		if(pageNo == 0 && pageSize == 0){
			recList = new ArrayList();
		sql = "select a.moduleid,a.modulename,a.parentid,a.isleaf,a.isactual,a.moduleorder,a.statusid,a.logflag,a.description from trusmodule a where 1=1  " + strSearch;
		stmt = con.prepareStatement(sql);
		rs = stmt.executeQuery();
		i = 0;
		while(rs.next()){
			trusmodule = new Trusmodule();
			trusmodule.setModuleid(rs.getString("moduleid"));
			trusmodule.setModulename(rs.getString("modulename"));
			trusmodule.setParentid(rs.getString("parentid"));
			trusmodule.setIsleaf(rs.getInt("isleaf"));
			trusmodule.setIsactual(rs.getInt("isactual"));
			trusmodule.setModuleorder(rs.getInt("moduleorder"));
			trusmodule.setStatusid(rs.getInt("statusid"));
			trusmodule.setLogflag(rs.getInt("logflag"));
			trusmodule.setDescription(rs.getString("description"));
			recList.add(trusmodule);
			i++;
		}
		stmt.close();
		rs.close();
		}
		else{
			this.pageNo = pageNo;
			this.pageSize = pageSize;

			recList = new ArrayList();
			sql = "select a.moduleid,a.modulename,a.parentid,a.isleaf,a.isactual,a.moduleorder,a.statusid,a.logflag,a.description from trusmodule a where 1=1  " + strSearch;
			stmt = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			rs = stmt.executeQuery();
			rs.last();
			this.recCount = rs.getRow();  //记录总数
			if(pageSize*(pageNo-1)==0){
				rs.beforeFirst();
			}
			else{
				rs.absolute(pageSize*(pageNo-1));
			}
			for(i=0;rs.next() && i < pageSize;i++){
				trusmodule = new Trusmodule();
				trusmodule.setModuleid(rs.getString("moduleid"));
				trusmodule.setModulename(rs.getString("modulename"));
				trusmodule.setParentid(rs.getString("parentid"));
				trusmodule.setIsleaf(rs.getInt("isleaf"));
				trusmodule.setIsactual(rs.getInt("isactual"));
				trusmodule.setModuleorder(rs.getInt("moduleorder"));
				trusmodule.setStatusid(rs.getInt("statusid"));
				trusmodule.setLogflag(rs.getInt("logflag"));
				trusmodule.setDescription(rs.getString("description"));
				recList.add(trusmodule);
				
			}
			stmt.close();
			rs.close();
			}
			
			}
			finally{
			if(stmt != null){
				stmt.close();
			}
			if(rs != null){
				rs.close();
			}
			}
			
		}
		/**
		 * Fills recList with the whole tree under parentid by delegating to createTree.
		 */
		public void createList2(Connection con, int pageNo, int pageSize, String parentid, String strSearch) throws SQLException{
		createTree(con, parentid, strSearch);
		}
	/**
	 * A non-empty parentid selects that module's direct children, while a null or empty one
	 * selects root modules whose parentid is NULL or empty. Each of these gets level 1 and is
	 * followed in recList by its descendants, which createChildTree adds before the next sibling.
	 */
	public void createTree(Connection con, String parentid, String strSearch) throws SQLException{  //读取模块树
		PreparedStatement stmt=null;
		ResultSet rs = null;
		Trusmodule trusmodule = null;
		String sql = "";
		
		
		try{

			recList = new ArrayList();
			if(parentid!=null && !"".equals(parentid))
				sql = "select a.moduleid,a.modulename,a.parentid,a.isleaf,a.isactual,a.moduleorder,a.statusid,a.logflag,a.description from trusmodule a where a.parentid=? " + strSearch;
			else
				sql = "select a.moduleid,a.modulename,a.parentid,a.isleaf,a.isactual,a.moduleorder,a.statusid,a.logflag,a.description from trusmodule a where (a.parentid is null or a.parentid='') " + strSearch;
			stmt = con.prepareStatement(sql);
			// Only the parentid query has a placeholder, so the binding must follow the same test
			// that chose the SQL.
			if(parentid!=null && !"".equals(parentid))
				stmt.setString(1,parentid);
			rs = stmt.executeQuery();
			while(rs.next()){
			trusmodule = new Trusmodule();
			trusmodule.setModuleid(rs.getString("moduleid"));
			trusmodule.setModulename(rs.getString("modulename"));
			trusmodule.setParentid(rs.getString("parentid"));
			trusmodule.setIsleaf(rs.getInt("isleaf"));
			trusmodule.setIsactual(rs.getInt("isactual"));
			trusmodule.setModuleorder(rs.getInt("moduleorder"));
			trusmodule.setStatusid(rs.getInt("statusid"));
			trusmodule.setLogflag(rs.getInt("logflag"));
			trusmodule.setDescription(rs.getString("description"));
			int level = 1;
			trusmodule.setLevel(level);
			recList.add(trusmodule);
			// Recursing while rs is still open places each module's children right after it. For
			// example, roots A and C, with B under A and D under B, give A(1), B(2), D(3), C(1).
			createChildTree(con, level+1, rs.getString("moduleid"), strSearch);
			}
			stmt.close();
			rs.close();
		}
		finally{
			if(stmt != null){
				stmt.close();
			}
			if(rs != null){
				rs.close();
			}
		}
	}
	/**
	 * Appends every module whose parentid equals moduleid at the given level and recurses into
	 * each one, so each level of depth keeps one more statement open on the connection. strSearch
	 * filters every level, so a module that is filtered out hides its whole subtree. The parentid
	 * links must form a tree, because a cycle would recurse without end.
	 */
	public void createChildTree(Connection con, int level, String moduleid, String strSearch) throws SQLException{  //读取下级模块
		PreparedStatement stmt=null;
		ResultSet rs = null;
		Trusmodule trusmodule = null;
		String sql = "";
		
		
		try{

			sql = "select a.moduleid,a.modulename,a.parentid,a.isleaf,a.isactual,a.moduleorder,a.statusid,a.logflag,a.description from trusmodule a where a.parentid=? " + strSearch;
			stmt = con.prepareStatement(sql);
			stmt.setString(1,moduleid);
			rs = stmt.executeQuery();

			while(rs.next()){
			trusmodule = new Trusmodule();
			trusmodule.setModuleid(rs.getString("moduleid"));
			trusmodule.setModulename(rs.getString("modulename"));
			trusmodule.setParentid(rs.getString("parentid"));
			trusmodule.setIsleaf(rs.getInt("isleaf"));
			trusmodule.setIsactual(rs.getInt("isactual"));
			trusmodule.setModuleorder(rs.getInt("moduleorder"));
			trusmodule.setStatusid(rs.getInt("statusid"));
			trusmodule.setLogflag(rs.getInt("logflag"));
			trusmodule.setDescription(rs.getString("description"));
			trusmodule.setLevel(level);
			recList.add(trusmodule);
			createChildTree(con, level+1, rs.getString("moduleid"), strSearch);
		}
		}
		finally{
			if(stmt != null){
				stmt.close();
			}
		}

	}
}
