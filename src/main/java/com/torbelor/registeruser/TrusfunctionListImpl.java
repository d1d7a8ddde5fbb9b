/*
 * Loads trusfunction rows into Trusfunction objects held in the inherited recList, either all at
 * once or one page at a time. The three short createList overloads default the page arguments to 0
 * and the filter to empty, then delegate to the four-argument form. Page 0 with size 0 means no
 * paging. Paged loads also set the inherited pageNo, pageSize and recCount. createList1 does the
 * same over a left join with trusmodule to add the module name, and gets its row count and page
 * start from a scrollable result set instead of a separate count query.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TrusfunctionListImpl extends ListImpl {

	public void createList(Connection con) throws SQLException {
		createList(con,0,0,"");
	}

	public void createList(Connection con,String strSearch) throws SQLException {
		createList(con,0,0,strSearch);
	}

	public void createList(Connection con,int pageNo,int pageSize) throws SQLException {
		createList(con,pageNo,pageSize,"");
	}

	/**
	 * strSearch goes straight after where 1=1, so it must be empty or begin with a joiner such as
	 * " and ". The same filter text feeds both the count query and the row query.
	 */
	public void createList(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException {
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		int i=0;
		
		try {
			// Only the case where both are zero takes the unpaged branch. pageNo 0 with a nonzero
			// pageSize takes the paged branch, skips nothing and returns the first page.
			if(pageNo==0&&pageSize==0){
				strSearch=" where 1=1 " + strSearch;
				recList = new ArrayList();
				sql="select functionid,moduleid,functionname,url,filename,description";
				sql=sql+" from trusfunction "+strSearch;
			  
				stmt=con.prepareStatement(sql);
				rs=stmt.executeQuery();
				i=0;
				while (rs.next()) {
					Trusfunction recObj = new Trusfunction();
				
					recObj.setFunctionid(rs.getString("functionid"));
					recObj.setModuleid(rs.getString("moduleid"));
					recObj.setFunctionname(rs.getString("functionname"));
					recObj.setUrl(rs.getString("url"));
					recObj.setFilename(rs.getString("filename"));
					recObj.setDescription(rs.getString("description"));
				
					recList.add(recObj);
					i+=1;
				}
				stmt.close();
				return;
			} else {
                this.pageNo = pageNo;
                this.pageSize = pageSize;
				strSearch=" where 1=1 " + strSearch;
				// recCount is the number of matching rows across all pages, not the size of this
				// page.
				sql="select count(*) as cnt from trusfunction "+strSearch;
				stmt=con.prepareStatement(sql);
				rs=stmt.executeQuery();
				if (rs.next()) recCount=rs.getInt("cnt");
				stmt.close();
				recList = new ArrayList();
				sql="select functionid,moduleid,functionname,url,filename,description";
				sql=sql+" from trusfunction "+strSearch;

				stmt=con.prepareStatement(sql);
				rs=stmt.executeQuery();
				// Steps the cursor past the rows of earlier pages: page 3 of size 10 skips 20
				// rows, so rows 21 to 30 are read next.
				for (i=0;i<pageSize*(pageNo-1);i++) {
			      	rs.next();
				}
				i=0;
				// Stops after pageSize rows or at the end of the result, whichever comes first.
				while (rs.next()&&i<pageSize) {
					Trusfunction recObj = new Trusfunction();

					recObj.setFunctionid(rs.getString("functionid"));
					recObj.setModuleid(rs.getString("moduleid"));
					recObj.setFunctionname(rs.getString("functionname"));
					recObj.setUrl(rs.getString("url"));
					recObj.setFilename(rs.getString("filename"));
					recObj.setDescription(rs.getString("description"));

					recList.add(recObj);
					i++;
				}
				stmt.close();
				return;
			}
		} finally {
			if(stmt!=null) {
				stmt.close();
			}
		}
	}


	/**
	 * 制造只需要DB的某些字段的LIST。
	 * @param con
	 * @param pageNo
	 * @param pageSize
	 * @param strSearch
	 * @throws SQLException
	 */
	public void createList1(Connection con, int pageNo, int pageSize,
			String strSearch) throws SQLException {
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		int i=0;
		
		try {
			// Here strSearch is joined after where 1=1 inside the query text itself. The same rule
			// holds: it must be empty or start with a joiner.
			if(pageNo==0&&pageSize==0){
				recList = new ArrayList();
				sql="select a.functionid,a.functionname,a.url,a.filename,a.description,a.moduleid,b.modulename";
				// The left join keeps functions whose moduleid has no trusmodule row; their
				// modulename comes back null.
				sql=sql+" from trusfunction a left join trusmodule b on a.moduleid=b.moduleid where 1=1 "+strSearch;
			  
				stmt=con.prepareStatement(sql);
				rs=stmt.executeQuery();
				i=0;
				while (rs.next()) {
					Trusfunction recObj = new Trusfunction();
				
					recObj.setFunctionid(rs.getString("functionid"));
					recObj.setModuleid(rs.getString("moduleid"));
					recObj.setFunctionname(rs.getString("functionname"));
					recObj.setUrl(rs.getString("url"));
					recObj.setFilename(rs.getString("filename"));
					recObj.setDescription(rs.getString("description"));
					recObj.setModulename(rs.getString("modulename"));
					
					recList.add(recObj);
					i+=1;
				}
				stmt.close();
				return;
			} 
			else {
                this.pageNo = pageNo;
                this.pageSize = pageSize;
                recList = new ArrayList();
                sql="select a.functionid,a.functionname,a.url,a.filename,a.description,a.moduleid,b.modulename";
                sql=sql+" from trusfunction a left join trusmodule b on a.moduleid=b.moduleid where 1=1 "+strSearch;
				// The cursor is moved below with last, beforeFirst and absolute, so a forward-only
				// result set would not do. A scrollable, read-only one is needed.
				stmt=con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				rs=stmt.executeQuery();
				// The number of the last row is the total match count. On an empty result there is
				// no current row, so getRow gives 0.
				rs.last();
				recCount = rs.getRow();
				
				// Puts the cursor on the last row of the previous page so the loop's next() reads
				// the first row of this page. Page 2 of size 10 calls absolute(10) and then reads
				// row 11. Page 1 has no previous row, so the cursor goes back before the first row
				// instead.
				if (pageSize * (pageNo-1)==0) {
					rs.beforeFirst();
				} else {
					rs.absolute(pageSize * (pageNo-1));
				}
				i = 0;
				while(rs.next() && i<pageSize) {
					Trusfunction recObj = new Trusfunction();

					recObj.setFunctionid(rs.getString("functionid"));
					recObj.setModuleid(rs.getString("moduleid"));
					recObj.setFunctionname(rs.getString("functionname"));
					recObj.setUrl(rs.getString("url"));
					recObj.setFilename(rs.getString("filename"));
					recObj.setDescription(rs.getString("description"));
					recObj.setModulename(rs.getString("modulename"));
					
			        recList.add(recObj);
					i++;
					
				}
				stmt.close();
			}
		} finally {
			if(stmt!=null) {
				stmt.close();
			}
		}
		
	}
	
}
