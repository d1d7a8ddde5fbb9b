/*
 * Loads a back-office user account from topmuser and works out which corporations that account may
 * see. The create methods and createByStaffid fill this object's fields from one matching row.
 * getCorporationid then combines the staff member's corporation, a recursive parentid walk of
 * topmcorporation and the user's extra grants in topmusercorporation into comma-separated id lists
 * stored in temp2, temp3 and temp5. isAllowedCorporation and isAllowedUser test ids against temp2,
 * so they only give meaningful answers after getCorporationid has run. The static helpers check
 * names, change statusid or delete rows by user, staff or corporation.
 */
package com.torbelor.operator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * <p>Title: Topmuser</p>
 */

public class Topmuser extends TopmuserImpl {
	
    public Topmuser() {
    }
    
    //获取该管理员的组织轨迹
    public void getCorporationid(Connection con, int powerid, long staffid, long userid) throws SQLException {
     	// Builds three lists: childIds holds every descendant of the staff member's corporation,
     	// userCorpIds holds the user's extra grants, and gradeOneChildIds holds the descendants
     	// reachable through corpgrade=1 rows only. Each list is assembled with a leading comma
     	// that is stripped afterwards, or replaced by "0" when nothing was found, so every
     	// position in the joined strings holds an id.
     	PreparedStatement stmt = null;
    	ResultSet rs = null;
    	String sql = "";
    	int count = 0;
    	// Stays 0 when the staff row is missing, in which case the child queries look for
    	// parentid=0.
    	long corporationId = 0;
    	String childIds = "";
    	String userCorpIds = "";
    	String gradeOneChildIds   ="";
    	int level = 0;
    	
    	try {
    		sql = "select corporationid from topmstaff where staffid=?";
	       	stmt = con.prepareStatement(sql);
	       	stmt.setLong(1,staffid);
	       	rs = stmt.executeQuery();
    		// Only the first matching row is read.
    		if (rs.next()) {
    			corporationId = rs.getLong("corporationid");
    		}
    		// Closing the statement also closes its result set, so stmt and rs can be reused for
    		// the next query.
    		stmt.close();
    		sql = "select corporationid from topmcorporation where 1=1 and parentid=?";
	       	stmt = con.prepareStatement(sql);
	       	stmt.setLong(1,corporationId);
	       	rs = stmt.executeQuery();
	       	level=1;
	       	while (rs.next()){
	        	// Depth-first, pre-order collection. For example, if corporation 10 has children
	        	// 11 and 12, and 11 has child 13, this loop appends ",11", then the ",13" returned
	        	// for 11, then ",12", giving ",11,13,12".
	        	childIds = childIds + "," +  rs.getLong("corporationid");
	        	//递归算法
	        	childIds = childIds + createChildTree21(con,level+1,rs.getLong("corporationid"),corporationId);
	        }
	        stmt.close();
    		if(!childIds.equals("")) {
    		// Drops the leading comma, so ",11,13,12" becomes "11,13,12".
    		childIds = childIds.substring(1);
    		}else{
    			childIds = "0";
    		}
    		
    			//被管理员拥有管理权的公司(不含管理员所在的公司)
    			sql = "select corporationid from topmusercorporation where userid=?";
    			stmt = con.prepareStatement(sql);
    			stmt.setLong(1, userid);
    			rs = stmt.executeQuery();
    			count = 0;
    			while (rs.next()) {
    				userCorpIds = userCorpIds + "," + rs.getLong("corporationid");
    				count++;
    			}
    			stmt.close();
    			if(!userCorpIds.equals("")) {
    			userCorpIds = userCorpIds.substring(1);
    			}
    			else {
    				userCorpIds  = "0";
    			}
	        //加入了corpgrade=1的过滤，只取集团以下的分公司
    				sql = "select corporationid from topmcorporation where 1=1 and corpgrade=1 and parentid=?";
    		       	// Because createChildTree22 filters on corpgrade=1 at every level, a child of
    		       	// another grade cuts off its whole subtree, even where deeper rows have
    		       	// corpgrade=1.
    		       	stmt = con.prepareStatement(sql);
    		       	stmt.setLong(1,corporationId);
    		       	rs = stmt.executeQuery();
    		       	level=1;
    		       	while (rs.next()){
    		        	gradeOneChildIds = gradeOneChildIds + "," +  rs.getLong("corporationid");
    		        	//递归算法
    		        	gradeOneChildIds = gradeOneChildIds + createChildTree22(con,level+1,rs.getLong("corporationid"),corporationId);
    		        }
    		        stmt.close();
    	    		if(!gradeOneChildIds.equals("")) {
    	    		gradeOneChildIds = gradeOneChildIds.substring(1);
    	    		}else{
    	    			gradeOneChildIds = "0";
    	    		}
    	    		//按权限的不同，给员工分配不同的组织范围，省公司/本部/分公司 
    	    		if(powerid ==1){ //省公司
    	    			//数据范围，公司id
    	    			setTemp5(corporationId);
    	    			//以逗号分隔字符串的形式赋值数据范围，方便后面的查询使用
    	    			setTemp2(Long.toString(corporationId) + "," + userCorpIds);
    	    			// With no descendants involved, temp3 equals temp2. For corporation 10 and
    	    			// a grant of 20, both become "10,20".
    	    			setTemp3(Long.toString(corporationId) + "," + userCorpIds);
    	    		}else if(powerid ==2){ //本部
    	    			// For powerid 2 the own corporation is left out of both lists, so only
    	    			// descendants and grants are included. Any powerid other than 1, 2 or 4
    	    			// sets none of temp2, temp3 or temp5.
    	    			setTemp5(corporationId);
    	    			setTemp2(childIds + "," + userCorpIds);
    	    			setTemp3(gradeOneChildIds + "," + userCorpIds);
    	    		}else if (powerid ==4){ //分公司
    	    			setTemp5(corporationId); 
    	    			// Own id first, then descendants, then grants. With corporation 10,
    	    			// descendants "11,13,12" and grant "20", temp2 becomes "10,11,13,12,20".
    	    			setTemp2(Long.toString(corporationId) + "," + childIds + "," + userCorpIds);
    	    			setTemp3(Long.toString(corporationId) + "," + gradeOneChildIds + "," + userCorpIds);
    	    		}	    	
    	} finally {
    		// Only the last statement can still be open here, because each earlier one was closed
    		// once its loop ended.
    		if(stmt != null) stmt.close();
    	}
    }

    /**
     * Returns every descendant id of tmpcorporationid in pre-order, each prefixed by a comma, or
     * an empty string for a leaf. One query runs per visited node, and each level keeps its
     * statement open while its children are walked. A parentid cycle in the table would recurse
     * until the stack overflows.
     */
    public static String createChildTree21(Connection con, int level, long tmpcorporationid, long corporationid) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        String result = "";
        String extra = "";
        int index = 0;
        try {
        	sql = "select corporationid,corporationname,parentid from topmcorporation where parentid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, tmpcorporationid);
            rs = stmt.executeQuery();
            while (rs.next()){
            	result = result + "," +  rs.getLong("corporationid");
            	result = result + createChildTree21(con,level+1,rs.getLong("corporationid"),corporationid);
            }
            return result;
        } finally {
            if(stmt != null)  stmt.close();
        }
    }
    
    /**
     * Same walk as createChildTree21, but every level is restricted to corpgrade=1. A non-matching
     * row is neither listed nor descended into.
     */
    public static String createChildTree22(Connection con, int level, long tmpcorporationid, long corporationid) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sql = "";
        String result = "";
        String extra = "";
        int index = 0;
        try {
            sql = "select corporationid,corporationname,parentid from topmcorporation where corpgrade=1 and parentid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, tmpcorporationid);
            rs = stmt.executeQuery();
            while (rs.next()){
            	result = result + "," +  rs.getLong("corporationid");
            	result = result + createChildTree22(con,level+1,rs.getLong("corporationid"),corporationid);
            }
            return result;
        } finally {
            if(stmt != null)  stmt.close();
        }
    }

    /**
     * Returns true when any account's login name matches, ignoring case. Closing the statement a
     * second time in finally has no effect once it is already closed.
     */
    public static boolean isExist(Connection con, String loginname) throws SQLException {
        PreparedStatement stmt = null;
        boolean exists = false;
        try {
            String sql = "select loginname from topmuser where lower(loginname)=lower(?)";
            stmt = con.prepareStatement(sql);
            stmt.setString(1, loginname);
            ResultSet rs = stmt.executeQuery();
            if (rs.next()) {
                exists = true;
            }
            stmt.close();
        } finally {
            if(stmt != null)  stmt.close();                   
        }
        return exists;
    }
	
    /**
     * Performs the same case-insensitive check on username. Only the parameter order (String,
     * Connection) tells this overload apart from the login-name one.
     */
    public static boolean isExist(String username, Connection con) throws SQLException {
        PreparedStatement stmt = null;
        boolean exists = false;
        try {
            String sql = "select username from topmuser where lower(username)=lower(?)";
            stmt = con.prepareStatement(sql);
            stmt.setString(1, username);
            ResultSet rs = stmt.executeQuery();
            if (rs.next()) {
                exists = true;
            }
            stmt.close();
        } finally {
            if(stmt != null)  stmt.close();                   
        }
        return exists;
    }

    /**
     * Copies the first row whose login name matches, ignoring case, into this object. When no row
     * matches, every field keeps its previous value.
     */
    public void create(Connection con, String loginname) throws SQLException {
        PreparedStatement stmt = null;
        boolean exists = false;
        try {
            String sql = "select userid,statusid,password,loginname,username,createdate,staffid,powerid from topmuser where lower(LoginName)=lower(?)";
            stmt = con.prepareStatement(sql);
            stmt.setString(1, loginname);
            ResultSet rs = stmt.executeQuery();
            if (rs.next()) {
                this.setUserid(rs.getLong("userid"));                   
                this.setStatusid(rs.getInt("statusid"));
                this.setPassword(rs.getString("password"));
                this.setLoginname(rs.getString("loginname"));
                this.setUsername(rs.getString("username"));
                this.setCreatedate(rs.getTimestamp("createdate"));
                this.setStaffid(rs.getLong("staffid"));
                this.setPowerid(rs.getInt("powerid"));
             }
            stmt.close();
        } finally {
            if(stmt != null)  stmt.close();                   
        }
    }

    /**
     * Both the login name and the password are compared case-insensitively. A failed match is
     * visible only as unchanged fields, not as an exception or a return value.
     */
    public void create(Connection con, String loginname,String password) 
    	throws SQLException {
        PreparedStatement stmt = null;
        boolean exists = false;
        try {
            String sql = "select userid,statusid,password,loginname,username,createdate,staffid,powerid from topmuser where lower(LoginName)=lower(?) " +
            		"and lower(Password)=lower(?)";
            stmt = con.prepareStatement(sql);
            stmt.setString(1, loginname);
            stmt.setString(2, password);
            ResultSet rs = stmt.executeQuery();
            if (rs.next()) {
                this.setUserid(rs.getLong("userid"));                   
                this.setStatusid(rs.getInt("statusid"));
                this.setPassword(rs.getString("password"));
                this.setLoginname(rs.getString("loginname"));
                this.setUsername(rs.getString("username"));
                this.setCreatedate(rs.getTimestamp("createdate"));
                this.setStaffid(rs.getLong("staffid"));
                this.setPowerid(rs.getInt("powerid"));
            }
            stmt.close();
        } finally {
            if(stmt != null)  stmt.close();                   
        }
    }

    /**
     * Replaces categoryFunc with a new map of functionid to power, stored as strings. Direct user
     * grants are loaded first and role grants second, and put overwrites existing keys. For
     * example, a user grant F1→1 followed by a role grant F1→3 leaves "3". Among several roles,
     * the row returned last wins.
     */
    public void getCategoryFunc(Connection con, long userid) throws SQLException {
        PreparedStatement stmt = null;
        String sql = "";
        try {
            categoryFunc = new Hashtable<String, String>();
            sql = "select functionid,powerid from topmuserfunction where userid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, userid);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                String functionid = rs.getString("functionid");
                int powerid = rs.getInt("powerid");
                categoryFunc.put(functionid, Integer.toString(powerid));
            }
            stmt.close();
            
            sql = "select functionid,powerid from topmrolefunction where roleid in (select roleid from topmuserrole where userid=?)";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, userid);
            rs = stmt.executeQuery();
            while (rs.next()) {
                String functionid = rs.getString("functionid");
                int powerid = rs.getInt("powerid");
                categoryFunc.put(functionid, Integer.toString(powerid));
            }
            stmt.close();
        } finally {
            if(stmt != null)  stmt.close();                   
        }
    }
   
    //change topmuser.statusid by topmstaff.staffid
    public static int updateStatusidByCorporation(Connection con,int statusid, long corporationid)throws SQLException{
        // Sets statusid for the accounts of every staff member in the corporation subtree and
        // returns the number of topmuser rows changed.
        PreparedStatement stmt = null;
        String sql = "";
    	String corporationTree = "";
        int cnt = 0;
        try{
        	corporationTree = Topmcorporation.createChildTree5(con, corporationid);
        	// When the tree string is null or empty, only the given corporation is matched. In
        	// either branch only rows with corpgrade=1 count, so a corporation of another grade,
        	// even the given one itself, has none of its users changed.
        	if(corporationTree!=null && !"".equals(corporationTree))
        	{
        //加入了corpgrade=1的過濾，只統計集團以下的分公司和本公司
        		sql = "update topmuser set statusid=? where staffid in (" +
				"select staffid from topmstaff where corporationid in (" +
				" select corporationid from topmcorporation where corpgrade=1 and (corporationid in (" + corporationTree + ") or corporationid=?)" +
				"))";
        	}
        	else
        	{
        	sql = "update topmuser set statusid=? where staffid in (" +
					"select staffid from topmstaff where corporationid in (" +
					" select corporationid from topmcorporation where corpgrade=1 and (corporationid=?)" +
					"))";
        	}
            // Both SQL variants bind statusid first and corporationid second, so the same bindings
            // serve either branch.
            stmt = con.prepareStatement(sql);
            stmt.setInt(1,statusid);
            stmt.setLong(2,corporationid);
            cnt = stmt.executeUpdate();
            stmt.close();
        }finally{
            if(stmt != null) stmt.close();
       }
        return cnt;
    }
    // change topmuser.statusid by topmuser.staffid
    public static int updateStatusidByStaff(Connection con,int statusid, long staffid)throws SQLException{
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try{
            	// Changes every account tied to this staff member, not just one.
            	sql = "update topmuser set statusid=? where staffid=?";
            stmt = con.prepareStatement(sql);
            stmt.setInt(1,statusid);
            stmt.setLong(2,staffid);
            cnt = stmt.executeUpdate();
            stmt.close();
        }finally{
            if(stmt != null) stmt.close();
       }
        return cnt;
    }
    public static int updateStatusidByUser(Connection con,int statusid, long userid)throws SQLException{
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try{
            	sql = "update topmuser set statusid=? where userid=?";
            stmt = con.prepareStatement(sql);
            stmt.setInt(1,statusid);
            stmt.setLong(2,userid);
            cnt = stmt.executeUpdate();
            stmt.close();
        }finally{
            if(stmt != null) stmt.close();
       }
        return cnt;
    }
    
    /**
     * Unlike updateStatusidByCorporation, this covers only staff directly in the corporation and
     * applies no descendant walk and no corpgrade filter.
     */
    public static int updateStatusidByCorporationOnly(Connection con,int statusid, long corporationid)throws SQLException{
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try{
        	sql = "update topmuser set statusid=? where staffid in (select staffid from topmstaff where corporationid=?)";
            stmt = con.prepareStatement(sql);
            stmt.setInt(1,statusid);
            stmt.setLong(2,corporationid);
            cnt = stmt.executeUpdate();
            stmt.close();
        }finally{
            if(stmt != null) stmt.close();
       }
        return cnt;
    }
    
    /**
     * Loads the back-office login account of a staff member: the topmuser row with this staffid
     * (the one AOPM102 made; the first by userid where AOPM602 added more). Where the staff member
     * has none, the fields stay as they were. AOPM103 shows it on the staff edit page.
     */
    public void createByStaffid(Connection con, long staffid) throws SQLException {
        PreparedStatement stmt = null;
        try {
            String sql = "select userid,statusid,password,loginname,username,createdate,staffid,powerid from topmuser where staffid=? order by userid";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, staffid);
            ResultSet rs = stmt.executeQuery();
            if (rs.next()) {
                this.setUserid(rs.getLong("userid"));
                this.setStatusid(rs.getInt("statusid"));
                this.setPassword(rs.getString("password"));
                this.setLoginname(rs.getString("loginname"));
                this.setUsername(rs.getString("username"));
                this.setCreatedate(rs.getTimestamp("createdate"));
                this.setStaffid(rs.getLong("staffid"));
                this.setPowerid(rs.getInt("powerid"));
            }
            stmt.close();
        } finally {
            if(stmt != null)  stmt.close();
        }
    }

    /**
     * Removes every account tied to the staff member and returns the count, which is 0 when there
     * were none.
     */
    public static int delete(long staffid,Connection con) throws SQLException {
        PreparedStatement stmt = null;
        String sql = "";
        int cnt = 0;
        try {
        	sql = "delete from topmuser where staffid=?";
            stmt = con.prepareStatement(sql);
            stmt.setLong(1, staffid);
            cnt = stmt.executeUpdate();
            stmt.close();
        } finally {
            if(stmt != null)  stmt.close();
        }
        return cnt;
    }

    //该企业是否在本人可以浏览的企业id集合(getTemp2)中
    public boolean isAllowedCorporation(long corporationid) {
        // A null temp2 denies every id.
        if (getTemp2() == null) {
            return false;
        }
        String target = String.valueOf(corporationid);
        // Each element is trimmed and compared exactly, so for temp2 "10,11,13" the id 11 is
        // allowed but 1 is not. When getCorporationid filled an empty list with "0", the id 0 is
        // also allowed.
        String[] parts = getTemp2().split(",");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].trim().equals(target)) {
                return true;
            }
        }
        return false;
    }

    //该用户所在的企业是否在本人可以浏览的企业id集合中
    public boolean isAllowedUser(Connection con, long userid) throws SQLException {
        // Loads the target user into a separate object, leaving this object's fields and temp2
        // untouched. The chain runs user → staff → staff's corporation, which is then checked
        // against this object's scope.
        Topmuser topmuser = new Topmuser();
        topmuser.create(con, userid);
        Topmstaff topmstaff = new Topmstaff();
        topmstaff.create(con, topmuser.getStaffid());
        return isAllowedCorporation(topmstaff.getCorporationid());
    }
}
