<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.Trususerexperience" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String userid = (String) request.getAttribute("userid");
  if (userid == null) userid = "";
  Trususerexperience r = (Trususerexperience) request.getAttribute("trususerexperience");
%>
<html>
<head><title>修改工作经历</title></head>
<body>
<h3>修改工作经历</h3>
<form method="post" action="../arus/arusf03">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="userexperienceid" value="<%= r.getUserexperienceid() %>">
  <input type="hidden" name="userid" value="<%= h(userid) %>">
  公司 <input type="text" name="companyname" value="<%= h(r.getCompanyname()) %>"><br>
  职位 <input type="text" name="jobname" value="<%= h(r.getJobname()) %>"><br>
  部门 <input type="text" name="quarters" value="<%= h(r.getQuarters()) %>"><br>
  职责 <textarea name="responsibility" rows="3" cols="40"><%= h(r.getResponsibility()) %></textarea><br>
  开始年 <input type="text" name="beginyear" value="<%= h(r.getBeginyear()) %>"><br>
  开始月 <input type="text" name="beginmonth" value="<%= h(r.getBeginmonth()) %>"><br>
  结束年 <input type="text" name="endyear" value="<%= h(r.getEndyear()) %>"><br>
  结束月 <input type="text" name="endmonth" value="<%= h(r.getEndmonth()) %>"><br>
  在职 <input type="text" name="activeservice" value="<%= h(r.getActiveservice()) %>"><br>
  收入 <input type="text" name="income" value="<%= h(r.getIncome()) %>"><br>
  保密 <input type="text" name="secrecy" value="<%= h(r.getSecrecy()) %>"><br>
  内容 <textarea name="content" rows="3" cols="40"><%= h(r.getContent()) %></textarea><br>
  状态 <input type="text" name="statusid" value="<%= h(r.getStatusid()) %>"><br>
  备注 <input type="text" name="description" value="<%= h(r.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusa01?userid=<%= h(userid) %>">返回</a>
</body>
</html>
