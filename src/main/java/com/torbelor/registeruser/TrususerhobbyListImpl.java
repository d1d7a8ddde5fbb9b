/*
 * Loads rows of the trususerhobby table into Trususerhobby objects held in the inherited recList,
 * either all at once or one page at a time. The three shorter createList overloads pass zeros or
 * an empty filter to the four-argument createList. In that method, pageNo and pageSize both zero
 * select the unpaged path. The paged path also records pageNo, pageSize and the total row count
 * recCount in inherited fields, so those values are only current after a paged call. createList1
 * runs the same two paths against the table aliased as a, with where 1=1 written into its own SQL.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
*trususerhobbyList来自于表：trususerhobby
*/
public class TrususerhobbyListImpl extends ListImpl {

	/**
	 * 生成trususerhobby表list，默认不分页显示，不加查询对象
	 */	
	public void createList(Connection con) throws SQLException {
		// Both zeros select the unpaged branch of the four-argument createList, and the empty
		// filter leaves only the where 1=1 clause, so every row is loaded.
		this.createList(con, 0, 0,"");
	}
	
	/**
	 * 生成trususerhobby表list，默认不分页显示，加查询对象
	 */	
	public void createList(Connection con,String strSearch) throws SQLException {
		// strSearch is appended right after where 1=1, so a caller passes clauses such as " and
		// statusid=1" that start with a connector; all matching rows are loaded without paging.
		this.createList(con, 0, 0,strSearch);
	}
	
	/**
	 * 生成trususerhobby表list，加分页显示，不加查询对象
	 */	
	public void createList(Connection con,int pageNo,int pageSize) throws SQLException {
		// An empty filter still yields a valid statement, since where 1=1 alone matches every row;
		// a pageNo and pageSize that are both zero fall back to loading every row.
		this.createList(con, pageNo, pageSize,"");
	}

	/**
	 * 生成trususerhobby表list，加分页显示，加查询对象
	 */	
	public void createList(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException {
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		int i=0;
		try{
			// Only the exact pair 0,0 means unpaged; any other pair, even one with a single zero,
			// goes to the paged branch.
			if(pageNo==0&&pageSize==0){
				// Prefixing where 1=1 lets strSearch be empty or begin with and, and the statement
				// stays valid either way.
				strSearch=new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
				// A fresh list per call means rows from an earlier call never remain in recList.
				recList=new ArrayList();
				sql=new StringBuffer().append("select userhobbyid,userid,hobbyname,hobbyid,content,staffid,corporationid,statusid,createdate,description from trususerhobby ").append(strSearch).toString();
				stmt=con.prepareStatement(sql);
				rs=stmt.executeQuery();
				i=0;
				while(rs.next()){
					Trususerhobby trususerhobby=new Trususerhobby();
					// getLong and getInt return 0 for SQL NULL, so a null numeric column shows up
					// as 0 in the object.
					trususerhobby.setUserhobbyid(rs.getLong("userhobbyid"));
					trususerhobby.setUserid(rs.getLong("userid"));
					trususerhobby.setHobbyname(rs.getString("hobbyname"));
					trususerhobby.setHobbyid(rs.getInt("hobbyid"));
					trususerhobby.setContent(rs.getString("content"));
					trususerhobby.setStaffid(rs.getLong("staffid"));
					trususerhobby.setCorporationid(rs.getLong("corporationid"));
					trususerhobby.setStatusid(rs.getInt("statusid"));
					trususerhobby.setCreatedate(rs.getTimestamp("createdate"));
					trususerhobby.setDescription(rs.getString("description"));
					recList.add(trususerhobby);
					i++;
				}
				// Closing here and again in finally does no harm, because a JDBC close has no
				// effect on an object that is already closed.
				stmt.close();
				rs.close();
			}else{
				// Only the paged path stores pageNo and pageSize, so after an unpaged call these
				// fields keep their earlier values.
				this.pageNo=pageNo;
				this.pageSize=pageSize;
				strSearch=new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
				recList=new ArrayList();
				sql=new StringBuffer().append("select userhobbyid,userid,hobbyname,hobbyid,content,staffid,corporationid,statusid,createdate,description from trususerhobby ").append(strSearch).toString();
				// A scroll-insensitive result set is needed for last() and absolute(); a
				// forward-only one would not allow the cursor to move back.
				stmt=con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
				rs=stmt.executeQuery();
				// Jumping to the last row makes getRow() return the total match count for
				// recCount; with no rows, last() finds none and getRow() gives 0.
				rs.last();
				this.recCount=rs.getRow();
				// The offset is the number of rows on earlier pages; for page 1 it is 0, so the
				// cursor goes before the first row.
				if(pageSize*(pageNo-1)==0){
					rs.beforeFirst();
				}else{
					// absolute() puts the cursor on the last row of the previous page, so the
					// next() below lands on the first row of this page: pageSize 10 and pageNo 3
					// give absolute(20) and rows 21 to 30. An offset past the end leaves the
					// cursor after the last row, and the page comes back empty.
					rs.absolute(pageSize*(pageNo-1));
				}
				i=0;
				// next() is checked before the count, so after pageSize rows the cursor moves once
				// more but that row is not read; the last page may hold fewer rows.
				while(rs.next()&&i<pageSize){
					Trususerhobby trususerhobby=new Trususerhobby();
					trususerhobby.setUserhobbyid(rs.getLong("userhobbyid"));
					trususerhobby.setUserid(rs.getLong("userid"));
					trususerhobby.setHobbyname(rs.getString("hobbyname"));
					trususerhobby.setHobbyid(rs.getInt("hobbyid"));
					trususerhobby.setContent(rs.getString("content"));
					trususerhobby.setStaffid(rs.getLong("staffid"));
					trususerhobby.setCorporationid(rs.getLong("corporationid"));
					trususerhobby.setStatusid(rs.getInt("statusid"));
					trususerhobby.setCreatedate(rs.getTimestamp("createdate"));
					trususerhobby.setDescription(rs.getString("description"));
					recList.add(trususerhobby);
					i++;
				}
				stmt.close();
				rs.close();
			}
		}finally{
			// Closing again in finally releases the statement and result set when the query or a
			// getter throws before the closes inside the try.
			if(stmt!=null){
				stmt.close();
			}
			if(rs!=null){
				rs.close();
			}
		}
	}
	/**
	 * 生成trususerhobby表list（表别名a），加分页显示，加查询对象
	 */
	public void createList1(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException {
		// Unlike createList, this method writes where 1=1 into its own SQL and names the table a,
		// so strSearch may refer to columns as a.statusid and must not add its own where.
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		int i=0;
		try{
			if(pageNo==0&&pageSize==0){
				
				recList=new ArrayList();
				// Columns are selected with the a. prefix, but the result labels are the plain
				// column names, which the getters below use.
				sql=new StringBuffer().append("select a.userhobbyid,a.userid,a.hobbyname,a.hobbyid,a.content,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususerhobby a where 1=1  ").append(strSearch).toString();
				stmt=con.prepareStatement(sql);
				rs=stmt.executeQuery();
				i=0;
				while(rs.next()){
					Trususerhobby trususerhobby=new Trususerhobby();
					trususerhobby.setUserhobbyid(rs.getLong("userhobbyid"));
					trususerhobby.setUserid(rs.getLong("userid"));
					trususerhobby.setHobbyname(rs.getString("hobbyname"));
					trususerhobby.setHobbyid(rs.getInt("hobbyid"));
					trususerhobby.setContent(rs.getString("content"));
					trususerhobby.setStaffid(rs.getLong("staffid"));
					trususerhobby.setCorporationid(rs.getLong("corporationid"));
					trususerhobby.setStatusid(rs.getInt("statusid"));
					trususerhobby.setCreatedate(rs.getTimestamp("createdate"));
					trususerhobby.setDescription(rs.getString("description"));
					recList.add(trususerhobby);
					i++;
				}
				stmt.close();
				rs.close();
			}else{
				this.pageNo=pageNo;
				this.pageSize=pageSize;
				recList=new ArrayList();
				sql=new StringBuffer().append("select a.userhobbyid,a.userid,a.hobbyname,a.hobbyid,a.content,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususerhobby a where 1=1  ").append(strSearch).toString();
				// The counting and offset steps match the paged branch of createList, driven by
				// the pageNo and pageSize just stored.
				stmt=con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
				rs=stmt.executeQuery();
				rs.last();
				this.recCount=rs.getRow();
				if(pageSize*(pageNo-1)==0){
					rs.beforeFirst();
				}else{
					rs.absolute(pageSize*(pageNo-1));
				}
				i=0;
				while(rs.next()&&i<pageSize){
					Trususerhobby trususerhobby=new Trususerhobby();
					trususerhobby.setUserhobbyid(rs.getLong("userhobbyid"));
					trususerhobby.setUserid(rs.getLong("userid"));
					trususerhobby.setHobbyname(rs.getString("hobbyname"));
					trususerhobby.setHobbyid(rs.getInt("hobbyid"));
					trususerhobby.setContent(rs.getString("content"));
					trususerhobby.setStaffid(rs.getLong("staffid"));
					trususerhobby.setCorporationid(rs.getLong("corporationid"));
					trususerhobby.setStatusid(rs.getInt("statusid"));
					trususerhobby.setCreatedate(rs.getTimestamp("createdate"));
					trususerhobby.setDescription(rs.getString("description"));
					recList.add(trususerhobby);
					i++;
				}
				stmt.close();
				rs.close();
			}
		}finally{
			if(stmt!=null){
				stmt.close();
			}
			if(rs!=null){
				rs.close();
			}
		}
	}
}
