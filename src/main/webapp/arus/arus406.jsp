<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String functionid = (String) request.getAttribute("functionid");
  String f = "functionid=" + URLEncoder.encode(functionid == null ? "" : functionid, "UTF-8");
  List recs = ((TrusrolefunctionList) request.getAttribute("trusrolefunctionlist")).getRecList();
%>
<html>
<head><title>功能的角色</title></head>
<body>
<h3>功能 <%= h(functionid) %> 的角色</h3>
<a href="../arus/arus407?<%= f %>">添加角色</a> <a href="../arus/arus401">返回功能列表</a>
<form method="post" action="../arus/arus409">
<input type="hidden" name="functionid" value="<%= h(functionid) %>">
<table border="1">
<tr><th></th><th>角色ID</th><th>角色名称</th><th>操作</th></tr>
<% for (int i = 0; i < recs.size(); i++) { Trusrolefunction r = (Trusrolefunction) recs.get(i); %>
<tr><td><input type="checkbox" name="check" value="<%= r.getRoleid() %>"></td><td><%= r.getRoleid() %></td><td><%= h(r.getRolename()) %></td>
<td><a href="../arus/arus408?<%= f %>&roleid=<%= r.getRoleid() %>">删除</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除所选">
</form>
</body>
</html>
