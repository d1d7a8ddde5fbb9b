<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String userid = (String) request.getAttribute("userid");
  Trususerpunishment r = (Trususerpunishment) request.getAttribute("trususerpunishment");
%>
<html>
<head><title>修改处分</title></head>
<body>
<h3>修改处分</h3>
<form method="post" action="../arus/arusk03">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="userid" value="<%= h(userid) %>">
  <input type="hidden" name="userpunishmentid" value="<%= r.getUserpunishmentid() %>">
  处分名称 <input type="text" name="punishmentname" value="<%= h(r.getPunishmentname()) %>"><br>
  单位 <input type="text" name="units" value="<%= h(r.getUnits()) %>"><br>
  年 <input type="text" name="year" size="4" value="<%= h(r.getYear()) %>"> 月 <input type="text" name="month" size="2" value="<%= h(r.getMonth()) %>"><br>
  内容 <textarea name="content" rows="4" cols="40"><%= h(r.getContent()) %></textarea><br>
  状态 <input type="text" name="statusid" value="<%= r.getStatusid() %>"><br>
  描述 <input type="text" name="description" value="<%= h(r.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusa01?userid=<%= h(userid) %>">返回</a>
</body>
</html>
