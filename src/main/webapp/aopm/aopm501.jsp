<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.operator.*" %>
<%
  TopmroleList list = (TopmroleList) request.getAttribute("topmrolelist");
  HashMap recSearch = list.getRecSearch();
  String selectID = (String) recSearch.get("selectID");
  String selectMsg = (String) recSearch.get("selectMsg");
  String fromDate = (String) recSearch.get("fromDate");
  String toDate = (String) recSearch.get("toDate");
  String query = "&selectID=" + selectID + "&selectMsg=" + URLEncoder.encode(selectMsg, "UTF-8")
      + "&fromDate=" + URLEncoder.encode(fromDate, "UTF-8") + "&toDate=" + URLEncoder.encode(toDate, "UTF-8");
  int pages = (list.getRecCount() + list.getPageSize() - 1) / list.getPageSize();
%>
<html>
<head><title>角色管理</title></head>
<body>
<h3>角色管理</h3>
<form method="get" action="../aopm/aopm501">
  <select name="selectID">
    <option value="0">全部</option>
    <option value="1" <%= "1".equals(selectID) ? "selected" : "" %>>角色编号</option>
  </select>
  <input type="text" name="selectMsg" value="<%= selectMsg %>">
  创建日期 <input type="text" name="fromDate" value="<%= fromDate %>" size="10"> 至 <input type="text" name="toDate" value="<%= toDate %>" size="10">
  <input type="submit" value="查询">
</form>
<form method="post" action="../aopm/aopm505">
<table border="1">
<tr><th></th><th>角色编号</th><th>角色名称</th><th>状态</th><th>创建日期</th><th>说明</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmrole r = (Topmrole) it.next(); %>
<tr>
  <td><input type="checkbox" name="check" value="<%= r.getRoleid() %>"></td>
  <td><%= r.getRoleid() %></td>
  <td><%= r.getRolename() %></td>
  <td><%= r.getStatusid() == 2 ? "有效" : "无效" %></td>
  <td><%= r.getCreatedate() == null ? "" : r.getCreatedate().toString().substring(0, 10) %></td>
  <td><%= r.getDescription() == null ? "" : r.getDescription() %></td>
  <td>
    <a href="../aopm/aopm503?roleid=<%= r.getRoleid() %>">编辑</a>
    <a href="../aopm/aopm504?roleid=<%= r.getRoleid() %>" onclick="return confirm('确定删除？')">删除</a>
    <a href="../aopm/aopm506?roleid=<%= r.getRoleid() %>">操作员</a>
    <a href="../aopm/aopm510?roleid=<%= r.getRoleid() %>">功能</a>
  </td>
</tr>
<% } %>
</table>
<input type="submit" value="删除所选" onclick="return confirm('确定删除所选角色？')">
<a href="../aopm/aopm502">新增角色</a>
</form>
共<%= list.getRecCount() %>条 第<%= list.getPageNo() %>/<%= pages %>页
<% if (list.getPageNo() > 1) { %><a href="../aopm/aopm501?pageNo=<%= list.getPageNo() - 1 %><%= query %>">上一页</a><% } %>
<% if (list.getPageNo() < pages) { %><a href="../aopm/aopm501?pageNo=<%= list.getPageNo() + 1 %><%= query %>">下一页</a><% } %>
</body>
</html>
