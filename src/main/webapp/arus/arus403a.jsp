<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  Trusfunction r = (Trusfunction) request.getAttribute("trusfunction");
  String showpath = (String) request.getAttribute("showpath");
  if (showpath == null) showpath = "";
%>
<html>
<head><title>修改用户功能</title></head>
<body>
<h3>修改用户功能</h3>
<form method="post" action="../arus/arus403b" enctype="multipart/form-data" accept-charset="GB2312">
  <input type="hidden" name="functionid" value="<%= h(r.getFunctionid()) %>">
  功能ID <%= h(r.getFunctionid()) %><br>
  功能名称 <input type="text" name="functionname" value="<%= h(r.getFunctionname()) %>"><br>
  模块 <select name="moduleid"><%= request.getAttribute("moduleid") %></select><br>
  URL <input type="text" name="url" value="<%= h(r.getUrl()) %>"><br>
  文件 <% if (r.getFilename() != null && !r.getFilename().equals("")) { %><a href="<%= h(showpath + r.getFilename()) %>"><%= h(r.getFilename()) %></a><% } %>
  <input type="file" name="filename"><br>
  描述 <input type="text" name="description" value="<%= h(r.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arus401">返回</a>
</body>
</html>
