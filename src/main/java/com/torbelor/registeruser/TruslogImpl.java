/*
 * Holds one row of the truslog table and reads or writes it through JDBC. create fills this
 * object's fields from the row with a given logid. The instance insert and update write the
 * current fields back. Static insert, update and delete do the same work from explicit arguments
 * without needing an object. modulename, typename and username are not columns of truslog: these
 * methods never read or write them, and the list loader fills them through the setters from joined
 * tables. Every method prepares one statement, runs it, and closes it in a finally block.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Plain field holder plus row-level SQL; it keeps no connection of its own, so each method uses
 * the connection it is given.
 */
public class TruslogImpl
{
        private long logid; // 日志ID
        private String moduleid; // 功能ID
        private int typeid; // 类型ID
        private long userid; // 用户ID
        private String operation; // 操作
        private String remark1; // 备注1
        private String remark2; // 备注2
        private String result; // 结果
        private java.sql.Timestamp createdate; // 时间
        private String description; // 描述
        /**
         * This field and the two below carry display names from joined tables; create, insert and
         * update ignore them, so they stay null unless a setter fills them.
         */
        private String modulename;
        private String typename;
        private String username;

        /**
         * Set logid
         *
         * @param logid
         */
        public void setLogid(long logid)
        {
                this.logid = logid;
        }

        /**
         * Get logid
         *
         * @return
         */
        public long getLogid()
        {
                return this.logid;
        }

        /**
         * Set moduleid
         *
         * @param moduleid
         */
        public void setModuleid(String moduleid)
        {
                this.moduleid = moduleid;
        }

        /**
         * Get moduleid
         *
         * @return
         */
        public String getModuleid()
        {
                return this.moduleid;
        }

        /**
         * Set typeid
         *
         * @param typeid
         */
        public void setTypeid(int typeid)
        {
                this.typeid = typeid;
        }

        /**
         * Get typeid
         *
         * @return
         */
        public int getTypeid()
        {
                return this.typeid;
        }

        /**
         * Set userid
         *
         * @param userid
         */
        public void setUserid(long userid)
        {
                this.userid = userid;
        }

        /**
         * Get userid
         *
         * @return
         */
        public long getUserid()
        {
                return this.userid;
        }

        /**
         * Set operation
         *
         * @param operation
         */
        public void setOperation(String operation)
        {
                this.operation = operation;
        }

        /**
         * Get operation
         *
         * @return
         */
        public String getOperation()
        {
                return this.operation;
        }

        /**
         * Set remark1
         *
         * @param remark1
         */
        public void setRemark1(String remark1)
        {
                this.remark1 = remark1;
        }

        /**
         * Get remark1
         *
         * @return
         */
        public String getRemark1()
        {
                return this.remark1;
        }

        /**
         * Set remark2
         *
         * @param remark2
         */
        public void setRemark2(String remark2)
        {
                this.remark2 = remark2;
        }

        /**
         * Get remark2
         *
         * @return
         */
        public String getRemark2()
        {
                return this.remark2;
        }

        /**
         * Set result
         *
         * @param result
         */
        public void setResult(String result)
        {
                this.result = result;
        }

        /**
         * Get result
         *
         * @return
         */
        public String getResult()
        {
                return this.result;
        }

        /**
         * Set createdate
         *
         * @param createdate
         */
        public void setCreatedate(java.sql.Timestamp createdate)
        {
                this.createdate = createdate;
        }

        /**
         * Get createdate
         *
         * @return
         */
        public java.sql.Timestamp getCreatedate()
        {
                return this.createdate;
        }

        /**
         * Set description
         *
         * @param description
         */
        public void setDescription(String description)
        {
                this.description = description;
        }

        /**
         * Get description
         *
         * @return
         */
        public String getDescription()
        {
                return this.description;
        }

        public void setModulename(String modulename)
        {
                this.modulename = modulename;
        }

        public String getModulename()
        {
                return this.modulename;
        }

        public void setTypename(String typename)
        {
                this.typename = typename;
        }

        public String getTypename()
        {
                return this.typename;
        }

        public void setUsername(String username)
        {
                this.username = username;
        }

        public String getUsername()
        {
                return this.username;
        }

        /**
         * Create
         *
         * @param con
         * @param logid
         *
         * @throws SQLException
         */
        public void create(Connection con, long logid) throws SQLException
        {
                PreparedStatement stmt = null;
                ResultSet rs = null;
                String sql = "";

                try
                {
                        // Selects exactly the ten truslog columns that the instance fields mirror.
                        sql = "select logid,moduleid,typeid,userid,operation,remark1,remark2,result,createdate,description from truslog where logid=?";
                        stmt = con.prepareStatement(sql);
                        stmt.setLong(1, logid);
                        rs = stmt.executeQuery();

                        // If no row has this logid, the fields keep their previous values and no
                        // exception is raised, so callers cannot tell a miss from the result of
                        // this call alone.
                        if (rs.next())
                        {
                                // Reading by column name keeps the assignment independent of the
                                // select order; getInt and getLong turn SQL NULL into 0.
                                this.logid = rs.getLong("logid");
                                this.moduleid = rs.getString("moduleid");
                                this.typeid = rs.getInt("typeid");
                                this.userid = rs.getLong("userid");
                                this.operation = rs.getString("operation");
                                this.remark1 = rs.getString("remark1");
                                this.remark2 = rs.getString("remark2");
                                this.result = rs.getString("result");
                                this.createdate = rs.getTimestamp("createdate");
                                this.description = rs.getString("description");
                        }

                        stmt.close();
                }
                finally
                {
                        if (stmt != null)
                        {
                                stmt.close();
                        }
                }
        }

        /**
         * Insert
         *
         * @param con
         * @param logid
         * @param moduleid
         * @param typeid
         * @param userid
         * @param operation
         * @param remark1
         * @param remark2
         * @param result
         * @param createdate
         * @param description
         *
         * @return
         *
         * @throws SQLException
         */
        public static int insert(Connection con, long logid, String moduleid, int typeid, long userid, String operation, String remark1, String remark2, String result, java.sql.Timestamp createdate, String description) throws SQLException
        {
                PreparedStatement stmt = null;
                String sql = "";
                int cnt = 0;

                try
                {
                        // The ten placeholders follow the column list, and the setString, setInt,
                        // setLong and setTimestamp calls below are numbered to match it; adding a
                        // column means changing both together.
                        sql = "insert into truslog (logid,moduleid,typeid,userid,operation,remark1,remark2,result,createdate,description) values (?,?,?,?,?,?,?,?,?,?)";
                        stmt = con.prepareStatement(sql);
                        stmt.setLong(1, logid);
                        stmt.setString(2, moduleid);
                        stmt.setInt(3, typeid);
                        stmt.setLong(4, userid);
                        stmt.setString(5, operation);
                        stmt.setString(6, remark1);
                        stmt.setString(7, remark2);
                        stmt.setString(8, result);
                        stmt.setTimestamp(9, createdate);
                        stmt.setString(10, description);
                        // Returns the row count reported by the driver, 1 for a successful
                        // single-row insert.
                        cnt = stmt.executeUpdate();
                        stmt.close();
                }
                finally
                {
                        if (stmt != null)
                        {
                                stmt.close();
                        }
                }

                return cnt;
        }

        /**
         * Insert
         *
         * @param con
         *
         * @return
         *
         * @throws SQLException
         */
        public int insert(Connection con) throws SQLException
        {
                PreparedStatement stmt = null;
                String sql = "";
                int cnt = 0;

                try
                {
                        // Same statement as the static insert but bound from this object's fields,
                        // so logid must be set beforehand; nothing here generates it.
                        sql = "insert into truslog (logid,moduleid,typeid,userid,operation,remark1,remark2,result,createdate,description) values (?,?,?,?,?,?,?,?,?,?)";
                        stmt = con.prepareStatement(sql);
                        stmt.setLong(1, this.logid);
                        stmt.setString(2, this.moduleid);
                        stmt.setInt(3, this.typeid);
                        stmt.setLong(4, this.userid);
                        stmt.setString(5, this.operation);
                        stmt.setString(6, this.remark1);
                        stmt.setString(7, this.remark2);
                        stmt.setString(8, this.result);
                        stmt.setTimestamp(9, this.createdate);
                        stmt.setString(10, this.description);
                        cnt = stmt.executeUpdate();
                        stmt.close();
                }
                finally
                {
                        if (stmt != null)
                        {
                                stmt.close();
                        }
                }

                return cnt;
        }

        /**
         * Update
         *
         * @param con
         * @param logid
         * @param moduleid
         * @param typeid
         * @param userid
         * @param operation
         * @param remark1
         * @param remark2
         * @param result
         * @param createdate
         * @param description
         *
         * @return
         *
         * @throws SQLException
         */
        public static int update(Connection con, long logid, String moduleid, int typeid, long userid, String operation, String remark1, String remark2, String result, java.sql.Timestamp createdate, String description) throws SQLException
        {
                PreparedStatement stmt = null;
                String sql = "";
                int cnt = 0;

                try
                {
                        // logid is the last placeholder, in the where clause, so its index is 10
                        // while the nine updated columns take indexes 1 to 9.
                        sql = "update truslog set moduleid=?,typeid=?,userid=?,operation=?,remark1=?,remark2=?,result=?,createdate=?,description=? where logid=?";
                        stmt = con.prepareStatement(sql);
                        stmt.setString(1, moduleid);
                        stmt.setInt(2, typeid);
                        stmt.setLong(3, userid);
                        stmt.setString(4, operation);
                        stmt.setString(5, remark1);
                        stmt.setString(6, remark2);
                        stmt.setString(7, result);
                        stmt.setTimestamp(8, createdate);
                        stmt.setString(9, description);
                        // Returns 0 when no row has this logid, so callers can detect a missing
                        // record from the count.
                        stmt.setLong(10, logid);
                        cnt = stmt.executeUpdate();
                        stmt.close();
                }
                finally
                {
                        if (stmt != null)
                        {
                                stmt.close();
                        }
                }

                return cnt;
        }

        /**
         * Update
         *
         * @param con
         *
         * @return
         *
         * @throws SQLException
         */
        public int update(Connection con) throws SQLException
        {
                PreparedStatement stmt = null;
                String sql = "";
                int cnt = 0;

                try
                {
                        // Writes all nine non-key fields from this object, overwriting every
                        // column even when only one field was changed; load the row with create
                        // first to keep the other values.
                        sql = "update truslog set moduleid=?,typeid=?,userid=?,operation=?,remark1=?,remark2=?,result=?,createdate=?,description=? where logid=?";
                        stmt = con.prepareStatement(sql);
                        stmt.setString(1, this.moduleid);
                        stmt.setInt(2, this.typeid);
                        stmt.setLong(3, this.userid);
                        stmt.setString(4, this.operation);
                        stmt.setString(5, this.remark1);
                        stmt.setString(6, this.remark2);
                        stmt.setString(7, this.result);
                        stmt.setTimestamp(8, this.createdate);
                        stmt.setString(9, this.description);
                        stmt.setLong(10, this.logid);
                        cnt = stmt.executeUpdate();
                        stmt.close();
                }
                finally
                {
                        if (stmt != null)
                        {
                                stmt.close();
                        }
                }

                return cnt;
        }

        /**
         * Delete
         *
         * @param con
         * @param logid
         *
         * @return
         *
         * @throws SQLException
         */
        public static int delete(Connection con, long logid) throws SQLException
        {
                PreparedStatement stmt = null;
                String sql = "";
                int cnt = 0;

                try
                {
                        // Removes at most the rows carrying this one logid; the returned count is
                        // 0 when none exist.
                        sql = "delete from truslog where logid=?";
                        stmt = con.prepareStatement(sql);
                        stmt.setLong(1, logid);
                        cnt = stmt.executeUpdate();
                        stmt.close();
                }
                finally
                {
                        if (stmt != null)
                        {
                                stmt.close();
                        }
                }

                return cnt;
        }

        /**
         * Delete
         *
         * @param con
         * @param logid
         *
         * @return
         *
         * @throws SQLException
         */
        public static int delete(Connection con, String[] logid) throws SQLException
        {
                PreparedStatement stmt = null;
                String sql = "";
                int cnt = 0;
                int i = 0;

                try
                {
                        // Builds an IN list with one placeholder per array element so each id is
                        // bound as a parameter.
                        sql = "delete from truslog where logid in (";

                        // one placeholder per id
                        for (i = 0; i < logid.length; i++)
                        {
                                // The first element adds "?" and each later one adds ",?"; three
                                // ids produce "delete from truslog where logid in (?,?,?)".
                                if (i == 0)
                                {
                                        sql = sql + "?";
                                }
                                else
                                {
                                        sql = sql + ",?";
                                }
                        }

                        sql = sql + ")";
                        stmt = con.prepareStatement(sql);

                        // Parameter indexes are 1-based, so element i is bound at i + 1. The ids
                        // are bound as strings with setString even though logid is read as a long
                        // elsewhere.
                        for (i = 0; i < logid.length; i++)
                        {
                                stmt.setString(i + 1, logid[i]);
                        }

                        cnt = stmt.executeUpdate();
                        stmt.close();
                }
                finally
                {
                        if (stmt != null)
                        {
                                stmt.close();
                        }
                }

                return cnt;
        }
}
