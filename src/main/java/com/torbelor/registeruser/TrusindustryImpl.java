/*
 * Holds one row of the trusindustry table, an id and a name, and runs the SQL for it. create fills
 * the instance fields from the row with a given id; the instance insert and update write those
 * fields back, while the static insert, update and delete take their values as arguments. The
 * other static methods read the whole table to build HTML option lists for a drop-down, or look up
 * a single name. Each method works on the caller's Connection and closes its own statement;
 * committing and closing the connection are left to the caller.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TrusindustryImpl{

	private long industryid;
	private String industryname;

    
	/* 设置 行业id 值 */
	public void setIndustryid(long industryid){
		this.industryid=industryid;
	}
	/* 取得 行业id 值 */
	public long getIndustryid(){
		return this.industryid;
	}
	/* 设置 行业名称 值 */
	public void setIndustryname(String industryname){
		this.industryname=industryname;
	}
	/* 取得 行业名称 值 */
	public String getIndustryname(){
		return this.industryname;
	}
	/* 读取一个记录行业表 */
	public void create(Connection con,long industryid) 
			throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";	
		try {
			// If no row has this id, both fields keep their earlier values, so on a new instance
			// getIndustryid still returns 0 afterwards and callers can test for that.
			sql="select industryid,industryname from trusindustry where industryid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,industryid);
			rs=stmt.executeQuery();
			if (rs.next()){
				this.industryid = rs.getLong("industryid");
				this.industryname = rs.getString("industryname");
			}
			stmt.close();
		}
		finally {
			if (stmt !=null) stmt.close();
		}	
	}
	/* 增加一个记录行业表 */
	public static int insert(Connection con,long industryid,String industryname) 
			throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try {
			sql="insert into trusindustry (industryid,industryname) values (?,?)";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,industryid);
			stmt.setString(2,industryname);
			// executeUpdate gives the number of rows inserted, and that count is the return value.
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally {
			if (stmt != null) {stmt.close();};
		}
		return cnt;
	}
	/* 增加一个记录行业表 */
	public int insert(Connection con) 
			throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try {
			sql="insert into trusindustry (industryid,industryname) values (?,?)";
			stmt=con.prepareStatement(sql);
			// Writes the current field values, so the setters or create must run first; with
			// nothing set, id 0 and a null name are sent.
			stmt.setLong(1,industryid);
			stmt.setString(2,industryname);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally {
			if (stmt != null) {stmt.close();};
		}
		return cnt;
	}
	/* 修改一个记录行业表 */
	public static int update(Connection con,long industryid,String industryname) 
			throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try {
			sql="update trusindustry set industryname=? where industryid=?";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,industryname);
			stmt.setLong(2,industryid);
			// Returns 0 when no row has this id, because the update then matches nothing.
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally {
			if (stmt != null) {stmt.close();};
		}
		return cnt;
	}
	/* 修改一个记录行业表 */
	public int update(Connection con) 
			throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try {
			sql="update trusindustry set industryname=? where industryid=?";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,industryname);
			stmt.setLong(2,industryid);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally {
			if (stmt != null) {stmt.close();};
		}
		return cnt;
	}
	/* 删除一个记录行业表 */
	public static int delete(Connection con,long industryid) 
			throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try {
			// The result is the number of rows removed: 0 when the id is absent.
			sql="delete from trusindustry where industryid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,industryid);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally {
			if (stmt != null) {stmt.close();}
		}
		return cnt;
	}
	/* 删除多个记录行业表 */
	public static int delete(Connection con,String[] industryid) 
			throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		int i=0;
		try {
			// One placeholder is added per array element; for example, three ids give in (?,?,?).
			// Each id is then bound as a string in the same order.
			sql="delete from trusindustry where industryid in (";
			for (i=0; i<industryid.length;i++){
	            if (i==0){
	            	sql=sql+"?";
	            }
	            else{
	            	sql=sql+",?";
	            }
			}
            sql=sql+")";
			stmt=con.prepareStatement(sql);
			for (i=0; i<industryid.length;i++){
				stmt.setString(i+1,industryid[i]);
			}
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally {
			if (stmt != null) {stmt.close();}
		}
		return cnt;
	}
	/* 取出 行业id html下拉选择框 值  */
	public static String getIndustryid(Connection con) 
			throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		try {
			sql="select industryid,industryname from trusindustry order by industryid";
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			// A fixed first option with value 0 serves as the prompt, and the table rows follow in
			// ascending industryid order.
			str="<option value=\"0\">请选择</option>";
			while (rs.next()){
				str=str+"<option value=\""+rs.getLong("industryid")+"\">"+rs.getString("industryname")+"</option>";
			}
			stmt.close();
		}
		finally {
			if (stmt !=null) stmt.close();;
		}
		return str;
	}
	/* 取出 行业id html下拉选择框 值,selected 是设置 值SELECTTED  */
	public static String getIndustryid(Connection con,long industryid) 
			throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		try {
			sql="select industryid,industryname from trusindustry order by industryid";
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			str="<option value=\"0\">请选择</option>";
			while (rs.next()){
				// Only the row whose id equals industryid gets the selected attribute. The value 0
				// prompt is never marked, so when nothing matches a browser shows the first
				// option.
				if (rs.getLong("industryid")==industryid){
					str=str+"<option selected value=\""+rs.getLong("industryid")+"\">"+rs.getString("industryname")+"</option>";
				}
				else{
					str=str+"<option value=\""+rs.getLong("industryid")+"\">"+rs.getString("industryname")+"</option>";
				}
			}
			stmt.close();
		}
		finally {
			if (stmt !=null) stmt.close();;
		}
		return str;
	}
	/* 取出 行业名称 值  */
	public static String getIndustryname(Connection con,long industryid) 
			throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		try {
			sql="select industryid,industryname from trusindustry where industryid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,industryid);
			rs=stmt.executeQuery();
			// An id with no row yields the empty string rather than null.
			str="";
			if (rs.next()){
				str=rs.getString("industryname");
			}
			stmt.close();
		}
		finally {
			if (stmt !=null) stmt.close();;
		}
		return str;
	}
}
