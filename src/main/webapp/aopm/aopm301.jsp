<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.operator.*" %>
<%
  TopmfunctionList list = (TopmfunctionList) request.getAttribute("topmfunctionlist");
  HashMap recSearch = list.getRecSearch();
  String selectID = (String) recSearch.get("selectID");
  String selectMsg = (String) recSearch.get("selectMsg");
  String query = "&selectID=" + selectID + "&selectMsg=" + URLEncoder.encode(selectMsg, "UTF-8");
  int pages = (list.getRecCount() + list.getPageSize() - 1) / list.getPageSize();
%>
<html>
<head><title>功能管理</title></head>
<body>
<h3>功能管理</h3>
<form method="get" action="../aopm/aopm301">
  <select name="selectID">
    <option value="0">全部</option>
    <option value="1" <%= "1".equals(selectID) ? "selected" : "" %>>功能编号</option>
  </select>
  <input type="text" name="selectMsg" value="<%= selectMsg %>">
  <input type="submit" value="查询">
</form>
<form method="post" action="../aopm/aopm305">
<table border="1">
<tr><th></th><th>功能编号</th><th>功能名称</th><th>所属模块</th><th>URL</th><th>说明</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmfunction f = (Topmfunction) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= f.getFunctionid() %>"></td>
  <td><%= f.getFunctionid() %></td>
  <td><%= f.getFunctionname() %></td>
  <td><%= f.getModulename() == null ? f.getModuleid() : f.getModulename() %></td>
  <td><%= f.getUrl() == null ? "" : f.getUrl() %></td>
  <td><%= f.getDescription() == null ? "" : f.getDescription() %></td>
  <td>
    <a href="../aopm/aopm303a?functionid=<%= f.getFunctionid() %>">编辑</a>
    <a href="../aopm/aopm304?functionid=<%= f.getFunctionid() %>" onclick="return confirm('确定删除？')">删除</a>
    <a href="../aopm/aopm306?functionid=<%= f.getFunctionid() %>">操作员</a>
    <a href="../aopm/aopm310?functionid=<%= f.getFunctionid() %>">角色</a>
  </td>
</tr>
<% } %>
</table>
<input type="submit" value="删除所选" onclick="return confirm('确定删除所选功能？')">
<a href="../aopm/aopm302a">新增功能</a>
</form>
共<%= list.getRecCount() %>条 第<%= list.getPageNo() %>/<%= pages %>页
<% if (list.getPageNo() > 1) { %><a href="../aopm/aopm301?pageNo=<%= list.getPageNo() - 1 %><%= query %>">上一页</a><% } %>
<% if (list.getPageNo() < pages) { %><a href="../aopm/aopm301?pageNo=<%= list.getPageNo() + 1 %><%= query %>">下一页</a><% } %>
</body>
</html>
