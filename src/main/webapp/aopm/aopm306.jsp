<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%
  TopmuserfunctionList list = (TopmuserfunctionList) request.getAttribute("topmuserfunctionlist");
  String functionid = (String) request.getAttribute("functionid");
  Vector powerid = (Vector) request.getAttribute("powerid");
%>
<html>
<head><title>功能的操作员</title></head>
<body>
<h3>功能 <%= functionid %> 的操作员</h3>
<form method="post" action="../aopm/aopm309">
<input type="hidden" name="functionid" value="<%= functionid %>">
<table border="1">
<tr><th></th><th>操作员</th><th>权限</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmuserfunction uf = (Topmuserfunction) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= uf.getUserid() %>"></td>
  <td><%= uf.getUsername() %></td>
  <td><% for (int i = 0; i < powerid.size(); i += 2) {
           if ((uf.getPowerid() & Integer.parseInt((String) powerid.get(i))) != 0) { %><%= powerid.get(i + 1) %> <% } } %></td>
  <td><a href="../aopm/aopm308?functionid=<%= functionid %>&userid=<%= uf.getUserid() %>" onclick="return confirm('确定删除？')">删除</a></td>
</tr>
<% } %>
</table>
<input type="submit" value="删除所选" onclick="return confirm('确定删除所选操作员？')">
<a href="../aopm/aopm307?functionid=<%= functionid %>">添加操作员</a>
<a href="../aopm/aopm301">返回功能列表</a>
</form>
</body>
</html>
