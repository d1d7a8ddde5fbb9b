<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%
  TopmroleList list = (TopmroleList) request.getAttribute("topmrolelist");
  String userid = (String) request.getAttribute("userid");
%>
<html>
<head><title>添加操作员的角色</title></head>
<body>
<h3>操作员 <%= userid %> 添加角色</h3>
<form method="post" action="../aopm/aopm615">
<input type="hidden" name="save" value="save">
<input type="hidden" name="userid" value="<%= userid %>">
<table border="1">
<tr><th></th><th>角色编号</th><th>角色名称</th><th>说明</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmrole r = (Topmrole) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= r.getRoleid() %>"></td>
  <td><%= r.getRoleid() %></td>
  <td><%= r.getRolename() %></td>
  <td><%= r.getDescription() == null ? "" : r.getDescription() %></td>
</tr>
<% } %>
</table>
<input type="submit" value="保存">
<a href="../aopm/aopm614?userid=<%= userid %>">返回</a>
</form>
</body>
</html>
