/*
 * Creates an operator user account, or, without save=save, forwards to the entry form aopm602.jsp
 * with a staffid looked up through getTemp3(). On save, a loginname is rejected if it already
 * exists as a Topmuser or a Trususer, or if it contains any configured qianzhui entry. Otherwise
 * the chosen staff record is loaded and the user is inserted with an MD5-hashed password, status 2
 * and the staff's name. Rejections set messageID before throwing, so the two custom-exception
 * handlers add only the return page. Every path releases the connection, then forwards to
 * nextPage.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.registeruser.RegisteruserException;
import com.torbelor.registeruser.Trususer;
import com.torbelor.util.SxitMD5;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM602Servlet extends ServletAdminBase {
    public AOPM602Servlet() {
    	operationRight = "AOPM6,2";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String nextPage = "";
        Connection con = null;
        Topmuser topmuser = null;
        Topmstaff topmstaff = null;
        Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
        try {
        	con = ConnPoolHandler.getConnection();
        	//注册账号前缀
        	String[] qianzhuis = this.getConfig("AOPM", "qianzhui").split(",");
        	
        	String save = request.getParameter("save");
            if ((save != null) && (save.equals("save"))) {
            	// A new key is drawn from the topmuserid sequence before any of the duplicate
            	// checks below run.
            	long userid = KeyContainer.getNewSequence(con, "topmuserid");
            	// A missing or non-numeric staffid or powerid throws NumberFormatException and is
            	// reported as a system error.
            	long staffid = Long.parseLong(request.getParameter("staffid"));
            	int powerid = Integer.parseInt(request.getParameter("powerid"));
            	String loginname = request.getParameter("loginname");
            	String password = request.getParameter("password");
            	String username = "";
            	int statusid = 2;
            	Timestamp createdate = new Timestamp(System.currentTimeMillis());
            	
            	// The OperatorException handler below keeps this messageID, because it sets only
            	// returnPage.
            	if (Topmuser.isExist(con, loginname)) {
            		request.setAttribute("messageID", "新增用户帐号重复");
                    throw new OperatorException();		
            	}
            	
            	// A login name already used by a Trususer is also refused, through the
            	// RegisteruserException handler.
            	if(Trususer.isExist(con, loginname)){
            		request.setAttribute("messageID", "新增用户帐号重复");
            		throw new RegisteruserException();
            	}
            	
            	//判断是否已经存在注册账号前缀的登陆
                for(int i=0;i< qianzhuis.length;i++){
                	String qianzhui = qianzhuis[i];
                	// The match is case-insensitive and can sit anywhere in the name; for example
                	// entry "ab" rejects "xAbc". Entries longer than the login name are skipped,
                	// and an empty entry, as two adjacent commas produce, matches every name.
                	if (loginname.length() >= qianzhui.length()){
                		String loginLower = loginname.toLowerCase();
                		String qianzhuiLower = qianzhui.toLowerCase();
                		if(loginLower.indexOf(qianzhuiLower) != -1){
                			request.setAttribute("messageID", "新增用户帐号存在");
                			throw new OperatorException();
                		}
                }
              }
                
            	topmstaff = new Topmstaff();
            	// Loads the staff row for staffid, whose staffname becomes the new user's
            	// username.
            	topmstaff.create(con, staffid);
            	
            	topmuser = new Topmuser();
					String tmppassword = SxitMD5.MD5Encode(password); 
            	username = topmstaff.getStaffname();
            	// Only the MD5 hash of the password is stored.
            	Topmuser.insert(con, userid, staffid, powerid, username, tmppassword, loginname, statusid, createdate);
            	request.setAttribute("messageID", "新增用户成功");
                request.setAttribute("returnPage", "../aopm/aopm601");
                nextPage = "/aopm/aopmmessage.jsp";
                writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增用户成功");
            }
            else {
            	// For the form view, the staffid value comes from Topmstaff.getStaffid applied to
            	// the current user's getTemp3().
            	String staffid = Topmstaff.getStaffid(con, myMember.getTemp3());
                request.setAttribute("staffid", staffid);
                nextPage = "/aopm/aopm602.jsp";
            }
		}
        catch (RegisteruserException e) {
        	// No messageID is set here, because the throwing code set it already.
        	System.out.println(e);
            request.setAttribute("returnPage", "../aopm/aopm601");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增用户数据错");
		}
        catch (OperatorException e) {
        	System.out.println(e);
            request.setAttribute("returnPage", "../aopm/aopm601");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增用户数据错");
		}
        catch (SQLException e) {
            System.out.println(e);
            request.setAttribute("messageID", "新增用户数据错");
            request.setAttribute("returnPage", "../aopm/aopm601");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增用户数据错");
        }
        catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "新增用户系统错");
            request.setAttribute("returnPage", "../aopm/aopm601");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增用户系统错");
        }
        finally {
        	ConnPoolHandler.closeConnection(con);
        }

        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
