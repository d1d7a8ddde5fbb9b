<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.operator.*" %>
<% Topmrole r = (Topmrole) request.getAttribute("topmrole"); %>
<html>
<head><title>编辑角色</title></head>
<body>
<h3>编辑角色</h3>
<form method="post" action="../aopm/aopm503">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="roleid" value="<%= r.getRoleid() %>">
  角色名称 <input type="text" name="rolename" value="<%= r.getRolename() == null ? "" : r.getRolename() %>"><br>
  状态 <select name="statusid">
    <option value="2" <%= r.getStatusid() == 2 ? "selected" : "" %>>有效</option>
    <option value="1" <%= r.getStatusid() != 2 ? "selected" : "" %>>无效</option>
  </select><br>
  说明 <input type="text" name="description" value="<%= r.getDescription() == null ? "" : r.getDescription() %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../aopm/aopm501">返回</a>
</body>
</html>
