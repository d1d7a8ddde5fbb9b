/*
 * Loads truslog rows into the inherited recList as Truslog objects, either all matching rows or a
 * single page of them. The shorter createList overloads forward to the four-argument createList,
 * where pageNo and pageSize both equal to 0 mean "no paging". createList reads only the ten
 * truslog columns and pages with a count query plus a forward-only skip. createList1 left-joins
 * the module, type and user tables to fill the name fields as well, and pages with a scrollable
 * cursor that provides both the total and the page position from a single query. Each call
 * replaces recList, and paged calls also set the inherited pageNo, pageSize and recCount.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The list and paging fields it writes are inherited from ListImpl; each entry added is a Truslog.
 */
public class TruslogListImpl extends ListImpl
{
        /**
         * Loads every truslog row, unfiltered and unpaged.
         */
        public void createList(Connection con) throws SQLException
        {
                createList(con, 0, 0, "");
        }

        /**
         * strSearch is placed after "where 1=1", so it must be empty or begin with "and" (or
         * another clause valid there).
         */
        public void createList(Connection con, String strSearch) throws SQLException
        {
                createList(con, 0, 0, strSearch);
        }

        public void createList(Connection con, int pageNo, int pageSize) throws SQLException
        {
                createList(con, pageNo, pageSize, "");
        }

        /**
         * Base loader: the pair (0, 0) selects the full load, and any other pair selects paging,
         * with pageNo counting from 1.
         */
        public void createList(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException
        {
                PreparedStatement stmt = null;
                ResultSet rs = null;
                String sql = "";
                int i = 0;

                try
                {
                        // Only both values at 0 skip paging; pageSize 0 with pageNo 2 enters the
                        // paged branch and returns an empty page, because the read loop stops at i
                        // < 0.
                        if ((pageNo == 0) && (pageSize == 0))
                        {
                                strSearch = " where 1=1 " + strSearch;

                                // Get info
                                recList = new ArrayList();
                                // The name fields are not selected here, so entries from
                                // createList have null modulename, typename and username.
                                sql = "select logid,moduleid,typeid,userid,operation,remark1,remark2,result,createdate,description from truslog " + strSearch;
                                stmt = con.prepareStatement(sql);
                                rs = stmt.executeQuery();

                                for (i = 0; rs.next(); i++)
                                {
                                        Truslog truslog = new Truslog();
                                        truslog.setLogid(rs.getLong("logid"));
                                        truslog.setModuleid(rs.getString("moduleid"));
                                        truslog.setTypeid(rs.getInt("typeid"));
                                        truslog.setUserid(rs.getLong("userid"));
                                        truslog.setOperation(rs.getString("operation"));
                                        truslog.setRemark1(rs.getString("remark1"));
                                        truslog.setRemark2(rs.getString("remark2"));
                                        truslog.setResult(rs.getString("result"));
                                        truslog.setCreatedate(rs.getTimestamp("createdate"));
                                        truslog.setDescription(rs.getString("description"));
                                        recList.add(truslog);
                                }

                                stmt.close();
                        }
                        else
                        {
                                this.pageNo = pageNo;
                                this.pageSize = pageSize;
                                strSearch = " where 1=1 " + strSearch;

                                // Get record
                                sql = "select count(*) as cnt from truslog " + strSearch;
                                stmt = con.prepareStatement(sql);
                                rs = stmt.executeQuery();

                                if (rs.next())
                                {
                                        recCount = rs.getInt("cnt");
                                }

                                stmt.close();

                                // Get info
                                recList = new ArrayList();
                                // Re-runs the same filter after the count, which takes a second
                                // round trip to the database.
                                sql = "select logid,moduleid,typeid,userid,operation,remark1,remark2,result,createdate,description from truslog " + strSearch;
                                stmt = con.prepareStatement(sql);
                                rs = stmt.executeQuery();

                                // Steps the cursor past earlier pages; page 4 of size 20 skips 20
                                // * 3 = 60 rows.
                                for (i = 0; i < (pageSize * (pageNo - 1)); i++)
                                {
                                        rs.next();
                                }

                                // Reads at most pageSize rows and ends early once the result set
                                // runs out.
                                for (i = 0; (rs.next()) && (i < pageSize); i++)
                                {
                                        Truslog truslog = new Truslog();
                                        truslog.setLogid(rs.getLong("logid"));
                                        truslog.setModuleid(rs.getString("moduleid"));
                                        truslog.setTypeid(rs.getInt("typeid"));
                                        truslog.setUserid(rs.getLong("userid"));
                                        truslog.setOperation(rs.getString("operation"));
                                        truslog.setRemark1(rs.getString("remark1"));
                                        truslog.setRemark2(rs.getString("remark2"));
                                        truslog.setResult(rs.getString("result"));
                                        truslog.setCreatedate(rs.getTimestamp("createdate"));
                                        truslog.setDescription(rs.getString("description"));
                                        recList.add(truslog);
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

        /**
         * Same modes as createList, but each entry also receives modulename, typename and
         * username. strSearch follows the built-in "where 1=1" unchanged, so it may refer to
         * columns through the aliases a, b, c and d.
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
                                recList = new ArrayList();
                                // Left joins keep log rows that have no matching module, type or
                                // user; for those rows the name columns come back as NULL and the
                                // matching fields stay null.
                                sql = "select a.logid,a.operation,a.remark1,a.remark2,a.result,a.createdate,a.description,a.moduleid,b.modulename,a.typeid,c.typename,a.userid,d.username from truslog a left join trusmodule b on a.moduleid=b.moduleid left join tcmmtype c on a.typeid=c.typeid left join trususer d on a.userid=d.userid where 1=1 " + strSearch;

                                stmt = con.prepareStatement(sql);
                                rs = stmt.executeQuery();

                                for (i = 0; rs.next(); i++)
                                {
                                        Truslog truslog = new Truslog();
                                        truslog.setLogid(rs.getLong("logid"));
                                        truslog.setModuleid(rs.getString("moduleid"));
                                        truslog.setTypeid(rs.getInt("typeid"));
                                        truslog.setUserid(rs.getLong("userid"));
                                        truslog.setOperation(rs.getString("operation"));
                                        truslog.setRemark1(rs.getString("remark1"));
                                        truslog.setRemark2(rs.getString("remark2"));
                                        truslog.setResult(rs.getString("result"));
                                        truslog.setCreatedate(rs.getTimestamp("createdate"));
                                        truslog.setDescription(rs.getString("description"));
                                        truslog.setModulename(rs.getString("modulename"));
                                        truslog.setTypename(rs.getString("typename"));
                                        truslog.setUsername(rs.getString("username"));
                                        recList.add(truslog);
                                }

                                stmt.close();
                        }
                        else
                        {
                                // Unlike createList, no separate count query runs here; recCount
                                // is taken from the cursor below.
                                this.pageNo = pageNo;
                                this.pageSize = pageSize;
                                // Get info
                                recList = new ArrayList();
                                sql = "select a.logid,a.operation,a.remark1,a.remark2,a.result,a.createdate,a.description,a.moduleid,b.modulename,a.typeid,c.typename,a.userid,d.username from truslog a left join trusmodule b on a.moduleid=b.moduleid left join tcmmtype c on a.typeid=c.typeid left join trususer d on a.userid=d.userid where 1=1 " + strSearch;
                                // A scrollable cursor is required for last, getRow, beforeFirst
                                // and absolute below; the default forward-only type does not
                                // support them.
                                stmt = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                            ResultSet.CONCUR_READ_ONLY);
                                rs = stmt.executeQuery();
                                // Moving to the last row makes getRow return the total row count,
                                // and 0 when the result is empty because there is then no current
                                // row.
                                rs.last();
                                recCount = rs.getRow();
                                
                                // The offset is the number of rows on earlier pages. For offset 0
                                // the cursor goes before the first row; otherwise it goes to row
                                // number offset, so the next() below reads row offset + 1. For
                                // page 3 of size 10, absolute(20) leaves the first read at row 21.
                                if (((pageSize * (pageNo - 1))==0))
                                        rs.beforeFirst();
                                else
                                        rs.absolute((pageSize * (pageNo - 1)));
                                
                                // If the offset is at or beyond the last row, next() returns false
                                // at once and recList stays empty.
                                for (i = 0; (rs.next()) && (i < pageSize); i++)
                                {
                                        Truslog truslog = new Truslog();
                                        truslog.setLogid(rs.getLong("logid"));
                                        truslog.setModuleid(rs.getString("moduleid"));
                                        truslog.setTypeid(rs.getInt("typeid"));
                                        truslog.setUserid(rs.getLong("userid"));
                                        truslog.setOperation(rs.getString("operation"));
                                        truslog.setRemark1(rs.getString("remark1"));
                                        truslog.setRemark2(rs.getString("remark2"));
                                        truslog.setResult(rs.getString("result"));
                                        truslog.setCreatedate(rs.getTimestamp("createdate"));
                                        truslog.setDescription(rs.getString("description"));
                                        truslog.setModulename(rs.getString("modulename"));
                                        truslog.setTypename(rs.getString("typename"));
                                        truslog.setUsername(rs.getString("username"));
                                        recList.add(truslog);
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
