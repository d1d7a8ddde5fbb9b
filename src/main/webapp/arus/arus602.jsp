<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>新增用户参数</title></head>
<body>
<h3>新增用户参数</h3>
<form method="post" action="../arus/arus602">
  <input type="hidden" name="save" value="save">
  参数ID <input type="text" name="parameterid"><br>
  模块 <select name="moduleid"><%= request.getAttribute("moduleid") %></select><br>
  参数值 <input type="text" name="parametername"><br>
  重要标志 <input type="text" name="importanceflag" value="1" size="2"><br>
  描述 <input type="text" name="description"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arus601">返回</a>
</body>
</html>
