<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%
  TopmrolefunctionList list = (TopmrolefunctionList) request.getAttribute("topmrolefunctionlist");
  String roleid = (String) request.getAttribute("roleid");
  Vector powerid = (Vector) request.getAttribute("powerid");
%>
<html>
<head><title>角色的功能</title></head>
<body>
<h3>角色 <%= roleid %> 的功能</h3>
<form method="post" action="../aopm/aopm513">
<input type="hidden" name="roleid" value="<%= roleid %>">
<table border="1">
<tr><th></th><th>模块</th><th>功能</th><th>权限</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmrolefunction rf = (Topmrolefunction) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= rf.getFunctionid() %>"></td>
  <td><%= rf.getModulename() == null ? "" : rf.getModulename() %></td>
  <td><%= rf.getFunctionname() %></td>
  <td><% for (int i = 0; i < powerid.size(); i += 2) {
           if ((rf.getPowerid() & Integer.parseInt((String) powerid.get(i))) != 0) { %><%= powerid.get(i + 1) %> <% } } %></td>
  <td><a href="../aopm/aopm512?roleid=<%= roleid %>&functionid=<%= rf.getFunctionid() %>" onclick="return confirm('确定删除？')">删除</a></td>
</tr>
<% } %>
</table>
<input type="submit" value="删除所选" onclick="return confirm('确定删除所选功能？')">
<a href="../aopm/aopm511?roleid=<%= roleid %>">添加功能</a>
<a href="../aopm/aopm501">返回角色列表</a>
</form>
</body>
</html>
