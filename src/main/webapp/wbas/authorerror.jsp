<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>权限不足</title></head>
<body>
<p>authorerror：您没有此项操作的权限。</p>
<a href="../index.htm">首页</a>
</body>
</html>
