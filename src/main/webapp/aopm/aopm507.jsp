<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%
  TopmuserList list = (TopmuserList) request.getAttribute("topmuserlist");
  String roleid = (String) request.getAttribute("roleid");
%>
<html>
<head><title>添加角色的操作员</title></head>
<body>
<h3>角色 <%= roleid %> 添加操作员</h3>
<form method="post" action="../aopm/aopm507">
<input type="hidden" name="save" value="save">
<input type="hidden" name="roleid" value="<%= roleid %>">
<table border="1">
<tr><th></th><th>操作员</th><th>登录名</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmuser u = (Topmuser) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= u.getUserid() %>"></td>
  <td><%= u.getUsername() %></td>
  <td><%= u.getLoginname() %></td>
</tr>
<% } %>
</table>
<input type="submit" value="保存">
<a href="../aopm/aopm506?roleid=<%= roleid %>">返回</a>
</form>
</body>
</html>
