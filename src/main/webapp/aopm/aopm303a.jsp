<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.operator.*" %>
<% Topmfunction f = (Topmfunction) request.getAttribute("topmfunction"); %>
<html>
<head><title>编辑功能</title></head>
<body>
<h3>编辑功能</h3>
<form method="post" action="../aopm/aopm303b" enctype="multipart/form-data" accept-charset="GB2312">
  <input type="hidden" name="functionid" value="<%= f.getFunctionid() %>">
  功能编号 <%= f.getFunctionid() %><br>
  所属模块 <select name="moduleid"><%= request.getAttribute("moduleid") %></select><br>
  功能名称 <input type="text" name="functionname" value="<%= f.getFunctionname() == null ? "" : f.getFunctionname() %>"><br>
  URL <input type="text" name="url" value="<%= f.getUrl() == null ? "" : f.getUrl() %>"><br>
  图片 <% if (f.getFilename() != null && !f.getFilename().equals("")) { %><img src="<%= request.getAttribute("showpath") %><%= f.getFilename() %>"><% } %>
  <input type="file" name="filename"><br>
  说明 <input type="text" name="description" value="<%= f.getDescription() == null ? "" : f.getDescription() %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../aopm/aopm301">返回</a>
</body>
</html>
