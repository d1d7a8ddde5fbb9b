/*
 * Loads rows of the topmuserfunction table into the inherited recList as Topmuserfunction objects,
 * either all at once or one page at a time. The three short createList overloads pass zeros or an
 * empty filter to the four-argument form. createList1 pages the same way over a join that also
 * brings in function and user names. Both paging paths set the inherited pageNo, pageSize and
 * recCount fields that callers read afterwards. The static getUserid and getFunctionid helpers
 * instead return the matching ids as one comma-joined string.
 */
package com.torbelor.operator;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * TopmuserfunctionListImpl.java<br>
 * 操作员功能Container类
 */
public class TopmuserfunctionListImpl extends ListImpl {

  public TopmuserfunctionListImpl() {
  }

  /**
   * 读操作员功能表，创建其列表
   * @param  con 数据库连接对象
   * @throws SQLException
   */
  public void createList(Connection con) throws SQLException {
    // A page number and page size of zero select the unpaged branch, so every row is loaded.
    createList(con, 0, 0, "");
  }

  /**
   * 读操作员功能表，创建其列表
   *@param  con 数据库连接对象
   *@param  strSearch  查询条件
   *@throws SQLException
   */
  public void createList(Connection con, String strSearch) throws SQLException {
    // Same unpaged load, narrowed by the caller's filter.
    createList(con, 0, 0, strSearch);
  }

  /**
   * 读操作员功能表，创建其列表
   *@param  con 数据库连接对象
   *@param  pageNo  所选页码
   *@param  pageSize  每页记录条数
   *@throws SQLException
   */
  public void createList(Connection con, int pageNo, int pageSize)
    throws SQLException {
    // Paged load with no filter; the empty string leaves only the always-true where clause.
    createList(con, pageNo, pageSize, "");
  }

  /**
   * 读操作员功能表，创建其列表，
   */
  public void createList(Connection con, int pageNo, int pageSize,
                         String strSearch) throws SQLException {
    // The statement is closed inside the try and again in finally, so it is released whether the
    // query succeeds or throws. strSearch is appended after "where 1=1", so it must be empty or
    // start with a connective such as " and ...".
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql_str = "";
    int k = 0;
    Topmuserfunction topmuserfunction = null;
    try {
      // Both values zero means no paging: recList is rebuilt from every matching row, while
      // recCount, pageNo and pageSize keep whatever values they held before.
      if (pageNo == 0 && pageSize == 0) {
        strSearch = " where 1=1 " + strSearch;
        recList = new ArrayList();
        sql_str = "select functionid,userid,powerid from topmuserfunction " +
            strSearch;
        stmt = con.prepareStatement(sql_str);
        rs = stmt.executeQuery();
        k = 0;
        while (rs.next()) {
          topmuserfunction = new Topmuserfunction();
          topmuserfunction.setFunctionid(rs.getString("functionid"));
          topmuserfunction.setUserid(rs.getLong("userid"));
          topmuserfunction.setPowerid(rs.getInt("powerid"));
          recList.add(topmuserfunction);
          k++;
        }
        stmt.close();
        return;
      }
      this.pageNo = pageNo;
      this.pageSize = pageSize;
      //获取满足条件的记录总数
      strSearch = " where 1=1 " + strSearch;
      // The total number of matches goes into recCount before the page itself is read, so callers
      // can work out how many pages there are.
      sql_str = "select count(*) as cnt from topmuserfunction " + strSearch;
      stmt = con.prepareStatement(sql_str);
      rs = stmt.executeQuery();
      if (rs.next()) {
        recCount = rs.getInt("cnt");
      }
      stmt.close();
      //取当前页的记录
      recList = new ArrayList();
      sql_str = "select functionid,userid,powerid from topmuserfunction " +
          strSearch;
      stmt = con.prepareStatement(sql_str);
      rs = stmt.executeQuery();
      // Forward-only skip over the earlier pages: pageNo 3 with pageSize 10 skips 20 rows, so rows
      // 21 to 30 are read next. With pageNo 1 or 0 the bound is zero or negative, and nothing is
      // skipped. The result of next() is ignored, so a page past the end simply leaves recList
      // empty.
      for (k = 0; k < pageSize * (pageNo - 1); k++) {
        rs.next();
      }
      k = 0;
      // next() is tested before the counter, so the loop stops at the end of the results or after
      // pageSize rows. For example, with recCount 25, page 3 of size 10 adds only 5 rows.
      while (rs.next() && k < pageSize) {
        topmuserfunction = new Topmuserfunction();
        topmuserfunction.setFunctionid(rs.getString("functionid"));
        topmuserfunction.setUserid(rs.getLong("userid"));
        topmuserfunction.setPowerid(rs.getInt("powerid"));
        recList.add(topmuserfunction);
        k++;
      }
      stmt.close();
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
  }

  /**
   * 读操作员功能表，创建其列表，
   */
  public void createList1(Connection con, int pageNo, int pageSize,
                          String strSearch) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql_str = "";
    int k = 0;
    Topmuserfunction topmuserfunction = null;
    try {
      // Unpaged branch of the joined query. The left joins keep assignment rows whose function or
      // user has no match, and those names come back null.
      if (pageNo == 0 && pageSize == 0) {
        recList = new ArrayList();
        sql_str =
            "select a.functionid,b.functionname,a.userid,c.username,a.powerid from topmuserfunction a left join topmfunction b on a.functionid=b.functionid "
            + "left join topmuser c on a.userid=c.userid where 1=1 " +
            strSearch;
        stmt = con.prepareStatement(sql_str);
        rs = stmt.executeQuery();
        k = 0;
        while (rs.next()) {
          topmuserfunction = new Topmuserfunction();
          topmuserfunction.setFunctionid(rs.getString("functionid"));
          topmuserfunction.setUserid(rs.getLong("userid"));
          topmuserfunction.setFunctionname(rs.getString("functionname"));
          topmuserfunction.setUsername(rs.getString("username"));
          topmuserfunction.setPowerid(rs.getInt("powerid"));
          recList.add(topmuserfunction);
          k++;
        }
        stmt.close();
        return;
      }
      this.pageNo = pageNo;
      this.pageSize = pageSize;
      //取当前页的记录
      recList = new ArrayList();
      sql_str =
          "select a.functionid,b.functionname,a.userid,c.username,a.powerid from topmuserfunction a left join topmfunction b on a.functionid=b.functionid "
          + "left join topmuser c on a.userid=c.userid where 1=1 " +
          strSearch;
      // 1004 and 1007 are JDBC's TYPE_SCROLL_INSENSITIVE and CONCUR_READ_ONLY. They give a
      // scrollable cursor, so the total comes from the last row number instead of a separate count
      // query.
      stmt = con.prepareStatement(sql_str, 1004, 1007);
      rs = stmt.executeQuery();
      rs.last();
      // getRow returns 0 when there is no current row, so an empty result gives recCount 0.
      recCount = rs.getRow();
      // The cursor is placed on the last row of the previous page, so the next() below lands on
      // the first row of this page. For example, pageNo 2 with size 10 calls absolute(10), and row
      // 11 is read first. An offset of 0 rewinds with beforeFirst instead.
      if (pageSize * (pageNo - 1) == 0) {
        rs.beforeFirst();
      }
      else {
        rs.absolute(pageSize * (pageNo - 1));
      }
      k = 0;
      while (rs.next() && k < pageSize) {
        topmuserfunction = new Topmuserfunction();
        topmuserfunction.setFunctionid(rs.getString("functionid"));
        topmuserfunction.setUserid(rs.getLong("userid"));
        topmuserfunction.setFunctionname(rs.getString("functionname"));
        topmuserfunction.setUsername(rs.getString("username"));
        topmuserfunction.setPowerid(rs.getInt("powerid"));
        recList.add(topmuserfunction);
        k++;
      }
      stmt.close();
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
  }

  /**
   * Returns the userid of each matching row joined by commas, in result order and with duplicates
   * kept. For example, rows 5 and 8 give "5,8", and no rows give an empty string.
   */
  public static String getUserid(Connection con, String strSearch) throws
      SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql_str = "";
    String Userid = "";
    try {
      strSearch = " where 1=1 " + strSearch;
      sql_str = "select userid,functionid from topmuserfunction " + strSearch;
      stmt = con.prepareStatement(sql_str);
      rs = stmt.executeQuery();
      while (rs.next()) {
        // Each value gets a leading comma, and the first comma is cut off after the loop.
        Userid += "," + rs.getLong("userid");
      }
      stmt.close();
      if (!"".equals(Userid)) {
        Userid = Userid.substring(1);
      }
      return Userid;
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
  }

  /**
   * Works like getUserid, but each functionid is wrapped in single quotes: rows F1 and F2 give
   * 'F1','F2'.
   */
  public static String getFunctionid(Connection con, String strSearch) throws
      SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql_str = "";
    String Functionid = "";
    try {
      strSearch = " where 1=1 " + strSearch;
      sql_str = "select functionid,userid from topmuserfunction " + strSearch;
      stmt = con.prepareStatement(sql_str);
      rs = stmt.executeQuery();
      while (rs.next()) {
        Functionid = Functionid + "," + "'" + rs.getString("functionid") + "'";
      }
      stmt.close();
      if (!"".equals(Functionid)) {
        Functionid = Functionid.substring(1);
      }
      return Functionid;
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
  }
}
