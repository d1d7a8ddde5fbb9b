/*
 * Loads topmuser rows into recList as Topmuser objects, either all at once or one page at a time,
 * using the pageNo, pageSize and recCount fields inherited from ListImpl. createList reads
 * topmuser alone and counts rows with a separate count query. createList1 joins topmstaff to get
 * staffname and counts rows by scrolling to the last one. In both methods strSearch is pasted as
 * SQL text after "where 1=1", so it must be empty or begin with a connective such as " and ".
 */
package com.torbelor.operator;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * <p>Title: TopmuserListImpl</p>
 */

public class TopmuserListImpl extends ListImpl {


    /**
     * Loads every row with no filter and no paging.
     */
    public void createList(Connection con) throws SQLException {
        this.createList(con, 0, 0, "");
    }

    public void createList(Connection con, String strSearch) throws SQLException {
        this.createList(con, 0, 0, strSearch);
    }

    public void createList(Connection con, int pageNo, int pageSize) throws SQLException {
        this.createList(con, pageNo, pageSize, "");
    }

    /**
     * When pageNo and pageSize are both 0, all matching rows are loaded and pageNo, pageSize and
     * recCount are left as they were. Otherwise pageNo counts from 1. Page boundaries follow the
     * order the query returns, which strSearch can set with an order by clause.
     */
    public void createList(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Topmuser topmuser = null;
        String sql = "";
        int index = 0;
        try {
            if(pageNo == 0 && pageSize == 0) {
                strSearch = " where 1=1 " + strSearch;
                recList = new ArrayList<>();
                sql = "select userid,staffid,powerid,username,password,loginname,statusid,createdate from topmuser " + strSearch;
                stmt = con.prepareStatement(sql);
                rs = stmt.executeQuery();
                index = 0; 
                while (rs.next()) {
                    topmuser = new Topmuser();
                    topmuser.setUserid(rs.getLong("userid"));
                    topmuser.setStaffid(rs.getLong("staffid"));
                    topmuser.setPowerid(rs.getInt("powerid"));
                    topmuser.setUsername(rs.getString("username"));
                    topmuser.setPassword(rs.getString("password"));
                    topmuser.setLoginname(rs.getString("loginname"));
                    topmuser.setStatusid(rs.getInt("statusid"));
                    topmuser.setCreatedate(rs.getTimestamp("createdate"));
                    recList.add(topmuser);
                    index++;
                }
                stmt.close();
                return;
            }

            this.pageNo = pageNo;
            this.pageSize = pageSize;
            strSearch = " where 1=1 " + strSearch;
            // recCount is the total number of matching rows across all pages, not just this page.
            sql = "select count(*) as cnt from topmuser " + strSearch;
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            if(rs.next()) {
                recCount = rs.getInt("cnt");
            }
            stmt.close();           
            recList = new ArrayList<>();
            sql = "select userid,staffid,powerid,username,password,loginname,statusid,createdate from topmuser " + strSearch;
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            
            // Steps forward past earlier pages on a forward-only cursor. For example, pageNo 3
            // with pageSize 10 skips 20 rows and then reads rows 21–30.
            for(index=0; index<(this.pageSize*(this.pageNo-1)); index++) {
                rs.next();
            }
            
            index = 0;
            // rs.next() runs before the size check, so the loop stops after pageSize rows or at
            // the end of the results, whichever comes first.
            while (rs.next() && index<this.pageSize) {
                topmuser = new Topmuser();
                topmuser.setUserid(rs.getLong("userid"));
                topmuser.setStaffid(rs.getLong("staffid"));
                topmuser.setPowerid(rs.getInt("powerid"));
                topmuser.setUsername(rs.getString("username"));
                topmuser.setPassword(rs.getString("password"));
                topmuser.setLoginname(rs.getString("loginname"));
                topmuser.setStatusid(rs.getInt("statusid"));
                topmuser.setCreatedate(rs.getTimestamp("createdate"));
                recList.add(topmuser);
                index++;
            }
            stmt.close();           
        } finally {
            if(stmt != null)  stmt.close();                   
        }
    }
    
    public void createList1(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Topmuser topmuser = null;
        String sql = "";
        int index = 0;
        try {
            if(pageNo == 0 && pageSize == 0) {
                recList = new ArrayList<>();
                // The left join keeps accounts that have no staff row, and for those accounts
                // staffname is null.
                sql = "select a.userid,a.powerid,a.username,a.password,a.loginname,a.statusid,a.createdate,a.staffid,b.staffname from topmuser a left join topmstaff b on a.staffid=b.staffid where 1=1 " + strSearch;
                stmt = con.prepareStatement(sql);
                rs = stmt.executeQuery();
                index = 0; 
                while (rs.next()) {
                    topmuser = new Topmuser();
                    topmuser.setUserid(rs.getLong("userid"));
                    topmuser.setStaffid(rs.getLong("staffid"));
                    topmuser.setPowerid(rs.getInt("powerid"));
                    topmuser.setUsername(rs.getString("username"));
                    topmuser.setPassword(rs.getString("password"));
                    topmuser.setLoginname(rs.getString("loginname"));
                    topmuser.setStatusid(rs.getInt("statusid"));
                    topmuser.setCreatedate(rs.getTimestamp("createdate"));
                    topmuser.setStaffname(rs.getString("staffname"));
                    recList.add(topmuser);
                    index++;
                }
                stmt.close();
                return;
            }

            this.pageNo = pageNo;
            this.pageSize = pageSize;
            recList = new ArrayList<>();
            sql = "select a.userid,a.powerid,a.username,a.password,a.loginname,a.statusid,a.createdate,a.staffid,b.staffname from topmuser a left join topmstaff b on a.staffid=b.staffid where 1=1 " + strSearch;
            
            // The cursor must be scrollable so that last(), beforeFirst() and absolute() can move
            // it in both directions.
            stmt = con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
            rs = stmt.executeQuery();
            rs.last();
            // The row number of the last row is the total count. For an empty result last() finds
            // no row and getRow returns 0.
            this.recCount = rs.getRow();
            // For the first page the cursor goes back before the first row. Otherwise absolute()
            // parks it on the last row of the previous page, so the next() below yields the first
            // row of the requested page. For example, pageNo 2 with pageSize 10 calls absolute(10)
            // and then reads rows 11–20.
            if(this.pageSize * (this.pageNo - 1) == 0) {
                rs.beforeFirst();
            }else {
                rs.absolute(this.pageSize * (this.pageNo - 1));
            }
            index = 0;
            while (rs.next() && index<this.pageSize) {
                topmuser = new Topmuser();
                topmuser.setUserid(rs.getLong("userid"));
                topmuser.setStaffid(rs.getLong("staffid"));
                topmuser.setPowerid(rs.getInt("powerid"));
                topmuser.setUsername(rs.getString("username"));
                topmuser.setPassword(rs.getString("password"));
                topmuser.setLoginname(rs.getString("loginname"));
                topmuser.setStatusid(rs.getInt("statusid"));
                topmuser.setCreatedate(rs.getTimestamp("createdate"));
                topmuser.setStaffname(rs.getString("staffname"));
                recList.add(topmuser);
                index++;
            }
            stmt.close();           
        } finally {
            if(stmt != null)  stmt.close();                   
        }
    }

}
