/*
 * Serves the add-dependency action in two modes chosen by the save parameter. Without save=save,
 * it fetches a value from Trususer.getUserid and forwards to the entry form. With save=save, it
 * takes a new id from the trususerdependencyid sequence and inserts a row from the userid,
 * fieldname and fieldvalue parameters. Results and errors go to the message page, which links back
 * to the dependency list.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUSN02Servlet extends ServletAdminBase
{
    public ARUSN02Servlet()
    {
    	operationRight = "ARUSN,2";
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
            // Only the exact value save triggers the insert; any other value, or none, shows the
            // form.
            if (save != null && save.equals("save"))
            {
                // The new key is taken from the sequence before any request value is parsed.
                long userdependencyid = KeyContainer.getNewSequence(con, "trususerdependencyid");
                // userid is required here: a missing or non-numeric value makes Long.parseLong
                // throw NumberFormatException, which is reported as a system error.
                long userid= Long.parseLong(request.getParameter("userid"));
                String fieldname=request.getParameter("fieldname");
                String fieldvalue=request.getParameter("fieldvalue");

                trususerdependency = new Trususerdependency();
                Trususerdependency.insert(con,userdependencyid,userid,fieldname,fieldvalue);

                request.setAttribute("messageID","新增附属成功");
                request.setAttribute("returnPage", "../arus/arusn01");
                nextPage = "/arus/arusmessage.jsp";
                writeLog("ARUS",(short)1,myMember.getStaffid(),"新增附属成功");

            }
            else
            {
                  // Whatever string getUserid returns is passed to the form page as the userid
                  // attribute.
                  String userid = Trususer.getUserid(con);
                request.setAttribute("userid",userid);
                nextPage = "/arus/arusn02.jsp";
            }
        }
        catch(SQLException e)
        {
            System.out.println(e);
            request.setAttribute("messageID","新增附属数据错");
            request.setAttribute("returnPage", "../arus/arusn01");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"新增附属数据错");
        }
        catch(Exception e)
        {
            System.out.println(e);
            request.setAttribute("messageID","新增附属系统错");
            request.setAttribute("returnPage", "../arus/arusn01");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"新增附属系统错");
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
