/*
 * Reads the trususerfile table into the inherited recList as Trususerfile objects, copying twelve
 * columns per row. The short createList overloads call the four-argument form with pageNo and
 * pageSize of 0 and/or an empty filter, which loads every matching row in one forward pass. Any
 * other paging pair uses a scrollable, read-only result. The cursor first jumps to the last row to
 * set recCount, then to the row before the requested page, and up to pageSize rows are copied.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TrususerfileListImpl extends ListImpl {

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
 * strSearch is appended verbatim after " where 1=1 ", so a non-empty value must continue that
 * clause, for example " and statusid=1 order by createdate". Each call replaces recList.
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

recList = new ArrayList();
sql = (new StringBuffer("select userfileid,userid,userfilename,filename,author,source,content,staffid,corporationid,statusid,createdate,description from trususerfile ")).append(strSearch).toString();

stmt = con.prepareStatement(sql);
rs = stmt.executeQuery();

Trususerfile trususerfile;
for (count = 0; rs.next();
count++) {
trususerfile = new Trususerfile();
trususerfile.setUserfileid(rs.getLong("userfileid"));

trususerfile.setUserid(rs.getLong("userid"));

trususerfile.setUserfilename(rs.getString("userfilename"));

trususerfile.setFilename(rs.getString("filename"));

trususerfile.setAuthor(rs.getString("author"));

trususerfile.setSource(rs.getString("source"));

trususerfile.setContent(rs.getString("content"));

trususerfile.setStaffid(rs.getLong("staffid"));

trususerfile.setCorporationid(rs.getLong("corporationid"));

trususerfile.setStatusid(rs.getInt("statusid"));

trususerfile.setCreatedate(rs.getTimestamp("createdate"));

trususerfile.setDescription(rs.getString("description"));

recList.add(trususerfile);
}

stmt.close();
rs.close();

} else //分頁
{
this.pageNo = pageNo;
this.pageSize = pageSize;
strSearch = (new StringBuffer(" where 1=1 ")).append(strSearch).toString();
recList = new ArrayList();
sql = (new StringBuffer("select userfileid,userid,userfilename,filename,author,source,content,staffid,corporationid,statusid,createdate,description from trususerfile ")).append(strSearch).toString();
stmt = con.prepareStatement(sql,
java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE,
java.sql.ResultSet.CONCUR_READ_ONLY);
rs = stmt.executeQuery();

rs.last(); //將游標移到最後一筆記錄
// Total matching rows, not just this page's; it is 0 when nothing matches.
recCount = rs.getRow(); //注意應該在rs.last()以後用

if (pageSize * (pageNo - 1) == 0) {
rs.beforeFirst(); //將游標回復到起使位置
} else {
// pageNo 4 with pageSize 25 gives offset 75, so reading resumes at row 76.
rs.absolute(pageSize * (pageNo - 1)); //將游標移到要開始取的記錄

}

Trususerfile trususerfile;
// next() is checked first, so the loop also ends when rows run out before pageSize is reached.
for (count = 0;
rs.next() && count < pageSize;
count++) {
trususerfile = new Trususerfile();
trususerfile.setUserfileid(rs.getLong("userfileid"));

trususerfile.setUserid(rs.getLong("userid"));

trususerfile.setUserfilename(rs.getString("userfilename"));

trususerfile.setFilename(rs.getString("filename"));

trususerfile.setAuthor(rs.getString("author"));

trususerfile.setSource(rs.getString("source"));

trususerfile.setContent(rs.getString("content"));

trususerfile.setStaffid(rs.getLong("staffid"));

trususerfile.setCorporationid(rs.getLong("corporationid"));

trususerfile.setStatusid(rs.getInt("statusid"));

trususerfile.setCreatedate(rs.getTimestamp("createdate"));

trususerfile.setDescription(rs.getString("description"));

recList.add(trususerfile);
}

stmt.close();
rs.close();

}
} finally {
// Closes both handles even when the query or a getter throws.
if (stmt != null) {
stmt.close();
}
if (rs != null) {
rs.close();
}
}
}}
