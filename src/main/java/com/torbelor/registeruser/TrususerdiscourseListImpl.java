/*
 * Loads trususerdiscourse rows into Trususerdiscourse objects kept in the inherited recList. The
 * three short createList overloads fill in defaults and forward to the four-argument createList.
 * pageNo and pageSize both 0 read every match; any other pair reads one page and also sets
 * recCount, pageNo and pageSize. createList1 runs the same two branches against the table aliased
 * a, so filters can name columns as a.userid and the like. Year, month and wordcount are read as
 * strings, and each call replaces recList with a fresh list.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 论文情况表
 */



public  class TrususerdiscourseListImpl extends ListImpl
{
	
	public void createList(Connection con) throws SQLException{
		createList(con,0,0,"");				
	}
	
	public void createList(Connection con,String strSearch) throws SQLException{
		createList(con,0,0,strSearch);				
	}
	
	public void createList(Connection con,int pageNo,int pageSize) throws SQLException{
		createList(con,pageNo,pageSize,"");				
	}
	
    /**
     * 生成论文列表，pageNo 与 pageSize 均为 0 时不分页
     * @param con JDBC连接对象
     * @throws SQLException
     */

    public void createList(Connection con,int pageNo,int pageSize,String strSearch)throws SQLException
    {   
    	PreparedStatement stmt=null;
    	ResultSet rs=null;
    	String sql="";
		int i=0;
    	try{
    		// Without paging, the where 1=1 prefix is added to strSearch itself, while the paged
    		// branch below puts it in the SQL text; both give the same query for the same
    		// strSearch.
    		if (pageNo==0&&pageSize==0){
    			strSearch=" where 1=1 "+strSearch;
    			recList=new ArrayList();
		        // strSearch is concatenated into the SQL, not bound, so it must be empty or start
		        // with a connective such as " and statusid=1".
		        sql=new StringBuffer().
		        append("select userdiscourseid,userid,discoursename,publication,").
		        append("year,month,link,content,wordcount,").
		        append("staffid,corporationid,statusid,createdate,description ").
		        append("from trususerdiscourse ").
		        append(strSearch).toString();
		        stmt=con.prepareStatement(sql);//不加滚动参数
		        rs=stmt.executeQuery();
		        i=0;
		        // Reads every row in query order; recCount is not updated in this branch.
		        while(rs.next()){
					Trususerdiscourse trususerdiscourse=new Trususerdiscourse();
			        trususerdiscourse.setUserdiscourseid(rs.getLong("userdiscourseid"));
			        trususerdiscourse.setUserid(rs.getLong("userid"));
					trususerdiscourse.setDiscoursename(rs.getString("discoursename"));
					trususerdiscourse.setPublication(rs.getString("publication"));
					trususerdiscourse.setYear(rs.getString("year"));
					trususerdiscourse.setMonth(rs.getString("month"));
					trususerdiscourse.setLink(rs.getString("link"));
					trususerdiscourse.setContent(rs.getString("content"));
					trususerdiscourse.setWordcount(rs.getString("wordcount"));
					
			        trususerdiscourse.setStaffid(rs.getLong("staffid"));
			        trususerdiscourse.setCorporationid(rs.getLong("corporationid"));
			        trususerdiscourse.setStatusid(rs.getInt("statusid"));
			        trususerdiscourse.setCreatedate(rs.getTimestamp("createdate"));
			        trususerdiscourse.setDescription(rs.getString("description"));
					recList.add(trususerdiscourse);
					i++;
		        }		        
		        stmt.close();	
		        rs.close();	    
    		}
    		else{
    			this.pageNo=pageNo;
    			this.pageSize=pageSize;
    			recList=new ArrayList();
    	        sql=new StringBuffer().
    	        append("select userdiscourseid,userid,discoursename,publication,").
    	        append("year,month,link,content,wordcount,").
    	        append("staffid,corporationid,statusid,createdate,description ").
    	        append("from trususerdiscourse where 1=1 ").
    	        append(strSearch).toString();
    	        // The scrollable, read-only result set lets the code count rows with last() and
    	        // then jump to the start of the page.
    	        stmt=con.prepareStatement(sql,
    		               ResultSet.TYPE_SCROLL_INSENSITIVE,
    		               ResultSet.CONCUR_READ_ONLY);
    	        rs=stmt.executeQuery();
    	        // After last(), getRow() is the total number of matching rows, e.g. 35; with no
    	        // matches it is 0, and the page below comes back empty.
    	        rs.last();
    	        recCount=rs.getRow();
    	        // The cursor goes to the final row of the previous page. With pageSize 10 and
    	        // pageNo 4, absolute(30) leaves it on row 30, and the loop reads rows 31 to 35
    	        // when 35 rows match. pageNo 1 resets the cursor to before the first row.
    	        if ((pageSize*(pageNo-1))==0){
    				rs.beforeFirst();
    			}
    			else{
    				rs.absolute(pageSize*(pageNo-1));
    			}
		        i=0;
		        while(rs.next()){
		        	// next() has already advanced when this check fires, so stopping after a full
		        	// page moves the cursor one extra row; pageSize 0 with a nonzero pageNo
		        	// returns nothing.
		        	if (i>=pageSize) break;
					Trususerdiscourse trususerdiscourse=new Trususerdiscourse();
					trususerdiscourse.setUserdiscourseid(rs.getLong("userdiscourseid"));
			        trususerdiscourse.setUserid(rs.getLong("userid"));
					trususerdiscourse.setDiscoursename(rs.getString("discoursename"));
					trususerdiscourse.setPublication(rs.getString("publication"));
					trususerdiscourse.setYear(rs.getString("year"));
					trususerdiscourse.setMonth(rs.getString("month"));
					trususerdiscourse.setLink(rs.getString("link"));
					trususerdiscourse.setContent(rs.getString("content"));
					trususerdiscourse.setWordcount(rs.getString("wordcount"));
					
			        trususerdiscourse.setStaffid(rs.getLong("staffid"));
			        trususerdiscourse.setCorporationid(rs.getLong("corporationid"));
			        trususerdiscourse.setStatusid(rs.getInt("statusid"));
			        trususerdiscourse.setCreatedate(rs.getTimestamp("createdate"));
			        trususerdiscourse.setDescription(rs.getString("description"));					
					recList.add(trususerdiscourse);
					i++;
		        }		        
		        stmt.close();	
		        rs.close();		    		
    		}
    	}
    	finally{
		    // Closes the statement and result set when a read throws; after a normal run these
		    // second close calls do nothing.
		    if (stmt!=null) stmt.close();
		    if (rs!=null) rs.close();
    	}
    }
    
    
    
    
    /**
     * Same as createList, but with the alias a and a fixed where 1=1 in both branches. So
     * strSearch is appended unchanged and can qualify columns with a., for example " and
     * a.userid=5". The shorter overloads never reach this method.
     */
    public void createList1(Connection con,int pageNo,int pageSize,String strSearch)throws SQLException
    {   
    	PreparedStatement stmt=null;
    	ResultSet rs=null;
    	String sql="";
		int i=0;
    	try{
    		if (pageNo==0&&pageSize==0){
    			// Unpaged: every match is loaded, and recCount, pageNo and pageSize keep their
    			// previous values.
    			recList=new ArrayList();
		        sql=new StringBuffer().
		        append("select a.userdiscourseid,a.userid,a.discoursename,a.publication,").
		        append("a.year,a.month,a.link,a.content,a.wordcount,").
		        append("a.staffid,a.corporationid,a.statusid,a.createdate,a.description ").
		        append("from trususerdiscourse a where 1=1  ").
		        append(strSearch).toString();
		        stmt=con.prepareStatement(sql);//不加滚动参数
		        rs=stmt.executeQuery();
		        i=0;
		        while(rs.next()){
					Trususerdiscourse trususerdiscourse=new Trususerdiscourse();
					trususerdiscourse.setUserdiscourseid(rs.getLong("userdiscourseid"));
			        trususerdiscourse.setUserid(rs.getLong("userid"));
					trususerdiscourse.setDiscoursename(rs.getString("discoursename"));
					trususerdiscourse.setPublication(rs.getString("publication"));
					trususerdiscourse.setYear(rs.getString("year"));
					trususerdiscourse.setMonth(rs.getString("month"));
					trususerdiscourse.setLink(rs.getString("link"));
					trususerdiscourse.setContent(rs.getString("content"));
					trususerdiscourse.setWordcount(rs.getString("wordcount"));
					trususerdiscourse.setStaffid(rs.getLong("staffid"));
			        trususerdiscourse.setCorporationid(rs.getLong("corporationid"));
			        trususerdiscourse.setStatusid(rs.getInt("statusid"));
			        trususerdiscourse.setCreatedate(rs.getTimestamp("createdate"));
			        trususerdiscourse.setDescription(rs.getString("description"));
					recList.add(trususerdiscourse);
					i++;
		        }		        
		        stmt.close();	
		        rs.close();	    
    		}
    		else{
    			// Paged: the request is stored, and recCount is recomputed from the scrollable
    			// result set using the same offset rule as createList.
    			this.pageNo=pageNo;
    			this.pageSize=pageSize;
    			recList=new ArrayList();
    	        sql=new StringBuffer().
    	        append("select a.userdiscourseid,a.userid,a.discoursename,a.publication,").
    	        append("a.year,a.month,a.link,a.content,a.wordcount,").
    	        append("a.staffid,a.corporationid,a.statusid,a.createdate,a.description ").
    	        append("from trususerdiscourse a where 1=1  ").
    	        append(strSearch).toString();
    	        stmt=con.prepareStatement(sql,
    		               ResultSet.TYPE_SCROLL_INSENSITIVE,
    		               ResultSet.CONCUR_READ_ONLY);
    	        rs=stmt.executeQuery();
    	        rs.last();
    	        recCount=rs.getRow();
    	        // Offset pageSize*(pageNo-1): pageNo 2 with pageSize 15 starts reading at row 16.
    	        if ((pageSize*(pageNo-1))==0){
    				rs.beforeFirst();
    			}
    			else{
    				rs.absolute(pageSize*(pageNo-1));
    			}
		        i=0;
		        while(rs.next()){
		        	if (i>=pageSize) break;
					Trususerdiscourse trususerdiscourse=new Trususerdiscourse();
					trususerdiscourse.setUserdiscourseid(rs.getLong("userdiscourseid"));
			        trususerdiscourse.setUserid(rs.getLong("userid"));
					trususerdiscourse.setDiscoursename(rs.getString("discoursename"));
					trususerdiscourse.setPublication(rs.getString("publication"));
					trususerdiscourse.setYear(rs.getString("year"));
					trususerdiscourse.setMonth(rs.getString("month"));
					trususerdiscourse.setLink(rs.getString("link"));
					trususerdiscourse.setContent(rs.getString("content"));
					trususerdiscourse.setWordcount(rs.getString("wordcount"));
					trususerdiscourse.setStaffid(rs.getLong("staffid"));
			        trususerdiscourse.setCorporationid(rs.getLong("corporationid"));
			        trususerdiscourse.setStatusid(rs.getInt("statusid"));
			        trususerdiscourse.setCreatedate(rs.getTimestamp("createdate"));
			        trususerdiscourse.setDescription(rs.getString("description"));					
					recList.add(trususerdiscourse);
					i++;
		        }		        
		        stmt.close();	
		        rs.close();		    		
    		}
    	}
    	finally{
		    if (stmt!=null) stmt.close();
		    if (rs!=null) rs.close();
    	}
    }
}
