/*
 * Keeps one lazily built commons-dbcp2 BasicDataSource for the whole JVM, configured from the
 * driver, url, user and password keys of /db.properties on the classpath. getConnection borrows a
 * connection from it and turns any failure into an unchecked IllegalStateException.
 * closeConnection hands a connection back and only prints errors.
 */
package com.torbelor.common;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.commons.dbcp2.BasicDataSource;

/**
 * <p>Title: 数据库连接池</p>
 * <p>Description: 从 classpath 上的 db.properties 读取 driver、url、user、password，由 commons-dbcp2 管理连接</p>
 *
 */

public class ConnPoolHandler
{
    private static BasicDataSource dataSource = null;

    /**
     * synchronized makes the null check and the assignment one step, so callers arriving together
     * build only one pool. dataSource is set only after every property is applied, so a failed
     * load leaves it null and the next call tries again. The file is read once, so later edits to
     * it take effect only in a new JVM.
     */
    private static synchronized BasicDataSource getDataSource() throws Exception
    {
        if (dataSource == null)
        {
            Properties props = new Properties();
            InputStream in = ConnPoolHandler.class.getResourceAsStream("/db.properties");
            try
            {
                props.load(in);
            } finally
            {
                in.close();
            }
            BasicDataSource ds = new BasicDataSource();
            ds.setDriverClassName(props.getProperty("driver"));
            ds.setUrl(props.getProperty("url"));
            ds.setUsername(props.getProperty("user"));
            ds.setPassword(props.getProperty("password"));
            dataSource = ds;
        }
        return dataSource;
    }

    //取得连接
    public static Connection getConnection()
    {
        try
        {
            return getDataSource().getConnection();
        } catch (Exception ex)
        {
            // The original exception stays attached as the cause. Callers need no throws clause.
            throw new IllegalStateException("ConnPoolHandler:" + ex.getMessage(), ex);
        }
    }

    //归还连接
    public static void closeConnection(Connection con)
    {
        // A null argument does nothing, and an SQLException is printed rather than thrown, so this
        // method never fails its caller.
        if (con == null) return;
        try
        {
            //连接池归还时恢复 autoCommit 并回滚未提交的事务
            if (!con.isClosed()) con.close();
        } catch (SQLException ex)
        {
            System.out.println("ConnPoolHandler:" + ex.getMessage());
        }
    }
}
