/*
 * Adds bulk export and purge of topmlog rows up to a cutoff time on top of TopmlogImpl. export
 * joins each log to its module, type and staff rows and writes them as CSV text with a header
 * line, escaping text columns through csv. delete removes rows by the same createdate<=cutoff
 * rule.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class Topmlog extends TopmlogImpl
{
  public static StringBuffer export(Connection con, Timestamp createdate)
    throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";
    int i = 0;
    StringBuffer str = new StringBuffer();
    try {
      // These are inner joins, so a log whose module, type or staff row is missing is left out of
      // the export.
      sql = "select a.logid,a.operation,a.remark1,a.remark2,a.result,a.createdate,a.description,a.moduleid,b.modulename,a.typeid,c.typename,a.staffid,d.staffname from topmlog a,topmmodule b,tcmmtype c,topmstaff d where 1=1 " + " and a.moduleid=b.moduleid" + " and a.typeid=c.typeid" + " and a.staffid=d.staffid" + " and a.createdate<=?";
      stmt = con.prepareStatement(sql);
      stmt.setTimestamp(1, createdate);
      rs = stmt.executeQuery();
      i = 0;
      str.append("日志ID,操作,备注1,备注2,结果,时间,描述,功能ID,功能名,类型ID,类型名,人员ID,姓名 \r\n");
      while (rs.next()) {
        // Numeric columns are written as read, so a SQL NULL id shows as 0. Text columns go
        // through csv, and each row ends with CR LF.
        str.append(rs.getLong("logid") + "," + csv(rs.getString("operation")) + "," + csv(rs.getString("remark1")) + "," + csv(rs.getString("remark2")) + "," + csv(rs.getString("result")) + "," + rs.getTimestamp("createdate") + "," + csv(rs.getString("description")) + "," + csv(rs.getString("moduleid")) + "," + csv(rs.getString("modulename")) + "," + rs.getInt("typeid") + "," + csv(rs.getString("typename")) + "," + rs.getLong("staffid") + "," + csv(rs.getString("staffname")) + "\r\n");
      }

      stmt.close();
      return str;
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
  }

  /**
   * Returns s unchanged unless it contains a comma, quote, CR or LF. In that case it wraps the
   * value in quotes and doubles any inner quotes, so a,"b becomes "a,""b". A null input comes back
   * as null and appears as the text null once concatenated.
   */
  public static String csv(String s)
  {
    if (s == null || (s.indexOf(',') < 0 && s.indexOf('"') < 0 && s.indexOf('\n') < 0 && s.indexOf('\r') < 0))
      return s;
    return "\"" + s.replace("\"", "\"\"") + "\"";
  }

  /**
   * Uses the same cutoff as export but no joins, so it also removes logs that the export skipped.
   * Returns the number of rows deleted.
   */
  public static int delete(Connection con, Timestamp createdate)
    throws SQLException
  {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;
    try {
      sql = "delete from topmlog where createdate<=?";
      stmt = con.prepareStatement(sql);
      stmt.setTimestamp(1, createdate);
      cnt = stmt.executeUpdate();
      stmt.close();
    } finally {
      if (stmt != null)
        stmt.close();
    }
    return cnt;
  }
}
