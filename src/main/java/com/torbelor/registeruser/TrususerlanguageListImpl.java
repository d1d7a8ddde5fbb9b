/*
 * Fills the inherited recList with Trususerlanguage beans read from the trususerlanguage table,
 * either every matching row or one page of them. The three shorter createList overloads forward to
 * the four-argument form; a missing page number or size becomes 0 and a missing filter an empty
 * string. When page number and size are both 0, the unpaged path runs. The filter is appended
 * after a where 1=1 clause, so callers pass a fragment starting with and, or an empty string for
 * all rows.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * recList, recCount, pageNo and pageSize, used below, are inherited from ListImpl.
 */
public class TrususerlanguageListImpl extends ListImpl
{
	//写入list的所有记录数据
	public void createList(Connection con) throws SQLException
	{
		createList(con,0,0,"");
	}
	//写入list的所有记录数据,并传入where语句
	public void createList(Connection con,String strSearch) throws SQLException
	{
		createList(con,0,0,strSearch);
	}
	//写入list的相应页码记录数据
	public void createList(Connection con,int pageNo,int pageSize) throws SQLException
	{
		createList(con,pageNo,pageSize,"");
	}
	//写入list的相应页码记录数据,并传入where语句
	public void createList(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		int i=0;
		try{
			//判断是否为全部数据
			if(pageNo==0&&pageSize==0)
			{
				// Prefixing where 1=1 yields the same SQL shape as the paged branch, so a filter
				// such as " and userid=5" works in both modes.
				strSearch=(new StringBuffer()).append(" where 1=1 ").append(strSearch).toString();
				// A new list is built on every call, so results from an earlier call are replaced
				// rather than merged.
				recList=new ArrayList();
				sql=(new StringBuffer()).append("select userlanguageid,userid,languagename,units,year,month,content,rankid,levelid,staffid,corporationid,statusid,createdate,description from trususerlanguage ").append(strSearch).toString();
				stmt=con.prepareStatement(sql);
				rs=stmt.executeQuery();
				i=0;
				while(rs.next())
				{
					Trususerlanguage trususerlanguage=new Trususerlanguage();
					trususerlanguage.setUserlanguageid(rs.getLong("userlanguageid"));
					trususerlanguage.setUserid(rs.getLong("userid"));
					trususerlanguage.setLanguagename(rs.getString("languagename"));
					trususerlanguage.setUnits(rs.getString("units"));
					trususerlanguage.setYear(rs.getString("year"));
					trususerlanguage.setMonth(rs.getString("month"));
					trususerlanguage.setContent(rs.getString("content"));
					trususerlanguage.setRankid(rs.getInt("rankid"));
					trususerlanguage.setLevelid(rs.getInt("levelid"));
					trususerlanguage.setStaffid(rs.getLong("staffid"));
					trususerlanguage.setCorporationid(rs.getLong("corporationid"));
					trususerlanguage.setStatusid(rs.getInt("statusid"));
					trususerlanguage.setCreatedate(rs.getTimestamp("createdate"));
					trususerlanguage.setDescription(rs.getString("description"));
					recList.add(trususerlanguage);
					i++;
				}
			stmt.close();
			rs.close();
			}
			else
			{
				// Only the paged path records pageNo, pageSize and recCount; the unpaged path
				// leaves them as they were.
				this.pageNo=pageNo;
				this.pageSize=pageSize;
				recList=new ArrayList();
				sql=(new StringBuffer()).append("select userlanguageid,userid,languagename,units,year,month,content,rankid,levelid,staffid,corporationid,statusid,createdate,description from trususerlanguage where 1=1 ").append(strSearch).toString();
				// A scroll-insensitive cursor lets the code jump to the last row to count, then
				// reposition to the start of the page.
				stmt=con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
				rs=stmt.executeQuery();
				rs.last();
				// getRow on the last row gives the total match count, for example 45; with no
				// rows, last() finds nothing and getRow returns 0.
				recCount=rs.getRow();
				// The offset is the number of rows before the page. pageNo 3 with pageSize 10
				// gives 20, so absolute(20) sits on row 20 and the next call to next reads row 21.
				// Page 1 gives 0 and starts before the first row.
				if(pageSize*(pageNo-1)==0)
					rs.beforeFirst();
				else
					rs.absolute(pageSize*(pageNo-1));
				// The loop stops after pageSize rows or at the end of the results, so with 45 rows
				// page 5 of size 10 yields rows 41 to 45, and page 6 yields an empty list.
				for(i=0;rs.next()&&i<pageSize;i++)
				{
					Trususerlanguage trususerlanguage=new Trususerlanguage();
					trususerlanguage.setUserlanguageid(rs.getLong("userlanguageid"));
					trususerlanguage.setUserid(rs.getLong("userid"));
					trususerlanguage.setLanguagename(rs.getString("languagename"));
					trususerlanguage.setUnits(rs.getString("units"));
					trususerlanguage.setYear(rs.getString("year"));
					trususerlanguage.setMonth(rs.getString("month"));
					trususerlanguage.setContent(rs.getString("content"));
					trususerlanguage.setRankid(rs.getInt("rankid"));
					trususerlanguage.setLevelid(rs.getInt("levelid"));
					trususerlanguage.setStaffid(rs.getLong("staffid"));
					trususerlanguage.setCorporationid(rs.getLong("corporationid"));
					trususerlanguage.setStatusid(rs.getInt("statusid"));
					trususerlanguage.setCreatedate(rs.getTimestamp("createdate"));
					trususerlanguage.setDescription(rs.getString("description"));
					recList.add(trususerlanguage);
				}
			stmt.close();
			rs.close();
			}
		} finally{
			if(stmt!=null)stmt.close();
			if(rs!=null)rs.close();
		}
	}
	//写入list的相应页码记录数据，表中字段前需附加表名,并传入where语句
	public void createList1(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		int i=0;
		try{
			//判断是否为全部数据
			if(pageNo==0&&pageSize==0)
			{
				recList=new ArrayList();
				// The query already carries where 1=1, so this branch appends the filter directly.
				sql=(new StringBuffer()).append("select a.userlanguageid,a.userid,a.languagename,a.units,a.year,a.month,a.content,a.rankid,a.levelid,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususerlanguage a where 1=1  ").append(strSearch).toString();
				stmt=con.prepareStatement(sql);
				rs=stmt.executeQuery();
				i=0;
				while(rs.next())
				{
					Trususerlanguage trususerlanguage=new Trususerlanguage();
					// Plain labels still match, because a qualified column such as
					// a.userlanguageid is returned under the label userlanguageid.
					trususerlanguage.setUserlanguageid(rs.getLong("userlanguageid"));
					trususerlanguage.setUserid(rs.getLong("userid"));
					trususerlanguage.setLanguagename(rs.getString("languagename"));
					trususerlanguage.setUnits(rs.getString("units"));
					trususerlanguage.setYear(rs.getString("year"));
					trususerlanguage.setMonth(rs.getString("month"));
					trususerlanguage.setContent(rs.getString("content"));
					trususerlanguage.setRankid(rs.getInt("rankid"));
					trususerlanguage.setLevelid(rs.getInt("levelid"));
					trususerlanguage.setStaffid(rs.getLong("staffid"));
					trususerlanguage.setCorporationid(rs.getLong("corporationid"));
					trususerlanguage.setStatusid(rs.getInt("statusid"));
					trususerlanguage.setCreatedate(rs.getTimestamp("createdate"));
					trususerlanguage.setDescription(rs.getString("description"));
					recList.add(trususerlanguage);
					i++;
				}
			stmt.close();
			rs.close();
			}
			else
			{
				this.pageNo=pageNo;
				this.pageSize=pageSize;
				recList=new ArrayList();
				sql=(new StringBuffer()).append("select a.userlanguageid,a.userid,a.languagename,a.units,a.year,a.month,a.content,a.rankid,a.levelid,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususerlanguage a where 1=1  ").append(strSearch).toString();
				stmt=con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
				rs=stmt.executeQuery();
				rs.last();
				// Paging works as in createList: recCount is the total match count and the cursor
				// skips pageSize*(pageNo-1) rows.
				recCount=rs.getRow();
				if(pageSize*(pageNo-1)==0)
					rs.beforeFirst();
				else
					rs.absolute(pageSize*(pageNo-1));
				for(i=0;rs.next()&&i<pageSize;i++)
				{
					Trususerlanguage trususerlanguage=new Trususerlanguage();
					trususerlanguage.setUserlanguageid(rs.getLong("userlanguageid"));
					trususerlanguage.setUserid(rs.getLong("userid"));
					trususerlanguage.setLanguagename(rs.getString("languagename"));
					trususerlanguage.setUnits(rs.getString("units"));
					trususerlanguage.setYear(rs.getString("year"));
					trususerlanguage.setMonth(rs.getString("month"));
					trususerlanguage.setContent(rs.getString("content"));
					trususerlanguage.setRankid(rs.getInt("rankid"));
					trususerlanguage.setLevelid(rs.getInt("levelid"));
					trususerlanguage.setStaffid(rs.getLong("staffid"));
					trususerlanguage.setCorporationid(rs.getLong("corporationid"));
					trususerlanguage.setStatusid(rs.getInt("statusid"));
					trususerlanguage.setCreatedate(rs.getTimestamp("createdate"));
					trususerlanguage.setDescription(rs.getString("description"));
					recList.add(trususerlanguage);
				}
			stmt.close();
			rs.close();
			}
		} finally{
			if(stmt!=null)stmt.close();
			if(rs!=null)rs.close();
		}
	}
}
