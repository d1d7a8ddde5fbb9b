<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>系统错误</title></head>
<body>
<p>系统错误：<%= request.getAttribute("_error") == null ? "" : request.getAttribute("_error") %></p>
<a href="../index.htm">首页</a>
</body>
</html>
