package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Title: ARUS
 * </p>
 * <p>
 * Description: 编辑用户图片文件输入框
 * </p>
 */
public class ARUSM03AServlet extends ServletAdminBase {
	/**
	 * constructor of the object.
	 */
	public ARUSM03AServlet() {
		super();
		operationRight = "ARUS0,4";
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

					long userfileid = 0;
					if ((request.getParameter("userfileid") != null) && (!request.getParameter("userfileid").equals(""))) {
						userfileid = Long.parseLong(request.getParameter("userfileid"));
					}
					trususerfile = new Trususerfile();
					trususerfile.create(con,userfileid);	
					// 记录是否有权操作
					int bj = 0;
					String tmpcorporationid = Long.toString(trususerfile.getCorporationid());
					String strcorporationids = myMember.getTemp2();
					StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids, ",");	
					while (stringtokenizer.hasMoreElements()) {
						String strtmp = stringtokenizer.nextToken();
					    // 单位编号相符
						if ( strtmp.equals(tmpcorporationid)) {
							bj++;
							break;
						}					
					}
					if (bj == 0) {
						throw new SQLException();
					}						
					// 得到基本参数
					String userid = request.getParameter("userid");
					request.setAttribute("userid",userid);
					String _showpath = getConfig("ARUS","showpath");  
					request.setAttribute("showpath",_showpath);	
					request.setAttribute("trususerfile",trususerfile);
					nextPage = "/arus/arusm03a.jsp";					
				}
				catch (SQLException e) {
	                System.out.println(e);
	                request.setAttribute("messageID", "编辑信息数据错");
	                request.setAttribute("returnPage", "../arus/arus001");					
	                nextPage = "/arus/arusmessage.jsp";  
					// write into log
					this.writeLog("ARUS", (short) 1, myMember.getStaffid(),"编辑信息数据错");								
	            } 
	            catch (Exception e) {
	                System.out.println(e);
	                request.setAttribute("messageID", "编辑信息系统错");
	                request.setAttribute("returnPage", "../arus/arus001");					
	                nextPage = "/arus/arusmessage.jsp";  
					// write into log
					this.writeLog("ARUS", (short) 1, myMember.getStaffid(),"编辑信息系统错");								
	            } 
	            finally {
	                ConnPoolHandler.closeConnection(con);
	            }	
				RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
				rd.forward(request, response);
		return nextPage;
	}

}
