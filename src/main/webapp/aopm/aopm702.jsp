<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>新增参数</title></head>
<body>
<h3>新增参数</h3>
<form method="post" action="../aopm/aopm702">
  <input type="hidden" name="save" value="save">
  模块 <select name="moduleid"><%= request.getAttribute("moduleid") %></select><br>
  参数编号 <input type="text" name="parameterid"><br>
  参数值 <input type="text" name="parametername" size="60"><br>
  重要标志 <input type="text" name="importanceflag" size="2" value="1"><br>
  说明 <input type="text" name="description" size="60"><br>
  <input type="submit" value="保存">
</form>
<a href="../aopm/aopm701">返回参数列表</a>
</body>
</html>
