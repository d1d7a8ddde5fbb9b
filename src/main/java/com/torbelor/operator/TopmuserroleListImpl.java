/*
 * Fills the inherited recList with Topmuserrole objects read from the topmuserrole table, either
 * in full or one page at a time. The short createList overloads supply zero paging values or an
 * empty filter and delegate to the four-argument form. createList1 joins the role and user tables
 * to add names and uses a scrollable cursor to count and position. The static getUserid and
 * getRoleid helpers return the matching ids of one column as a comma-separated string.
 */
package com.torbelor.operator;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * TopmuserroleListImpl.java<br>
 * 操作员角色Container类
 * */
public class TopmuserroleListImpl extends ListImpl {
  public TopmuserroleListImpl() {
  }
  /**
   * 读操作员用户角色表，创建其列表
   * @param con 数据库连接对象
   * @throws SQLException
   */
  public void createList(Connection con) throws SQLException {
    // Zero page number and size mean every row is loaded, with no filter.
    createList(con, 0, 0, "");
  }
  /**
   * 读操作员用户角色表，创建其列表
   *@param  con 数据库连接对象
   *@param  strSearch 查询条件
   *@throws SQLException
   */
  public void createList(Connection con, String strSearch) throws SQLException {
    // Unpaged load restricted by the caller's filter.
    createList(con, 0, 0, strSearch);
  }
  /**
   * 读操作员用户角色表，创建其列表
   *@param  con 数据库连接对象
   *@param  pageNo  所选页码
   *@param  pageSize  每页记录条数
   *@throws SQLException
   */
  public void createList(Connection con, int pageNo, int pageSize) throws
      SQLException {
    // Paged load where the empty filter leaves only "where 1=1".
    createList(con, pageNo, pageSize, "");
  }
  /**
   * 读操作员用户角色表，创建其列表
   *@param  con 数据库连接对象
   *@param  pageNo  所选页码
   *@param  pageSize  每页记录条数
   *@param  strSearch 查询条件
   *@throws SQLException
   */
  public void createList(Connection con, int pageNo, int pageSize,
                         String strSearch) throws SQLException {
    // strSearch is placed after "where 1=1", so it has to be empty or begin with a connective such
    // as " and ...". Closing the statement in finally releases it even when a query throws.
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql_str = "";
    int k = 0;
    Topmuserrole topmuserrole = null;
    try {
      // Unpaged branch: recList is replaced by all matching rows, and pageNo, pageSize and
      // recCount are not touched.
      if (pageNo == 0 && pageSize == 0) {
        strSearch = " where 1=1 " + strSearch;
        recList = new ArrayList();
        sql_str = "select roleid,userid from topmuserrole " + strSearch;
        stmt = con.prepareStatement(sql_str);
        rs = stmt.executeQuery();
        k = 0;
        while (rs.next()) {
          topmuserrole = new Topmuserrole();
          topmuserrole.setRoleid(rs.getLong("roleid"));
          topmuserrole.setUserid(rs.getLong("userid"));
          recList.add(topmuserrole);
          k++;
        }
        stmt.close();
        return;
      }
      this.pageNo = pageNo;
      this.pageSize = pageSize;
      //获取满足条件的记录总数
      strSearch = " where 1=1 " + strSearch;
      // The count runs before the page query, so recCount reflects the whole filtered set rather
      // than the page.
      sql_str = "select count(*) as cnt from topmuserrole " + strSearch;
      stmt = con.prepareStatement(sql_str);
      rs = stmt.executeQuery();
      if (rs.next()) {
        recCount = rs.getInt("cnt");
      }
      stmt.close();
      //取当前页的记录
      recList = new ArrayList();
      sql_str = "select roleid,userid from topmuserrole " + strSearch;
      stmt = con.prepareStatement(sql_str);
      rs = stmt.executeQuery();
      // Skips pageSize*(pageNo-1) rows one by one: page 2 of size 20 skips 20 rows and starts at
      // row 21. A pageNo of 1 or 0 skips nothing. Skipping past the end only leaves the loop below
      // with no rows.
      for (k = 0; k < pageSize * (pageNo - 1); k++) {
        rs.next();
      }
      k = 0;
      // Stops at whichever comes first, the end of the results or pageSize rows; the last page may
      // therefore hold fewer rows.
      while (rs.next() && k < pageSize) {
        topmuserrole = new Topmuserrole();
        topmuserrole.setRoleid(rs.getLong("roleid"));
        topmuserrole.setUserid(rs.getLong("userid"));
        recList.add(topmuserrole);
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
   * 读操作员用户角色表，创建其列表
   * @param con 数据库连接
   * @param pageNo 所选页码
   * @param pageSize 每页记录条数
   * @param strSearch 查询条件
   * @throws SQLException
   */
  public void createList1(Connection con, int pageNo, int pageSize,
                          String strSearch) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql_str = "";
    int k = 0;
    Topmuserrole topmuserrole = null;
    try {
      // Unpaged joined load; because of the left joins, rolename or username is null where no
      // matching role or user row exists.
      if (pageNo == 0 && pageSize == 0) {
        recList = new ArrayList();
        sql_str =
            "select a.roleid,b.rolename,a.userid,c.username from topmuserrole a left join topmrole b on a.roleid=b.roleid "
            + "left join topmuser c on a.userid=c.userid where 1=1 " +
            strSearch;
        stmt = con.prepareStatement(sql_str);
        rs = stmt.executeQuery();
        k = 0;
        while (rs.next()) {
          topmuserrole = new Topmuserrole();
          topmuserrole.setRoleid(rs.getLong("roleid"));
          topmuserrole.setUserid(rs.getLong("userid"));
          topmuserrole.setRolename(rs.getString("rolename"));
          topmuserrole.setUsername(rs.getString("username"));
          recList.add(topmuserrole);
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
          "select a.roleid,b.rolename,a.userid,c.username from topmuserrole a left join topmrole b on a.roleid=b.roleid "
          + "left join topmuser c on a.userid=c.userid where 1=1 " + strSearch;
      // 1004 and 1007 are JDBC's TYPE_SCROLL_INSENSITIVE and CONCUR_READ_ONLY. The cursor must be
      // scrollable for last, beforeFirst and absolute to work.
      stmt = con.prepareStatement(sql_str, 1004, 1007);
      rs = stmt.executeQuery();
      rs.last();
      // The row number of the last row is the total count, and an empty result gives 0. This
      // replaces the separate count query used in createList.
      recCount = rs.getRow();
      // An offset of zero rewinds before the first row. Otherwise the cursor sits on the last row
      // of the previous page: page 3 of size 10 calls absolute(20), so the next() below reads row
      // 21.
      if (pageSize * (pageNo - 1) == 0) {
        rs.beforeFirst();
      }
      else {
        rs.absolute(pageSize * (pageNo - 1));
      }
      k = 0;
      while (rs.next() && k < pageSize) {
        topmuserrole = new Topmuserrole();
        topmuserrole.setRoleid(rs.getLong("roleid"));
        topmuserrole.setUserid(rs.getLong("userid"));
        topmuserrole.setRolename(rs.getString("rolename"));
        topmuserrole.setUsername(rs.getString("username"));
        recList.add(topmuserrole);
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
   * 取操作员用户编码的拼装字串
   * @param con 数据库连接对象
   * @param strSearch 查询条件
   * @return userid 得到的操作员用户编码的拼装字串
   * @throws SQLException
   */
  public static String getUserid(Connection con, String strSearch) throws
      SQLException {
    // Collects each matching userid in result order, duplicates included, and joins them with
    // commas: rows 3 and 7 give "3,7", and no rows give "".
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql_str = "";
    String userid = "";
    try {
      strSearch = " where 1=1 " + strSearch;
      sql_str = "select userid,roleid from topmuserrole " + strSearch;
      stmt = con.prepareStatement(sql_str);
      rs = stmt.executeQuery();
      while (rs.next()) {
        userid += "," + rs.getLong("userid");
      }
      stmt.close();
      if (!"".equals(userid)) {
        userid = userid.substring(1);
      }
      return userid;
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
  }

  /**
   * 取操作员角色编码的拼装字串
   * @param con 数据库连接对象
   * @param strSearch 查询条件
   * @return roleid 得到的操作员角色编码的拼装字串
   * @throws SQLException
   */
  public static String getRoleid(Connection con, String strSearch) throws
      SQLException {
    // Same joining as getUserid, applied to the roleid column.
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql_str = "";
    String roleid = "";
    try {
      strSearch = " where 1=1 " + strSearch;
      sql_str = "select roleid,userid from topmuserrole " + strSearch;
      stmt = con.prepareStatement(sql_str);
      rs = stmt.executeQuery();
      while (rs.next()) {
        roleid += "," + rs.getLong("roleid");
      }
      stmt.close();
      // The leading comma added before the first value is removed, unless nothing matched.
      if (!"".equals(roleid)) {
        roleid = roleid.substring(1);
      }
      return roleid;
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
  }
}
