/*
 * Loads topmcorporationrole rows into the inherited recList, either all at once or one page at a
 * time, and offers static helpers that join the ids of matching rows into a comma-separated
 * string. Every query appends the caller's strSearch after " where 1=1 ", so the text must be
 * empty or start with a clause such as " and roleid=3". Paged loads also set the inherited pageNo,
 * pageSize and recCount fields for callers to read afterwards.
 */
package com.torbelor.operator;

import com.torbelor.common.ListImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class TopmcorporationroleListImpl extends ListImpl
{

	public TopmcorporationroleListImpl()
	{

	}

	/**
	 * Passing pageNo and pageSize of 0 selects the unpaged branch.
	 */
	public void createList(Connection con) throws SQLException
    {
        createList(con,0,0,"");
    }

	public void createList(Connection con,String strSearch) throws SQLException
    {
        createList(con,0,0,strSearch);
    }

    public void createList(Connection con,int pageNo,int pageSize) throws SQLException
    {
        createList(con,pageNo,pageSize,"");
    }

    public void createList(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException
    {
        PreparedStatement stmt=null;
        ResultSet rs=null;
        String sql="";
        int i=0;

        try
        {
            // When both are zero, every row is loaded, and recCount and the paging fields keep
            // their previous values.
            if(pageNo==0 && pageSize==0)
            {
                strSearch=" where 1=1 "+strSearch;

                recList=new ArrayList();
                sql="select corporationid,roleid from topmcorporationrole "+strSearch;
                stmt=con.prepareStatement(sql);
                rs=stmt.executeQuery();
                for(i=0;rs.next();i++)
                {
                    Topmcorporationrole topmcorporationroleimpl=new Topmcorporationrole();
                    topmcorporationroleimpl.setCorporationid(rs.getLong("corporationid"));
                    topmcorporationroleimpl.setRoleid(rs.getLong("roleid"));
                    recList.add(topmcorporationroleimpl);
                }
                stmt.close();
                return;
            }

            this.pageNo=pageNo;
            this.pageSize=pageSize;
            strSearch=" where 1=1 "+strSearch;

            // The count query runs first so that recCount holds the total across all pages, not
            // just the rows kept.
            sql="select count(*) as cnt from topmcorporationrole "+strSearch;
            stmt=con.prepareStatement(sql);
            rs=stmt.executeQuery();
            if(rs.next())
            {
                recCount=rs.getInt("cnt");
            }
            stmt.close();

            recList=new ArrayList();
            sql="select corporationid,roleid from topmcorporationrole "+strSearch;
            stmt=con.prepareStatement(sql);
            rs=stmt.executeQuery();
            // Skips earlier pages by stepping the forward-only cursor: pageNo 3 with pageSize 10
            // skips 20 rows, and the next loop keeps rows 21 to 30; pageNo 1 skips none.
            for(i=0;i<pageSize*(pageNo-1);i++)
            {
                rs.next();
            }
            // Stops after pageSize rows or at the end of the result, so the last page may be short
            // or empty.
            for(i=0;rs.next() && i<pageSize;i++)
            {
                Topmcorporationrole topmcorporationroleimpl=new Topmcorporationrole();
                topmcorporationroleimpl.setCorporationid(rs.getLong("corporationid"));
                topmcorporationroleimpl.setRoleid(rs.getLong("roleid"));
                recList.add(topmcorporationroleimpl);
            }
            stmt.close();
        }
        finally
        {
            if(stmt!=null) stmt.close();
        }
    }
	/**
	 * Works like createList but left-joins topmcorporation and trusrole to fill the names, which
	 * are null when no matching row exists. Columns in strSearch need the a, b or c alias.
	 */
	public void createList1(Connection con,int pageNo,int pageSize,String strSearch) throws SQLException
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		int i=0;

		try
		{
			if(pageNo==0 && pageSize==0)
			{

				recList=new ArrayList();
				sql="select a.corporationid,b.corporationname,a.roleid,c.rolename from topmcorporationrole a left join topmcorporation b on a.corporationid=b.corporationid left join trusrole c on a.roleid=c.roleid where 1=1 "+strSearch;
				stmt=con.prepareStatement(sql);
				rs=stmt.executeQuery();
				for(i=0;rs.next();i++)
				{
					Topmcorporationrole topmcorporationroleimpl=new Topmcorporationrole();
					topmcorporationroleimpl.setCorporationid(rs.getLong("corporationid"));
					topmcorporationroleimpl.setRoleid(rs.getLong("roleid"));
					topmcorporationroleimpl.setCorporationname(rs.getString("corporationname"));
					topmcorporationroleimpl.setRolename(rs.getString("rolename"));
					recList.add(topmcorporationroleimpl);
				}
				stmt.close();
				return;
			}

			this.pageNo=pageNo;
			this.pageSize=pageSize;

			recList=new ArrayList();
			sql="select a.corporationid,b.corporationname,a.roleid,c.rolename from topmcorporationrole a left join topmcorporation b on a.corporationid=b.corporationid left join trusrole c on a.roleid=c.roleid where 1=1 "+strSearch;
			// A scrollable result lets the total come from this same query instead of a separate
			// count(*).
			stmt=con.prepareStatement(sql,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			rs=stmt.executeQuery();
			// Moving to the last row makes getRow the row count; with no rows, getRow returns 0.
			rs.last();
			recCount=rs.getRow();
			// Page 1 starts before the first row. Otherwise the cursor is placed on the last row
			// of the previous page: pageNo 2 with pageSize 10 gives absolute(10), so next reads
			// row 11.
			if(pageSize*(pageNo-1)==0)
			{
				rs.beforeFirst();
			}
			else
			{
				rs.absolute(pageSize*(pageNo-1));
			}
			for(i=0;rs.next() && i<pageSize;i++)
			{
				Topmcorporationrole topmcorporationroleimpl=new Topmcorporationrole();
				topmcorporationroleimpl.setCorporationid(rs.getLong("corporationid"));
				topmcorporationroleimpl.setRoleid(rs.getLong("roleid"));
				topmcorporationroleimpl.setCorporationname(rs.getString("corporationname"));
				topmcorporationroleimpl.setRolename(rs.getString("rolename"));
				recList.add(topmcorporationroleimpl);
			}
			stmt.close();
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}
	}


	/**
	 * Joins the roleid of every matching row with commas; rows with roleid 3 and 4 give "3,4", and
	 * no match gives an empty string.
	 */
	public static String getRoleid(Connection con,String strSearch) throws SQLException
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";

		try
		{
			strSearch=" where 1=1 "+strSearch;

			sql="select roleid,corporationid from topmcorporationrole "+strSearch;
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			while(rs.next())
			{
				str+=","+rs.getLong("roleid");
			}
			stmt.close();

			// Drops the leading comma that was added before the first id.
			if(!"".equals(str))
			{
				str=str.substring(1);
			}
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return str;
	}

	/**
	 * Works the same as getRoleid but collects corporationid; an id shared by several rows appears
	 * once per row.
	 */
	public static String getCorporationid(Connection con,String strSearch) throws SQLException
	{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";

		try
		{
			strSearch=" where 1=1 "+strSearch;

			sql="select corporationid,roleid from topmcorporationrole "+strSearch;
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			while(rs.next())
			{
				str+=","+rs.getLong("corporationid");
			}
			stmt.close();

			if(!"".equals(str))
			{
				str=str.substring(1);
			}
		}
		finally
		{
			if(stmt!=null) stmt.close();
		}

		return str;
	}

}
