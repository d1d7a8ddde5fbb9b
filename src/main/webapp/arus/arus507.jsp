<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String roleid = (String) request.getAttribute("roleid");
  List recs = ((TrusfunctionList) request.getAttribute("trusfunctionlist")).getRecList();
%>
<html>
<head><title>添加角色的功能</title></head>
<body>
<h3>为角色 <%= h(roleid) %> 添加功能</h3>
<form method="post" action="../arus/arus507">
<input type="hidden" name="save" value="save">
<input type="hidden" name="roleid" value="<%= h(roleid) %>">
<table border="1">
<tr><th></th><th>功能ID</th><th>功能名称</th><th>模块</th><th>描述</th></tr>
<% for (int i = 0; i < recs.size(); i++) { Trusfunction r = (Trusfunction) recs.get(i); %>
<tr><td><input type="checkbox" name="check" value="<%= h(r.getFunctionid()) %>"></td><td><%= h(r.getFunctionid()) %></td><td><%= h(r.getFunctionname()) %></td><td><%= h(r.getModulename()) %></td><td><%= h(r.getDescription()) %></td></tr>
<% } %>
</table>
<input type="submit" value="添加">
</form>
<a href="../arus/arus506?roleid=<%= h(roleid) %>">返回</a>
</body>
</html>
