/*
 * Writes operation-log rows to a database. The constructor picks either the admin table set
 * (topm*) or the user table set (trus*). write first counts rows in the module table with this
 * MODULEID and logflag 2, and inserts a log row stamped with now() only when that count is
 * non-zero. Text values are shortened and quote-escaped by fixDBString before being joined into
 * the INSERT text. Every failure inside write is printed and swallowed, so the LogException in its
 * signature never leaves its body.
 */
package com.torbelor.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * <p>Title: 日志管理器</p>
 * <p>Description: 将操作日志写入数据库</p>
 *
 */

public class LogManager
{
    public final static short LOGTYPE_APP = 1;           //程序运行状态
    public final static short LOGTYPE_APPWARNING = 2;    //程序警告
    public final static short LOGTYPE_APPERROR = 3;      //程序错误
    protected String logTableName;
    protected String moduleTableName;
    protected String seqTableName;

    public LogManager(boolean isAdmin)
    {
        if (isAdmin)
        {
            logTableName = "topmlog";
            moduleTableName = "topmmodule";
            seqTableName = "topmlogid";
        } else
        {
            logTableName = "truslog";
            moduleTableName = "trusmodule";
            seqTableName = "truslogid";
        }
    }

    /**
     * Counts Basic Latin characters as 1 unit and all others as 2, plus 1 more for a quote, which
     * it doubles. It stops before the character that would pass dbLen. Example, "ab'c" with dbLen
     * 4: a gives 1, b gives 2, the quote gives 4 and is written as '', then c would reach 5, so
     * the result is ab''. Null becomes "".
     */
    protected String fixDBString(String str, int dbLen)
    {
        if (str == null)
        {
            return "";
        }

        int strLen = str.length();
        int len = 0;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strLen; i++)
        {
            char c = str.charAt(i);

            //  调整长度计数
            if (java.lang.Character.UnicodeBlock.of(c) ==
                java.lang.Character.UnicodeBlock.BASIC_LATIN)
            {
                len++;
            } else
            {
                len += 2;
            }
            if (c == '\'')
            {
                len++;
            }

            //  判断长度是否够
            if (len > dbLen)
            {
                break;
            }

            //  不够则继续添加字符
            sb.append(c);
            if (c == '\'')
            {
                sb.append('\'');
            }
        }
        return sb.toString();
    }

    protected Connection getConnection() throws LogException
    {
        return ConnPoolHandler.getConnection();
    }

    public void write(String moduleID, short typeID, long userID,
                      String operation) throws LogException
    {
        write(moduleID, typeID, userID, operation, "", "", "", "");
    }

    public void write(String moduleID, short typeID, long userID,
                      String operation, String description,
                      String result) throws LogException
    {
        write(moduleID, typeID, userID, operation, description, result, "", "");
    }

    // 写入日志
    public void write(String moduleID, short typeID, long userID,
                      String operation, String description,
                      String result,
                      String remark1, String remark2) throws LogException
    {
        Connection con = null;
        Statement st = null;
        ResultSet rs = null;

        String strSql = "";
        try
        {
            con = getConnection();
            // 该模块是否需要记录日志
            strSql = "select count(*) from " + moduleTableName +
                     " where MODULEID = ?" +
                     " and logflag = 2";
            // The module check uses a bound parameter; the INSERT below is built from escaped text
            // instead.
            PreparedStatement ps = con.prepareStatement(strSql);
            st = ps;
            ps.setString(1, moduleID);
            rs = ps.executeQuery();
            // count(*) yields exactly one row, so the result of next() is not checked.
            rs.next();
            int num = rs.getInt(1);
            rs.close();
            st.close();

            // Returning here still runs finally, which closes the statement and the connection.
            if (num == 0)
            {
                // 不需要记录日志
                return;
            }

            // 写入日志
            st = con.createStatement();
            // The admin table stores the id in STAFFID and the user table in USERID; the two
            // statements differ only in that column.
            if (logTableName.equalsIgnoreCase("topmlog"))
            {
                strSql = "insert into " + logTableName +
                         "(MODULEID, TYPEID, STAFFID, CREATEDATE, OPERATION, DESCRIPTION, RESULT, REMARK1, REMARK2) " +
                         "values (" +
                         "'" + fixDBString(moduleID, 4) + "', " + typeID + ", " +
                         userID + ", " +
                         "now(), " +
                         "'" + fixDBString(operation, 20) + "', " +
                         "'" + fixDBString(description, 60) + "', " +
                         "'" + fixDBString(result, 20) + "', " +
                         "'" + fixDBString(remark1, 60) + "', " +
                         "'" + fixDBString(remark2, 60) + "'" +
                         ")";
            } else
            {
                strSql = "insert into " + logTableName +
                         "(MODULEID, TYPEID, USERID, CREATEDATE, OPERATION, DESCRIPTION, RESULT, REMARK1, REMARK2) " +
                         "values (" +
                         "'" + fixDBString(moduleID, 4) + "', " + typeID + ", " +
                         userID + ", " +
                         "now(), " +
                         "'" + fixDBString(operation, 20) + "', " +
                         "'" + fixDBString(description, 60) + "', " +
                         "'" + fixDBString(result, 20) + "', " +
                         "'" + fixDBString(remark1, 60) + "', " +
                         "'" + fixDBString(remark2, 60) + "'" +
                         ")";
            }

            st.executeUpdate(strSql);
        } catch (Exception ex)
        {
            // Prints the stack trace, both table names, the module id, the type id and the SQL
            // text, then goes on as if the write had succeeded.
            ex.printStackTrace(System.out);
            System.out.println("Module Table:" + moduleTableName);
            System.out.println("Log Table:" + logTableName);
            System.out.println("ModuleID: " + moduleID);
            System.out.println("TypeID: " + typeID);
            System.out.println("SQL: " + strSql);
        } finally
        {
            // rs and the count statement were closed above; st now refers to the insert statement,
            // or to the closed prepared one if the method returned early.
            try
            {
                if (st != null)  st.close();
                if (con != null)  this.closeConnection(con);
            } catch (Exception e)
            {}
        }
    }

	/**
	 * Any error from the pool while closing is ignored.
	 */
	protected void closeConnection(Connection con)
	{
		try
		{
			ConnPoolHandler.closeConnection(con);
		} catch (Exception ex)
		{}
	}

}
