<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<% String backPage = (String) request.getAttribute("_backPage"); %>
<html>
<head><title>操作员登录</title></head>
<body>
<h3>操作员登录</h3>
<form method="post" action="<%= request.getContextPath() %>/aadm/aadm201">
  <input type="hidden" name="_backPage" value="<%= backPage == null ? "" : backPage %>">
  <input type="hidden" name="_errorPage" value="">
  登录名 <input type="text" name="loginname"><br>
  密码 <input type="password" name="password"><br>
  验证码 <input type="text" name="verify" size="4">
  <iframe src="<%= request.getContextPath() %>/verify.jsp" width="60" height="30" frameborder="0" scrolling="no"></iframe><br>
  <input type="submit" value="登录">
</form>
<a href="<%= request.getContextPath() %>/index.htm">用户站点</a>
</body>
</html>
