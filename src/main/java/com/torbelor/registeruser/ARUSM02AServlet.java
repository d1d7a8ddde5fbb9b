package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Title: ARUS
 * </p>
 * <p>
 * Description: 新增用户图片文件输入框
 * </p>
 */
public class ARUSM02AServlet extends ServletAdminBase {
	/**
	 * constructor of the object.
	 */
	public ARUSM02AServlet() {
		super();
		operationRight = "ARUS0,2";
	}

	/**
	 * Handles the request and forwards to the result page.
	 * 
	 * @param request
	 *            an HttpServletRequest object that contains the request the
	 *            client has made of the servlet
	 * @param response
	 *            an HttpServletResponse object that contains the response the
	 *            servlet sends to the client
	 * @return the path of the page forwarded to
	 * @exception Exception
	 *                if forwarding to the next page fails
	 */
	public String perform(HttpServletRequest request,
			HttpServletResponse response) throws Exception{
				String nextPage = "";
				Connection con = null;
				Trususerfile trususerfile = null;
				// get the operator of the system
				Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
				try {                    
					con = ConnPoolHandler.getConnection();

					// 得到基本参数
					String userid = request.getParameter("userid");
					request.setAttribute("userid",userid);
					String _showpath = getConfig("ARUS","showpath");  
					request.setAttribute("showpath",_showpath);					
					nextPage = "/arus/arusm02a.jsp";					
				}
	            catch (Exception e) {
	                System.out.println(e);
	                request.setAttribute("messageID", "新增信息系统错");
	                request.setAttribute("returnPage", "../arus/arus001");					
	                nextPage = "/arus/arusmessage.jsp"; 
					// write into log
					this.writeLog("ARUS", (short) 1, myMember.getStaffid(),"新增信息系统错");								
	            } 
	            finally {
	                ConnPoolHandler.closeConnection(con);
	            }	
				RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
				rd.forward(request, response);
		return nextPage;
	}

}
