<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.operator.*" %>
<%
  TopmcorporationList list = (TopmcorporationList) request.getAttribute("topmcorporationlist");
  String userid = (String) request.getAttribute("userid");
%>
<html>
<head><title>添加操作员的组织</title></head>
<body>
<h3>操作员 <%= userid %> 添加组织</h3>
<form method="post" action="../aopm/aopm611">
<input type="hidden" name="save" value="save">
<input type="hidden" name="userid" value="<%= userid %>">
<table border="1">
<tr><th></th><th>组织编号</th><th>组织名称</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmcorporation c = (Topmcorporation) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= c.getCorporationid() %>"></td>
  <td><%= c.getCorporationid() %></td>
  <td><%= c.getCorporationname() %></td>
</tr>
<% } %>
</table>
<input type="submit" value="保存">
<a href="../aopm/aopm610?userid=<%= userid %>">返回</a>
</form>
</body>
</html>
