/*
 * Maps one truseducation row, an id and a name, to a bean and runs single-statement JDBC reads and
 * writes on that table. The instance methods create, insert and update work on the object's own
 * fields, so create or the setters must fill them first. The static insert, update and delete take
 * their values directly. Two static methods build HTML option lists from all rows ordered by id,
 * and getEducationname looks up one name. Each method that queries prepares its statement on the
 * caller's connection and closes it in a finally block, leaving the connection open.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class TruseducationImpl
{

  private long educationid;
  private String educationname;

  public TruseducationImpl()
  {
  }

  public void setEducationid(long value)
  {
    this.educationid = value;
  }

  public long getEducationid()
  {
    return this.educationid;
  }

  public void setEducationname(String value)
  {
    this.educationname = value;
  }

  public String getEducationname()
  {
    return this.educationname;
  }

  
  
  /**
   * Fills both fields from the row with the given id; when no row matches, nothing changes and no
   * error is raised.
   */
  public void create(java.sql.Connection con,long educationid) throws java.sql.SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";
    try {
      sql = "select educationid,educationname from truseducation where educationid=?";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1, educationid);
      rs = stmt.executeQuery();
      if(rs.next()) {
        this.educationid = rs.getLong("educationid");
        this.educationname=rs.getString("educationname");
      }
      stmt.close();
    }finally{
      if (stmt !=null) {stmt.close();}
    }
  }
  
  
  


  /**
   * Returns the count from executeUpdate, 1 when the row is inserted; the id comes from the caller
   * and is not generated here.
   */
  public static int insert (java.sql.Connection con,
      long educationid,
      String educationname) throws java.sql.SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;
    try {
      sql = "insert into truseducation (educationid,educationname) values (?,?)";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1, educationid);
      stmt.setString(2, educationname);
      cnt = stmt.executeUpdate();
      stmt.close();
    }finally{
      if (stmt != null) {
        stmt.close();
      }
    }
    return cnt;
  }

  /**
   * Writes the current field values as a new row, so on a fresh object it passes id 0 and a null
   * name unless the setters ran first.
   */
  public int insert (java.sql.Connection con) throws java.sql.SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;
    try {
      sql = "insert into truseducation (educationid,educationname) values (?,?)";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1, this.educationid);
      stmt.setString(2, this.educationname);
      cnt = stmt.executeUpdate();
      stmt.close();
    }finally{
      if (stmt != null) {
        stmt.close();
      }
    }
    return cnt;
  }

  /**
   * Changes only the name; the id picks the row and is never altered, and the result is 0 when no
   * row has that id.
   */
  public static int update (java.sql.Connection con,
      long educationid,
      String educationname) throws java.sql.SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;
    try {
      sql = "update truseducation set educationname=? where educationid=?";
      stmt = con.prepareStatement(sql);
      stmt.setString(1, educationname);
      stmt.setLong(2, educationid);
      cnt = stmt.executeUpdate();
      stmt.close();
    }finally{
      if (stmt != null) {
        stmt.close();
      }
    }
    return cnt;
  }

  public int update (java.sql.Connection con) throws java.sql.SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;
    try {
      sql = "update truseducation set educationname=? where educationid=?";
      stmt = con.prepareStatement(sql);
      stmt.setString(1, this.educationname);
      stmt.setLong(2, this.educationid);
      cnt = stmt.executeUpdate();
      stmt.close();
    }finally{
      if (stmt != null) {
        stmt.close();
      }
    }
    return cnt;
  }


  /**
   * Returns the number of rows removed, 0 when the id is absent.
   */
  public static int delete (java.sql.Connection con,
      long educationid) throws java.sql.SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;
    try {
      sql = "delete from truseducation where educationid=?";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1, educationid);
      cnt = stmt.executeUpdate();
      stmt.close();
    }finally{
      if (stmt !=null) {stmt.close();}
    }
    return cnt;
  }


  public static int delete (java.sql.Connection con,
      String[] educationid) throws java.sql.SQLException {
    PreparedStatement stmt = null;
    String sql = "";
    int cnt = 0;
    int i = 0;
    try {
      // One placeholder per array element, e.g. three ids give "in (?,?,?)"; an empty array leaves
      // "in ()".
      sql = "delete from truseducation where educationid in (";
      for (i = 0; i < educationid.length; i++) {
        if (i == 0) {
          sql = sql + "?";
        } else {
          sql = sql + ",?";
        }
      }
      sql = sql + ")";
      stmt = con.prepareStatement(sql);
      for (i = 0; i < educationid.length; i++) {
        // JDBC parameters are 1-based, hence i + 1; each id is bound as a string in placeholder
        // order.
        stmt.setString(i + 1, educationid[i]);
      }
      cnt = stmt.executeUpdate();
      stmt.close();
    }finally{
      if (stmt !=null) {stmt.close();}
    }
    return cnt;
  }


  public static String getEducationid(Connection con) throws java.sql.SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";
    String str = "";
    int i = 0;
    try {
      sql = "select educationid,educationname from truseducation order by educationid";
      stmt = con.prepareStatement(sql);
      rs = stmt.executeQuery();
      // A fixed option with value 0 comes before the table's rows, so a submitted 0 means no row
      // was picked.
      str = "<option value=\"0\">请选择</option>";
      while (rs.next()) {
        // Each row becomes one option whose value is the id and whose text is the name, in
        // ascending id order.
        str = str + "<option value=\"" +
            rs.getLong("educationid") +
            "\">" +
            rs.getString("educationname") +
            "</option>";
      }
      stmt.close();
    } finally {
      if (stmt != null) {stmt.close();}
    }
    return str;
  }

  public static String getEducationid(Connection con, long educationid) throws
      java.sql.SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";
    String str = "";
    int i = 0;
    try {
      sql = "select educationid,educationname from truseducation order by educationid";
      stmt = con.prepareStatement(sql);
      rs = stmt.executeQuery();
      str = "<option value=\"0\">请选择</option>";
      while (rs.next()) {
        // Only a row whose id equals the argument gets the selected attribute; with ids 1, 2, 3
        // and educationid 2 the second row is selected, and with an id no row has, none is.
        if (rs.getLong("educationid") ==
            educationid) {
          str = str + "<option selected value=\"" +
              rs.getLong("educationid") +
              "\">" +
              rs.getString("educationname") +
              "</option>";
        } else {
          str = str + "<option value=\"" +
              rs.getLong("educationid") +
              "\">" +
              rs.getString("educationname") +
              "</option>";
        }
      }
      stmt.close();
    }finally{
      if (stmt !=null) {stmt.close();}
    }
    return str;
  }


  public static String getEducationname(Connection con, long educationid) throws
      java.sql.SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String sql = "";
    String str = "";
    int i = 0;
    try {
      sql = "select educationid,educationname from truseducation where educationid=?";
      stmt = con.prepareStatement(sql);
      stmt.setLong(1, educationid);
      rs = stmt.executeQuery();
      str = "";
      // An empty string is returned when no row matches; a NULL name comes back as null from
      // getString.
      if (rs.next()) {
        str = rs.getString("educationname");
      }
      stmt.close();
    }finally{
      if (stmt !=null) {stmt.close();}
    }
    return str;
  }


}
