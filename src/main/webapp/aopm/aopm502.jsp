<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>新增角色</title></head>
<body>
<h3>新增角色</h3>
<form method="post" action="../aopm/aopm502">
  <input type="hidden" name="save" value="save">
  角色名称 <input type="text" name="rolename"><br>
  状态 <select name="statusid"><option value="2">有效</option><option value="1">无效</option></select><br>
  说明 <input type="text" name="description"><br>
  <input type="submit" value="保存">
</form>
<a href="../aopm/aopm501">返回</a>
</body>
</html>
