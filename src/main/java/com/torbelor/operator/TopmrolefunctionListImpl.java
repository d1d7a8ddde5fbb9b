/*
 * Loads rows of the topmrolefunction table, each linking a role id to a function id and a power
 * id, into the inherited recList as Topmrolefunction objects, either all at once or one page at a
 * time. The three shorter createList overloads fill in defaults and pass everything to the
 * four-argument createList. createList1 does the same work with role and function names joined in.
 * In paged mode both set pageNo, pageSize and recCount on the parent ListImpl, while the two
 * static helpers return comma-joined id strings built from the same table.
 */
package com.torbelor.operator;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class TopmrolefunctionListImpl extends ListImpl
{
  public TopmrolefunctionListImpl()
  {
    super();
  }

 /**
  * 构建列表
  * @param con Connection 数据库连接
  * @throws java.sql.SQLException
  */
  public void createList(Connection con) throws java.sql.SQLException
  {
    // Passing 0 for both pageNo and pageSize selects the unpaged branch of the four-argument
    // overload, so every row is loaded and recCount is left as it was.
    createList(con,0,0,"");
  }

 /**
  * 构建列表
  * @param con Connection 数据库连接
  * @param strSearch String  查询条件语句
  * @throws java.sql.SQLException
  */
  public void createList(Connection con,String strSearch) throws java.sql.SQLException
  {
    // strSearch is appended after where 1=1, so a non-empty condition such as " and roleid=5" has
    // to carry its own leading and.
    createList(con,0,0,strSearch);
  }

 /**
  * 构建列表
  * @param con Connection 数据库连接
  * @param pageNo int 页号
  * @param pageSize int 页面记录数
  * @throws java.sql.SQLException
  */
  public void createList(Connection con,int pageNo,int pageSize) throws java.sql.SQLException
  {
    // pageNo counts from 1, because the first pageSize*(pageNo-1) rows are skipped.
    createList(con,pageNo,pageSize,"");
  }

 /**
  * 构建列表
  * @param con Connection 数据库连接
  * @param pageNo int 页号
  * @param pageSize int 页面记录数
  * @param strSearch String  查询条件语句
  * @throws java.sql.SQLException
  */
  public void createList(Connection con,int pageNo,int pageSize,String strSearch) throws java.sql.SQLException
  {
    PreparedStatement stmt=null;
    ResultSet rs=null;

    String sql="";
    int i=0;

    try{
      // Only the pair 0,0 means load everything; any other pair, even pageNo 0 with a positive
      // pageSize, takes the paging path below.
      if(pageNo==0 && pageSize==0)
      {
        // The fixed where 1=1 lets strSearch be empty or start with and. A fresh recList replaces
        // any earlier one, so repeated calls do not accumulate rows.
        strSearch=" where 1=1 "+strSearch;

        //取记录list
        recList = new ArrayList<>();
        // There is no order by, so the row order, and with it which rows land on which page, is
        // left to the database.
        sql = "select roleid,functionid,powerid from topmrolefunction "+strSearch;
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();

        i=0;
        while(rs.next())
        {
              Topmrolefunction topmrolefunction = new Topmrolefunction();
              topmrolefunction.setRoleid(rs.getLong("roleid"));
              topmrolefunction.setFunctionid(rs.getString("functionid"));
              topmrolefunction.setPowerid(rs.getInt("powerid"));
              recList.add(topmrolefunction);

              i++;
        }

        // Closing the statement also closes rs. The finally block closes it again, which JDBC
        // treats as a no-op, and that second close is what releases it when an exception is thrown
        // before this point.
        stmt.close();

        return;
      }

      // Only the paged path records pageNo and pageSize on the parent, together with recCount
      // below.
      this.pageNo=pageNo;
      this.pageSize=pageSize;

      strSearch=" where 1=1 "+strSearch;

      //取记录总数
      sql="select count(*) as cnt from topmrolefunction "+strSearch;
      // recCount is the total of all matching rows from a separate count(*) query with the same
      // condition, not the size of the page read afterwards.
      stmt=con.prepareStatement(sql);
      rs=stmt.executeQuery();
      if(rs.next())
      {
        this.recCount=rs.getInt("cnt");
      }
      stmt.close();

      //取记录list
      recList = new ArrayList<>();
      sql = "select roleid,functionid,powerid from topmrolefunction "+strSearch;
      stmt = con.prepareStatement(sql);
      rs = stmt.executeQuery();

      // The forward-only cursor skips the rows before the page one next() at a time. For pageNo 3
      // and pageSize 20 that is 40 steps, and the page is rows 41 to 60; with pageNo 0 or 1 the
      // bound is zero or negative and nothing is skipped.
      for(i=0;i<pageSize*(pageNo-1);i++)
      {
            rs.next();
      }

       // The loop stops at pageSize rows or at the end of the result, whichever comes first. With
       // 45 matching rows, pageNo 3 and pageSize 20 it yields rows 41 to 45, five objects.
       for(i=0;rs.next() && i<pageSize ;i++)
      {
              Topmrolefunction topmrolefunction = new Topmrolefunction();
                topmrolefunction.setRoleid(rs.getLong("roleid"));
                topmrolefunction.setFunctionid(rs.getString("functionid"));
                topmrolefunction.setPowerid(rs.getInt("powerid"));
              recList.add(topmrolefunction);
      }

      stmt.close();
    }
    finally{
      if(stmt!=null)
        stmt.close();
    }
  }

 /**
  * 构建列表1
  * @param con Connection 数据库连接
  * @param pageNo int 页号
  * @param pageSize int 页面记录数
  * @param strSearch String  查询条件语句
  * @throws java.sql.SQLException
  */
  public void createList1(Connection con,int pageNo,int pageSize,String strSearch) throws java.sql.SQLException
  {
    PreparedStatement stmt=null;
    ResultSet rs=null;

    String sql="";
    int i=0;

    try{
      // Unlike createList, strSearch here follows the query's own where 1=1. Because of the joins,
      // its columns must be named through the aliases a, b or c.
      if(pageNo==0 && pageSize==0)
      {
        //取记录list
        recList = new ArrayList<>();
        // The left joins keep every topmrolefunction row even when no matching role or function
        // exists; rolename or functionname then comes back null.
        sql = "select a.roleid,b.rolename,a.functionid,c.functionname,a.powerid from topmrolefunction a left join topmrole b on a.roleid=b.roleid left join topmfunction c on a.functionid=c.functionid where 1=1 "+strSearch;
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();

        i=0;
        while(rs.next())
        {
              Topmrolefunction topmrolefunction = new Topmrolefunction();
                topmrolefunction.setRoleid(rs.getLong("roleid"));
                topmrolefunction.setFunctionid(rs.getString("functionid"));
                topmrolefunction.setRolename(rs.getString("rolename"));
                topmrolefunction.setFunctionname(rs.getString("functionname"));
                topmrolefunction.setPowerid(rs.getInt("powerid"));
              recList.add(topmrolefunction);

              i++;
        }

        stmt.close();

        return;
      }

      this.pageNo=pageNo;
      this.pageSize=pageSize;

      //取记录list
      recList = new ArrayList<>();
      sql = "select a.roleid,b.rolename,a.functionid,c.functionname,a.powerid from topmrolefunction a left join topmrole b on a.roleid=b.roleid left join topmfunction c on a.functionid=c.functionid where 1=1 "+strSearch;
      // A scroll-insensitive cursor lets one query both count the rows, by jumping to the last
      // one, and then move to the page start, in place of the separate count(*) query that
      // createList runs.
      stmt = con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
      rs = stmt.executeQuery();

      // getRow on the last row gives the total. On an empty result last() finds no row and getRow
      // returns 0, so recCount becomes 0.
      rs.last();
      this.recCount = rs.getRow();

      // The cursor is put on the row just before the page, so the loop's first next() lands on the
      // page's first row. pageNo 3 with pageSize 20 goes to absolute row 40 and reads from row 41,
      // while an offset of 0 moves the cursor back from the last row to before row 1.
      if((pageSize*(pageNo-1))==0)
      {
        rs.beforeFirst();
      }
      else
      {
        rs.absolute(pageSize*(pageNo-1));
      }

       for(i=0;rs.next() && i<pageSize ;i++)
      {
              Topmrolefunction topmrolefunction = new Topmrolefunction();
              topmrolefunction.setRoleid(rs.getLong("roleid"));
                topmrolefunction.setFunctionid(rs.getString("functionid"));
                topmrolefunction.setRolename(rs.getString("rolename"));
                topmrolefunction.setFunctionname(rs.getString("functionname"));
                topmrolefunction.setPowerid(rs.getInt("powerid"));
              recList.add(topmrolefunction);
      }

      stmt.close();
    }
    finally{
      if(stmt!=null)
        stmt.close();
    }
  }

 /**
  * 取功能列表
  * @param con Connection 数据库连接
  * @param strSearch String  查询条件语句
  * @return 以逗号分隔、带单引号的功能ID
  * @throws java.sql.SQLException
  */
  public static String getFunctionid(Connection con,String strSearch) throws java.sql.SQLException
  {
    PreparedStatement stmt=null;
    ResultSet rs=null;

    String sql="";
    String str="";

    try{
      strSearch=" where 1=1 "+strSearch;
      //取记录list
      sql = "select functionid,roleid from topmrolefunction "+strSearch;
      stmt = con.prepareStatement(sql);
      rs = stmt.executeQuery();

      while(rs.next())
      {
               // Each id is quoted and prefixed with a comma, and the leading comma is cut off
               // below, so ids F1 and F2 give 'F1','F2'. Without distinct, an id on several
               // matching rows appears several times.
               str=str + "," + "'" + rs.getString("functionid") + "'";
      }

      stmt.close();

      // When no row matches, str stays empty and an empty string is returned, not null.
      if(!"".equals(str))
        str=str.substring(1);

      return str;
    }
    finally{
      if(stmt!=null)
        stmt.close();
    }
  }

 /**
  * 取角色列表
  * @param con Connection 数据库连接
  * @param strSearch String  查询条件语句
  * @return 以逗号分隔的角色ID
  * @throws java.sql.SQLException
  */
  public static String getRoleid(Connection con,String strSearch) throws java.sql.SQLException
  {
    PreparedStatement stmt=null;
    ResultSet rs=null;

    String sql="";
    String str="";

    try{
      strSearch=" where 1=1 "+strSearch;
      //取记录list
      sql = "select roleid,functionid from topmrolefunction "+strSearch;
      stmt = con.prepareStatement(sql);
      rs = stmt.executeQuery();

      while(rs.next())
      {
               // Role ids are read as long and written without quotes, so rows with roleid 3 and 7
               // give 3,7; a null roleid reads as 0 through getLong.
               str=str + "," + rs.getLong("roleid");
      }

      stmt.close();

      if(!"".equals(str))
        str=str.substring(1);

      return str;
    }
    finally{
      if(stmt!=null)
        stmt.close();
    }
  }

}
