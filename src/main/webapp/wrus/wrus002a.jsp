<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>用户注册</title></head>
<body>
<h3>用户注册</h3>
<form method="post" action="../wrus/wrus002b">
  用户类型
  <input type="radio" name="userType" value="Y" checked>手机用户（验证码发到手机）
  <input type="radio" name="userType" value="N">普通用户<br>
  登录名 <input type="text" name="loginName">（手机用户可不填，以手机号码登录）<br>
  手机号码 <input type="text" name="mobileNo">（手机用户必填）<br>
  <input type="submit" value="下一步">
</form>
<a href="../index.htm">首页</a>
</body>
</html>
