/*
 * Reads trususerimage rows into Trususerimage objects stored in the inherited recList, either
 * every matching row or a single page. Three convenience overloads pass zero paging or an empty
 * filter to the four-argument createList, which holds both paths. The paged path also stores
 * pageNo, pageSize and the total match count recCount in inherited fields. The unpaged path leaves
 * those fields untouched. Only the image table is queried, so no username is read.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * trususerimageList来自于表：trususerimage
 */
public class TrususerimageListImpl extends ListImpl {

    /**
     * 生成trususerimage表list，默认不分页显示，不加查询对象
     */
    public void createList(Connection con) throws SQLException {
        // Zero page number and zero size pick the unpaged branch, and the empty filter matches
        // every row.
        createList(con, 0, 0, "");
    }

    /**
     * 生成trususerimage表list，默认不分页显示，加查询对象
     */
    public void createList(Connection con, String strSearch) throws SQLException {
        // The filter text follows where 1=1 directly, so it should open with and or another clause
        // keyword; every match is loaded.
        createList(con, 0, 0, strSearch);
    }

    /**
     * 生成trususerimage表list，加分页显示，不加查询对象
     */
    public void createList(Connection con, int pageNo, int pageSize) throws SQLException {
        // With an empty filter every row is a candidate; only pageNo and pageSize both zero skip
        // paging.
        createList(con, pageNo, pageSize, "");
    }

    /**
     * 生成trususerimage表list，加分页显示，加查询对象
     */
    public void createList(Connection con, int pageNo, int pageSize, String strSearch) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        int i = 0;
        try {
            if (pageNo == 0 && pageSize == 0) {
                // where 1=1 is added here rather than in the SELECT, so strSearch may be empty or
                // start with and and still give valid SQL.
                strSearch = new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
                recList = new ArrayList();
                // Columns are named without a table alias, so strSearch must use plain column
                // names.
                sql = new StringBuffer().append("select userimageid,userid,userimagename,filename,author,source,content,staffid,corporationid,statusid,createdate,description from trususerimage ").append(strSearch).toString();
                stmt = con.prepareStatement(sql);
                rs = stmt.executeQuery();
                i = 0;
                while (rs.next()) {
                    Trususerimage trususerimage = new Trususerimage();
                    // A SQL NULL in a numeric column becomes 0 through getLong or getInt.
                    trususerimage.setUserimageid(rs.getLong("userimageid"));
                    trususerimage.setUserid(rs.getLong("userid"));
                    trususerimage.setUserimagename(rs.getString("userimagename"));
                    trususerimage.setFilename(rs.getString("filename"));
                    trususerimage.setAuthor(rs.getString("author"));
                    trususerimage.setSource(rs.getString("source"));
                    trususerimage.setContent(rs.getString("content"));
                    trususerimage.setStaffid(rs.getLong("staffid"));
                    trususerimage.setCorporationid(rs.getLong("corporationid"));
                    trususerimage.setStatusid(rs.getInt("statusid"));
                    trususerimage.setCreatedate(rs.getTimestamp("createdate"));
                    trususerimage.setDescription(rs.getString("description"));
                    recList.add(trususerimage);
                    i++;
                }
                stmt.close();
                rs.close();
            } else {
                // These fields are set only on the paged path.
                this.pageNo = pageNo;
                this.pageSize = pageSize;
                strSearch = new StringBuffer().append(" where 1=1 ").append(strSearch).toString();
                recList = new ArrayList();
                sql = new StringBuffer().append("select userimageid,userid,userimagename,filename,author,source,content,staffid,corporationid,statusid,createdate,description from trususerimage ").append(strSearch).toString();
                // Scroll-insensitive, read-only results allow last() and absolute() for counting
                // rows and positioning the page.
                stmt = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                rs = stmt.executeQuery();
                rs.last();
                // recCount is the full count of matching rows, not the page length, and it is 0
                // for an empty result.
                this.recCount = rs.getRow();
                // Page 1 has offset 0 and starts before the first row; page 4 with pageSize 5
                // gives absolute(15), so next() returns row 16 and the loop reads rows 16 to 20.
                if (pageSize * (pageNo - 1) == 0) {
                    rs.beforeFirst();
                } else {
                    rs.absolute(pageSize * (pageNo - 1));
                }
                i = 0;
                // The page may be short, or empty, when it runs past the last row, since next()
                // then returns false.
                while (rs.next() && i < pageSize) {
                    Trususerimage trususerimage = new Trususerimage();
                    trususerimage.setUserimageid(rs.getLong("userimageid"));
                    trususerimage.setUserid(rs.getLong("userid"));
                    trususerimage.setUserimagename(rs.getString("userimagename"));
                    trususerimage.setFilename(rs.getString("filename"));
                    trususerimage.setAuthor(rs.getString("author"));
                    trususerimage.setSource(rs.getString("source"));
                    trususerimage.setContent(rs.getString("content"));
                    trususerimage.setStaffid(rs.getLong("staffid"));
                    trususerimage.setCorporationid(rs.getLong("corporationid"));
                    trususerimage.setStatusid(rs.getInt("statusid"));
                    trususerimage.setCreatedate(rs.getTimestamp("createdate"));
                    trususerimage.setDescription(rs.getString("description"));
                    recList.add(trususerimage);
                    i++;
                }
                stmt.close();
                rs.close();
            }
        } finally {
            // The repeated closes in finally cover an exception thrown mid-read; closing an
            // already closed JDBC object does nothing.
            if (stmt != null) {
                stmt.close();
            }
            if (rs != null) {
                rs.close();
            }
        }
    }
}
