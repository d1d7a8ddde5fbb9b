/*
 * Maps the topmstaff table onto a bean over plain JDBC, in the same shape as the organisation
 * class. create loads a row by staffid. The static insert, update and delete take explicit values,
 * and the instance forms pass the fields. getStaffid builds HTML option elements for the staff
 * whose statusid is 2, escaping each name through escapeHtml. Every method uses the caller's
 * Connection and neither commits nor closes it.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * 雇员表 topmstaff
 */
public class TopmstaffImpl
{
  private long staffid;               //雇员ID
  private long corporationid;         //所属组织ID
  private String staffname;           //雇员姓名
  private int stafftype;              //雇员类型
  private String email;               //电子邮件
  private String phoneno;             //电话
  private String mobileno;            //手机
  private int statusid;               //状态
  private Timestamp createdate;       //创建日期
  /**
   * Not a topmstaff column. create, insert and update never touch it, so it stays null unless a
   * caller sets it.
   */
  private String corporationname;     //所属组织名称(topmcorporation)

  public TopmstaffImpl()
  {
  }

  public void setStaffid(long staffid)
  {
    this.staffid = staffid;
  }

  public long getStaffid()
  {
    return staffid;
  }

  public void setCorporationid(long corporationid)
  {
    this.corporationid = corporationid;
  }

  public long getCorporationid()
  {
    return corporationid;
  }

  public void setStaffname(String staffname)
  {
    this.staffname = staffname;
  }

  public String getStaffname()
  {
    return staffname;
  }

  public void setStafftype(int stafftype)
  {
    this.stafftype = stafftype;
  }

  public int getStafftype()
  {
    return stafftype;
  }

  public void setEmail(String email)
  {
    this.email = email;
  }

  public String getEmail()
  {
    return email;
  }

  public void setPhoneno(String phoneno)
  {
    this.phoneno = phoneno;
  }

  public String getPhoneno()
  {
    return phoneno;
  }

  public void setMobileno(String mobileno)
  {
    this.mobileno = mobileno;
  }

  public String getMobileno()
  {
    return mobileno;
  }

  public void setStatusid(int statusid)
  {
    this.statusid = statusid;
  }

  public int getStatusid()
  {
    return statusid;
  }

  public void setCreatedate(Timestamp createdate)
  {
    this.createdate = createdate;
  }

  public Timestamp getCreatedate()
  {
    return createdate;
  }

  public void setCorporationname(String corporationname)
  {
    this.corporationname = corporationname;
  }

  public String getCorporationname()
  {
    return corporationname;
  }

  /**
   * 按雇员ID查询
   * @param con Connection 数据库连接
   * @param staffid long 雇员ID
   */
  public void create(Connection con, long staffid) throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";
    try {
      sql = "select staffid,corporationid,staffname,stafftype,email,phoneno,mobileno,statusid,createdate from topmstaff where staffid=?";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1, staffid);
      rs = stmt.executeQuery();
      // With no matching row the fields keep their earlier values. Only the nine table columns are
      // read, and corporationname is left as it is.
      if (rs.next())
      {
        this.staffid = rs.getLong("staffid");
        this.corporationid = rs.getLong("corporationid");
        this.staffname = rs.getString("staffname");
        this.stafftype = rs.getInt("stafftype");
        this.email = rs.getString("email");
        this.phoneno = rs.getString("phoneno");
        this.mobileno = rs.getString("mobileno");
        this.statusid = rs.getInt("statusid");
        this.createdate = rs.getTimestamp("createdate");
      }
      stmt.close();
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
  }

  /**
   * Binds nine values in column order and returns the row count. staffid is supplied by the
   * caller, not generated.
   */
  public static int insert(Connection con, long staffid, long corporationid, String staffname, int stafftype,
                           String email, String phoneno, String mobileno, int statusid, Timestamp createdate)
      throws SQLException
  {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;
    try {
      sql = "insert into topmstaff (staffid,corporationid,staffname,stafftype,email,phoneno,mobileno,statusid,createdate) values (?,?,?,?,?,?,?,?,?)";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1, staffid);
      stmt.setLong(2, corporationid);
      stmt.setString(3, staffname);
      stmt.setInt(4, stafftype);
      stmt.setString(5, email);
      stmt.setString(6, phoneno);
      stmt.setString(7, mobileno);
      stmt.setInt(8, statusid);
      stmt.setTimestamp(9, createdate);
      cnt = stmt.executeUpdate();
      stmt.close();
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
    return cnt;
  }

  public int insert(Connection con) throws SQLException
  {
    return insert(con, staffid, corporationid, staffname, stafftype, email, phoneno, mobileno, statusid, createdate);
  }

  /**
   * staffid binds last, for the where clause. Every other column is overwritten, including
   * createdate, so load the row with create before changing only part of it.
   */
  public static int update(Connection con, long staffid, long corporationid, String staffname, int stafftype,
                           String email, String phoneno, String mobileno, int statusid, Timestamp createdate)
      throws SQLException
  {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;
    try {
      sql = "update topmstaff set corporationid=?,staffname=?,stafftype=?,email=?,phoneno=?,mobileno=?,statusid=?,createdate=? where staffid=?";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1, corporationid);
      stmt.setString(2, staffname);
      stmt.setInt(3, stafftype);
      stmt.setString(4, email);
      stmt.setString(5, phoneno);
      stmt.setString(6, mobileno);
      stmt.setInt(7, statusid);
      stmt.setTimestamp(8, createdate);
      stmt.setLong(9, staffid);
      cnt = stmt.executeUpdate();
      stmt.close();
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
    return cnt;
  }

  public int update(Connection con) throws SQLException
  {
    return update(con, staffid, corporationid, staffname, stafftype, email, phoneno, mobileno, statusid, createdate);
  }

  /**
   * Returns 0 when no row has this staffid.
   */
  public static int delete(Connection con, long staffid) throws SQLException
  {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;
    try {
      sql = "delete from topmstaff where staffid=?";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1, staffid);
      cnt = stmt.executeUpdate();
      stmt.close();
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
    return cnt;
  }

  /**
   * 构造HTML SELECT中的OPTION, 全部在用雇员
   * @param con Connection 数据库连接
   */
  public static String getStaffid(Connection con) throws SQLException
  {
    // 0L is also the value of the 请选择 placeholder, so no listed staff option is marked selected
    // unless a listed row has staffid 0.
    return getStaffid(con, 0L);
  }

  /**
   * 构造HTML SELECT中的OPTION, 全部在用雇员, staffid 对应的项为选中状态
   * @param con Connection 数据库连接
   * @param staffid long 雇员ID
   */
  public static String getStaffid(Connection con, long staffid) throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";
    String str = "";
    try {
      // Lists only rows with statusid 2, in staffid order. The placeholder option always comes
      // first, even when no rows match.
      sql = "select staffid,staffname from topmstaff where statusid=2 order by staffid";
      stmt = con.prepareStatement(sql);
      rs = stmt.executeQuery();
      str = "<option value=\"0\">请选择</option>";
      while (rs.next())
      {
        long id = rs.getLong("staffid");
        // For rows (3, "A&B") and (5, "C") with staffid 5, the result is the placeholder, then
        // option value="3" with label "A&amp;B", then a selected option value="5" with label "C".
        str = str + "<option " + (id == staffid ? "selected " : "") + "value=\"" + id + "\">"
            + escapeHtml(rs.getString("staffname")) + "</option>";
      }
      stmt.close();
      return str;
    }
    finally {
      if (stmt != null)
        stmt.close();
    }
  }

  /**
   * Maps the five HTML-special characters to entities and copies every other character unchanged.
   * For example, "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". A null input gives an empty
   * string, so a null staff name shows as an empty option label.
   */
  protected static String escapeHtml(String s)
  {
    if (s == null)
      return "";
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
