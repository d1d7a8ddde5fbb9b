/*
 * Loads tcmmtype rows into the inherited recList as Tcmmtype beans, either all at once or one page
 * at a time. The three shorter createList overloads pass 0 for page number and page size, and an
 * empty filter, into the four-argument form. For a page, it first counts the filtered rows into
 * recCount and stores pageNo and pageSize, then moves the cursor past the earlier pages. The
 * filter is SQL text appended after "where 1=1", so it must start with a connective such as " and
 * ".
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TcmmtypeListImpl extends ListImpl
{	
	public void createList(Connection con) throws SQLException
	{
		createList(con,0,0,"");
	}	
	public void createList(Connection con,String strSearch) throws SQLException
	{
		createList(con,0,0,strSearch);
	}	
	public void createList(Connection con,int pageNo,int pageSize) throws SQLException
	{
		createList(con,pageNo,pageSize,"");
	}	
	public void createList(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i = 0;
		try
		{
			// Only when both values are zero is the unpaged branch taken; any other pair is
			// treated as a page request.
			if (pageNo == 0 && pageSize == 0)			//获取全部记录
			{
				strSearch = " where 1=1 "+ strSearch;
				recList = new ArrayList();
				sql = "select typeid,typename,description from tcmmtype " + strSearch;
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				i = 0;
				while (rs.next())
				{
					Tcmmtype tcmmtype = new Tcmmtype();
					tcmmtype.setTypeid(rs.getInt("typeid"));
					tcmmtype.setTypename(rs.getString("typename"));
					tcmmtype.setDescription(rs.getString("description"));
					recList.add(tcmmtype);
					i = i + 1;
				}
				stmt.close();
			}
			else													//分页
			{
				this.pageNo = pageNo;
				this.pageSize = pageSize;
				strSearch = " where 1=1 "+ strSearch;
				sql = "select count(*) as cnt from tcmmtype " + strSearch;
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				if (rs.next())
				{
					recCount = rs.getInt("cnt");
				}
				stmt.close();
				recList = new ArrayList();
				sql = "select typeid,typename,description from tcmmtype " + strSearch;
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				// Pages are counted from 1: pageNo 3 with pageSize 10 skips 20 rows here, and the
				// loop below then keeps at most rows 21 to 30.
				for (i=0;i<pageSize*(pageNo-1);i++)
				{
					rs.next();
				}
				i = 0;
				// The query has no order by clause, so which rows land on a page follows the order
				// the database returns them in.
				while (rs.next() && i<pageSize)
				{
					Tcmmtype tcmmtype = new Tcmmtype();
					tcmmtype.setTypeid(rs.getInt("typeid"));
					tcmmtype.setTypename(rs.getString("typename"));
					tcmmtype.setDescription(rs.getString("description"));
					recList.add(tcmmtype);
					i = i + 1;
				}
				stmt.close();
			}
		}
		finally
		{ 
			if (stmt!= null) stmt.close(); 
		}	
	}
	/**
	 * Has the same two modes as createList, but the query aliases the table as a. The appended
	 * filter may therefore name columns as a.typeid, a.typename or a.description, and it must
	 * still begin with a connective.
	 */
	public void createList1(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		int i = 0;
		try{
			if (pageNo == 0 && pageSize == 0){			//获取全部记录
				recList = new ArrayList();
				sql = "select a.typeid,a.typename,a.description from tcmmtype a where 1=1  " + strSearch;
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				i = 0;
				while (rs.next()){
					Tcmmtype tcmmtype = new Tcmmtype();
					tcmmtype.setTypeid(rs.getInt("typeid"));
					tcmmtype.setTypename(rs.getString("typename"));
					tcmmtype.setDescription(rs.getString("description"));
					recList.add(tcmmtype);
					i = i + 1;
				}
				stmt.close();
			}
			else{													//分页
				this.pageNo = pageNo;
				this.pageSize = pageSize;
				sql = "select count(*) as cnt from tcmmtype a where 1=1  " + strSearch;
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				if (rs.next()){
					recCount = rs.getInt("cnt");
				}
				stmt.close();

				recList = new ArrayList();
				sql = "select a.typeid,a.typename,a.description from tcmmtype a where 1=1  " +strSearch;
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				for (i=0;i<pageSize*(pageNo-1);i++){
					rs.next();
				}
				i = 0;
				while (rs.next() && i<pageSize){
					Tcmmtype tcmmtype = new Tcmmtype();
					tcmmtype.setTypeid(rs.getInt("typeid"));
					tcmmtype.setTypename(rs.getString("typename"));
					tcmmtype.setDescription(rs.getString("description"));
					recList.add(tcmmtype);
					i = i + 1;
				}
				stmt.close();
			}
		}
		finally{ 
			if (stmt!= null) stmt.close(); 
		}	
	}
}
