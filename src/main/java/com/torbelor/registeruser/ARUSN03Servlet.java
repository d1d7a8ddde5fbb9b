/*
 * Edits one dependency record in two modes chosen by the save parameter. The record named by
 * userdependencyid is loaded with create in both modes. Without save=save, it is forwarded to the
 * edit form along with the result of Trususer.getUserid for its user id. With save=save, the
 * userid, fieldname and fieldvalue parameters overwrite the record before update. Every outcome
 * other than showing the form goes to the message page, which links back to the list.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUSN03Servlet extends ServletAdminBase
{
    public ARUSN03Servlet()
    {
        operationRight = "ARUSN,4";
    }
    public String perform(HttpServletRequest request, HttpServletResponse response ) throws Exception
    {
        String nextPage = "";
    	Connection con = null;
        Trususerdependency trususerdependency = null;
        Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");

        try
        {
            con = ConnPoolHandler.getConnection();
            String save = request.getParameter("save");
            long userdependencyid = 0;
            // An absent or empty id leaves 0, which is still passed to create.
            if (request.getParameter("userdependencyid") != null && !request.getParameter("userdependencyid").equals(""))
            {
                userdependencyid = Long.parseLong(request.getParameter("userdependencyid"));
            }
            trususerdependency = new Trususerdependency();
            // The record is loaded before the mode check, so the form shows current values and the
            // save path updates the same record.
            trususerdependency.create(con, userdependencyid);
            if (save != null && save.equals("save"))
            {
                // All three values are replaced from the request. A missing fieldname or
                // fieldvalue is set as null, while a missing or non-numeric userid throws
                // NumberFormatException into the system-error branch.
                long userid= Long.parseLong(request.getParameter("userid"));
                String fieldname = request.getParameter("fieldname");
                String fieldvalue = request.getParameter("fieldvalue");

                trususerdependency.setUserid(userid);
                trususerdependency.setFieldname(fieldname);
                trususerdependency.setFieldvalue(fieldvalue);
                trususerdependency.update(con);

                request.setAttribute("messageID","编辑附属成功");
                request.setAttribute("returnPage", "../arus/arusn01");
                nextPage = "/arus/arusmessage.jsp";
                writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑附属成功");
            }
            else
            {
                // Passes the record's stored user id to getUserid; the form receives both that
                // result and the record itself.
                String userid = Trususer.getUserid(con, trususerdependency.getUserid());
                request.setAttribute("userid",userid);
                request.setAttribute("trususerdependency", trususerdependency);
                nextPage = "/arus/arusn03.jsp";
            }
        }
        catch(SQLException e)
        {
            System.out.println(e);
            request.setAttribute("messageID","编辑附属数据错");
            request.setAttribute("returnPage", "../arus/arusn01");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑附属数据错");

        }
        catch(Exception e)
        {
            System.out.println(e);
            request.setAttribute("messageID","编辑附属系统错");
            request.setAttribute("returnPage", "../arus/arusn01");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑附属系统错");
        }
            finally
        {
            ConnPoolHandler.closeConnection(con);
        }

        RequestDispatcher rd = this.getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request,response);

        return nextPage;
    }

}
