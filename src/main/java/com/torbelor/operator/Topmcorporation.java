/*
 * Builds HTML option lists for an organisation tree stored in topmcorporation, and runs name
 * lookups, duplicate-name checks and status updates against that table. Each public option builder
 * reads the active roots (statusid=2, parentid=0) and then calls its matching createChildTree
 * method, which queries one parent's active children and recurses into each. The rows therefore
 * come out depth-first, with every node followed by its whole subtree. Each entry is held as
 * "id,<option …>", and a final pass keeps only the entries whose id appears in the comma-separated
 * corporationids string, after a leading placeholder option. updateStatusidByCorporation relies on
 * createChildTree5 to collect every descendant id of a node before updating, and the database
 * methods use a caller-supplied Connection, closing the statements they open but never the
 * connection.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Every member is static and no instance state is read or written, so the methods are called on
 * the class with a Connection owned by the caller.
 */
public class Topmcorporation extends TopmcorporationImpl
{
	/** 根据树形结构返回下拉框的OPTION*/
	public static String getCorporationid(Connection con, String corporationids) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		String sql = "";
		String str = "";
		String str2 = "";
		int i = 0;
		int level = 0;

		try
		{
			String strcorporationids = corporationids;
			// corporationids must not be null, and each piece is compared as an exact string, so
			// "3,7" matches ids 3 and 7 while " 7" with a leading space matches nothing.
			String[] strcoprorationid = strcorporationids.split(",");

			List list = new ArrayList();

			// Only active roots start the tree, and children are fetched only for rows already
			// listed, so an active node under an inactive parent is never reached.
			sql = "select corporationid,corporationname,parentid from topmcorporation where statusid=2 and parentid=0";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			while(rs.next())
			{
				long temp1 = 0;
				String temp2 = null;
				String temp3 = null;
				List templist = null;
				level = 1;
				// Level 1 puts two &nbsp; before the marker and level n puts 2n. For example,
				// level 3 puts six.
				str2 = "┠－";
				for(i=0;i<level;i++)
				{
					str2 = "&nbsp;&nbsp;" + str2;
				}
				temp1 = rs.getLong("corporationid");
				temp2 = escapeHtml(rs.getString("corporationname"));
				temp3 = Long.toString(temp1);

				// The "id," prefix is a lookup key for the filter pass below and is cut off before
				// output; the option value itself carries the bare id.
				str = temp3 + "," + "<option value=\"" + temp1 + "\">" + str2 + temp2 + "</option>";
				list.add(str);
				// Children start at level 2, so they get four &nbsp; before the marker against two
				// for a root, and their list is appended right after the parent to keep pre-order.
				templist = Topmcorporation.createChildTree1(con,level + 1,temp1,corporationids);
				list.addAll(templist);
			}
			stmt.close();

			Iterator iterator = list.iterator();
			String temp4 = "";
			// The result is rebuilt from here, starting with a placeholder whose value is 0; when
			// no id matches, only this option is returned.
			str = "<option value=\"0\">请选择</option>";
			while(iterator.hasNext())
			{
				temp4 = (iterator.next()).toString();

				// The id is read up to the first comma. Everything after it is the option HTML,
				// which may itself hold commas.
				StringTokenizer st = new StringTokenizer(temp4,",");
				String temp41 = st.nextToken();
				// For an entry "12,<option value="12">…</option>", temp41 is "12" with length 2,
				// so substring(3) starts exactly at "<option".
				String temp42 = temp4.substring(temp41.length() + 1);

				// The filter works per entry, so a child still appears when its parent's id is
				// absent, and break keeps a duplicate id in corporationids from adding the same
				// option twice.
				for(i=0;i<strcoprorationid.length;i++)
				{
					if(temp41.equals(strcoprorationid[i]))
					{
						str = str + temp42;
						break;
					}
				}
			}
			return str;
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
	}

	/**
	 * Returns the active children of tmpcorporationid as "id,<option>" strings indented by level,
	 * each followed at once by its own subtree. The recursive call opens a new statement while
	 * this result set is still open, so the connection must allow several open statements at once,
	 * and a parentid cycle in the data recurses until the stack overflows.
	 */
	public static List createChildTree1(Connection con,int level,long tmpcorporationid,String corporationids) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		String sql = "";
		String str = "";
		String str2 = "";
		int i = 0;
		List list = null;

		try
		{
			list = new ArrayList();

			sql = "select corporationid,corporationname,parentid from topmcorporation where statusid=2 and parentid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1,tmpcorporationid);
			rs = stmt.executeQuery();
			while(rs.next())
			{
				long temp1 = 0;
				String temp2 = null;
				String temp3 = null;
				List templist = null;
				str2 = "┠－";
				for(i=0;i<level;i++)
				{
					str2 = "&nbsp;&nbsp;" + str2;
				}
				temp1 = rs.getLong("corporationid");
				temp2 = escapeHtml(rs.getString("corporationname"));
				temp3 = Long.toString(temp1);
				str = temp3 + "," + "<option value=\"" + temp1 + "\">" + str2 + temp2 + "</option>";
				list.add(str);
				templist = Topmcorporation.createChildTree1(con,level + 1,temp1,corporationids);
				list.addAll(templist);
			}

			return list;
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
	}

	/** 根据树形结构返回下拉框的OPTION，corporationid对应的项为选中状态*/
	public static String getCorporationid(Connection con, long corporationid, String corporationids) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		String sql = "";
		String str = "";
		String str2 = "";
		int i = 0;
		int level = 0;

		try
		{
			String strcorporationids = corporationids;
			String[] strcoprorationid = strcorporationids.split(",");

			List list = new ArrayList();

			sql = "select corporationid,corporationname,parentid from topmcorporation where statusid=2 and parentid=0";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			while(rs.next())
			{
				long temp1 = 0;
				String temp2 = null;
				String temp3 = null;
				List templist = null;
				level = 1;
				str2 = "┠－";
				for(i=0;i<level;i++)
				{
					str2 = "&nbsp;&nbsp;" + str2;
				}
				temp1 = rs.getLong("corporationid");
				temp2 = escapeHtml(rs.getString("corporationname"));
				temp3 = Long.toString(temp1);
				// Only the node equal to corporationid gets the selected attribute, and it still
				// has to pass the corporationids filter to be shown; otherwise no option is
				// selected.
				if(temp1==corporationid)
				{
					str = temp3 + "," + "<option selected value=\"" + temp1 + "\">" + str2 + temp2 + "</option>";
				}
				else
				{
					str = temp3 + "," + "<option value=\"" + temp1 + "\">" + str2 + temp2 + "</option>";
				}
				list.add(str);
				// createChildTree2 carries corporationid down so the selected mark can land on a
				// node at any depth.
				templist = Topmcorporation.createChildTree2(con,level + 1,temp1,corporationid,corporationids);
				list.addAll(templist);
			}
			stmt.close();

			Iterator iterator = list.iterator();
			String temp4 = "";
			str = "<option value=\"0\">请选择</option>";
			while(iterator.hasNext())
			{
				temp4 = (iterator.next()).toString();

				StringTokenizer st = new StringTokenizer(temp4,",");
				String temp41 = st.nextToken();
				String temp42 = st.nextToken();

				System.out.println(temp4);
				for(i=0;i<strcoprorationid.length;i++)
				{
					if(temp41.equals(strcoprorationid[i]))
					{
						str = str + temp42;
						break;
					}
				}
			}
			return str;
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
	}

	/**
	 * Same depth-first walk as createChildTree1, except that the child whose id equals
	 * corporationid is written with the selected attribute.
	 */
	public static List createChildTree2(Connection con,int level,long tmpcorporationid,long corporationid,String corporationids) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		String sql = "";
		String str = "";
		String str2 = "";
		int i = 0;
		List list = null;

		try
		{
			list = new ArrayList();

			String strcorporationids = corporationids;
			strcorporationids.split(",");

			sql = "select corporationid,corporationname,parentid from topmcorporation where statusid=2 and parentid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1,tmpcorporationid);
			rs = stmt.executeQuery();
			while(rs.next())
			{
				long temp1 = 0;
				String temp2 = null;
				String temp3 = null;
				List templist = null;
				str2 = "┠－";
				for(i=0;i<level;i++)
				{
					str2 = "&nbsp;&nbsp;" + str2;
				}
				temp1 = rs.getLong("corporationid");
				temp2 = escapeHtml(rs.getString("corporationname"));
				temp3 = Long.toString(temp1);
				if(temp1==corporationid)
				{
					str = temp3 + "," + "<option selected value=\"" + temp1 + "\">" + str2 + temp2 + "</option>";
				}
				else
				{
					str = temp3 + "," + "<option value=\"" + temp1 + "\">" + str2 + temp2 + "</option>";
				}
				list.add(str);
				templist = Topmcorporation.createChildTree2(con,level + 1,temp1,corporationid,corporationids);
				list.addAll(templist);
			}

			return list;
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
	}

	/** 按PARENTID层级获取组织机构的下拉框OPTION*/
	public static String getParentid(Connection con, String corporationids) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		String sql = "";
		String str = "";
		String str2 = "";
		int i = 0;
		int level = 0;

		try
		{
			String strcorporationids = corporationids;
			String[] strcoprorationid = strcorporationids.split(",");

			List list = new ArrayList();

			sql = "select corporationid,corporationname,parentid from topmcorporation where statusid=2 and parentid=0";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			while(rs.next())
			{
				long temp1 = 0;
				String temp2 = null;
				String temp3 = null;
				List templist = null;
				level = 1;
				str2 = "┠－";
				for(i=0;i<level;i++)
				{
					str2 = "&nbsp;&nbsp;" + str2;
				}
				temp1 = rs.getLong("corporationid");
				temp2 = escapeHtml(rs.getString("corporationname"));
				temp3 = Long.toString(temp1);

				str = temp3 + "," + "<option value=\"" + temp1 + "\">" + str2 + temp2 + "</option>";
				list.add(str);
				templist = Topmcorporation.createChildTree3(con,level + 1,temp1,corporationids);
				list.addAll(templist);
			}
			stmt.close();

			Iterator iterator = list.iterator();
			String temp4 = "";
			// Unlike the corporationid builders, the placeholder here has value -1, which differs
			// from the parentid 0 that marks a root in the query above.
			str = "<option value=\"-1\">请选择</option>";
			while(iterator.hasNext())
			{
				temp4 = (iterator.next()).toString();

				StringTokenizer st = new StringTokenizer(temp4,",");
				String temp41 = st.nextToken();
				String temp42 = st.nextToken();

				System.out.println(temp4);
				for(i=0;i<strcoprorationid.length;i++)
				{
					if(temp41.equals(strcoprorationid[i]))
					{
						str = str + temp42;
						break;
					}
				}
			}
			return str;
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
	}

	/**
	 * Depth-first walk returning each active child of tmpcorporationid followed by its subtree,
	 * with no selected mark.
	 */
	public static List createChildTree3(Connection con,int level,long tmpcorporationid,String corporationids) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		String sql = "";
		String str = "";
		String str2 = "";
		int i = 0;
		List list = null;

		try
		{
			list = new ArrayList();

			String strcorporationids = corporationids;
			strcorporationids.split(",");

			sql = "select corporationid,corporationname,parentid from topmcorporation where statusid=2 and parentid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1,tmpcorporationid);
			rs = stmt.executeQuery();
			while(rs.next())
			{
				long temp1 = 0;
				String temp2 = null;
				String temp3 = null;
				List templist = null;
				str2 = "┠－";
				for(i=0;i<level;i++)
				{
					str2 = "&nbsp;&nbsp;" + str2;
				}
				temp1 = rs.getLong("corporationid");
				temp2 = escapeHtml(rs.getString("corporationname"));
				temp3 = Long.toString(temp1);

				str = temp3 + "," + "<option value=\"" + temp1 + "\">" + str2 + temp2 + "</option>";
				list.add(str);
				templist = Topmcorporation.createChildTree3(con,level + 1,temp1,corporationids);
				list.addAll(templist);
			}

			return list;
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
	}

	/** 按PARENTID层级获取组织机构的下拉框OPTION，parentid对应的项为选中状态*/
	/** corporationid是本身的ID(连同其下级不列出)，corporationids则是全部可选的ID*/
	public static String getParentid(Connection con, long parentid, long corporationid, String corporationids) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		String sql = "";
		String str = "";
		String str2 = "";
		int i = 0;
		int level = 0;

		try
		{
			String strcorporationids = corporationids;
			String[] strcoprorationid = strcorporationids.split(",");

			List list = new ArrayList();

			sql = "select corporationid,corporationname,parentid from topmcorporation where statusid=2 and parentid=0";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			while(rs.next())
			{
				long temp1 = 0;
				String temp2 = null;
				String temp3 = null;
				List templist = null;
				level = 1;
				str2 = "┠－";
				for(i=0;i<level;i++)
				{
					str2 = "&nbsp;&nbsp;" + str2;
				}
				temp1 = rs.getLong("corporationid");
				temp2 = escapeHtml(rs.getString("corporationname"));
				temp3 = Long.toString(temp1);

				// parentid picks the preselected option; for example, editing a node whose current
				// parent is 2 shows node 2 as selected.
				if(temp1==parentid)
				{
					str = temp3 + "," + "<option selected value=\"" + temp1 + "\">" + str2 + temp2 + "</option>";
				}
				else
				{
					str = temp3 + "," + "<option value=\"" + temp1 + "\">" + str2 + temp2 + "</option>";
				}
				// A node equal to corporationid is dropped with its whole subtree, because its
				// children are only fetched inside this branch; with tree 1→5→9 and corporationid
				// 5, only 1 is listed, so the node itself and everything beneath it are never
				// offered.
				if(temp1!=corporationid)
				{
					list.add(str);
					templist = Topmcorporation.createChildTree4(con,level + 1,temp1,parentid,corporationid,corporationids);
					list.addAll(templist);
				}
			}
			stmt.close();

			Iterator iterator = list.iterator();
			String temp4 = "";
			str = "<option value=\"-1\">请选择</option>";
			while(iterator.hasNext())
			{
				temp4 = (iterator.next()).toString();

				StringTokenizer st = new StringTokenizer(temp4,",");
				String temp41 = st.nextToken();
				String temp42 = st.nextToken();

				System.out.println(temp4);
				for(i=0;i<strcoprorationid.length;i++)
				{
					if(temp41.equals(strcoprorationid[i]))
					{
						str = str + temp42;
						break;
					}
				}
			}
			return str;
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
	}

	/**
	 * Recursive counterpart of the four-argument getParentid: marks parentid as selected and
	 * prunes corporationid with its subtree at every depth, not only among roots.
	 */
	public static List createChildTree4(Connection con,int level,long tmpcorporationid,long parentid,long corporationid,String corporationids) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		String sql = "";
		String str = "";
		String str2 = "";
		int i = 0;
		List list = null;

		try
		{
			list = new ArrayList();

			String strcorporationids = corporationids;
			strcorporationids.split(",");

			sql = "select corporationid,corporationname,parentid from topmcorporation where statusid=2 and parentid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1,tmpcorporationid);
			rs = stmt.executeQuery();
			while(rs.next())
			{
				long temp1 = 0;
				String temp2 = null;
				String temp3 = null;
				List templist = null;
				str2 = "┠－";
				for(i=0;i<level;i++)
				{
					str2 = "&nbsp;&nbsp;" + str2;
				}
				temp1 = rs.getLong("corporationid");
				temp2 = escapeHtml(rs.getString("corporationname"));
				temp3 = Long.toString(temp1);

				if(temp1==parentid)
				{
					str = temp3 + "," + "<option selected value=\"" + temp1 + "\">" + str2 + temp2 + "</option>";
				}
				else
				{
					str = temp3 + "," + "<option value=\"" + temp1 + "\">" + str2 + temp2 + "</option>";
				}
				if(temp1!=corporationid)
				{
					list.add(str);
					templist = Topmcorporation.createChildTree4(con,level + 1,temp1,parentid,corporationid,corporationids);
					list.addAll(templist);
				}
			}

			return list;
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
	}

	/** 根据英文名称获取机构ID，多个以逗号分隔*/
	public static String getCorporationid(String corpnameen, Connection con) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		String sql = "";
		String str = "";

		try
		{
			// There is no statusid condition here, so inactive rows with this English name are
			// returned too.
			sql = "select corporationid from topmcorporation where corpnameen=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1,corpnameen);
			rs = stmt.executeQuery();
			while(rs.next())
			{
				// Each id is prefixed with a comma; ids 4 and 9 give ",4,9".
				str = str + "," + rs.getLong("corporationid");
			}
			stmt.close();

			// The leading comma is cut only when something was found, since substring(1) on ""
			// would throw; no match returns "".
			if(!"".equals(str))
			{
				str = str.substring(1);
			}
			return str;
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
	}

	/** 检查公司名称是否已存在*/
	public static boolean isExist(Connection con,String corporationname) throws SQLException
	{
		PreparedStatement stmt = null;
		boolean b = false;

		try
		{
			// lower() on both sides makes the test case-insensitive, so "Abc" and "ABC" count as
			// the same name, and any single row makes the result true.
			String sql = "select corporationname from topmcorporation where lower(corporationname)=lower(?)";
			stmt = con.prepareStatement(sql);
			stmt.setString(1,corporationname);
			ResultSet rs = stmt.executeQuery();

			if(rs.next())
			{
				b = true;
			}
			stmt.close();
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
		return b;
	}

	/** 检查公司名称是否已被其他机构使用(修改时)*/
	public static boolean isExist(Connection con,String corporationname,long corporationid) throws SQLException
	{
		PreparedStatement stmt = null;
		boolean b = false;

		try
		{
			// Skipping the row's own corporationid lets an edit keep its current name while still
			// catching another row that already uses it.
			String sql = "select corporationname from topmcorporation where lower(corporationname)=lower(?) and corporationid!=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1,corporationname);
			stmt.setLong(2,corporationid);
			ResultSet rs = stmt.executeQuery();

			if(rs.next())
			{
				b = true;
			}
			stmt.close();
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
		return b;
	}

	/**
	 * 检查英文名称是否已存在
	 */
	 public static boolean isExist(String corpnameen, Connection con) throws SQLException
	 {
		PreparedStatement stmt = null;
		boolean b = false;

		try
		{
			// Same case-insensitive test as the name check, applied to corpnameen.
			String sql = "select corpnameen from topmcorporation where lower(corpnameen)=lower(?)";
			stmt = con.prepareStatement(sql);
			stmt.setString(1,corpnameen);
			ResultSet rs = stmt.executeQuery();

			if(rs.next())
			{
				b = true;
			}
			stmt.close();
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
		return b;
	 }
	 
	 
	 /**
	  * Edit-time form of the corpnameen check: the row with this corporationid is ignored, so only
	  * another organisation using the name returns true.
	  */
	 public static boolean isExist(String corpnameen, long corporationid, Connection con) throws SQLException
	  {
		 PreparedStatement stmt = null;
		 boolean b = false;

		 try
		 {
			 String sql = "select corpnameen from topmcorporation where lower(corpnameen)=lower(?) and corporationid!=?";
			 stmt = con.prepareStatement(sql);
			 stmt.setString(1,corpnameen);
			 stmt.setLong(2,corporationid);
			 ResultSet rs = stmt.executeQuery();

			 if(rs.next())
			 {
				 b = true;
			 }
			 stmt.close();
		 }
		 finally
		 {
			 if(stmt != null)
			 {
				 stmt.close();
			 }
		 }
		 return b;
	  }
	 
	 
	  
	/**
	 * Sets statusid on a node and all its descendants in one UPDATE and returns the number of rows
	 * changed; only rows with corpgrade=1 are touched, so a row of another grade, the node itself
	 * included, keeps its status.
	 */
	public static int updateStatusidByCorporation(Connection con,int statusid,long corporationid) throws SQLException
	{
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try
		{
			// createChildTree5 returns descendant ids as a comma list of longs, such as "2,3,8"
			// for a node whose children are 2 and 3 with 8 under 3; an empty string means the node
			// has no children.
			String str = Topmcorporation.createChildTree5(con,corporationid);
			if(str == null || "".equals(str))
			{
				sql = "update topmcorporation set statusid=? where corpgrade=1 and (corporationid=?)";
			}
			else
			{
				// The ids are written into the IN list while the node's own id stays the second
				// bound parameter, so both SQL forms take the same two parameters.
				sql = "update topmcorporation set statusid=? where corpgrade=1 and (corporationid in (" + str + ") or corporationid=?)";
			}

			stmt = con.prepareStatement(sql);
			stmt.setInt(1, statusid);
			stmt.setLong(2, corporationid);
			cnt = stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
		return cnt;
	}

	/**
	 * Collects every descendant id of corporationid in pre-order, whatever its statusid, joined by
	 * commas with no leading comma; a node without children yields "". Each level opens its own
	 * statement while the parent result set is still open.
	 */
	public static String createChildTree5(Connection con,long corporationid) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		String sql = "";
		String str = "";
		String str2 = "";
		int i = 0;

		try
		{
			sql = "select corporationid,corporationname,parentid from topmcorporation where parentid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1,corporationid);
			rs = stmt.executeQuery();
			while(rs.next())
			{
				str = str + "," + rs.getLong("corporationid");
				String child = createChildTree5(con,rs.getLong("corporationid"));
				// A child without descendants returns "", and skipping it avoids a doubled comma
				// such as "2,,3".
				if(!"".equals(child))
				{
					str = str + "," + child;
				}
			}
			if(str != null && !"".equals(str))
			{
				// Strips the leading comma that the first appended id brought with it.
				str = str.substring(1);
			}

			return str;
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
	}

	/**
	 * Sets statusid on this one row only, with no corpgrade condition and no change to
	 * descendants; returns the update count, 0 when the id is unknown.
	 */
	public static int updateStatusidByCorporationOnly(Connection con,int statusid,long corporationid) throws SQLException
	{
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try
		{
			sql = "update topmcorporation set statusid=? where corporationid=?";
			stmt = con.prepareStatement(sql);
			stmt.setInt(1, statusid);
			stmt.setLong(2, corporationid);
			cnt = stmt.executeUpdate();
			stmt.close();
		}
		finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
		return cnt;
	}

	/**
	 * Replaces the five characters special in HTML text and attribute values with entities, one
	 * character at a time, so a name A<B> becomes A&lt;B&gt; inside an option. A null name returns
	 * null, which string concatenation then prints as "null" in the option text.
	 */
	private static String escapeHtml(String s)
	{
		if(s == null)
		{
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for(int i=0;i<s.length();i++)
		{
			char c = s.charAt(i);
			switch(c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
