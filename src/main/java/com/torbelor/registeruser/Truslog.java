/*
 * Adds bulk operations on the truslog table, keyed on a cutoff timestamp, to the single-row record
 * class TruslogImpl. export joins each log row with its module, type and user names and returns
 * the rows as comma-separated text with a header line. delete removes every log row whose
 * createdate is at or before the same kind of cutoff and returns the number of rows removed. Both
 * methods are static and run on a connection supplied by the caller.
 */
package com.torbelor.registeruser;

import com.torbelor.operator.Topmlog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Record type used for truslog rows; TruslogListImpl builds its list entries as instances of this
 * class.
 */
public class Truslog extends TruslogImpl
{
        /**
         * Export
         *
         * @param con
         * @param createdate
         *
         * @return
         *
         * @throws SQLException
         */
        public static StringBuffer export(Connection con, java.sql.Timestamp createdate) throws SQLException
        {
                PreparedStatement stmt = null;
                ResultSet rs = null;
                String sql = "";
                int i = 0;
                StringBuffer buf = new StringBuffer();

                try
                {
                        // The comma joins with equality conditions act as inner joins, so a log
                        // row whose moduleid, typeid or userid has no match in trusmodule,
                        // tcmmtype or trususer is left out of the export.
                        sql = "select a.logid,a.operation,a.remark1,a.remark2,a.result,a.createdate,a.description,a.moduleid,b.modulename,a.typeid,c.typename,a.userid,d.username from truslog a,trusmodule b,tcmmtype c,trususer d where 1=1  and a.moduleid=b.moduleid and a.typeid=c.typeid and a.userid=d.userid and a.createdate<=?";
                        stmt = con.prepareStatement(sql);
                        // The comparison is <=, so rows stamped exactly at the cutoff are
                        // included.
                        stmt.setTimestamp(1, createdate);
                        rs = stmt.executeQuery();

                        // The header names 13 columns in the same order as the values appended for
                        // each row below, and every line ends with CRLF.
                        buf.append("日志ID,操作,备注1,备注2,结果,时间,描述,功能ID,功能名,类型ID,类型名,用户ID,用户名 \r\n");

                        for (i = 0; rs.next(); i++)
                        {
                                // Text columns go through Topmlog.csv before they are appended,
                                // while numeric and timestamp values are written directly by
                                // string concatenation. A SQL NULL in typeid or userid comes out
                                // as 0, because getInt and getLong return 0 for NULL.
                                buf.append(rs.getLong("logid") + "," + Topmlog.csv(rs.getString("operation")) + "," + Topmlog.csv(rs.getString("remark1")) + "," + Topmlog.csv(rs.getString("remark2")) + "," + Topmlog.csv(rs.getString("result")) + "," + rs.getTimestamp("createdate") + "," + Topmlog.csv(rs.getString("description")) + "," + Topmlog.csv(rs.getString("moduleid")) + "," + Topmlog.csv(rs.getString("modulename")) + "," + rs.getInt("typeid") + "," + Topmlog.csv(rs.getString("typename")) + "," + rs.getLong("userid") + "," + Topmlog.csv(rs.getString("username")) + "\r\n");
                        }

                        stmt.close();
                }
                finally
                {
                        if (stmt != null)
                        {
                                stmt.close();
                        }
                }

                // Returns the whole export as one in-memory buffer; with no matching rows it holds
                // only the header line.
                return buf;
        }

        /**
         * Delete
         *
         * @param con
         * @param createdate
         *
         * @return
         *
         * @throws SQLException
         */
        public static int delete(Connection con, java.sql.Timestamp createdate) throws SQLException
        {
                PreparedStatement stmt = null;
                String sql = "";
                int cnt = 0;

                try
                {
                        // Uses the same <= cutoff as export but no joins, so it removes every log
                        // row at or before the timestamp, including rows export omitted for
                        // lacking a matching module, type or user.
                        sql = "delete from truslog where createdate<=?";
                        stmt = con.prepareStatement(sql);
                        stmt.setTimestamp(1, createdate);
                        // executeUpdate returns the number of rows deleted, 0 when none match.
                        cnt = stmt.executeUpdate();
                        stmt.close();
                }
                finally
                {
                        if (stmt != null)
                        {
                                stmt.close();
                        }
                }

                return cnt;
        }
}
