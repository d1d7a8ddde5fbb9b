/*
 * Builds comma-separated corporation id lists by following parentid links down topmcorporation
 * from a starting corporation, keeping only rows with statusid=2. getCorporationid puts the start
 * id first and then calls createChildTree2 for each child, and createChildTree2 recurses the same
 * way for every level below.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>Title: TopmusercorporationList</p>
 */

public class TopmusercorporationList extends TopmusercorporationListImpl {

    public TopmusercorporationList() {
    }

    //返回该公司id及其下属公司id，以逗号分隔
      public static String getCorporationid(Connection con,long corporationid) throws SQLException {
           
        // The start id is always included, whatever its own status. For example, 5 with an active
        // child 6, which has an active child 7, returns "5,6,7". A child without statusid=2 is
        // skipped together with its whole subtree.
        PreparedStatement stmt = null;
           ResultSet rs = null;
           String sql = "";
           String result = "";
           String extra = "";
           int index = 0;
           int level = 0;
           try {
           	sql = "select corporationid,corporationname,parentid from topmcorporation where statusid=2 and parentid=?";
               stmt = con.prepareStatement(sql);
               stmt.setLong(1, corporationid);
               rs = stmt.executeQuery();
              result = corporationid + "";
               while (rs.next()){
               	result = result + "," +  rs.getLong("corporationid");
               	//递归算法
               	result = result + createChildTree2(con,level+1,rs.getLong("corporationid"),corporationid);
               }
               stmt.close();
               return result;
           } finally {
               if(stmt != null)  stmt.close();
           }
       }
      /**
       * Returns the active descendants of tmpcorporationid in pre-order, each prefixed by a comma,
       * or an empty string when there are none. One query runs per visited node.
       */
      public static String createChildTree2(Connection con, int level, long tmpcorporationid, long corporationid) throws SQLException {
          PreparedStatement stmt = null;
          ResultSet rs = null;
          String sql = "";
          String result = "";
          String extra = "";
          int index = 0;
          try {
          	sql = "select corporationid,corporationname,parentid from topmcorporation where statusid=2 and parentid=?";
              stmt = con.prepareStatement(sql);
              stmt.setLong(1, tmpcorporationid);
              rs = stmt.executeQuery();
              while (rs.next()){
              	result = result + "," +  rs.getLong("corporationid");
              	result = result + createChildTree2(con,level+1,rs.getLong("corporationid"),corporationid);
              }
              return result;
          } finally {
              if(stmt != null)  stmt.close();
          }
      }

}
