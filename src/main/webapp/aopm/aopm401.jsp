<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.operator.*" %>
<%
  TopmpowerList list = (TopmpowerList) request.getAttribute("topmpowerlist");
  HashMap recSearch = list.getRecSearch();
  String selectID = (String) recSearch.get("selectID");
  String selectMsg = (String) recSearch.get("selectMsg");
  String query = "&selectID=" + selectID + "&selectMsg=" + URLEncoder.encode(selectMsg, "UTF-8");
  int pages = (list.getRecCount() + list.getPageSize() - 1) / list.getPageSize();
%>
<html>
<head><title>权限管理</title></head>
<body>
<h3>权限管理</h3>
<form method="get" action="../aopm/aopm401">
  <select name="selectID">
    <option value="0">全部</option>
    <option value="1" <%= "1".equals(selectID) ? "selected" : "" %>>权限编号</option>
  </select>
  <input type="text" name="selectMsg" value="<%= selectMsg %>">
  <input type="submit" value="查询">
</form>
<form method="post" action="../aopm/aopm405">
<table border="1">
<tr><th></th><th>权限编号</th><th>权限名称</th><th>说明</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmpower p = (Topmpower) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= p.getPowerid() %>"></td>
  <td><%= p.getPowerid() %></td>
  <td><%= p.getPowername() %></td>
  <td><%= p.getDescription() == null ? "" : p.getDescription() %></td>
  <td>
    <a href="../aopm/aopm403?powerid=<%= p.getPowerid() %>">编辑</a>
    <a href="../aopm/aopm404?powerid=<%= p.getPowerid() %>" onclick="return confirm('确定删除？')">删除</a>
  </td>
</tr>
<% } %>
</table>
<input type="submit" value="删除所选" onclick="return confirm('确定删除所选权限？')">
<a href="../aopm/aopm402">新增权限</a>
</form>
共<%= list.getRecCount() %>条 第<%= list.getPageNo() %>/<%= pages %>页
<% if (list.getPageNo() > 1) { %><a href="../aopm/aopm401?pageNo=<%= list.getPageNo() - 1 %><%= query %>">上一页</a><% } %>
<% if (list.getPageNo() < pages) { %><a href="../aopm/aopm401?pageNo=<%= list.getPageNo() + 1 %><%= query %>">下一页</a><% } %>
</body>
</html>
