/*
 * Holds one row of the topmparameter table, keyed by the pair parameterid and moduleid, and reads,
 * inserts, updates and deletes such rows over a connection supplied by the caller. The static
 * methods take every value as arguments, while the matching instance methods send this object's
 * fields instead; create loads a row into the fields. modulename is not a column of topmparameter
 * and no SQL here reads or writes it; the list class fills it from a join with topmmodule. Each
 * method except create returns the row count from executeUpdate.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TopmparameterImpl {
	private String parameterid;
	private String moduleid;
	private String parametername;
	/**
	 * Stored as an int, so an object that was never loaded or set holds 0.
	 */
	private int importanceflag;
	private java.lang.String description;
	//增加額外屬性
	private String modulename;
	
	public void setParameterid(String parameterid) {
		this.parameterid = parameterid;
	}
	
	public String getParameterid() {
		return parameterid;
	}
	
	public void setModuleid(String moduleid) {
		this.moduleid = moduleid;
	}
	
	public String getModuleid() {
		return moduleid;
	}
	
	public void setParametername(String parametername) {
		this.parametername = parametername;
	}
	
	public String getParametername() {
		return parametername;
	}
	
	public void setImportanceflag(int importanceflag) {
		this.importanceflag = importanceflag;
	}
	
	public int getImportanceflag() {
		return importanceflag;
	}
	
	public void setModulename(String modulename) {
		this.modulename = modulename;
	}
	
	public String getModulename() {
		return modulename;
	}
	
	/**
	 * 從數(shù)據(jù)庫中得到記錄
	 * @param con (必須)java.sql.Connection 數(shù)據(jù)庫連接對象
	 * @param parameterid (必須)參數(shù)id
	 * @param moduleid (必須)模塊id
	 * @throws SQLException
	 */
	public void create(Connection con,String parameterid,String moduleid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		String sql = "";
		
		try{
		
			sql = "select parameterid,moduleid,parametername,importanceflag,description "
					+"from topmparameter where parameterid=? and moduleid=?";
		
			stmt = con.prepareStatement(sql);
			stmt.setString(1,parameterid);
			stmt.setString(2,moduleid);
		
			rs = stmt.executeQuery();
		
			// Both keys must match. When no row matches, the fields keep whatever values they held
			// before, and modulename is never set here.
			if(rs.next()){
				this.parameterid = rs.getString("parameterid");
				this.moduleid = rs.getString("moduleid");
				this.parametername = rs.getString("parametername");
				this.importanceflag = rs.getInt("importanceflag");
				this.description = rs.getString("description");
			}
		
			// Closing the statement also closes rs, which has no close call of its own.
			stmt.close();
		}
		finally {
			if(stmt!=null) stmt.close();
		}
	}
	
	/**
	 * 向數(shù)據(jù)庫中插入一條記錄
	 * @param con (必須)java.sql.Connection 數(shù)據(jù)庫連接對象
	 * @param parameterid (必須)參數(shù)id
	 * @param moduleid (必須)模塊id
	 * @param parametername (必須)參數(shù)名稱
	 * @param importanceflag (必須)重要性
	 * @param description (可選)
	 * @throws SQLException
	 */
	public static int insert(Connection con,String parameterid,String moduleid,String parametername,int importanceflag,String description) throws SQLException {
		// Returns the executeUpdate count, which is 1 when the row is added.
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		
		try{
			sql = "insert into topmparameter (parameterid,moduleid,parametername,importanceflag,description) "
					+"values (?,?,?,?,?)";
			
			stmt = con.prepareStatement(sql);
			stmt.setString(1,parameterid);
			stmt.setString(2,moduleid);
			stmt.setString(3,parametername);
			stmt.setInt(4,importanceflag);
			stmt.setString(5,description);
			
			cnt = stmt.executeUpdate();
		
			stmt.close();
		
		}finally {
			if(stmt!=null) {
				stmt.close();
			}
		}
		return cnt;
	}
	
	/**
	 * 向數(shù)據(jù)庫中插入一條記錄
	 * @param con (必須)java.sql.Connection 數(shù)據(jù)庫連接對象
	 * @throws SQLException
	 */
	public int insert(Connection con) throws SQLException {
		// Runs the same statement as the static insert, but the five values come from this
		// object's fields, so they must be set or loaded first; modulename is not stored.
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		
		try{
			sql = "insert into topmparameter (parameterid,moduleid,parametername,importanceflag,description) "
					+"values (?,?,?,?,?)";
			
			stmt = con.prepareStatement(sql);
			stmt.setString(1,this.parameterid);
			stmt.setString(2,this.moduleid);
			stmt.setString(3,this.parametername);
			stmt.setInt(4,this.importanceflag);
			stmt.setString(5,this.description);
			
			cnt = stmt.executeUpdate();
		
			stmt.close();
		
		}finally {
			if(stmt!=null) {
				stmt.close();
			}
		}
		return cnt;
	}
	
	/**
	 * 更新一條記錄
	 * @param con (必須)java.sql.Connection 數(shù)據(jù)庫連接對象
	 * @param parameterid (必須)參數(shù)id
	 * @param moduleid (必須)模塊id
	 * @param parametername (必須)參數(shù)名稱
	 * @param importanceflag (必須)重要性
	 * @param description (可選)
	 * @throws SQLException
	 */
	public static int update(Connection con,String parameterid,String moduleid,String parametername,int importanceflag,String description) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		
		try{
			// Only the three non-key columns change; both keys pick the row, so this cannot move a
			// record to another id. The count is 0 when no row has that key pair.
			sql = "update topmparameter set parametername=?,"
					+"importanceflag=?,"
					+"description=? "
					+"where parameterid=? and moduleid=?";
			
			stmt = con.prepareStatement(sql);
			stmt.setString(1,parametername);
			stmt.setInt(2,importanceflag);
			stmt.setString(3,description);
			stmt.setString(4,parameterid);
			stmt.setString(5,moduleid);
			
			cnt = stmt.executeUpdate();
		
			stmt.close();
		
		}finally {
			if(stmt!=null) {
				stmt.close();
			}
		}
		return cnt;
	}
	
	/**
	 * 更新一條記錄
	 * @param con (必須)java.sql.Connection 數(shù)據(jù)庫連接對象
	 * @throws SQLException
	 */
	public int update(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		
		try{
			// Writes this object's fields back to the row matched by its own parameterid and
			// moduleid, returning 0 if that pair has no row.
			sql = "update topmparameter set parametername=?,"
					+"importanceflag=?,"
					+"description=? "
					+"where parameterid=? and moduleid=?";
			
			stmt = con.prepareStatement(sql);
			stmt.setString(1,this.parametername);
			stmt.setInt(2,this.importanceflag);
			stmt.setString(3,this.description);
			stmt.setString(4,this.parameterid);
			stmt.setString(5,this.moduleid);
			
			cnt = stmt.executeUpdate();
		
			stmt.close();
		
		}finally {
			if(stmt!=null) {
				stmt.close();
			}
		}
		return cnt;
	}
	
	/**
	 * 從數(shù)據(jù)庫中刪除記錄
	 * @param con (必須)java.sql.Connection 數(shù)據(jù)庫連接對象
	 * @param parameterid (必須)參數(shù)id
	 * @param moduleid (必須)模塊id
	 * @throws SQLException
	 */
	public static int delete(Connection con,String parameterid,String moduleid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		
		try{
			// Both key parts must match; 0 is returned when nothing was deleted.
			sql = "delete from topmparameter where parameterid=? and moduleid=?";
			
			stmt = con.prepareStatement(sql);
			stmt.setString(1,parameterid);
			stmt.setString(2,moduleid);
			cnt = stmt.executeUpdate();
		
			stmt.close();
		}
		finally {
			if(stmt!=null) stmt.close();
		}
		
		return cnt;
	}
	
	/**
	 * 批量刪除記錄
	 * @param con (必須)java.sql.Connection 數(shù)據(jù)庫連接對象
	 * @param parameterid (必須)參數(shù)id
	 * @throws SQLException
	 */
	public static int delete(Connection con,String[] parameterid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i = 0;
		
		try{
			// Matches on parameterid alone, so each id removes its rows under every moduleid. The
			// text gets one placeholder per element; for example, three ids build 'parameterid in
			// (?,?,?)'. A null array fails at its length, and at least one element is expected so
			// that the placeholder list is complete.
			sql = "delete from topmparameter where parameterid in (";
			for(i=0;i<parameterid.length;i++) {
				if(i==0) {
					sql = new StringBuffer()
						.append(sql)
						.append("?")
						.toString();
				}
				else {
					sql = new StringBuffer()
							.append(sql)
							.append(",")
							.append("?")
							.toString();
				}
			}
			sql = new StringBuffer()
					.append(sql)
					.append(")")
					.toString();
			
			stmt = con.prepareStatement(sql);
			// Element i is bound to placeholder i+1, because JDBC parameter indexes start at 1.
			for(i=0;i<parameterid.length;i++) {
				stmt.setString(i+1,parameterid[i]);
			}
			// The count is the total number of rows deleted across all listed ids.
			cnt = stmt.executeUpdate();
		
			stmt.close();
		}
		finally {
			if(stmt!=null) stmt.close();
		}
		
		return cnt;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
