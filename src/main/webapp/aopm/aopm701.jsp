<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.operator.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static String u(String s) throws java.io.UnsupportedEncodingException {
    return s == null ? "" : URLEncoder.encode(s, "UTF-8");
  }
%>
<%
  TopmparameterList list = (TopmparameterList) request.getAttribute("topmparameterlist");
  HashMap recSearch = list.getRecSearch();
  String selectID = (String) recSearch.get("selectID");
  String selectMsg = (String) recSearch.get("selectMsg");
  String query = "&selectID=" + selectID + "&selectMsg=" + u(selectMsg);
  int pages = (list.getRecCount() + list.getPageSize() - 1) / list.getPageSize();
%>
<html>
<head><title>参数管理</title></head>
<body>
<h3>参数管理</h3>
<form method="get" action="../aopm/aopm701">
  <select name="selectID">
    <option value="0">全部</option>
    <option value="1" <%= "1".equals(selectID) ? "selected" : "" %>>参数编号</option>
    <option value="2" <%= "2".equals(selectID) ? "selected" : "" %>>模块编号</option>
  </select>
  <input type="text" name="selectMsg" value="<%= h(selectMsg) %>">
  <input type="submit" value="查询">
</form>
<form method="post" action="../aopm/aopm705">
<table border="1">
<tr><th></th><th>模块</th><th>参数编号</th><th>参数值</th><th>重要标志</th><th>说明</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmparameter p = (Topmparameter) it.next();
     String id = "parameterid=" + u(p.getParameterid()) + "&moduleid=" + u(p.getModuleid()); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= h(p.getParameterid()) %>"></td>
  <td><%= h(p.getModuleid()) %> <%= h(p.getModulename()) %></td>
  <td><%= h(p.getParameterid()) %></td>
  <td><%= h(p.getParametername()) %></td>
  <td><%= p.getImportanceflag() %></td>
  <td><%= h(p.getDescription()) %></td>
  <td>
    <a href="../aopm/aopm703?<%= id %>">编辑</a>
    <a href="../aopm/aopm704?<%= id %>" onclick="return confirm('确定删除？')">删除</a>
  </td>
</tr>
<% } %>
</table>
<input type="submit" value="删除所选" onclick="return confirm('确定删除所选参数？')">
<a href="../aopm/aopm702">新增参数</a>
<a href="../aopm/aopm726">刷新后台参数</a>
</form>
共<%= list.getRecCount() %>条 每页<%= list.getPageSize() %>条 第<%= list.getPageNo() %>/<%= pages %>页
<% if (list.getPageNo() > 1) { %><a href="../aopm/aopm701?pageNo=<%= list.getPageNo() - 1 %><%= query %>">上一页</a><% } %>
<% if (list.getPageNo() < pages) { %><a href="../aopm/aopm701?pageNo=<%= list.getPageNo() + 1 %><%= query %>">下一页</a><% } %>
</body>
</html>
