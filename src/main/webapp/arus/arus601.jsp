<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static String u(String s) throws java.io.UnsupportedEncodingException { return s == null ? "" : URLEncoder.encode(s, "UTF-8"); }
%>
<%
  TrusparameterList list = (TrusparameterList) request.getAttribute("trusparameterlist");
  List recs = list.getRecList();
  String selectID = (String) list.getRecSearch().get("selectID");
  String selectMsg = (String) list.getRecSearch().get("selectMsg");
  String q = "selectID=" + u(selectID) + "&selectMsg=" + u(selectMsg);
  int pages = (list.getRecCount() + list.getPageSize() - 1) / list.getPageSize();
%>
<html>
<head><title>用户参数</title></head>
<body>
<h3>用户参数</h3>
<form method="post" action="../arus/arus601">
  <select name="selectID">
    <option value="0">全部</option>
    <option value="1" <%= "1".equals(selectID) ? "selected" : "" %>>参数ID</option>
    <option value="2" <%= "2".equals(selectID) ? "selected" : "" %>>模块ID</option>
  </select>
  <input type="text" name="selectMsg" value="<%= h(selectMsg) %>">
  <input type="submit" value="查询">
</form>
<a href="../arus/arus602">新增参数</a> <a href="../arus/arus626">刷新前台参数</a>
<form method="post" action="../arus/arus605">
<table border="1">
<tr><th></th><th>参数ID</th><th>模块</th><th>参数值</th><th>重要标志</th><th>描述</th><th>操作</th></tr>
<% for (int i = 0; i < recs.size(); i++) { Trusparameter r = (Trusparameter) recs.get(i);
     String k = "parameterid=" + u(r.getParameterid()) + "&moduleid=" + u(r.getModuleid()); %>
<tr><td><input type="checkbox" name="check" value="<%= h(r.getParameterid()) %>"></td>
<td><%= h(r.getParameterid()) %></td><td><%= h(r.getModuleid()) %> <%= h(r.getModulename()) %></td><td><%= h(r.getParametername()) %></td>
<td><%= r.getImportanceflag() %></td><td><%= h(r.getDescription()) %></td>
<td><a href="../arus/arus603?<%= k %>">修改</a> <a href="../arus/arus604?<%= k %>">删除</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除所选">
</form>
共 <%= list.getRecCount() %> 条，第 <%= list.getPageNo() %>/<%= pages %> 页
<% if (list.getPageNo() > 1) { %><a href="../arus/arus601?pageNo=<%= list.getPageNo() - 1 %>&<%= q %>">上一页</a><% } %>
<% if (list.getPageNo() < pages) { %><a href="../arus/arus601?pageNo=<%= list.getPageNo() + 1 %>&<%= q %>">下一页</a><% } %>
</body>
</html>
