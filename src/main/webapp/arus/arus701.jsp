<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static String u(Object s) throws java.io.UnsupportedEncodingException { return s == null ? "" : URLEncoder.encode(s.toString(), "UTF-8"); }
  static final String[] FIELDS = {"全部", "日志ID", "操作", "备注1", "备注2", "结果", "描述", "模块ID", "模块名称", "类型ID", "类型名称", "用户ID", "用户名"};
%>
<%
  TruslogList list = (TruslogList) request.getAttribute("trusloglist");
  List recs = list.getRecList();
  HashMap s = list.getRecSearch();
  String selectID = (String) s.get("selectID");
  String q = "selectID=" + u(selectID) + "&selectMsg=" + u(s.get("selectMsg")) + "&fromDate=" + u(s.get("fromDate")) + "&toDate=" + u(s.get("toDate"));
  int pages = (list.getRecCount() + list.getPageSize() - 1) / list.getPageSize();
%>
<html>
<head><title>用户日志</title></head>
<body>
<h3>用户日志</h3>
<form method="post" action="../arus/arus701">
  <select name="selectID">
<% for (int i = 0; i < FIELDS.length; i++) { %>    <option value="<%= i %>" <%= String.valueOf(i).equals(selectID) ? "selected" : "" %>><%= FIELDS[i] %></option>
<% } %>  </select>
  <input type="text" name="selectMsg" value="<%= h(s.get("selectMsg")) %>">
  日期 <input type="text" name="fromDate" value="<%= h(s.get("fromDate")) %>" size="10"> 至 <input type="text" name="toDate" value="<%= h(s.get("toDate")) %>" size="10">
  <input type="submit" value="查询">
</form>
<a href="../arus/arus702">新增日志</a> <a href="../arus/arus726">导出昨日及以前的日志</a> <a href="../arus/arus727">备份并删除昨日及以前的日志</a>
<form method="post" action="../arus/arus705">
<table border="1">
<tr><th></th><th>日志ID</th><th>模块</th><th>类型</th><th>用户</th><th>操作</th><th>备注1</th><th>备注2</th><th>结果</th><th>时间</th><th>描述</th><th>操作</th></tr>
<% for (int i = 0; i < recs.size(); i++) { Truslog r = (Truslog) recs.get(i); %>
<tr><td><input type="checkbox" name="check" value="<%= r.getLogid() %>"></td><td><%= r.getLogid() %></td>
<td><%= h(r.getModuleid()) %> <%= h(r.getModulename()) %></td><td><%= h(r.getTypename()) %></td><td><%= h(r.getUsername()) %></td>
<td><%= h(r.getOperation()) %></td><td><%= h(r.getRemark1()) %></td><td><%= h(r.getRemark2()) %></td><td><%= h(r.getResult()) %></td>
<td><%= h(r.getCreatedate()) %></td><td><%= h(r.getDescription()) %></td>
<td><a href="../arus/arus703?logid=<%= r.getLogid() %>">修改</a> <a href="../arus/arus704?logid=<%= r.getLogid() %>">删除</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除所选">
</form>
共 <%= list.getRecCount() %> 条，第 <%= list.getPageNo() %>/<%= pages %> 页
<% if (list.getPageNo() > 1) { %><a href="../arus/arus701?pageNo=<%= list.getPageNo() - 1 %>&<%= q %>">上一页</a><% } %>
<% if (list.getPageNo() < pages) { %><a href="../arus/arus701?pageNo=<%= list.getPageNo() + 1 %>&<%= q %>">下一页</a><% } %>
</body>
</html>
