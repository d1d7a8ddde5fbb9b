/*
 * Reads rows of the trusrole table into Trusrole objects kept in the inherited recList, either
 * every matching row or one page of them. The three shorter createList overloads pass zero paging
 * values or an empty filter to the four-argument version. In that version, pageNo and pageSize
 * both zero select the unpaged path. In paged mode it first stores pageNo, pageSize and the total
 * matching count in inherited fields, then reads the page with a second query. createList1 does
 * the same work, but its SQL already contains the where clause and aliases the table as a.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TrusroleListImpl extends ListImpl {
  public void createList(Connection con) throws SQLException {
    createList(con,0,0,"");
  }

  public void createList(Connection con,String strSearch) throws SQLException {
    createList(con,0,0,strSearch);
  }

  public void createList(Connection con,int pageNo,int pageSize) throws SQLException {
    createList(con,pageNo,pageSize,"");
  }

  /**
   * The filter text is appended after " where 1=1 ", so it must continue that clause, for example
   * with an and condition; an empty string matches every row. Any call where pageNo or pageSize is
   * nonzero takes the paged path, even if the other is zero.
   */
  public void createList(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";

    int recno = 0;
    int i = 0;
    try {
      if ((pageNo == 0) && (pageSize==0)) {
        strSearch = new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
        // A fresh list replaces recList on every call, so the results of an earlier call are
        // dropped.
        recList = new ArrayList();
        sql = new StringBuffer().append("select roleid,rolename,statusid,createdate,description from trusrole ").append(strSearch).toString();
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        while (rs.next()) {
          Trusrole trusrole = new Trusrole();
          trusrole.setRoleid(rs.getLong("roleid"));
          trusrole.setRolename(rs.getString("rolename"));
          trusrole.setStatusid(rs.getInt("statusid"));
          trusrole.setCreatedate(rs.getTimestamp("createdate"));
          trusrole.setDescription(rs.getString("description"));

          recList.add(trusrole);
          recno++;
        }
        // The statement is closed again in finally; a second close on a JDBC statement has no
        // effect, and closing it also closes its result set.
        stmt.close();
      } else {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        strSearch = new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
        sql = new StringBuffer().append("select count(*) as cnt from trusrole ").append(strSearch).toString();
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        // recCount holds the number of rows matching the filter, not the size of the page.
        if (rs.next()) recCount = rs.getInt("cnt");
        stmt.close();

        recList = new ArrayList();
        sql = new StringBuffer().append("select roleid,rolename,statusid,createdate,description from trusrole ").append(strSearch).toString();
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        // pageNo counts from 1: for pageNo 3 and pageSize 10 this skips 20 rows on the
        // forward-only cursor, so the next loop reads rows 21 to 30. If fewer rows exist, the skip
        // runs past the end and the page comes back empty.
        for (i = 0;i < pageSize*(pageNo-1);i++) {
          rs.next();
        }
        // rs.next() is tested before the size check, so after a full page the cursor moves one row
        // further without reading it.
        for (i = 0;(rs.next() && i < pageSize);i++) {
          Trusrole trusrole = new Trusrole();
          trusrole.setRoleid(rs.getLong("roleid"));
          trusrole.setRolename(rs.getString("rolename"));
          trusrole.setStatusid(rs.getInt("statusid"));
          trusrole.setCreatedate(rs.getTimestamp("createdate"));
          trusrole.setDescription(rs.getString("description"));

          recList.add(trusrole);
        }
        stmt.close();
      }
    } finally {
      if (stmt != null) stmt.close();
    }
  }

  /**
   * Here " where 1=1 " is already part of the query and the table is aliased as a, so strSearch
   * may refer to columns as a.name. Rows are still read by their unqualified column labels.
   */
  public void createList1(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";

    int recno = 0;
    int i = 0;
    try {
      if ((pageNo == 0) && (pageSize==0)) {
        recList = new ArrayList();
        sql = new StringBuffer().append("select a.roleid,a.rolename,a.statusid,a.createdate,a.description from trusrole a where 1=1  ").append(strSearch).toString();
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        while (rs.next()) {
          Trusrole trusrole = new Trusrole();
          trusrole.setRoleid(rs.getLong("roleid"));
          trusrole.setRolename(rs.getString("rolename"));
          trusrole.setStatusid(rs.getInt("statusid"));
          trusrole.setCreatedate(rs.getTimestamp("createdate"));
          trusrole.setDescription(rs.getString("description"));

          recList.add(trusrole);
          recno++;
        }
        stmt.close();
      } else {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        sql = new StringBuffer().append("select count(*) as cnt from trusrole a where 1=1  ").append(strSearch).toString();
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        if (rs.next()) recCount = rs.getInt("cnt");
        stmt.close();

        recList = new ArrayList();
        sql = new StringBuffer().append("select a.roleid,a.rolename,a.statusid,a.createdate,a.description from trusrole a where 1=1  ").append(strSearch).toString();
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        for (i = 0;i < pageSize*(pageNo-1);i++) {
          rs.next();
        }
        for (i = 0;(rs.next() && i < pageSize);i++) {
          Trusrole trusrole = new Trusrole();
          trusrole.setRoleid(rs.getLong("roleid"));
          trusrole.setRolename(rs.getString("rolename"));
          trusrole.setStatusid(rs.getInt("statusid"));
          trusrole.setCreatedate(rs.getTimestamp("createdate"));
          trusrole.setDescription(rs.getString("description"));

          recList.add(trusrole);
        }
        stmt.close();
      }
    } finally {
      if (stmt != null) stmt.close();
    }
  }
}
