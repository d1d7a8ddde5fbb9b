/*
 * Maps rows of the trusmodule table, keyed by moduleid, to an object with one field per column,
 * and runs select, insert, update and delete on them through JDBC prepared statements. Every
 * database method takes a Connection from the caller, and none of them closes it; each closes only
 * the statements and result sets it opens. Static methods also render the module tree as HTML
 * option elements for a select list. A top-level method reads the rows with statusid 2 and a null
 * or empty parentid, and for each one a recursive helper appends its descendants depth first,
 * indenting each by its depth. The module choosers and the parent choosers differ in which rows
 * get a real moduleid as their value and which get a marker value.
 */
package com.torbelor.registeruser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Fields mirror the table columns. create fills them from one row, and the instance insert and
 * update write them back, while the static variants take every column as an argument.
 */
public class TrusmoduleImpl{

	/**
	 * Lookup key: create, update and delete all match rows on it, and update never changes it.
	 */
	String moduleid;
	String modulename;
	/**
	 * A null or empty value marks a root for the tree builders below.
	 */
	String parentid;
	int isleaf;
	int isactual;
	int moduleorder;
	/**
	 * The tree builders and getModulename read only rows whose statusid is 2, so any other value
	 * hides a module from them.
	 */
	int statusid;
	int logflag;
	String description;
	/**
	 * Not part of any SQL here: create leaves it untouched, and insert and update never write it.
	 */
	int level;
	
	public void setModuleid(String moduleid
	){
		this.moduleid=moduleid;
	}

	public String getModuleid(
	){
		return this.moduleid;
	}

	public void setModulename(String modulename
	 ){
		this.modulename=modulename;
	 }

	public String getModulename(
	){
		return this.modulename;
	}

	public void setParentid(String parentid
	 ){
		this.parentid=parentid;
	 }

	public String getParentid(
	){
		return this.parentid;
	}

	public void setIsleaf(int isleaf
	 ){
		this.isleaf=isleaf;
	 }

	public int getIsleaf(
	){
		return this.isleaf;
	}

	public void setIsactual(int isactual
	 ){
		this.isactual=isactual;
	 }

	public int getIsactual(
	){
		return this.isactual;
	}
	
	public void setModuleorder(int moduleorder
	 ){
		this.moduleorder=moduleorder;
	 }

	public int getModuleorder(
	){
		return this.moduleorder;
	}

	public void setStatusid(int statusid
	 ){
		this.statusid=statusid;
	 }

	public int getStatusid(
	){
		return this.statusid;
	}

	public void setLogflag(int logflag
	 ){
		this.logflag=logflag;
	 }

	public int getLogflag(
	){
		return this.logflag;
	}

	public void setDescription(String description
	 ){
		this.description=description;
	 }

	public String getDescription(
	){
		return this.description;
	}

	public void setLevel(int level){
		this.level=level;
	}

	public int getLevel(){
		return this.level;
	}

	/**
	 * Escapes the five characters that are special in HTML text and in the double-quoted value
	 * attribute, for example "a<b" becomes "a&lt;b". It is a single pass, so existing entities are
	 * escaped again: "&amp;" becomes "&amp;amp;". A null input returns null, and string
	 * concatenation then prints it as the text "null".
	 */
	static String escapeHtml(String s){
		if(s==null){
			return null;
		}
		StringBuilder sb=new StringBuilder(s.length());
		for(int k=0;k<s.length();k++){
			char c=s.charAt(k);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// Single quotes are escaped too, so the output also works inside single-quoted
				// attributes.
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Loads the row whose moduleid equals the argument into this object's fields, all except
	 * level. If no row matches, every field keeps its earlier value and no error is raised, so a
	 * caller that needs to know must check a field such as moduleid afterwards.
	 */
	public void create(Connection con,String moduleid_
	)throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
				try{
			sql="select moduleid,modulename,parentid,isleaf,isactual,moduleorder,statusid,logflag,description"
				+" from trusmodule"
				+" where moduleid=?";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,moduleid_);
			rs=stmt.executeQuery();
			// Only the first row is read; any further rows with the same id are ignored.
			if(rs.next()){
				moduleid=rs.getString("moduleid");
				modulename=rs.getString("modulename");
				parentid=rs.getString("parentid");
				isleaf=rs.getInt("isleaf");
				isactual=rs.getInt("isactual");
				moduleorder=rs.getInt("moduleorder");
				statusid=rs.getInt("statusid");
				logflag=rs.getInt("logflag");
				description=rs.getString("description");

			}
			// Closed here on success and again in finally; JDBC treats closing an already closed
			// statement or result set as having no effect.
			stmt.close();
			rs.close();
		}finally{
			if(stmt!=null){
				stmt.close();
			}
			if(rs!=null){
				rs.close();
			}
		}
		return;
	}
	
	/**
	 * Inserts one row from the given column values and returns the driver's update count, 1 when
	 * the row is added. Any failure from the database, such as a rejected duplicate key, reaches
	 * the caller as SQLException after finally has closed the statement.
	 */
	public static int insert(Connection con,String moduleid,String modulename,String parentid,int isleaf,int isactual,int moduleorder,int statusid,int logflag,String description
	)throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try{
			sql="insert into trusmodule"
				+" (moduleid,modulename,parentid,isleaf,isactual,moduleorder,statusid,logflag,description)"
				+" values"
				+" (?,?,?,?,?,?,?,?,?)";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,moduleid);
			stmt.setString(2,modulename);
			stmt.setString(3,parentid);
			stmt.setInt(4,isleaf);
			stmt.setInt(5,isactual);
			stmt.setInt(6,moduleorder);
			stmt.setInt(7,statusid);
			stmt.setInt(8,logflag);
			stmt.setString(9,description);
			cnt=stmt.executeUpdate();
			stmt.close();
		}finally{
			if(stmt!=null){
				stmt.close();
			}
		}
		return cnt;
	}
	
	/**
	 * Same insert as the static form, taking the values from this object's fields, so set them or
	 * call create first; level is not stored.
	 */
	public int insert(Connection con
	)throws SQLException{
		PreparedStatement stmta=null;
		String sql="";
		int cnt=0;
		try{
			sql="insert into trusmodule"
				+" (moduleid,modulename,parentid,isleaf,isactual,moduleorder,statusid,logflag,description)"
				+" values"
				+" (?,?,?,?,?,?,?,?,?)";
			stmta=con.prepareStatement(sql);
			stmta.setString(1,moduleid);
			stmta.setString(2,modulename);
			stmta.setString(3,parentid);
			stmta.setInt(4,isleaf);
			stmta.setInt(5,isactual);
			stmta.setInt(6,moduleorder);
			stmta.setInt(7,statusid);
			stmta.setInt(8,logflag);
			stmta.setString(9,description);
			cnt=stmta.executeUpdate();
			stmta.close();
		}finally{
			if(stmta!=null){
				stmta.close();
			}
		}
		return cnt;
	}
	
	/**
	 * Rewrites every non-key column of the row matching moduleid. Returns the number of rows
	 * changed, which is 0 when no row has that id; that case is not treated as an error.
	 */
	public static int update(Connection con,String moduleid,String modulename,String parentid,int isleaf,int isactual,int moduleorder,int statusid,int logflag,String description
	)throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try{
			sql="update trusmodule"
				+" set modulename=?,parentid=?,isleaf=?,isactual=?,moduleorder=?,statusid=?,logflag=?,description=?"
				+" where moduleid=?";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,modulename);
			stmt.setString(2,parentid);
			stmt.setInt(3,isleaf);
			stmt.setInt(4,isactual);
			stmt.setInt(5,moduleorder);
			stmt.setInt(6,statusid);
			stmt.setInt(7,logflag);
			stmt.setString(8,description);
			// Parameter 9 belongs to the WHERE clause, after the eight SET parameters in column
			// order, so reordering the SQL means renumbering these calls.
			stmt.setString(9,moduleid);
			cnt=stmt.executeUpdate();
			stmt.close();
		}finally{
			if(stmt!=null){
				stmt.close();
			}
		}
		return cnt;
	}

	
	/**
	 * Writes this object's fields back to the row whose moduleid equals the moduleid field, with
	 * the same 0 count on a miss as the static form.
	 */
	public int update(Connection con
	)throws SQLException{
		PreparedStatement stmta=null;
		String sql="";
		int cnt=0;
		try{
			sql="update trusmodule"
				+" set modulename=?,parentid=?,isleaf=?,isactual=?,moduleorder=?,statusid=?,logflag=?,description=?"
				+" where moduleid=?";
			stmta=con.prepareStatement(sql);
			stmta.setString(1,modulename);
			stmta.setString(2,parentid);
			stmta.setInt(3,isleaf);
			stmta.setInt(4,isactual);
			stmta.setInt(5,moduleorder);
			stmta.setInt(6,statusid);
			stmta.setInt(7,logflag);
			stmta.setString(8,description);
			stmta.setString(9,moduleid);
			cnt=stmta.executeUpdate();
			stmta.close();
		}finally{
			if(stmta!=null){
				stmta.close();
			}
		}
		return cnt;
	}
	
	/**
	 * Deletes the row with the given moduleid and returns how many rows were removed, 0 when none
	 * matched.
	 */
	public static int delete(Connection con,String moduleid_
	)throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		try{
			sql="delete from trusmodule where moduleid=?";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,moduleid_);
			cnt=stmt.executeUpdate();
			stmt.close();
		}finally{
			if(stmt!=null){
				stmt.close();
			}
		}
		return cnt;
	}
	
	/**
	 * Deletes every row whose moduleid is in the array, in one statement, and returns the total
	 * count.
	 */
	public static int delete(Connection con,String[] moduleid_
	)throws SQLException{
		PreparedStatement stmt=null;
		String sql="";
		int cnt=0;
		int i=0;
		try{
			sql="delete from trusmodule where moduleid in (";
			// Builds one placeholder per id, with commas only between them: three ids give "delete
			// from trusmodule where moduleid in (?,?,?)". An empty array leaves the parentheses
			// empty.
			for(i=0;i<moduleid_.length;i++){
				if(i==0){
					sql=sql+ "?";
				}else{
					sql=sql+ "," +"?";
				}
			}
			sql=sql+ ")";
			stmt=con.prepareStatement(sql);
			for(i=0;i<moduleid_.length;i++){
				// JDBC parameters are 1-based, so array element k binds to placeholder k+1.
				stmt.setString(i+1,moduleid_[i]);
			}
			cnt=stmt.executeUpdate();
			stmt.close();
		}finally{
			if(stmt!=null){
				stmt.close();
			}
		}
		return cnt;
	}


	/**
	 * Returns the HTML options for choosing a module: a first option with value 0, then every root
	 * row, each followed depth first by its descendants, with every label indented by its depth. A
	 * row with isactual 2 gets its moduleid as value. Any other row gets -1 if isleaf is 2 and -3
	 * otherwise, and is drawn in a different color. Ids and names go through escapeHtml, so markup
	 * characters in them stay text.
	 */
	public static String getModuleid(Connection con
	)throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		String str2="";
		int i=0;
		int level=0;
		
		try{
			sql="select moduleid,modulename,parentid,isleaf,isactual"
				+" from trusmodule"
				+" where statusid=2"
				+" and (parentid is null or parentid='')";
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			// Value 0 is distinct from the markers -1 and -3 and serves as the no-choice entry.
			str="<option value=\"0\">" + "请选择" + "</option>";
			while(rs.next()){
				// Roots are always at level 1. Each deeper level adds one more "&nbsp;&nbsp;" pair
				// before the marker, so level 3 gives three pairs.
				level=1;
				str2="\u2520\uff0d";
				for(i=0;i<level;i++){
					str2="&nbsp;&nbsp;"+str2;
				}
				// The four branches differ only in value and style. For example, isleaf 2 with
				// isactual 2 gives the real id, isleaf 1 with isactual 2 also gives the real id,
				// and isleaf 1 with isactual 1 gives -3.
				if(rs.getInt("isleaf")==2){	//是叶子结点
					if(rs.getInt("isactual")==2){	//实体功能模块
						str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}else{
						str=str+"<option value=\""+"-1"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}
				}else{
					if(rs.getInt("isactual")==2){	//实体功能模块
						str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}else{
						str=str+"<option value=\""+"-3"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}
				}
				// Each root's subtree is appended right after it, so the list reads in tree order;
				// children start at level 2.
				str=str+createChildTree1(con,level+1,rs.getString("moduleid"));
			}
			stmt.close();
			rs.close();
			return str;
		}finally{
			if(stmt!=null){
				stmt.close();
			}
			if(rs!=null){
				rs.close();
			}
		}
	}
	
	/**
	 * Returns the options for all active descendants of tmpmoduleid, using the same value rules as
	 * getModuleid. Children come in the order the database returns them, since the query has no
	 * ORDER BY, and each is followed by its own subtree. The parent links must form a tree,
	 * because a module reachable from itself would make the recursion run until the stack is
	 * exhausted.
	 */
	public static String createChildTree1(Connection con,int level,String tmpmoduleid
	)throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		String str2="";
		int i=0;
		try{
			sql="select moduleid,modulename,parentid,isleaf,isactual"
				+" from trusmodule"
				+" where statusid=2"
				+" and parentid=?";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,tmpmoduleid);
			// Each recursive call opens its own statement while this result set is still being
			// read, so the connection must allow several open statements at once, as many as the
			// tree is deep.
			rs=stmt.executeQuery();
			while(rs.next()){
				str2="\u2520\uff0d";
				for(i=0;i<level;i++){
					str2="&nbsp;&nbsp;"+str2;
				}
				if(rs.getInt("isleaf")==2){	//是叶子结点
					if(rs.getInt("isactual")==2){	//实体功能模块
						str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}else{
						str=str+"<option value=\""+"-1"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}
				}else{
					if(rs.getInt("isactual")==2){	//实体功能模块
						str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}else{
						str=str+"<option value=\""+"-3"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}
				}
				// The child level is one deeper, so level 3 gives three "&nbsp;&nbsp;" pairs
				// before the marker.
				str=str+createChildTree1(con,level+1,rs.getString("moduleid"));
			}
			// Returning inside try still runs finally, which closes the statement and, under JDBC,
			// its result set with it.
			return str;
		}finally{
			if(stmt!=null){
				stmt.close();
			}
		}
	}

	/**
	 * Builds the same module list as getModuleid(Connection), with the option whose row id equals
	 * moduleid_ marked selected. A moduleid_ that matches no active row selects nothing, so a
	 * single-choice select shows its first option.
	 */
	public static String getModuleid(Connection con,String moduleid_
	)throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		String str2="";
		int i=0;
		int level=0;
		
		try{
			sql="select moduleid,modulename,parentid,isleaf,isactual"
				+" from trusmodule"
				+" where statusid=2"
				+" and (parentid is null or parentid='')";
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			str="<option value=\"0\">" + "请选择" + "</option>";
			while(rs.next()){
				level=1;
				str2="\u2520\uff0d";
				for(i=0;i<level;i++){
					str2="&nbsp;&nbsp;"+str2;
				}
				// The comparison uses the row's id even for rows emitted with -1 or -3, so such a
				// row can be the selected one while its submitted value is a marker.
				if(rs.getString("moduleid").equals(moduleid_)){
					if(rs.getInt("isleaf")==2){	//是叶子结点
						if(rs.getInt("isactual")==2){	//实体功能模块
							str=str+"<option selected value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}else{
							str=str+"<option selected value=\""+"-1"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}
					}else{
						if(rs.getInt("isactual")==2){	//实体功能模块
							str=str+"<option selected value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}else{
							str=str+"<option selected value=\""+"-3"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}
					}
				}else{
					if(rs.getInt("isleaf")==2){	//是叶子结点
						if(rs.getInt("isactual")==2){	//实体功能模块
							str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}else{
							str=str+"<option value=\""+"-1"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}
					}else{
						if(rs.getInt("isactual")==2){	//实体功能模块
							str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}else{
							str=str+"<option value=\""+"-3"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}
					}
				}
				// moduleid_ is passed down so that a match is marked at any depth, not only among
				// roots.
				str=str+createChildTree2(con,level+1,rs.getString("moduleid"),moduleid_); 
			}
			stmt.close();
			rs.close();
			return str;
		}finally{
			if(stmt!=null){
				stmt.close();
			}
			if(rs!=null){
				rs.close();
			}
		}
	}
	
	/**
	 * Recursive part of the selecting module list: the same rows, order and values as
	 * createChildTree1, plus selected on the row whose id equals moduleid.
	 */
	public static String createChildTree2(Connection con,int level,String tmpmoduleid,String moduleid
	)throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		String str2="";
		int i=0;
		try{
			sql="select moduleid,modulename,parentid,isleaf,isactual"+
				" from trusmodule"+
				" where statusid=2"+
				" and parentid=?";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,tmpmoduleid);
			rs=stmt.executeQuery();
			while(rs.next()){
				str2="\u2520\uff0d";
				for(i=0;i<level;i++){
					str2="&nbsp;&nbsp;"+str2;
				}
				if(rs.getString("moduleid").equals(moduleid)){
					if(rs.getInt("isleaf")==2){	//是叶子结点
						if(rs.getInt("isactual")==2){	//实体功能模块
							str=str+"<option selected value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}else{
							str=str+"<option selected value=\""+"-1"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}
					}else{
						if(rs.getInt("isactual")==2){	//实体功能模块
							str=str+"<option selected value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}else{
							str=str+"<option selected value=\""+"-3"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}
					}
				}else{
					if(rs.getInt("isleaf")==2){	//是叶子结点
						if(rs.getInt("isactual")==2){	//实体功能模块
							str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}else{
							str=str+"<option value=\""+"-1"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}
					}else{
						if(rs.getInt("isactual")==2){	//实体功能模块
							str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}else{
							str=str+"<option value=\""+"-3"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}
					}
				}
				str=str+createChildTree2(con,level+1,rs.getString("moduleid"),moduleid); 
			}
			return str;
		}finally{
			if(stmt!=null){
				stmt.close();	 
			}
		}
	}

	/**
	 * Returns the name of the module with the given id if its statusid is 2, or an empty string
	 * when no such active row exists; a NULL name column comes back as null.
	 */
	public static String getModulename(Connection con,String moduleid_
	)throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		int i=0;
		try{
			sql="select moduleid,modulename"
				+" from trusmodule"
				+" where statusid=2"
				+" and moduleid=?";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,moduleid_);
			rs=stmt.executeQuery();
			str="";
			if(rs.next()){
				str=rs.getString("modulename");
			}
			stmt.close();
			rs.close();
		}finally{
			if(stmt!=null){
				stmt.close();
			}
			if(rs!=null){
				rs.close();
			}
		}
		return str;
	}
	
	/**
	 * Returns the HTML options for choosing a parent: a first option with empty value, then the
	 * whole active tree in the same order and indentation as the module list. Here the value rule
	 * is keyed on isleaf: a row with isleaf 1 gets its moduleid, and any other gets -1 when
	 * isactual is 2 and -3 otherwise.
	 */
	public static String getParentid(Connection con
	)throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		String str2="";
		int i=0;
		int level=0;

		try{
			sql="select moduleid,modulename,parentid,isleaf,isactual"
				+" from trusmodule"
				+" where statusid=2"
				+" and (parentid is null or parentid='')";
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			// An empty value is what the root queries match as a missing parent, alongside NULL.
			str="<option value=\"" + "" + "\">" + "根目录" + "</option>";
			while(rs.next()){
				level=1;
				str2="\u2520\uff0d";
				for(i=0;i<level;i++){
					str2="&nbsp;&nbsp;"+str2;
				}
				// For example, isactual 2 with isleaf 2 gives -1, isactual 1 with isleaf 2 gives
				// -3, and isleaf 1 gives the real id whatever isactual holds.
				if(rs.getInt("isactual")==2){	//实体功能模块
					if(rs.getInt("isleaf")==1){
						str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}else{
						str=str+"<option value=\""+"-1"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}
				}else{
					if(rs.getInt("isleaf")==1){
						str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}else{
						str=str+"<option value=\""+"-3"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}
				}
				str=str+createChildTree3(con,level+1,rs.getString("moduleid")); 
			}
			stmt.close();
			rs.close();
			return str;
		}finally{
			if(stmt!=null){
				stmt.close();
			}
			if(rs!=null){
				rs.close();
			}
		}
	}
	
	/**
	 * Recursive part of the parent list, applying getParentid's isleaf-keyed value rule at every
	 * depth.
	 */
	public static String createChildTree3(Connection con,int level,String tmpmoduleid
	)throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		String str2="";
		int i=0;
		try{
			sql="select moduleid,modulename,parentid,isleaf,isactual"+
				" from trusmodule"+
				" where statusid=2"+
				" and parentid=?";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,tmpmoduleid);
			rs=stmt.executeQuery();
			while(rs.next()){
				str2="\u2520\uff0d";
				for(i=0;i<level;i++){
					str2="&nbsp;&nbsp;"+str2;
				}
				if(rs.getInt("isactual")==2){	//实体功能模块
					if(rs.getInt("isleaf")==1){
						str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}else{
						str=str+"<option value=\""+"-1"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}
				}else{
					if(rs.getInt("isleaf")==1){
						str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}else{
						str=str+"<option value=\""+"-3"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
					}
				}
				str=str+createChildTree3(con,level+1,rs.getString("moduleid")); 
			}
			return str;
		}finally{
			if(stmt!=null){
				stmt.close();
			}
		}
	}
	
	/**
	 * Parent list for editing module moduleid_: the option for parentid_ is marked selected, and
	 * the row moduleid_ is left out together with all of its descendants, so neither the module
	 * nor anything under it is offered as its parent.
	 */
	public static String getParentid(Connection con,String parentid_,String moduleid_
	)throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		String str2="";
		int i=0;
		int level=0;

		try{
			sql="select moduleid,modulename,parentid,isleaf,isactual"
				+" from trusmodule"
				+" where statusid=2"
				+" and (parentid is null or parentid='')";
			stmt=con.prepareStatement(sql);
			rs=stmt.executeQuery();
			str="<option value=\"" + "" + "\">" + "根目录" + "</option>";
			while(rs.next()){
				level=1;
				str2="\u2520\uff0d";
				for(i=0;i<level;i++)
				{
					str2="&nbsp;&nbsp;"+str2;
				}
				// The selected check runs first, so if parentid_ equals moduleid_, that row is
				// still printed, selected, though its subtree is skipped below.
				if(rs.getString("moduleid").equals(parentid_)){
					if(rs.getInt("isactual")==2){	//实体功能模块
						if(rs.getInt("isleaf")==1){
							str=str+"<option selected value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}else{
							str=str+"<option selected value=\""+"-1"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}
					}else{
						if(rs.getInt("isleaf")==1){
							str=str+"<option selected value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}else{
							str=str+"<option selected value=\""+"-3"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}
					}

				}else{
					// Empty branch: the module being edited gets no option of its own.
					if(rs.getString("moduleid").equals(moduleid_)){

					}else{
						if(rs.getInt("isactual")==2){	//实体功能模块
							if(rs.getInt("isleaf")==1){
								str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
							}else{
								str=str+"<option value=\""+"-1"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
							}
						}else{
							if(rs.getInt("isleaf")==1){
								str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
							}else{
								str=str+"<option value=\""+"-3"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
							}
						}
					}
				}
				// Skipping the recursion prunes the whole subtree. For example, in a tree A > B >
				// C, editing B lists A only, not B or C.
				if(rs.getString("moduleid").equals(moduleid_)){

				}else{
					str=str+createChildTree4(con,level+1,rs.getString("moduleid"),parentid_,moduleid_); 
				}
			}
			stmt.close();
			rs.close();
			return str;
		}finally{
			if(stmt!=null){
				stmt.close();
			}
			if(rs!=null){
				rs.close();
			}
		}
	}
	
	/**
	 * Recursive part of the editing parent list. It carries parentid and moduleid down so that
	 * selection and pruning apply at every depth, using getParentid's value rule.
	 */
	public static String createChildTree4(Connection con,int level,String tmpmoduleid,String parentid,String moduleid
	)throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rs=null;
		String sql="";
		String str="";
		String str2="";
		int i=0;
		try{
			sql="select moduleid,modulename,parentid,isleaf,isactual"
				+" from trusmodule"
				+" where statusid=2"
				+" and parentid=?";
			stmt=con.prepareStatement(sql);
			stmt.setString(1,tmpmoduleid);
			rs=stmt.executeQuery();
			while(rs.next()){
				str2="\u2520\uff0d";
				for(i=0;i<level;i++){
					str2="&nbsp;&nbsp;"+str2;
				}
				if(rs.getString("moduleid").equals(parentid)){
					if(rs.getInt("isactual")==2){	//实体功能模块
						if(rs.getInt("isleaf")==1){
							str=str+"<option selected value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}else{
							str=str+"<option selected value=\""+"-1"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}
					}else{
						if(rs.getInt("isleaf")==1){
							str=str+"<option selected value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}else{
							str=str+"<option selected value=\""+"-3"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
						}
					}
				}else{
					if(rs.getString("moduleid").equals(moduleid)){

					}else{
						if(rs.getInt("isactual")==2){	//实体功能模块
							if(rs.getInt("isleaf")==1){
								str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
							}else{
								str=str+"<option value=\""+"-1"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
							}
						}else{
							if(rs.getInt("isleaf")==1){
								str=str+"<option value=\""+escapeHtml(rs.getString("moduleid"))+"\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
							}else{
								str=str+"<option value=\""+"-3"+"\" style=\"color:#a05000\">"+str2+escapeHtml(rs.getString("modulename"))+"</option>";
							}
						}
					}
				}
				// A match at any depth stops the descent, so the edited module's subtree never
				// appears even when it is nested under other modules.
				if(rs.getString("moduleid").equals(moduleid)){

				}else{
					str=str+createChildTree4(con,level+1,rs.getString("moduleid"),parentid,moduleid); 
				}
			}
			return str;
		}finally{
			if(stmt!=null){
				stmt.close();
			}
		}
	}
}
