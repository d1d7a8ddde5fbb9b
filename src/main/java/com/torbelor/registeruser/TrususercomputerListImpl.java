/*
 * Loads rows of the trususercomputer table into Trususercomputer objects held in the inherited
 * recList, either all at once or one page at a time. The three short createList overloads fill in
 * defaults and forward to the four-argument createList. There, pageNo and pageSize both 0 select
 * the unpaged branch, and any other pair selects paging. createList1 runs the same two branches
 * over the table aliased as a, so caller filters can qualify columns. Each call replaces recList;
 * paged calls also set the inherited pageNo, pageSize and recCount, which unpaged calls leave
 * untouched.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 用户计算机软件能力表
 */

public class TrususercomputerListImpl extends ListImpl
{

    public TrususercomputerListImpl()
    {
    }

    /**
     * Loads every row with no filter and no paging.
     */
    public void createList(Connection con)
        throws SQLException
    {
        createList(con, 0, 0, "");
    }

    public void createList(Connection con, String strSearch)
        throws SQLException
    {
        createList(con, 0, 0, strSearch);
    }

    /**
     * Pages through the whole table with no filter; passing 0 for both numbers falls back to the
     * unpaged load.
     */
    public void createList(Connection con, int pageNo, int pageSize)
        throws SQLException
    {
        createList(con, pageNo, pageSize, "");
    }

    /**
     * strSearch is pasted into the SQL text after " where 1=1 " rather than bound as a parameter,
     * so it must be an empty string or a condition fragment that starts with a connective, such as
     * " and userid=5". A null strSearch is appended as the word null.
     */
    public void createList(Connection con, int pageNo, int pageSize, String strSearch)
        throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        int i = 0;
        try
        {
            // Both zero means no paging: every matching row is read, and recCount, pageNo and
            // pageSize keep their earlier values.
            if(pageNo == 0 && pageSize == 0)
            {
                strSearch = (new StringBuffer()).append(" where 1=1 ").append(strSearch).toString();
                // A fresh list is assigned before the query runs, so if preparing or executing
                // fails, recList is left empty rather than holding the previous results.
                recList = new ArrayList();
                sql = (new StringBuffer()).append("select usercomputerid,userid,computername,computerno,units,year,month,content,rankid,").append("levelid,staffid,corporationid,statusid,createdate,description ").append("from trususercomputer ").append(strSearch).toString();
                // The default forward-only statement is enough here because the rows are read
                // once, from first to last.
                stmt = con.prepareStatement(sql);
                rs = stmt.executeQuery();
                i = 0;
                do
                {
                    // Ends the loop when the cursor moves past the last row; an empty result gives
                    // an empty recList.
                    if(!rs.next())
                        break;
                    Trususercomputer trususercomputer = new Trususercomputer();
                    trususercomputer.setUsercomputerid(rs.getLong("usercomputerid"));
                    trususercomputer.setUserid(rs.getLong("userid"));
                    trususercomputer.setComputername(rs.getString("computername"));
                    trususercomputer.setComputerno(rs.getString("computerno"));
                    trususercomputer.setUnits(rs.getString("units"));
                    trususercomputer.setYear(rs.getString("year"));
                    trususercomputer.setMonth(rs.getString("month"));
                    trususercomputer.setContent(rs.getString("content"));
                    trususercomputer.setRankid(rs.getInt("rankid"));
                    trususercomputer.setLevelid(rs.getInt("levelid"));
                    trususercomputer.setStaffid(rs.getLong("staffid"));
                    trususercomputer.setCorporationid(rs.getLong("corporationid"));
                    trususercomputer.setStatusid(rs.getInt("statusid"));
                    trususercomputer.setCreatedate(rs.getTimestamp("createdate"));
                    trususercomputer.setDescription(rs.getString("description"));
                    recList.add(trususercomputer);
                    i++;
                } while(true);
                // Closing here and again in the finally block does no harm, since JDBC treats
                // close on a closed statement or result set as a no-op; the finally block matters
                // only when a read throws.
                stmt.close();
                rs.close();
            } else
            {
                // The page settings are kept in the inherited fields together with recCount, which
                // is set below.
                this.pageNo = pageNo;
                this.pageSize = pageSize;
                recList = new ArrayList();
                strSearch = (new StringBuffer()).append(" where 1=1 ").append(strSearch).toString();
                sql = (new StringBuffer()).append("select usercomputerid,userid,computername,computerno,units,year,month,content,rankid,").append("levelid,staffid,corporationid,statusid,createdate,description ").append("from trususercomputer ").append(strSearch).toString();
                // The two extra arguments set the result-set type and concurrency; the type must
                // allow scrolling, because last(), beforeFirst() and absolute() below move the
                // cursor freely.
                stmt = con.prepareStatement(sql, 1004, 1007);
                rs = stmt.executeQuery();
                // Jumping to the last row makes getRow return the total number of matching rows,
                // e.g. 47; on an empty result last() finds no row and getRow returns 0.
                rs.last();
                recCount = rs.getRow();
                // pageNo counts from 1, and the cursor is placed on the last row of the previous
                // page so that next() lands on the first row of the requested page. With pageSize
                // 10 and pageNo 3, absolute(20) puts it on row 20 and rows 21 to 30 are read.
                // pageNo 1 gives offset 0, handled by beforeFirst. An offset past recCount leaves
                // the cursor after the last row, and the page comes back empty.
                if(pageSize * (pageNo - 1) == 0)
                    rs.beforeFirst();
                else
                    rs.absolute(pageSize * (pageNo - 1));
                i = 0;
                do
                {
                    // next() is evaluated before the size check, so the cursor advances one row
                    // beyond a full page before the loop stops; pageSize 0 with a nonzero pageNo
                    // reads nothing.
                    if(!rs.next() || i >= pageSize)
                        break;
                    Trususercomputer trususercomputer = new Trususercomputer();
                    trususercomputer.setUsercomputerid(rs.getLong("usercomputerid"));
                    trususercomputer.setUserid(rs.getLong("userid"));
                    trususercomputer.setComputername(rs.getString("computername"));
                    trususercomputer.setComputerno(rs.getString("computerno"));
                    trususercomputer.setUnits(rs.getString("units"));
                    trususercomputer.setYear(rs.getString("year"));
                    trususercomputer.setMonth(rs.getString("month"));
                    trususercomputer.setContent(rs.getString("content"));
                    trususercomputer.setRankid(rs.getInt("rankid"));
                    trususercomputer.setLevelid(rs.getInt("levelid"));
                    trususercomputer.setStaffid(rs.getLong("staffid"));
                    trususercomputer.setCorporationid(rs.getLong("corporationid"));
                    trususercomputer.setStatusid(rs.getInt("statusid"));
                    trususercomputer.setCreatedate(rs.getTimestamp("createdate"));
                    trususercomputer.setDescription(rs.getString("description"));
                    recList.add(trususercomputer);
                    i++;
                } while(true);
                stmt.close();
                rs.close();
            }
        }
        finally
        {
            if(stmt != null)
                stmt.close();
            if(rs != null)
                rs.close();
        }
    }

    /**
     * Same two branches as createList, but the table is aliased a and where 1=1 is part of the
     * SQL. So strSearch is appended unchanged and may refer to columns as a.userid and the like.
     * The createList overloads do not call this method.
     */
    public void createList1(Connection con, int pageNo, int pageSize, String strSearch)
        throws SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        int i = 0;
        try
        {
            if(pageNo == 0 && pageSize == 0)
            {
                recList = new ArrayList();
                sql = (new StringBuffer()).append("select a.usercomputerid,a.userid,a.computername,a.computerno,a.units,a.year,a.month,a.content,a.rankid,").append("a.levelid,a.staffid,a.corporationid,a.statusid,a.createdate,a.description ").append("from trususercomputer a where 1=1  ").append(strSearch).toString();
                stmt = con.prepareStatement(sql);
                rs = stmt.executeQuery();
                i = 0;
                do
                {
                    if(!rs.next())
                        break;
                    Trususercomputer trususercomputer = new Trususercomputer();
                    trususercomputer.setUsercomputerid(rs.getLong("usercomputerid"));
                    trususercomputer.setUserid(rs.getLong("userid"));
                    trususercomputer.setComputername(rs.getString("computername"));
                    trususercomputer.setComputerno(rs.getString("computerno"));
                    trususercomputer.setUnits(rs.getString("units"));
                    trususercomputer.setYear(rs.getString("year"));
                    trususercomputer.setMonth(rs.getString("month"));
                    trususercomputer.setContent(rs.getString("content"));
                    trususercomputer.setRankid(rs.getInt("rankid"));
                    trususercomputer.setLevelid(rs.getInt("levelid"));
                    trususercomputer.setStaffid(rs.getLong("staffid"));
                    trususercomputer.setCorporationid(rs.getLong("corporationid"));
                    trususercomputer.setStatusid(rs.getInt("statusid"));
                    trususercomputer.setCreatedate(rs.getTimestamp("createdate"));
                    trususercomputer.setDescription(rs.getString("description"));
                    recList.add(trususercomputer);
                    i++;
                } while(true);
                stmt.close();
                rs.close();
            } else
            {
                this.pageNo = pageNo;
                this.pageSize = pageSize;
                recList = new ArrayList();
                sql = (new StringBuffer()).append("select a.usercomputerid,a.userid,a.computername,a.computerno,a.units,a.year,a.month,a.content,a.rankid,").append("a.levelid,a.staffid,a.corporationid,a.statusid,a.createdate,a.description ").append("from trususercomputer a where 1=1  ").append(strSearch).toString();
                stmt = con.prepareStatement(sql, 1004, 1007);
                rs = stmt.executeQuery();
                rs.last();
                recCount = rs.getRow();
                if(pageSize * (pageNo - 1) == 0)
                    rs.beforeFirst();
                else
                    rs.absolute(pageSize * (pageNo - 1));
                i = 0;
                do
                {
                    if(!rs.next() || i >= pageSize)
                        break;
                    Trususercomputer trususercomputer = new Trususercomputer();
                    trususercomputer.setUsercomputerid(rs.getLong("usercomputerid"));
                    trususercomputer.setUserid(rs.getLong("userid"));
                    trususercomputer.setComputername(rs.getString("computername"));
                    trususercomputer.setComputerno(rs.getString("computerno"));
                    trususercomputer.setUnits(rs.getString("units"));
                    trususercomputer.setYear(rs.getString("year"));
                    trususercomputer.setMonth(rs.getString("month"));
                    trususercomputer.setContent(rs.getString("content"));
                    trususercomputer.setRankid(rs.getInt("rankid"));
                    trususercomputer.setLevelid(rs.getInt("levelid"));
                    trususercomputer.setStaffid(rs.getLong("staffid"));
                    trususercomputer.setCorporationid(rs.getLong("corporationid"));
                    trususercomputer.setStatusid(rs.getInt("statusid"));
                    trususercomputer.setCreatedate(rs.getTimestamp("createdate"));
                    trususercomputer.setDescription(rs.getString("description"));
                    recList.add(trususercomputer);
                    i++;
                } while(true);
                stmt.close();
                rs.close();
            }
        }
        finally
        {
            if(stmt != null)
                stmt.close();
            if(rs != null)
                rs.close();
        }
    }
}
