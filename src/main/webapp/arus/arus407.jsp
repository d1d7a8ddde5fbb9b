<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String functionid = (String) request.getAttribute("functionid");
  List recs = ((TrusroleList) request.getAttribute("trusrolelist")).getRecList();
%>
<html>
<head><title>添加功能的角色</title></head>
<body>
<h3>为功能 <%= h(functionid) %> 添加角色</h3>
<form method="post" action="../arus/arus407">
<input type="hidden" name="save" value="save">
<input type="hidden" name="functionid" value="<%= h(functionid) %>">
<table border="1">
<tr><th></th><th>角色ID</th><th>角色名称</th><th>描述</th></tr>
<% for (int i = 0; i < recs.size(); i++) { Trusrole r = (Trusrole) recs.get(i); %>
<tr><td><input type="checkbox" name="check" value="<%= r.getRoleid() %>"></td><td><%= r.getRoleid() %></td><td><%= h(r.getRolename()) %></td><td><%= h(r.getDescription()) %></td></tr>
<% } %>
</table>
<input type="submit" value="添加">
</form>
<a href="../arus/arus406?functionid=<%= URLEncoder.encode(functionid == null ? "" : functionid, "UTF-8") %>">返回</a>
</body>
</html>
