<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>新增功能</title></head>
<body>
<h3>新增功能</h3>
<form method="post" action="../aopm/aopm302b" enctype="multipart/form-data" accept-charset="GB2312">
  功能编号 <input type="text" name="functionid"><br>
  所属模块 <select name="moduleid"><%= request.getAttribute("moduleid") %></select><br>
  功能名称 <input type="text" name="functionname"><br>
  URL <input type="text" name="url"><br>
  图片 <input type="file" name="filename"><br>
  说明 <input type="text" name="description"><br>
  <input type="submit" value="保存">
</form>
<a href="../aopm/aopm301">返回</a>
</body>
</html>
