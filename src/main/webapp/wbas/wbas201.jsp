<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.Trususer" %>
<% Trususer user = (Trususer) session.getAttribute("_currentUser1"); %>
<html>
<head><title>用户中心</title></head>
<body>
<h3>欢迎您，<%= user == null ? "" : user.getLoginname() %></h3>
<a href="../wrus/wrus003">个人资料</a><br>
<a href="../wbas/wbas101">修改密码</a><br>
<a href="../wbas/wbas103">退出</a><br>
<a href="../wrus/wrus004" onclick="return confirm('确定删除您的帐号？')">删除帐号</a><br>
<a href="../index.htm">首页</a>
</body>
</html>
