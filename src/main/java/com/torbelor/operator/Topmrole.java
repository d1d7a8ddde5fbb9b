/*
 * Reports whether a role name is already used in the topmrole table, comparing names
 * case-insensitively by applying SQL lower() to both sides.
 */
package com.torbelor.operator;

import java.sql.Connection;

/**
 * 角色定义表
 */
public class Topmrole extends TopmroleImpl {
	public static boolean isExist(Connection con, String rolename)
		throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		boolean bo = false;
		try {
			String sql = "select rolename from topmrole where lower(rolename)=lower(?)";
			stmt = con.prepareStatement(sql);
			stmt.setString(1, rolename);
			java.sql.ResultSet rs = stmt.executeQuery();
			// Any matching row makes the result true, whatever its statusid.
			if (rs.next()) {
				bo = true;
			}
			stmt.close();
			return bo;
		} catch (java.sql.SQLException exp) {
			throw exp;
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}
}
