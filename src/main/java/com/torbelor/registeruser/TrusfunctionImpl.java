/*
 * Maps rows of the trusfunction table to a bean and back over plain JDBC. The instance fields hold
 * one row's six columns, create loads them by id, and the instance insert and update write them
 * back. Static insert, update and delete do the same writes from arguments, so callers need no
 * bean, and return the driver's affected-row count. The remaining static helpers read the table to
 * build HTML option lists or to look up one name. Each method prepares and closes its own
 * statement and leaves the caller's connection open.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TrusfunctionImpl {

	private String functionid;
	private String moduleid;
	private String functionname;
	private String url;
	private String filename;
	private String description;
	
	/**
	 * No query in this class reads or writes this field; only setModulename sets it.
	 */
	private String modulename;
	
	public TrusfunctionImpl() {
	}
	
	public void setFunctionid(String functionid) {
		this.functionid=functionid;
	}
	public String getFunctionid() {
		return functionid;
	}
	public void setModuleid(String moduleid) {
		this.moduleid=moduleid;
	}
	public String getModuleid() {
		return moduleid;
	}
	public void setFunctionname(String functionname) {
		this.functionname=functionname;
	}
	public String getFunctionname() {
		return functionname;
	}
	public void setUrl(String url) {
		this.url=url;
	}
	public String getUrl() {
		return url;
	}
	public void setFilename(String filename) {
		this.filename=filename;
	}
	public String getFilename() {
		return filename;
	}
	public void setDescription(String description) {
		this.description=description;
	}
	public String getDescription() {
		return description;
	}
	
	public void setModulename(String modulename) {
		this.modulename=modulename;
	}
	public String getModulename() {
		return modulename;
	}
	
	/**
	 * Copies the row whose functionid equals the argument into the six column fields and leaves
	 * modulename alone. When no row matches, nothing is assigned and the fields keep their earlier
	 * values, for example all null on a fresh object.
	 */
	public void create(Connection con, String functionid) throws SQLException {
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		
		try {
			sql="select functionid,moduleid,functionname,url,filename,description";
			sql=sql+" from trusfunction";
			sql=sql+" where functionid=?";
	  
			stmt=con.prepareStatement(sql);
			stmt.setString(1,functionid);
			rs=stmt.executeQuery();
			// Only the first row returned is copied; any further rows are ignored.
			if (rs.next()) {
				
				this.functionid=rs.getString("functionid");
				this.moduleid=rs.getString("moduleid");
				this.functionname=rs.getString("functionname");
				this.url=rs.getString("url");
				this.filename=rs.getString("filename");
				this.description=rs.getString("description");
			} 
		    stmt.close();
		} finally {
			if(stmt!=null) {
				stmt.close();
			}
		}
	}
	
	/**
	 * Writes one row straight from the arguments, so no bean is needed, and returns the
	 * affected-row count. Any failure the database reports arrives as SQLException rather than as
	 * a 0 count.
	 */
	public static int insert(Connection con,String functionid,
			String moduleid,String functionname,
			String url,String filename,String description) throws SQLException {

		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		
		try {
			sql="insert into trusfunction (functionid,moduleid,functionname,url,filename,description)";
			sql=sql+" values (?,?,?,?,?,?)";

			// Parameter indexes follow the column list, 1 for functionid through 6 for
			// description. Reordering one side without the other puts values into the wrong
			// columns.
			stmt=con.prepareStatement(sql);
			stmt.setString(1,functionid);
			stmt.setString(2,moduleid);
			stmt.setString(3,functionname);
			stmt.setString(4,url);
			stmt.setString(5,filename);
			stmt.setString(6,description);
			cnt=stmt.executeUpdate();
			stmt.close();
		} finally {
		  if(stmt!=null) {
		    stmt.close();
		  }
		}
		return cnt;
	}
	/**
	 * Runs the same insert as the static form but reads every value from this object's fields, so
	 * set them or load them with create first.
	 */
	public int insert(Connection con) throws SQLException {
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		
		try {
			sql="insert into trusfunction (functionid,moduleid,functionname,url,filename,description)";
			sql=sql+" values (?,?,?,?,?,?)";

			stmt=con.prepareStatement(sql);
			stmt.setString(1,this.functionid);
			stmt.setString(2,this.moduleid);
			stmt.setString(3,this.functionname);
			stmt.setString(4,this.url);
			stmt.setString(5,this.filename);
			stmt.setString(6,this.description);
			cnt=stmt.executeUpdate();
			stmt.close();
		} finally {
		  if(stmt!=null) {
		    stmt.close();
		  }
		}
		return cnt;
	}
	
	/**
	 * Overwrites the five non-key columns of the row named by functionid. When no row has that id
	 * it returns 0 and does not throw, so callers that need the row to exist must check the count.
	 */
	public static int update(Connection con,String functionid,       
			String moduleid,String functionname,
			String url,String filename,String description) throws SQLException {
		
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		
		try {
			sql="update trusfunction set";
			sql=sql+" moduleid=?,";
			sql=sql+"functionname=?,";
			sql=sql+"url=?,";
			sql=sql+"filename=?,";
			sql=sql+"description=?";
			sql=sql+" where functionid=?";
			
			// The key is bound last, at index 6, because its placeholder in the where clause comes
			// after the five set placeholders.
			stmt=con.prepareStatement(sql);
			stmt.setString(1,moduleid);
			stmt.setString(2,functionname);
			stmt.setString(3,url);
			stmt.setString(4,filename);
			stmt.setString(5,description);
			stmt.setString(6,functionid);
			
			cnt=stmt.executeUpdate();
			stmt.close();
		} finally {
		  if(stmt!=null) {
		    stmt.close();
		  }
		}
		return cnt;
	}

	/**
	 * The key and the new values all come from this object's fields, so a typical sequence is
	 * create, then setters, then update.
	 */
	public int update(Connection con) throws SQLException {
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		
		try {
			sql="update trusfunction set";
			sql=sql+" moduleid=?,";
			sql=sql+"functionname=?,";
			sql=sql+"url=?,";
			sql=sql+"filename=?,";
			sql=sql+"description=?";
			sql=sql+" where functionid=?";
			
			stmt=con.prepareStatement(sql);
			stmt.setString(1,this.moduleid);
			stmt.setString(2,this.functionname);
			stmt.setString(3,this.url);
			stmt.setString(4,this.filename);
			stmt.setString(5,this.description);
			stmt.setString(6,this.functionid);
			
			cnt=stmt.executeUpdate();
			stmt.close();
		} finally {
		  if(stmt!=null) {
		    stmt.close();
		  }
		}
		return cnt;
	}
	
	
	/**
	 * Returns how many rows were removed, 0 when the id is unknown.
	 */
	public static int delete(Connection con, String functionid)throws SQLException {
		
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try {
			sql="delete from trusfunction where functionid=?";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,functionid);
			cnt=stmt.executeUpdate();
			stmt.close();
		} finally {
			if(stmt!=null) {
				stmt.close();
			}
		}
		return cnt;
	}

	/**
	 * Deletes every listed id with one statement. The placeholder count equals the array length,
	 * so three ids give in (?,?,?).
	 */
	public static int delete(Connection con, String[] functionid)throws SQLException {
		
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		int i=0;
		try {
			sql="delete from trusfunction where functionid in (";
			
			// Only the first placeholder lacks a leading comma, which keeps the list valid SQL.
			for (i=0;i<functionid.length;i++) {
				if(i==0){
					sql=sql+"?";
				} else {
					sql=sql+",?";
				}
			}
			sql=sql+")";
			
			stmt=con.prepareStatement(sql);
			// JDBC parameters are 1-based, hence i+1 for array element i.
			for (i=0;i<functionid.length;i++) {
				stmt.setString(i+1,functionid[i]);
			}
			cnt=stmt.executeUpdate();
			stmt.close();
		} finally {
			if(stmt!=null) {
				stmt.close();
			}
		}
		return cnt;
	}

    /**
     *SELECT项创建使用
     * @param con Connection  open jdbc
     * @return String
     * @throws SQLException
     */
	public static String getFunctionid(Connection con) throws SQLException {

		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		
		try {
			// The result holds a leading placeholder option with value 0, then one option per row
			// sorted by functionid.
			sql="select functionid,functionname from trusfunction order by functionid";
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			str="<option value=\"0\">请选择</option>";
			
			while (rs.next()) {
				str=str+"<option value=\""+rs.getString("functionid")+"\">"+rs.getString("functionname")+"</option>";
			}
			stmt.close();
		} finally {
			if(stmt!=null) {
				stmt.close();
			}
		}
		return str;
	}

    /**
     *SELECT项创建使用（值赋予）
     * @param con Connection  open jdbc
     * @param functionid String
     * @return String
     * @throws SQLException
     */
	public static String getFunctionid(Connection con,String functionid) throws SQLException {
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		
		try {
			sql="select functionid,functionname from trusfunction order by functionid";
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			str="<option value=\"0\">请选择</option>";
			
			while (rs.next()) {
				// Uses exact Java string equality, so an argument with extra spaces or different
				// case selects nothing. With no match, no option carries selected and the browser
				// shows the placeholder first.
				if (rs.getString("functionid").equals(functionid)) { 
					str=str+"<option selected value=\""+rs.getString("functionid")+"\">"+rs.getString("functionname")+"</option>";
				} else {
					str=str+"<option value=\""+rs.getString("functionid")+"\">"+rs.getString("functionname")+"</option>";
				}
			}
			stmt.close();
		} finally {
			if(stmt!=null) {
				stmt.close();
			}
		}
		return str;
	}

    /**
     *按functionid取得功能名称
     * @param con Connection  open jdbc
     * @param functionid String
     * @return String
     * @throws SQLException
     */
	public static String getFunctionname(Connection con,String functionid) throws SQLException {
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;

		try {
			// Returns an empty string when no row matches. It returns null when the row exists but
			// its functionname is SQL NULL.
			sql="select functionid,functionname from trusfunction where functionid=?";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,functionid);
			rs=stmt.executeQuery();
			str="";
			if (rs.next()) {
				str=rs.getString("functionname");
			}
			stmt.close();
		} finally {
			if(stmt!=null) {
				stmt.close();
			}
		}
		return str;
	}
}
