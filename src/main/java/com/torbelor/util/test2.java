/*
 * Opens one Oracle connection from the four static settings and logs a thousand values from
 * KeyContainer.getNewSequence for the "trususerid" key. Each log line is prefixed with the current
 * time. init can replace those settings with values from qingling.properties, read relative to the
 * working directory. The private constructor keeps the class from being instantiated.
 */
package com.torbelor.util;

import com.torbelor.common.KeyContainer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class test2{
	
	public static String driverName	=	"oracle.jdbc.driver.OracleDriver";
	public static String url		=	"jdbc:oracle:thin:@localhost:1521:orcl";
	public static String user		=	"iptv";
	public static String password	=	"REPLACE_WITH_DB_PASSWORD";
	
	protected static Connection getConnection(String driverName,
			String url,
			String user,
			String password) throws Exception {
		Connection con = null;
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
	
	
	private test2(){
		
	}
	
	private static void init() throws FileNotFoundException,IOException{
		File file=new File("qingling.properties");
		InputStream input=new BufferedInputStream(new FileInputStream(file));
		Properties sgipProps=new Properties();
		sgipProps.load(input);
		// getProperty returns null for a missing key, so an absent entry replaces the default with
		// null.
		driverName	=	sgipProps.getProperty("driverName");
		url			=	sgipProps.getProperty("url");
		user		=	sgipProps.getProperty("user");
		password	=	sgipProps.getProperty("password");
		input.close();
	}
	
	private final static Log log = LogFactory.getLog(test2.class);
	/**
	 * One formatter is shared by every log line; SimpleDateFormat holds mutable state, so it stays
	 * correct only while just main's single thread uses it.
	 */
	private static SimpleDateFormat df=new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒：");
	
	 public static void main(String args[]){
	        Connection m_dbConn	=	null; 
	        try {
	    		m_dbConn	=	getConnection(driverName,url,user,password);
				// All 1000 calls reuse the same open connection.
				for(int i=0;i<1000;i++){
					log.info(df.format(new Timestamp(System.currentTimeMillis()))+ " 2 "+KeyContainer.getNewSequence(m_dbConn, "trususerid"));
				}
	        } catch (IOException e)  {  
	            System.out.println(e);  
	        }catch (Exception e) {
	            System.out.println(e);  
	        }finally {  
	            try {  
	            	// If getConnection failed, m_dbConn is still null and this call throws a
	            	// NullPointerException, which the catch below prints.
	            	m_dbConn.close();  
	            } catch (Exception se) {  
	            	System.out.println(se);;  
	            }  
	        }
	  }
}
