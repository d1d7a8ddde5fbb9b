/*
 * Fills the inherited recList with Truseducation objects read from the truseducation table, either
 * every matching row or one page of them. The three shorter createList overloads pass zeros and an
 * empty filter on to the four-argument version. When pageNo and pageSize are both zero it returns
 * right after reading all rows. Otherwise it records the paging values, sets recCount from a count
 * query and reads only the requested page by stepping the cursor. createList1 follows the same
 * steps with the table aliased as a.
 */
package com.torbelor.registeruser;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class TruseducationListImpl extends com.torbelor.common.ListImpl
{
  public TruseducationListImpl()
  {
  }

  /**
   * 
   * <p>读取全部 Truseducation列表</p>
   * @param con java.sql.Connection
   * @throws java.sql.SQLException
   */
  public void createList(
      java.sql.Connection con) throws java.sql.SQLException {

    // Both paging arguments at zero select the unpaged path.
    createList(con,0,0,"");
  }

  /**
   * 
   * <p>读取全部 Truseducation列表</p>
   * @param con java.sql.Connection
   * @param strSearch java.lang.String
   * @throws java.sql.SQLException
   */
  public void createList(
      java.sql.Connection con,
      String strSearch) throws java.sql.SQLException {

    createList(con,0,0,strSearch);
  }

  /**
   * 
   * <p>读取Truseducation列表</p>
   * @param con java.sql.Connection
   * @param pageNo int
   * @param pageSize int
   * @throws java.sql.SQLException
   */
  public void createList(
      java.sql.Connection con,
      int pageNo,
      int pageSize) throws java.sql.SQLException {

    // An empty filter draws the page from the whole table.
    createList(con,pageNo,pageSize,"");
  }

  /**
   * 
   * <p>读取Truseducation列表</p>
   * @param con java.sql.Connection
   * @param pageNo int
   * @param pageSize int
   * @param strSearch java.lang.String
   * @throws java.sql.SQLException
   */
  public void createList(
      java.sql.Connection con,
      int pageNo,
      int pageSize,
      String strSearch) throws java.sql.SQLException {

    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";
    Truseducation truseducation = null;
    int i = 0;
    try {

      if ((pageNo == 0) && (pageSize == 0)) {
        // strSearch is appended after "where 1=1", so it must be empty or begin with text that may
        // follow a where condition, e.g. " and educationid>5".
        strSearch = " where 1=1 " + strSearch;
        recList = new ArrayList();
        sql = "select educationid,educationname from truseducation " + strSearch;
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        i = 0;
        while (rs.next()) {
          truseducation = new Truseducation();
          truseducation.setEducationid(
              rs.getLong("educationid"));
          truseducation.setEducationname(
              rs.getString("educationname"));
          recList.add(truseducation);
          i++;
        }
        stmt.close();
        // Returning here leaves pageNo, pageSize and recCount from any earlier call untouched.
        return;
      }

      this.pageNo = pageNo;
      this.pageSize = pageSize;

      strSearch = " where 1=1 " + strSearch;
      // recCount is the total over all matching rows, not the size of this page.
      sql = "select count(*) as cnt from truseducation " + strSearch;
      stmt = con.prepareStatement(sql);
      rs = stmt.executeQuery();
      if (rs.next()) {
        recCount = rs.getInt("cnt");
      }
      stmt.close();

      recList = new ArrayList();
      sql = "select educationid,educationname from truseducation " + strSearch;
      stmt = con.prepareStatement(sql);
      rs = stmt.executeQuery();
      // skip the rows of the earlier pages
      for (i = 0; i < pageSize * (pageNo - 1); i++) {
        // With pageNo 2 and pageSize 15 the cursor moves 15 rows, so reading starts at row 16;
        // calls past the end return false.
        rs.next();
      }
      // Stops after pageSize objects or at the end of the rows, so a last page may hold fewer than
      // pageSize entries.
      for (i = 0; rs.next() && (i < pageSize); i++) {
        truseducation = new Truseducation();
        truseducation.setEducationid(
            rs.getLong("educationid"));
        truseducation.setEducationname(
            rs.getString("educationname"));
        recList.add(truseducation);
      }
      stmt.close();
      } finally {
      // Closes the statement when an exception skips the close inside try; closing it a second
      // time has no effect.
      if (stmt !=null) {stmt.close();}
    }

  }

  /**
   * 
   * <p>读取Truseducation列表</p>
   * @param con java.sql.Connection
   * @param pageNo int
   * @param pageSize int
   * @param strSearch java.lang.String
   * @throws java.sql.SQLException
   */
  public void createList1(
      java.sql.Connection con,
      int pageNo,
      int pageSize,
      String strSearch) throws java.sql.SQLException {

    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";
    Truseducation truseducation = null;
    int i = 0;
    try {

      if ((pageNo == 0) && (pageSize == 0)) {
        recList = new ArrayList();
        // Here "where 1=1" is in the SQL itself and the table is aliased a, so the filter may name
        // columns such as a.educationname.
        sql = "select a.educationid,a.educationname from truseducation a where 1=1  " + strSearch;
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        i = 0;
        while (rs.next()) {
          truseducation = new Truseducation();
          truseducation.setEducationid(
              rs.getLong("educationid"));
          truseducation.setEducationname(
              rs.getString("educationname"));
          recList.add(truseducation);
          i++;
        }
        stmt.close();
        return;
      }

      this.pageNo = pageNo;
      this.pageSize = pageSize;

      sql = "select count(*) as cnt from truseducation a where 1=1  " + strSearch;
      stmt = con.prepareStatement(sql);
      rs = stmt.executeQuery();
      if (rs.next()) {
        recCount = rs.getInt("cnt");
      }
      stmt.close();

      recList = new ArrayList();
      sql = "select a.educationid,a.educationname from truseducation a where 1=1  " + strSearch;
      stmt = con.prepareStatement(sql);
      rs = stmt.executeQuery();
      // skip the rows of the earlier pages
      for (i = 0; i < pageSize * (pageNo - 1); i++) {
        rs.next();
      }
      for (i = 0; rs.next() && (i < pageSize); i++) {
        truseducation = new Truseducation();
        truseducation.setEducationid(
            rs.getLong("educationid"));
        truseducation.setEducationname(
            rs.getString("educationname"));
        recList.add(truseducation);
      }
      stmt.close();
      } finally {
      if (stmt !=null) {stmt.close();}
    }

  }

}
