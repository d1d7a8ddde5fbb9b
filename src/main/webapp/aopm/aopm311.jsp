<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%
  TopmroleList list = (TopmroleList) request.getAttribute("topmrolelist");
  String functionid = (String) request.getAttribute("functionid");
  Vector powerid = (Vector) request.getAttribute("powerid");
%>
<html>
<head><title>添加功能的角色</title></head>
<body>
<h3>功能 <%= functionid %> 添加角色</h3>
<form method="post" action="../aopm/aopm311">
<input type="hidden" name="save" value="save">
<input type="hidden" name="functionid" value="<%= functionid %>">
<table border="1">
<tr><th></th><th>角色</th><th>说明</th><th>权限</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmrole r = (Topmrole) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= r.getRoleid() %>"></td>
  <td><%= r.getRolename() %></td>
  <td><%= r.getDescription() == null ? "" : r.getDescription() %></td>
  <td><% for (int i = 0; i < powerid.size(); i += 2) { %><input type="checkbox" name="powerid<%= r.getRoleid() %>" value="<%= powerid.get(i) %>"><%= powerid.get(i + 1) %> <% } %></td>
</tr>
<% } %>
</table>
<input type="submit" value="保存">
<a href="../aopm/aopm310?functionid=<%= functionid %>">返回</a>
</form>
</body>
</html>
