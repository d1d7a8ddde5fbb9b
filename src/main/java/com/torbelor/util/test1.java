/*
 * Connects to a local MySQL database named sampledb and works like test, but reads the content
 * column instead of bbs. Every row is buffered first as userid/content pairs. Each non-null
 * content is then encrypted with Sxit3DES.DESEncoder and written into password with one prepared
 * update per row. Any exception prints a stack trace and ends the loop, and the connection is
 * closed in finally.
 */
package com.torbelor.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class test1 {
	//将content列加密后写入password列
	public static void main(String args[]){
		String driverName = "org.gjt.mm.mysql.Driver";
		String url = "jdbc:mysql://localhost:3306/sampledb";
		String dbuser = "appuser";
		String dbpassword = "REPLACE_WITH_DB_PASSWORD";

		Connection con = null;
		try{
			con = getConnection(driverName,url,dbuser,dbpassword);

			PreparedStatement stmt = null;
			ResultSet rs = null;
			String sql = "";
			sql = "select userid,content from trususer";
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();
			// Holds alternating entries: userid text at even indexes and content at odd indexes;
			// the loop reads them back two at a time.
			List list = new ArrayList();
			while(rs.next()){
				list.add(Long.toString(rs.getLong("userid")));
				list.add(rs.getString("content"));
			}
			stmt.close();
			rs.close();

			for(int i=0;i<list.size();i=i+2){
				long userid = 0;
				String password = null;
				userid = Long.parseLong(list.get(i).toString());
				// A null content means no update for that userid, so its existing password stays.
				if(list.get(i+1) == null){
					continue;
				}
				password = list.get(i+1).toString();
				// DESEncoder returns MIME Base64, which can contain CRLF line breaks once the
				// ciphertext is longer than 57 bytes; that text is stored as-is.
				String tmppassword2	=	Sxit3DES.DESEncoder(password);

				sql = "update trususer set password=? where userid=?";
				stmt = con.prepareStatement(sql);
				stmt.setString(1,tmppassword2);
				stmt.setLong(2,userid);
				stmt.executeUpdate();
				stmt.close();
			}
		}catch(Exception e){
			System.err.println(e);
			e.printStackTrace();
		}finally{
			closeConnection(con);
		}
	}

	protected static Connection getConnection(String driverName,
			String url,
			String user,
			String password) throws Exception {
		Connection con = null;
		// Loading the driver class registers it with DriverManager.
		Class.forName(driverName).newInstance();
		con = DriverManager.getConnection(url,
				user,
				password);
		return con;
	}

	public static void closeConnection(Connection con) {
		try {
			if (con != null) {
				con.close();
			}
		} catch (Exception e) {
			System.out.println("system error!");
		}
	}
}
