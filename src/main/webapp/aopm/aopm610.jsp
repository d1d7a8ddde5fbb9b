<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%
  TopmusercorporationList list = (TopmusercorporationList) request.getAttribute("topmusercorporationlist");
  String userid = (String) request.getAttribute("userid");
%>
<html>
<head><title>操作员的组织</title></head>
<body>
<h3>操作员 <%= userid %> 可管理的组织</h3>
<form method="post" action="../aopm/aopm613">
<input type="hidden" name="userid" value="<%= userid %>">
<table border="1">
<tr><th></th><th>组织编号</th><th>组织名称</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmusercorporation uc = (Topmusercorporation) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= uc.getCorporationid() %>"></td>
  <td><%= uc.getCorporationid() %></td>
  <td><%= uc.getCorporationname() %></td>
  <td><a href="../aopm/aopm612?userid=<%= userid %>&corporationid=<%= uc.getCorporationid() %>" onclick="return confirm('确定删除？')">删除</a></td>
</tr>
<% } %>
</table>
<input type="submit" value="删除所选" onclick="return confirm('确定删除所选组织？')">
<a href="../aopm/aopm611?userid=<%= userid %>">添加组织</a>
<a href="../aopm/aopm601">返回操作员列表</a>
</form>
</body>
</html>
