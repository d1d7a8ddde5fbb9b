<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>新增用户角色</title></head>
<body>
<h3>新增用户角色</h3>
<form method="post" action="../arus/arus502">
  <input type="hidden" name="save" value="save">
  角色名称 <input type="text" name="rolename"><br>
  状态 <select name="statusid"><option value="2">正常</option><option value="1">停用</option></select><br>
  描述 <input type="text" name="description"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arus501">返回</a>
</body>
</html>
