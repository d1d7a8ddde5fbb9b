<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>新增扩展字段</title></head>
<body>
<h3>新增扩展字段</h3>
<form method="post" action="../arus/arusn02">
  <input type="hidden" name="save" value="save">
  用户 <select name="userid"><%= request.getAttribute("userid") %></select><br>
  字段名 <input type="text" name="fieldname"><br>
  字段值 <input type="text" name="fieldvalue"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusn01">返回</a>
</body>
</html>
