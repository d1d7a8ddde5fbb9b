<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%
  TopmuserroleList list = (TopmuserroleList) request.getAttribute("topmuserrolelist");
  String userid = (String) request.getAttribute("userid");
%>
<html>
<head><title>操作员的角色</title></head>
<body>
<h3>操作员 <%= userid %> 的角色</h3>
<form method="post" action="../aopm/aopm617">
<input type="hidden" name="userid" value="<%= userid %>">
<table border="1">
<tr><th></th><th>角色编号</th><th>角色名称</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmuserrole ur = (Topmuserrole) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= ur.getRoleid() %>"></td>
  <td><%= ur.getRoleid() %></td>
  <td><%= ur.getRolename() %></td>
  <td><a href="../aopm/aopm616?userid=<%= userid %>&roleid=<%= ur.getRoleid() %>" onclick="return confirm('确定删除？')">删除</a></td>
</tr>
<% } %>
</table>
<input type="submit" value="删除所选" onclick="return confirm('确定删除所选角色？')">
<a href="../aopm/aopm615?userid=<%= userid %>">添加角色</a>
<a href="../aopm/aopm601">返回操作员列表</a>
</form>
</body>
</html>
