<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<% Truslogo l = (Truslogo) request.getAttribute("truslogo"); %>
<html>
<head><title>修改标志</title></head>
<body>
<h3>修改标志</h3>
<form method="post" action="../arus/arus103b" enctype="multipart/form-data" accept-charset="GB2312">
  <input type="hidden" name="logoid" value="<%= l.getLogoid() %>">
  名称 <input type="text" name="logoname" value="<%= h(l.getLogoname()) %>"><br>
  图片 <% if (l.getFilename() != null && !l.getFilename().equals("")) { %><img src="<%= h(request.getAttribute("showpath")) %><%= h(l.getFilename()) %>" height="40"><% } %>
  <input type="file" name="filename"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arus101">返回</a>
</body>
</html>
