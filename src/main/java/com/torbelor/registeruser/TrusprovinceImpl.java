/*
 * Maps a trusprovince row, made of a numeric provinceid and a provincename, to an object and back
 * over a JDBC Connection that the caller supplies. create loads the fields for one id, and
 * instance insert and update write the current fields. Static insert, update and delete act on
 * passed values without an object. Three further static helpers serve display: two build an HTML
 * option list of every province ordered by id, one of them marking a chosen id as selected, and
 * getProvincename looks up a single name. Each database method closes its own PreparedStatement in
 * a finally block.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/****************************************
  *          实体类             *
  * 表 Trusprovince类
 ****************************************/
public class TrusprovinceImpl {
   
/**
 * provinceid
 */
private long provinceid ;
/**
 * provincename
 */
private String provincename;

    /**
     * 
     * @param provinceid provinceid
     */
    public void setProvinceid(long provinceid) {
        this.provinceid=provinceid;
    }

    /**
     * 
     * @return returnprovinceid
     */
    public long getProvinceid() {
        return provinceid;
    }

    /**
     * 
     * @param provincename provincename
     */
    public void setProvincename(String provincename) {
        this.provincename=provincename;
    }

    /**
     * 
     * @return returnprovincename
     */
    public String getProvincename() {
        return provincename;
    }

    /**-----------------------------------------------
     * 取一条数据
     * @param con connection
     * @param provinceid provinceid
     * @throws java.sql.SQLException if unsucceed
     ----------------------------------------------*/
    public void create(Connection con, long provinceid) throws java.sql.SQLException {
        // Copies the matching row into the fields. When no row has that id, both fields keep their
        // prior values, so a fresh object still reports provinceid 0 and a null name.
        PreparedStatement stmt=null;
        ResultSet rs=null;
        String sql="";
        try {
            sql="select provinceid,provincename from trusprovince where provinceid=?";
            stmt=con.prepareStatement(sql);
            stmt.setLong(1,provinceid);
            rs=stmt.executeQuery();
            if (rs.next()) {
                    this.provinceid=rs.getLong("provinceid");
                    this.provincename=rs.getString("provincename");
            }
            stmt.close();
        }
        finally{
            if (stmt != null) {stmt.close();  }
        }
    }

    /**-----------------------------------------------
     * 插入
     * @param con connection
     * @param provinceid provinceid
     * @param provincename provincename
     * @return cnt
     * @throws java.sql.SQLException if unsucceed
     ----------------------------------------------*/
    public static int insert(Connection con, long provinceid, String provincename) throws java.sql.SQLException {
        // Stores the arguments as a new row and returns the executeUpdate count. The caller
        // supplies the id; this method does not generate one.
        PreparedStatement stmt=null;
        String sql="";
        int cnt=0;
        try {
            sql="insert into trusprovince (provinceid,provincename) values (?,?)";
            stmt=con.prepareStatement(sql);
            stmt.setLong(1,provinceid);
            stmt.setString(2,provincename);
            cnt=stmt.executeUpdate();
            stmt.close();
        }
        finally{
            if (stmt != null) {stmt.close();  }
        }
        return cnt;
    }

    /**-----------------------------------------------
     * 插入
     * @param con connection
     * @return cnt
     * @throws java.sql.SQLException if unsucceed
     ----------------------------------------------*/
    public int insert(Connection con) throws java.sql.SQLException {
        // Writes this object's provinceid and provincename, so both must be set, through setters
        // or create, before the call.
        PreparedStatement stmt=null;
        String sql="";
        int cnt=0;
        try {
            sql="insert into trusprovince (provinceid,provincename) values (?,?)";
            stmt=con.prepareStatement(sql);
            stmt.setLong(1,provinceid);
            stmt.setString(2,provincename);
            cnt=stmt.executeUpdate();
            stmt.close();
        }
        finally{
            if (stmt != null) {stmt.close();  }
        }
        return cnt;
    }

    /**-----------------------------------------------
     * 保存
     * @param con connection
     * @param provinceid provinceid
     * @param provincename provincename
     * @return cnt
     * @throws java.sql.SQLException if unsucceed
     ----------------------------------------------*/
    public static int update(Connection con, long provinceid, String provincename) throws java.sql.SQLException {
        // Renames the province with the given id; the id itself is only matched. A result of 0
        // means no row had that id.
        PreparedStatement stmt=null;
        String sql="";
        int cnt=0;
        try {
            sql="update trusprovince set provincename=? where provinceid=?";
            stmt=con.prepareStatement(sql);
            stmt.setString(1,provincename);
            stmt.setLong(2,provinceid);
            cnt=stmt.executeUpdate();
            stmt.close();
        }
        finally{
            if (stmt != null) {stmt.close();  }
        }
        return cnt;
    }

    /**-----------------------------------------------
     * 保存
     * @param con connection
     * @return cnt
     * @throws java.sql.SQLException if unsucceed
     ----------------------------------------------*/
    public int update(Connection con) throws java.sql.SQLException {
        // Same rename, driven by the object's fields. Setting a different provinceid on the object
        // aims the update at that other row.
        PreparedStatement stmt=null;
        String sql="";
        int cnt=0;
        try {
            sql="update trusprovince set provincename=? where provinceid=?";
            stmt=con.prepareStatement(sql);
            stmt.setString(1,provincename);
            stmt.setLong(2,provinceid);
            cnt=stmt.executeUpdate();
            stmt.close();
        }
        finally{
            if (stmt != null) {stmt.close();  }
        }
        return cnt;
    }

    /**-----------------------------------------------
     * 删除
     * @param con connection
     * @param provinceid provinceid
     * @return cnt
     * @throws java.sql.SQLException if unsucceed
     ----------------------------------------------*/
    public static int delete(Connection con, long provinceid) throws java.sql.SQLException {
        // Returns the number of rows removed, which is 0 when the id was absent.
        PreparedStatement stmt=null;
        String sql="";
        int cnt=0;
        try {
            sql="delete from trusprovince where provinceid=?";
            stmt=con.prepareStatement(sql);
            stmt.setLong(1,provinceid);
            cnt=stmt.executeUpdate();
            stmt.close();
        }
        finally{
            if (stmt != null) {stmt.close();  }
        }
        return cnt;
    }

    /**-----------------------------------------------
     * 删除
     * @param con connection
     * @param provinceid provinceid
     * @return cnt
     * @throws java.sql.SQLException if unsucceed
     ----------------------------------------------*/
    public static int delete(Connection con, String[] provinceid) throws java.sql.SQLException {
        // Builds "in (...)" with one placeholder per array element, so three ids give "in
        // (?,?,?)". Each id is then bound with setString in array order. An empty array leaves the
        // text as "in ()".
        PreparedStatement stmt=null;
        String sql="";
        int cnt=0;
        int i;
        try {
            sql="delete from trusprovince where provinceid in (";
            for (i=0; i<provinceid.length; i++) {
                if (i==0) {
                    sql=sql+"?";
                }
                else {
                    sql=sql+",?";
                }
            }
            sql=sql+")";
            stmt=con.prepareStatement(sql);
            // 绑定各个编号
            for (i=0; i<provinceid.length; i++) {
                // Parameter positions are 1-based, so element i goes to position i+1.
                stmt.setString(i+1,provinceid[i]);
            }
            cnt=stmt.executeUpdate();
            stmt.close();
        }
        finally{
            if (stmt != null) {stmt.close();  }
        }
        return cnt;
    }
    
    /**
     * 输出全部省份的<option>列表项，首项为"请选择"
     * @param con connection
     * @return option列表
     * @throws java.sql.SQLException if unsucceed
     */
    public static String getProvinceid(Connection con) throws java.sql.SQLException {
        // Returns HTML option markup concatenated into one string, not a list object. The string
        // starts with a fixed first option of value 0, followed by one option per province in
        // ascending id order, with the id as the value and the name as the text. With no rows,
        // only the first option is returned.
        PreparedStatement stmt=null;
        ResultSet rs=null;
        String sql="";
        String str="";
        int i=0;
        try {
            sql="select provinceid,provincename from trusprovince order by provinceid";
            stmt=con.prepareStatement(sql);
            rs=stmt.executeQuery();
            // The placeholder option always comes first, and neither overload ever marks it as
            // selected.
            str="<option value=\"0\">请选择</option>";
            while (rs.next()) {
                str=str+"<option value=\""+ rs.getLong("provinceid")+"\">"+ rs.getString("provincename")+"</option>";
            }
            stmt.close();
            // The return inside try still runs the finally block, so the statement is closed after
            // the string is built.
            return str;
        }
        finally{
            if (stmt != null) {stmt.close();  }
        }
    }   /*----------end methpd getProvinceid------------*/
    
    /**
     * 输出全部省份的<option>列表项，首项为"请选择"，指定省份为选中项
     * @param con connection
     * @param provinceid 选中的provinceid
     * @return option列表
     * @throws java.sql.SQLException if unsucceed
     */
    public static String getProvinceid(Connection con, long provinceid) throws java.sql.SQLException {
        // Builds the same markup, but the option whose id equals provinceid gains the selected
        // attribute. If no province has that id, nothing is marked, and browsers then show the
        // first option.
        PreparedStatement stmt=null;
        ResultSet rs=null;
        String sql="";
        String str="";
        int i=0;
        try {
            sql="select provinceid,provincename from trusprovince order by provinceid";
            stmt=con.prepareStatement(sql);
            rs=stmt.executeQuery();
            str="<option value=\"0\">请选择</option>";
            while (rs.next()) {
                // Compares long values, so the match is exact. When the ids are unique, at most
                // one option is marked.
                if (rs.getLong("provinceid")==provinceid) {
                    str=str+"<option selected value=\""+ rs.getLong("provinceid")+"\">"+ rs.getString("provincename")+"</option>";
                }
                else {
                    str=str+"<option value=\""+ rs.getLong("provinceid")+"\">"+ rs.getString("provincename")+"</option>";
                }
            }
            stmt.close();
            return str;
        }
        finally{
            if (stmt != null) {stmt.close();  }
        }
    }   /*----------end methpd getProvinceid------------*/
    
    /**
     * 根据省份编码输出省份名称，无此编码时返回空串
     * @param con connection
     * @param provinceid provinceid
     * @return provincename
     * @throws java.sql.SQLException if unsucceed
     */
    public static String getProvincename(Connection con, long provinceid) throws java.sql.SQLException {
        // Looks up one name by id and returns "" when no row matches. A matching row whose
        // provincename is NULL returns null, not "".
        PreparedStatement stmt=null;
        ResultSet rs=null;
        String sql="";
        String str="";
        int i=0;
        try {
            sql="select provinceid,provincename from trusprovince where provinceid=?";
            stmt=con.prepareStatement(sql);
            stmt.setLong(1,provinceid);
            rs=stmt.executeQuery();
            str="";
            if (rs.next()) {
                // Only the first matching row is read.
                str=rs.getString("provincename");
            }
            stmt.close();
            return str;
        }
        finally{
            if (stmt != null) {stmt.close();  }
        }
    }  	
}
