/*
 * Loads rows of the trususerencouragement table into the inherited recList as
 * Trususerencouragement objects, either every matching row or one page of them. Each createList
 * overload ends in the four-argument version. That version selects twelve fixed columns, appends
 * the caller's strSearch text after "where 1=1", and copies each row into a new object by column
 * name. The paged path also sets the inherited pageNo, pageSize and recCount fields, so a caller
 * reads those and recList once the call returns. createList1 follows the same two paths but
 * aliases the table as "a", so its strSearch fragments can name columns as a.column.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * recList, pageNo, pageSize and recCount are not declared here, so they come from ListImpl.
 */
public class TrususerencouragementListImpl extends ListImpl{
    /**
     * An empty search with pageNo and pageSize of 0 takes the unpaged path and loads every row of
     * the table.
     */
    public void createList(Connection con) throws SQLException {
    	createList(con, 0, 0, "");
    }
    
    /**
     * strSearch must be SQL text that can follow "where 1=1 ", for example " and userid=5 order by
     * createdate". It is joined into the statement text as it stands, with no parameters bound.
     */
    public void createList(Connection con, String strSearch)
  	  throws SQLException
    {
    	createList(con, 0, 0, strSearch);
    }
    
    /**
     * Pages over every row with no extra condition; pageNo counts from 1.
     */
    public void createList(Connection con, int pageNo, int pageSize) throws SQLException {
        createList(con, pageNo, pageSize, "");
    }
    
    /**
     * Only the pair 0,0 picks the unpaged path; any other pair is taken as a 1-based page number
     * and a page size.
     */
    public void createList(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs           = null;
        String sql             = "";
        int i                  = 0;
       
        try{
            if (pageNo == 0 && pageSize == 0) {
            	// Because "where 1=1" always comes first, strSearch can start with "and" whether
            	// or not the caller has a condition. An empty strSearch leaves only the
            	// always-true clause.
            	strSearch = new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
            	// A new list on each call means recList holds only this call's rows. This path
            	// never sets pageNo, pageSize or recCount, so they keep any values from an earlier
            	// paged call.
            	recList = new ArrayList();
                sql = new StringBuffer()
                    .append("select ")
                	.append("userencouragementid,")
                	.append("userid,")
                	.append("encouragementname,")
                	.append("units,")
                	.append("year,")
                	.append("month,")
                	.append("content,")
                	.append("staffid,")
                	.append("corporationid,")
                	.append("statusid,")
                	.append("createdate,")
                	.append("description ")
                    .append("from trususerencouragement ")
                    .append(strSearch)
                    .toString();
                // A plain forward-only statement is enough here, since the rows are read once and
                // in order.
                stmt = con.prepareStatement(sql);
                rs = stmt.executeQuery();
                i = 0;
                // Columns are read by name, so their order in the select can change freely. A SQL
                // NULL in a numeric column arrives as 0, and in a text or timestamp column as
                // null.
                while (rs.next()) {
                    Trususerencouragement trususerencouragement = new Trususerencouragement();
                    trususerencouragement.setUserencouragementid(rs.getLong("userencouragementid"));
                    trususerencouragement.setUserid(rs.getLong("userid"));
                    trususerencouragement.setEncouragementname(rs.getString("encouragementname"));
                    trususerencouragement.setUnits(rs.getString("units"));
                    trususerencouragement.setYear(rs.getString("year"));
                    trususerencouragement.setMonth(rs.getString("month"));
                    trususerencouragement.setContent(rs.getString("content"));
                    trususerencouragement.setStaffid(rs.getLong("staffid"));
                    trususerencouragement.setCorporationid(rs.getLong("corporationid"));
                    trususerencouragement.setStatusid(rs.getInt("statusid"));
                    trususerencouragement.setCreatedate(rs.getTimestamp("createdate"));
                    trususerencouragement.setDescription(rs.getString("description"));
                    recList.add(trususerencouragement);
                    i++;
                }
                // Closing here and again in finally does no harm, because JDBC makes close on an
                // already closed statement or result set do nothing. The finally pass covers exits
                // by exception.
                stmt.close();
                rs.close();
                return;
            }
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            recList = new ArrayList();
            sql = new StringBuffer()
                .append("select ")
            	.append("userencouragementid,")
            	.append("userid,")
            	.append("encouragementname,")
            	.append("units,")
            	.append("year,")
            	.append("month,")
            	.append("content,")
            	.append("staffid,")
            	.append("corporationid,")
            	.append("statusid,")
            	.append("createdate,")
            	.append("description ")
                .append("from trususerencouragement ")
                .append(" where 1=1 ")
                .append(strSearch)
                .toString();
            // A scroll-insensitive result set is needed because the code jumps to the last row to
            // count and then moves back to the start of the page.
            stmt = con.prepareStatement(sql, ResultSet.
                                       TYPE_SCROLL_INSENSITIVE,
                                       ResultSet.CONCUR_READ_ONLY);
            rs = stmt.executeQuery();
            // After last(), getRow gives the number of the last row, which is the total count of
            // matching rows. With no rows, last() returns false and getRow gives 0, so recCount
            // becomes 0.
            rs.last();
            recCount = rs.getRow();
            // pageSize*(pageNo-1) is the number of rows to skip. For pageSize 10 and pageNo 3,
            // absolute(20) puts the cursor on row 20 and the loop reads rows 21 to 30. For pageNo
            // 1 the offset is 0, so the cursor goes before the first row. An offset past the end
            // leaves next() with no row, so recList stays empty. A negative offset, from pageNo 0
            // with a non-zero pageSize, makes absolute count back from the last row.
            if(pageSize*(pageNo-1)==0)
                rs.beforeFirst();
            else
                rs.absolute(pageSize*(pageNo-1));
            // The loop stops when the rows run out, which gives a short last page, or after
            // pageSize rows, whichever comes first.
            for (i = 0; rs.next() && i < pageSize; i++) {
                Trususerencouragement trususerencouragement = new Trususerencouragement();
                trususerencouragement.setUserencouragementid(rs.getLong("userencouragementid"));
                trususerencouragement.setUserid(rs.getLong("userid"));
                trususerencouragement.setEncouragementname(rs.getString("encouragementname"));
                trususerencouragement.setUnits(rs.getString("units"));
                trususerencouragement.setYear(rs.getString("year"));
                trususerencouragement.setMonth(rs.getString("month"));
                trususerencouragement.setContent(rs.getString("content"));
                trususerencouragement.setStaffid(rs.getLong("staffid"));
                trususerencouragement.setCorporationid(rs.getLong("corporationid"));
                trususerencouragement.setStatusid(rs.getInt("statusid"));
                trususerencouragement.setCreatedate(rs.getTimestamp("createdate"));
                trususerencouragement.setDescription(rs.getString("description"));
                recList.add(trususerencouragement);
            }
            // The total in recCount covers all matching rows, while recList holds at most pageSize
            // of them.
            stmt.close();
            rs.close();
        } finally {
            if (stmt != null)
                stmt.close();
            if (rs != null)
                rs.close();
        }
    }
    /**
     * Works like the four-argument createList, with one difference: strSearch goes after "from
     * trususerencouragement a where 1=1", so conditions can name columns through the alias "a". On
     * both paths the always-true clause is part of the fixed text.
     */
    public void createList1(Connection con, int pageNo, int pageSize,String strSearch) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs           = null;
        String sql             = "";
        int i                  = 0;
       
        try{
            if (pageNo == 0 && pageSize == 0) {
                recList = new ArrayList();
                sql = new StringBuffer()
                    .append("select ")
                    .append("a.userencouragementid,")
                    .append("a.userid,")
                    .append("a.encouragementname,")
                    .append("a.units,")
                    .append("a.year,")
                    .append("a.month,")
                    .append("a.content,")
                    .append("a.staffid,")
                    .append("a.corporationid,")
                    .append("a.statusid,")
                    .append("a.createdate,")
                    .append("a.description ")
                    .append("from trususerencouragement a where 1=1  ")
                    .append(strSearch)
                    .toString();
                stmt = con.prepareStatement(sql);
                rs = stmt.executeQuery();
                i = 0;
                // Rows are copied by unqualified column name, the same way as in createList.
                while (rs.next()) {
                    Trususerencouragement trususerencouragement = new Trususerencouragement();
                    trususerencouragement.setUserencouragementid(rs.getLong("userencouragementid"));
                    trususerencouragement.setUserid(rs.getLong("userid"));
                    trususerencouragement.setEncouragementname(rs.getString("encouragementname"));
                    trususerencouragement.setUnits(rs.getString("units"));
                    trususerencouragement.setYear(rs.getString("year"));
                    trususerencouragement.setMonth(rs.getString("month"));
                    trususerencouragement.setContent(rs.getString("content"));
                    trususerencouragement.setStaffid(rs.getLong("staffid"));
                    trususerencouragement.setCorporationid(rs.getLong("corporationid"));
                    trususerencouragement.setStatusid(rs.getInt("statusid"));
                    trususerencouragement.setCreatedate(rs.getTimestamp("createdate"));
                    trususerencouragement.setDescription(rs.getString("description"));
                    recList.add(trususerencouragement);
                    i++;
                }
                stmt.close();
                rs.close();
                return;
            }
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            recList = new ArrayList();
            sql = new StringBuffer()
                .append("select ")
                .append("a.userencouragementid,")
                .append("a.userid,")
                .append("a.encouragementname,")
                .append("a.units,")
                .append("a.year,")
                .append("a.month,")
                .append("a.content,")
                .append("a.staffid,")
                .append("a.corporationid,")
                .append("a.statusid,")
                .append("a.createdate,")
                .append("a.description ")
                .append("from trususerencouragement a where 1=1  ")
                .append(strSearch)
                .toString();
            stmt = con.prepareStatement(sql, ResultSet.
                                       TYPE_SCROLL_INSENSITIVE,
                                       ResultSet.CONCUR_READ_ONLY);
            rs = stmt.executeQuery();

            // The total count and the page start are worked out as in createList; for example,
            // pageSize 5 and pageNo 2 skip 5 rows and read rows 6 to 10.
            rs.last();
            recCount = rs.getRow();
            if(pageSize*(pageNo-1)==0)
                rs.beforeFirst();
            else
                rs.absolute(pageSize*(pageNo-1));

            for (i = 0; rs.next() && i < pageSize; i++) {
                Trususerencouragement trususerencouragement = new Trususerencouragement();
                trususerencouragement.setUserencouragementid(rs.getLong("userencouragementid"));
                trususerencouragement.setUserid(rs.getLong("userid"));
                trususerencouragement.setEncouragementname(rs.getString("encouragementname"));
                trususerencouragement.setUnits(rs.getString("units"));
                trususerencouragement.setYear(rs.getString("year"));
                trususerencouragement.setMonth(rs.getString("month"));
                trususerencouragement.setContent(rs.getString("content"));
                trususerencouragement.setStaffid(rs.getLong("staffid"));
                trususerencouragement.setCorporationid(rs.getLong("corporationid"));
                trususerencouragement.setStatusid(rs.getInt("statusid"));
                trususerencouragement.setCreatedate(rs.getTimestamp("createdate"));
                trususerencouragement.setDescription(rs.getString("description"));
                recList.add(trususerencouragement);
            }
            // As in createList, the finally block closes these again on any exit by exception.
            stmt.close();
            rs.close();
        } finally {
            if (stmt != null)
                stmt.close();
            if (rs != null)
                rs.close();
        }
    }
}
