<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<% String backPage = (String) request.getAttribute("_backPage"); %>
<html>
<head><title>用户登录</title></head>
<body>
<h3>用户登录</h3>
<form method="post" action="../wbas/wbas201">
  <input type="hidden" name="_backPage" value="<%= backPage == null ? "" : backPage %>">
  登录名 <input type="text" name="_loginname"><br>
  密码 <input type="password" name="_password"><br>
  <input type="submit" value="登录">
</form>
<a href="../wrus/wrus002a">注册</a>
<a href="../wbas/wbas301">取回密码</a>
<a href="../index.htm">首页</a>
</body>
</html>
