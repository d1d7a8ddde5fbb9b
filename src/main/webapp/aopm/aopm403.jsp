<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.operator.*" %>
<% Topmpower p = (Topmpower) request.getAttribute("topmpower"); %>
<html>
<head><title>编辑权限</title></head>
<body>
<h3>编辑权限</h3>
<form method="post" action="../aopm/aopm403">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="powerid" value="<%= p.getPowerid() %>">
  权限编号 <%= p.getPowerid() %><br>
  权限名称 <input type="text" name="powername" value="<%= p.getPowername() == null ? "" : p.getPowername() %>"><br>
  说明 <input type="text" name="description" value="<%= p.getDescription() == null ? "" : p.getDescription() %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../aopm/aopm401">返回</a>
</body>
</html>
