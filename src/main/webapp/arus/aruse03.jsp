<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.Trususerencouragement" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String userid = (String) request.getAttribute("userid");
  if (userid == null) userid = "";
  Trususerencouragement r = (Trususerencouragement) request.getAttribute("trususerencouragement");
%>
<html>
<head><title>修改奖励</title></head>
<body>
<h3>修改奖励</h3>
<form method="post" action="../arus/aruse03">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="userencouragementid" value="<%= r.getUserencouragementid() %>">
  <input type="hidden" name="userid" value="<%= h(userid) %>">
  奖励名称 <input type="text" name="encouragementname" value="<%= h(r.getEncouragementname()) %>"><br>
  颁发单位 <input type="text" name="units" value="<%= h(r.getUnits()) %>"><br>
  年 <input type="text" name="year" value="<%= h(r.getYear()) %>"><br>
  月 <input type="text" name="month" value="<%= h(r.getMonth()) %>"><br>
  内容 <textarea name="content" rows="3" cols="40"><%= h(r.getContent()) %></textarea><br>
  状态 <input type="text" name="statusid" value="<%= h(r.getStatusid()) %>"><br>
  备注 <input type="text" name="description" value="<%= h(r.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusa01?userid=<%= h(userid) %>">返回</a>
</body>
</html>
