/*
 * Maps one row of the trusrank table to a bean and runs its SQL through JDBC on a Connection the
 * caller supplies. The getters and setters hold the five columns. create fills them from a row,
 * and the instance insert and update write them back, so the fields must be set first, by setters
 * or by create. The static variants take column values as arguments instead. The other static
 * methods delete by one or many ids, render ranks as HTML option elements, or look up a single
 * name.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TrusrankImpl {
	
	private long rankid;
	private String rankname;
	private long conditionaward;
	private long discountrate;
	private long reducefee;
	
	public void setRankid(long rankid){
		this.rankid=rankid;
	}
	public long getRankid(){
		return rankid;
	}
	public void setRankname(String rankname){
		this.rankname=rankname;
	}
	public String getRankname(){
		return rankname;
	}
	public void setConditionaward(long conditionaward){
		this.conditionaward=conditionaward;
	}
	public long getConditionaward(){
		return conditionaward;
	}
	public void setDiscountrate(long discountrate){
		this.discountrate=discountrate;
	}
	public long getDiscountrate(){
		return discountrate;
	}
	public void setReducefee(long reducefee){
		this.reducefee=reducefee;
	}
	public long getReducefee(){
		return reducefee;
	}
	
	/**
	 * Loads the row with the given rankid into this object's fields. When no row matches,
	 * rs.next() is false and every field keeps its earlier value, so a new object stays at 0 and
	 * null.
	 */
	public void create(Connection con,long rankid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		try {
			sql = "select rankid,rankname,conditionaward,discountrate,reducefee from trusrank where rankid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, rankid);
			rs = stmt.executeQuery();
			if (rs.next()) {
				this.rankid=rs.getLong("rankid");
				this.rankname=rs.getString("rankname");
				this.conditionaward=rs.getLong("conditionaward");
				this.discountrate=rs.getLong("discountrate");
				this.reducefee=rs.getLong("reducefee");
			}
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
	}
	/**
	 * Inserts a row built from the arguments without using any instance, and returns the
	 * executeUpdate count. An SQLException, such as from a rejected duplicate, propagates after
	 * finally closes the statement.
	 */
	public static int insert(Connection con,long rankid,String rankname,long conditionaward,long discountrate,long reducefee) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "insert into trusrank (rankid,rankname,conditionaward,discountrate,reducefee) values (?,?,?,?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, rankid);
			stmt.setString(2, rankname);
			stmt.setLong(3, conditionaward);
			stmt.setLong(4, discountrate);
			stmt.setLong(5, reducefee);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return cnt;
	}
	/**
	 * Runs the same insert but binds the current field values. Any field never set goes in as 0 or
	 * null.
	 */
	public int insert(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "insert into trusrank (rankid,rankname,conditionaward,discountrate,reducefee) values (?,?,?,?,?)";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, rankid);
			stmt.setString(2, rankname);
			stmt.setLong(3, conditionaward);
			stmt.setLong(4, discountrate);
			stmt.setLong(5, reducefee);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return cnt;
	}
	/**
	 * Returns the executeUpdate count, which is 0 when no row has the given rankid.
	 */
	public static int update(Connection con,long rankid,String rankname,long conditionaward,long discountrate,long reducefee) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			// rankid is bound last because it fills the where placeholder after the four set
			// columns, so the key itself is never changed.
			sql = "update trusrank set rankname=?,conditionaward=?,discountrate=?,reducefee=? where rankid=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1, rankname);
			stmt.setLong(2, conditionaward);
			stmt.setLong(3, discountrate);
			stmt.setLong(4, reducefee);
			stmt.setLong(5, rankid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return cnt;
	}
	/**
	 * Writes the current fields back to the row keyed by this object's rankid.
	 */
	public int update(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "update trusrank set rankname=?,conditionaward=?,discountrate=?,reducefee=? where rankid=?";
			stmt = con.prepareStatement(sql);
			stmt.setString(1, rankname);
			stmt.setLong(2, conditionaward);
			stmt.setLong(3, discountrate);
			stmt.setLong(4, reducefee);
			stmt.setLong(5, rankid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return cnt;
	}
	/**
	 * Returns the number of rows removed, 0 if none matched.
	 */
	public static int delete(Connection con,long rankid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		try {
			sql = "delete from trusrank where rankid=?";
			stmt = con.prepareStatement(sql);
			stmt.setLong(1, rankid);
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return cnt;
	}
	public static int delete(Connection con,String []rankid) throws SQLException {
		PreparedStatement stmt = null;
		String sql = "";
		int cnt = 0;
		int i = 0;
		try {
			sql = "delete from trusrank where rankid in (";
			// Builds one placeholder per id so that values are bound rather than spliced into the
			// SQL; for example, three ids give "in (?,?,?)".
			for (i=0;i<rankid.length;i++) {
				if (i==0) 
				sql = sql + "?";
				else
				sql = sql + ",?";
			}
			sql = sql + ")";
			stmt = con.prepareStatement(sql);
			// JDBC parameters are 1-based, so element i binds at i + 1. The ids are bound as
			// strings and compared with rankid by the database.
			for (i=0;i<rankid.length;i++) {
				stmt.setString(i + 1, rankid[i]);
			}
			cnt = stmt.executeUpdate();
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return cnt;
	}
	/**
	 * Renders every rank, ordered by rankid, as option elements after a leading option of value 0.
	 * For example, ranks 1 and 2 give three options, and an empty table gives only the leading
	 * one.
	 */
	public static String getRankid(Connection con) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		String str = "";
		int i = 0;
		try {
			sql = "select rankid,rankname from trusrank order by rankid";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			str = "<option value=\"0\">请选择</option>";
			while (rs.next()) {
				str = str + "<option value=\"" + rs.getLong("rankid") + "\">" + rs.getString("rankname") + "</option>";
			}
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return str;
	}
	/**
	 * Builds the same list as getRankid(con), but the option whose rankid equals the argument
	 * carries the selected attribute. An id of 0, or one not in the table, selects no rank row.
	 */
	public static String getRankid(Connection con,long rankid) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = "";
		String str = "";
		int i = 0;
		try {
			sql = "select rankid,rankname from trusrank order by rankid";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			str = "<option value=\"0\">请选择</option>";
			while (rs.next()) {
				if (rs.getLong("rankid")==rankid)
				str = str + "<option selected value=\"" + rs.getLong("rankid") + "\">" + rs.getString("rankname") + "</option>";
				else
				str = str + "<option value=\"" + rs.getLong("rankid") + "\">" + rs.getString("rankname") + "</option>";
			}
			stmt.close();
		} finally {
			if (stmt != null) stmt.close();
		}
		return str;
	}
/**
 * Returns the name for one rankid, or an empty string when no row matches.
 */
public static String getRankname(Connection con,long rankid) throws SQLException {
	PreparedStatement stmt = null;
	ResultSet rs = null;
	String sql = "";
	String str = "";
	int i = 0;
	try {
		sql = "select rankid,rankname from trusrank where rankid=?";
		stmt = con.prepareStatement(sql);
		stmt.setLong(1, rankid);
		rs = stmt.executeQuery();
		str = "";
		if (rs.next()) {
			str = rs.getString("rankname");
		}
		stmt.close();
	} finally {
		if (stmt != null) stmt.close();
	}
	return str;
}
}
