/*
 * Handles the first registration form. For userType Y it checks the optional login name and the
 * required mobile number, queues an SMS carrying a random code, and stores the code, login name
 * and mobile number in the session for WRUS002CServlet to verify. For userType N it checks the
 * required login name, stores it in the session and loads the option lists for the detail page
 * directly, skipping the SMS step. Each rejection sets a messageID request attribute and throws,
 * which leads to a forward to /wrus/wrusmessage.jsp; the pooled connection is closed in finally
 * before any forward.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.ServletBase;
import com.torbelor.common.SmsHandler;
import com.torbelor.operator.OperatorException;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WRUS002BServlet
        extends ServletBase {
    public WRUS002BServlet() {
        operationRight = null;
    }

    public String perform(HttpServletRequest request,
                          HttpServletResponse response)
            throws Exception {
        Connection con = null;
        String nextPage = "";
        try {
            con = ConnPoolHandler.getConnection();
            String userType = request.getParameter("userType");
            // The WRUS qianzhui setting is a comma-separated list, and no entry may appear inside
            // a new login name.
            String[] qianzhuis =  getConfig("WRUS", "qianzhui").split(",");
            if (userType == null || userType.equals("")) {
                request.setAttribute("messageID", "新增用户用户类型错");
                throw new RegisteruserException();
            }
            if (userType.equals("Y")) {
                String loginName = request.getParameter("loginName");
                String mobileNo = request.getParameter("mobileNo");
                // An empty login name is allowed for this type; the mobile number then becomes the
                // login name.
                if (loginName != null && !loginName.equals("")) {
                    //第一个字符为数字不允许
                    String s = loginName.substring(0, 1);
                    // For example, 9abc is rejected, with the same message key as a name that
                    // contains a blocked entry.
                    if (s.equals("0") || s.equals("1") || s.equals("2") ||
                        s.equals("3") || s.equals("4") || s.equals("5") ||
                        s.equals("6") ||
                        s.equals("7") || s.equals("8") || s.equals("9")) {
                        request.setAttribute("messageID", "新增用户帐号存在");
                        throw new RegisteruserException();
                    }
                    // The name must be free both among operator accounts (Topmuser) and among
                    // registered users (Trususer); the operator check throws OperatorException,
                    // which its own catch block handles with the same result.
                    if (Topmuser.isExist(con, loginName)) {
                        request.setAttribute("messageID", "新增用户帐号重复");
                        throw new OperatorException();
                    }

                    if (Trususer.isExist(con, loginName)) {
                        request.setAttribute("messageID", "新增用户帐号重复");
                        throw new RegisteruserException();
                    }
                    
                    //判断前缀
        			for(int i = 0;i < qianzhuis.length;i++)
        			{
        				String qianzhui = (String)qianzhuis[i];
        				
        				if(loginName.length() >= qianzhui.length()){
        					String s1 = loginName.toLowerCase();
        					String s2 = qianzhui.toLowerCase();
        					
        					// indexOf runs on lower-cased copies, so an entry matches anywhere in
        					// the name and regardless of case: with entry abc, the name xAbCy is
        					// rejected.
        					if(-1 != s1.indexOf(s2))
        					{
        						request.setAttribute("messageID", "新增用户帐号存在");
                                throw new RegisteruserException();
        					}
        				}
        			}

                } else {
                    // A mobile number used as the login name skips the digit, duplicate and
                    // substring checks, which run only on a typed name.
                    loginName = mobileNo;
                }
                // If both fields were empty, loginName is now null as well, and this check rejects
                // the request.
                if (mobileNo == null || mobileNo.equals("")) {
                    request.setAttribute("messageID", "新增用户手机号码错");
                    throw new RegisteruserException();
                }
                // A mobile number that a registered user already holds cannot register again.
                if (Trususer.isExistMobileNo(con, mobileNo)) {
                    request.setAttribute("messageID", "新增用户手机号码存在");
                    throw new RegisteruserException();
                }
                // The code is appended to the configured WRUS content text and queued as an SMS
                // under a new tsmsqueueid key; the session keeps the same code so that
                // WRUS002CServlet can compare it.
                String mobileNoPassword = this.getRandomID();
                String content = new StringBuffer().append(this.getConfig("WRUS", "content")).append(mobileNoPassword).
                         toString();
                new SmsHandler().insert(con, KeyContainer.getNewSequence(con, "tsmsqueueid"), "",
                        mobileNo, content);
                request.getSession().setAttribute("_mobileNoPassword",
                        mobileNoPassword);
                request.getSession().setAttribute("_loginName", loginName);
                request.getSession().setAttribute("_mobileNo", mobileNo);
                nextPage = "/wrus/wrus002b.jsp";
            } else if (userType.equals("N")) {
                String loginName = request.getParameter("loginName");
                if (loginName == null || loginName.equals("")) {
                    request.setAttribute("messageID", "新增用户帐号错");
                    throw new RegisteruserException();
                }
                //第一个字符为数字不允许
                String s = loginName.substring(0, 1);
                if (s.equals("0") || s.equals("1") || s.equals("2") ||
                    s.equals("3") || s.equals("4") || s.equals("5") ||
                    s.equals("6") ||
                    s.equals("7") || s.equals("8") || s.equals("9")) {
                    request.setAttribute("messageID", "新增用户帐号存在");
                    throw new RegisteruserException();
                }
                if (Topmuser.isExist(con, loginName)) {
                    request.setAttribute("messageID", "新增用户帐号重复");
                    throw new OperatorException();
                }

                if (Trususer.isExist(con, loginName)) {
                    request.setAttribute("messageID", "新增用户帐号重复");
                    throw new RegisteruserException();
                }
                
                
                //判断前缀
    			for(int i = 0;i < qianzhuis.length;i++)
    			{
    				String qianzhui = (String)qianzhuis[i];
    				
    				if(loginName.length() >= qianzhui.length()){
    					String s1 = loginName.toLowerCase();
    					String s2 = qianzhui.toLowerCase();
    					
    					if(-1 != s1.indexOf(s2))
    					{
    						request.setAttribute("messageID", "新增用户帐号存在");
                            throw new RegisteruserException();
    					}
    				}
    			}
    			
                request.getSession().setAttribute("_loginName", loginName);
                // These values are put on the request, not the session, so they last only for the
                // forward to wrus002c.jsp; WRUS002CServlet loads the same set for the mobile path.
                String roleid = Trusrole.getRoleid(con);
                request.setAttribute("roleid", roleid);
                String rankid = Trusrank.getRankid(con);
                request.setAttribute("rankid", rankid);
                String logoid = Truslogo.getLogoid(con);
                request.setAttribute("logoid", logoid);
                String certificateid = Truscertificate.getCertificateid(con);
                request.setAttribute("certificateid", certificateid);
                String provinceid = Trusprovince.getProvinceid(con);
                request.setAttribute("provinceid", provinceid);
                String industryid = Trusindustry.getIndustryid(con);
                request.setAttribute("industryid", industryid);
                String jobid = Trusjob.getJobid(con);
                request.setAttribute("jobid", jobid);
                String educationid = Truseducation.getEducationid(con);
                request.setAttribute("educationid", educationid);
                String incomeid = Trusincome.getIncomeid(con);
                request.setAttribute("incomeid", incomeid);
                nextPage = "/wrus/wrus002c.jsp";
            }
        } catch (OperatorException e) {
            // The OperatorException and RegisteruserException handlers keep the messageID set
            // before the throw; the SQL and general handlers set their own.
            request.setAttribute("returnPage", "../index.htm");
            nextPage = "/wrus/wrusmessage.jsp";
        } catch (RegisteruserException e) {
            request.setAttribute("returnPage", "../index.htm");
            nextPage = "/wrus/wrusmessage.jsp";
        } catch (SQLException e) {
            request.setAttribute("returnPage", "../index.htm");
            request.setAttribute("messageID", "新增用户数据错");
            nextPage = "/wrus/wrusmessage.jsp";
        } catch (Exception e) {
            request.setAttribute("returnPage", "../index.htm");
            request.setAttribute("messageID", "新增用户系统错");
            nextPage = "/wrus/wrusmessage.jsp";
        } finally {
            ConnPoolHandler.closeConnection(con);
        }
        RequestDispatcher rd = getServletContext().
                               getRequestDispatcher(nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
