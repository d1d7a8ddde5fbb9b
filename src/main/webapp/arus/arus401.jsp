<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static String u(String s) throws java.io.UnsupportedEncodingException { return s == null ? "" : URLEncoder.encode(s, "UTF-8"); }
%>
<%
  TrusfunctionList list = (TrusfunctionList) request.getAttribute("trusfunctionlist");
  List recs = list.getRecList();
  String selectID = (String) list.getRecSearch().get("selectID");
  String selectMsg = (String) list.getRecSearch().get("selectMsg");
  String q = "selectID=" + u(selectID) + "&selectMsg=" + u(selectMsg);
  int pages = (list.getRecCount() + list.getPageSize() - 1) / list.getPageSize();
%>
<html>
<head><title>用户功能</title></head>
<body>
<h3>用户功能</h3>
<form method="post" action="../arus/arus401">
  <select name="selectID">
    <option value="0">全部</option>
    <option value="1" <%= "1".equals(selectID) ? "selected" : "" %>>功能ID</option>
  </select>
  <input type="text" name="selectMsg" value="<%= h(selectMsg) %>">
  <input type="submit" value="查询">
</form>
<a href="../arus/arus402a">新增功能</a>
<form method="post" action="../arus/arus405">
<table border="1">
<tr><th></th><th>功能ID</th><th>功能名称</th><th>模块</th><th>URL</th><th>文件</th><th>描述</th><th>操作</th></tr>
<% for (int i = 0; i < recs.size(); i++) { Trusfunction r = (Trusfunction) recs.get(i); String id = u(r.getFunctionid()); %>
<tr><td><input type="checkbox" name="check" value="<%= h(r.getFunctionid()) %>"></td>
<td><%= h(r.getFunctionid()) %></td><td><%= h(r.getFunctionname()) %></td><td><%= h(r.getModulename()) %></td>
<td><%= h(r.getUrl()) %></td><td><%= h(r.getFilename()) %></td><td><%= h(r.getDescription()) %></td>
<td><a href="../arus/arus403a?functionid=<%= id %>">修改</a> <a href="../arus/arus404?functionid=<%= id %>">删除</a> <a href="../arus/arus406?functionid=<%= id %>">角色</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除所选">
</form>
共 <%= list.getRecCount() %> 条，第 <%= list.getPageNo() %>/<%= pages %> 页
<% if (list.getPageNo() > 1) { %><a href="../arus/arus401?pageNo=<%= list.getPageNo() - 1 %>&<%= q %>">上一页</a><% } %>
<% if (list.getPageNo() < pages) { %><a href="../arus/arus401?pageNo=<%= list.getPageNo() + 1 %>&<%= q %>">下一页</a><% } %>
</body>
</html>
