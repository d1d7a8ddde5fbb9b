<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>新增用户日志</title></head>
<body>
<h3>新增用户日志</h3>
<form method="post" action="../arus/arus702">
  <input type="hidden" name="save" value="save">
  模块 <select name="moduleid"><%= request.getAttribute("moduleid") %></select><br>
  类型 <select name="typeid"><%= request.getAttribute("typeid") %></select><br>
  用户 <select name="userid"><%= request.getAttribute("userid") %></select><br>
  操作 <input type="text" name="operation"><br>
  备注1 <input type="text" name="remark1"><br>
  备注2 <input type="text" name="remark2"><br>
  结果 <input type="text" name="result"><br>
  描述 <input type="text" name="description"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arus701">返回</a>
</body>
</html>
