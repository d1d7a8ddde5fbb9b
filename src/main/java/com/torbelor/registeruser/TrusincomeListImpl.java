/*
 * Loads rows of the trusincome table into the inherited recList as Trusincome objects, each
 * holding an income id and name. The three shorter createList overloads forward to the
 * four-argument one, passing zero paging values, an empty filter, or both. createList1 does the
 * same work but aliases the table as a, so a filter can name a.columns. The inherited pageNo,
 * pageSize and recCount are written only on the paged path. strSearch is appended as raw SQL after
 * where 1=1, so a filter should begin with a connective such as and.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TrusincomeListImpl extends ListImpl{
	/* 创建一个List，recList不分页 */
	public void createList(Connection con) throws SQLException{
		createList(con,0,0,"");
	}
	/* 创建一个List,recList不分页 */
	public void createList(Connection con,String strSearch) throws SQLException{
		createList(con,0,0,strSearch);
	}
	/* 创建一个List，recList分页 */
	public void createList(Connection con,int pageNo,int pageSize) throws SQLException{
		createList(con,pageNo,pageSize,"");
	}
	/* 创建一个List，recList分页 */
	public void createList(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		int i=0;
		try {
			/* 2 allrec,recList不分页 */ 
			if (pageNo==0 && pageSize==0){
				strSearch=" where 1=1 "+strSearch;
				recList= new ArrayList();
				sql="select incomeid,incomename from trusincome "+strSearch;
				stmt=con.prepareStatement(sql);
				rs=stmt.executeQuery();
				i=0;
				while (rs.next()){
					Trusincome trusincome = new Trusincome();
					trusincome.setIncomeid(rs.getLong("incomeid"));
					trusincome.setIncomename(rs.getString("incomename"));
					recList.add(trusincome);
					i=i+1;
				}
				stmt.close();				
				return;
			}
			
			/* 3  recList分页 */ 
			this.pageNo=pageNo;
			this.pageSize=pageSize;
			/* 3.1取得记录数 */
			strSearch=" where 1=1 "+strSearch;
			// The count uses the same filter as the read below, so recCount is the total number of
			// matches, not the size of this page, and callers can work out how many pages there
			// are.
			sql="select count(*) as cnt from trusincome "+strSearch;
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();

			if (rs.next()){
				recCount = rs.getInt("cnt");
			}
			stmt.close();
			/* 3.2取出记录 */
			recList=new ArrayList();
			sql="select incomeid,incomename from trusincome "+strSearch;
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			// Paging is done by stepping the cursor, not in SQL: for pageNo 3 and pageSize 10 this
			// skips 20 rows, so rows 21 to 30 are read. A pageNo of 0 gives a negative bound and
			// skips nothing.
			for (i=0;i<pageSize*(pageNo-1);i++) rs.next();
			i=0;
			while (rs.next() && i<pageSize){
				Trusincome trusincome = new Trusincome();
				trusincome.setIncomeid(rs.getLong("incomeid"));
				trusincome.setIncomename(rs.getString("incomename"));
				recList.add(trusincome);
				i=i+1;
			}				
			stmt.close();				
		}
		finally {
			if (stmt !=null) {stmt.close();};
		}
	}
	/* 创建一个List,recList分页 */
	public void createList1(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		int i=0;
		try {
			/* 2 allrec,recList不分页 */ 
			if (pageNo==0 && pageSize==0){
				recList= new ArrayList();
				// Here the filter follows where 1=1 inside the query text itself, with the table
				// aliased as a, so conditions may be written as a.incomename and so on.
				sql="select a.incomeid,a.incomename from trusincome a where 1=1  "+strSearch;
				stmt=con.prepareStatement(sql);
				rs=stmt.executeQuery();
				i=0;
				while (rs.next()){
					Trusincome trusincome = new Trusincome();
					trusincome.setIncomeid(rs.getLong("incomeid"));
					trusincome.setIncomename(rs.getString("incomename"));
					recList.add(trusincome);
					i=i+1;
				}
				stmt.close();				
				return;
			}
			
			/* 3  recList分页 */ 
			this.pageNo=pageNo;
			this.pageSize=pageSize;
			/* 3.1取得记录数 */
			sql="select count(*) as cnt from trusincome a where 1=1  "+strSearch;
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();

			if (rs.next()){
				recCount = rs.getInt("cnt");
			}
			stmt.close();
			/* 3.2取出记录 */
			recList=new ArrayList();
			sql="select a.incomeid,a.incomename from trusincome a where 1=1  "+strSearch;
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			for (i=0;i<pageSize*(pageNo-1);i++) rs.next();
			i=0;
			while (rs.next() && i<pageSize){
				Trusincome trusincome = new Trusincome();
				trusincome.setIncomeid(rs.getLong("incomeid"));
				trusincome.setIncomename(rs.getString("incomename"));
				recList.add(trusincome);
				i=i+1;
			}				
			stmt.close();				
		}
		finally {
			if (stmt !=null) stmt.close();;
		}
	}
}
