/*
 * Loads topmstaff rows into the inherited recList as Topmstaff objects, either all at once or one
 * page at a time. The shorter createList overloads pass defaults to the four-argument one, which
 * counts matches with count(*) and reaches the page by stepping a forward-only cursor. createList1
 * adds the corporation name from topmcorporation and counts by scrolling to the last row. In paged
 * mode pageNo, pageSize and recCount on ListImpl are set; in unpaged mode only recList changes.
 */
package com.torbelor.operator;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * 雇员列表实现
 */
public class TopmstaffListImpl extends ListImpl
{
  public TopmstaffListImpl()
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
    // A page number and page size of 0 request every row with no condition.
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
    // strSearch is appended after where 1=1, so a non-empty condition must begin with and, for
    // example " and statusid=2".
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
    // pageNo is counted from 1, because the first pageSize*(pageNo-1) rows are skipped.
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
      // Only 0,0 selects the load-everything branch. pageSize 0 with pageNo 1 takes the paging
      // path, counts the rows and then reads none.
      if(pageNo==0 && pageSize==0)
      {
        strSearch=" where 1=1 "+strSearch;

        //取记录list
        recList = new ArrayList<>();
        // No order by is applied, so the row order, and which rows fall on which page, is left to
        // the database.
        sql = "select staffid,corporationid,staffname,stafftype,email,phoneno,mobileno,statusid,createdate from topmstaff "+strSearch;
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();

        i=0;
        while(rs.next())
        {
              Topmstaff topmstaff = new Topmstaff();
                topmstaff.setStaffid(rs.getLong("staffid"));
                topmstaff.setCorporationid(rs.getLong("corporationid"));
                topmstaff.setStaffname(rs.getString("staffname"));
                topmstaff.setStafftype(rs.getInt("stafftype"));
                topmstaff.setEmail(rs.getString("email"));
                topmstaff.setPhoneno(rs.getString("phoneno"));
                topmstaff.setMobileno(rs.getString("mobileno"));
                topmstaff.setStatusid(rs.getInt("statusid"));
                topmstaff.setCreatedate(rs.getTimestamp("createdate"));
              recList.add(topmstaff);

              i++;
        }

        // The explicit close releases the statement and its result on the normal path. The finally
        // block repeats it, which JDBC makes a no-op on a closed statement, to cover exceptions
        // thrown earlier.
        stmt.close();

        return;
      }

      this.pageNo=pageNo;
      this.pageSize=pageSize;

      strSearch=" where 1=1 "+strSearch;

      //取记录总数
      sql="select count(*) as cnt from topmstaff "+strSearch;
      // The count uses the same condition as the row query, so recCount is the total across all
      // pages, not the page length.
      stmt=con.prepareStatement(sql);
      rs=stmt.executeQuery();
      if(rs.next())
      {
        this.recCount=rs.getInt("cnt");
      }
      stmt.close();

      //取记录list
      recList = new ArrayList<>();
      sql = "select staffid,corporationid,staffname,stafftype,email,phoneno,mobileno,statusid,createdate from topmstaff "+strSearch;
      stmt = con.prepareStatement(sql);
      rs = stmt.executeQuery();

      // For pageNo 2 and pageSize 15, 15 rows are skipped and the loop below reads rows 16 to 30;
      // pageNo 0 or 1 skips nothing.
      for(i=0;i<pageSize*(pageNo-1);i++)
      {
            rs.next();
      }

       // Reading stops after pageSize rows or at the end of the result, so a short last page gives
       // a shorter list.
       for(i=0;rs.next() && i<pageSize ;i++)
      {
              Topmstaff topmstaff = new Topmstaff();
                topmstaff.setStaffid(rs.getLong("staffid"));
                topmstaff.setCorporationid(rs.getLong("corporationid"));
                topmstaff.setStaffname(rs.getString("staffname"));
                topmstaff.setStafftype(rs.getInt("stafftype"));
                topmstaff.setEmail(rs.getString("email"));
                topmstaff.setPhoneno(rs.getString("phoneno"));
                topmstaff.setMobileno(rs.getString("mobileno"));
                topmstaff.setStatusid(rs.getInt("statusid"));
                topmstaff.setCreatedate(rs.getTimestamp("createdate"));
              recList.add(topmstaff);
      }

      stmt.close();
    }
    finally{
      if(stmt!=null)
        stmt.close();
    }
  }

 /**
  * 构建列表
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
      // Here strSearch follows the query's own where 1=1, and because of the join its columns must
      // be named through the aliases a or b.
      if(pageNo==0 && pageSize==0)
      {
        //取记录list
        recList = new ArrayList<>();
        // The left join keeps staff with no matching topmcorporation row, and corporationname then
        // comes back null.
        sql = "select a.staffid,a.staffname,a.stafftype,a.email,a.phoneno,a.mobileno,a.statusid,a.createdate,a.corporationid,b.corporationname from topmstaff a left join topmcorporation b on a.corporationid=b.corporationid where 1=1 "+strSearch;
        stmt = con.prepareStatement(sql);
        rs = stmt.executeQuery();

        i=0;
        while(rs.next())
        {
              Topmstaff topmstaff = new Topmstaff();
                topmstaff.setStaffid(rs.getLong("staffid"));
                topmstaff.setCorporationid(rs.getLong("corporationid"));
                topmstaff.setStaffname(rs.getString("staffname"));
                topmstaff.setStafftype(rs.getInt("stafftype"));
                topmstaff.setEmail(rs.getString("email"));
                topmstaff.setPhoneno(rs.getString("phoneno"));
                topmstaff.setMobileno(rs.getString("mobileno"));
                topmstaff.setStatusid(rs.getInt("statusid"));
                topmstaff.setCreatedate(rs.getTimestamp("createdate"));
                topmstaff.setCorporationname(rs.getString("corporationname"));
              recList.add(topmstaff);

              i++;
        }

        stmt.close();

        return;
      }

      this.pageNo=pageNo;
      this.pageSize=pageSize;

      //取记录list
      recList = new ArrayList<>();
      sql = "select a.staffid,a.staffname,a.stafftype,a.email,a.phoneno,a.mobileno,a.statusid,a.createdate,a.corporationid,b.corporationname from topmstaff a left join topmcorporation b on a.corporationid=b.corporationid where 1=1 "+strSearch;
      // The scrollable read-only cursor lets a single query serve both for counting and for
      // jumping to the page start.
      stmt = con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
      rs = stmt.executeQuery();

      // On an empty result there is no current row, so getRow gives 0 and recCount is 0.
      rs.last();
      this.recCount = rs.getRow();

      // The cursor goes to the row just before the page: pageNo 2 with pageSize 15 means
      // absolute(15), and next() then reads row 16. A zero offset moves the cursor back from the
      // last row to before row 1.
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
              Topmstaff topmstaff = new Topmstaff();
            topmstaff.setStaffid(rs.getLong("staffid"));
            topmstaff.setCorporationid(rs.getLong("corporationid"));
            topmstaff.setStaffname(rs.getString("staffname"));
            topmstaff.setStafftype(rs.getInt("stafftype"));
            topmstaff.setEmail(rs.getString("email"));
            topmstaff.setPhoneno(rs.getString("phoneno"));
            topmstaff.setMobileno(rs.getString("mobileno"));
            topmstaff.setStatusid(rs.getInt("statusid"));
            topmstaff.setCreatedate(rs.getTimestamp("createdate"));
            // corporationname is the only value this method fills that createList leaves unset.
            topmstaff.setCorporationname(rs.getString("corporationname"));
              recList.add(topmstaff);
      }

      stmt.close();
    }
    finally{
      if(stmt!=null)
        stmt.close();
    }
  }
}
