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
 * Description: 删除用户图片文件信息
 * </p>
 */
public class ARUSL04Servlet extends ServletAdminBase {
	/**
	 * constructor of the object.
	 */
	public ARUSL04Servlet() {
		super();
		operationRight = "ARUS0,8";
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
				Trususerimage trususerimage = null;
				// get the operator of the system
				Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
				try {                    
					con = ConnPoolHandler.getConnection();

					long userimageid = 0;
					if ((request.getParameter("userimageid") != null) && (!request.getParameter("userimageid").equals(""))) {
						userimageid = Long.parseLong(request.getParameter("userimageid"));
					}
					// 记录是否有权操作
					trususerimage = new Trususerimage();
					String userid = request.getParameter("userid");
					request.setAttribute("userid",userid);					
					trususerimage.create(con,userimageid);
					int bj = 0;
					String tmpcorporationid = Long.toString(trususerimage.getCorporationid());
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
					
					// 删除
					Trususerimage.delete(con,userimageid);					

					request.setAttribute("messageID", "删除信息成功");
					request.setAttribute("returnPage", "../arus/arusa01?userid=" + userid);		
					nextPage = "/arus/arusmessage.jsp";
					// write into log
					this.writeLog("ARUS", (short) 1, myMember.getStaffid(),"删除信息成功");								
				}
				catch (SQLException e) {
	                System.out.println(e);
	                request.setAttribute("messageID", "删除信息数据错");
	                request.setAttribute("returnPage", "../arus/arus001");					
	                nextPage = "/arus/arusmessage.jsp";  
					// write into log
					this.writeLog("ARUS", (short) 1, myMember.getStaffid(),"删除信息数据错");								
	            } 
	            catch (Exception e) {
	                System.out.println(e);
	                request.setAttribute("messageID", "删除信息系统错");
	                request.setAttribute("returnPage", "../arus/arus001");					
	                nextPage = "/arus/arusmessage.jsp";                                   
		    		// write into log
					this.writeLog("ARUS", (short) 1, myMember.getStaffid(),"删除信息系统错");				    		
	            } 
	            finally {
	                ConnPoolHandler.closeConnection(con);
	            }	
				RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
				rd.forward(request, response);
		return nextPage;
	}

}
