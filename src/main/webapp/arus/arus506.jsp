<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String roleid = (String) request.getAttribute("roleid");
  List recs = ((TrusrolefunctionList) request.getAttribute("trusrolefunctionlist")).getRecList();
%>
<html>
<head><title>角色的功能</title></head>
<body>
<h3>角色 <%= h(roleid) %> 的功能</h3>
<a href="../arus/arus507?roleid=<%= h(roleid) %>">添加功能</a> <a href="../arus/arus501">返回角色列表</a>
<form method="post" action="../arus/arus509">
<input type="hidden" name="roleid" value="<%= h(roleid) %>">
<table border="1">
<tr><th></th><th>功能ID</th><th>功能名称</th><th>模块</th><th>操作</th></tr>
<% for (int i = 0; i < recs.size(); i++) { Trusrolefunction r = (Trusrolefunction) recs.get(i); %>
<tr><td><input type="checkbox" name="check" value="<%= h(r.getFunctionid()) %>"></td><td><%= h(r.getFunctionid()) %></td><td><%= h(r.getFunctionname()) %></td><td><%= h(r.getModulename()) %></td>
<td><a href="../arus/arus508?roleid=<%= h(roleid) %>&functionid=<%= URLEncoder.encode(r.getFunctionid(), "UTF-8") %>">删除</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除所选">
</form>
</body>
</html>
