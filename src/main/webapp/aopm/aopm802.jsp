<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>新增日志</title></head>
<body>
<h3>新增日志</h3>
<form method="post" action="../aopm/aopm802">
  <input type="hidden" name="save" value="save">
  模块 <select name="moduleid"><%= request.getAttribute("moduleid") %></select><br>
  类型 <select name="typeid"><%= request.getAttribute("typeid") %></select><br>
  人员 <select name="staffid"><%= request.getAttribute("staffid") %></select><br>
  操作 <input type="text" name="operation" size="60"><br>
  备注1 <input type="text" name="remark1" size="60"><br>
  备注2 <input type="text" name="remark2" size="60"><br>
  结果 <input type="text" name="result" size="60"><br>
  描述 <input type="text" name="description" size="60"><br>
  <input type="submit" value="保存">
</form>
<a href="../aopm/aopm801">返回日志列表</a>
</body>
</html>
