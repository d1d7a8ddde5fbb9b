/*
 * Adds createList1 to the dependency list. It reads the same rows as createList but left-joins
 * trususer, so each Trususerdependency also carries the user's username. Pass 0 and 0 to read
 * every match; otherwise the paged branch fills recList with one page and sets recCount, pageNo
 * and pageSize.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 用户附属信息
 */

public class TrususerdependencyList extends TrususerdependencyListImpl
{

    public TrususerdependencyList()
    {
    }

    /**
     * strSearch follows where 1=1 verbatim, so it should start with a connective and qualify
     * columns with a. or b.; a bare userid exists in both tables and is ambiguous.
     */
    public void createList1(Connection con, int pageNo, int pageSize, String strSearch)
            throws SQLException
    {
            PreparedStatement stmt = null;
            ResultSet rs = null;
            String sql = "";
            int i = 0;
            try
            {
                if(pageNo == 0 && pageSize == 0)
                {
                    recList = new ArrayList();
                    // The left join keeps attribute rows whose userid has no trususer row; for
                    // those, username is null.
                    sql = (new StringBuffer()).append("select a.userdependencyid,a.fieldname,a.fieldvalue,a.userid,b.username ").append("from trususerdependency a left join trususer b on a.userid=b.userid where 1=1 ").append(strSearch).toString();
                    stmt = con.prepareStatement(sql);
                    rs = stmt.executeQuery();
                    i = 0;
                    
                    while(rs.next())
                    {
                        Trususerdependency trususerdependency = new Trususerdependency();
                        trususerdependency.setUserdependencyid(rs.getLong("userdependencyid"));
                        trususerdependency.setUserid(rs.getLong("userid"));
                        trususerdependency.setFieldname(rs.getString("fieldname"));
                        trususerdependency.setFieldvalue(rs.getString("fieldvalue"));
                        trususerdependency.setUsername(rs.getString("username"));
                        recList.add(trususerdependency);
                        i++;
                            
                    } 
                    stmt.close();
                    rs.close();
                    
                } else
                {
                    this.pageNo = pageNo;
                    this.pageSize = pageSize;
                    recList = new ArrayList();
                    sql = (new StringBuffer()).append("select a.userdependencyid,a.fieldname,a.fieldvalue,a.userid,b.username ").append("from trususerdependency a left join trususer b on a.userid=b.userid where 1=1 ").append(strSearch).toString();
                    // A scrollable result set is needed because the cursor is sent to the last row
                    // to count and then back to the start of the page.
                    stmt = con.prepareStatement(sql, 1004, 1007);
                    rs = stmt.executeQuery();
                    // recCount is the total number of joined rows matching the filter, not just
                    // the size of the page.
                    rs.last();
                    recCount = rs.getRow();
                    // Moves to the row before the page: pageSize 20 and pageNo 2 call
                    // absolute(20), so rows 21 to 40 are read.
                    if(pageSize * (pageNo - 1) == 0)
                        rs.beforeFirst();
                    else
                        rs.absolute(pageSize * (pageNo - 1));
                    i = 0;
                    do
                    {
                        // Stops at the end of the data or once pageSize rows have been collected,
                        // whichever comes first.
                        if(!rs.next() || i >= pageSize)
                            break;
                        Trususerdependency trususerdependency = new Trususerdependency();
                        trususerdependency.setUserdependencyid(rs.getLong("userdependencyid"));
                        trususerdependency.setUserid(rs.getLong("userid"));
                        trususerdependency.setFieldname(rs.getString("fieldname"));
                        trususerdependency.setFieldvalue(rs.getString("fieldvalue"));
                        trususerdependency.setUsername(rs.getString("username"));
                        recList.add(trususerdependency);
                        i++;
                    } while(true);
                    stmt.close();
                    rs.close();
                }
            }
            finally
            {
                if(stmt != null)
                    stmt.close();
                if(rs != null)
                    rs.close();
            }
    }
}
