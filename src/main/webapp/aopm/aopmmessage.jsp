<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<% String returnPage = (String) request.getAttribute("returnPage"); %>
<html>
<head><title>信息</title></head>
<body>
<p class="message"><%= request.getAttribute("messageID") == null ? "" : request.getAttribute("messageID") %></p>
<% if (returnPage != null) { %><a href="<%= returnPage %>">返回</a><% } %>
</body>
</html>
