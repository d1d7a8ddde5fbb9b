/*
 * Loads rows of the truslogo table into the inherited recList as Truslogo objects, either all at
 * once or one page at a time. A pageNo and pageSize of 0 and 0 select the unpaged path; any other
 * pair stores pageNo, pageSize and the total row count recCount in inherited fields, then keeps
 * only the rows of that page. The caller's strSearch is appended as raw SQL after a "where 1=1"
 * clause, so it must be empty or start with "and" or another clause such as "order by". The
 * shorter createList overloads pass 0 for paging and an empty filter.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

	//logo类查询类
public class TruslogoListImpl extends ListImpl{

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
		Truslogo truslogo = null;
		String sql = "";
		int i = 0;
		
		try{

		// When both values are 0, every matching row is read and recCount, pageNo and pageSize are
		// left as they were.
		if(pageNo == 0 && pageSize == 0){
			strSearch = " where 1=1 " + strSearch; 
			recList = new ArrayList();
		sql = "select logoid,logoname,filename from truslogo " + strSearch; 
		stmt = con.prepareStatement(sql);
		rs = stmt.executeQuery();
		i = 0;
		while(rs.next()){
			truslogo = new Truslogo();
			truslogo.setLogoid(rs.getLong("logoid"));
			truslogo.setLogoname(rs.getString("logoname"));
			truslogo.setFilename(rs.getString("filename"));
			recList.add(truslogo);
			i++;
		}
		stmt.close();
		}
		else{
			this.pageNo = pageNo;
			this.pageSize = pageSize;
			strSearch = " where 1=1 " + strSearch;

			// Counts with the same filter, so recCount covers every matching row and not just the
			// page kept below.
			sql = "select count(*) as cnt from truslogo " + strSearch; 
		stmt = con.prepareStatement(sql);
		rs = stmt.executeQuery();
		if(rs.next()){
			this.recCount = rs.getInt("cnt");  //记录总数
		}
		stmt.close();

			
			recList = new ArrayList();
			sql = "select logoid,logoname,filename from truslogo " + strSearch; 
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			// Skips the rows of earlier pages by stepping the forward-only cursor. For pageNo 3
			// and pageSize 10 it advances 20 times, so the next loop reads rows 21 to 30, or fewer
			// on the last page; pageNo 1 skips nothing.
			for(i=0;i<pageSize*(pageNo-1);i++){
				rs.next();
			}
			for(i=0;rs.next() && i < pageSize;i++){
				truslogo = new Truslogo();
				truslogo.setLogoid(rs.getLong("logoid"));
				truslogo.setLogoname(rs.getString("logoname"));
				truslogo.setFilename(rs.getString("filename"));
				recList.add(truslogo);
				
			}
			stmt.close();
			}
			
			}
			finally{
			if(stmt != null){
				stmt.close();
			}
			}
			
		}

		/**
		 * Follows the same two paths as createList, but the "where 1=1" is part of the SQL and the
		 * table is aliased a, so strSearch may name columns as a.logoid and so on; the text is
		 * appended unchanged to both the count query and the row query.
		 */
		public void createList1(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs = null;
		Truslogo truslogo = null;
		String sql = "";
		int i = 0;
		
		try{

		if(pageNo == 0 && pageSize == 0){
			recList = new ArrayList();
		sql = "select a.logoid,a.logoname,a.filename from truslogo a where 1=1  " + strSearch;
		stmt = con.prepareStatement(sql);
		rs = stmt.executeQuery();
		i = 0;
		while(rs.next()){
			truslogo = new Truslogo();
			truslogo.setLogoid(rs.getLong("logoid"));
			truslogo.setLogoname(rs.getString("logoname"));
			truslogo.setFilename(rs.getString("filename"));
			recList.add(truslogo);
			i++;
		}
		stmt.close();
		}
		else{
			this.pageNo = pageNo;
			this.pageSize = pageSize;

			
			sql = "select count(*) as cnt from truslogo a where 1=1  " + strSearch;
		stmt = con.prepareStatement(sql);
		rs = stmt.executeQuery();
		if(rs.next()){
			this.recCount = rs.getInt("cnt");  //记录总数
		}
		stmt.close();

			
			recList = new ArrayList();
			sql = "select a.logoid,a.logoname,a.filename from truslogo a where 1=1  " + strSearch;
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			for(i=0;i<pageSize*(pageNo-1);i++){
				rs.next();
			}
			for(i=0;rs.next() && i < pageSize;i++){
				truslogo = new Truslogo();
				truslogo.setLogoid(rs.getLong("logoid"));
				truslogo.setLogoname(rs.getString("logoname"));
				truslogo.setFilename(rs.getString("filename"));
				recList.add(truslogo);
				
			}
			stmt.close();
			}
			
			}
			finally{
			if(stmt != null){
				stmt.close();
			}
			}
			
		}

}
