/*
 * Reads the trusrolefunction table into Trusrolefunction objects in the inherited recList and
 * builds comma-separated lists of keys from it. createList follows the same pattern as the role
 * list: an optional filter appended after " where 1=1 ", an unpaged mode when pageNo and pageSize
 * are both zero, and a paged mode that counts with one query and skips rows in a second.
 * createList1 adds role and function names through left joins and pages with one scrollable query.
 * getFunctionid and getRoleid return the keys of the matching rows as a single string.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TrusrolefunctionListImpl extends ListImpl {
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
   * Only roleid and functionid are loaded; the name fields of each object are left unset.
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
        recList = new ArrayList();
        sql = new StringBuffer().append("select roleid,functionid from trusrolefunction ").append(strSearch).toString();
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        while (rs.next()) {
          Trusrolefunction trusrolefunction = new Trusrolefunction();
          trusrolefunction.setRoleid(rs.getLong("roleid"));
          trusrolefunction.setFunctionid(rs.getString("functionid"));

          recList.add(trusrolefunction);
          recno++;
        }
        stmt.close();
      } else {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        strSearch = new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
        sql = new StringBuffer().append("select count(*) as cnt from trusrolefunction ").append(strSearch).toString();
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        if (rs.next()) recCount = rs.getInt("cnt");
        stmt.close();

        recList = new ArrayList();
        sql = new StringBuffer().append("select roleid,functionid from trusrolefunction ").append(strSearch).toString();
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        // Skips pageSize*(pageNo-1) rows: page 2 of size 5 skips 5 rows and reads rows 6 to 10.
        // pageNo 0 with a nonzero size gives a negative count, so nothing is skipped.
        for (i = 0;i < pageSize*(pageNo-1);i++) {
          rs.next();
        }
        for (i = 0;(rs.next() && i < pageSize);i++) {
          Trusrolefunction trusrolefunction = new Trusrolefunction();
          trusrolefunction.setRoleid(rs.getLong("roleid"));
          trusrolefunction.setFunctionid(rs.getString("functionid"));

          recList.add(trusrolefunction);
        }
        stmt.close();
      }
    } finally {
      if (stmt != null) stmt.close();
    }
  }

  public void createList1(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";

    int recno = 0;
    int i = 0;
    try {
      // strSearch may use the aliases a, b and c. A missing role or function leaves rolename or
      // functionname null.
      if ((pageNo == 0) && (pageSize==0)) {
        recList = new ArrayList();
        sql = new StringBuffer().append("select a.roleid,b.rolename,a.functionid,c.functionname from trusrolefunction a left join trusrole b on a.roleid=b.roleid left join trusfunction c on a.functionid=c.functionid where 1=1 ").append(strSearch).toString();
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        while (rs.next()) {
          Trusrolefunction trusrolefunction = new Trusrolefunction();
          trusrolefunction.setRoleid(rs.getLong("roleid"));
          trusrolefunction.setFunctionid(rs.getString("functionid"));
					trusrolefunction.setRolename(rs.getString("rolename"));
          trusrolefunction.setFunctionname(rs.getString("functionname"));

          recList.add(trusrolefunction);
          recno++;
        }
        stmt.close();
      } else {
        this.pageNo = pageNo;
        this.pageSize = pageSize;

        recList = new ArrayList();
				sql = new StringBuffer().append("select a.roleid,b.rolename,a.functionid,c.functionname from trusrolefunction a left join trusrole b on a.roleid=b.roleid left join trusfunction c on a.functionid=c.functionid where 1=1 ").append(strSearch).toString();
        stmt = con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
        rs = stmt.executeQuery();
        rs.last();
        // Counting by the row number of the last row avoids a separate count query; an empty
        // result gives 0.
        recCount = rs.getRow();
        // For pageNo 3 and pageSize 10 the cursor goes to row 20 and the loop reads rows 21 to 30;
        // for the first page it returns before the first row.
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

          recList.add(trusrolefunction);
        }
        stmt.close();
      }
    } finally {
      if (stmt != null) stmt.close();
    }
  }


  /**
   * For rows with function ids F1 and F2 the result is 'F1','F2': each id is wrapped in single
   * quotes and prefixed with a comma. A null id is appended as 'null', and no matching rows give
   * an empty string.
   */
  public static String getFunctionid(Connection con,String strSearch) throws SQLException {
    PreparedStatement stmt = null;
	ResultSet rs = null;
    String sql = "";

	String str="";
    try {
        strSearch = new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
        sql = new StringBuffer().append("select functionid,roleid from trusrolefunction ").append(strSearch).toString();
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();
        while (rs.next()) {
		  str=new StringBuffer().append(str).append(",").append("'").append(rs.getString("functionid")).append("'").toString();
        }
        stmt.close();
        // Drops the comma written before the first value.
        if (! "".equals(str))  str=str.substring(1);
        return str;
    } finally {
      if (stmt != null) stmt.close();
    }

  }

  /**
   * Returns role ids unquoted, for example 3,7, with one entry per matching row, so duplicates are
   * kept. A null roleid reads as 0 through getLong.
   */
  public static String getRoleid(Connection con,String strSearch) throws SQLException {
	PreparedStatement stmt = null;
	ResultSet rs = null;
	String sql = "";

	String str="";
	try {
		strSearch = new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
		sql = new StringBuffer().append("select roleid,functionid from trusrolefunction ").append(strSearch).toString();
		stmt = con.prepareStatement(sql);
		rs = stmt.executeQuery();
		while (rs.next()) {
		  str=new StringBuffer().append(str).append(",").append(rs.getLong("roleid")).toString();
		}
		stmt.close();
		if (! "".equals(str))  str=str.substring(1);
		return str;
	} finally {
	  if (stmt != null) stmt.close();
	}
}


}
