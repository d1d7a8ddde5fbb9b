<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>新增用户功能</title></head>
<body>
<h3>新增用户功能</h3>
<form method="post" action="../arus/arus402b" enctype="multipart/form-data" accept-charset="GB2312">
  功能ID <input type="text" name="functionid" maxlength="10"><br>
  功能名称 <input type="text" name="functionname"><br>
  模块 <select name="moduleid"><%= request.getAttribute("moduleid") %></select><br>
  URL <input type="text" name="url"><br>
  文件 <input type="file" name="filename"><br>
  描述 <input type="text" name="description"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arus401">返回</a>
</body>
</html>
