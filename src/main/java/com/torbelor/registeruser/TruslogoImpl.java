/*
 * Maps rows of the truslogo table (logoid, logoname, filename) to and from a bean and renders them
 * as HTML select options. Each method takes a Connection from the caller, prepares, runs and
 * closes its own statement, and leaves the connection open. The instance methods work on the three
 * fields: create fills them from one row, and insert or update write them back, so create or the
 * setters must run first. The static methods take the values as arguments instead, and getLogoid
 * and getLogoname read the table without using any instance.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

	//logo类
public class TruslogoImpl {
	/**
	 * Row key that create, update and delete match against the logoid column, and that getLogoid
	 * compares with the id to mark as selected.
	 */
	private long logoid;
	private String logoname;
	private String filename;
	
	public void setLogoid(long logoid){
		this.logoid = logoid;
	}
	public long getLogoid(){
		return this.logoid;
	}
			
	public void setLogoname(String logoname){
		this.logoname = logoname;
	}
	public String getLogoname(){
		return this.logoname;
	}
			
	public void setFilename(String filename){
		this.filename = filename;
	}
	public String getFilename(){
		return this.filename;
	}
		
	/**
	 * Copies the row whose logoid equals the argument into this object; when no row matches, the
	 * three fields keep whatever values they held before.
	 */
	public void create(Connection con, long logoid) throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs = null;
		String sql = "";
		
		try{

		sql = "select logoid,logoname,filename from truslogo where logoid=?"; 
		stmt = con.prepareStatement(sql);
			stmt.setLong(1,logoid);
		rs = stmt.executeQuery();
		if(rs.next()){
			this.logoid=rs.getLong("logoid");
			this.logoname=rs.getString("logoname");
			this.filename=rs.getString("filename");
		}
		stmt.close();
		
		}finally{
		
		if(stmt != null){
			stmt.close();
		}
		}
		
	}

	/**
	 * Returns the executeUpdate count, which is 1 for a stored row; any database error propagates
	 * as SQLException after the finally block closes the statement.
	 */
	public static int insert(Connection con, long logoid, String logoname, String filename) throws SQLException{
		PreparedStatement stmt=null;
		String sql = "";
		int cnt = 0;
		try{
			sql = "insert into truslogo (logoid,logoname,filename) values (?,?,?)"; 
		
			stmt = con.prepareStatement(sql);
				stmt.setLong(1,logoid);
				stmt.setString(2,logoname);
				stmt.setString(3,filename);
			cnt = stmt.executeUpdate();
			stmt.close();
		
		}finally{
		
			if(stmt != null){
				stmt.close();
			}
		}
		
		return cnt;
	}

	/**
	 * Runs the same insert as the static version but binds this object's current fields, so they
	 * must be set, directly or through create, before the call.
	 */
	public int insert(Connection con) throws SQLException{
		PreparedStatement stmt=null;
		String sql = "";
		int cnt = 0;
		try{
			sql = "insert into truslogo (logoid,logoname,filename) values (?,?,?)"; 
		
			stmt = con.prepareStatement(sql);
				stmt.setLong(1,logoid);
				stmt.setString(2,logoname);
				stmt.setString(3,filename);
			cnt = stmt.executeUpdate();
			stmt.close();
		
		}finally{
		
			if(stmt != null){
				stmt.close();
			}
		}
		
		return cnt;
	}

	/**
	 * Rewrites both the name and the filename of the row with this logoid and returns how many
	 * rows changed, 0 when no row has that id, since nothing is inserted in that case.
	 */
	public static int update(Connection con, long logoid, String logoname, String filename) throws SQLException{
		PreparedStatement stmt=null;
		String sql = "";
		int cnt =0;

		try{
			sql = "update truslogo set logoname=?,filename=? where logoid=?"; 
			stmt = con.prepareStatement(sql);
				stmt.setString(1,logoname);
				stmt.setString(2,filename);
				stmt.setLong(3,logoid);
			cnt = stmt.executeUpdate();
			stmt.close();
		
		}finally{
		
			if(stmt != null){
				stmt.close();
			}
		}

		return cnt;

	}

	public int update(Connection con) throws SQLException{
		PreparedStatement stmt=null;
		String sql = "";
		int cnt =0;

		try{
			sql = "update truslogo set logoname=?,filename=? where logoid=?"; 
			stmt = con.prepareStatement(sql);
				stmt.setString(1,logoname);
				stmt.setString(2,filename);
				stmt.setLong(3,logoid);
			cnt = stmt.executeUpdate();
			stmt.close();
		
		}finally{
		
			if(stmt != null){
				stmt.close();
			}
		}

		return cnt;

	}

	/**
	 * Returns how many rows were removed, 0 when no row has that logoid.
	 */
	public static int delete(Connection con, long logoid) throws SQLException{
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;

		try{

		sql = "delete from truslogo where logoid=?";
		stmt = con.prepareStatement(sql);
		stmt.setLong(1,logoid);
		cnt = stmt.executeUpdate();
		stmt.close();

		}finally{
		if(stmt != null){
			stmt.close();
		}
		}

		return cnt;

	}
	/**
	 * Builds one placeholder per array element, so three ids give "in (?,?,?)", then binds each
	 * element as a string at positions 1 to n and returns the total number of rows removed. With
	 * an empty array the statement text ends in "in ()".
	 */
	public static int delete(Connection con, String[] logoid) throws SQLException{
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i=0;

		try{

		sql = "delete from truslogo where logoid in (";
		for(i=0;i<logoid.length;i++){
			if(i==0){
				sql = sql + "?";
			}else{
				sql = sql + ",?";
			}
		}
		sql = sql + ")";
		stmt = con.prepareStatement(sql);
		for(i=0;i<logoid.length;i++){
			stmt.setString(i+1,logoid[i]);
		}
		cnt = stmt.executeUpdate();
		stmt.close();

		}finally{
		if(stmt != null){
			stmt.close();
		}
		}

		return cnt;

	}

	/**
	 * Starts with an option whose value is 0, then adds one option per logo in logoid order, with
	 * the id as the value and the name passed through TrusmoduleImpl.escapeHtml as the text. With
	 * an empty table only the leading option is returned.
	 */
	public static String getLogoid(Connection con) throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql = "";
		String str = "";
		int i=0;
		try{
			sql = "select logoid,logoname from truslogo order by logoid";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			str = "<option value=\"0\">请选择</option>";
			while(rs.next()){
				str = str + "<option value=\"" + rs.getLong("logoid") + "\">" + TrusmoduleImpl.escapeHtml(rs.getString("logoname")) + "</option>";
			}
			stmt.close();
		
		}finally{
		
			if(stmt != null){
				stmt.close();
			}
		}
		
		return str;
	}
	/**
	 * Builds the same option list, but the row whose id equals logoid gets the selected attribute;
	 * with ids 3, 5 and 8 and a logoid of 5, only the option for 5 is marked. A logoid that
	 * matches no row leaves every option unselected, the value-0 option included.
	 */
	public static String getLogoid(Connection con, long logoid) throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql = "";
		String str = "";
		int i=0;
		try{
			sql = "select logoid,logoname from truslogo order by logoid";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			str = "<option value=\"0\">请选择</option>";
			while(rs.next()){
				if(rs.getLong("logoid")==logoid){
					str = str + "<option selected value=\"" + rs.getLong("logoid") + "\">" + TrusmoduleImpl.escapeHtml(rs.getString("logoname")) + "</option>";
				}
				else{
					str = str + "<option value=\"" + rs.getLong("logoid") + "\">" + TrusmoduleImpl.escapeHtml(rs.getString("logoname")) + "</option>";
				}
			}
			stmt.close();
		
		}finally{
		
			if(stmt != null){
				stmt.close();
			}
		}
		
		return str;
	}

	/**
	 * Returns the name for logoid, the empty string when no row matches, and null when the row
	 * exists but its logoname column is SQL NULL.
	 */
	public static String getLogoname(Connection con,long logoid) throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql = "";
		String str = "";
		int i=0;
		try{
			sql = "select logoid,logoname from truslogo where logoid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1,logoid);
			rs = stmt.executeQuery();
			str = "";
			if(rs.next()){
				str = rs.getString("logoname");
			}
			stmt.close();
		
		}finally{
		
			if(stmt != null){
				stmt.close();
			}
		}
		
		return str;
	}

}
