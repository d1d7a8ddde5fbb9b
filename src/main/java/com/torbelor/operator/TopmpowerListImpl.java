/*
 * Fills the inherited recList with Topmpower beans read from the topmpower table, holding either
 * every matching row or one page of them. strSearch is appended to the SQL right after a "where
 * 1=1" clause, so it must be empty or continue that clause, as in " and powername like ...". In
 * paged mode the code also sets the inherited pageNo, pageSize and recCount: it first counts all
 * matching rows, then walks the result set forward to the requested page. No order by is added, so
 * unless strSearch supplies one, page contents follow the order in which the database returns
 * rows.
 */
package com.torbelor.operator;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 权限定义表
 */
public class TopmpowerListImpl extends ListImpl {

    /**
     * A page number and size of zero select the unpaged branch, so this overload loads every row.
     */
    public void createList(Connection con) throws java.sql.SQLException {
        createList(con, 0, 0, "");
    }
    public void createList(Connection con, String strSearch) throws java.sql.SQLException {
        createList(con, 0, 0, strSearch);
    }
    public void createList(Connection con, int pageNo, int pageSize) throws java.sql.SQLException {
        createList(con, pageNo, pageSize, "");
    }
    public void createList(Connection con, int pageNo, int pageSize, String strSearch) throws java.sql.SQLException {
        java.sql.PreparedStatement stmt = null;
        java.sql.ResultSet rs = null;
        String sql = "";
        int i = 0;
        try {
            // Only the case where both are zero is unpaged. pageNo 0 with a nonzero size reaches
            // the paged branch, where pageSize*(pageNo-1) is negative, no rows are skipped, and
            // the call therefore acts like page 1.
            if( pageNo==0 && pageSize==0 ) {
                strSearch = " where 1=1 " + strSearch;
                // A new list replaces the old one, so repeated calls on the same object do not
                // pile up rows.
                recList = new ArrayList();;
                sql = "select powerid,powername,description from topmpower " + strSearch;
                stmt = con.prepareStatement(sql);
                rs = stmt.executeQuery();
                for(i=0;rs.next();i++) {
                    Topmpower topmpower = new Topmpower();
                    topmpower.setPowerid( rs.getInt("powerid") );;
                    topmpower.setPowername( rs.getString("powername") );;
                    topmpower.setDescription( rs.getString("description") );;
                    recList.add( topmpower );
                }
                stmt.close();
            }else {
                this.pageNo = pageNo;
                this.pageSize = pageSize;            
                strSearch = " where 1=1 " + strSearch;
                // recCount covers every row that matches strSearch, not just the current page.
                sql = "select count(*) as cnt from topmpower " + strSearch;
                stmt = con.prepareStatement(sql);
                rs = stmt.executeQuery();
                if(rs.next()) {
                    recCount = rs.getInt("cnt");
                }
                stmt.close();
                recList = new ArrayList();;
                sql = "select powerid,powername,description from topmpower " + strSearch;
                stmt = con.prepareStatement(sql);
                rs = stmt.executeQuery();
                // skip the rows of the earlier pages
                for(i=0;i<pageSize*(pageNo-1);i++) {
                    // For page 3 with size 10, this loop calls next 20 times, which leaves the
                    // cursor just before row 21.
                    rs.next();
                }
                // rs.next() is evaluated before i<pageSize. Once the page is full, one further row
                // is advanced past but not added.
                for(i=0;rs.next()&&i<pageSize;i++) {
                    Topmpower topmpower = new Topmpower();
                    topmpower.setPowerid( rs.getInt("powerid") );;
                    topmpower.setPowername( rs.getString("powername") );;
                    topmpower.setDescription( rs.getString("description") );;
                    recList.add( topmpower );
                }
                stmt.close();
            }
        } catch (java.sql.SQLException exp) {
            throw exp;
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
    }
    /**
	 * 查询所有信息
	 * @param con
	 * @param pageNo
	 * @param pageSize
	 * @param strSearch
	 * @throws SQLException
	 */
	public void createList1(Connection con, int pageNo, int pageSize,
			String strSearch) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		String sql = "";
		int i = 0;
		try {
			// Has the same two modes as createList, but the table is aliased "a", so strSearch may
			// refer to columns as a.powername. Here the "where 1=1" is part of the fixed SQL
			// rather than being prepended to strSearch.
			if (pageNo == 0 && pageSize == 0) {
				recList = new ArrayList();
				sql = "select a.powerid,a.powername,a.description"
					 + " from topmpower a where 1=1  "
					 + strSearch;
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				for (i = 0; rs.next(); i++) {
					Topmpower topmpower = new Topmpower();
					topmpower.setPowerid(rs.getInt("powerid"));
					topmpower.setPowername(rs.getString("powername"));
					topmpower.setDescription(rs.getString("description"));
					recList.add(topmpower);
				}
				stmt.close();
			} else {
				this.pageNo = pageNo;
				this.pageSize = pageSize;

				// As in createList, recCount here counts all matching rows across every page.
				sql = "select count(*) as cnt from topmpower a where 1=1  "
						+ strSearch;
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				if (rs.next()) {
					recCount = rs.getInt("cnt");
				}
				stmt.close();
				recList = new ArrayList();
				sql = "select a.powerid,a.powername,a.description"
						+ " from topmpower a where 1=1  "
						+ strSearch;
				stmt = con.prepareStatement(sql);
				rs = stmt.executeQuery();
				// skip the rows of the earlier pages
				for (i = 0; i < pageSize * (pageNo - 1); i++) {
					rs.next();
				}
				// As in createList, next() runs before the size test, so a full page consumes one
				// extra row without adding it.
				for (i = 0; rs.next() && i < pageSize; i++) {
					Topmpower topmpower = new Topmpower();
					topmpower.setPowerid(rs.getInt("powerid"));
					topmpower.setPowername(rs.getString("powername"));
					topmpower.setDescription(rs
							.getString("description"));
					recList.add(topmpower);
				}
				stmt.close();
			}
		} catch (java.sql.SQLException exp) {
			throw exp;
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

}
