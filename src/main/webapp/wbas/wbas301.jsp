<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>取回密码</title></head>
<body>
<h3>取回密码</h3>
<form method="post" action="../wbas/wbas301">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="searchtype" value="Y">
  登录名 <input type="text" name="loginname"><br>
  电子邮件 <input type="text" name="email"><br>
  <input type="submit" value="发送到邮箱">
</form>
<form method="post" action="../wbas/wbas301">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="searchtype" value="N">
  登录名 <input type="text" name="loginname1"><br>
  手机号码 <input type="text" name="mobileno"><br>
  <input type="submit" value="发送到手机">
</form>
<a href="../index.htm">首页</a>
</body>
</html>
