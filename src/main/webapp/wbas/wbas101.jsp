<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>修改密码</title></head>
<body>
<h3>修改密码</h3>
<form method="post" action="../wbas/wbas101">
  <input type="hidden" name="save" value="save">
  原密码 <input type="password" name="oldpassword"><br>
  新密码 <input type="password" name="password"><br>
  确认密码 <input type="password" name="fixpassword"><br>
  <input type="submit" value="保存">
</form>
</body>
</html>
