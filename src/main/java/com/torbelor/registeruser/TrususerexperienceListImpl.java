/*
 * Loads rows of the trususerexperience table into the inherited recList as Trususerexperience
 * objects, copying each of the nineteen selected columns per row. The three short createList
 * overloads call the four-argument form with pageNo and pageSize of 0 and/or an empty filter, so
 * they always load every matching row. When both paging values are zero, all rows are read in one
 * forward pass. Otherwise a scrollable result is used to count the rows into recCount and copy
 * only one page. createList1 runs the same query with the table aliased as a, so its filter text
 * can name columns as a.column.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TrususerexperienceListImpl extends ListImpl {

public void createList(Connection con) throws SQLException {
createList(con, 0, 0, "");
}

public void createList(Connection con, String strSearch)
throws SQLException {
createList(con, 0, 0, strSearch);
}

public void createList(Connection con, int pageNo, int pageSize)
throws SQLException {
createList(con, pageNo, pageSize, "");
}

/**
 * Any pair other than (0, 0) selects paging, so pageNo 2 with pageSize 0 still takes the paging
 * branch and copies no rows. strSearch is appended verbatim after " where 1=1 ", so a non-empty
 * value has to continue that clause, for example " and userid=5".
 */
public void createList(Connection con, int pageNo, int pageSize,
String strSearch) throws SQLException {

PreparedStatement stmt = null;
ResultSet rs = null;

String sql = "";
int count = 0;

try {
if (pageNo == 0 && pageSize == 0) //全部數據
{
strSearch = (new StringBuffer(" where 1=1 ")).append(strSearch).toString();

// recList is replaced rather than appended to, so each call drops the previous list; in this
// branch recCount, pageNo and pageSize keep whatever values they already had.
recList = new ArrayList();
sql = (new StringBuffer("select userexperienceid,userid,companyname,jobname,quarters,responsibility,beginyear,endyear,beginmonth,endmonth,content,activeservice,income,secrecy,staffid,corporationid,statusid,createdate,description from trususerexperience ")).append(strSearch).toString();

// Forward-only statement: the rows are read once, in order, with no repositioning.
stmt = con.prepareStatement(sql);
rs = stmt.executeQuery();

Trususerexperience trususerexperience;
for (count = 0; rs.next();
count++) {
trususerexperience = new Trususerexperience();

trususerexperience.setUserexperienceid(rs.getLong("userexperienceid"));

trususerexperience.setUserid(rs.getLong("userid"));

trususerexperience.setCompanyname(rs.getString("companyname"));

trususerexperience.setJobname(rs.getString("jobname"));

trususerexperience.setQuarters(rs.getString("quarters"));

trususerexperience.setResponsibility(rs.getString("responsibility"));

trususerexperience.setBeginyear(rs.getString("beginyear"));

trususerexperience.setEndyear(rs.getString("endyear"));

trususerexperience.setBeginmonth(rs.getString("beginmonth"));

trususerexperience.setEndmonth(rs.getString("endmonth"));

trususerexperience.setContent(rs.getString("content"));

// activeservice, secrecy and statusid are read as int and the id columns as long, so a SQL NULL in
// any of them arrives as 0 from the JDBC getter, while a null createdate stays null.
trususerexperience.setActiveservice(rs.getInt("activeservice"));

trususerexperience.setIncome(rs.getString("income"));

trususerexperience.setSecrecy(rs.getInt("secrecy"));

trususerexperience.setStaffid(rs.getLong("staffid"));

trususerexperience.setCorporationid(rs.getLong("corporationid"));

trususerexperience.setStatusid(rs.getInt("statusid"));

trususerexperience.setCreatedate(rs.getTimestamp("createdate"));

trususerexperience.setDescription(rs.getString("description"));

recList.add(trususerexperience);
}

stmt.close();
rs.close();

} else //分頁
{
// Stored on the inherited fields next to recCount, which is set below from the same query.
this.pageNo = pageNo;
this.pageSize = pageSize;
recList = new ArrayList();
strSearch = (new StringBuffer(" where 1=1 ")).append(strSearch).toString();
sql = (new StringBuffer("select userexperienceid,userid,companyname,jobname,quarters,responsibility,beginyear,endyear,beginmonth,endmonth,content,activeservice,income,secrecy,staffid,corporationid,statusid,createdate,description from trususerexperience ")).append(strSearch).toString();
// Scroll-insensitive, read-only cursor, because last(), beforeFirst() and absolute() below need a
// scrollable result.
stmt = con.prepareStatement(sql,
java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE,
java.sql.ResultSet.CONCUR_READ_ONLY);
rs = stmt.executeQuery();

rs.last(); //將游標移到最後一筆記錄
// getRow() on the last row gives the total row count: 47 matching rows set recCount to 47. With no
// rows, last() finds no row and getRow() returns 0.
recCount = rs.getRow(); //注意應該在rs.last()以後用

// Number of rows before the page: pageNo 3 with pageSize 10 gives 20, so absolute(20) parks the
// cursor on row 20 and the loop's first next() reads row 21. Page 1 gives 0 and resets to before
// the first row. A pageNo of 0 with a non-zero pageSize gives a negative offset, which absolute()
// counts back from the last row. An offset past the end leaves the list empty.
if (pageSize * (pageNo - 1) == 0) {
rs.beforeFirst(); //將游標回復到起使位置
} else {
rs.absolute(pageSize * (pageNo - 1)); //將游標移到要開始取的記錄

}

Trususerexperience trususerexperience;
// Stops after pageSize rows or at the end of the result, so the last page can be short: 47 rows,
// page 5, size 10 copies rows 41 to 47.
for (count = 0;
rs.next() && count < pageSize;
count++) {
trususerexperience = new Trususerexperience();
trususerexperience.setUserexperienceid(rs.getLong("userexperienceid"));

trususerexperience.setUserid(rs.getLong("userid"));

trususerexperience.setCompanyname(rs.getString("companyname"));

trususerexperience.setJobname(rs.getString("jobname"));

trususerexperience.setQuarters(rs.getString("quarters"));

trususerexperience.setResponsibility(rs.getString("responsibility"));

trususerexperience.setBeginyear(rs.getString("beginyear"));

trususerexperience.setEndyear(rs.getString("endyear"));

trususerexperience.setBeginmonth(rs.getString("beginmonth"));

trususerexperience.setEndmonth(rs.getString("endmonth"));

trususerexperience.setContent(rs.getString("content"));

trususerexperience.setActiveservice(rs.getInt("activeservice"));

trususerexperience.setIncome(rs.getString("income"));

trususerexperience.setSecrecy(rs.getInt("secrecy"));

trususerexperience.setStaffid(rs.getLong("staffid"));

trususerexperience.setCorporationid(rs.getLong("corporationid"));

trususerexperience.setStatusid(rs.getInt("statusid"));

trususerexperience.setCreatedate(rs.getTimestamp("createdate"));

trususerexperience.setDescription(rs.getString("description"));

recList.add(trususerexperience);
}
stmt.close();
rs.close();

}
} finally {
// Runs whether or not the query or a getter threw, so the statement and result set are also
// released on the exception path.
if (stmt != null) {
stmt.close();
}
if (rs != null) {
rs.close();
}
}
}

/**
 * Same two modes as the four-argument createList, but "where 1=1" is part of the literal and the
 * table is aliased a, so strSearch may qualify columns as a.userid. It is still appended verbatim
 * and, when non-empty, must start with something like " and ".
 */
public void createList1(Connection con, int pageNo, int pageSize,
String strSearch) throws SQLException {

PreparedStatement stmt = null;
ResultSet rs = null;

String sql = "";
int count = 0;

try {
if (pageNo == 0 && pageSize == 0) //全部數據
{
recList = new ArrayList();
sql = (new StringBuffer("select a.userexperienceid,a.userid,a.companyname,a.jobname,a.quarters,a.responsibility,a.beginyear,a.endyear,a.beginmonth,a.endmonth,a.content,a.activeservice,a.income,a.secrecy,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususerexperience a where 1=1  ")).append(strSearch).toString();

stmt = con.prepareStatement(sql);
rs = stmt.executeQuery();

Trususerexperience trususerexperience;
for (count = 0; rs.next();
count++) {
trususerexperience = new Trususerexperience();
trususerexperience.setUserexperienceid(rs.getLong("userexperienceid"));

trususerexperience.setUserid(rs.getLong("userid"));

trususerexperience.setCompanyname(rs.getString("companyname"));

trususerexperience.setJobname(rs.getString("jobname"));

trususerexperience.setQuarters(rs.getString("quarters"));

trususerexperience.setResponsibility(rs.getString("responsibility"));

trususerexperience.setBeginyear(rs.getString("beginyear"));

trususerexperience.setEndyear(rs.getString("endyear"));

trususerexperience.setBeginmonth(rs.getString("beginmonth"));

trususerexperience.setEndmonth(rs.getString("endmonth"));

trususerexperience.setContent(rs.getString("content"));

trususerexperience.setActiveservice(rs.getInt("activeservice"));

trususerexperience.setIncome(rs.getString("income"));

trususerexperience.setSecrecy(rs.getInt("secrecy"));

trususerexperience.setStaffid(rs.getLong("staffid"));

trususerexperience.setCorporationid(rs.getLong("corporationid"));

trususerexperience.setStatusid(rs.getInt("statusid"));

trususerexperience.setCreatedate(rs.getTimestamp("createdate"));

trususerexperience.setDescription(rs.getString("description"));

recList.add(trususerexperience);
}

stmt.close();
rs.close();

} else //分頁
{
this.pageNo = pageNo;
this.pageSize = pageSize;
recList = new ArrayList();
sql = (new StringBuffer("select a.userexperienceid,a.userid,a.companyname,a.jobname,a.quarters,a.responsibility,a.beginyear,a.endyear,a.beginmonth,a.endmonth,a.content,a.activeservice,a.income,a.secrecy,a.staffid,a.corporationid,a.statusid,a.createdate,a.description from trususerexperience a where 1=1  ")).append(strSearch).toString();
stmt = con.prepareStatement(sql,
java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE,
java.sql.ResultSet.CONCUR_READ_ONLY);
rs = stmt.executeQuery();

rs.last(); //將游標移到最後一筆記錄
recCount = rs.getRow(); //注意應該在rs.last()以後用

if (pageSize * (pageNo - 1) == 0) {
rs.beforeFirst(); //將游標回復到起使位置
} else {
rs.absolute(pageSize * (pageNo - 1)); //將游標移到要開始取的記錄

}

Trususerexperience trususerexperience;
for (count = 0;
rs.next() && count < pageSize;
count++) {
trususerexperience = new Trususerexperience();
trususerexperience.setUserexperienceid(rs.getLong("userexperienceid"));

trususerexperience.setUserid(rs.getLong("userid"));

trususerexperience.setCompanyname(rs.getString("companyname"));

trususerexperience.setJobname(rs.getString("jobname"));

trususerexperience.setQuarters(rs.getString("quarters"));

trususerexperience.setResponsibility(rs.getString("responsibility"));

trususerexperience.setBeginyear(rs.getString("beginyear"));

trususerexperience.setEndyear(rs.getString("endyear"));

trususerexperience.setBeginmonth(rs.getString("beginmonth"));

trususerexperience.setEndmonth(rs.getString("endmonth"));

trususerexperience.setContent(rs.getString("content"));

trususerexperience.setActiveservice(rs.getInt("activeservice"));

trususerexperience.setIncome(rs.getString("income"));

trususerexperience.setSecrecy(rs.getInt("secrecy"));

trususerexperience.setStaffid(rs.getLong("staffid"));

trususerexperience.setCorporationid(rs.getLong("corporationid"));

trususerexperience.setStatusid(rs.getInt("statusid"));

trususerexperience.setCreatedate(rs.getTimestamp("createdate"));

trususerexperience.setDescription(rs.getString("description"));

recList.add(trususerexperience);
}

stmt.close();
rs.close();
}
} finally {
if (stmt != null) {
stmt.close();
}
if (rs != null) {
rs.close();
}
}
}}
