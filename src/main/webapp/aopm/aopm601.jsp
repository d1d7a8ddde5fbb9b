<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.operator.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  TopmuserList list = (TopmuserList) request.getAttribute("topmuserlist");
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
<head><title>操作员管理</title></head>
<body>
<h3>操作员管理</h3>
<form method="get" action="../aopm/aopm601">
  <select name="selectID">
    <option value="0">全部</option>
    <option value="1" <%= "1".equals(selectID) ? "selected" : "" %>>登录名</option>
    <option value="2" <%= "2".equals(selectID) ? "selected" : "" %>>员工姓名</option>
  </select>
  <input type="text" name="selectMsg" value="<%= h(selectMsg) %>">
  创建日期 <input type="text" name="fromDate" value="<%= h(fromDate) %>" size="10"> 至 <input type="text" name="toDate" value="<%= h(toDate) %>" size="10">
  <input type="submit" value="查询">
</form>
<table border="1">
<tr><th>编号</th><th>登录名</th><th>员工</th><th>用户名</th><th>数据范围</th><th>状态</th><th>创建日期</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) {
     Topmuser u = (Topmuser) it.next();
     String id = "userid=" + u.getUserid(); %>
<tr>
  <td><%= u.getUserid() %></td>
  <td><%= h(u.getLoginname()) %></td>
  <td><%= h(u.getStaffname()) %></td>
  <td><%= h(u.getUsername()) %></td>
  <td><%= u.getPowerid() %></td>
  <td><%= u.getStatusid() == 2 ? "正常" : "冻结" %></td>
  <td><%= u.getCreatedate() == null ? "" : u.getCreatedate().toString().substring(0, 10) %></td>
  <td>
    <a href="../aopm/aopm603?<%= id %>">编辑</a>
    <% if (u.getStatusid() == 2) { %><a href="../aopm/aopm604?<%= id %>&statusid=1">冻结</a><% } else { %><a href="../aopm/aopm604?<%= id %>&statusid=2">解冻</a><% } %>
    <a href="../aopm/aopm605?<%= id %>" onclick="return confirm('确定删除？')">删除</a>
    <a href="../aopm/aopm606?<%= id %>">功能</a>
    <a href="../aopm/aopm610?<%= id %>">组织</a>
    <a href="../aopm/aopm614?<%= id %>">角色</a>
  </td>
</tr>
<% } %>
</table>
<a href="../aopm/aopm602">新增操作员</a><br>
共<%= list.getRecCount() %>条 第<%= list.getPageNo() %>/<%= pages %>页
<% if (list.getPageNo() > 1) { %><a href="../aopm/aopm601?pageNo=<%= list.getPageNo() - 1 %><%= query %>">上一页</a><% } %>
<% if (list.getPageNo() < pages) { %><a href="../aopm/aopm601?pageNo=<%= list.getPageNo() + 1 %><%= query %>">下一页</a><% } %>
</body>
</html>
