<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String userid = (String) request.getAttribute("userid");
  Trususerhobby r = (Trususerhobby) request.getAttribute("trususerhobby");
%>
<html>
<head><title>修改爱好</title></head>
<body>
<h3>修改爱好</h3>
<form method="post" action="../arus/arusg03">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="userid" value="<%= h(userid) %>">
  <input type="hidden" name="userhobbyid" value="<%= r.getUserhobbyid() %>">
  爱好名称 <input type="text" name="hobbyname" value="<%= h(r.getHobbyname()) %>"><br>
  爱好类别 <input type="text" name="hobbyid" value="<%= r.getHobbyid() %>"><br>
  内容 <textarea name="content" rows="4" cols="40"><%= h(r.getContent()) %></textarea><br>
  状态 <input type="text" name="statusid" value="<%= r.getStatusid() %>"><br>
  描述 <input type="text" name="description" value="<%= h(r.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusa01?userid=<%= h(userid) %>">返回</a>
</body>
</html>
