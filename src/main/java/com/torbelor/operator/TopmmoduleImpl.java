/*
 * Maps one row of the topmmodule table to an object with one field per column, and runs
 * single-table reads, inserts, updates and deletes keyed by moduleid. These go through prepared
 * statements on a Connection that the caller supplies and keeps open. The instance methods create,
 * insert and update move data between the fields and the row, while the static versions take every
 * value as arguments. The remaining static methods turn rows with statusid 2 into a string of HTML
 * option elements: a root query (parentid null or empty) is followed, row by row, by a recursive
 * child query on parentid, so descendants follow their parent with deeper indentation. Ids and
 * names pass through escapeHtml before entering the markup, and no method commits, rolls back or
 * closes the connection.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TopmmoduleImpl {
    /**
     * The fields from moduleid through description mirror the columns named in the SQL below, one
     * to one. create fills them from a row, and the instance insert and update read them back into
     * their statements.
     */
    String moduleid;
    String modulename;
    String parentid;
    int isleaf;
    int isactual;
    int moduleorder;
    int statusid;
    int logflag;
    String description;
    /**
     * level has no column in any statement here. create, insert and update never read or write it,
     * so it only holds what setLevel put there.
     */
    int level;

    /**
     * The accessors only change or return the in-memory value. A change reaches the table only
     * when the instance insert or update runs afterwards.
     */
    public void setModuleid(String moduleid){
        this.moduleid = moduleid;
    }
    public String getModuleid(){
        return moduleid;
    }
    public void setModulename(String modulename){
        this.modulename = modulename;
    }
    public String getModulename(){
        return modulename;
    }
    public void setParentid(String parentid){
        this.parentid = parentid;
    }
    public String getParentid(){
        return parentid;
    }
    public void setIsleaf(int isleaf){
        this.isleaf = isleaf;
    }
    public int getIsleaf(){
        return isleaf;
    }
    public void setIsactual(int isactual){
        this.isactual = isactual;
    }
    public int getIsactual(){
        return isactual;
    }
    public void setModuleorder(int moduleorder){
        this.moduleorder = moduleorder;
    }
    public int getModuleorder(){
        return moduleorder;
    }
    public void setStatusid(int statusid){
        this.statusid = statusid;
    }
    public int getStatusid(){
        return statusid;
    }
    public void setLogflag(int logflag){
        this.logflag = logflag;
    }
    public int getLogflag(){
        return logflag;
    }
    public void setDescription(String description){
        this.description = description;
    }
    public String getDescription(){
        return description;
    }
    public void setLevel(int level){
        this.level = level;
    }
    public int getLevel(){
        return level;
    }

    /**
     * Escapes the five characters that can break out of element text or a double- or single-quoted
     * attribute. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Null input returns
     * null.
     */
    static String escapeHtml(String s){
        if(s == null){
            return null;
        }
        // The input length is only the starting capacity. Each escaped character adds several
        // characters, and the buffer grows as needed.
        StringBuffer sb = new StringBuffer(s.length());
        for(int k=0;k<s.length();k++){
            char c = s.charAt(k);
            switch(c){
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

    /**
     * Loads the row whose moduleid equals the argument into this object's fields. Every column
     * except level is copied. If no row matches, rs.next() is false and every field keeps the
     * value it had before the call, so a caller that needs to detect a miss must check the fields
     * itself.
     */
    public void create(Connection con,String moduleid)throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        try{
            sql = "select moduleid,modulename,parentid,isleaf,isactual,moduleorder,statusid,logflag,description from topmmodule where moduleid=?";
            stmt = con.prepareStatement(sql);
            stmt.setString(1,moduleid);
            rs = stmt.executeQuery();
            // Only the first row is read. If several rows shared the id, the rest would be
            // ignored.
            if(rs.next()){
                this.moduleid = rs.getString("moduleid");
                this.modulename = rs.getString("modulename");
                this.parentid = rs.getString("parentid");
                this.isleaf = rs.getInt("isleaf");
                this.isactual = rs.getInt("isactual");
                this.moduleorder = rs.getInt("moduleorder");
                this.statusid = rs.getInt("statusid");
                this.logflag = rs.getInt("logflag");
                this.description = rs.getString("description");
            } 
            stmt.close();
            rs.close();
        }finally{
            if(stmt != null){
                stmt.close();
            }
            if(rs != null){
                rs.close();
            }
        }
    }

    /**
     * Inserts one row built from the arguments, bound in the column order listed in the SQL. It
     * returns the count from executeUpdate, which is 1 for a single-row insert. Any database error
     * propagates as SQLException, and the finally block still closes the statement.
     */
    public static int insert(Connection con,
        String moduleid,
        String modulename,
        String parentid,
        int isleaf,
        int isactual,
        int moduleorder,
        int statusid,
        int logflag,
        String description)throws SQLException {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try{
            sql = "insert into topmmodule (moduleid,modulename,parentid,isleaf,isactual,moduleorder,statusid,logflag,description) values (?,?,?,?,?,?,?,?,?)";
            stmt = con.prepareStatement(sql);
            stmt.setString(1,moduleid);
            stmt.setString(2,modulename);
            stmt.setString(3,parentid);
            stmt.setInt(4,isleaf);
            stmt.setInt(5,isactual);
            stmt.setInt(6,moduleorder);
            stmt.setInt(7,statusid);
            stmt.setInt(8,logflag);
            stmt.setString(9,description);
            cnt = stmt.executeUpdate();
            stmt.close();
        }finally{
            if(stmt != null){
                stmt.close();
            }
        }
        return cnt;
    }
    /**
     * Runs the same statement as the static insert but binds this object's fields, so they must be
     * set first, through the setters or create. The int fields default to 0 and the String fields
     * to null if never set.
     */
    public int insert(Connection con)throws SQLException {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try{
            sql = "insert into topmmodule (moduleid,modulename,parentid,isleaf,isactual,moduleorder,statusid,logflag,description) values (?,?,?,?,?,?,?,?,?)";
            stmt = con.prepareStatement(sql);
            stmt.setString(1,moduleid);
            stmt.setString(2,modulename);
            stmt.setString(3,parentid);
            stmt.setInt(4,isleaf);
            stmt.setInt(5,isactual);
            stmt.setInt(6,moduleorder);
            stmt.setInt(7,statusid);
            stmt.setInt(8,logflag);
            stmt.setString(9,description);
            cnt = stmt.executeUpdate();
            stmt.close();
        }finally{
            if(stmt != null){
                stmt.close();
            }
        }
        return cnt;
    }

    /**
     * Rewrites every non-key column of the row whose moduleid equals the argument. moduleid is
     * bound last, at index 9, because it only fills the where clause. The return value is the
     * number of rows changed, so 0 means no row has that id.
     */
    public static int update(Connection con,
        String moduleid,
        String modulename,
        String parentid,
        int isleaf,
        int isactual,
        int moduleorder,
        int statusid,
        int logflag,
        String description)throws SQLException {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try{
            sql = "update topmmodule set modulename=?,parentid=?,isleaf=?,isactual=?,moduleorder=?,statusid=?,logflag=?,description=? where moduleid=?";
            stmt = con.prepareStatement(sql);
            stmt.setString(1,modulename);
            stmt.setString(2,parentid);
            stmt.setInt(3,isleaf);
            stmt.setInt(4,isactual);
            stmt.setInt(5,moduleorder);
            stmt.setInt(6,statusid);
            stmt.setInt(7,logflag);
            stmt.setString(8,description);
            stmt.setString(9,moduleid);
            cnt = stmt.executeUpdate();
            stmt.close();
        }finally{
            if(stmt != null){
                stmt.close();
            }
        }
        return cnt;
    }

    /**
     * Field-based twin of the static update. Because moduleid only selects the row, this method
     * cannot move a row to a new id, and it changes nothing when the current moduleid field
     * matches no row.
     */
    public int update(Connection con)throws SQLException {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try{
            sql = "update topmmodule set modulename=?,parentid=?,isleaf=?,isactual=?,moduleorder=?,statusid=?,logflag=?,description=? where moduleid=?";
            stmt = con.prepareStatement(sql);
            stmt.setString(1,modulename);
            stmt.setString(2,parentid);
            stmt.setInt(3,isleaf);
            stmt.setInt(4,isactual);
            stmt.setInt(5,moduleorder);
            stmt.setInt(6,statusid);
            stmt.setInt(7,logflag);
            stmt.setString(8,description);
            stmt.setString(9,moduleid);
            cnt = stmt.executeUpdate();
            stmt.close();
        }finally{
            if(stmt != null){
                stmt.close();
            }
        }
        return cnt;
    }

    /**
     * Deletes the row with this key and returns the affected count, which is 0 when nothing
     * matched. Only this one statement runs, so rows whose parentid names the deleted id are not
     * touched by this code.
     */
    public static int delete(Connection con,String moduleid)throws SQLException {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try{
            sql = "delete from topmmodule where moduleid=?";
            stmt = con.prepareStatement(sql);
            stmt.setString(1,moduleid);
            cnt = stmt.executeUpdate();
            stmt.close();
        }finally{
            if(stmt != null){
                stmt.close();
            }
        }
        return cnt;
    }

    /**
     * Deletes every row whose moduleid is in the array with a single statement. The returned count
     * can be lower than the array length when some ids do not exist or an id repeats.
     */
    public static int delete(Connection con,String [] moduleid)throws SQLException {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        int i = 0;
        // An empty array returns 0 before any SQL is built. Otherwise the loop below would produce
        // "in ()", which is not valid SQL.
        if (moduleid.length == 0){
            return cnt;
        }
        try{
            // One placeholder is added per id. For example, three ids give "delete from topmmodule
            // where moduleid in (?,?,?)", and the ids are then bound to indexes 1, 2 and 3 in
            // array order.
            sql="delete from topmmodule where moduleid in (";
            for (i =0;i < moduleid.length;i++){
                if (i == 0){
                    sql = sql + "?";
                }
                else{
                    sql = sql + "," + "?";
                }
            }
            sql = sql + ")";
            stmt = con.prepareStatement(sql);
            for (i =0;i < moduleid.length;i++){
                stmt.setString(i+1,moduleid[i]);
            }
            cnt = stmt.executeUpdate();
            stmt.close();
        }finally{
            if(stmt != null){
                stmt.close();
            }
        }
        return cnt;
    }

    /**
     * Builds option elements for every module with statusid 2, depth-first. Each root is emitted
     * and then followed by the whole subtree that createChildTree1 returns for it. The query has
     * no order by, so the order of siblings is whatever the database returns.
     */
    public static String getModuleid(Connection con)throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        String result = "";
        String indent = "";
        int i =0;
        int level = 0;
        try{
            sql = "select moduleid,modulename,parentid,isleaf,isactual from topmmodule where statusid=2" +
                " and (parentid is null or parentid='')";
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            // A placeholder option with value 0 always comes first, so the result is never empty,
            // even when no roots exist.
            result = "<option value=\"0\">请选择</option>";
            while(rs.next()){
                // Roots are fixed at level 1, which puts two &nbsp; before the marker, and their
                // children are passed level 2.
                level = 1;
                indent = "┠－";
                for(i=0;i<level;i++){
                    indent = "&nbsp;&nbsp;"+indent;
                }
                // The raw values are escaped before being placed inside the double-quoted value
                // attribute and the element text.
                String optionValue = escapeHtml(rs.getString("moduleid"));
                String optionText = escapeHtml(rs.getString("modulename"));
                // The option value depends only on isactual and isleaf. When isactual is 2, the
                // real id is kept whatever isleaf is. Otherwise the value becomes -1 when isleaf
                // is 2 and -3 when it is not, and the option gets the colour style. For example,
                // isleaf 1 with isactual 1 gives value -3.
                if(rs.getInt("isleaf") == 2){
                    if(rs.getInt("isactual") == 2){
                        result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                    }
                    else{
                        result = result + "<option value=\""+"-1"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                    }
                }
                else{
                    if(rs.getInt("isactual") == 2){
                        result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                    }
                    else{
                        result = result + "<option value=\""+"-3"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                    }
                }
                // Each root's descendants are appended right after it, which gives the depth-first
                // order. Every visited module opens one more statement on the same connection
                // while its parent's result set is still open.
                result = result + createChildTree1(con,level+1,rs.getString("moduleid"));
            }
            stmt.close();
            rs.close();
        }finally{
            if(stmt != null){
                stmt.close();
            }
            if(rs != null){
                rs.close();
            }
        }
        return result;
    }

    /**
     * Returns the options for the statusid 2 children of tmpmoduleid, each followed by its own
     * descendants at level+1. A module with no such children returns an empty string, which ends
     * that branch. A child whose statusid is not 2 is not listed, so its whole subtree is hidden
     * too, because the recursion only follows listed rows.
     */
    public static String createChildTree1(Connection con,int level,String tmpmoduleid)throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        String result = "";
        String indent = "";
        int i=0;
        try{
            sql = "select moduleid,modulename,parentid,isleaf,isactual from topmmodule where statusid=2 and parentid=?";
            stmt = con.prepareStatement(sql);
            stmt.setString(1,tmpmoduleid);
            rs = stmt.executeQuery();
            while(rs.next()){
                indent = "┠－";
                // The indent grows with depth: level 1 gives two &nbsp; before the marker, level 2
                // gives four, and level 3 gives six.
                for(i=0;i<level;i++){
                    indent = "&nbsp;&nbsp;"+indent;
                }
                String optionValue = escapeHtml(rs.getString("moduleid"));
                String optionText = escapeHtml(rs.getString("modulename"));
                // Same value rule as the root loop in getModuleid. A change to it has to be made
                // in both places, or roots and children would be encoded differently.
                if(rs.getInt("isleaf") == 2){
                    if(rs.getInt("isactual") == 2){
                        result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                    }
                    else{
                        result = result + "<option value=\""+"-1"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                    }
                }
                else{
                    if(rs.getInt("isactual") == 2){
                        result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                    }
                    else{
                        result = result + "<option value=\""+"-3"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                    }
                }
                // The recursion ends only where a query returns no rows, so the depth of the
                // output follows the depth of the stored parentid chain.
                result = result + createChildTree1(con,level+1,rs.getString("moduleid"));
            }
        }finally{
            if(stmt != null){
                stmt.close();
            }
        }
        return result;

    }

    /**
     * Same list as the one-argument getModuleid, except that the option whose id equals the
     * argument is marked selected, at any depth, through createChildTree2. A null or unknown
     * moduleid matches nothing, so no option carries selected and the browser shows the first one,
     * the value-0 placeholder.
     */
    public static String getModuleid(Connection con,String moduleid)throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        String result = "";
        String indent = "";
        int i =0;
        int level = 0;
        try{
            sql = "select moduleid,modulename,parentid,isleaf,isactual from topmmodule where statusid=2 and (parentid is null or parentid='')";
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            result = "<option value=\"0\">请选择</option>";
            while(rs.next()){
                level = 1;
                indent = "┠－";
                for(i=0;i<level;i++){
                    indent = "&nbsp;&nbsp;"+indent;
                }
                String optionValue = escapeHtml(rs.getString("moduleid"));
                String optionText = escapeHtml(rs.getString("modulename"));
                // The test uses the raw column value, not the escaped one, so the argument must be
                // the unescaped id. Selection does not change the value rule: a selected row whose
                // isactual is not 2 still gets -1 or -3 as its value.
                if(rs.getString("moduleid").equals(moduleid)){
                    if(rs.getInt("isleaf") == 2){
                        if(rs.getInt("isactual") == 2){
                            result = result + "<option selected value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option selected value=\""+"-1"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                    else{
                        if(rs.getInt("isactual") == 2){
                            result = result + "<option selected value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option selected value=\""+"-3"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                }
                else{
                    if(rs.getInt("isleaf") == 2){
                        if(rs.getInt("isactual") == 2){
                            result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option value=\""+"-1"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                    else{
                        if(rs.getInt("isactual") == 2){
                            result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option value=\""+"-3"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                }
                // The id to select is passed down unchanged so that every level can test against
                // it.
                result = result + createChildTree2(con,level+1,rs.getString("moduleid"),moduleid);
            }
            stmt.close();
            rs.close();
        }finally{
            if(stmt != null){
                stmt.close();
            }
            if(rs != null){
                rs.close();
            }
        }
        return result;
    }

    /**
     * Recursive part of the selected-id list. It lists the statusid 2 children of tmpmoduleid,
     * marks the one equal to moduleid, and descends with level+1 into each child, whether or not
     * that child was the selected one.
     */
    public static String createChildTree2(Connection con,int level,String tmpmoduleid,String moduleid)throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        String result = "";
        String indent = "";
        int i=0;
        try{
            sql = "select moduleid,modulename,parentid,isleaf,isactual from topmmodule where statusid=2 and parentid=?";
            stmt = con.prepareStatement(sql);
            stmt.setString(1,tmpmoduleid);
            rs = stmt.executeQuery();
            while(rs.next()){
                indent = "┠－";
                for(i=0;i<level;i++){
                    indent = "&nbsp;&nbsp;"+indent;
                }
                String optionValue = escapeHtml(rs.getString("moduleid"));
                String optionText = escapeHtml(rs.getString("modulename"));
                // Here too the comparison is on the unescaped id taken from the row.
                if(rs.getString("moduleid").equals(moduleid)){
                    if(rs.getInt("isleaf") == 2){
                        if(rs.getInt("isactual") == 2){
                            result = result + "<option selected value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option selected value=\""+"-1"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                    else{
                        if(rs.getInt("isactual") == 2){
                            result = result + "<option selected value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option selected value=\""+"-3"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                }
                else{
                    if(rs.getInt("isleaf") == 2){
                        if(rs.getInt("isactual") == 2){
                            result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option value=\""+"-1"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                    else{
                        if(rs.getInt("isactual") == 2){
                            result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option value=\""+"-3"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                }
                result = result + createChildTree2(con,level+1,rs.getString("moduleid"),moduleid);
            }
        }finally{
            if(stmt != null){
                stmt.close();
            }
        }
        return result;

    }

    /**
     * Returns the name of the module with this id if its statusid is 2. Otherwise it returns an
     * empty string, since result is only replaced when a row is found. A row whose modulename
     * column is null yields null rather than "".
     */
    public static String getModulename(Connection con,String moduleid)throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        String result = "";
        int i =0;
        try{
            sql = "select moduleid,modulename from topmmodule where statusid=2 and moduleid=?";
            stmt = con.prepareStatement(sql);
            stmt.setString(1,moduleid);
            rs = stmt.executeQuery();
            result = "";
            if(rs.next()){
                result = rs.getString("modulename");
            }
            stmt.close();
            rs.close();
        }finally{
            if(stmt != null){
                stmt.close();
            }
            if(rs != null){
                rs.close();
            }
        }
        return result;
    }

    /**
     * Builds the list of modules offered as a parent, walking the same statusid 2 tree depth-first
     * through createChildTree3. The first option's empty value matches the empty-string side of
     * the root test parentid is null or ''.
     */
    public static String getParentid(Connection con)throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        String result = "";
        String indent = "";
        int i =0;
        int level = 0;
        try{
            sql = "select moduleid,modulename,parentid,isleaf,isactual from topmmodule where statusid=2" +
                " and (parentid is null or parentid='')";
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            result = "<option value=\"\">根目录</option>";
            while(rs.next()){
                level = 1;
                indent = "┠－";
                for(i=0;i<level;i++){
                    indent = "&nbsp;&nbsp;"+indent;
                }
                String optionValue = escapeHtml(rs.getString("moduleid"));
                String optionText = escapeHtml(rs.getString("modulename"));
                // The value rule here is the reverse of getModuleid's. The real id is kept only
                // when isleaf is 1, whatever isactual is. Otherwise the value is -1 when isactual
                // is 2 and -3 when it is not. For example, a row with isleaf 2 and isactual 2 gets
                // -1 here, but keeps its id in getModuleid.
                if(rs.getInt("isactual") == 2){
                    if(rs.getInt("isleaf") == 1){
                        result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                    }
                    else{
                        result = result + "<option value=\""+"-1"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                    }
                }
                else{
                    if(rs.getInt("isleaf") == 1){
                        result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                    }
                    else{
                        result = result + "<option value=\""+"-3"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                    }
                }
                // Children are appended after each root with level 2, exactly as in getModuleid.
                result = result + createChildTree3(con,level+1,rs.getString("moduleid"));
            }
            stmt.close();
            rs.close();
        }finally{
            if(stmt != null){
                stmt.close();
            }
            if(rs != null){
                rs.close();
            }
        }
        return result;
    }

    /**
     * Recursive helper for the parent list. It applies the isleaf-first value rule of getParentid
     * to the statusid 2 children of tmpmoduleid and descends one level per call until a module has
     * no such children.
     */
    public static String createChildTree3(Connection con,int level,String tmpmoduleid)throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        String result = "";
        String indent = "";
        int i=0;
        try{
            sql = "select moduleid,modulename,parentid,isleaf,isactual from topmmodule where statusid=2 and parentid=?";
            stmt = con.prepareStatement(sql);
            stmt.setString(1,tmpmoduleid);
            rs = stmt.executeQuery();
            while(rs.next()){
                indent = "┠－";
                for(i=0;i<level;i++){
                    indent = "&nbsp;&nbsp;"+indent;
                }
                String optionValue = escapeHtml(rs.getString("moduleid"));
                String optionText = escapeHtml(rs.getString("modulename"));
                // The rule must stay identical to the root loop in getParentid, or a root and a
                // child with the same flags would get different values.
                if(rs.getInt("isactual") == 2){
                    if(rs.getInt("isleaf") == 1){
                        result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                    }
                    else{
                        result = result + "<option value=\""+"-1"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                    }
                }
                else{
                    if(rs.getInt("isleaf") == 1){
                        result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                    }
                    else{
                        result = result + "<option value=\""+"-3"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                    }
                }
                result = result + createChildTree3(con,level+1,rs.getString("moduleid"));
            }
        }finally{
            if(stmt != null){
                stmt.close();
            }
        }
        return result;

    }
    /**
     * Parent list for editing module moduleid. The option equal to parentid is marked selected.
     * moduleid itself and every module below it in this walk are left out, so the edited module
     * and its descendants are not offered as its own parent. If parentid equals moduleid, that row
     * is still listed and selected, because the parentid test runs first, but its children are
     * still skipped.
     */
    public static String getParentid(Connection con,String parentid,String moduleid)throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        String result = "";
        String indent = "";
        int i =0;
        int level = 0;
        try{
            sql = "select moduleid,modulename,parentid,isleaf,isactual from topmmodule where statusid=2" +
            " and (parentid is null or parentid='')";
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();
            result = "<option value=\"\">根目录</option>";
            while(rs.next()){
                level = 1;
                indent = "┠－";
                for(i=0;i<level;i++){
                    indent = "&nbsp;&nbsp;"+indent;
                }
                String optionValue = escapeHtml(rs.getString("moduleid"));
                String optionText = escapeHtml(rs.getString("modulename"));
                // The else-if after this branch hides the edited module's own option, unless it
                // was already listed as selected. Both tests use raw, unescaped ids, so an equals
                // call on a null column value would throw.
                if(rs.getString("moduleid").equals(parentid)){
                    if(rs.getInt("isactual") == 2){
                        if(rs.getInt("isleaf") == 1){
                            result = result + "<option selected value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option selected value=\""+"-1"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                    else{
                        if(rs.getInt("isleaf") == 1){
                            result = result + "<option selected value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option selected value=\""+"-3"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                }
                else if(!rs.getString("moduleid").equals(moduleid)){
                    
                    if(rs.getInt("isactual") == 2){
                        if(rs.getInt("isleaf") == 1){
                            result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option value=\""+"-1"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                    else{
                        if(rs.getInt("isleaf") == 1){
                            result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option value=\""+"-3"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                }
                // The subtree skip is a separate test from the option tests above, so it applies
                // even when the row was listed as the selected parent.
                if(!rs.getString("moduleid").equals(moduleid)){
                    
                    // parentid and moduleid are passed down unchanged, so the selection and the
                    // exclusion hold at every depth.
                    result = result + createChildTree4(con,level+1,rs.getString("moduleid"),parentid,moduleid);        
                }
            }
            stmt.close();
            rs.close();
        }finally{
            if(stmt != null){
                stmt.close();
            }
            if(rs != null){
                rs.close();
            }
        }
        return result;
    }

    /**
     * Recursive helper for the edit-time parent list. At each level it applies the same selection,
     * exclusion and isleaf-first value rules as getParentid, and indents by level.
     */
    public static String createChildTree4(Connection con,int level,String tmpmoduleid,String parentid,String moduleid)throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        String result = "";
        String indent = "";
        int i=0;
        try{
            sql = "select moduleid,modulename,parentid,isleaf,isactual from topmmodule where statusid=2 and parentid=?";
            stmt = con.prepareStatement(sql);
            stmt.setString(1,tmpmoduleid);
            rs = stmt.executeQuery();
            while(rs.next()){
                indent = "┠－";
                for(i=0;i<level;i++){
                    indent = "&nbsp;&nbsp;"+indent;
                }
                String optionValue = escapeHtml(rs.getString("moduleid"));
                String optionText = escapeHtml(rs.getString("modulename"));
                // A match on parentid wins over the exclusion, exactly as at the root level.
                if(rs.getString("moduleid").equals(parentid)){
                    if(rs.getInt("isactual") == 2){
                        if(rs.getInt("isleaf") == 1){
                            result = result + "<option selected value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option selected value=\""+"-1"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                    else{
                        if(rs.getInt("isleaf") == 1){
                            result = result + "<option selected value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option selected value=\""+"-3"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                }
                else if(!rs.getString("moduleid").equals(moduleid)){
                    
                    if(rs.getInt("isactual") == 2){
                        if(rs.getInt("isleaf") == 1){
                            result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option value=\""+"-1"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                    else{
                        if(rs.getInt("isleaf") == 1){
                            result = result + "<option value=\""+optionValue+"\">" + indent + optionText + "</option>";
                        }
                        else{
                            result = result + "<option value=\""+"-3"+"\" style=\"color:#a05000\">" + indent + optionText + "</option>";
                        }
                    }
                }
                // Skipping the recursion here is what removes the edited module's descendants.
                // Without it, its children could appear as parent choices even though its own
                // option is hidden.
                if(!rs.getString("moduleid").equals(moduleid)){
                    
                    result = result + createChildTree4(con,level+1,rs.getString("moduleid"),parentid,moduleid);        
                }
            }
        }finally{
            if(stmt != null){
                stmt.close();
            }
        }
        return result;

    }

}
