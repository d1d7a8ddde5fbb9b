/*
 * Loads topmparameter rows into Topmparameter objects in the inherited recList, either all
 * matching rows or one page of them. createList reads only the parameter table; it counts the
 * total with a separate count(*) query and then steps forward to the page. createList1 joins
 * topmmodule to add each module name and counts with a scrollable cursor instead. Both take the
 * filter as SQL text placed after a where 1=1 condition.
 */
package com.torbelor.operator;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TopmparameterListImpl extends ListImpl {

	/**
	 * 創(chuàng)建查詢結(jié)果集合對象
	 * @param con 數(shù)據(jù)庫連接對象
	 * @throws SQLException
	 */
	public void createList(Connection con) throws SQLException {
		// 0,0 selects the unpaged branch: every row, with no filter.
		createList(con,0,0,"");
	}

	/**
	 * 創(chuàng)建查詢結(jié)果集合對象
	 * @param con 數(shù)據(jù)庫連接對象
	 * @param strSearch 查詢字串
	 * @throws SQLException
	 */
	public void createList(Connection con,String strSearch) throws SQLException {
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

			// Only 0,0 loads everything; this branch leaves pageNo, pageSize and recCount
			// unchanged.
			if(pageNo==0 && pageSize==0) {
				strSearch = new StringBuffer()
						.append(" where 1=1 ")
						.append(strSearch)
						.toString();

				//首先找出所有符合條件的記錄信息放入集合中
				recList = new ArrayList();

				sql = new StringBuffer()
						.append("select parameterid,moduleid,parametername,importanceflag,description ")
						.append("from topmparameter ")
						.append(strSearch)
						.toString();

				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();

				for(i=0;rs.next();i++) {
					Topmparameter obj = new Topmparameter();

					obj.setParameterid(rs.getString("parameterid"));
					obj.setModuleid(rs.getString("moduleid"));
					obj.setParametername(rs.getString("parametername"));
					obj.setImportanceflag(rs.getInt("importanceflag"));
					obj.setDescription(rs.getString("description"));

					recList.add(obj);
				}

				// Closing the statement also closes rs.
				stmt.close();

				return;
			}

			this.pageNo = pageNo;
			this.pageSize = pageSize;

			//以下執(zhí)行分頁查詢時會用到參數(shù)
			strSearch = new StringBuffer()
					.append(" where 1=1 ")
					.append(strSearch)
					.toString();

			//查出recCount的值
			sql = new StringBuffer()
					.append("select count(*) as cnt ")
					.append("from topmparameter ")
					.append(strSearch)
					.toString();

			// The count query and the page query share one filter string, so recCount is the
			// number of rows the page is drawn from.
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();

			if(rs.next()) {
				recCount = rs.getInt("cnt");
			}

			// The first statement is closed here before the variable is reused for the page query,
			// because finally only sees the last one.
			stmt.close();

			recList = new ArrayList();

			sql = new StringBuffer()
					.append("select parameterid,moduleid,parametername,importanceflag,description ")
					.append("from topmparameter ")
					.append(strSearch)
					.toString();

			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();

			// With a forward-only cursor, the rows of earlier pages are skipped one at a time:
			// pageNo 2 and pageSize 15 call next 15 times, and the loop below then reads rows 16
			// to 30. pageNo 1 skips nothing.
			for(i=0;i<pageSize * (pageNo-1);i++) {
				rs.next();
			}

			// Stops after pageSize rows or when the data ends, so the last page may be short.
			for(i=0;rs.next() && i<pageSize;i++) {
				Topmparameter obj = new Topmparameter();

				obj.setParameterid(rs.getString("parameterid"));
				obj.setModuleid(rs.getString("moduleid"));
				obj.setParametername(rs.getString("parametername"));
				obj.setImportanceflag(rs.getInt("importanceflag"));
				obj.setDescription(rs.getString("description"));

				recList.add(obj);
			}

			stmt.close();

		}
		finally {
			if(stmt!=null) stmt.close();
		}
	}
	
	/**
	 * 以下createList1方法用來查詢指定字段和表連接條件
	 * @param con
	 * @param pageNo
	 * @param pageSize
	 * @param strSearch
	 * @throws SQLException
	 */
	public void createList1(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i=0;
		
		try{
		
			if(pageNo==0 && pageSize==0) {
				//首先找出所有符合條件的記錄信息放入集合中
				recList = new ArrayList();
			
				// The left join keeps parameters whose moduleid has no topmmodule row, and their
				// modulename is then null. The filter follows where 1=1 and may name columns of
				// either alias, a or b.
				sql = new StringBuffer()
						.append("select a.parameterid,a.parametername,a.importanceflag,a.description,a.moduleid,b.modulename ")
						.append("from topmparameter a left join topmmodule b on a.moduleid=b.moduleid where 1=1 ")
						.append(strSearch)
						.toString();
			
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
			
				for(i=0;rs.next();i++) {
					Topmparameter obj = new Topmparameter();
				
					obj.setParameterid(rs.getString("parameterid"));
					obj.setModuleid(rs.getString("moduleid"));
					obj.setParametername(rs.getString("parametername"));
					obj.setImportanceflag(rs.getInt("importanceflag"));
					obj.setDescription(rs.getString("description"));
				
					// modulename comes only from the join and is the one extra value this method
					// sets.
					obj.setModulename(rs.getString("modulename"));
				
					recList.add(obj);
				}
			
				stmt.close();
			
				return;
			}
		
			this.pageNo = pageNo;
			this.pageSize = pageSize;
		
			recList = new ArrayList();
		
			sql = new StringBuffer()
					.append("select a.parameterid,a.parametername,a.importanceflag,a.description,a.moduleid,b.modulename ")
					.append("from topmparameter a left join topmmodule b on a.moduleid=b.moduleid where 1=1 ")
					.append(strSearch)
					.toString();
		
			// Unlike createList, the total is found by moving a scrollable cursor to its last row
			// and reading the row number; absolute then jumps past earlier pages, so pageNo 2 and
			// pageSize 15 give absolute(15).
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
				Topmparameter obj = new Topmparameter();
				
				obj.setParameterid(rs.getString("parameterid"));
				obj.setModuleid(rs.getString("moduleid"));
				obj.setParametername(rs.getString("parametername"));
				obj.setImportanceflag(rs.getInt("importanceflag"));
				obj.setDescription(rs.getString("description"));
				
				obj.setModulename(rs.getString("modulename"));
				
				recList.add(obj);
			}
		
			stmt.close();
			
		}
		finally {
			if(stmt!=null) stmt.close();
		}
	}
}
