<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%
  TopmuserfunctionList list = (TopmuserfunctionList) request.getAttribute("topmuserfunctionlist");
  String userid = (String) request.getAttribute("userid");
  Vector powerid = (Vector) request.getAttribute("powerid");
%>
<html>
<head><title>操作员的功能</title></head>
<body>
<h3>操作员 <%= userid %> 的功能</h3>
<form method="post" action="../aopm/aopm609">
<input type="hidden" name="userid" value="<%= userid %>">
<table border="1">
<tr><th></th><th>模块</th><th>功能编号</th><th>功能名称</th><th>权限</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmuserfunction uf = (Topmuserfunction) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= uf.getFunctionid() %>"></td>
  <td><%= uf.getModulename() %></td>
  <td><%= uf.getFunctionid() %></td>
  <td><%= uf.getFunctionname() %></td>
  <td><% for (int i = 0; i < powerid.size(); i += 2) {
           if ((uf.getPowerid() & Integer.parseInt((String) powerid.get(i))) != 0) { %><%= powerid.get(i + 1) %> <% } } %></td>
  <td><a href="../aopm/aopm608?userid=<%= userid %>&functionid=<%= uf.getFunctionid() %>" onclick="return confirm('确定删除？')">删除</a></td>
</tr>
<% } %>
</table>
<input type="submit" value="删除所选" onclick="return confirm('确定删除所选功能？')">
<a href="../aopm/aopm607?userid=<%= userid %>">添加功能</a>
<a href="../aopm/aopm601">返回操作员列表</a>
</form>
</body>
</html>
