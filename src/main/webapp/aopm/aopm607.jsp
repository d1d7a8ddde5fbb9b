<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%
  TopmfunctionList list = (TopmfunctionList) request.getAttribute("topmfunctionlist");
  String userid = (String) request.getAttribute("userid");
  Vector powerid = (Vector) request.getAttribute("powerid");
%>
<html>
<head><title>添加操作员的功能</title></head>
<body>
<h3>操作员 <%= userid %> 添加功能</h3>
<form method="post" action="../aopm/aopm607">
<input type="hidden" name="save" value="save">
<input type="hidden" name="userid" value="<%= userid %>">
<table border="1">
<tr><th></th><th>模块</th><th>功能编号</th><th>功能名称</th><th>权限</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmfunction f = (Topmfunction) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= f.getFunctionid() %>"></td>
  <td><%= f.getModulename() %></td>
  <td><%= f.getFunctionid() %></td>
  <td><%= f.getFunctionname() %></td>
  <td><% for (int i = 0; i < powerid.size(); i += 2) { %><input type="checkbox" name="powerid<%= f.getFunctionid() %>" value="<%= powerid.get(i) %>"><%= powerid.get(i + 1) %> <% } %></td>
</tr>
<% } %>
</table>
<input type="submit" value="保存">
<a href="../aopm/aopm606?userid=<%= userid %>">返回</a>
</form>
</body>
</html>
