<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>退出</title></head>
<body>
<p>您已退出系统。</p>
<a href="<%= request.getContextPath() %>/aadm/passivelogon.jsp">重新登录</a>
</body>
</html>
