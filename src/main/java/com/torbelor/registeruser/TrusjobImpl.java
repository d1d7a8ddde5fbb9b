/*
 * Represents one trusjob row, a job id and a job name, together with the SQL that reads and
 * changes it. create loads the fields from the row with a given id; the instance insert and update
 * persist those fields, while the static insert, update and delete take their values directly.
 * Other static methods read the whole table to build HTML option markup for a drop-down, or return
 * one job name. Each method uses the caller's Connection and closes its own statement;
 * transactions and connection closing stay with the caller.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TrusjobImpl{

	private long jobid;
	private String jobname;

    
	/* 设置 岗位id 值 */
	public void setJobid(long jobid){
		this.jobid=jobid;
	}
	/* 取得 岗位id 值 */
	public long getJobid(){
		return this.jobid;
	}
	/* 设置 岗位名称 值 */
	public void setJobname(String jobname){
		this.jobname=jobname;
	}
	/* 取得 岗位名称 值 */
	public String getJobname(){
		return this.jobname;
	}
	/* 读取一个记录岗位表 */
	public void create(Connection con,long jobid) 
			throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";	
		try {
			// If the id is not found, jobid and jobname keep their previous values, so a new
			// instance still reports jobid 0 after the call.
			sql="select jobid,jobname from trusjob where jobid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,jobid);
			rs=stmt.executeQuery();
			if (rs.next()){
				this.jobid = rs.getLong("jobid");
				this.jobname = rs.getString("jobname");
			}
			stmt.close();
		}
		finally {
			if (stmt !=null) stmt.close();
		}	
	}
	/* 增加一个记录岗位表 */
	public static int insert(Connection con,long jobid,String jobname) 
			throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try {
			sql="insert into trusjob (jobid,jobname) values (?,?)";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,jobid);
			stmt.setString(2,jobname);
			// The return value is the row count from executeUpdate.
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally {
			if (stmt != null) {stmt.close();}
		}
		return cnt;
	}
	/* 增加一个记录岗位表 */
	public int insert(Connection con) 
			throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try {
			sql="insert into trusjob (jobid,jobname) values (?,?)";
			stmt=con.prepareStatement(sql);
			// Uses the current fields, so a caller must set them or call create first; otherwise
			// id 0 and a null name are inserted.
			stmt.setLong(1,jobid);
			stmt.setString(2,jobname);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally {
			if (stmt != null) {stmt.close();}
		}
		return cnt;
	}
	/* 修改一个记录岗位表 */
	public static int update(Connection con,long jobid,String jobname) 
			throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try {
			sql="update trusjob set jobname=? where jobid=?";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,jobname);
			stmt.setLong(2,jobid);
			// Returns 0 if no row has this jobid, since nothing is updated.
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally {
			if (stmt != null) {stmt.close();}
		}
		return cnt;
	}
	/* 修改一个记录岗位表 */
	public int update(Connection con) 
			throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try {
			sql="update trusjob set jobname=? where jobid=?";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,jobname);
			stmt.setLong(2,jobid);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally {
			if (stmt != null) {stmt.close();}
		}
		return cnt;
	}
	/* 删除一个记录岗位表 */
	public static int delete(Connection con,long jobid) 
			throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try {
			// Returns the number of rows deleted, which is 0 for an unknown id.
			sql="delete from trusjob where jobid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,jobid);
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally {
			if (stmt != null) {stmt.close();}
		}
		return cnt;
	}
	/* 删除多个记录岗位表 */
	public static int delete(Connection con,String[] jobid) 
			throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		int i=0;
		try {
			// The IN list gets one placeholder per element; for example, two ids produce in (?,?).
			// The ids are then bound as strings, positions 1 upward.
			sql="delete from trusjob where jobid in (";
			for (i=0; i<jobid.length;i++){
	            if (i==0){
	            	sql=sql+"?";
	            }
	            else{
	            	sql=sql+",?";
	            }
			}
            sql=sql+")";
			stmt=con.prepareStatement(sql);
			for (i=0; i<jobid.length;i++){
				stmt.setString(i+1,jobid[i]);
			}
			cnt=stmt.executeUpdate();
			stmt.close();
		}
		finally {
			if (stmt != null) {stmt.close();}
		}
		return cnt;
	}
	/* 取出 岗位id html下拉选择框 值  */
	public static String getJobid(Connection con) 
			throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		try {
			sql="select jobid,jobname from trusjob order by jobid";
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			// The first option, with value 0, is the prompt, and the jobs follow in ascending
			// jobid order.
			str="<option value=\"0\">请选择</option>";
			while (rs.next()){
				str=str+"<option value=\""+rs.getLong("jobid")+"\">"+rs.getString("jobname")+"</option>";
			}
			stmt.close();
		}
		finally {
			if (stmt !=null) stmt.close();;
		}
		return str;
	}
	/* 取出 岗位id html下拉选择框 值,selected 是设置 值SELECTTED  */
	public static String getJobid(Connection con,long jobid) 
			throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		try {
			sql="select jobid,jobname from trusjob order by jobid";
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			str="<option value=\"0\">请选择</option>";
			while (rs.next()){
				// The selected attribute goes only on the row whose id matches. The value 0 prompt
				// is never marked, so with no match a browser shows the first option.
				if (rs.getLong("jobid")==jobid){
					str=str+"<option selected value=\""+rs.getLong("jobid")+"\">"+rs.getString("jobname")+"</option>";
				}
				else{
					str=str+"<option value=\""+rs.getLong("jobid")+"\">"+rs.getString("jobname")+"</option>";
				}
			}
			stmt.close();
		}
		finally {
			if (stmt !=null) stmt.close();;
		}
		return str;
	}
	/* 取出 岗位名称 值  */
	public static String getJobname(Connection con,long jobid) 
			throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		try {
			sql="select jobid,jobname from trusjob where jobid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,jobid);
			rs=stmt.executeQuery();
			// An unknown jobid returns the empty string rather than null.
			str="";
			if (rs.next()){
				str=rs.getString("jobname");
			}
			stmt.close();
		}
		finally {
			if (stmt !=null) stmt.close();;
		}
		return str;
	}
}
