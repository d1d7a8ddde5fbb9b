<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%
  TopmuserList list = (TopmuserList) request.getAttribute("topmuserlist");
  String functionid = (String) request.getAttribute("functionid");
  Vector powerid = (Vector) request.getAttribute("powerid");
%>
<html>
<head><title>添加功能的操作员</title></head>
<body>
<h3>功能 <%= functionid %> 添加操作员</h3>
<form method="post" action="../aopm/aopm307">
<input type="hidden" name="save" value="save">
<input type="hidden" name="functionid" value="<%= functionid %>">
<table border="1">
<tr><th></th><th>操作员</th><th>登录名</th><th>权限</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmuser u = (Topmuser) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= u.getUserid() %>"></td>
  <td><%= u.getUsername() %></td>
  <td><%= u.getLoginname() %></td>
  <td><% for (int i = 0; i < powerid.size(); i += 2) { %><input type="checkbox" name="powerid<%= u.getUserid() %>" value="<%= powerid.get(i) %>"><%= powerid.get(i + 1) %> <% } %></td>
</tr>
<% } %>
</table>
<input type="submit" value="保存">
<a href="../aopm/aopm306?functionid=<%= functionid %>">返回</a>
</form>
</body>
</html>
