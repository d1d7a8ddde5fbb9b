<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>用户注册</title></head>
<body>
<h3>用户注册</h3>
<p>验证码已发送到手机 <%= session.getAttribute("_mobileNo") == null ? "" : session.getAttribute("_mobileNo") %>，它也是您的初始密码。</p>
<form method="post" action="../wrus/wrus002c">
  验证码 <input type="text" name="mobileNoPassword"><br>
  <input type="submit" value="下一步">
</form>
<a href="../wrus/wrus002a">重新注册</a>
</body>
</html>
