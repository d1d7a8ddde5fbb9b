/*
 * Fills the inherited recList with Topmfunction objects read from topmfunction, optionally
 * filtered and paged. The three short createList overloads forward to the four-argument one with
 * zeros for paging and an empty filter. strSearch is appended after where 1=1, so a non-empty
 * filter must begin with a joiner such as and. Paged calls set the inherited pageNo, pageSize and
 * recCount. createList pages by skipping rows forward, while createList1 joins topmmodule for
 * module names and pages with a scrollable cursor.
 */
package com.torbelor.operator;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TopmfunctionListImpl extends ListImpl
{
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

  public void createList(Connection con, int pageNo, int pageSize)
    throws SQLException
  {
    createList(con, pageNo, pageSize, "");
  }

  /**
   * Passing 0 for both pageNo and pageSize loads every matching row and leaves the paging fields
   * alone. Any other pair is treated as a page request, with pages numbered from 1.
   */
  public void createList(Connection con, int pageNo, int pageSize, String strSearch)
    throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";
    int i = 0;
    try {
      if ((pageNo == 0) && (pageSize == 0))
      {
        strSearch = " where 1=1 " + strSearch;

        // A fresh list replaces any earlier result, so repeated calls never mix rows.
        this.recList = new ArrayList();
        sql = "select functionid,moduleid,functionname,url,filename,description from topmfunction " + strSearch;
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        i = 0;
        while (rs.next()) {
          Topmfunction topmfunction = new Topmfunction();
          topmfunction.setFunctionid(rs.getString("functionid"));
          topmfunction.setModuleid(rs.getString("moduleid"));
          topmfunction.setFunctionname(rs.getString("functionname"));
          topmfunction.setUrl(rs.getString("url"));
          topmfunction.setFilename(rs.getString("filename"));
          topmfunction.setDescription(rs.getString("description"));
          this.recList.add(topmfunction);
          ++i;
        }
        stmt.close();
        return;
      }

      this.pageNo = pageNo;
      this.pageSize = pageSize;
      strSearch = " where 1=1 " + strSearch;

      // The total is counted with a separate query before the page is read, so recCount covers all
      // matching rows and not just this page.
      sql = "select count(*) as cnt from topmfunction " + strSearch;
      stmt = con.prepareStatement(sql);
      rs = stmt.executeQuery();
      if (rs.next()) {
        this.recCount = rs.getInt("cnt");
      }
      stmt.close();

      this.recList = new ArrayList();
      sql = "select functionid,moduleid,functionname,url,filename,description from topmfunction " + strSearch;
      stmt = con.prepareStatement(sql);
      rs = stmt.executeQuery();
      // Steps past earlier pages one row at a time. For pageNo 3 with pageSize 10 it skips 20
      // rows, and the next loop reads rows 21 to 30, stopping early if the result runs out.
      for (i = 0; i < pageSize * (pageNo - 1); ++i) {
        rs.next();
      }
      for (i = 0; (rs.next()) && (i < pageSize); ++i) {
        Topmfunction topmfunction = new Topmfunction();
        topmfunction.setFunctionid(rs.getString("functionid"));
        topmfunction.setModuleid(rs.getString("moduleid"));
        topmfunction.setFunctionname(rs.getString("functionname"));
        topmfunction.setUrl(rs.getString("url"));
        topmfunction.setFilename(rs.getString("filename"));
        topmfunction.setDescription(rs.getString("description"));
        this.recList.add(topmfunction);
      }
      stmt.close();
    } finally {
      if (stmt != null)
        stmt.close();
    }
  }

  /**
   * Like createList, but it left-joins topmmodule so each item also carries modulename, and rows
   * without a matching module still appear. A filter column that exists in both tables, such as
   * moduleid, needs its a. or b. alias.
   */
  public void createList1(Connection con, int pageNo, int pageSize, String strSearch)
    throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";
    int i = 0;
    try {
      if ((pageNo == 0) && (pageSize == 0))
      {
        this.recList = new ArrayList();
        sql = "select a.functionid,a.functionname,a.url,a.filename,a.description,a.moduleid,b.modulename from topmfunction a left join topmmodule b on a.moduleid=b.moduleid where 1=1 " + strSearch;
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        i = 0;
        while (rs.next()) {
          Topmfunction topmfunction = new Topmfunction();
          topmfunction.setFunctionid(rs.getString("functionid"));
          topmfunction.setModuleid(rs.getString("moduleid"));
          topmfunction.setFunctionname(rs.getString("functionname"));
          topmfunction.setUrl(rs.getString("url"));
          topmfunction.setFilename(rs.getString("filename"));
          topmfunction.setDescription(rs.getString("description"));
          topmfunction.setModulename(rs.getString("modulename"));
          this.recList.add(topmfunction);
          ++i;
        }
        stmt.close();
        return;
      }

      this.pageNo = pageNo;
      this.pageSize = pageSize;

      this.recList = new ArrayList();
      sql = "select a.functionid,a.functionname,a.url,a.filename,a.description,a.moduleid,b.modulename from topmfunction a left join topmmodule b on a.moduleid=b.moduleid where 1=1 " + strSearch;
      // 1004 and 1007 are ResultSet.TYPE_SCROLL_INSENSITIVE and CONCUR_READ_ONLY. The scrollable
      // cursor is what lets last and absolute work below.
      stmt = con.prepareStatement(sql, 1004, 1007);
      rs = stmt.executeQuery();
      // Moving to the last row and reading its number gives the total from the same query, in
      // place of the separate count used by createList. On an empty result the total is 0.
      rs.last();
      this.recCount = rs.getRow();
      // The first page starts from beforeFirst. Otherwise the cursor is placed on the last row of
      // the previous page: pageNo 3 with pageSize 10 gives absolute(20), so next() reads row 21.
      if (pageSize * (pageNo - 1) == 0)
        rs.beforeFirst();
      else {
        rs.absolute(pageSize * (pageNo - 1));
      }
      for (i = 0; (rs.next()) && (i < pageSize); ++i) {
        Topmfunction topmfunction = new Topmfunction();
        topmfunction.setFunctionid(rs.getString("functionid"));
        topmfunction.setModuleid(rs.getString("moduleid"));
        topmfunction.setFunctionname(rs.getString("functionname"));
        topmfunction.setUrl(rs.getString("url"));
        topmfunction.setFilename(rs.getString("filename"));
        topmfunction.setDescription(rs.getString("description"));
        topmfunction.setModulename(rs.getString("modulename"));
        this.recList.add(topmfunction);
      }

      stmt.close();
    }
    finally
    {
      if (stmt != null)
        stmt.close();
    }
  }
}
