<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%
  TopmrolefunctionList list = (TopmrolefunctionList) request.getAttribute("topmrolefunctionlist");
  String functionid = (String) request.getAttribute("functionid");
  Vector powerid = (Vector) request.getAttribute("powerid");
%>
<html>
<head><title>功能的角色</title></head>
<body>
<h3>功能 <%= functionid %> 的角色</h3>
<form method="post" action="../aopm/aopm313">
<input type="hidden" name="functionid" value="<%= functionid %>">
<table border="1">
<tr><th></th><th>角色</th><th>权限</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmrolefunction rf = (Topmrolefunction) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= rf.getRoleid() %>"></td>
  <td><%= rf.getRolename() %></td>
  <td><% for (int i = 0; i < powerid.size(); i += 2) {
           if ((rf.getPowerid() & Integer.parseInt((String) powerid.get(i))) != 0) { %><%= powerid.get(i + 1) %> <% } } %></td>
  <td><a href="../aopm/aopm312?functionid=<%= functionid %>&roleid=<%= rf.getRoleid() %>" onclick="return confirm('确定删除？')">删除</a></td>
</tr>
<% } %>
</table>
<input type="submit" value="删除所选" onclick="return confirm('确定删除所选角色？')">
<a href="../aopm/aopm311?functionid=<%= functionid %>">添加角色</a>
<a href="../aopm/aopm301">返回功能列表</a>
</form>
</body>
</html>
