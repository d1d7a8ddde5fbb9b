<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%
  TopmuserroleList list = (TopmuserroleList) request.getAttribute("topmuserrolelist");
  String roleid = (String) request.getAttribute("roleid");
%>
<html>
<head><title>角色的操作员</title></head>
<body>
<h3>角色 <%= roleid %> 的操作员</h3>
<form method="post" action="../aopm/aopm509">
<input type="hidden" name="roleid" value="<%= roleid %>">
<table border="1">
<tr><th></th><th>操作员</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmuserrole ur = (Topmuserrole) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= ur.getUserid() %>"></td>
  <td><%= ur.getUsername() %></td>
  <td><a href="../aopm/aopm508?roleid=<%= roleid %>&userid=<%= ur.getUserid() %>" onclick="return confirm('确定删除？')">删除</a></td>
</tr>
<% } %>
</table>
<input type="submit" value="删除所选" onclick="return confirm('确定删除所选操作员？')">
<a href="../aopm/aopm507?roleid=<%= roleid %>">添加操作员</a>
<a href="../aopm/aopm501">返回角色列表</a>
</form>
</body>
</html>
