<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<% Trususerdependency d = (Trususerdependency) request.getAttribute("trususerdependency"); %>
<html>
<head><title>修改扩展字段</title></head>
<body>
<h3>修改扩展字段</h3>
<form method="post" action="../arus/arusn03">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="userdependencyid" value="<%= d.getUserdependencyid() %>">
  用户 <select name="userid"><%= request.getAttribute("userid") %></select><br>
  字段名 <input type="text" name="fieldname" value="<%= h(d.getFieldname()) %>"><br>
  字段值 <input type="text" name="fieldvalue" value="<%= h(d.getFieldvalue()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusn01">返回</a>
</body>
</html>
