/*
 * Builds the edit form for the session user: loads their record, resolves each stored id through
 * its lookup class into a string set as a request attribute, and collects the user's dependency
 * rows into a map keyed by field name. It then forwards to /wrus/wrus003.jsp. These field names
 * and values are the ones WRUS003BServlet writes back as dependency rows. The connection is always
 * returned in finally, and errors forward to the message page with the same texts the update
 * servlet uses.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 编辑
 */
public class WRUS003Servlet
    extends ServletBase {

  public WRUS003Servlet() {
    operationRight = "WRUS0";
  }

  public String perform(HttpServletRequest request,
                        HttpServletResponse response) throws Exception {

    String nextPage = "";
    Connection con = null;
    Trususer trususer = null;
    Trususer myMember = (Trususer) request.getSession().getAttribute(
        "_currentUser1");

    try {
      con = ConnPoolHandler.getConnection();

      //开始操作数据库
      long userid = myMember.getUserid();

      trususer = new Trususer();
      // The lookups below read their ids from this loaded record, so the record must be created
      // first.
      trususer.create(con, userid);
      //显示路径
      String _showpath = getConfig("WRUS", "showpath");
      // showpath is taken from the "WRUS" config and passed to the page as is.
      request.setAttribute("showpath", _showpath);
      //角色
      String roleid = Trusrole.getRoleid(con, trususer.getRoleid());
      request.setAttribute("roleid", roleid);
      //等级
      String rankid = Trusrank.getRankid(con, trususer.getRankid());
      request.setAttribute("rankid", rankid);
      //头像
      String logoid = Truslogo.getLogoid(con, trususer.getLogoid());
      request.setAttribute("logoid", logoid);
      //证件
      String certificateid = Truscertificate.getCertificateid(con,
          trususer.getCertificateid());
      request.setAttribute("certificateid", certificateid);
      //所在省份
      String provinceid = Trusprovince.getProvinceid(con,
          trususer.getProvinceid());
      request.setAttribute("provinceid", provinceid);
      //行业
      String industryid = Trusindustry.getIndustryid(con,
          trususer.getIndustryid());
      request.setAttribute("industryid", industryid);
      //职业
      String jobid = Trusjob.getJobid(con, trususer.getJobid());
      request.setAttribute("jobid", jobid);
      //学历
      String educationid = Truseducation.getEducationid(con,
          trususer.getEducationid());
      request.setAttribute("educationid", educationid);
      //收入
      String incomeid = Trusincome.getIncomeid(con, trususer.getIncomeid());
      request.setAttribute("incomeid", incomeid);

      request.setAttribute("trususer", trususer);

      TrususerdependencyList trususerdependencylist = new
          TrususerdependencyList();
      // The extra condition is built from the numeric userid, so only digits are concatenated into
      // the query text.
      trususerdependencylist.createList(con, 0, 0, " and userid=" + userid);
      List list = trususerdependencylist.getRecList();
      HashMap hashmap = new HashMap();
      for (int i = 0; i < list.size(); i++) {
        Trususerdependency trususerdependency = (Trususerdependency) list.get(i);
        // If two rows share a field name, the one later in the list wins, because put overwrites.
        hashmap.put(trususerdependency.getFieldname(),
                    trususerdependency.getFieldvalue());
      }
      request.setAttribute("hashmap", hashmap);
      nextPage = "/wrus/wrus003.jsp";

    }
    catch (SQLException e) {
      //后台技术信息export System.out
      System.out.println(e);
      request.setAttribute("returnPage", "../index.htm");
      request.setAttribute("messageID", "编辑用户数据错");
      nextPage = "/wrus/wrusmessage.jsp";
      writeLog("WRUS", (short) 1, myMember.getUserid(), "编辑用户数据错");

    }
    catch (Exception e) {
      System.out.println(e);
      request.setAttribute("returnPage", "../index.htm");
      request.setAttribute("messageID", "编辑用户系统错");
      nextPage = "/wrus/wrusmessage.jsp";
      writeLog("WRUS", (short) 1, myMember.getUserid(), "编辑用户系统错");
    }
    finally {
      // Closes the connection on every path before the forward.
      ConnPoolHandler.closeConnection(con);
    }
    //转发页面

    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
