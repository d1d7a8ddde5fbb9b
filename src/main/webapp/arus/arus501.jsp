<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static String u(Object s) throws java.io.UnsupportedEncodingException { return s == null ? "" : URLEncoder.encode(s.toString(), "UTF-8"); }
%>
<%
  TrusroleList list = (TrusroleList) request.getAttribute("trusrolelist");
  List recs = list.getRecList();
  HashMap s = list.getRecSearch();
  String selectID = (String) s.get("selectID");
  String q = "selectID=" + u(selectID) + "&selectMsg=" + u(s.get("selectMsg")) + "&fromDate=" + u(s.get("fromDate")) + "&toDate=" + u(s.get("toDate"));
  int pages = (list.getRecCount() + list.getPageSize() - 1) / list.getPageSize();
%>
<html>
<head><title>用户角色</title></head>
<body>
<h3>用户角色</h3>
<form method="post" action="../arus/arus501">
  <select name="selectID">
    <option value="0">全部</option>
    <option value="1" <%= "1".equals(selectID) ? "selected" : "" %>>角色ID</option>
  </select>
  <input type="text" name="selectMsg" value="<%= h(s.get("selectMsg")) %>">
  创建日期 <input type="text" name="fromDate" value="<%= h(s.get("fromDate")) %>" size="10"> 至 <input type="text" name="toDate" value="<%= h(s.get("toDate")) %>" size="10">
  <input type="submit" value="查询">
</form>
<a href="../arus/arus502">新增角色</a>
<form method="post" action="../arus/arus505">
<table border="1">
<tr><th></th><th>角色ID</th><th>角色名称</th><th>状态</th><th>创建时间</th><th>描述</th><th>操作</th></tr>
<% for (int i = 0; i < recs.size(); i++) { Trusrole r = (Trusrole) recs.get(i); %>
<tr><td><input type="checkbox" name="check" value="<%= r.getRoleid() %>"></td>
<td><%= r.getRoleid() %></td><td><%= h(r.getRolename()) %></td><td><%= r.getStatusid() == 2 ? "正常" : "停用" %></td>
<td><%= h(r.getCreatedate()) %></td><td><%= h(r.getDescription()) %></td>
<td><a href="../arus/arus503?roleid=<%= r.getRoleid() %>">修改</a> <a href="../arus/arus504?roleid=<%= r.getRoleid() %>">删除</a> <a href="../arus/arus506?roleid=<%= r.getRoleid() %>">功能</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除所选">
</form>
共 <%= list.getRecCount() %> 条，第 <%= list.getPageNo() %>/<%= pages %> 页
<% if (list.getPageNo() > 1) { %><a href="../arus/arus501?pageNo=<%= list.getPageNo() - 1 %>&<%= q %>">上一页</a><% } %>
<% if (list.getPageNo() < pages) { %><a href="../arus/arus501?pageNo=<%= list.getPageNo() + 1 %>&<%= q %>">下一页</a><% } %>
</body>
</html>
