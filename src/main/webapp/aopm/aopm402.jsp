<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>新增权限</title></head>
<body>
<h3>新增权限</h3>
<form method="post" action="../aopm/aopm402">
  <input type="hidden" name="save" value="save">
  权限编号 <select name="powerid">
<% for (int id = 1; id <= 65536; id *= 2) { %>    <option value="<%= id %>"><%= id %></option>
<% } %>  </select><br>
  权限名称 <input type="text" name="powername"><br>
  说明 <input type="text" name="description"><br>
  <input type="submit" value="保存">
</form>
<a href="../aopm/aopm401">返回</a>
</body>
</html>
