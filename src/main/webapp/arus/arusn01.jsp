<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  TrususerdependencyList list = (TrususerdependencyList) request.getAttribute("trususerdependencylist");
  HashMap s = list.getRecSearch();
  String query = "selectID=" + s.get("selectID") + "&selectMsg=" + URLEncoder.encode((String) s.get("selectMsg"), "UTF-8");
  int pages = Math.max(1, (list.getRecCount() + list.getPageSize() - 1) / list.getPageSize());
%>
<html>
<head><title>用户扩展字段</title></head>
<body>
<h3>用户扩展字段</h3>
<form method="get" action="../arus/arusn01">
  <select name="selectID"><option value="0">不限</option><option value="1"<%= "1".equals(s.get("selectID")) ? " selected" : "" %>>编号</option></select>
  <input type="text" name="selectMsg" value="<%= h(s.get("selectMsg")) %>">
  <input type="submit" value="查询">
</form>
<a href="../arus/arusn02">新增</a>
<form method="post" action="../arus/arusn05">
<table border="1">
<tr><th></th><th>编号</th><th>用户</th><th>字段名</th><th>字段值</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) { Trususerdependency d = (Trususerdependency) it.next(); %>
<tr><td><input type="checkbox" name="check" value="<%= d.getUserdependencyid() %>"></td>
  <td><%= d.getUserdependencyid() %></td><td><%= h(d.getUsername()) %></td><td><%= h(d.getFieldname()) %></td><td><%= h(d.getFieldvalue()) %></td>
  <td><a href="../arus/arusn03?userdependencyid=<%= d.getUserdependencyid() %>">修改</a>
  <a href="../arus/arusn04?userdependencyid=<%= d.getUserdependencyid() %>">删除</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除所选">
</form>
共 <%= list.getRecCount() %> 条，第 <%= list.getPageNo() %>/<%= pages %> 页
<% if (list.getPageNo() > 1) { %><a href="../arus/arusn01?<%= query %>&pageNo=<%= list.getPageNo() - 1 %>">上一页</a><% } %>
<% if (list.getPageNo() < pages) { %><a href="../arus/arusn01?<%= query %>&pageNo=<%= list.getPageNo() + 1 %>">下一页</a><% } %>
</body>
</html>
