/*
 * Loads trusparameter rows into the recList inherited from ListImpl, building one Trusparameter
 * per row, either for all matching rows or for one page. The three short createList overloads pass
 * zeros for paging or an empty filter to the four-argument form, where pageNo and pageSize both 0
 * means no paging. In paging mode the method also sets the inherited pageNo, pageSize and
 * recCount. recCount holds the total number of matches, not the size of the page. createList1 does
 * the same over a left join to trusmodule, so each entry also carries modulename, and it takes the
 * count from a scrollable result set instead of a separate count query.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/****************************************
  *          数据类             *
  * 表 Trusparameter类
 ****************************************/
public class TrusparameterListImpl extends ListImpl {
 
/**
 * 取所有的数据列表，数据量较小时可用此方法
 * @param con connection
 * @throws java.sql.SQLException if unsucceed
 */
public void createList(Connection con) throws java.sql.SQLException  {
    // Both zeros select the unpaged branch, and the empty string adds no filter, so every row of
    // the table is loaded.
    createList(con,0,0,"");
}

/**
 * 取所有的数据列表，数据量较小时可用此方法
 * @param con connection
 * @param strSearch 搜索字符串
 * @throws java.sql.SQLException if unsucceed
 */
public void createList(Connection con,String strSearch) throws java.sql.SQLException  {
    createList(con,0,0,strSearch);
}

/**
 *取表的全部数据
 *@param con             数据库连接
 * @param pageNo 页面
 * @param pageSize 页面记录数
 * @throws java.sql.SQLException if unsucceed
 */
public void createList(Connection con,int pageNo,int pageSize)  throws java.sql.SQLException {
    createList(con,pageNo,pageSize,"");
}

/**
 *取表的数据，pageNo与pageSize都为0时取全部数据
 *@param con             数据库连接
 * @param pageNo 页面
 * @param pageSize 页面记录数
 * @param strSearch 搜索条件串如" and abcd=''"
 * @throws java.sql.SQLException if unsucceed
 */
public void createList(Connection con,int pageNo,int pageSize,String strSearch) throws java.sql.SQLException {
    // strSearch is appended to the SQL text verbatim after " where 1=1 ", so it must be empty or
    // begin with a conjunction such as and. recList is replaced with a new list on each call,
    // which drops any earlier contents.
    PreparedStatement stmt=null;
    ResultSet rs=null;
    String sql="";
    int i=0;
      try {
            // Only the exact pair 0,0 skips paging. Any other pair, such as pageNo 0 with pageSize
            // 10, goes to the paged branch.
            if (pageNo==0 && pageSize==0) {
                    strSearch=" where 1=1 " + strSearch;
                    this.recList=new ArrayList();
                    sql="select parameterid,moduleid,parametername,importanceflag,description from trusparameter "+ strSearch;
                    stmt=con.prepareStatement(sql);
                    rs=stmt.executeQuery();
                    i=0;
                    while (rs.next()) {
                            Trusparameter trusparameter=new Trusparameter();
                            trusparameter.setParameterid(rs.getString("parameterid"));
                            trusparameter.setModuleid(rs.getString("moduleid"));
                            trusparameter.setParametername(rs.getString("parametername"));
                            trusparameter.setImportanceflag(rs.getInt("importanceflag"));
                            trusparameter.setDescription(rs.getString("description"));
                            recList.add(trusparameter);
                            i++;
                    }
                    stmt.close();
            }
            else {
                    this.pageNo=pageNo;
                    this.pageSize=pageSize;
                    //取记录条数
                    strSearch=" where 1=1 " + strSearch;
                    // Counts all rows under the same filter and stores the total in recCount. For
                    // example, 45 matches at pageSize 10 span 5 pages.
                    sql="select count(*) as cnt from trusparameter "+ strSearch;
                    stmt=con.prepareStatement(sql);
            rs=stmt.executeQuery();
                    if (rs.next()) {
                            this.recCount=rs.getInt("cnt");
                    }
                    stmt.close();
                    this.recList=new ArrayList();
                    sql="select parameterid,moduleid,parametername,importanceflag,description from trusparameter "+ strSearch;
                    stmt=con.prepareStatement(sql);
                    rs=stmt.executeQuery();
                    i=0;
                    // Steps past the earlier pages by calling next. For pageNo 3 and pageSize 10
                    // it skips 20 rows, so reading starts on row 21. For pageNo 1 the product is 0
                    // and nothing is skipped.
                    while (i<pageSize*(pageNo-1)) {
                            rs.next();
                            i++;
                    }
                    i=0;
                    // Collects at most pageSize rows and stops earlier when next returns false.
                    // With 45 matches, pageSize 10 and pageNo 5, the page holds 5 entries.
                    while (rs.next() && i<pageSize) {
                            Trusparameter trusparameter=new Trusparameter();
                            trusparameter.setParameterid(rs.getString("parameterid"));
                            trusparameter.setModuleid(rs.getString("moduleid"));
                            trusparameter.setParametername(rs.getString("parametername"));
                            trusparameter.setImportanceflag(rs.getInt("importanceflag"));
                            trusparameter.setDescription(rs.getString("description"));
                            this.recList.add(trusparameter);
                            i++;
                    }
                    stmt.close();
            }
      }  finally{
              if(stmt!=null){stmt.close();}
      }
}

/**
 *取表的连接数据（含模块名称）
 *@param con             数据库连接
 * @param pageNo 页面
 * @param pageSize 页面记录数
 * @param strSearch 搜索条件串如" and abcd=''"
 * @throws java.sql.SQLException if unsucceed
 */
public void createList1(Connection con,int pageNo,int pageSize,String strSearch) throws java.sql.SQLException {
    // The filter follows "where 1=1" after the join. A condition on moduleid must be qualified as
    // a. or b., because both tables have that column. A trusparameter row with no matching
    // trusmodule row still appears, with a null modulename.
    PreparedStatement stmt=null;
    ResultSet rs=null;
    String sql="";
    int i=0;
      try {
            if (pageNo==0 && pageSize==0) {
                    this.recList=new ArrayList();
                    sql="select a.parameterid,a.parametername,a.importanceflag,a.description,a.moduleid,b.modulename from trusparameter a " +"left join trusmodule b "+ "on a.moduleid=b.moduleid "+"where 1=1 "+ strSearch;
                    stmt=con.prepareStatement(sql);
                    rs=stmt.executeQuery();
                    i=0;
                    while (rs.next()) {
                            Trusparameter trusparameter=new Trusparameter();
                            trusparameter.setParameterid(rs.getString("parameterid"));
                            trusparameter.setModuleid(rs.getString("moduleid"));
                            trusparameter.setParametername(rs.getString("parametername"));
                            trusparameter.setImportanceflag(rs.getInt("importanceflag"));
                            trusparameter.setDescription(rs.getString("description"));
                            trusparameter.setModulename(rs.getString("modulename"));
                            recList.add(trusparameter);
                            i++;
                    }
                    stmt.close();
            }
            else {
                    this.pageNo=pageNo;
                    this.pageSize=pageSize;
                    this.recList=new ArrayList();
                    sql="select a.parameterid,a.parametername,a.importanceflag,a.description,a.moduleid,b.modulename from trusparameter a " +"left join trusmodule b "+ "on a.moduleid=b.moduleid "+"where 1=1 "+ strSearch;
                    // A scroll-insensitive, read-only cursor lets one query both count the rows
                    // and position on the page, by jumping to the end and back.
                    stmt=con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
                    rs=stmt.executeQuery();
                    // After last, the row number equals the total count. An empty result leaves no
                    // current row, and getRow then returns 0.
                    rs.last();
                    this.recCount=rs.getRow();
                    // For the first page the offset is 0 and beforeFirst rewinds the cursor.
                    // Otherwise, for pageNo 3 and pageSize 10, absolute(20) parks on row 20, so
                    // the loop's first next reads row 21.
                    if (pageSize*(pageNo-1)==0) {
                            rs.beforeFirst();
                    }
                    else {
                            rs.absolute(pageSize*(pageNo-1));
                    }
                    i=0;
                    // Stops after pageSize entries or at the end of the results, whichever comes
                    // first.
                    while (rs.next() && i<pageSize) {
                            Trusparameter trusparameter=new Trusparameter();
                            trusparameter.setParameterid(rs.getString("parameterid"));
                            trusparameter.setModuleid(rs.getString("moduleid"));
                            trusparameter.setParametername(rs.getString("parametername"));
                            trusparameter.setImportanceflag(rs.getInt("importanceflag"));
                            trusparameter.setDescription(rs.getString("description"));
                            trusparameter.setModulename(rs.getString("modulename"));
                            recList.add(trusparameter);
                            i++;
                    }
                    stmt.close();
            }
      }  finally{
              if(stmt!=null){stmt.close();}
      }
}
}
