/*
 * Queues an outgoing SMS by inserting it into two tables in one transaction. The first insert goes
 * to one of three carrier queue tables chosen by the first three digits of the destination number,
 * and the second always goes to tsmsqueue. The two shorter overloads fill in default values and
 * delegate to the full overload, which does the database work on the caller's connection. The
 * caller keeps ownership of the connection, and its auto-commit mode is left as it was found.
 */
package com.torbelor.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class SmsHandler
{
	/**
	 * Supplies every optional field itself: spnumber "1234", corpid "00001", servicetype "mf",
	 * fees of "0", reportflag 1, messagecoding 15 and createdate set to now.
	 */
	public void insert(Connection con, long queueid, String sourceaddr, String destinationaddr, String content)
	throws SQLException
	{
		String sql = "";
		PreparedStatement stmt = null;
		
		try
		{
			//get the common parameter 
			int priorityflag=0;
			java.sql.Timestamp scheduletime=null;
			java.sql.Timestamp validatyperiod=null;
			int submitmulti=0;
			int isreply=0;
			String replymobileno="";
			String replycontent="";
			java.sql.Timestamp createdate=new java.sql.Timestamp(System.currentTimeMillis());
			int sendstat=0;
			int sendcount=0;
			long userid=0;
			long corporationid=0;
			String spnumber="1234";
			String corpid="00001";
			String servicetype="mf";
			int feetype=0;
			String feevalue="0";
			String givenvalue="0";
			int reportflag=1;
			int morelatetomtflag=0;
			int messagecoding=15;

			this.insert(con,queueid,sourceaddr,destinationaddr, content,priorityflag,scheduletime,validatyperiod,submitmulti,isreply,replymobileno,
				replycontent,createdate,sendstat,sendcount,userid,corporationid,spnumber,corpid,servicetype,feetype,feevalue,givenvalue,
				reportflag,morelatetomtflag,messagecoding);
		}
		
		finally
		{
			if(stmt != null)stmt = null;
		}
	}

		/**
		 * Same defaults for scheduling, reply and status fields, but the caller supplies the
		 * gateway and billing fields.
		 */
		public void insert(Connection con, long queueid, String sourceaddr, String destinationaddr, String content,String spnumber,String corpid,
		String servicetype,int feetype,String feevalue,String givenvalue,int reportflag,int morelatetomtflag,int messagecoding)throws SQLException
	{
		String sql = "";
		PreparedStatement stmt = null;

		try
		{
			//get the common parameter
			int priorityflag=0;
			java.sql.Timestamp scheduletime=null;
			java.sql.Timestamp validatyperiod=null;
			int submitmulti=0;
			int isreply=0;
			String replymobileno="";
			String replycontent="";
			// createdate, isreply, the reply fields and corporationid are written only to
			// tsmsqueue; the carrier table has no such columns.
			java.sql.Timestamp createdate=new java.sql.Timestamp(System.currentTimeMillis());
			int sendstat=0;
			int sendcount=0;
			long userid=0;
			long corporationid=0;


			this.insert(con,queueid,sourceaddr,destinationaddr, content,priorityflag,scheduletime,validatyperiod,submitmulti,isreply,replymobileno,
				replycontent,createdate,sendstat,sendcount,userid,corporationid,spnumber,corpid,servicetype,feetype,feevalue,givenvalue,
				reportflag,morelatetomtflag,messagecoding);
		}
		finally
		{
			if(stmt != null)stmt = null;
		}
	}

	public void insert(Connection con, long queueid, String sourceaddr, String destinationaddr, String content,
				int priorityflag,java.sql.Timestamp scheduletime,java.sql.Timestamp validatyperiod,int submitmulti,int isreply,
				String replymobileno,String replycontent,java.sql.Timestamp createdate,int sendstat,int sendcount,long userid,
				long corporationid,String spnumber,String corpid,String servicetype,int feetype,String feevalue,String givenvalue,
				int reportflag,int morelatetomtflag,int messagecoding)throws SQLException
	{
		String sql = "";
		PreparedStatement stmt = null;
		boolean b = false;

		try
		{
			// The caller's auto-commit mode is saved and turned off so both inserts commit or roll
			// back together. It is restored after the commit or the rollback.
			b = con.getAutoCommit();
			con.setAutoCommit(false);
			int prefix = 0;
			// Example: "13912345678" gives prefix 139 and tcmpqueue, "15312345678" gives 153 and
			// tsgiqueue, and "18612345678" gives 186 and tsmgqueue. A destination of one or two
			// characters is parsed whole. A non-numeric or null destination throws, which rolls
			// back and surfaces as an SQLException.
			if( destinationaddr.length() > 2)
			{
				prefix = Integer.parseInt( destinationaddr.substring( 0, 3));
			}
			else
			{
				prefix = Integer.parseInt( destinationaddr);
			}
			//choose the queue table by the destination number prefix
			if((prefix == 134) || (prefix == 135) || (prefix == 136) || (prefix == 137) || (prefix == 138) || (prefix == 139) || (prefix==159))
			{
				sql = "insert into tcmpqueue(queueid,sourceaddr,destinationaddr,content,priorityflag,scheduletime,validatyperiod,submitmulti,sendstat,sendcount,userid,spnumber,corpid,servicetype,feetype,feevalue,givenvalue,reportflag,morelatetomtflag,messagecoding) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}
			else
			{
				if(( prefix== 130) || (prefix == 131) || (prefix == 132) ||
				( prefix== 133) || (prefix == 153)
				)
				{
					sql = "insert into tsgiqueue(queueid,sourceaddr,destinationaddr,content,priorityflag,scheduletime,validatyperiod,submitmulti,sendstat,sendcount,userid,spnumber,corpid,servicetype,feetype,feevalue,givenvalue,reportflag,morelatetomtflag,messagecoding) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				}
				else
				{
					sql = "insert into tsmgqueue(queueid,sourceaddr,destinationaddr,content,priorityflag,scheduletime,validatyperiod,submitmulti,sendstat,sendcount,userid,spnumber,corpid,servicetype,feetype,feevalue,givenvalue,reportflag,morelatetomtflag,messagecoding) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				}
			}


			// The twenty bind positions follow the column order of the chosen carrier-queue
			// insert.
			stmt = con.prepareStatement( sql);
			stmt.setLong(1,queueid);
			stmt.setString(2,sourceaddr);
			stmt.setString(3,destinationaddr);
			stmt.setString(4,content);
			stmt.setInt(5,priorityflag);
			stmt.setTimestamp(6,scheduletime);
			stmt.setTimestamp(7,validatyperiod);
			stmt.setInt(8,submitmulti);
			stmt.setInt(9,sendstat);
			stmt.setInt(10,sendcount);
			stmt.setLong(11,userid);
			stmt.setString(12,spnumber);
			stmt.setString(13,corpid);
			stmt.setString(14,servicetype);
			stmt.setInt(15,feetype);
			stmt.setString(16,feevalue);
			stmt.setString(17,givenvalue);
			stmt.setInt(18,reportflag);
			stmt.setInt(19,morelatetomtflag);
			stmt.setInt(20,messagecoding);

			stmt.executeUpdate();

			stmt.close();
			// Same message in the common queue table, with twenty-five columns including reply
			// data, createdate and corporationid.
			sql = "insert into tsmsqueue(queueid,sourceaddr,destinationaddr,content,priorityflag,scheduletime,validatyperiod,submitmulti,isreply,replymobileno,replycontent,createdate,sendstat,sendcount,userid,corporationid,spnumber,corpid,servicetype,feetype,feevalue,givenvalue,reportflag,morelatetomtflag,messagecoding) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

			stmt = con.prepareStatement( sql);
			stmt.setLong(1,queueid);
			stmt.setString(2,sourceaddr);
			stmt.setString(3,destinationaddr);
			stmt.setString(4,content);
			stmt.setInt(5,priorityflag);
			stmt.setTimestamp(6,scheduletime);
			stmt.setTimestamp(7,validatyperiod);
			stmt.setInt(8,submitmulti);
			stmt.setInt(9,isreply);
			stmt.setString(10,replymobileno);
			stmt.setString(11,replycontent);
			stmt.setTimestamp(12,createdate);
			stmt.setInt(13,sendstat);
			stmt.setInt(14,sendcount);
			stmt.setLong(15,userid);
			stmt.setLong(16,corporationid);
			stmt.setString(17,spnumber);
			stmt.setString(18,corpid);
			stmt.setString(19,servicetype);
			stmt.setInt(20,feetype);
			stmt.setString(21,feevalue);
			stmt.setString(22,givenvalue);
			stmt.setInt(23,reportflag);
			stmt.setInt(24,morelatetomtflag);
			stmt.setInt(25,messagecoding);
			stmt.executeUpdate();

			stmt.close();
			// Committing only after both inserts means a failure in either leaves neither row
			// behind.
			con.commit();
			con.setAutoCommit( b);
		}
		catch( Exception e)
		{
			// Undoes the carrier-queue insert if anything later fails. The cause is wrapped in an
			// SQLException that keeps its message.
			con.rollback();
			con.setAutoCommit( b);
			throw new SQLException( e.getMessage(), e);

		}
		finally
		{
			// Closes a statement left open by a failure; closing one that is already closed has no
			// effect under JDBC.
			if(stmt != null){ try { stmt.close(); } catch( SQLException ignored) {} stmt = null; }
		}
	}

}
