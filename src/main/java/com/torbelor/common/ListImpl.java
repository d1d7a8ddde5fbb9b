/*
 * Holds one page of query results along with its paging state: the current page (counted from 1),
 * the page size (default 10), the total record count and a map of search values. Every createList
 * overload funnels into the four-argument form, whose body is empty here, so recList stays as set
 * through setRecList. The fields are public as well as reachable through the getters.
 */
package com.torbelor.common;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Title: 页面列表</p>
 * <p>Description: 用来形成页面内容，提供页面控制方法</p>
 *
 */

public class ListImpl
{

  public List recList = null;            //当前页面中的内容
  public HashMap recSearch = null;               //查询所需的内容
  public int recCount = 0;               //数据库中总共的记录数
  public int pageNo = 1;                  //当前第几页：从1开始
  public int pageSize = 10;               //每页多少内容

  public ListImpl()
  {
  }

  //设置要显示的内容
  public void setRecList(List recList)
  {
    this.recList = recList;
  }

  //得到返回的记录列
  public List getRecList()
  {
    return recList;
  }

  //设置查询条件
  public void setRecSearch(HashMap recSearch)
  {
      this.recSearch = recSearch;
  }

  //得到查询条件
  public HashMap getRecSearch()
  {
      return recSearch;
  }

  //设置总记录数
  public void setRecCount(int recCount)
  {
    this.recCount = recCount;
  }

  //得到总记录数
  public int getRecCount()
  {
    return recCount;
  }

  //设置当前第几页
  public void setPageNo(int pageNo)
  {
    this.pageNo = pageNo;
  }

  //得到当前第几页
  public int getPageNo()
  {
    return pageNo;
  }

  //设置每页多少内容
  public void setPageSize(int pageSize)
  {
    this.pageSize = pageSize;
  }

  //得到每页多少内容
  public int getPageSize()
  {
    return pageSize;
  }

  //根据条件查询
  public void createList(Connection con) throws SQLException
  {
    // Passes 0 for page number and size, not the pageNo and pageSize fields, so an override sees
    // 0/0 here.
    createList(con, 0, 0, "");
  }

  public void createList(Connection con, String strSearch) throws SQLException
  {
    createList(con, 0, 0, strSearch);
  }

  //根据条件查询
  public void createList(Connection con, int pageNo, int pageSize) throws SQLException
  {
    createList(con, pageNo, pageSize, "");
  }

  //根据条件查询，由子类实现
  public void createList(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException
  {
  }

}
