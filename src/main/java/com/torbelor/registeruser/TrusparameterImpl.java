/*
 * Holds one row of the trusparameter table, keyed by the pair parameterid and moduleid, and moves
 * it to and from the database over a JDBC Connection that the caller supplies. Instance methods
 * work on the object's own fields: create loads them from the row matching the key, and insert and
 * update write them back. Static overloads do the same writes, plus deletes, from values passed as
 * arguments and need no instance. Every statement binds its values through PreparedStatement
 * parameters, and the int results are the row counts from executeUpdate. None of the SQL
 * statements here reads or writes modulename; it travels only through its getter and setter.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/****************************************
  *          实体类             *
  * 表 Trusparameter类
 ****************************************/
public class TrusparameterImpl {
   
/**
 * parameterid
 */
private String parameterid;
/**
 * moduleid
 */
private String moduleid;
/**
 * parametername
 */
private String parametername;
/**
 * importanceflag
 */
private int importanceflag;
/**
 * description
 */
private String description;
/**
 * modulename
 */
private String modulename;

    /**
     * 
     * @param parameterid parameterid
     */
    public void setParameterid(String parameterid) {
        this.parameterid=parameterid;
    }

    /**
     * 
     * @return returnparameterid
     */
    public String getParameterid() {
        return parameterid;
    }

    /**
     * 
     * @param moduleid moduleid
     */
    public void setModuleid(String moduleid) {
        this.moduleid=moduleid;
    }

    /**
     * 
     * @return returnmoduleid
     */
    public String getModuleid() {
        return moduleid;
    }

    /**
     * 
     * @param parametername parametername
     */
    public void setParametername(String parametername) {
        this.parametername=parametername;
    }

    /**
     * 
     * @return returnparametername
     */
    public String getParametername() {
        return parametername;
    }

    /**
     * 
     * @param importanceflag importanceflag
     */
    public void setImportanceflag(int importanceflag) {
        this.importanceflag=importanceflag;
    }

    /**
     * 
     * @return returnimportanceflag
     */
    public int getImportanceflag() {
        return importanceflag;
    }

    /**
     * 
     * @param modulename modulename
     */
    public void setModulename(String modulename) {
        this.modulename=modulename;
    }

    /**
     * 
     * @return returnmodulename
     */
    public String getModulename() {
        return modulename;
    }

    /**-----------------------------------------------
     * 取一条数据
     * @param con connection
     * @param parameterid parameterid
     * @param moduleid moduleid
     * @throws java.sql.SQLException if unsucceed
     ----------------------------------------------*/
    public void create(Connection con, String parameterid, String moduleid) throws java.sql.SQLException {
        // Fills the fields from the first row whose parameterid and moduleid both equal the
        // arguments. If no row matches, every field keeps its previous value, so the caller has to
        // inspect the fields to tell a miss from a hit.
        PreparedStatement stmt=null;
        ResultSet rs=null;
        String sql="";
        try {
            sql="select parameterid,moduleid,parametername,importanceflag,description from trusparameter where parameterid=? and moduleid=?";
            stmt=con.prepareStatement(sql);
            stmt.setString(1,parameterid);
            stmt.setString(2,moduleid);
            rs=stmt.executeQuery();
            if (rs.next()) {
                    // Columns are read by name, so the select list above must keep these exact
                    // column names.
                    this.parameterid=rs.getString("parameterid");
                    this.moduleid=rs.getString("moduleid");
                    this.parametername=rs.getString("parametername");
                    // getInt yields 0 for a SQL NULL, so a NULL importanceflag and a stored 0 load
                    // the same way.
                    this.importanceflag=rs.getInt("importanceflag");
                    this.description=rs.getString("description");
            }
            stmt.close();
        }
        finally{
            // Runs whether or not the query threw, so the statement is closed on the error path as
            // well as after the normal path.
            if (stmt != null) {stmt.close();  }
        }
    }

    /**-----------------------------------------------
     * 插入
     * @param con connection
     * @param parameterid parameterid
     * @param moduleid moduleid
     * @param parametername parametername
     * @param importanceflag importanceflag
     * @param description description
     * @return cnt
     * @throws java.sql.SQLException if unsucceed
     ----------------------------------------------*/
    public static int insert(Connection con, String parameterid, String moduleid, String parametername, int importanceflag, String description) throws java.sql.SQLException {
        // Writes a new row from the arguments rather than from any instance, so it can be called
        // without a loaded object. Returns the executeUpdate count, which is 1 for the single
        // inserted row.
        PreparedStatement stmt=null;
        String sql="";
        int cnt=0;
        try {
            // The placeholder order must match the set calls below: 1 parameterid, 2 moduleid, 3
            // parametername, 4 importanceflag, 5 description.
            sql="insert into trusparameter (parameterid,moduleid,parametername,importanceflag,description) values (?,?,?,?,?)";
            stmt=con.prepareStatement(sql);
            stmt.setString(1,parameterid);
            stmt.setString(2,moduleid);
            stmt.setString(3,parametername);
            stmt.setInt(4,importanceflag);
            stmt.setString(5,description);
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
        // Instance counterpart of the static insert. It binds this object's current fields, so the
        // object must first be populated through setters or create. modulename is not stored.
        PreparedStatement stmt=null;
        String sql="";
        int cnt=0;
        try {
            sql="insert into trusparameter (parameterid,moduleid,parametername,importanceflag,description) values (?,?,?,?,?)";
            stmt=con.prepareStatement(sql);
            stmt.setString(1,parameterid);
            stmt.setString(2,moduleid);
            stmt.setString(3,parametername);
            stmt.setInt(4,importanceflag);
            stmt.setString(5,description);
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
     * @param parameterid parameterid
     * @param moduleid moduleid
     * @param parametername parametername
     * @param importanceflag importanceflag
     * @param description description
     * @return cnt
     * @throws java.sql.SQLException if unsucceed
     ----------------------------------------------*/
    public static int update(Connection con, String parameterid, String moduleid, String parametername, int importanceflag, String description) throws java.sql.SQLException {
        // Rewrites the three non-key columns of every row matching both parameterid and moduleid.
        // The key columns are only matched, never changed. Returns 0 when no row has that key
        // pair.
        PreparedStatement stmt=null;
        String sql="";
        int cnt=0;
        try {
            sql="update trusparameter set parametername=?,importanceflag=?,description=? where parameterid=? and moduleid=?";
            stmt=con.prepareStatement(sql);
            // The key values bind last, at indexes 4 and 5, because their placeholders sit in the
            // where clause after the set list.
            stmt.setString(1,parametername);
            stmt.setInt(2,importanceflag);
            stmt.setString(3,description);
            stmt.setString(4,parameterid);
            stmt.setString(5,moduleid);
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
        // Same update, driven by this object's fields. Changing parameterid or moduleid on the
        // object changes which row is written; it does not rename a row.
        PreparedStatement stmt=null;
        String sql="";
        int cnt=0;
        try {
            sql="update trusparameter set parametername=?,importanceflag=?,description=? where parameterid=? and moduleid=?";
            stmt=con.prepareStatement(sql);
            stmt.setString(1,parametername);
            stmt.setInt(2,importanceflag);
            stmt.setString(3,description);
            stmt.setString(4,parameterid);
            stmt.setString(5,moduleid);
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
     * @param parameterid parameterid
     * @param moduleid moduleid
     * @return cnt
     * @throws java.sql.SQLException if unsucceed
     ----------------------------------------------*/
    public static int delete(Connection con, String parameterid, String moduleid) throws java.sql.SQLException {
        // Removes the rows matching both key parts. The returned count is 0 when nothing matched.
        PreparedStatement stmt=null;
        String sql="";
        int cnt=0;
        try {
            sql="delete from trusparameter where parameterid=? and moduleid=?";
            stmt=con.prepareStatement(sql);
            stmt.setString(1,parameterid);
            stmt.setString(2,moduleid);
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
     * @param parameterid parameterid
     * @return cnt
     * @throws java.sql.SQLException if unsucceed
     ----------------------------------------------*/
    public static int delete(Connection con, String[] parameterid) throws java.sql.SQLException {
        // Deletes by parameterid alone, so for each listed id every row with that id is removed,
        // whatever its moduleid. The SQL gets one placeholder per array element. For {"A","B","C"}
        // it becomes "... where parameterid in (?,?,?)", and the second loop binds A, B and C to
        // positions 1 to 3.
        PreparedStatement stmt=null;
        String sql="";
        int cnt=0;
        int i;
        try {
            sql="delete from trusparameter where parameterid in (";
            // The first element adds a bare "?" and each later one adds ",?", so no trailing comma
            // is left. An empty array leaves the text as "in ()".
            for (i=0; i<parameterid.length; i++) {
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
            for (i=0; i<parameterid.length; i++) {
                // JDBC parameter positions start at 1, so element i goes to position i+1.
                stmt.setString(i+1,parameterid[i]);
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
	 * Plain accessor for description. create, insert and update read and write the field directly
	 * rather than through this pair.
	 */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
 
}
