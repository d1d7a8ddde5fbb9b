/*
 * Maps rows of the trusincome table, a numeric incomeid and a name, to a bean and back over JDBC.
 * create fills the two fields by id, and the instance insert and update write them back. Static
 * insert, update and delete take the values directly and return the affected-row count. The bulk
 * delete takes ids as text and parses each one to a long before binding. The remaining static
 * helpers build HTML option lists or look up one name, and every method closes its own statement
 * but leaves the caller's connection open.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class TrusincomeImpl {

	/**
	 * A primitive long, so it is 0 until set or loaded and can never be null. insert and update
	 * treat 0 as an ordinary id.
	 */
	private long incomeid;
	private String incomename;
	
	public TrusincomeImpl() {
	}
	
	public void setIncomeid(long incomeid) {
		this.incomeid=incomeid;
	}
	public long getIncomeid() {
		return incomeid;
	}
	public void setIncomename(String incomename) {
		this.incomename=incomename;
	}
	public String getIncomename() {
		return incomename;
	}
	
	/**
	 * Copies the matching row into the fields. When no row matches, they keep their earlier
	 * values, 0 and null on a fresh object.
	 */
	public void create(Connection con, long incomeid) throws SQLException {
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		
		try {
			sql="select incomeid,incomename";
			sql=sql+" from trusincome";
			sql=sql+" where incomeid=?";
	  
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,incomeid);
			rs=stmt.executeQuery();
			if (rs.next()) {
				
				this.incomeid=rs.getLong("incomeid");
				this.incomename=rs.getString("incomename");
			} 
		    stmt.close();
		} finally {
			if(stmt!=null) {
				stmt.close();
			}
		}
	}
	
	/**
	 * Returns the affected-row count. Failures the database reports arrive as SQLException.
	 */
	public static int insert(Connection con,long incomeid,
			String incomename) throws SQLException {

		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		
		try {
			sql="insert into trusincome (incomeid,incomename)";
			sql=sql+" values (?,?)";

			stmt=con.prepareStatement(sql);
			stmt.setLong(1,incomeid);
			stmt.setString(2,incomename);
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
	 * Nothing here generates a key, so incomeid must already hold the intended id before this
	 * runs.
	 */
	public int insert(Connection con) throws SQLException {
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		
		try {
			sql="insert into trusincome (incomeid,incomename)";
			sql=sql+" values (?,?)";

			stmt=con.prepareStatement(sql);
			stmt.setLong(1,this.incomeid);
			stmt.setString(2,this.incomename);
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
	 * Renames the row with this id and returns 0, without throwing, when no such row exists.
	 */
	public static int update(Connection con,long incomeid,       
			String incomename) throws SQLException {
		
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		
		try {
			sql="update trusincome set";
			sql=sql+" incomename=?";
			sql=sql+" where incomeid=?";
			
			stmt=con.prepareStatement(sql);
			// The name binds to index 1 and the key to index 2, matching their order in the set
			// and where clauses.
			stmt.setString(1,incomename);
			stmt.setLong(2,incomeid);
			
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
	 * Both the key and the new name come from this object's fields, so load or set them first.
	 */
	public int update(Connection con) throws SQLException {
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		
		try {
			sql="update trusincome set";
			sql=sql+" incomename=?";
			sql=sql+" where incomeid=?";
			
			stmt=con.prepareStatement(sql);
			stmt.setString(1,this.incomename);
			stmt.setLong(2,this.incomeid);
			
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
	 * Returns how many rows were removed, 0 for an unknown id.
	 */
	public static int delete(Connection con, long incomeid)throws SQLException {
		
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try {
			sql="delete from trusincome where incomeid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,incomeid);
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
	 * Deletes all listed ids in one statement and returns how many rows went. The placeholder
	 * count equals the array length, built the same way as in the function delete.
	 */
	public static int delete(Connection con, String[] incomeid)throws SQLException {
		
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		int i=0;
		try {
			sql="delete from trusincome where incomeid in (";
			
			for (i=0;i<incomeid.length;i++) {
				if(i==0){
					sql=sql+"?";
				} else {
					sql=sql+",?";
				}
			}
			sql=sql+")";
			
			stmt=con.prepareStatement(sql);
			for (i=0;i<incomeid.length;i++) {
				// a null id matches no row
				if (incomeid[i]==null) {
					stmt.setNull(i+1,Types.BIGINT);
				} else {
					// Each id is trimmed before parsing, so " 42 " deletes id 42. Text that is not
					// a whole number throws NumberFormatException before the statement runs.
					stmt.setLong(i+1,Long.parseLong(incomeid[i].trim()));
				}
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
	public static String getIncomeid(Connection con) throws SQLException {

		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		
		try {
			// A leading placeholder option with value 0 comes first, then one option per row in
			// incomeid order. A row whose incomeid is 0 would produce an option with the same
			// value as the placeholder.
			sql="select incomeid,incomename from trusincome order by incomeid";
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			str="<option value=\"0\">请选择</option>";
			
			while (rs.next()) {
				str=str+"<option value=\""+rs.getLong("incomeid")+"\">"+rs.getString("incomename")+"</option>";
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
     * @param incomeid long
     * @return String
     * @throws SQLException
     */
	public static String getIncomeid(Connection con,long incomeid) throws SQLException {
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		
		try {
			sql="select incomeid,incomename from trusincome order by incomeid";
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			str="<option value=\"0\">请选择</option>";
			
			while (rs.next()) {
				// Compares numeric ids. Passing an id that no row has marks nothing as selected,
				// so the placeholder shows first.
				if (rs.getLong("incomeid")==incomeid) {
					str=str+"<option selected value=\""+rs.getLong("incomeid")+"\">"+rs.getString("incomename")+"</option>";
				} else {
					str=str+"<option value=\""+rs.getLong("incomeid")+"\">"+rs.getString("incomename")+"</option>";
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
     *按incomeid取得收入名称
     * @param con Connection  open jdbc
     * @param incomeid long
     * @return String
     * @throws SQLException
     */
	public static String getIncomename(Connection con,long incomeid) throws SQLException {
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;

		try {
			// Returns an empty string when no row matches. It returns null when the row exists but
			// its incomename is SQL NULL.
			sql="select incomeid,incomename from trusincome where incomeid=?";
			stmt=con.prepareStatement(sql);
			stmt.setLong(1,incomeid);
			rs=stmt.executeQuery();
			str="";
			if (rs.next()) {
				str=rs.getString("incomename");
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
