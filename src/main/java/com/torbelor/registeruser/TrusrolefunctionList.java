/*
 * Extends the role-function list so that createList1 also returns each function's module name,
 * joined from trusmodule through the function's moduleid. The left joins keep every
 * trusrolefunction row; rolename, functionname or modulename come back null when no matching role,
 * function or module exists. Paged mode runs a single scrollable query that serves both for
 * counting and for reading the page.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TrusrolefunctionList extends TrusrolefunctionListImpl {


  public void createList1(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";

    int recno = 0;
    int i = 0;
    try {
      if ((pageNo == 0) && (pageSize==0)) {
        recList = new ArrayList();
        sql = new StringBuffer().append("select a.roleid,b.rolename,a.functionid,c.functionname,d.modulename from trusrolefunction a left join trusrole b on a.roleid=b.roleid left join ")
            .append("trusfunction c on a.functionid=c.functionid left join trusmodule d on c.moduleid=d.moduleid where 1=1 ")
            .append(strSearch).toString();
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        while (rs.next()) {
          Trusrolefunction trusrolefunction = new Trusrolefunction();
          trusrolefunction.setRoleid(rs.getLong("roleid"));
          trusrolefunction.setFunctionid(rs.getString("functionid"));
          trusrolefunction.setRolename(rs.getString("rolename"));
          trusrolefunction.setFunctionname(rs.getString("functionname"));

          trusrolefunction.setModulename(rs.getString("modulename"));
          recList.add(trusrolefunction);
          recno++;
        }
        stmt.close();
      } else {
        this.pageNo = pageNo;
        this.pageSize = pageSize;

        recList = new ArrayList();
        sql = new StringBuffer().append("select a.roleid,b.rolename,a.functionid,c.functionname,d.modulename from trusrolefunction a left join trusrole b on a.roleid=b.roleid left join ")
            .append("trusfunction c on a.functionid=c.functionid left join trusmodule d on c.moduleid=d.moduleid where 1=1 ")
            .append(strSearch).toString();
        // A scroll-insensitive cursor is needed for the last, absolute and beforeFirst calls
        // below.
        stmt = con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
        rs = stmt.executeQuery();
        rs.last();
        // After last(), getRow gives the total number of rows; on an empty result there is no
        // current row and it returns 0.
        recCount = rs.getRow();
        // The cursor sits on the last row after counting, so it must be moved back. For pageNo 2
        // and pageSize 10, absolute(10) places it on row 10 and the loop reads rows 11 to 20; for
        // the first page it goes before the first row.
        if (pageSize*(pageNo-1) == 0) {
           rs.beforeFirst();
         } else {
           rs.absolute(pageSize*(pageNo-1));
         }
        for (i = 0;(rs.next() && i < pageSize);i++) {
          Trusrolefunction trusrolefunction = new Trusrolefunction();
          trusrolefunction.setRoleid(rs.getLong("roleid"));
          trusrolefunction.setFunctionid(rs.getString("functionid"));
          trusrolefunction.setRolename(rs.getString("rolename"));
          trusrolefunction.setFunctionname(rs.getString("functionname"));

          trusrolefunction.setModulename(rs.getString("modulename"));

          recList.add(trusrolefunction);
        }
        stmt.close();
      }
    } finally {
      if (stmt != null) stmt.close();
    }
  }

}
