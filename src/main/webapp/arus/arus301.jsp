<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<% TrusmoduleList list = (TrusmoduleList) request.getAttribute("trusmodulelist"); %>
<html>
<head><title>用户模块</title></head>
<body>
<h3>用户模块</h3>
<a href="../arus/arus302">新增</a>
<form method="post" action="../arus/arus305">
<table border="1">
<tr><th></th><th>模块编号</th><th>模块名称</th><th>上级</th><th>叶子</th><th>实体</th><th>顺序</th><th>状态</th><th>记录日志</th><th>说明</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) { Trusmodule m = (Trusmodule) it.next(); String id = java.net.URLEncoder.encode(m.getModuleid(), "UTF-8"); %>
<tr><td><input type="checkbox" name="check" value="<%= h(m.getModuleid()) %>"></td>
  <td><%= h(m.getModuleid()) %></td>
  <td><% for (int i = 1; i < m.getLevel(); i++) { %>&nbsp;&nbsp;<% } %><%= h(m.getModulename()) %></td>
  <td><%= h(m.getParentid()) %></td><td><%= m.getIsleaf() == 2 ? "是" : "否" %></td><td><%= m.getIsactual() == 2 ? "是" : "否" %></td><td><%= m.getModuleorder() %></td>
  <td><%= m.getStatusid() == 2 ? "正常" : "停用" %></td><td><%= m.getLogflag() == 2 ? "是" : "否" %></td><td><%= h(m.getDescription()) %></td>
  <td><a href="../arus/arus303?moduleid=<%= id %>">修改</a>
  <a href="../arus/arus304?moduleid=<%= id %>">删除</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除所选">
</form>
</body>
</html>
