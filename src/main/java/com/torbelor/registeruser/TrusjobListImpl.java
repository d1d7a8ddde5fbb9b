/*
 * Loads rows of the trusjob table (jobid and jobname only) into the inherited recList as Trusjob
 * objects, either all matching rows at once or one page of them. Every convenience overload
 * forwards to the four-argument createList, passing 0 for pageNo and pageSize to mean "no paging"
 * and an empty string for "no filter". In paged mode the method also fills the inherited pageNo,
 * pageSize and recCount fields, running a count query first and then the row query. createList1
 * takes the same arguments but writes its SQL against the alias a. Each call replaces recList with
 * a fresh list, so results from an earlier call are dropped.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * List loader for trusjob rows; the list and paging state it writes (recList, pageNo, pageSize,
 * recCount) are inherited from ListImpl.
 */
public class TrusjobListImpl extends ListImpl
{
        /**
         * Loads every trusjob row with no filter and no paging.
         */
        public void createList(Connection con) throws SQLException
        {
                createList(con, 0, 0, "");
        }

        /**
         * Loads all rows matching strSearch without paging; strSearch is appended after "where
         * 1=1", so it must be empty or a fragment such as " and ...".
         */
        public void createList(Connection con, String strSearch) throws SQLException
        {
                createList(con, 0, 0, strSearch);
        }

        /**
         * Loads one page of the unfiltered table; pageNo counts from 1.
         */
        public void createList(Connection con, int pageNo, int pageSize) throws SQLException
        {
                createList(con, pageNo, pageSize, "");
        }

        /**
         * Does the actual work for all overloads: both pageNo and pageSize equal to 0 selects the
         * full load, and any other pair selects paged mode. strSearch is pasted into the SQL text
         * after "where 1=1", so it can start with "and" and must be valid SQL in that position.
         */
        public void createList(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException
        {
                PreparedStatement stmt = null;
                ResultSet rs = null;
                String sql = "";
                int i = 0;

                try
                {
                        // Only the exact pair (0, 0) means unpaged; pageNo 0 with pageSize 10 goes
                        // to the paged branch, where the skip count 10 * (0 - 1) = -10 skips
                        // nothing and the first 10 rows are returned.
                        if ((pageNo == 0) && (pageSize == 0))
                        {
                                // The always-true "1=1" lets an empty strSearch or one beginning
                                // with "and" both form a valid where clause.
                                strSearch = " where 1=1 " + strSearch;
                                // Get info
                                this.recList = new ArrayList();
                                // No order by is added here, so row order is whatever the database
                                // returns unless strSearch supplies one.
                                sql = "select jobid,jobname from trusjob " + strSearch;
                                stmt = con.prepareStatement(sql);
                                rs = stmt.executeQuery();

                                // Each row becomes one Trusjob carrying only the id and name.
                                for (i = 0; rs.next(); i++)
                                {
                                        Trusjob trusjob = new Trusjob();
                                        trusjob.setJobid(rs.getLong("jobid"));
                                        trusjob.setJobname(rs.getString("jobname"));
                                        this.recList.add(trusjob);
                                }

                                // Closing the statement also closes its result set; the finally
                                // block closes it again when an exception skips this line, and
                                // closing an already closed JDBC statement has no effect.
                                stmt.close();
                        }
                        else
                        {
                                // Stored so callers reading the ListImpl fields see the page that
                                // was requested.
                                this.pageNo = pageNo;
                                this.pageSize = pageSize;
                                strSearch = " where 1=1 " + strSearch;
                                // Get record
                                sql = "select count(*) as cnt from trusjob " + strSearch;
                                stmt = con.prepareStatement(sql);
                                rs = stmt.executeQuery();

                                if (rs.next())
                                {
                                        this.recCount = rs.getInt("cnt");
                                }

                                // Closed before stmt is reassigned, so the finally block only
                                // needs to handle the second statement.
                                stmt.close();
                                // Get info
                                this.recList = new ArrayList();
                                // Runs the same filter as the count so that recCount and the page
                                // come from the same set of rows.
                                sql = "select jobid,jobname from trusjob " + strSearch;
                                stmt = con.prepareStatement(sql);
                                rs = stmt.executeQuery();

                                // Moves past the rows of earlier pages by stepping the
                                // forward-only cursor; for pageNo 3 and pageSize 10 this skips 10
                                // * (3 - 1) = 20 rows.
                                for (i = 0; i < (pageSize * (pageNo - 1)); i++)
                                {
                                        rs.next();
                                }

                                // next() is evaluated before the size check, so it reads at most
                                // pageSize rows and stops early on the last page; with 25 matching
                                // rows, page 3 of size 10 yields rows 21 to 25.
                                for (i = 0; (rs.next()) && (i < pageSize); i++)
                                {
                                        Trusjob trusjob = new Trusjob();
                                        trusjob.setJobid(rs.getLong("jobid"));
                                        trusjob.setJobname(rs.getString("jobname"));
                                        this.recList.add(trusjob);
                                }

                                stmt.close();
                        }
                }
                finally
                {
                        // Runs on both success and exception, so the statement opened last is
                        // always released.
                        if (stmt != null)
                        {
                                stmt.close();
                        }
                }
        }
        
        /**
         * Same two modes and paging steps as createList, but the SQL names the table with the
         * alias a and already contains "where 1=1", so strSearch is appended unchanged and may
         * refer to columns as a.jobid or a.jobname.
         */
        public void createList1(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException
        {
                PreparedStatement stmt = null;
                ResultSet rs = null;
                String sql = "";
                int i = 0;

                try
                {
                        if ((pageNo == 0) && (pageSize == 0))
                        {
                                // Get info
                                this.recList = new ArrayList();
                                // Because no prefix is added here, the caller's fragment must
                                // begin with "and" or an "order by", just as in createList.
                                sql = "select a.jobid,a.jobname from trusjob a where 1=1  " + strSearch;                           
                                stmt = con.prepareStatement(sql);
                                rs = stmt.executeQuery();

                                for (i = 0; rs.next(); i++)
                                {
                                        Trusjob trusjob = new Trusjob();
                                        trusjob.setJobid(rs.getLong("jobid"));
                                        trusjob.setJobname(rs.getString("jobname"));                          
                                       
                                        this.recList.add(trusjob);
                                }

                                stmt.close();
                        }
                        else
                        {
                                this.pageNo = pageNo;
                                this.pageSize = pageSize;
                                
                                // Get record
                                sql = "select count(*) as cnt from trusjob a where 1=1  " + strSearch;
                                stmt = con.prepareStatement(sql);
                                rs = stmt.executeQuery();

                                if (rs.next())
                                {
                                        this.recCount = rs.getInt("cnt");
                                }

                                stmt.close();
                                // Get info
                                this.recList = new ArrayList();
                                sql = "select a.jobid,a.jobname from trusjob a where 1=1  " + strSearch;                              
                                stmt = con.prepareStatement(sql);
                                rs = stmt.executeQuery();

                                // Same forward skip as in createList; page 2 of size 15 skips 15
                                // rows and then reads rows 16 to 30.
                                for (i = 0; i < (pageSize * (pageNo - 1)); i++)
                                {
                                        rs.next();
                                }

                                for (i = 0; (rs.next()) && (i < pageSize); i++)
                                {
                                        Trusjob trusjob = new Trusjob();
                                        trusjob.setJobid(rs.getLong("jobid"));
                                        trusjob.setJobname(rs.getString("jobname"));                                     
                                        
                                        this.recList.add(trusjob);
                                }

                                stmt.close();
                        }
                }
                finally
                {
                        if (stmt != null)
                        {
                                stmt.close();
                        }
                }
        }
}
