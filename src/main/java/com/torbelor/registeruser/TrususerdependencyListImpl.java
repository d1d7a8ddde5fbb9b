/*
 * Loads trususerdependency rows into Trususerdependency objects in the inherited recList, with no
 * join, so username stays unset. The three short overloads supply defaults and forward to the
 * four-argument createList, which reads all rows or one page.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 用户附属信息
 */


public  class TrususerdependencyListImpl extends ListImpl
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
     * 生成用户附属信息列表，pageNo 与 pageSize 均为 0 时不分页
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
    		// strSearch is pasted after where 1=1 in both branches, so it must be empty or a
    		// condition such as " and userid=7".
    		if (pageNo==0&&pageSize==0){
    			strSearch=" where 1=1 "+strSearch;
    			recList=new ArrayList();
		        sql=new StringBuffer().
		        append("select userdependencyid,userid,fieldname,fieldvalue ").
		        append("from trususerdependency ").
		        append(strSearch).toString();
		        stmt=con.prepareStatement(sql);//不加滚动参数
		        rs=stmt.executeQuery();
		        i=0;
		        while(rs.next()){
					Trususerdependency trususerdependency=new Trususerdependency();
					trususerdependency.setUserdependencyid(rs.getLong("userdependencyid"));
			        trususerdependency.setUserid(rs.getLong("userid"));
			        trususerdependency.setFieldname(rs.getString("fieldname"));			        
					trususerdependency.setFieldvalue(rs.getString("fieldvalue"));					
					recList.add(trususerdependency);
					i++;
		        }		        
		        stmt.close();	
		        rs.close();	    
    		}
    		else{
    			this.pageNo=pageNo;
    			this.pageSize=pageSize;
    			strSearch=" where 1=1 "+strSearch;
    			recList=new ArrayList();
    	        sql=new StringBuffer().
    	        append("select userdependencyid,userid,fieldname,fieldvalue ").
    	        append("from trususerdependency ").
    	        append(strSearch).toString();
    	        // Scrolling is required for the last(), beforeFirst() and absolute() calls below.
    	        stmt=con.prepareStatement(sql,
    		               ResultSet.TYPE_SCROLL_INSENSITIVE,
    		               ResultSet.CONCUR_READ_ONLY);
    	        rs=stmt.executeQuery();
    	        rs.last();
    	        // The row number of the last row is the total match count; it is 0 when nothing
    	        // matches.
    	        recCount=rs.getRow();
    	        // pageNo counts from 1; with pageSize 10 and pageNo 2 the cursor goes to row 10,
    	        // so the loop starts at row 11.
    	        if ((pageSize*(pageNo-1))==0){
    				rs.beforeFirst();
    			}
    			else{
    				rs.absolute(pageSize*(pageNo-1));
    			}
		        i=0;
		        while(rs.next()){
		        	// The size check comes after next() has already moved, so a full page leaves
		        	// the cursor one row past its end; pageSize 0 yields an empty page.
		        	if (i>=pageSize) break;
					Trususerdependency trususerdependency=new Trususerdependency();
					trususerdependency.setUserdependencyid(rs.getLong("userdependencyid"));
			        trususerdependency.setUserid(rs.getLong("userid"));
			        trususerdependency.setFieldname(rs.getString("fieldname"));			        
					trususerdependency.setFieldvalue(rs.getString("fieldvalue"));					
					recList.add(trususerdependency);
					i++;
		        }		        
		        stmt.close();	
		        rs.close();		    		
    		}
    	}
    	finally{
		    // Closes the statement and result set if a read throws; the repeated close after a
		    // normal run has no effect.
		    if (stmt!=null) stmt.close();
		    if (rs!=null) rs.close();
    	}
    }
}
