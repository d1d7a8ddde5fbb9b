<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,java.net.URLEncoder,com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  TrususerList list = (TrususerList) request.getAttribute("trususerlist");
  HashMap s = list.getRecSearch();
  String selectID = (String) s.get("selectID");
  String query = "selectID=" + selectID + "&selectMsg=" + URLEncoder.encode((String) s.get("selectMsg"), "UTF-8")
    + "&fromDate=" + URLEncoder.encode((String) s.get("fromDate"), "UTF-8") + "&toDate=" + URLEncoder.encode((String) s.get("toDate"), "UTF-8");
  int pages = Math.max(1, (list.getRecCount() + list.getPageSize() - 1) / list.getPageSize());
  String[] fields = {"不限", "用户名", "角色", "登录名", "电子邮件", "手机", "电话"};
%>
<html>
<head><title>注册用户</title></head>
<body>
<h3>注册用户</h3>
<form method="get" action="../arus/arus001">
  <select name="selectID">
  <% for (int i = 0; i < fields.length; i++) { %><option value="<%= i %>"<%= String.valueOf(i).equals(selectID) ? " selected" : "" %>><%= fields[i] %></option><% } %>
  </select>
  <input type="text" name="selectMsg" value="<%= h(s.get("selectMsg")) %>">
  注册日期 <input type="text" name="fromDate" size="10" value="<%= h(s.get("fromDate")) %>">
  至 <input type="text" name="toDate" size="10" value="<%= h(s.get("toDate")) %>">
  <input type="submit" value="查询">
</form>
<a href="../arus/arus002">新增用户</a>
<table border="1">
<tr><th>登录名</th><th>用户名</th><th>角色</th><th>等级</th><th>电子邮件</th><th>手机</th><th>注册日期</th><th>状态</th><th>操作</th></tr>
<% for (Iterator it = list.getRecList().iterator(); it.hasNext(); ) { Trususer u = (Trususer) it.next(); %>
<tr>
  <td><a href="../arus/arusa01?userid=<%= u.getUserid() %>"><%= h(u.getLoginname()) %></a></td>
  <td><%= h(u.getUsername()) %></td><td><%= h(u.getRolename()) %></td><td><%= h(u.getRankname()) %></td>
  <td><%= h(u.getEmail()) %></td><td><%= h(u.getMobileno()) %></td><td><%= h(u.getCreatedate()) %></td>
  <td><%= u.getStatusid() == 1 ? "冻结" : "正常" %></td>
  <td><a href="../arus/arus003?userid=<%= u.getUserid() %>">修改</a>
  <% if (u.getStatusid() == 1) { %><a href="../arus/arus004?userid=<%= u.getUserid() %>&statusid=2">解冻</a><% } else { %><a href="../arus/arus004?userid=<%= u.getUserid() %>&statusid=1">冻结</a><% } %>
  <a href="../arus/arus005?userid=<%= u.getUserid() %>">删除</a></td>
</tr>
<% } %>
</table>
共 <%= list.getRecCount() %> 条，第 <%= list.getPageNo() %>/<%= pages %> 页
<% if (list.getPageNo() > 1) { %><a href="../arus/arus001?<%= query %>&pageNo=<%= list.getPageNo() - 1 %>">上一页</a><% } %>
<% if (list.getPageNo() < pages) { %><a href="../arus/arus001?<%= query %>&pageNo=<%= list.getPageNo() + 1 %>">下一页</a><% } %>
</body>
</html>
